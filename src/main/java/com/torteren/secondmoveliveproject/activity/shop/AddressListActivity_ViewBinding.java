/*
 * Connects AddressListActivity's annotated fields to views in the source view. Clicks on the
 * bottom card reach the activity's onClick through a DebouncingOnClickListener. unbind clears
 * those fields and removes the card's listener, and it throws IllegalStateException if the
 * bindings were already cleared.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;

import www.linwg.org.lib.LCardView;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  private View llBootomView;

  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    target.recyAddress = Utils.findRequiredViewAsType(source, R.id.recy_address, "field 'recyAddress'", RecyclerView.class);
    target.textAdd = Utils.findRequiredViewAsType(source, R.id.text_add, "field 'textAdd'", TextView.class);
    View view;
    // The bottom card is looked up once, cast to LCardView for the field, and kept in llBootomView
    // so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_bootom, "field 'llBootom' and method 'onClick'");
    target.llBootom = Utils.castView(view, R.id.ll_bootom, "field 'llBootom'", LCardView.class);
    llBootomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
    target.noDataContainer = Utils.findRequiredViewAsType(source, R.id.no_data_container, "field 'noDataContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyAddress = null;
    target.textAdd = null;
    target.llBootom = null;
    target.noData = null;
    target.noDataContainer = null;

    llBootomView.setOnClickListener(null);
    llBootomView = null;
  }
}
