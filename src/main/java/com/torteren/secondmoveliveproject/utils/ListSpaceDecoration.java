package com.torteren.secondmoveliveproject.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a vertical list: the given gap above each row.
 */
public class ListSpaceDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public ListSpaceDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = space;
    }
}
