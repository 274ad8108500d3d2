package com.torteren.secondmoveliveproject.event;

import com.torteren.secondmoveliveproject.bean.DynamicDetailXQBean;

/**
 * Posted when the detail screen closes: whether the dynamic was deleted, and its latest data (null
 * when the detail never loaded).
 */
public class DynamicEvent {
    public final boolean isDel;
    public final DynamicDetailXQBean.DataBean bean;

    public DynamicEvent(boolean isDel, DynamicDetailXQBean.DataBean bean) {
        this.isDel = isDel;
        this.bean = bean;
    }
}
