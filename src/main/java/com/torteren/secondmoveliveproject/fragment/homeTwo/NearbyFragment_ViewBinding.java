/*
 * Attaches NearbyFragment's list, pull-to-refresh and state layout fields to the views with
 * matching ids under the given root view, and clears them again in unbind. The stored fragment
 * reference also guards unbind: it is nulled on the first call, so a second call throws instead of
 * repeating.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NearbyFragment_ViewBinding implements Unbinder {
  private NearbyFragment fragment;

  public NearbyFragment_ViewBinding(NearbyFragment fragment, View view) {
    this.fragment = fragment;
    // Each lookup fails at bind time if the id is missing or the view has another type, so the
    // layout must keep these ids and classes.
    fragment.recy_fujinView = Utils.findRequiredViewAsType(view, R.id.recy_fujinView, "field 'recy_fujinView'", RecyclerView.class);
    fragment.smartrefreshlayout_nearby = Utils.findRequiredViewAsType(view, R.id.smartrefreshlayout_nearby, "field 'smartrefreshlayout_nearby'", SmartRefreshLayout.class);
    fragment.stateLayout = Utils.findRequiredViewAsType(view, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  public void unbind() {
    NearbyFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.recy_fujinView = null;
    fragment.smartrefreshlayout_nearby = null;
    fragment.stateLayout = null;
  }
}
