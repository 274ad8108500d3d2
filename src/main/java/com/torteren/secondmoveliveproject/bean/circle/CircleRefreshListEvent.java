package com.torteren.secondmoveliveproject.bean.circle;

/**
 * Posted when the user's circles changed (a circle joined after paying): id is the circle's.
 */
public class CircleRefreshListEvent {
    public final String id;

    public CircleRefreshListEvent(String id) {
        this.id = id;
    }
}
