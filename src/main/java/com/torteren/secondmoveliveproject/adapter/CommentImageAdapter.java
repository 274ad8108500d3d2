/*
 * Shows one image per URL string in item_comment_image, loaded through ImageLoader.loadImage. The
 * URL list is held as passed in, so its size and order are the grid's.
 */
package com.torteren.secondmoveliveproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.ImageLoader;

import java.util.List;

/**
 * The picture grid of a dynamic.
 */
public class CommentImageAdapter extends RecyclerView.Adapter<CommentImageAdapter.ViewHolder> {
    private final Context context;
    /**
     * Not copied. The caller must notify the adapter after changing it.
     */
    private final List<String> urls;

    public CommentImageAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Runs on every bind, recycled cells included, so the URL at this position decides the
        // picture each time.
        ImageLoader.loadImage(urls.get(position), holder.image, "");
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_comment_image);
        }
    }
}
