/*
 * Looks up the three views of an image tile by resource id and stores them in the holder's fields,
 * then clears them again on unbind. The constructor fills the fields at once. unbind drops its
 * holder reference before nulling the fields, so a second unbind throws IllegalStateException.
 */
package com.torteren.secondmoveliveproject.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;

public class ArticleImageAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ArticleImageAdapter.ViewHolder holder;

    public ArticleImageAdapter$ViewHolder_ViewBinding(ArticleImageAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        // Butter Knife's findRequiredViewAsType fails when the id is absent or the view has
        // another type; the quoted field name is used in that error message.
        holder.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageFilterView.class);
        holder.ivDelet = Utils.findRequiredViewAsType(source, R.id.iv_delet, "field 'ivDelet'", ImageView.class);
        holder.tvPicState = Utils.findRequiredViewAsType(source, R.id.tv_pic_state, "field 'tvPicState'", TextView.class);
    }

    @Override
    public void unbind() {
        ArticleImageAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.img = null;
        holder.ivDelet = null;
        holder.tvPicState = null;
    }
}
