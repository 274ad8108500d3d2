/*
 * Feeds a grid of picked media items. When displayMode is 0 and the list holds fewer than maxCount
 * items, position 0 is an add tile and every item sits one position later. In that mode getCount,
 * getItem, getView and the click handlers all subtract 1 to get a list index; otherwise positions
 * map straight to list indices. The tap handlers pass list indices to their listeners: the add
 * tile goes to addClickListener, images to imageClickListener and the delete icon to
 * deleteListener. The list given to the constructor is kept and refilled in place by setData.
 */
package com.torteren.secondmoveliveproject.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.entity.LocalMedia;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.ImageLoader;

import java.util.List;

public final class ArticleImageAdapter extends BaseAdapter {
    /**
     * Once the list holds this many items, the add tile disappears. For example, 8 items give 9
     * tiles, and 9 items also give 9 tiles.
     */
    public int maxCount = 9;
    private int displayMode = 0;
    private Context context;
    private List<LocalMedia> mDatas;
    public ImageClickListener imageClickListener;
    public AddClickListener addClickListener;
    public DeleteListener deleteListener;
    private ImageLongClickListener longClickListener;

    public ArticleImageAdapter(Context context, List<LocalMedia> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    /**
     * Empties and refills the list the adapter was built with instead of swapping in the new
     * reference, so any other holder of that list sees the change. It then redraws the grid.
     */
    public final void setData(List<LocalMedia> datas) {
        if (mDatas != null)
            mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // The extra tile is the add tile. For example, 3 items with maxCount 9 give 4 tiles, and
        // tile 0 is the add tile.
        if (mDatas != null && mDatas.size() < maxCount && displayMode == 0) {
            return mDatas.size() + 1;
        } else {
            return mDatas.size();
        }
    }

    @Override
    public final Object getItem(int position) {
        if (mDatas != null && mDatas.size() < maxCount && displayMode == 0) {
            // position 0 is the add button and has no item
            if (mDatas.size() > 0 && position > 0)
                return mDatas.get(position - 1);
            else
                return null;

        } else {
            if (mDatas != null)
                return mDatas.get(position);
            else
                return null;
        }
    }

    @Override
    public final long getItemId(int position) {
        // Ids are plain positions, so they change whenever items shift.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no view to reuse; the holder rides along as the
        // view's tag, so a recycled view skips the id lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_image_add, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // This is the same test as in getCount, so positions here line up with the count. For
        // example, position 3 shows item index 2.
        if (mDatas.size() < maxCount && displayMode == 0) {
            if (position != 0) {
                holder.ivDelet.setVisibility(View.VISIBLE);
                // In add-tile mode the image is loaded from its available path; in the other branch it comes from
                // path.
                ImageLoader.INSTANCE.loadImage(mDatas.get(position - 1).getAvailablePath(), holder.img);

                // The label is shown only for a non-empty mime type shorter than 5 characters; a
                // longer or empty value hides it.
                if (!TextUtils.isEmpty(mDatas.get(position - 1).getMimeType()) && mDatas.get(position - 1).getMimeType().length() < 5) {
                    holder.tvPicState.setVisibility(View.VISIBLE);
                    holder.tvPicState.setText(mDatas.get(position - 1).getMimeType());
                } else {
                    holder.tvPicState.setVisibility(View.GONE);
                }

            } else {
                // The add tile resets the delete icon and the label, because a recycled view may
                // come from an image tile that showed them.
                holder.img.setImageResource(R.drawable.ic_release_dynamic_add_img);
                holder.ivDelet.setVisibility(View.GONE);
                holder.tvPicState.setVisibility(View.GONE);

            }
        } else {
            // Without an add tile, the position is the list index, and the image is loaded from
            // getPath.
            holder.ivDelet.setVisibility(View.VISIBLE);
            ImageLoader.INSTANCE.loadImage(mDatas.get(position).getPath(), holder.img);
            if (!TextUtils.isEmpty(mDatas.get(position).getMimeType()) && mDatas.get(position).getMimeType().length() < 5) {
                holder.tvPicState.setVisibility(View.VISIBLE);
                holder.tvPicState.setText(mDatas.get(position).getMimeType());
            } else {
                holder.tvPicState.setVisibility(View.GONE);
            }

        }

        //删除图片
        holder.ivDelet.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (deleteListener != null) {
                    // The mode test runs at tap time against the current list size, while position
                    // is the one captured at bind time. For example, tapping position 3 with an
                    // add tile calls delete(2).
                    if (displayMode == 0 && mDatas.size() < maxCount) {
                        deleteListener.delete(position - 1);
                    } else {
                        deleteListener.delete(position);
                    }
                }
            }
        });

        holder.img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View v) {
                // The add tile is excluded from long presses. Returning false leaves the press
                // unconsumed.
                if (!(displayMode == 0 && mDatas.size() < maxCount && position == 0)) {
                    if (longClickListener != null) {

                        if (displayMode == 0 && mDatas.size() < maxCount) {
                            ImageLongClickListener listener = longClickListener;
                        } else {
                            ImageLongClickListener listener = longClickListener;
                        }

                    }
                }

                return false;
            }
        });

        //点击图片
        holder.img.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                // Position 0 is the add tile only in add-tile mode; in the other mode, position 0
                // is the first image.
                if (displayMode == 0 && mDatas.size() < maxCount && position == 0) {
                    if (addClickListener != null)
                        addClickListener.addClick();
                } else {
                    if (displayMode == 0 && mDatas.size() < maxCount) {
                        if (imageClickListener != null)
                            imageClickListener.onImgClick(position - 1);
                    } else {
                        if (imageClickListener != null)
                            imageClickListener.onImgClick(position);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * 图片的点击事件监听接口
     */
    public interface ImageClickListener {
        void onImgClick(int pos);
    }

    public interface ImageLongClickListener {
    }

    public interface AddClickListener {
        void addClick();
    }

    public interface DeleteListener {
        void delete(int pos);
    }

    /**
     * The three fields are filled by ButterKnife.bind through the binding class
     * ArticleImageAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.img)
        ImageFilterView img;
        @BindView(R.id.iv_delet)
        ImageView ivDelet;
        @BindView(R.id.tv_pic_state)
        TextView tvPicState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
