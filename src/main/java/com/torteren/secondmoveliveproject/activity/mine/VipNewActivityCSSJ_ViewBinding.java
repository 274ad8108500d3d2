/*
 * Connects VipNewActivityCSSJ to its layout. The constructor fills twelve view fields and sends
 * the taps of eight views to the single onClick: tvOpen, rl_back and six views found by numeric
 * id. onClick must therefore tell the taps apart by the view's id. Every handler is debounced, so
 * rapid repeated taps are filtered before they reach the activity. unbind nulls the twelve fields
 * and detaches all eight handlers, and it may run only once.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.secondmoveliveproject.R;

/**
 * Binds the views of the VIP page to VipNewActivityCSSJ and sends the taps of its eight click ids to onClick.
 */
public class VipNewActivityCSSJ_ViewBinding implements Unbinder {
    private VipNewActivityCSSJ target;
    private View rlBackView;
    private View tvOpenView;
    /** The six views bound by number in @OnClick (2131299018..2131299023, pinned in public.xml). */
    private View[] rawViews = new View[6];

    public VipNewActivityCSSJ_ViewBinding(final VipNewActivityCSSJ target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException with the quoted description if the id
        // is missing from the layout or the view has a different type.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", RoundedImageView.class);
        target.llNick = Utils.findRequiredViewAsType(source, R.id.llNick, "field 'llNick'", LinearLayout.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
        target.recyclerPrice = Utils.findRequiredViewAsType(source, R.id.recyclerPrice, "field 'recyclerPrice'", RecyclerView.class);
        target.vipLogo = Utils.findRequiredViewAsType(source, R.id.vipLogo, "field 'vipLogo'", ImageView.class);
        target.tvVipStatus = Utils.findRequiredViewAsType(source, R.id.tvVipStatus, "field 'tvVipStatus'", TextView.class);
        target.tvVip4 = Utils.findRequiredViewAsType(source, R.id.tvVip4, "field 'tvVip4'", TextView.class);
        target.tvVip5 = Utils.findRequiredViewAsType(source, R.id.tvVip5, "field 'tvVip5'", TextView.class);
        target.tvVip6 = Utils.findRequiredViewAsType(source, R.id.tvVip6, "field 'tvVip6'", TextView.class);
        target.tvAccept = Utils.findRequiredViewAsType(source, R.id.tv_accept, "field 'tvAccept'", TextView.class);
        // This binding fills chckBox as a field only and attaches no handler to it.
        target.chckBox = Utils.findRequiredViewAsType(source, R.id.chckBox, "field 'chckBox'", CheckBox.class);
        // tvOpen is both a field and a click source. The view is looked up once, cast for the
        // field, and kept in tvOpenView so that unbind can detach its handler.
        view = Utils.findRequiredView(source, R.id.tvOpen, "field 'tvOpen' and method 'onClick'");
        target.tvOpen = Utils.castView(view, R.id.tvOpen, "field 'tvOpen'", TextView.class);
        tvOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // With i running from 0 to 5, the ids are consecutive: 2131299018, 2131299019, and so on
        // up to 2131299023. Every one of them must exist in the layout, or binding fails.
        for (int i = 0; i < rawViews.length; i++) {
            view = Utils.findRequiredView(source, 2131299018 + i, "method 'onClick'");
            rawViews[i] = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before anything else, so a
        // repeated unbind throws instead of working on nulled state.
        VipNewActivityCSSJ target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivHead = null;
        target.llNick = null;
        target.tvNickName = null;
        target.recyclerPrice = null;
        target.vipLogo = null;
        target.tvVipStatus = null;
        target.tvVip4 = null;
        target.tvVip5 = null;
        target.tvVip6 = null;
        target.tvAccept = null;
        target.chckBox = null;
        target.tvOpen = null;

        // Removing the listeners releases the anonymous handlers, which capture the activity.
        tvOpenView.setOnClickListener(null);
        tvOpenView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        // This loop clears the same six slots that the constructor filled, in the same order.
        for (int i = 0; i < rawViews.length; i++) {
            rawViews[i].setOnClickListener(null);
            rawViews[i] = null;
        }
    }
}
