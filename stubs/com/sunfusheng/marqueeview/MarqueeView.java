// Stand-in for the MarqueeView library (not served): shows a list of notices one after another,
// one line each. Like the library, startWithList posts its work to the view's thread, so it may be
// called from any thread; an empty list changes nothing.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView<T> extends ViewFlipper {
    private List<T> notices = new ArrayList<>();

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public List<T> getNotices() {
        return notices;
    }

    public void startWithList(List<T> notices) {
        if (notices == null || notices.isEmpty()) {
            return;
        }
        this.notices = notices;
        post(() -> {
            removeAllViews();
            for (T notice : new ArrayList<>(this.notices)) {
                TextView line = new TextView(getContext());
                line.setText(notice instanceof CharSequence ? (CharSequence) notice : String.valueOf(notice));
                line.setSingleLine();
                line.setEllipsize(TextUtils.TruncateAt.END);
                line.setGravity(Gravity.CENTER_VERTICAL);
                addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            if (getChildCount() > 1) {
                startFlipping();
            }
        });
    }
}
