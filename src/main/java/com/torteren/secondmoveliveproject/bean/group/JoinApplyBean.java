package com.torteren.secondmoveliveproject.bean.group;

/**
 * An application to join a group: who, and its state (0 waiting, 1 agreed, 2 refused).
 */
public class JoinApplyBean {
    public int id;
    public int userId;
    public String nick;
    public String pic;
    public int status;
}
