/*
 * Binds a MountShopFragment's views to its fields when constructed with the fragment and its root
 * view. It also wires the tv_PayBuy view so that a click calls the fragment's tv_PayBuy method
 * through a debouncing listener. unbind reverses all of this: it nulls the five view fields,
 * detaches the click listener and drops its own references.
 */
package com.torteren.secondmoveliveproject.activity.mine.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MountShopFragment_ViewBinding implements Unbinder {
  private MountShopFragment target;

  /**
   * Kept only so that unbind can remove the click listener set in the constructor.
   */
  private View payBuyView;

  public MountShopFragment_ViewBinding(final MountShopFragment target, View source) {
    this.target = target;

    target.recyview_react = Utils.findRequiredViewAsType(source, R.id.recyview_react, "field 'recyview_react'", RecyclerView.class);
    // This id is read from com.pita.ptap.R, not from the app's own R class. Like the other
    // lookups, it fails at bind time if the view is missing or has another type.
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, com.pita.ptap.R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    target.tv_zhuanshi = Utils.findRequiredViewAsType(source, R.id.tv_zhuanshi, "field 'tv_zhuanshi'", TextView.class);
    target.tv_shiyongQX = Utils.findRequiredViewAsType(source, R.id.tv_shiyongQX, "field 'tv_shiyongQX'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_PayBuy, "method 'tv_PayBuy'");
    payBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_PayBuy();
      }
    });
  }

  @Override
  public void unbind() {
    MountShopFragment target = this.target;
    // A second call finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyview_react = null;
    target.smartrefreshlayout = null;
    target.stateLayout = null;
    target.tv_zhuanshi = null;
    target.tv_shiyongQX = null;

    payBuyView.setOnClickListener(null);
    payBuyView = null;
  }
}
