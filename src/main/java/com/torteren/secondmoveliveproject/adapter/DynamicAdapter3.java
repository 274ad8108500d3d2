/*
 * Turns a list of feed posts into timeline-style RecyclerView rows. Each row has connector lines,
 * a day and month label from the creation time, the message, like, comment and share counts, a
 * like-state icon, and an optional media block: an image grid, a voice duration or a video cover.
 * The caller fills the public dataList and assigns listener. onBindViewHolder reads dataList by
 * position on each bind, and again inside its click handlers. Taps on the text, the row or a grid
 * image open the post detail screen, a video tap opens the video player, and like and more taps go
 * to listener with the row's position.
 */
package com.torteren.secondmoveliveproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.DynamicDetailsActivityCSSJ;
import com.torteren.secondmoveliveproject.activity.VideoActivity;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.DyNamicListDataBean;
import com.torteren.secondmoveliveproject.utils.DateUtils;
import com.torteren.secondmoveliveproject.utils.ImageLoader;
import com.torteren.secondmoveliveproject.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class DynamicAdapter3 extends RecyclerView.Adapter {

    /**
     * Used to inflate rows, to resolve the dp_150 dimension and to start the detail and video
     * screens through startActivity with no extra intent flags.
     */
    Context context;
    /**
     * Read only at tap time, not during binding, so it may be assigned after the adapter is
     * attached but must be in place before the first like or more tap.
     */
    public DynamicActionListener listener;

    /**
     * Controls the more icon on every row; it is read during each bind, so a change takes effect
     * on a row only when that row is bound again.
     */
    public boolean moreVisible;

    public DynamicAdapter3(Context context) {
        this.context = context;
    }

    /**
     * Backing list for getItemCount, binding and every click handler. Each entry needs a non-null
     * image list, because its size is read on every bind.
     */
    public List<DyNamicListDataBean.DataBean> dataList = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used here: all rows inflate the same layout, although getItemViewType
        // returns a distinct value for each position.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.recy_hotitem_dongtai_dark_bg, parent, false);
        return new DynamicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates DynamicViewHolder.
        DynamicViewHolder viewHolder = (DynamicViewHolder) holder;

        // lineBottom is hidden on the first row and lineTop on the last, both with INVISIBLE so
        // their space is kept. With 3 rows, row 0 hides lineBottom, row 2 hides lineTop and row 1
        // shows both; a single row hides both.
        if (position == 0) {
            viewHolder.lineBottom.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.lineBottom.setVisibility(View.VISIBLE);
        }
        if (position == dataList.size() - 1) {
            viewHolder.lineTop.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.lineTop.setVisibility(View.VISIBLE);
        }

        viewHolder.moreIcon.setVisibility(moreVisible ? View.VISIBLE : View.GONE);

        // The media count decides the layout: 0 hides the media block, while 1–2 and 3 or more
        // lead to different grid shapes.
        int size = dataList.get(position).getImageList().size();
        viewHolder.tvTime.setText(dataList.get(position).getFabuTime());
        // The creation time is parsed with this pattern and re-formatted into the day and month
        // labels; tvTime shows getFabuTime unchanged.
        Date date = DateUtils.parseDate(dataList.get(position).getCreatetime(), "yyyy-MM-dd HH:mm:ss");
        viewHolder.tvDay.setText(DateUtils.formatDate(date.getTime(), "dd"));
        String month = DateUtils.formatDate(date.getTime(), "MM");
        // Strips a leading zero, so "03" becomes "3月" while "11" stays "11月".
        if (month.startsWith("0")) {
            viewHolder.monthText.setText(month.substring(1) + "月");
        } else {
            viewHolder.monthText.setText(month + "月");
        }
        // Appending "" makes each value a String before it is handed to setText.
        viewHolder.messageText.setText(dataList.get(position).getMessage() + "");
        viewHolder.likeCount.setText(dataList.get(position).getGivenum() + "");
        viewHolder.tv_pinglunNum.setText(dataList.get(position).getCommentnum() + "");
        viewHolder.shareCount.setText(dataList.get(position).getZhuanfa() + "");

        // Only a dzstate of 1 selects the liked icon; any other value selects the unliked icon.
        if (dataList.get(position).getDzstate() == 1) {
            viewHolder.likeIcon.setImageResource(R.drawable.ic_circle_like);
        } else {
            viewHolder.likeIcon.setImageResource(R.drawable.ic_circle_no_like);
        }

        if (size == 0) {
            //如果只发了文字，没有发图片，则各种view隐藏掉
            viewHolder.ll_image_layout.setVisibility(View.GONE);

        } else {
            // 有图片或语音或视频，各种view做相应操作
            viewHolder.ll_image_layout.setVisibility(View.VISIBLE);
            // All three media views are reset to GONE first, and then at most one is shown by
            // imageType. An imageType other than "1", "2" or "3" leaves the block visible with
            // nothing in it.
            viewHolder.imageRecycler.setVisibility(View.GONE);
            viewHolder.llVoice.setVisibility(View.GONE);
            viewHolder.rlVideo.setVisibility(View.GONE);

            if (TextUtils.equals(dataList.get(position).imageType, "1")) {
                // 图片
                // 根据size的个数 动态的设置 gallery的宽高
                if (size >= 3) {
                    //设置  图片容器的高度
                    ViewGroup.LayoutParams layoutParams = viewHolder.ll_image_layout.getLayoutParams();
                    // Three or more images use a three-column grid in a content-wrapping
                    // container, so 4 images give one row of 3 and one of 1.
                    layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    viewHolder.imageRecycler.setLayoutManager(new GridLayoutManager(context, 3));
                } else {
                    //设置  图片容器的高度
                    ViewGroup.LayoutParams layoutParams = viewHolder.ll_image_layout.getLayoutParams();
                    // One or two images use a two-column grid in a container fixed at the dp_150
                    // height, so a single image fills only the left cell.
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = (int) context.getResources().getDimension(R.dimen.dp_150);
                    viewHolder.imageRecycler.setLayoutManager(new GridLayoutManager(context, 2));
                }
                viewHolder.imageRecycler.setVisibility(View.VISIBLE);
                //给Gallery设置适配器
                viewHolder.imageRecycler.setAdapter(new BaseRecyclerAdapter<String>(context, dataList.get(position).getImageList()) {
                    // A new inner adapter is created on every bind over this post's image list.
                    // The layout id argument is ignored, and each cell uses image_look_show_item.
                    @Override
                    public int getLayoutId(int imgType) {
                        return R.layout.image_look_show_item;
                    }

                    // Each cell loads the URL at imageIndex from the outer post, located through
                    // the position captured at bind time; tapping the cell opens the same detail
                    // screen as the row.
                    @Override
                    public void onBind(BaseViewHolder holder, final int imageIndex) {

                        ImageFilterView picImg = (ImageFilterView) holder.getView(R.id.circle_image);
                        ImageLoader2.loadImage(context, dataList.get(position).getImageList().get(imageIndex), picImg);

                        holder.getView(R.id.circle_image).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends the post id as a String, plus its medal, its toushi value
                                // and its getIsBeckoning value under the key isBreaking.
                                context.startActivity(new Intent(context, DynamicDetailsActivityCSSJ.class)
                                        .putExtra("dongtaiId", dataList.get(position).getId() + "")
                                        .putExtra("guizu", dataList.get(position).getMedal())
                                        .putExtra("toushi", dataList.get(position).getToushi())
                                        .putExtra("isBreaking", dataList.get(position).getIsBeckoning()));
                            }
                        });
                    }
                });

            } else if (TextUtils.equals(dataList.get(position).imageType, "3")) {
                // 语音
                viewHolder.llVoice.setVisibility(View.VISIBLE);
                // The seconds value is shown with an "s" suffix, so 8 becomes "8s".
                viewHolder.tvVoiceTime.setText(dataList.get(position).seconds + "s");

            } else if (TextUtils.equals(dataList.get(position).imageType, "2")) {
                // 视频
                viewHolder.rlVideo.setVisibility(View.VISIBLE);
                // The cover defaults to the first media URL plus a query requesting a jpg snapshot
                // of the video; a non-empty videoCover takes its place.
                String firstFrame = dataList.get(position).getImageList().get(0) + "?x-oss-process=video/snapshot,t_1,f_jpg,m_fast";
                if (!TextUtils.isEmpty(dataList.get(position).videoCover)) {
                    firstFrame = dataList.get(position).videoCover;
                }
                ImageLoader.loadImage(firstFrame, viewHolder.ivVideoCover, "");
            }

            // This handler is set for any post with media, whatever its imageType, but rlVideo is
            // visible only for the video type, so only video rows can be tapped here.
            viewHolder.rlVideo.setOnClickListener(v -> openVideo(position, v));
        }

        // The message text, the row and each grid image all start the same detail intent, built
        // from the position captured at bind time.
        viewHolder.messageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, DynamicDetailsActivityCSSJ.class)
                        .putExtra("dongtaiId", dataList.get(position).getId() + "")
                        .putExtra("guizu", dataList.get(position).getMedal())
                        .putExtra("toushi", dataList.get(position).getToushi())
                        .putExtra("isBreaking", dataList.get(position).getIsBeckoning()));

            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击每一个item
                context.startActivity(new Intent(context, DynamicDetailsActivityCSSJ.class)
                        .putExtra("dongtaiId", dataList.get(position).getId() + "")
                        .putExtra("guizu", dataList.get(position).getMedal())
                        .putExtra("toushi", dataList.get(position).getToushi())
                        .putExtra("isBreaking", dataList.get(position).getIsBeckoning()));

            }
        });
        // A tap on the like area is reported through onLike. listener must be set before the user
        // taps, since it is not null-checked.
        viewHolder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点赞
                listener.onLike(position);

            }
        });
        viewHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享
            }
        });

        // The more icon goes through onMoreClicked to listener.onMore; when moreVisible is false
        // the icon is GONE and cannot be tapped.
        viewHolder.moreIcon.setOnClickListener(v -> onMoreClicked(position, v));
    }

    /**
     * Uses the first image-list entry as the video URL, passed to the player under video_url.
     */
    private void openVideo(int position, View v) {
        context.startActivity(new Intent(context, VideoActivity.class)
                .putExtra("video_url", dataList.get(position).getImageList().get(0)));
    }

    /**
     * Forwards only the position to listener.onMore. listener is not null-checked, so it must be
     * set whenever the more icon can be shown.
     */
    private void onMoreClicked(int position, View view) {
        listener.onMore(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when it moves in the list.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives each position its own type, so a recycled
        // holder is only ever reused for the position it was made for.
        return position;
    }

    /**
     * Looks up every child view once at creation, so binding only sets values. lineTop's id comes
     * from the com.pita.ptap R class, the rest from the app's R.
     */
    public final class DynamicViewHolder extends RecyclerView.ViewHolder {

        LinearLayout likeLayout, shareLayout;
        ImageView likeIcon;
        TextView shareCount;
        TextView likeCount, tv_pinglunNum;
        private LinearLayout commentLayout;
        LinearLayout ll_image_layout;
        TextView messageText;
        RecyclerView imageRecycler;

        TextView monthText, tvDay, tvTime;
        /**
         * Top and bottom connector lines, shown or hidden by onBindViewHolder according to whether
         * the row is last or first.
         */
        View lineTop;
        View lineBottom;
        ImageView moreIcon;

        LinearLayout llVoice;
        TextView tvVoiceTime;

        RelativeLayout rlVideo;
        ImageFilterView ivVideoCover;

        public DynamicViewHolder(View itemView) {
            super(itemView);
            likeLayout = itemView.findViewById(R.id.ll_dianZan);
            likeIcon = itemView.findViewById(R.id.iv_isDianZan);
            shareCount = itemView.findViewById(R.id.tv_shareNum);
            tv_pinglunNum = itemView.findViewById(R.id.tv_pinglunNum);
            likeCount = itemView.findViewById(R.id.tv_dianZan);
            commentLayout = itemView.findViewById(R.id.ll_pinglun);
            ll_image_layout = itemView.findViewById(R.id.ll_image_layout);
            messageText = itemView.findViewById(R.id.message_item);
            imageRecycler = itemView.findViewById(R.id.recyc_image_view);
            shareLayout = itemView.findViewById(R.id.ll_shareFX);
            monthText = itemView.findViewById(R.id.tv_month);
            tvDay = itemView.findViewById(R.id.tv_day);
            tvTime = itemView.findViewById(R.id.tv_time);
            lineTop = itemView.findViewById(com.pita.ptap.R.id.v_line);
            lineBottom = itemView.findViewById(R.id.v_line1);

            moreIcon = itemView.findViewById(R.id.iv_more);
            llVoice = itemView.findViewById(R.id.ll_voice);
            tvVoiceTime = itemView.findViewById(R.id.tv_voice_time);

            rlVideo = itemView.findViewById(R.id.rl_video);
            ivVideoCover = itemView.findViewById(R.id.iv_video_cover);
        }
    }

    /**
     * Callbacks that the owner assigns through listener; each receives the adapter position
     * captured when the row was bound.
     */
    public interface DynamicActionListener {
        void onLike(int position);    // 点赞

        void onMore(int position);  // 三个小点
    }

}
