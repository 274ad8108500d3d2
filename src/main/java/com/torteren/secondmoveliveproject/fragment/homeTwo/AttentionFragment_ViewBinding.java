/*
 * Binds the list, the refresh layout and the state layout of AttentionFragment by id, and unbind
 * sets them back to null.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttentionFragment_ViewBinding implements Unbinder {
    private AttentionFragment target;

    /**
     * findRequiredViewAsType fails if any of the three ids is missing from source or the view has
     * the wrong type, so all three views must be in the layout.
     */
    public AttentionFragment_ViewBinding(AttentionFragment target, View source) {
        this.target = target;

        target.recy_fujinView = Utils.findRequiredViewAsType(source, R.id.recy_fujinView, "field 'recy_fujinView'", RecyclerView.class);
        target.smartrefreshlayout_atten = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout_atten, "field 'smartrefreshlayout_atten'", SmartRefreshLayout.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    }

    @Override
    public void unbind() {
        AttentionFragment target = this.target;
        // unbind can run only once, because the first call clears target and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recy_fujinView = null;
        target.smartrefreshlayout_atten = null;
        target.stateLayout = null;
    }
}
