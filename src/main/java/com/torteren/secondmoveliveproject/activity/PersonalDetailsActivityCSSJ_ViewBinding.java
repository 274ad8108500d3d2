/*
 * Connects the profile screen's views to fields of PersonalDetailsActivityCSSJ, routes their
 * clicks to its methods, and undoes both on unbind. The constructor looks each view up by id in
 * source, casts it to the field's type and, for clickable ones, sets a debouncing listener that
 * calls the matching activity method. Views that pass the click on through onClick(View) let the
 * activity tell them apart by id. The clickable views are remembered in the fields below so unbind
 * can drop their listeners after clearing the activity's fields, and unbind may run only once.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.torteren.secondmoveliveproject.R;

/**
 * Binds the profile page's views and its click methods to the activity.
 */
public class PersonalDetailsActivityCSSJ_ViewBinding implements Unbinder {
    /**
     * The bound activity; null after unbind, which is how a second unbind is detected.
     */
    private PersonalDetailsActivityCSSJ target;
    /**
     * Each of these views is kept only so unbind can remove the click listener set on it; the
     * listeners hold the activity, so leaving them set would keep it reachable from its views.
     */
    private View tvGuanzhuBtnView;
    private View rlMyselfView;
    private View rlOtherView;
    private View rlShareView;
    private View rlVoiceSignView;
    private View releaseDynamicView;
    private View tvAccountIdView;
    private View rlBackWhiteView;
    private View tvSendLWView;
    private View tvChatView;
    private View llHeartView;

    public PersonalDetailsActivityCSSJ_ViewBinding(final PersonalDetailsActivityCSSJ target, View source) {
        // Stored for unbind; the assignments below write into the activity's fields directly.
        this.target = target;

        // Shared holder for the view found for each clickable id before it is cast and given its
        // listener.
        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.rl_white_title = Utils.findRequiredViewAsType(source, R.id.rl_white_title, "field 'rl_white_title'", RelativeLayout.class);
        target.rl_svgaLayout = Utils.findRequiredViewAsType(source, R.id.rl_svgaLayout, "field 'rl_svgaLayout'", RelativeLayout.class);
        target.heard_text = Utils.findRequiredViewAsType(source, R.id.heard_text, "field 'heard_text'", TextView.class);
        // For a view that is both a field and a click target, the view is found once, cast for the
        // field and kept in its own field for unbind.
        view = Utils.findRequiredView(source, R.id.tv_guanzhuBtn, "field 'tv_guanzhuBtn' and method 'tv_guanzhuBtn'");
        target.tv_guanzhuBtn = Utils.castView(view, R.id.tv_guanzhuBtn, "field 'tv_guanzhuBtn'", TextView.class);
        tvGuanzhuBtnView = view;
        // DebouncingOnClickListener ignores clicks that come before the previous one has been
        // re-enabled on the main thread, so a rapid double tap reaches tv_guanzhuBtn once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_guanzhuBtn();
            }
        });
        // The field name differs from the layout id here; the lookup uses R.id.head_image_mine, so
        // renaming that id in the layout means changing this line.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.head_image_mine, "field 'ivAvatar'", ShapeableImageView.class);
        target.person_xbnaer = Utils.findRequiredViewAsType(source, R.id.person_xbnaer, "field 'person_xbnaer'", XBanner.class);
        view = Utils.findRequiredView(source, R.id.rl_myself, "field 'rl_myself' and method 'rl_myself'");
        target.rl_myself = Utils.castView(view, R.id.rl_myself, "field 'rl_myself'", RelativeLayout.class);
        rlMyselfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_myself();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_other, "field 'rl_other' and method 'rl_other'");
        target.rl_other = Utils.castView(view, R.id.rl_other, "field 'rl_other'", RelativeLayout.class);
        rlOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_other();
            }
        });
        target.srView = Utils.findRequiredViewAsType(source, R.id.sr_view, "field 'srView'", SmartRefreshLayout.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.ivVip, "field 'ivVip'", ImageView.class);
        target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tvSignature, "field 'tvSignature'", TextView.class);
        target.tvJuli = Utils.findRequiredViewAsType(source, R.id.tvJuli, "field 'tvJuli'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvType'", TextView.class);
        target.botton_linyout = Utils.findRequiredViewAsType(source, R.id.botton_linyout, "field 'botton_linyout'", LinearLayout.class);
        target.clCircle = Utils.findRequiredViewAsType(source, R.id.cl_circle, "field 'clCircle'", ConstraintLayout.class);
        target.tvCircleNick = Utils.findRequiredViewAsType(source, R.id.tv_circle_nick, "field 'tvCircleNick'", TextView.class);
        target.tvCircleDynamic = Utils.findRequiredViewAsType(source, R.id.tv_circle_dynamic, "field 'tvCircleDynamic'", TextView.class);
        target.tvEnterCircle = Utils.findRequiredViewAsType(source, R.id.tv_enter_circle, "field 'tvEnterCircle'", TextView.class);
        target.ivCircleCover = Utils.findRequiredViewAsType(source, R.id.iv_circle_cover, "field 'ivCircleCover'", ImageFilterView.class);
        target.tvTimeLength = Utils.findRequiredViewAsType(source, R.id.tvTimeLength, "field 'tvTimeLength'", TextView.class);
        target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
        target.ivVoiceSign = Utils.findRequiredViewAsType(source, R.id.ivVoiceSign, "field 'ivVoiceSign'", ImageView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        // rlShare and the other views routed to onClick(View) pass the clicked view p0, so the
        // activity's single onClick branches on which view it got.
        view = Utils.findRequiredView(source, R.id.rlShare, "field 'rlShare' and method 'onClick'");
        target.rlShare = Utils.castView(view, R.id.rlShare, "field 'rlShare'", RelativeLayout.class);
        rlShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlVoiceSign, "field 'rlVoiceSign' and method 'onClick'");
        target.rlVoiceSign = Utils.castView(view, R.id.rlVoiceSign, "field 'rlVoiceSign'", RelativeLayout.class);
        rlVoiceSignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // v_head_bg is held as a plain View, so any view type at that id passes the cast.
        target.v_head_bg = Utils.findRequiredViewAsType(source, R.id.v_head_bg, "field 'v_head_bg'", View.class);
        // ivRecommend binds the id spelled iv_reommend; the id must match the layout as spelled,
        // not the field name.
        target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_reommend, "field 'ivRecommend'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.releaseDynamic, "field 'releaseDynamic' and method 'releaseDynamic'");
        target.releaseDynamic = Utils.castView(view, R.id.releaseDynamic, "field 'releaseDynamic'", TextView.class);
        releaseDynamicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.releaseDynamic();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_account_id, "field 'tvAccountId' and method 'onClick'");
        target.tvAccountId = Utils.castView(view, R.id.tv_account_id, "field 'tvAccountId'", TextView.class);
        tvAccountIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
        target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
        target.recy_biaoqian = Utils.findRequiredViewAsType(source, R.id.recy_biaoqian, "field 'recy_biaoqian'", RecyclerView.class);
        target.recy_photo = Utils.findRequiredViewAsType(source, R.id.recy_photo, "field 'recy_photo'", RecyclerView.class);
        // From here on the views have no activity field, only a click method; each view is looked
        // up just to attach the listener and kept only for unbind.
        view = Utils.findRequiredView(source, R.id.rl_back_white, "method 'rl_back_white'");
        rlBackWhiteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_back_white();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sendLW, "method 'tv_sendLW'");
        tvSendLWView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_sendLW();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_chat, "method 'tv_chat'");
        tvChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_chat();
            }
        });
        // llHeart also goes to onClick(View), the fourth view sharing that method with rlShare,
        // rlVoiceSign and tv_account_id.
        view = Utils.findRequiredView(source, R.id.llHeart, "method 'onClick'");
        llHeartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the activity's view fields and detaches every listener the constructor set.
     */
    @Override
    public void unbind() {
        // The target is read into a local and the field nulled before anything else, so a second
        // call finds null and throws instead of running again.
        PersonalDetailsActivityCSSJ target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity no longer holds its views; activity code that reads these fields
        // after unbind gets null.
        target.rl_white_title = null;
        target.rl_svgaLayout = null;
        target.heard_text = null;
        target.tv_guanzhuBtn = null;
        target.ivAvatar = null;
        target.person_xbnaer = null;
        target.rl_myself = null;
        target.rl_other = null;
        target.srView = null;
        target.ivVip = null;
        target.tvSignature = null;
        target.tvJuli = null;
        target.tvType = null;
        target.botton_linyout = null;
        target.clCircle = null;
        target.tvCircleNick = null;
        target.tvCircleDynamic = null;
        target.tvEnterCircle = null;
        target.ivCircleCover = null;
        target.tvTimeLength = null;
        target.llRecommend = null;
        target.ivVoiceSign = null;
        target.tvAge = null;
        target.ivSex = null;
        target.rlShare = null;
        target.rlVoiceSign = null;
        target.v_head_bg = null;
        target.ivRecommend = null;
        target.releaseDynamic = null;
        target.tvAccountId = null;
        target.tvDiamond = null;
        target.tvOnline = null;
        target.recy_biaoqian = null;
        target.recy_photo = null;
        // Each listener is removed before its view reference is dropped, so the views no longer
        // call back into the cleared activity.
        tvGuanzhuBtnView.setOnClickListener(null);
        tvGuanzhuBtnView = null;
        rlMyselfView.setOnClickListener(null);
        rlMyselfView = null;
        rlOtherView.setOnClickListener(null);
        rlOtherView = null;
        rlShareView.setOnClickListener(null);
        rlShareView = null;
        rlVoiceSignView.setOnClickListener(null);
        rlVoiceSignView = null;
        releaseDynamicView.setOnClickListener(null);
        releaseDynamicView = null;
        tvAccountIdView.setOnClickListener(null);
        tvAccountIdView = null;
        rlBackWhiteView.setOnClickListener(null);
        rlBackWhiteView = null;
        tvSendLWView.setOnClickListener(null);
        tvSendLWView = null;
        tvChatView.setOnClickListener(null);
        tvChatView = null;
        llHeartView.setOnClickListener(null);
        llHeartView = null;
    }
}
