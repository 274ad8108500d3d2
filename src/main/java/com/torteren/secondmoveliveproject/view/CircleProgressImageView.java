package com.torteren.secondmoveliveproject.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The play button of a voice clip: a ring drawn round the icon fills up over the clip's duration.
 */
public class CircleProgressImageView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float progress;

    public CircleProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFFFF28AC);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    /** The clip's length in milliseconds: the time the ring takes to fill. */
    public void setDuration(int duration) {
        animator.setDuration(Math.max(duration, 0));
    }

    public void play() {
        animator.start();
    }

    public void stop() {
        animator.cancel();
        clearDuration();
    }

    /** Empties the ring. */
    public void clearDuration() {
        progress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress > 0) {
            float inset = paint.getStrokeWidth() / 2;
            canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, -90, 360 * progress, false, paint);
        }
    }
}
