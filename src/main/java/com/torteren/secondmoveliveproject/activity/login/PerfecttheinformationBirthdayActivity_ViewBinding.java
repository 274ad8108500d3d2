/*
 * Binds PerfecttheinformationBirthdayActivity's three pickers, tip text, back row and birthday
 * text to their views. It sends debounced taps on rl_back, tv_birthday and tv_queding to back,
 * tv_birthday and upWanShanData. The click views are kept so unbind can detach their listeners
 * later, and unbind may run only once.
 */
package com.torteren.secondmoveliveproject.activity.login;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;

public class PerfecttheinformationBirthdayActivity_ViewBinding implements Unbinder {
    private PerfecttheinformationBirthdayActivity target;
    private View rlBackView;
    private View tvBirthdayView;
    private View tvQuedingView;

    public PerfecttheinformationBirthdayActivity_ViewBinding(final PerfecttheinformationBirthdayActivity target, View source) {
        this.target = target;

        View view;
        target.yearPicker = Utils.findRequiredViewAsType(source, R.id.yearPicker, "field 'yearPicker'", NumberPicker.class);
        target.monthPicker = Utils.findRequiredViewAsType(source, R.id.monthPicker, "field 'monthPicker'", NumberPicker.class);
        target.dayPicker = Utils.findRequiredViewAsType(source, R.id.dayPicker, "field 'dayPicker'", NumberPicker.class);
        // rl_back's id comes from com.pita.ptap.R, matching the activity's annotation, while every
        // other lookup here uses this package's R.
        view = Utils.findRequiredView(source, com.pita.ptap.R.id.rl_back, "field 'rl_back' and method 'back'");
        target.rl_back = Utils.castView(view, com.pita.ptap.R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.birthday_tip = Utils.findRequiredViewAsType(source, R.id.birthday_tip, "field 'birthday_tip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday' and method 'tv_birthday'");
        target.tv_birthday = Utils.castView(view, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
        tvBirthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_birthday();
            }
        });
        // tv_queding gets a listener but no field, and its tap calls upWanShanData rather than a
        // method named after the id.
        view = Utils.findRequiredView(source, R.id.tv_queding, "method 'upWanShanData'");
        tvQuedingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.upWanShanData();
            }
        });
    }

    @Override
    public void unbind() {
        PerfecttheinformationBirthdayActivity target = this.target;
        // this.target is cleared right after this check, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.yearPicker = null;
        target.monthPicker = null;
        target.dayPicker = null;
        target.rl_back = null;
        target.birthday_tip = null;
        target.tv_birthday = null;

        // Removing the listeners releases the captured target, which the views would otherwise
        // keep reachable after the fields are nulled.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        tvBirthdayView.setOnClickListener(null);
        tvBirthdayView = null;
        tvQuedingView.setOnClickListener(null);
        tvQuedingView = null;
    }
}
