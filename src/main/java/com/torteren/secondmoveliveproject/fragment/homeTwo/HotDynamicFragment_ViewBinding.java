/*
 * Binds five views of HotDynamicFragment by id, including an ImageFilterView banner, and unbind
 * nulls them all. A second unbind call throws.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HotDynamicFragment_ViewBinding implements Unbinder {
  private HotDynamicFragment target;

  public HotDynamicFragment_ViewBinding(HotDynamicFragment target, View source) {
    this.target = target;

    target.recy_hotView = Utils.findRequiredViewAsType(source, R.id.recy_hotView, "field 'recy_hotView'", RecyclerView.class);
    // This id is taken from com.pita.ptap.R, unlike the others, which come from the app's R.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.pita.ptap.R.id.smartrefreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    target.rlSvgaLayout = Utils.findRequiredViewAsType(source, R.id.rl_svgaLayout, "field 'rlSvgaLayout'", RelativeLayout.class);
    // The banner must be an ImageFilterView from the ConstraintLayout utils package, or the lookup
    // throws.
    target.iv_banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'iv_banner'", ImageFilterView.class);
  }

  @Override
  public void unbind() {
    HotDynamicFragment target = this.target;
    // target is set to null before the fields are cleared, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind every bound field, the banner included, is null, and the fragment must not
    // touch them until it binds again.
    target.recy_hotView = null;
    target.mRefreshLayout = null;
    target.stateLayout = null;
    target.rlSvgaLayout = null;
    target.iv_banner = null;
  }
}
