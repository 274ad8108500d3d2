/*
 * Shows one circular image per CircleHeadChild, loaded with Glide from the child's pic field into
 * item_circle_head. The caller's context is used both for inflating and for Glide, so the loads
 * follow that context's lifecycle. The list is held as given and read on each bind.
 */
package com.torteren.secondmoveliveproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.bean.CircleHeadImageBean;

import java.util.List;

/**
 * The home tab's row of round heads.
 */
public class CircleHeadAdapter extends RecyclerView.Adapter<CircleHeadAdapter.ViewHolder> {
    private final Context context;
    /**
     * Not copied. The count and the items are read from it when rows bind.
     */
    private final List<CircleHeadImageBean.CircleHeadChild> list;

    public CircleHeadAdapter(Context context, List<CircleHeadImageBean.CircleHeadChild> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_circle_head, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The placeholder shows while the image loads, and circleCrop trims it to a circle so
        // square pictures still appear round. Calling into on a recycled ImageView replaces its
        // earlier load, so a fast scroll does not show a stale head.
        Glide.with(context).load(list.get(position).pic).placeholder(R.drawable.avatar_placeholder).circleCrop()
                .into(holder.ivHead);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivHead;

        ViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
        }
    }
}
