/*
 * Binds a list of feed posts into RecyclerView rows. Each row shows a day and month label taken
 * from the creation time, the message, like, comment and share counts, a like-state icon, and an
 * optional media block: an image grid, a voice duration or a video cover. The caller fills the
 * public dataList and assigns listener. onBindViewHolder reads dataList by position on each bind,
 * and again inside the click handlers it installs. Taps on the text, the row or a grid image open
 * the post detail screen, a video tap opens the video player, and like and more taps go to
 * listener with the row's position.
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

public final class CssjDynamicAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows, to resolve the dp_150 dimension and to launch the detail and video
     * screens through startActivity with no extra intent flags.
     */
    Context context;
    /**
     * Read only when a like or more tap happens, not during binding, so it may be assigned after
     * the adapter is attached, as long as that is before the first such tap.
     */
    public CssjActionListener listener;

    /**
     * Decides whether each row shows the more icon; it is read during each bind, so a change
     * reaches a row only when that row is bound again.
     */
    public boolean moreVisible;

    public CssjDynamicAdapter(Context context) {
        this.context = context;
    }

    /**
     * Backing list for getItemCount, binding and every click handler. Each entry needs a non-null
     * image list, because its size is read on every bind.
     */
    public List<DyNamicListDataBean.DataBean> dataList = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used here: every row inflates the same layout, even though
        // getItemViewType returns a distinct value for each position.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.recy_hotitem_dongtai_dark_bg_cssj, parent, false);
        return new CssjViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CssjViewHolder.
        CssjViewHolder viewHolder = (CssjViewHolder) holder;
        viewHolder.moreIcon.setVisibility(moreVisible ? View.VISIBLE : View.GONE);

        // The media count drives the layout: 0 hides the media block, while 1–2 and 3 or more pick
        // different image grid shapes.
        int size = dataList.get(position).getImageList().size();
        viewHolder.tvTime.setText(dataList.get(position).getFabuTime());
        // The creation time is parsed with this pattern and re-formatted into the day and month
        // labels; tvTime instead shows getFabuTime as it comes.
        Date date = DateUtils.parseDate(dataList.get(position).getCreatetime(), "yyyy-MM-dd HH:mm:ss");
        viewHolder.tvDay.setText(DateUtils.formatDate(date.getTime(), "dd"));
        String month = DateUtils.formatDate(date.getTime(), "MM");
        // Drops a leading zero so the month reads "7月" for "07", while "12" stays "12月".
        if (month.startsWith("0")) {
            viewHolder.monthText.setText(month.substring(1) + "月");
        } else {
            viewHolder.monthText.setText(month + "月");
        }
        // Appending "" turns each value into a String before it is passed to setText.
        viewHolder.messageText.setText(dataList.get(position).getMessage() + "");
        viewHolder.likeCount.setText(dataList.get(position).getGivenum() + "");
        viewHolder.tv_pinglunNum.setText(dataList.get(position).getCommentnum() + "");
        viewHolder.shareCount.setText(dataList.get(position).getZhuanfa() + "");

        // Only a dzstate of 1 shows the liked icon; any other value shows the unliked one.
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
            // All three media views are hidden first, and then at most one is shown according to
            // imageType. An imageType other than "1", "2" or "3" leaves the block visible but
            // empty.
            viewHolder.imageRecycler.setVisibility(View.GONE);
            viewHolder.llVoice.setVisibility(View.GONE);
            viewHolder.rlVideo.setVisibility(View.GONE);

            if (TextUtils.equals(dataList.get(position).imageType, "1")) {
                // 图片
                // 根据size的个数 动态的设置 gallery的宽高
                if (size >= 3) {
                    //设置  图片容器的高度
                    ViewGroup.LayoutParams layoutParams = viewHolder.ll_image_layout.getLayoutParams();
                    // Three or more images use three columns in a container that wraps its
                    // content, so 5 images fill one row of 3 and one of 2.
                    layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    viewHolder.imageRecycler.setLayoutManager(new GridLayoutManager(context, 3));
                } else {
                    //设置  图片容器的高度
                    ViewGroup.LayoutParams layoutParams = viewHolder.ll_image_layout.getLayoutParams();
                    // One or two images use two columns in a container fixed at the dp_150 height,
                    // so 2 images sit side by side and a single image takes only the left cell.
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = (int) context.getResources().getDimension(R.dimen.dp_150);
                    viewHolder.imageRecycler.setLayoutManager(new GridLayoutManager(context, 2));
                }
                viewHolder.imageRecycler.setVisibility(View.VISIBLE);
                //给Gallery设置适配器
                viewHolder.imageRecycler.setAdapter(new BaseRecyclerAdapter<String>(context, dataList.get(position).getImageList()) {
                    // A new inner adapter is built on each bind over this post's image list. The
                    // layout id argument is ignored, and every cell uses image_look_show_item.
                    @Override
                    public int getLayoutId(int imgType) {
                        return R.layout.image_look_show_item;
                    }

                    // Each cell loads the URL at imageIndex from the outer post, which it finds
                    // through the position captured at bind time; a tap on the cell opens the same
                    // detail screen as the row.
                    @Override
                    public void onBind(BaseViewHolder holder, final int imageIndex) {

                        ImageFilterView picImg = (ImageFilterView) holder.getView(R.id.circle_image);
                        ImageLoader2.loadImage(context, dataList.get(position).getImageList().get(imageIndex), picImg);

                        holder.getView(R.id.circle_image).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The post id goes in as a String, alongside its medal, its toushi
                                // value and its getIsBeckoning value, which is stored under the
                                // key isBreaking.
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
                // The seconds value gets an "s" suffix, so 15 shows as "15s".
                viewHolder.tvVoiceTime.setText(dataList.get(position).seconds + "s");

            } else if (TextUtils.equals(dataList.get(position).imageType, "2")) {
                // 视频
                viewHolder.rlVideo.setVisibility(View.VISIBLE);
                // The default cover is the first media URL plus a query asking the host for a jpg
                // snapshot of the video; a non-empty videoCover replaces it.
                String firstFrame = dataList.get(position).getImageList().get(0) + "?x-oss-process=video/snapshot,t_1,f_jpg,m_fast";
                if (!TextUtils.isEmpty(dataList.get(position).videoCover)) {
                    firstFrame = dataList.get(position).videoCover;
                }
                ImageLoader.loadImage(firstFrame, viewHolder.ivVideoCover, "");
            }

            // This handler is attached whenever the post has media, whatever its imageType, but
            // only the video type makes rlVideo visible, so only video rows can receive the tap.
            viewHolder.rlVideo.setOnClickListener(v -> openVideo(position, v));
        }

        // The message text, the whole row and each grid image all start the same detail intent,
        // built from the position captured at bind time.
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
        // A like tap goes to listener.onLike. listener has to be assigned beforehand, since it is
        // not null-checked.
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

        // The more icon goes through onMoreClicked to listener.onMore; while moreVisible is false
        // the icon is GONE and no tap can arrive.
        viewHolder.moreIcon.setOnClickListener(v -> onMoreClicked(position, v));
    }

    /**
     * Takes the first image-list entry as the video URL and passes it to the player as video_url.
     */
    private void openVideo(int position, View v) {
        context.startActivity(new Intent(context, VideoActivity.class)
                .putExtra("video_url", dataList.get(position).getImageList().get(0)));
    }

    /**
     * Passes only the position on to listener.onMore. listener is not null-checked, so it must be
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
        // Returning the position as the view type gives every position its own type, so a recycled
        // holder is reused only for the same position it was created for.
        return position;
    }

    /**
     * Looks up every child view once at creation, so binding only sets values. lineTop's id comes
     * from the com.pita.ptap R class; all the other ids come from the app's R.
     */
    public final class CssjViewHolder extends RecyclerView.ViewHolder {

        LinearLayout likeLayout, shareLayout;
        ImageView likeIcon;
        TextView shareCount;
        TextView likeCount, tv_pinglunNum;
        private LinearLayout commentLayout;
        LinearLayout ll_image_layout;
        TextView messageText;
        RecyclerView imageRecycler;

        TextView monthText, tvDay, tvTime;
        private View lineTop;
        private View lineBottom;
        ImageView moreIcon;

        LinearLayout llVoice;
        TextView tvVoiceTime;

        RelativeLayout rlVideo;
        ImageFilterView ivVideoCover;

        public CssjViewHolder(View itemView) {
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
     * Callbacks that the owner assigns through listener; both receive the adapter position
     * captured at bind time.
     */
    public interface CssjActionListener {
        void onLike(int position);    // 点赞

        void onMore(int position);  // 三个小点
    }
}
