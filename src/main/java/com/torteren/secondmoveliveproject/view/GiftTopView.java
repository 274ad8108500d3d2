package com.torteren.secondmoveliveproject.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseAppLication;

/**
 * The layer that plays a gift animation over a screen. No SVGA renderer is available here, so
 * the view shows a plain gift shape for the animation's length; when it ends the view hides and
 * BaseAppLication.giftPlayable is set back, so the next gift may play.
 */
public class GiftTopView extends FrameLayout {
    static final long PLAY_MILLIS = 2000;
    private final View gift;

    public GiftTopView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        gift = new View(context);
        gift.setBackgroundResource(R.drawable.gift_placeholder);
        int size = getResources().getDimensionPixelSize(R.dimen.dp_150);
        addView(gift, new LayoutParams(size, size, android.view.Gravity.CENTER));
        setVisibility(GONE);
    }

    /** Plays the animation of url, downloaded to localPath. */
    public void playSvga(String url, String localPath) {
        setVisibility(VISIBLE);
        postDelayed(() -> {
            setVisibility(GONE);
            BaseAppLication.giftPlayable = true;
        }, PLAY_MILLIS);
    }
}
