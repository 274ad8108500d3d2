/*
 * Binds a list of post records into feed rows. onCreateViewHolder inflates one row layout per
 * holder, and onBindViewHolder fills it from items.get(position): nickname, avatar, frame and
 * medal images, gender icon, category tag, time, text, counters and a nested image grid. It also
 * wires every tap in the row. The public items list is the shared state: callers fill it, the tap
 * handlers read it again when tapped, and a successful heart request sets isBeckoning on every
 * entry by the same user and then refreshes the whole list. More and like taps go out through the
 * public listener, while the other taps start detail, profile or chat screens from the adapter's
 * context.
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

import com.bumptech.glide.Glide;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.activity.DynamicDetailsActivityCSSJ;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivityCSSJ;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.DyNamicListDataBean;
import com.torteren.secondmoveliveproject.utils.ImageLoader;
import com.torteren.secondmoveliveproject.utils.ImageLoader2;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态页的列表适配器
 * 用于显示动态内容
 */
public final class DynamicListAdapter extends RecyclerView.Adapter {
    // 上下文对象
    Context context;
    // 数据项列表
    public List<DyNamicListDataBean.DataBean> items = new ArrayList<>();
    // 点击事件监听器
    public OnDynamicClickListener listener;

    // 定义点击事件接口
    public interface OnDynamicClickListener {
        /**
         * Receives the bound position of the row whose more button was tapped; that button is only
         * made visible on rows whose author id equals the stored userId, so only the user's own
         * posts reach this call.
         */
        void onMoreClick(int position);

        /**
         * Called with the row position when the like area is tapped; the adapter itself never
         * changes dzstate or givenum, so updating items and notifying the adapter is left to the
         * implementer.
         */
        void onLikeClick(int position);
    }

    // 构造函数，初始化上下文
    public DynamicListAdapter(Context context) {
        // The context is used for inflating rows, reading colors, loading images, reading the
        // stored userId and every startActivity call made from the row taps.
        this.context = context;
    }

    // 返回项的总个数
    @Override
    public int getItemCount() {
        // The row count follows items directly, so a caller that replaces or edits the list must
        // notify the adapter for the rows to match.
        return items.size();
    }

    // 创建视图持有者
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //   一、得到一个xml布局管理器，为了得到一个view
        View view = LayoutInflater.from(context).inflate(R.layout.recy_hotitem_dongtai, parent, false);
        //   二、view对象传递给ViewHolder
        DynamicViewHolder holder = new DynamicViewHolder(view);
        // Every holder gets the same row layout whatever viewType it is created for; the
        // per-position view types only keep holders from moving between positions.
        return holder;
    }

    // 根据位置获取项的 ID
    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they identify slots rather than posts: a post that moves to
        // another index gets a different id.
        return position;
    }

    // 根据位置获取项的 ViewType
    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only ever rebound to the same
        // position, though after a refresh that position may hold another item. That is why
        // branches below that hide a view (frame, medal) also show it again.
        return position;
    }

    // 绑定视图持有者与数据
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // 设置动态用户名
        ((DynamicViewHolder) holder).nicknameText.setText("" + items.get(position).getNick());
        // 获取动态中的图片列表
        List<String> tempList = items.get(position).getImageList();

        // 动态头像处理
        String headImageUrl = items.get(position).getPic();
        // The avatar goes through ImageLoader.loadAvatar, while frame, medal and grid images below
        // use ImageLoader2.
        ImageLoader.loadAvatar(headImageUrl, ((DynamicViewHolder) holder).headImage);

        // 性别图标处理
        ((DynamicViewHolder) holder).sex_image.setVisibility(View.VISIBLE);
        // Gender codes 1 and 2 pick the two icons; any other value, 0 included, hides the icon,
        // which is why visibility is reset to VISIBLE just above before the check.
        if (items.get(position).getSex() == 1) {
            ((DynamicViewHolder) holder).sex_image.setImageResource(R.drawable.man_icon);
        } else if (items.get(position).getSex() == 2) {
            ((DynamicViewHolder) holder).sex_image.setImageResource(R.drawable.girl_icon);
        } else {
            ((DynamicViewHolder) holder).sex_image.setVisibility(View.GONE);
        }

        // 显示动态类型
        int dynamicType = -1;
        ((DynamicViewHolder) holder).tvType.setText("" + items.get(position).definition);

        // 处理标签
        String definition = items.get(position).definition;
        // 推荐标签处理
        LinearLayout recommendLayout = ((DynamicViewHolder) holder).recommendLayout;
        ImageView recommendIcon = ((DynamicViewHolder) holder).recommendIcon;
        TextView tvType = ((DynamicViewHolder) holder).tvType;

        // A null or empty definition hides the whole tag; otherwise the text is shown and its
        // style depends on which of the four known strings it matches.
        if (TextUtils.isEmpty(definition)) {
            recommendLayout.setVisibility(View.GONE);
        } else {
            tvType.setText(definition);
            recommendLayout.setVisibility(View.VISIBLE);

            // Each of the four known strings maps to an index from 0 to 3; a non-empty string
            // matching none of the cases leaves dynamicType at -1.
            switch (definition) {
                case "小众搭子":
                    dynamicType = 0;
                    break;
                case "玩搭子":
                    dynamicType = 1;

                    break;
                case "饭搭子":
                    dynamicType = 2;
                    break;
                case "聊搭子":
                    dynamicType = 3;
                    break;
            }

            // Each index selects a matching icon, background and text color. The value -1 falls to
            // default, which repeats the index 0 style, so an unknown non-empty definition still
            // shows its own text with the first tag look.
            switch (dynamicType) {
                case 0:
                    recommendIcon.setImageResource(R.drawable.ic_tag1);
                    recommendLayout.setBackgroundResource(R.drawable.dynamic_shape_text_tag_bg);
                    tvType.setTextColor(context.getResources().getColor(R.color.tag_1));
                    break;
                case 1:
                    recommendIcon.setImageResource(R.drawable.ic_tag2);
                    recommendLayout.setBackgroundResource(R.drawable.dynamic_shape_text_tag_bg2);
                    tvType.setTextColor(context.getResources().getColor(R.color.tag_2));
                    break;
                case 2:
                    recommendIcon.setImageResource(R.drawable.ic_tag3);
                    recommendLayout.setBackgroundResource(R.drawable.dynamic_shape_text_tag_bg3);
                    tvType.setTextColor(context.getResources().getColor(R.color.tag_3));
                    break;
                case 3:
                    recommendIcon.setImageResource(R.drawable.ic_tag4);
                    recommendLayout.setBackgroundResource(R.drawable.dynamic_shape_text_tag_bg4);
                    tvType.setTextColor(context.getResources().getColor(R.color.tag_4));
                    break;

                default:
                    recommendIcon.setImageResource(R.drawable.ic_tag1);
                    recommendLayout.setBackgroundResource(R.drawable.dynamic_shape_text_tag_bg);
                    tvType.setTextColor(context.getResources().getColor(R.color.tag_1));

            }
        }

        // 设置动态创建时间
        ((DynamicViewHolder) holder).timeText.setText("" + items.get(position).getFabuTime());
        // 设置动态内容
        ((DynamicViewHolder) holder).messageText.setText("" + items.get(position).getMessage());
        // 设置动态点赞数量
        ((DynamicViewHolder) holder).likeCountText.setText("" + items.get(position).getGivenum());
        // 设置动态评论数量
        ((DynamicViewHolder) holder).tv_pinglunNum.setText("" + items.get(position).getCommentnum());
        // 设置动态转发数量
        ((DynamicViewHolder) holder).shareCountText.setText("" + items.get(position).getZhuanfa());
        // 处理动态头像框
        if (items.get(position).getToushi() != null && !items.get(position).getToushi().equals("")) {
            // Null or empty frame and medal values hide their views. Otherwise the view is shown
            // and the image is loaded into it.
            String toushiPic = items.get(position).getToushi();
            ((DynamicViewHolder) holder).iv_headFram.setVisibility(View.VISIBLE);
            ImageLoader2.load(context, "" + toushiPic, ((DynamicViewHolder) holder).iv_headFram);
        } else {
            ((DynamicViewHolder) holder).iv_headFram.setVisibility(View.GONE);
        }
        // 处理贵族勋章图标
        if (items.get(position).getMedal() != null && !items.get(position).getMedal().equals("")) {
            // Same null-or-empty rule as the frame above; the medal value is also what the detail
            // screen receives as the guizu extra.
            String guizuPic = items.get(position).getMedal();
            ((DynamicViewHolder) holder).iv_GuiZU_image.setVisibility(View.VISIBLE);
            ImageLoader2.load(context, "" + guizuPic, ((DynamicViewHolder) holder).iv_GuiZU_image);
        } else {
            ((DynamicViewHolder) holder).iv_GuiZU_image.setVisibility(View.GONE);
        }

        //点赞
        if (items.get(position).getDzstate() == 1) {
            ((DynamicViewHolder) holder).likeIcon.setImageResource(R.drawable.guanzhu_icon_red);
        } else {
            ((DynamicViewHolder) holder).likeIcon.setImageResource(R.drawable.guanzhu_icon_huise);
        }


        // 设置心动动画
        int gifDrawableId = R.drawable.heart_gif;
        // 将GIF加载到ImageView中
        Glide.with(context).asGif()
                .load(gifDrawableId)
                .into(((DynamicViewHolder) holder).ivHeartGif);


        /**
         * 为控制是否要表白或是否可以聊天
         *
         * 同时表白成功后要把该用户的所有动态更新为可以聊天**/
        int isChat = items.get(position).getIsBeckoning();
        // An isBeckoning value of 1 swaps the heart button for the chat text, and any other value
        // shows the heart. A successful heart request below sets this field to 1 on every post by
        // that author.
        if (isChat == 1) {
            ((DynamicViewHolder) holder).rlHeart.setVisibility(View.GONE);
            ((DynamicViewHolder) holder).tvChat.setVisibility(View.VISIBLE);
        } else {
            ((DynamicViewHolder) holder).rlHeart.setVisibility(View.VISIBLE);
            ((DynamicViewHolder) holder).tvChat.setVisibility(View.GONE);
        }
        //表白
        ((DynamicViewHolder) holder).rlHeart.setOnClickListener(v -> {
            // The target user id is sent as a string parameter, and taken at the tap, so a list
            // changed before the response arrives does not change whose posts are marked.
            int userid = items.get(position).getUserid();
            // Posts to the beckoning endpoint and receives the raw body as a String, which
            // onSuccess parses by hand with org.json.
            EasyHttp.post(BaseNetWorkAllApi.APP_beckoningGift)
                    .params("userid", "" + userid)
                    .execute(new SimpleCallBack<String>() {
                        @Override
                        public void onError(ApiException e) {
                            ToastUtil.toastShortMessage(e.getMessage());
                        }

                        @Override
                        public void onSuccess(String s) {
                            JSONObject jsonObject = null;
                            try {
                                // A body that is not valid JSON throws JSONException, which is
                                // only printed, so the user sees no toast and the row keeps its
                                // heart.
                                jsonObject = new JSONObject(s);
                                int code = jsonObject.optInt("code");
                                // Only code 0 counts as success. Any other code shows the server's
                                // "msg" text and leaves the heart visible. onError above shows
                                // the failure and changes nothing.
                                if (code == 0) {
                                    ((DynamicViewHolder) holder).rlHeart.setVisibility(View.GONE);
                                    ((DynamicViewHolder) holder).tvChat.setVisibility(View.VISIBLE);

                                    // Marks every loaded post by the same author. For example, if
                                    // user 42 owns the posts at indices 1, 4 and 7, all three get
                                    // isBeckoning 1 and show chat after the refresh.
                                    for(int i=0; i<items.size(); i++){
                                        if(userid==items.get(i).getUserid()){
                                            items.get(i).setIsBeckoning(1);
                                        }
                                    }
                                    // A full refresh is needed because the loop may have changed
                                    // rows other than the tapped one. It also rebinds the tapped
                                    // row, whose two visibility changes above already match the
                                    // new value.
                                    notifyDataSetChanged();
                                    ToastUtil.toastShortMessage("心动成功");
                                } else {
                                    // The server's msg text is shown as given; optString returns
                                    // an empty string when msg is absent.
                                    ToastUtil.toastShortMessage(jsonObject.optString("msg"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        });
        //聊天
        ((DynamicViewHolder) holder).tvChat.setOnClickListener(v -> {
            // Passes the author's tengxuncode, turned into a string, and the nickname to
            // ChatActivity.startChat; the text is only visible when isBeckoning is 1.
            ChatActivity.startChat(context, "" + items.get(position).getTengxuncode(),items.get(position).getNick());
        });

        // 处理图片列表
        if (tempList.size() == 0) {
            ((DynamicViewHolder) holder).imageListView.setVisibility(View.GONE);

        } else {
            ((DynamicViewHolder) holder).imageListView.setVisibility(View.VISIBLE);
            // getImageList must return a non-null list because its size is read above. Three or
            // more images use a 3-column grid, and one or two use 2 columns: 2 images fill one row
            // of two, and 5 images fill two rows of three (3 + 2).
            GridLayoutManager layoutManager;
            if (tempList.size() >= 3) {
                layoutManager = new GridLayoutManager(context, 3);
            } else {
                layoutManager = new GridLayoutManager(context, 2);
            }
            ((DynamicViewHolder) holder).imageListView.setLayoutManager(layoutManager);

            // A new layout manager and image adapter are created on every bind over this post's
            // image list; onBind treats its value argument as an index into that list.
            BaseRecyclerAdapter<String> imageAdapter = new BaseRecyclerAdapter<String>(context, items.get(position).getImageList()) {
                @Override
                public void onBind(BaseViewHolder baseViewHolder, int value) {
                    ImageFilterView imageFilterView = (ImageFilterView) baseViewHolder.getView(R.id.circle_image);
                    ImageLoader2.loadImage(DynamicListAdapter.this.context, items.get(position).getImageList().get(value), imageFilterView);

                    baseViewHolder.getView(R.id.circle_image).setOnClickListener(v -> {
                        // Tapping any image opens the post detail screen with the same four extras
                        // as the text, row and share taps: the post id as a string, medal, frame
                        // and isBeckoning.
                        DynamicListAdapter.this.context.startActivity(new Intent(DynamicListAdapter.this.context, DynamicDetailsActivityCSSJ.class).putExtra("dongtaiId", "" + items.get(position).getId())
                                .putExtra("guizu", items.get(position).getMedal())
                                .putExtra("toushi", items.get(position).getToushi())
                                .putExtra("isBreaking", items.get(position).getIsBeckoning()));
                    });


                }

                @Override
                public int getLayoutId(int viewType) {
                    // Every image cell uses this layout, which must contain the circle_image view
                    // that onBind casts to ImageFilterView.
                    return R.layout.image_look_show_item;
                }
            };

            ((DynamicViewHolder) holder).imageListView.setAdapter(imageAdapter);
        }

        // 设置点击事件
        int userId = SharedPreferencesUtils.getInt(context, "userId", 0);
        // userId is read from SharedPreferences with 0 as the default. Own posts show the more
        // button and hide the heart/chat block; other users' posts do the reverse.
        if (items.get(position).getUserid() == userId) {
            ((DynamicViewHolder) holder).rl_moreOnclick.setVisibility(View.VISIBLE);
            ((DynamicViewHolder) holder).chatLayout.setVisibility(View.GONE);

        } else {
            ((DynamicViewHolder) holder).rl_moreOnclick.setVisibility(View.GONE);
            ((DynamicViewHolder) holder).chatLayout.setVisibility(View.VISIBLE);
        }
        ((DynamicViewHolder) holder).rl_moreOnclick.setOnClickListener(v -> {
            // Passes the position the row was bound with, and listener must be set before this
            // button can be tapped.
            listener.onMoreClick(position);
        });

        ((DynamicViewHolder) holder).messageText.setOnClickListener(v -> {

            // The text, the whole row and the share area all open the same detail screen. A tap on
            // the text runs its own listener rather than also reaching the row's listener.
            context.startActivity(new Intent(context, DynamicDetailsActivityCSSJ.class).putExtra("dongtaiId", "" + items.get(position).getId())
                    .putExtra("guizu", items.get(position).getMedal())
                    .putExtra("toushi", items.get(position).getToushi())
                    .putExtra("isBreaking", items.get(position).getIsBeckoning()));

        });
        // 为 itemView 设置点击监听器
        holder.itemView.setOnClickListener(v -> {
            // 点击事件处理，启动详情活动
            context.startActivity(new Intent(context, DynamicDetailsActivityCSSJ.class).putExtra("dongtaiId", "" + items.get(position).getId())
                    .putExtra("guizu", items.get(position).getMedal())
                    .putExtra("toushi", items.get(position).getToushi())
                    .putExtra("isBreaking", items.get(position).getIsBeckoning()));
        });
        // 为头像设置点击监听器
        ((DynamicViewHolder) holder).headImage.setOnClickListener(v -> {
            // Own posts open the profile screen in self mode with no user id; other authors' ids
            // are passed as a string together with the other mode. userId is the value read above
            // at bind time.
            if (items.get(position).getUserid() == userId) {
                context.startActivity(new Intent(context, PersonalDetailsActivityCSSJ.class).putExtra("isSelfOrOther", "self"));
            } else {
                context.startActivity(new Intent(context, PersonalDetailsActivityCSSJ.class).putExtra("userid", "" + items.get(position).getUserid()).putExtra("isSelfOrOther", "other"));
            }

        });
        // 为点赞布局设置点击监听器
        ((DynamicViewHolder) holder).likeLayout.setOnClickListener(v -> {
            // Like handling is left wholly to the listener; nothing in the row changes until items
            // is updated and the adapter is notified.
            listener.onLikeClick(position);

        });


        // 为转发布局设置点击监听器
        ((DynamicViewHolder) holder).shareLayout.setOnClickListener(v -> {

            // The share area does not share anything itself; it opens the detail screen with the
            // same extras as a row tap.
            context.startActivity(new Intent(context, DynamicDetailsActivityCSSJ.class).putExtra("dongtaiId", "" + items.get(position).getId())
                    .putExtra("guizu", items.get(position).getMedal())
                    .putExtra("toushi", items.get(position).getToushi())
                    .putExtra("isBreaking", items.get(position).getIsBeckoning()));

        });


    }


    // 定义动态视图持有者类
    public final class DynamicViewHolder extends RecyclerView.ViewHolder {
        // 用户头像布局
        private LinearLayout headLayout;
        // 头像图片
        ImageFilterView headImage;
        // 头像框、贵族勋章
        ImageView iv_headFram, iv_GuiZU_image;
        // 更多操作按钮
        RelativeLayout rl_moreOnclick;
        // 点赞布局
        LinearLayout likeLayout;
        // 点赞图标
        ImageView likeIcon;
        // 点赞、评论、转发数量文本
        TextView likeCountText, tv_pinglunNum, shareCountText;
        // 性别图标
        ImageView sex_image;
        // 昵称文本
        TextView nicknameText;
        // 动态时间文本
        TextView timeText;
        // 动态消息文本
        TextView messageText;
        // 图片列表视图
        RecyclerView imageListView;
        // 评论布局
        private LinearLayout commentLayout;
        /**
         * 表白按钮
         **/
        final RelativeLayout rlHeart;
        /**
         * 表白聊天
         */
        final RelativeLayout chatLayout;

        /**
         * 聊天
         */
        final TextView tvChat;

        /**
         * 表白gif
         */
        final ImageView ivHeartGif;
        /**
         * 转发布局
         */
        final LinearLayout shareLayout;

        /**
         * Looks up every child view once per holder. Each id must exist in the row layout, because
         * onBindViewHolder calls methods on these fields without null checks.
         */
        public DynamicViewHolder(View view) {
            super(view);

            // 头像框
            iv_headFram = view.findViewById(R.id.iv_headFram);
            iv_GuiZU_image = view.findViewById(R.id.iv_GuiZU_image);
            //更多
            rl_moreOnclick = view.findViewById(R.id.rl_moreOnclick);
            //拿到点赞对象
            likeLayout = view.findViewById(R.id.ll_dianZan);
            likeIcon = view.findViewById(R.id.iv_isDianZan);
            shareCountText = view.findViewById(R.id.tv_shareNum);
            tv_pinglunNum = view.findViewById(R.id.tv_pinglunNum);
            likeCountText = view.findViewById(R.id.tv_dianZan);
            //评论
            commentLayout = view.findViewById(R.id.ll_pinglun);
            //头像
            headLayout = view.findViewById(R.id.linyout_hread);
            headImage = view.findViewById(R.id.image_heard);
            nicknameText = view.findViewById(R.id.nickname);
            messageText = view.findViewById(R.id.message_item);
            imageListView = view.findViewById(R.id.recyc_image_view);
            // 表白
            tvChat = view.findViewById(R.id.tvChat);
            rlHeart = view.findViewById(R.id.rlHeart);
            ivHeartGif = view.findViewById(R.id.ivHeartGif);
            chatLayout = view.findViewById(R.id.rl_chatLL);

            // 转发布局
            shareLayout = view.findViewById(R.id.ll_shareFX);

            sex_image = view.findViewById(R.id.sex_image);
            timeText = view.findViewById(R.id.creationtime);
            recommendLayout = view.findViewById(R.id.ll_recommend);
            tvType = view.findViewById(R.id.tv_recommend);
            recommendIcon = view.findViewById(R.id.iv_reommend);

            llCircle = view.findViewById(R.id.ll_circle);
            circleNameText = view.findViewById(R.id.tv_circle_name);
        }

        /**
         * These tag fields are declared after the constructor but assigned in it like the others;
         * onBindViewHolder reads them to style the category tag.
         */
        LinearLayout recommendLayout;
        TextView tvType;
        ImageView recommendIcon;
        LinearLayout llCircle;
        TextView circleNameText;


    }


}
