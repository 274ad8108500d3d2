/*
 * Shows the URLs from its intent as full-screen pages of a horizontal RecyclerView that snaps to
 * one image per swipe. It reads the URL list, start index and style name from the extras
 * ImageBrowser sets. It scrolls to the start index and keeps the position label in step while
 * scrolling.
 */
package com.torteren.secondmoveliveproject.lookimage;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.ImageLoader;

import java.util.ArrayList;

/**
 * Images full screen, one a page, with the position ("2/5") when the style is Number; a tap closes.
 */
public class ImageBrowserActivity extends AppCompatActivity {
    static final String EXTRA_URLS = "urls";
    static final String EXTRA_INDEX = "index";
    static final String EXTRA_STYLE = "style";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browser);
        ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        TextView tvIndex = findViewById(R.id.tv_index);
        // True only when the style extra equals Number's name; a missing or different value gives
        // false.
        boolean number = ImageBrowser.Style.Number.name().equals(getIntent().getStringExtra(EXTRA_STYLE));
        RecyclerView pages = findViewById(R.id.rv_images);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        pages.setLayoutManager(layoutManager);
        // Makes the list act as a pager: a fling settles on one whole page instead of stopping
        // between images.
        new PagerSnapHelper().attachToRecyclerView(pages);
        pages.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                // Each page fills the list, so one image is on screen once the snap settles.
                image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> finish());
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ImageLoader.INSTANCE.loadImage(urls.get(position), (ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return urls.size();
            }
        });
        pages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // While two pages share the screen, no item is completely visible and the position
                // is -1. showIndex ignores -1, so the label keeps its last value until the swipe
                // settles.
                showIndex(tvIndex, number, layoutManager.findFirstCompletelyVisibleItemPosition(), urls.size());
            }
        });
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        pages.scrollToPosition(index);
        // Set here once so the label is right before any scroll happens.
        showIndex(tvIndex, number, index, urls.size());
    }

    private static void showIndex(TextView tvIndex, boolean number, int index, int count) {
        if (index >= 0) {
            // One-based: position 1 of 5 images reads "2/5"; with any style other than Number the
            // text is cleared.
            tvIndex.setText(number ? (index + 1) + "/" + count : "");
        }
    }
}
