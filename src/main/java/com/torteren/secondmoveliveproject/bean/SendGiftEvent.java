package com.torteren.secondmoveliveproject.bean;

/**
 * Posted on EventBus after a gift is sent: its picture and effect URLs.
 */
public class SendGiftEvent {
    private final String refreshGuard;
    private final String giftUrl;
    private final String gifteffects;

    public SendGiftEvent(String refreshGuard, String giftUrl, String gifteffects) {
        this.refreshGuard = refreshGuard;
        this.giftUrl = giftUrl;
        this.gifteffects = gifteffects;
    }

    public String getRefreshGuard() {
        return refreshGuard;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public String getGifteffects() {
        return gifteffects;
    }
}
