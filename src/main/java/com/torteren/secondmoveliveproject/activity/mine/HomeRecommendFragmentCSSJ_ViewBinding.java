/*
 * Connects HomeRecommendFragmentCSSJ to its inflated layout. The constructor looks up five views
 * by id and stores them in the fragment's fields, then attaches debounced tap handlers to three
 * more views: audio and video go to onClick, and the task-center icon goes to goToDiamon. unbind
 * reverses this by nulling the fields and detaching the handlers, and it may run only once per
 * binding. The three private view references exist only so that unbind can reach the views whose
 * listeners it must clear.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.StateLayout;

public class HomeRecommendFragmentCSSJ_ViewBinding implements Unbinder {
    private HomeRecommendFragmentCSSJ target;
    private View audioView;
    private View videoView;
    private View ivTaskCenterView;

    public HomeRecommendFragmentCSSJ_ViewBinding(final HomeRecommendFragmentCSSJ target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException if the id is absent or the view has
        // another type, and the quoted field name appears in the message, so a layout mismatch
        // fails at bind time rather than on first use.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.recy_viewFans = Utils.findRequiredViewAsType(source, R.id.recy_viewFans, "field 'recy_viewFans'", RecyclerView.class);
        // The id and the field name differ here: the field smartrefreshlayout is filled from the
        // view with id smartrefreshlayout_atten.
        target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout_atten, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
        target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
        // audio and video share onClick, which tells them apart by the view's id.
        view = Utils.findRequiredView(source, R.id.audio, "method 'onClick'");
        audioView = view;
        // DebouncingOnClickListener filters taps that come in quick succession, so a double tap
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.video, "method 'onClick'");
        videoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // goToDiamon takes no argument, so this handler drops the tapped view instead of passing
        // it on.
        view = Utils.findRequiredView(source, R.id.iv_taskCenter, "method 'goToDiamon'");
        ivTaskCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToDiamon();
            }
        });
    }

    @Override
    public void unbind() {
        HomeRecommendFragmentCSSJ target = this.target;
        // The target is read into a local and the field is cleared first, so a second call throws
        // here instead of nulling already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.recy_viewFans = null;
        target.smartrefreshlayout = null;
        target.stateLayout = null;
        target.marqueeView = null;

        // Detaching the listeners drops the anonymous handlers that capture the fragment, so these
        // views no longer reach it.
        audioView.setOnClickListener(null);
        audioView = null;
        videoView.setOnClickListener(null);
        videoView = null;
        ivTaskCenterView.setOnClickListener(null);
        ivTaskCenterView = null;
    }
}
