/*
 * Binds four views of FollowDynamicFragment by id, and unbind clears the same four fields, guarded
 * so that it can run only once.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowDynamicFragment_ViewBinding implements Unbinder {
    private FollowDynamicFragment target;

    public FollowDynamicFragment_ViewBinding(FollowDynamicFragment target, View source) {
        this.target = target;

        target.recy_hotView = Utils.findRequiredViewAsType(source, R.id.recy_hotView, "field 'recy_hotView'", RecyclerView.class);
        // The refresh layout's id comes from the com.pita.ptap.R class, not the app's own R, so
        // that resource must define smartrefreshlayout.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.pita.ptap.R.id.smartrefreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
        // Like the other lookups, this throws if rl_svgaLayout is missing or is not a
        // RelativeLayout.
        target.rlSvgaLayout = Utils.findRequiredViewAsType(source, R.id.rl_svgaLayout, "field 'rlSvgaLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FollowDynamicFragment target = this.target;
        // Clearing target first makes any later unbind call throw instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recy_hotView = null;
        target.mRefreshLayout = null;
        target.stateLayout = null;
        target.rlSvgaLayout = null;
    }
}
