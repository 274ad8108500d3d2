package com.torteren.secondmoveliveproject.bean.group;

/**
 * Posted when a group's notice was saved: bean is the group as saved.
 */
public class GroupInfoChangeEvent {
    public final GroupInfoBean bean;

    public GroupInfoChangeEvent(GroupInfoBean bean) {
        this.bean = bean;
    }
}
