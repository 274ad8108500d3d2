// Stand-in for XBanner (not served): a banner that shows one page per model; the adapter fills
// each page's ImageView and a tap on a page reports its position.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private final List<Object> models = new ArrayList<>();
    private XBannerAdapter adapter;
    private OnItemClickListener listener;
    private int current;

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The tips list is ignored, and pages show one at a time with no swiping or auto-play, unlike
     * XBanner, which pages through its models in a ViewPager and shows each tip with its page.
     */
    public void setData(List<?> models, List<String> tips) {
        this.models.clear();
        this.models.addAll(models);
        removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            final int position = i;
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(this, this.models.get(position), v, position);
                }
            });
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setBannerCurrentItem(0);
        fill();
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
        fill();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setBannerCurrentItem(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
    }

    public int getBannerCurrentItem() {
        return current;
    }

    private void fill() {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            adapter.loadBanner(this, models.get(i), getChildAt(i), i);
        }
    }
}
