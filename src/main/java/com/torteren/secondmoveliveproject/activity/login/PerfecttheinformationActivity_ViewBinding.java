/*
 * Connects PerfecttheinformationActivity's view fields to the views of an inflated layout and
 * sends taps on nine of those views to the activity's handler methods. The constructor looks up
 * each view by id and casts it to the field's type. For each clickable view it keeps the view in a
 * private field and attaches a debounced click listener, and unbind later uses those kept views to
 * detach the listeners. The constructor runs first and unbind runs once after it: a second unbind
 * throws, and the activity's view fields are null after the first.
 */
package com.torteren.secondmoveliveproject.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pita.ptap.R;

/**
 * Holds the activity only between construction and unbind; the nine View fields below exist so
 * unbind can reach every view that was given a listener.
 */
public class PerfecttheinformationActivity_ViewBinding implements Unbinder {
    private PerfecttheinformationActivity target;
    private View rlBackView;
    private View manView;
    private View womanView;
    private View imageHeardView;
    private View llManBtnView;
    private View llGirlBtnView;
    private View tvBirthdayView;
    private View tvSMView;
    private View tvQuedingView;

    public PerfecttheinformationActivity_ViewBinding(final PerfecttheinformationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the description string if the layout lacks the id, so a
        // missing view fails at bind time rather than as a later NullPointerException. rl_back's
        // id comes from the imported com.pita.ptap.R, while every other lookup in this constructor
        // uses the project's own R by its full name.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'back'");
        target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        rlBackView = view;
        // DebouncingOnClickListener forwards a tap to doClick but ignores rapid repeat taps, so a
        // quick double tap does not run back() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.gender_tip = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.gender_tip,
                "field 'gender_tip'", TextView.class);
        // Both gender icons call the same selectGender and pass the tapped view, so the handler
        // can only tell them apart by the view it receives.
        view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.man,
                "field 'man' and method 'selectGender'");
        target.man = Utils.castView(view, com.torteren.secondmoveliveproject.R.id.man, "field 'man'", ImageView.class);
        manView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectGender(p0);
            }
        });
        view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.woman,
                "field 'woman' and method 'selectGender'");
        target.woman = Utils.castView(view, com.torteren.secondmoveliveproject.R.id.woman, "field 'woman'",
                ImageView.class);
        womanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectGender(p0);
            }
        });
        // The field and its click handler share the name image_heard; the field is cast to
        // Fresco's SimpleDraweeView.
        view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.image_heard,
                "field 'image_heard' and method 'image_heard'");
        target.image_heard = Utils.castView(view, com.torteren.secondmoveliveproject.R.id.image_heard,
                "field 'image_heard'", SimpleDraweeView.class);
        imageHeardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.image_heard();
            }
        });
        // The fields bound from here to tv_girlText get no listener, so unbind only has to null
        // them.
        target.et_Name = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.et_Name,
                "field 'et_Name'", EditText.class);
        target.iv_manBtn = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.iv_manBtn,
                "field 'iv_manBtn'", ImageView.class);
        target.iv_girlBtn = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.iv_girlBtn,
                "field 'iv_girlBtn'", ImageView.class);
        target.tv_manText = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.tv_manText,
                "field 'tv_manText'", TextView.class);
        target.tv_girlText = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.tv_girlText,
                "field 'tv_girlText'", TextView.class);
        // Unlike the man and woman icons, each of the two row layouts has its own handler, and the
        // handler takes no argument.
        view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.ll_man_btn,
                "field 'll_man_btn' and method 'll_man_btn'");
        target.ll_man_btn = Utils.castView(view, com.torteren.secondmoveliveproject.R.id.ll_man_btn,
                "field 'll_man_btn'", LinearLayout.class);
        llManBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_man_btn();
            }
        });
        view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.ll_girl_btn,
                "field 'll_girl_btn' and method 'll_girl_btn'");
        target.ll_girl_btn = Utils.castView(view, com.torteren.secondmoveliveproject.R.id.ll_girl_btn,
                "field 'll_girl_btn'", LinearLayout.class);
        llGirlBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_girl_btn();
            }
        });
        view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.tv_birthday,
                "field 'tv_birthday' and method 'tv_birthday'");
        target.tv_birthday = Utils.castView(view, com.torteren.secondmoveliveproject.R.id.tv_birthday,
                "field 'tv_birthday'", TextView.class);
        tvBirthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_birthday();
            }
        });
        // The layout id is tv_sm while the field and handler are named tvSM; the description
        // strings use the Java names so an error points at the field.
        view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.tv_sm,
                "field 'tvSM' and method 'tvSM'");
        target.tvSM = Utils.castView(view, com.torteren.secondmoveliveproject.R.id.tv_sm, "field 'tvSM'",
                TextView.class);
        tvSMView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvSM();
            }
        });
        // The fields from here to rl_invite are bound without listeners; they need nothing in
        // unbind beyond being set to null.
        target.et_yaoqingma = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.et_yaoqingma,
                "field 'et_yaoqingma'", EditText.class);
        target.tv_yaoqingma = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.tv_yaoqingma,
                "field 'tv_yaoqingma'", TextView.class);
        target.etPassword = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.et_password,
                "field 'etPassword'", EditText.class);
        target.rlPassword = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.rlPassword,
                "field 'rlPassword'", RelativeLayout.class);
        target.rl_head = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.rl_head,
                "field 'rl_head'", RelativeLayout.class);
        target.tv_head_tip = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.tv_head_tip,
                "field 'tv_head_tip'", TextView.class);
        target.tv_head = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.tv_head,
                "field 'tv_head'", TextView.class);
        target.rl_name = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.rl_name,
                "field 'rl_name'", RelativeLayout.class);
        target.rl_invite = Utils.findRequiredViewAsType(source, com.torteren.secondmoveliveproject.R.id.rl_invite,
                "field 'rl_invite'", RelativeLayout.class);
        // tv_queding binds a handler but no field, so after this line its view is reachable only
        // through tvQuedingView.
        view = Utils.findRequiredView(source, com.torteren.secondmoveliveproject.R.id.tv_queding, "method 'tv_queding'");
        tvQuedingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_queding();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and clearing this.target before anything else makes any second
        // call hit the null check and throw.
        PerfecttheinformationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the activity's fields drops its references to the views, so they can go away
        // with the layout.
        target.rl_back = null;
        target.gender_tip = null;
        target.man = null;
        target.woman = null;
        target.image_heard = null;
        target.et_Name = null;
        target.iv_manBtn = null;
        target.iv_girlBtn = null;
        target.tv_manText = null;
        target.tv_girlText = null;
        target.ll_man_btn = null;
        target.ll_girl_btn = null;
        target.tv_birthday = null;
        target.tvSM = null;
        target.et_yaoqingma = null;
        target.tv_yaoqingma = null;
        target.etPassword = null;
        target.rlPassword = null;
        target.rl_head = null;
        target.tv_head_tip = null;
        target.tv_head = null;
        target.rl_name = null;
        target.rl_invite = null;

        // Detaching each listener also releases the anonymous listener's capture of the final
        // target parameter, which the views would otherwise keep reachable.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        manView.setOnClickListener(null);
        manView = null;
        womanView.setOnClickListener(null);
        womanView = null;
        imageHeardView.setOnClickListener(null);
        imageHeardView = null;
        llManBtnView.setOnClickListener(null);
        llManBtnView = null;
        llGirlBtnView.setOnClickListener(null);
        llGirlBtnView = null;
        tvBirthdayView.setOnClickListener(null);
        tvBirthdayView = null;
        tvSMView.setOnClickListener(null);
        tvSMView = null;
        tvQuedingView.setOnClickListener(null);
        tvQuedingView = null;
    }
}
