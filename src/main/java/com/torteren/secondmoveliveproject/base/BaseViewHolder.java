/*
 * Wraps a row view and looks up its child views on every call, without caching them.
 */
package com.torteren.secondmoveliveproject.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a BaseRecyclerAdapter, looking its views up by id.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        return itemView.findViewById(id);
    }

    /**
     * findViewById is generic, so a wrong view type fails with a ClassCastException at the caller,
     * and a missing id gives null.
     */
    public TextView getTextView(int id) {
        return itemView.findViewById(id);
    }

    public ImageView getImageView(int id) {
        return itemView.findViewById(id);
    }
}
