package com.torteren.secondmoveliveproject.bean;

/**
 * Posted on EventBus when a WeChat payment comes back; result tells whether it went through.
 */
public class WxPayEvent {
    private final boolean result;

    public WxPayEvent(boolean result) {
        this.result = result;
    }

    public boolean isResult() {
        return result;
    }
}
