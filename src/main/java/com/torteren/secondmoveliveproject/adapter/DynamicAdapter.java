/*
 * Shows a RecyclerView feed of posts held in the public dataList. onBindViewHolder fills each row
 * from the entry at its position: avatar, sex icon, time, text, counts, an optional frame and
 * medal, the like state and a nested image grid. It then attaches one listener object each for
 * share, message, comment and like. Each object keeps this adapter and the position, and reads
 * context and dataList from the adapter when tapped. Because the view type equals the position, a
 * held row is only reused for the same position.
 */
package com.torteren.secondmoveliveproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.bean.DyNamicListDataBean;
import com.torteren.secondmoveliveproject.utils.ImageLoader;
import com.torteren.secondmoveliveproject.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public final class DynamicAdapter extends RecyclerView.Adapter {

    /**
     * Callers fill or change this list directly; nothing here notifies the RecyclerView.
     */
    public List<DyNamicListDataBean.DataBean> dataList = new ArrayList<>();

    public DynamicAdapter(Context context) {
        super();
        this.context = context;

    }

    /**
     * This must be set before any like tap, because LikeClickListener calls it without a null
     * check.
     */
    public LikeListener likeListener;

    /**
     * This is package-visible so that the listener classes here can start activities with it.
     */
    Context context;


    @Override
    public final int getItemCount() {
        return dataList.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The layout is inflated against the parent without attaching it, so its layout params
        // come from the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.recy_hotitem_dongtai, parent, false);
        return new DynamicViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        DynamicViewHolder holder = (DynamicViewHolder) viewHolder;
        holder.nicknameText.setText("" + dataList.get(position).getNick());
        // getImageList must return a list and not null; its size picks the grid layout below.
        final int imageCount = dataList.get(position).getImageList().size();

        ImageLoader.INSTANCE.loadAvatar(dataList.get(position).getPic(), holder.headImage);

        holder.sex_image.setVisibility(View.VISIBLE);
        // Sex 1 shows the man icon, 2 the girl icon, and any other value the default icon.
        if (dataList.get(position).getSex() == 1) {
            holder.sex_image.setImageResource(R.drawable.man_icon);
        } else if (dataList.get(position).getSex() == 2) {
            holder.sex_image.setImageResource(R.drawable.girl_icon);
        } else {
            holder.sex_image.setImageResource(R.drawable.sex_icon_moren);
        }

        holder.creationTimeText.setText(dataList.get(position).getFabuTime() + "");
        holder.messageText.setText("" + dataList.get(position).getMessage());

        //点赞数量
        holder.likeCount.setText("" + dataList.get(position).getGivenum());
        //评论数量
        holder.tv_pinglunNum.setText("" + dataList.get(position).getCommentnum());

        //分享数量
        holder.shareCount.setText("" + dataList.get(position).getZhuanfa());

        // The frame and the medal are loaded only when set and non-empty; otherwise the view keeps
        // whatever it showed before.
        if (dataList.get(position).getToushi() != null && !dataList.get(position).getToushi().equals("")) {
            ImageLoader2.load(context, "" + dataList.get(position).getToushi(), holder.iv_headFram);
        }
        if (dataList.get(position).getMedal() != null && !dataList.get(position).getMedal().equals("")) {
            ImageLoader2.load(context, "" + dataList.get(position).getMedal(), holder.iv_GuiZU_image);
        }
        //点赞状态
        if (dataList.get(position).getDzstate() == 1) {
            // dzstate 1 draws the red icon; any other value draws the grey one.
            holder.likeIcon.setImageResource(R.drawable.guanzhu_icon_red);
        } else {
            holder.likeIcon.setImageResource(R.drawable.guanzhu_icon_huise);
        }

        if (imageCount == 0) {
            holder.imageRecycler.setVisibility(View.GONE);
        } else {
            holder.imageRecycler.setVisibility(View.VISIBLE);
            GridLayoutManager layoutManager;
            // Three or more images use 3 columns, and one or two images use 2. For example, 4
            // images make two rows of 3 columns.
            if (imageCount >= 3) {
                layoutManager = new GridLayoutManager(context, 3);
            } else {
                layoutManager = new GridLayoutManager(context, 2);
            }

            holder.imageRecycler.setLayoutManager(layoutManager);
            // A new grid adapter is made on each bind. It is given this adapter and the position
            // so that its taps can resolve back to this entry.
            holder.imageRecycler.setAdapter(new ImageGridAdapter(this, context, dataList.get(position).getImageList(), position));

        }
        // New listener objects are made per bind so that each one captures this row's position.
        holder.shareLayout.setOnClickListener(new ShareClickListener(this, position));

        holder.messageText.setOnClickListener(new MessageClickListener(this, position));

        holder.commentLayout.setOnClickListener(new CommentClickListener(this, position));
        holder.likeLayout.setOnClickListener(new LikeClickListener(this, position));


    }


    @Override
    public final int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView never hands
        // one position's row to another.
        return position;
    }


    @Override
    public final long getItemId(int position) {
        return position;
    }


    public interface LikeListener {
        void onLike(int position);
    }

    /**
     * All child views are looked up once here; the bind step then only sets their content.
     */
    public final class DynamicViewHolder extends RecyclerView.ViewHolder {

        public DynamicViewHolder(View itemView) {
            super(itemView);

            shareLayout = itemView.findViewById(R.id.ll_shareFX);
            iv_headFram = itemView.findViewById(R.id.iv_headFram);
            iv_GuiZU_image = itemView.findViewById(R.id.iv_GuiZU_image);
            likeLayout = itemView.findViewById(R.id.ll_dianZan);
            likeIcon = itemView.findViewById(R.id.iv_isDianZan);
            shareCount = itemView.findViewById(R.id.tv_shareNum);
            tv_pinglunNum = itemView.findViewById(R.id.tv_pinglunNum);
            likeCount = itemView.findViewById(R.id.tv_dianZan);
            commentLayout = itemView.findViewById(R.id.ll_pinglun);
            headLayout = itemView.findViewById(R.id.linyout_hread);
            headImage = itemView.findViewById(R.id.image_heard);
            nicknameText = itemView.findViewById(R.id.nickname);
            messageText = itemView.findViewById(R.id.message_item);
            imageRecycler = itemView.findViewById(R.id.recyc_image_view);
            sex_image = itemView.findViewById(R.id.sex_image);
            creationTimeText = itemView.findViewById(R.id.creationtime);
        }

        LinearLayout shareLayout;
        ImageView iv_headFram, iv_GuiZU_image;
        LinearLayout likeLayout;
        ImageView likeIcon;
        TextView shareCount;
        TextView tv_pinglunNum, likeCount;
        LinearLayout commentLayout;
        private LinearLayout headLayout;
        ImageFilterView headImage;
        TextView nicknameText;
        TextView messageText;
        RecyclerView imageRecycler;
        ImageView sex_image;
        TextView creationTimeText;

    }


}
