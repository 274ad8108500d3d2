package com.torteren.secondmoveliveproject.event;

import com.torteren.secondmoveliveproject.bean.DynamicDetailXQBean;

/**
 * Posted by the dynamic detail screen when a dynamic was deleted (isDel) or its counts changed.
 */
public class DynamicEvent {
    public boolean isDel;
    public DynamicDetailXQBean.DataBean bean;

    public DynamicEvent(boolean isDel, DynamicDetailXQBean.DataBean bean) {
        this.isDel = isDel;
        this.bean = bean;
    }
}
