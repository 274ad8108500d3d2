/*
 * Connects AddAddressActivity's annotated fields to views in the given source view. It routes
 * clicks on the bottom card and the region row to the activity's onClick, each wrapped in a
 * DebouncingOnClickListener. The constructor looks up every view as required, and unbind releases
 * the fields and listeners. unbind may run only once, because a second call finds target null and
 * throws IllegalStateException.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;

import www.linwg.org.lib.LCardView;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  /**
   * Both clickable views are kept here so unbind can remove their listeners after the target
   * reference is cleared.
   */
  private View llBootomView;

  private View chooseCityView;

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    target.text_add = Utils.findRequiredViewAsType(source, R.id.text_add, "field 'text_add'", TextView.class);
    target.editReceiver = Utils.findRequiredViewAsType(source, R.id.edit_Receiver, "field 'editReceiver'", EditText.class);
    target.editTelphone = Utils.findRequiredViewAsType(source, R.id.edit_telphone, "field 'editTelphone'", EditText.class);
    target.edit_address = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'edit_address'", TextView.class);
    target.editIndoaddress = Utils.findRequiredViewAsType(source, R.id.edit_indoaddress, "field 'editIndoaddress'", EditText.class);
    View view;
    // ll_bootom is both a field and a click target, so one lookup serves both, and castView checks
    // that it is an LCardView.
    view = Utils.findRequiredView(source, R.id.ll_bootom, "field 'llBootom' and method 'onClick'");
    target.llBootom = Utils.castView(view, R.id.ll_bootom, "field 'llBootom'", LCardView.class);
    llBootomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // choose_city has no field; its view is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.choose_city, "method 'onClick'");
    chooseCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_add = null;
    target.editReceiver = null;
    target.editTelphone = null;
    target.edit_address = null;
    target.editIndoaddress = null;
    target.llBootom = null;
    target.checkbox = null;

    llBootomView.setOnClickListener(null);
    llBootomView = null;
    chooseCityView.setOnClickListener(null);
    chooseCityView = null;
  }
}
