/*
 * Binds the recycler, refresh layout and state layout fields of MyFansFragmentCSSJ to their layout
 * ids and clears them again on unbind. The constructor looks up each id in the given root view and
 * casts it, and unbind sets the fields to null and may run only once, since a second call throws
 * IllegalStateException.
 */
package com.torteren.secondmoveliveproject.activity.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFansFragmentCSSJ_ViewBinding implements Unbinder {
  private MyFansFragmentCSSJ target;

  public MyFansFragmentCSSJ_ViewBinding(MyFansFragmentCSSJ target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type.
    target.recy_fansView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recy_fansView, "field 'recy_fansView'", RecyclerView.class);
    target.smartrefreshlayout_fans = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout_fans, "field 'smartrefreshlayout_fans'", SmartRefreshLayout.class);
    target.stateLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  public void unbind() {
    MyFansFragmentCSSJ target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy_fansView = null;
    target.smartrefreshlayout_fans = null;
    target.stateLayout = null;
  }
}
