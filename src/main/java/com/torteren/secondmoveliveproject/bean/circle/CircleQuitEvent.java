package com.torteren.secondmoveliveproject.bean.circle;

/**
 * Posted on EventBus when a circle is quit; owner is true when the quitting user owned it.
 */
public class CircleQuitEvent {
    public boolean owner;
}
