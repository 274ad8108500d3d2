/*
 * Binds twenty PersonalDataFragment view fields to the views with matching ids under the source
 * view, and unbind nulls every one of them so the fragment no longer holds views. The stored
 * target reference guards unbind: it is cleared on the first call, so a second call throws.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.StateLayout;

public class PersonalDataFragment_ViewBinding implements Unbinder {
  private PersonalDataFragment target;

  public PersonalDataFragment_ViewBinding(PersonalDataFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if its id is missing or the view has another type, so the
    // fragment's layout must keep every id listed here with the matching class.
    target.recy_info = Utils.findRequiredViewAsType(source, R.id.recy_info, "field 'recy_info'", RecyclerView.class);
    target.recyc_liwu_view = Utils.findRequiredViewAsType(source, R.id.recyc_liwu_view, "field 'recyc_liwu_view'", RecyclerView.class);
    target.tv_ziliaoOne = Utils.findRequiredViewAsType(source, R.id.tv_ziliaoOne, "field 'tv_ziliaoOne'", TextView.class);
    target.tv_ziliaoTwo = Utils.findRequiredViewAsType(source, R.id.tv_ziliaoTwo, "field 'tv_ziliaoTwo'", TextView.class);
    target.tv_ziliaothree = Utils.findRequiredViewAsType(source, R.id.tv_ziliaothree, "field 'tv_ziliaothree'", TextView.class);
    target.tv_xingzuo = Utils.findRequiredViewAsType(source, R.id.tv_xingzuo, "field 'tv_xingzuo'", TextView.class);
    target.tv_shengao = Utils.findRequiredViewAsType(source, R.id.tv_shengao, "field 'tv_shengao'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tvIncome, "field 'tvIncome'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tvEducation, "field 'tvEducation'", TextView.class);
    target.tv_zhiye = Utils.findRequiredViewAsType(source, R.id.tv_zhiye, "field 'tv_zhiye'", TextView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    target.recyclerviewAuth = Utils.findRequiredViewAsType(source, R.id.recyclerviewAuth, "field 'recyclerviewAuth'", RecyclerView.class);
    target.tvCopyAccount = Utils.findRequiredViewAsType(source, R.id.tvCopyAccount, "field 'tvCopyAccount'", TextView.class);
    // Field names need not match ids: rv_photo fills rvPhoto, cl_circle fills clCircle and
    // state_layout fills stateLayout.
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.clCircle = Utils.findRequiredViewAsType(source, R.id.cl_circle, "field 'clCircle'", ConstraintLayout.class);
    target.tvCircleNick = Utils.findRequiredViewAsType(source, R.id.tv_circle_nick, "field 'tvCircleNick'", TextView.class);
    target.tvCircleDynamic = Utils.findRequiredViewAsType(source, R.id.tv_circle_dynamic, "field 'tvCircleDynamic'", TextView.class);
    target.ivCircleCover = Utils.findRequiredViewAsType(source, R.id.iv_circle_cover, "field 'ivCircleCover'", ImageFilterView.class);
  }

  @Override
  public void unbind() {
    PersonalDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the exception above.
    this.target = null;

    // After these nulls, only the fragment's stateLayout null checks keep late network callbacks
    // from touching a cleared view.
    target.recy_info = null;
    target.recyc_liwu_view = null;
    target.tv_ziliaoOne = null;
    target.tv_ziliaoTwo = null;
    target.tv_ziliaothree = null;
    target.tv_xingzuo = null;
    target.tv_shengao = null;
    target.tvAddress = null;
    target.tvAccount = null;
    target.tvIncome = null;
    target.tvEducation = null;
    target.tv_zhiye = null;
    target.stateLayout = null;
    target.recyclerviewAuth = null;
    target.tvCopyAccount = null;
    target.rvPhoto = null;
    target.clCircle = null;
    target.tvCircleNick = null;
    target.tvCircleDynamic = null;
    target.ivCircleCover = null;
  }
}
