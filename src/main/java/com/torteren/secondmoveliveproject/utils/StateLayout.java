/*
 * Overlays one centred, full-size text on its own area to show either an empty or an error
 * message. The error flag set by showEmpty and showError decides whether a tap on that text
 * reaches the refresh listener, so only the error state retries.
 */
package com.torteren.secondmoveliveproject.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

/**
 * Shows a list's empty or error state in place of the list. Tapping the error state asks the
 * listener to load again.
 */
public class StateLayout extends FrameLayout {
    public interface RefreshListener {
        void refreshClick();

        void loginClick();
    }

    private final TextView stateText;
    private RefreshListener refreshListener;
    /**
     * True only after showError and until the next showEmpty; the click handler reads it.
     */
    private boolean error;

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateText = new TextView(context);
        stateText.setGravity(Gravity.CENTER);
        stateText.setTextColor(getResources().getColor(R.color.main_text9));
        addView(stateText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        stateText.setOnClickListener(v -> {
            // Tapping the empty message, or tapping before any listener is set, does nothing.
            if (refreshListener != null && error) {
                refreshListener.refreshClick();
            }
        });
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void showEmpty() {
        // Both show methods make the layout visible; neither of them hides it again.
        setVisibility(VISIBLE);
        error = false;
        stateText.setText(R.string.state_empty);
    }

    public void showError() {
        setVisibility(VISIBLE);
        error = true;
        stateText.setText(R.string.state_error);
    }
}
