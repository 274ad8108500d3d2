/*
 * Connects the rank page's layout views to the fields of a RankFragmentCSSJ and later disconnects
 * them. The constructor looks up each view by id in the given root and assigns it to the matching
 * field of the target. unbind nulls those same fields and drops the target, so each binding can be
 * unbound once; a second call throws. The constructor needs the inflated layout, because every
 * lookup is required.
 */
package com.torteren.secondmoveliveproject.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.StateLayout;

/**
 * Binds the rank page's list, state view, own-rank line and the three header slots to the
 * fragment's fields. The page has no bound click methods; unbind() only clears the fields.
 */
public class RankFragmentCSSJ_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as already
   * cleared.
   */
  private RankFragmentCSSJ target;

  /**
   * Each findRequiredViewAsType call fails when its id is missing from source or the view has a
   * different type, and the quoted field name goes into that failure's message. So every id below
   * must exist in the layout with the listed type.
   */
  public RankFragmentCSSJ_ViewBinding(RankFragmentCSSJ target, View source) {
    this.target = target;

    // Field and id names need not match: recy_viewFans is found by R.id.recy_people.
    target.recy_viewFans = Utils.findRequiredViewAsType(source, R.id.recy_people, "field 'recy_viewFans'", RecyclerView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    target.text_value = Utils.findRequiredViewAsType(source, R.id.text_value, "field 'text_value'", TextView.class);
    target.head_image_fujin = Utils.findRequiredViewAsType(source, R.id.head_image_fujin, "field 'head_image_fujin'", RoundedImageView.class);
    target.tv_qianming = Utils.findRequiredViewAsType(source, R.id.tv_qianming, "field 'tv_qianming'", TextView.class);
    target.tv_name_fj = Utils.findRequiredViewAsType(source, R.id.tv_name_fj, "field 'tv_name_fj'", TextView.class);
    // The three header slots are bound in parallel groups with one field per part. Slot 1 pairs
    // with ids ending in 1 and with tv_Quantity_first, slot 2 with 2 and second, and slot 3 with 3
    // and third.
    target.llRank1 = Utils.findRequiredViewAsType(source, R.id.ll_rank1, "field 'llRank1'", LinearLayout.class);
    target.llRank2 = Utils.findRequiredViewAsType(source, R.id.ll_rank2, "field 'llRank2'", LinearLayout.class);
    target.llRank3 = Utils.findRequiredViewAsType(source, R.id.ll_rank3, "field 'llRank3'", LinearLayout.class);
    target.userName1 = Utils.findRequiredViewAsType(source, R.id.user_name1, "field 'userName1'", TextView.class);
    target.userName2 = Utils.findRequiredViewAsType(source, R.id.user_name2, "field 'userName2'", TextView.class);
    target.userName3 = Utils.findRequiredViewAsType(source, R.id.user_name3, "field 'userName3'", TextView.class);
    target.tvQuantityFirst = Utils.findRequiredViewAsType(source, R.id.tv_Quantity_first, "field 'tvQuantityFirst'", TextView.class);
    target.tvQuantitySecond = Utils.findRequiredViewAsType(source, R.id.tv_Quantity_second, "field 'tvQuantitySecond'", TextView.class);
    target.tvQuantityThird = Utils.findRequiredViewAsType(source, R.id.tv_Quantity_third, "field 'tvQuantityThird'", TextView.class);
    target.userAvatar1 = Utils.findRequiredViewAsType(source, R.id.user_avatar1, "field 'userAvatar1'", RoundedImageView.class);
    target.userAvatar2 = Utils.findRequiredViewAsType(source, R.id.user_avatar2, "field 'userAvatar2'", RoundedImageView.class);
    target.userAvatar3 = Utils.findRequiredViewAsType(source, R.id.user_avatar3, "field 'userAvatar3'", RoundedImageView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.id_rank1 = Utils.findRequiredViewAsType(source, R.id.id_rank1, "field 'id_rank1'", TextView.class);
    target.id_rank2 = Utils.findRequiredViewAsType(source, R.id.id_rank2, "field 'id_rank2'", TextView.class);
    target.id_rank3 = Utils.findRequiredViewAsType(source, R.id.id_rank3, "field 'id_rank3'", TextView.class);
    target.reBack1 = Utils.findRequiredViewAsType(source, R.id.re_back_1, "field 'reBack1'", RelativeLayout.class);
    target.reBack2 = Utils.findRequiredViewAsType(source, R.id.re_back_2, "field 'reBack2'", RelativeLayout.class);
    target.reBack3 = Utils.findRequiredViewAsType(source, R.id.re_back_3, "field 'reBack3'", RelativeLayout.class);
    target.imaCrown1 = Utils.findRequiredViewAsType(source, R.id.ima_crown_1, "field 'imaCrown1'", ImageView.class);
    target.imaCrown2 = Utils.findRequiredViewAsType(source, R.id.ima_crown_2, "field 'imaCrown2'", ImageView.class);
    target.imaCrown3 = Utils.findRequiredViewAsType(source, R.id.ima_crown_3, "field 'imaCrown3'", ImageView.class);
    target.llRem = Utils.findRequiredViewAsType(source, R.id.ll_rem, "field 'llRem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before any view field is nulled, so a
    // second call finds null and throws IllegalStateException.
    RankFragmentCSSJ target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so a field added to one list must
    // also be added to the other.
    target.recy_viewFans = null;
    target.stateLayout = null;
    target.text_value = null;
    target.head_image_fujin = null;
    target.tv_qianming = null;
    target.tv_name_fj = null;
    target.llRank1 = null;
    target.llRank2 = null;
    target.llRank3 = null;
    target.userName1 = null;
    target.userName2 = null;
    target.userName3 = null;
    target.tvQuantityFirst = null;
    target.tvQuantitySecond = null;
    target.tvQuantityThird = null;
    target.userAvatar1 = null;
    target.userAvatar2 = null;
    target.userAvatar3 = null;
    target.tv_num = null;
    target.id_rank1 = null;
    target.id_rank2 = null;
    target.id_rank3 = null;
    target.reBack1 = null;
    target.reBack2 = null;
    target.reBack3 = null;
    target.imaCrown1 = null;
    target.imaCrown2 = null;
    target.imaCrown3 = null;
    target.llRem = null;
  }
}
