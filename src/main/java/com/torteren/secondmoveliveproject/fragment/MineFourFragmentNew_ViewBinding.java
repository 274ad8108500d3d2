/*
 * Connects the views of a MineFourFragmentNew layout to the fragment's fields and sends taps on
 * eleven ids to its handler methods, following Butter Knife's Unbinder contract. The constructor
 * first fills the display fields, including two RecyclerViews, a ConstraintLayout group and a
 * SmartRefreshLayout. It then finds each click target, saves it here and gives it a debouncing
 * listener that calls the fragment. unbind reverses this once: it clears the fragment's fields,
 * then removes and forgets each listener.
 */
package com.torteren.secondmoveliveproject.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.torteren.secondmoveliveproject.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFourFragmentNew_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which relies on null to reject a second call.
   */
  private MineFourFragmentNew target;

  /**
   * Saved views exist only for the click targets; none of them is also a fragment field, so these
   * are the only references unbind has to them.
   */
  private View llVipView;

  private View ivMoreInfoView;

  private View rlGuanzhuView;

  private View rlFensiView;

  private View rlDongtaiMineView;

  private View llMyWalletView;

  private View llZhuangbanShopView;

  private View ivReleaseDynamicView;

  private View llTaskCenterView;

  private View ivSetView;

  private View llSignInView;

  /**
   * Every lookup is required. A missing id or a view of another class throws IllegalStateException
   * during construction, with the quoted description in the message, and no binding is returned.
   */
  public MineFourFragmentNew_ViewBinding(final MineFourFragmentNew target, View source) {
    this.target = target;

    // The class passed must match the layout; here head_image_mine is expected to be a
    // ShapeableImageView.
    target.head_image_mine = Utils.findRequiredViewAsType(source, R.id.head_image_mine, "field 'head_image_mine'", ShapeableImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tv_nicheng = Utils.findRequiredViewAsType(source, R.id.tv_nicheng, "field 'tv_nicheng'", TextView.class);
    target.tv_usercodeid = Utils.findRequiredViewAsType(source, R.id.tv_usercodeid, "field 'tv_usercodeid'", TextView.class);
    target.tv_guanzhuNum = Utils.findRequiredViewAsType(source, R.id.tv_guanzhuNum, "field 'tv_guanzhuNum'", TextView.class);
    target.tv_fensiadd = Utils.findRequiredViewAsType(source, R.id.tv_fensiadd, "field 'tv_fensiadd'", TextView.class);
    target.tv_fensiNum = Utils.findRequiredViewAsType(source, R.id.tv_fensiNum, "field 'tv_fensiNum'", TextView.class);
    target.tv_dongtaiadd = Utils.findRequiredViewAsType(source, R.id.tv_dongtaiadd, "field 'tv_dongtaiadd'", TextView.class);
    target.tv_dongtai = Utils.findRequiredViewAsType(source, R.id.tv_dongtai, "field 'tv_dongtai'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.sex_image = Utils.findRequiredViewAsType(source, R.id.sex_image, "field 'sex_image'", ImageView.class);
    target.iv_GuiZU_image = Utils.findRequiredViewAsType(source, R.id.iv_GuiZU_image, "field 'iv_GuiZU_image'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.ivVip, "field 'ivVip'", ImageView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.clCircle = Utils.findRequiredViewAsType(source, R.id.cl_circle, "field 'clCircle'", ConstraintLayout.class);
    target.ivCircleCover = Utils.findRequiredViewAsType(source, R.id.iv_circle_cover, "field 'ivCircleCover'", ImageFilterView.class);
    target.tvCircleNick = Utils.findRequiredViewAsType(source, R.id.tv_circle_nick, "field 'tvCircleNick'", TextView.class);
    // The field tvCirclePost reads the id tv_circle_dynamic, so when changing the layout, search
    // by id rather than by field name.
    target.tvCirclePost = Utils.findRequiredViewAsType(source, R.id.tv_circle_dynamic, "field 'tvCirclePost'", TextView.class);
    target.tvEnterCircle = Utils.findRequiredViewAsType(source, R.id.tv_enter_circle, "field 'tvEnterCircle'", TextView.class);
    target.srView = Utils.findRequiredViewAsType(source, R.id.sr_view, "field 'srView'", SmartRefreshLayout.class);
    // Declared after the display fields because only the listener blocks below use it, one lookup
    // at a time.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_vip, "method 'll_vip'");
    llVipView = view;
    // The debouncing listener ignores a tap that arrives before its posted re-enable runs, so
    // repeated quick taps call ll_vip once. The listener holds the fragment through the final
    // target parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_vip();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_info, "method 'iv_more_info'");
    ivMoreInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_more_info();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_guanzhu, "method 'rl_guanzhu'");
    rlGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_guanzhu();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fensi, "method 'rl_fensi'");
    rlFensiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_fensi();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dongtaiMine, "method 'rl_dongtaiMine'");
    rlDongtaiMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_dongtaiMine();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myWallet, "method 'll_myWallet'");
    llMyWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_myWallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhuangbanShop, "method 'll_zhuangbanShop'");
    llZhuangbanShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_zhuangbanShop();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_release_dynamic, "method 'iv_release_dynamic'");
    ivReleaseDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_release_dynamic();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_taskCenter, "method 'll_taskCenter'");
    llTaskCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_taskCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set, "method 'iv_set'");
    ivSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_set();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_signIn, "method 'll_signIn'");
    llSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_signIn();
      }
    });
  }

  @Override
  public void unbind() {
    MineFourFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_image_mine = null;
    target.ivCover = null;
    target.tv_nicheng = null;
    target.tv_usercodeid = null;
    target.tv_guanzhuNum = null;
    target.tv_fensiadd = null;
    target.tv_fensiNum = null;
    target.tv_dongtaiadd = null;
    target.tv_dongtai = null;
    target.tvAge = null;
    target.sex_image = null;
    target.iv_GuiZU_image = null;
    target.ivVip = null;
    target.ivType = null;
    target.tvSign = null;
    target.rvLabel = null;
    target.rvPhoto = null;
    target.clCircle = null;
    target.ivCircleCover = null;
    target.tvCircleNick = null;
    target.tvCirclePost = null;
    target.tvEnterCircle = null;
    target.srView = null;

    // Each listener is removed before its saved view is dropped, because the listener is what ties
    // the view back to the fragment.
    llVipView.setOnClickListener(null);
    llVipView = null;
    ivMoreInfoView.setOnClickListener(null);
    ivMoreInfoView = null;
    rlGuanzhuView.setOnClickListener(null);
    rlGuanzhuView = null;
    rlFensiView.setOnClickListener(null);
    rlFensiView = null;
    rlDongtaiMineView.setOnClickListener(null);
    rlDongtaiMineView = null;
    llMyWalletView.setOnClickListener(null);
    llMyWalletView = null;
    llZhuangbanShopView.setOnClickListener(null);
    llZhuangbanShopView = null;
    ivReleaseDynamicView.setOnClickListener(null);
    ivReleaseDynamicView = null;
    llTaskCenterView.setOnClickListener(null);
    llTaskCenterView = null;
    ivSetView.setOnClickListener(null);
    ivSetView = null;
    llSignInView.setOnClickListener(null);
    llSignInView = null;
  }
}
