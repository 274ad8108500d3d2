/*
 * Binds six view fields of CommodityListFragment to views found by id inside a root view, and
 * clears them again on unbind. The constructor needs the fragment's view to exist already. Each
 * lookup throws an exception naming the field if the id is missing or the view has the wrong type.
 * unbind works only once: a second call throws because target is already null.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.R;

/**
 * Connects CommodityListFragment's fields to the views in source. unbind() clears them again.
 */
public class CommodityListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so it also marks whether the bindings are still live.
   */
  private CommodityListFragment target;

  public CommodityListFragment_ViewBinding(CommodityListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
    target.noDataContainer = Utils.findRequiredViewAsType(source, R.id.no_data_container, "field 'noDataContainer'", FrameLayout.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btnReload'", TextView.class);
    target.loadFailure = Utils.findRequiredViewAsType(source, R.id.load_failure, "field 'loadFailure'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommodityListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared. A later unbind then hits the guard
    // above and does not reach a fragment it has already let go.
    this.target = null;

    // Nulling the fields lets the views be released while the fragment object outlives its view.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.noData = null;
    target.noDataContainer = null;
    target.btnReload = null;
    target.loadFailure = null;
  }
}
