/*
 * Binds the three views of AttentionFragmentCSSJ by id and clears them again on unbind, using
 * ButterKnife's Unbinder contract.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttentionFragmentCSSJ_ViewBinding implements Unbinder {
    private AttentionFragmentCSSJ target;

    /**
     * Each lookup throws if the id is missing from source or the view has another type, so the
     * layout must contain all three views.
     */
    public AttentionFragmentCSSJ_ViewBinding(AttentionFragmentCSSJ target, View source) {
        this.target = target;

        target.recy_fujinView = Utils.findRequiredViewAsType(source, R.id.recy_fujinView, "field 'recy_fujinView'", RecyclerView.class);
        target.smartrefreshlayout_atten = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout_atten, "field 'smartrefreshlayout_atten'", SmartRefreshLayout.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    }

    @Override
    public void unbind() {
        AttentionFragmentCSSJ target = this.target;
        // A second unbind call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind these fields are null, so callbacks that still run can only use them behind
        // null checks.
        target.recy_fujinView = null;
        target.smartrefreshlayout_atten = null;
        target.stateLayout = null;
    }
}
