/*
 * Binds a list of photo URLs into rows and decides, for each position at bind time, whether the
 * photo shows plainly or blurred and what a tap does. onBindViewHolder reads isVip, so after
 * changing isVip the caller must rebind the rows, for example with notifyDataSetChanged, before
 * the change shows. A tap on an open photo hands the viewable URLs to ImageBrowser, and a tap on a
 * locked photo starts VipNewActivity.
 */
package com.torteren.secondmoveliveproject.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.mine.VipNewActivity;
import com.torteren.secondmoveliveproject.lookimage.ImageBrowser;
import com.torteren.secondmoveliveproject.lookimage.bean.ImageViewInfo;
import com.torteren.secondmoveliveproject.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's photos in a row. The first photo is for everyone; the others show blurred to a viewer
 * who is not a VIP, and tapping one of them opens the VIP page instead of the image browser.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {
    private final Context context;
    public List<String> list;
    /** Whether the viewer is a VIP. */
    public boolean isVip;

    public PhotoAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The click listener captures open, so each row keeps the choice made when it was last
        // bound. Position 0 is open even to a viewer who is not a VIP.
        boolean open = isVip || position == 0;
        if (open) {
            ImageLoader.INSTANCE.loadImage(list.get(position), holder.ivPhoto);
        } else {
            ImageLoader.INSTANCE.loadBlurImage(list.get(position), holder.ivPhoto, 30);
        }
        holder.ivPhoto.setOnClickListener(v -> {
            if (!open) {
                context.startActivity(new Intent(context, VipNewActivity.class));
                return;
            }
            List<ImageViewInfo> images = new ArrayList<>();
            // A viewer who is not a VIP gets only the first URL in the browser, and the index set
            // below is then 0, because only row 0 is open. A VIP gets the whole list and the
            // tapped row's position. For example, with three photos and no VIP, only row 0 gets
            // here and the browser receives one image.
            for (String url : isVip ? list : list.subList(0, 1)) {
                ImageViewInfo info = new ImageViewInfo();
                info.url = url;
                images.add(info);
            }
            // The cast needs the adapter's context to be an Activity.
            ImageBrowser.with((Activity) context).setImages(images).configure().prepare()
                    .setCurrentIndex(holder.getBindingAdapterPosition()).setStyle(ImageBrowser.Style.Number).start();
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivPhoto;

        ViewHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
        }
    }
}
