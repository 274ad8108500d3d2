/*
 * Binds the detail screen's views to DynamicDetailsActivityCSSJ through ButterKnife and connects
 * its clickable views to the activity's handlers. The constructor looks up every view in source,
 * checks its type, stores it in the target's fields, and sets a debouncing click listener on each
 * clickable one. Clickable views that the activity keeps no field for are held only here. unbind
 * reverses all of this once: it clears the fields and the click listeners, so the views no longer
 * hold the activity.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.StateLayout;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Binds the views of the dynamic detail screen and its clickable views (more menu, heart and
 * chat, like, follow, comment, send and share) to the activity.
 */
public class DynamicDetailsActivityCSSJ_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind checks it to refuse a second call.
     */
    private DynamicDetailsActivityCSSJ target;
    /**
     * Each clickable view is kept here so unbind can clear its listener, including the ones the
     * target has no field for.
     */
    private View tv_guanzhuBtnView;
    private View tvChatView;
    private View rlHeartView;
    private View ivMoreView;
    private View llDianZanView;
    private View llPinglunView;
    private View tvSendCommitView;
    private View llWixinFriendView;

    /**
     * Lookups are required: a missing id throws at bind time, naming the field or method in the
     * message. smartrefreshlayout and tv_name come from com.pita.ptap.R.
     */
    public DynamicDetailsActivityCSSJ_ViewBinding(final DynamicDetailsActivityCSSJ target, View source) {
        this.target = target;

        // Reused for each view that has both a field and a click handler.
        View view;
        // findRequiredViewAsType looks up the id and casts it to the class. The string names the
        // field in the error when the view is missing or of the wrong type.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvCircle = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircle'", TextView.class);
        target.tv_fabuTime = Utils.findRequiredViewAsType(source, R.id.tv_fabuTime, "field 'tv_fabuTime'", TextView.class);
        target.tv_messageFabu = Utils.findRequiredViewAsType(source, R.id.tv_messageFabu, "field 'tv_messageFabu'", TextView.class);
        target.ll_image_layout = Utils.findRequiredViewAsType(source, R.id.ll_image_layout, "field 'll_image_layout'", LinearLayout.class);
        target.smartrefreshlayout = Utils.findRequiredViewAsType(source, com.pita.ptap.R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
        target.recy_gectcomm_view = Utils.findRequiredViewAsType(source, R.id.recy_gectcomm_view, "field 'recy_gectcomm_view'", RecyclerView.class);
        target.tv_dianzhanNum = Utils.findRequiredViewAsType(source, R.id.tv_dianzhanNum, "field 'tv_dianzhanNum'", TextView.class);
        target.tv_zhuanfaNum = Utils.findRequiredViewAsType(source, R.id.tv_zhuanfaNum, "field 'tv_zhuanfaNum'", TextView.class);
        target.tv_pinglunNum = Utils.findRequiredViewAsType(source, R.id.tv_pinglunNum, "field 'tv_pinglunNum'", TextView.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
        target.edit_commit = Utils.findRequiredViewAsType(source, R.id.edit_commit, "field 'edit_commit'", EditText.class);
        target.iv_dianZIcon = Utils.findRequiredViewAsType(source, R.id.iv_dianZIcon, "field 'iv_dianZIcon'", ImageView.class);
        target.recy_comm_image = Utils.findRequiredViewAsType(source, R.id.recy_comm_image, "field 'recy_comm_image'", RecyclerView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.ivVip, "field 'ivVip'", ImageView.class);
        target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
        target.ivVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'ivVideoCover'", ImageFilterView.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
        target.tvVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_time, "field 'tvVoiceTime'", TextView.class);
        target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tvVoice'", TextView.class);
        target.llVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
        target.iv_guizu = Utils.findRequiredViewAsType(source, R.id.iv_guizu, "field 'iv_guizu'", ImageView.class);
        // The description names both the field and the method, so the error says which binding
        // failed.
        view = Utils.findRequiredView(source, R.id.tv_guanzhuBtn, "field 'tv_guanzhuBtn' and method 'tv_guanzhuBtn'");
        // castView checks the type separately, so the same view can serve as the field and as the
        // listener's owner.
        target.tv_guanzhuBtn = Utils.castView(view, R.id.tv_guanzhuBtn, "field 'tv_guanzhuBtn'", TextView.class);
        tv_guanzhuBtnView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_guanzhuBtn();
            }
        });
        target.llCircle = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
        target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'ivRecommend'", ImageView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvType'", TextView.class);
        target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
        target.heard_image = Utils.findRequiredViewAsType(source, R.id.heard_image, "field 'heard_image'", ImageFilterView.class);
        // tvChat and rlHeart both call heartOrChat.
        view = Utils.findRequiredView(source, R.id.tvChat, "field 'tvChat' and method 'heartOrChat'");
        target.tvChat = Utils.castView(view, R.id.tvChat, "field 'tvChat'", TextView.class);
        tvChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, so heartOrChat can tell tvChat from rlHeart.
                target.heartOrChat(p0);
            }
        });
        // The second view bound to heartOrChat; it goes through the same path with its own view.
        view = Utils.findRequiredView(source, R.id.rlHeart, "field 'rlHeart' and method 'heartOrChat'");
        target.rlHeart = Utils.castView(view, R.id.rlHeart, "field 'rlHeart'", RelativeLayout.class);
        rlHeartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.heartOrChat(p0);
            }
        });
        target.rlSvgaLayout = Utils.findRequiredViewAsType(source, R.id.rl_svgaLayout, "field 'rlSvgaLayout'", RelativeLayout.class);
        // Bound to the view with id tv, stored in the target's field tv.
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.ivHeartGif = Utils.findRequiredViewAsType(source, R.id.ivHeartGif, "field 'ivHeartGif'", ImageView.class);
        target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
        target.iv_age = Utils.findRequiredViewAsType(source, R.id.iv_age, "field 'iv_age'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, com.pita.ptap.R.id.tv_name, "field 'tv_name'", TextView.class);
        // Bound only for its click: the activity keeps no field for iv_more. The remaining
        // clickable views below work the same way.
        view = Utils.findRequiredView(source, R.id.iv_more, "method 'iv_more'");
        ivMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_more();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_dianZan, "method 'll_dianZan'");
        llDianZanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_dianZan();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pinglun, "method 'll_pinglun'");
        llPinglunView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_pinglun();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_commit, "method 'tv_send_commit'");
        tvSendCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_send_commit();
            }
        });
        // The view ll_WixinFriend calls the target's onClick, which takes no view.
        view = Utils.findRequiredView(source, R.id.ll_WixinFriend, "method 'onClick'");
        llWixinFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    /**
     * Callable once; the second call throws.
     */
    @Override
    public void unbind() {
        DynamicDetailsActivityCSSJ target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer holds the activity.
        this.target = null;
        // Every view field the constructor set on the target is set back to null.
        target.ivBack = null;
        target.tvCircle = null;
        target.tv_fabuTime = null;
        target.tv_messageFabu = null;
        target.ll_image_layout = null;
        target.smartrefreshlayout = null;
        target.recy_gectcomm_view = null;
        target.tv_dianzhanNum = null;
        target.tv_zhuanfaNum = null;
        target.tv_pinglunNum = null;
        target.stateLayout = null;
        target.edit_commit = null;
        target.iv_dianZIcon = null;
        target.recy_comm_image = null;
        target.ivVip = null;
        target.rlVideo = null;
        target.ivVideoCover = null;
        target.videoView = null;
        target.tvVoiceTime = null;
        target.tvVoice = null;
        target.llVoice = null;
        target.iv_guizu = null;
        target.tv_guanzhuBtn = null;
        target.llCircle = null;
        target.ivRecommend = null;
        target.tvType = null;
        target.llRecommend = null;
        target.heard_image = null;
        target.tvChat = null;
        target.rlHeart = null;
        target.rlSvgaLayout = null;
        target.tv = null;
        target.ivHeartGif = null;
        target.iv_sex = null;
        target.iv_age = null;
        target.tv_name = null;

        // The anonymous listeners hold the activity through target, so each is removed before its
        // view reference is dropped.
        tv_guanzhuBtnView.setOnClickListener(null);
        tv_guanzhuBtnView = null;
        tvChatView.setOnClickListener(null);
        tvChatView = null;
        rlHeartView.setOnClickListener(null);
        rlHeartView = null;
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;
        llDianZanView.setOnClickListener(null);
        llDianZanView = null;
        llPinglunView.setOnClickListener(null);
        llPinglunView = null;
        tvSendCommitView.setOnClickListener(null);
        tvSendCommitView = null;
        llWixinFriendView.setOnClickListener(null);
        llWixinFriendView = null;
    }
}
