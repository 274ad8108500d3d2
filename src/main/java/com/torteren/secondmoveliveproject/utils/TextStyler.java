package com.torteren.secondmoveliveproject.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

/**
 * Builds a text from segments: append() adds one, and relativeSize set after an append sizes the
 * segment appended last (1 = the view's size).
 */
public class TextStyler {
    public static StyledText create(String text, Context context) {
        return new StyledText(text);
    }

    public static class StyledText {
        /** Size of the segment appended last, relative to the view's text size. */
        public float relativeSize = 1f;
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        private int segmentStart;

        StyledText(String text) {
            builder.append(text);
        }

        public StyledText append(String text) {
            closeSegment();
            segmentStart = builder.length();
            builder.append(text);
            return this;
        }

        public void into(TextView view) {
            closeSegment();
            view.setText(builder);
        }

        private void closeSegment() {
            if (relativeSize != 1f && builder.length() > segmentStart) {
                builder.setSpan(new RelativeSizeSpan(relativeSize), segmentStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            relativeSize = 1f;
        }
    }
}
