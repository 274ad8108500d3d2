/*
 * A base adapter whose subclasses supply one row layout and a bind routine. Rows are
 * CommonViewHolder instances. Each item reaches bindData typed as Object, so the subclass casts it
 * to its own type.
 */
package com.torteren.secondmoveliveproject.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter with one row layout: subclasses give the layout and fill a row from its item.
 */
public abstract class CommonListAdapter extends RecyclerView.Adapter<CommonViewHolder> {
    /**
     * Typed List<?> so any item type fits. A null list counts as empty in getItemCount.
     */
    private final List<?> list;

    public CommonListAdapter(List<?> list) {
        this.list = list;
    }

    public abstract int getLayoutId();

    public abstract void bindData(CommonViewHolder holder, Object item, int position);

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the layout that getLayoutId returns.
        return new CommonViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        bindData(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
