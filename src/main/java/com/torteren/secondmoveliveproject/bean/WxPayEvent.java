package com.torteren.secondmoveliveproject.bean;

/**
 * The outcome of a WeChat payment, posted on EventBus by WeChat's pay result screen.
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
