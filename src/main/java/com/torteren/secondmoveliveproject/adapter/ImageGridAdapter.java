/*
 * Fills the nested image grid of one feed entry. The list is handed to the base class. onBind
 * loads the image at pos from the parent's dataList entry at the captured position, not from that
 * list. Each tile gets an ImageItemClickListener that opens the detail screen of the same entry.
 */
package com.torteren.secondmoveliveproject.adapter;

import android.content.Context;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.utils.ImageUtils;

import java.util.List;

final class ImageGridAdapter extends BaseRecyclerAdapter {
    final DynamicAdapter parent;
    final int position;

    ImageGridAdapter(DynamicAdapter parent, Context context, List list, int position) {
        super(context, list);
        this.parent = parent;
        this.position = position;
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.image_look_show_item;
    }

    @Override
    public final void onBind(BaseViewHolder holder, int pos) {
        ImageFilterView imageView = (ImageFilterView) holder.getView(R.id.circle_image);
        // The image is read from parent.dataList at bind time, so the parent list must still hold
        // the entry at this position with at least pos + 1 images.
        ImageUtils.loadImage(parent.context, parent.dataList.get(position).getImageList().get(pos), imageView);

        holder.getView(R.id.circle_image).setOnClickListener(new ImageItemClickListener(this));


    }
}
