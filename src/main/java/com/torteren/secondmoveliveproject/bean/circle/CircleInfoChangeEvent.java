package com.torteren.secondmoveliveproject.bean.circle;

/**
 * Posted when a circle's settings were saved: bean is the circle as saved.
 */
public class CircleInfoChangeEvent {
    public final CircleBean bean;

    public CircleInfoChangeEvent(CircleBean bean) {
        this.bean = bean;
    }
}
