/*
 * Collects image URLs, a start index and a display style through chained setters. start() then
 * launches ImageBrowserActivity with these values as intent extras. Each builder comes from with()
 * and holds only plain values, so the activity rebuilds everything from the extras.
 */
package com.torteren.secondmoveliveproject.lookimage;

import android.app.Activity;
import android.content.Intent;

import com.torteren.secondmoveliveproject.lookimage.bean.ImageViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens images full screen (ImageBrowserActivity), starting at one of them.
 */
public class ImageBrowser {
    /** How the position shows: "2/5" or dots. */
    public enum Style {
        Number, Dot
    }

    private final Activity activity;
    private final ArrayList<String> urls = new ArrayList<>();
    private int currentIndex;
    private Style style = Style.Number;

    private ImageBrowser(Activity activity) {
        this.activity = activity;
    }

    public static ImageBrowser with(Activity activity) {
        return new ImageBrowser(activity);
    }

    public ImageBrowser setImages(List<ImageViewInfo> images) {
        // Cleared first, so a second call replaces the images instead of adding to them.
        urls.clear();
        for (ImageViewInfo info : images) {
            urls.add(info.url);
        }
        return this;
    }

    public ImageBrowser configure() {
        return this;
    }

    public ImageBrowser prepare() {
        return this;
    }

    public ImageBrowser setCurrentIndex(int index) {
        currentIndex = index;
        return this;
    }

    public ImageBrowser setStyle(Style style) {
        this.style = style;
        return this;
    }

    public void start() {
        // The style travels as its enum name. The activity compares it with Number.name(), so any
        // other value, Dot included, shows no position text.
        activity.startActivity(new Intent(activity, ImageBrowserActivity.class)
                .putStringArrayListExtra(ImageBrowserActivity.EXTRA_URLS, urls)
                .putExtra(ImageBrowserActivity.EXTRA_INDEX, currentIndex)
                .putExtra(ImageBrowserActivity.EXTRA_STYLE, style.name()));
    }
}
