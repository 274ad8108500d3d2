/*
 * Binds the views of a MineFourFragmentCS layout to that fragment's fields and routes taps on its
 * rows to the fragment's handler methods, following Butter Knife's Unbinder contract. The
 * constructor takes the fragment and the root view. It looks up each id under that root and casts
 * it to the field's declared type. For clickable ids it attaches a debouncing click listener that
 * calls one no-argument method on the fragment. Every view that got a listener is also kept in a
 * private field of this class so unbind can detach it later, and unbind may run only once, after
 * which the fragment's bound fields and the kept views are all null.
 */
package com.torteren.secondmoveliveproject.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torteren.secondmoveliveproject.R;

public class MineFourFragmentCS_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind tells that it
   * has already run.
   */
  private MineFourFragmentCS target;

  /**
   * Kept only so unbind can remove the click listener, which holds the fragment; each of the other
   * View fields below serves the same purpose for one clickable id.
   */
  private View llAiChatSettingView;

  private View llAutoMatchView;

  private View llPrivateSettingView;

  private View llChargeSettingsView;

  private View llShowMobileView;

  private View llVipView;

  private View llEditDataView;

  private View rlGuanzhuView;

  private View rlFensiView;

  private View rlDongtaiMineView;

  private View rlRoomShoucangView;

  private View llMybeibaoView;

  private View llMeiyanView;

  private View llGuizuView;

  private View llMyWalletView;

  private View llZhuangbanShopView;

  private View llAutonyShimingView;

  private View llTaskCenterView;

  private View llVideoShimingView;

  private View llYaoqingView;

  private View llYaoqingNewView;

  private View llMyTeamView;

  private View llSettingView;

  private View llXieyiView;

  private View llSignInView;

  /**
   * source must be the root containing every id below, and each lookup is required. A missing id
   * throws at once, leaving the fields assigned and listeners attached up to that point in place,
   * and no binding object is returned.
   */
  public MineFourFragmentCS_ViewBinding(final MineFourFragmentCS target, View source) {
    this.target = target;

    // Reused for each clickable id, holding the view through the lookup, the optional cast into a
    // fragment field, the save into this class and the listener attachment.
    View view;
    // findRequiredViewAsType both finds and casts, and the quoted text only appears in the error
    // thrown when the id is absent or the view has another type; for example, head_image_mine must
    // be a SimpleDraweeView.
    target.head_image_mine = Utils.findRequiredViewAsType(source, R.id.head_image_mine, "field 'head_image_mine'", SimpleDraweeView.class);
    target.tv_nicheng = Utils.findRequiredViewAsType(source, R.id.tv_nicheng, "field 'tv_nicheng'", TextView.class);
    target.tv_usercodeid = Utils.findRequiredViewAsType(source, R.id.tv_usercodeid, "field 'tv_usercodeid'", TextView.class);
    target.tv_guanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tv_guanzhu'", TextView.class);
    target.tv_guanzhuNum = Utils.findRequiredViewAsType(source, R.id.tv_guanzhuNum, "field 'tv_guanzhuNum'", TextView.class);
    target.tv_fensiadd = Utils.findRequiredViewAsType(source, R.id.tv_fensiadd, "field 'tv_fensiadd'", TextView.class);
    target.tv_fensiNum = Utils.findRequiredViewAsType(source, R.id.tv_fensiNum, "field 'tv_fensiNum'", TextView.class);
    target.tv_dongtaiadd = Utils.findRequiredViewAsType(source, R.id.tv_dongtaiadd, "field 'tv_dongtaiadd'", TextView.class);
    target.tv_dongtai = Utils.findRequiredViewAsType(source, R.id.tv_dongtai, "field 'tv_dongtai'", TextView.class);
    target.tv_shimingrenrz = Utils.findRequiredViewAsType(source, R.id.tv_shimingrenrz, "field 'tv_shimingrenrz'", TextView.class);
    target.tv_videoRz = Utils.findRequiredViewAsType(source, R.id.tv_videoRz, "field 'tv_videoRz'", TextView.class);
    target.tv_guizudengji = Utils.findRequiredViewAsType(source, R.id.tv_guizudengji, "field 'tv_guizudengji'", TextView.class);
    target.tv_RoomSCNum = Utils.findRequiredViewAsType(source, R.id.tv_RoomSCNum, "field 'tv_RoomSCNum'", TextView.class);
    target.sex_image = Utils.findRequiredViewAsType(source, R.id.sex_image, "field 'sex_image'", ImageView.class);
    target.iv_GuiZU_image = Utils.findRequiredViewAsType(source, R.id.iv_GuiZU_image, "field 'iv_GuiZU_image'", ImageView.class);
    target.iv_headFram = Utils.findRequiredViewAsType(source, R.id.iv_headFram, "field 'iv_headFram'", ImageView.class);
    // Ids that are both a field and a click target are found once as a plain View and then cast,
    // so the same instance is stored in the fragment, saved here and given the listener; the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.llAiChatSetting, "field 'llAiChatSetting' and method 'toSetAiChat'");
    target.llAiChatSetting = Utils.castView(view, R.id.llAiChatSetting, "field 'llAiChatSetting'", LinearLayout.class);
    llAiChatSettingView = view;
    // DebouncingOnClickListener drops a click that arrives before its re-enable, posted to the
    // main thread, has run, so a fast double tap calls toSetAiChat once. The handler reaches the
    // fragment through the captured final target, which is why unbind must remove this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSetAiChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auto_match, "field 'll_auto_match' and method 'llAutoMatch'");
    target.ll_auto_match = Utils.castView(view, R.id.ll_auto_match, "field 'll_auto_match'", LinearLayout.class);
    llAutoMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llAutoMatch();
      }
    });
    view = Utils.findRequiredView(source, R.id.llPrivateSetting, "field 'llPrivateSetting' and method 'llPrivateSetting'");
    target.llPrivateSetting = Utils.castView(view, R.id.llPrivateSetting, "field 'llPrivateSetting'", LinearLayout.class);
    llPrivateSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llPrivateSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.llChargeSettings, "field 'llChargeSettings' and method 'llChargeSettings'");
    target.llChargeSettings = Utils.castView(view, R.id.llChargeSettings, "field 'llChargeSettings'", LinearLayout.class);
    llChargeSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llChargeSettings();
      }
    });
    // The layout id ll_show_mobile fills the field llShowMobile and calls ll_show_mobile, so a
    // rename on either side must update this pair together.
    view = Utils.findRequiredView(source, R.id.ll_show_mobile, "field 'llShowMobile' and method 'll_show_mobile'");
    target.llShowMobile = Utils.castView(view, R.id.ll_show_mobile, "field 'llShowMobile'", LinearLayout.class);
    llShowMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_show_mobile();
      }
    });
    // These three are display-only, so they get no listener and no saved view here, and unbind
    // just nulls them on the fragment.
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.ivVip, "field 'ivVip'", ImageView.class);
    target.ivDisturb = Utils.findRequiredViewAsType(source, R.id.iv_disturb, "field 'ivDisturb'", ImageView.class);
    target.llDisturb = Utils.findRequiredViewAsType(source, R.id.ll_disturb, "field 'llDisturb'", LinearLayout.class);
    // From here on the ids are click targets only, with no fragment field, so the View saved in
    // this class is the only reference unbind uses for them.
    view = Utils.findRequiredView(source, R.id.ll_vip, "method 'll_vip'");
    llVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_vip();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_editData, "method 'll_editData'");
    llEditDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_editData();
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
    view = Utils.findRequiredView(source, R.id.rl_RoomShoucang, "method 'rl_RoomShoucang'");
    rlRoomShoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_RoomShoucang();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mybeibao, "method 'll_mybeibao'");
    llMybeibaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_mybeibao();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meiyan, "method 'll_meiyan'");
    llMeiyanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_meiyan();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guizu, "method 'll_guizu'");
    llGuizuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_guizu();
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
    view = Utils.findRequiredView(source, R.id.ll_autony_shiming, "method 'll_autony_shiming'");
    llAutonyShimingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_autony_shiming();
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
    view = Utils.findRequiredView(source, R.id.ll_video_shiming, "method 'll_video_shiming'");
    llVideoShimingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_video_shiming();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yaoqing, "method 'll_yaoqing'");
    llYaoqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_yaoqing();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yaoqing_new, "method 'll_yaoqing_new'");
    llYaoqingNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_yaoqing_new();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myTeam, "method 'll_myTeam'");
    llMyTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_myTeam();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'll_setting'");
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xieyi, "method 'll_xieyi'");
    llXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_xieyi();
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
    MineFourFragmentCS target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call sees null and throws instead of touching the fragment
    // again.
    this.target = null;

    // Nulls every field the constructor assigned on the fragment, so the fragment no longer points
    // into the old view tree; the click-only ids have nothing to clear here.
    target.head_image_mine = null;
    target.tv_nicheng = null;
    target.tv_usercodeid = null;
    target.tv_guanzhu = null;
    target.tv_guanzhuNum = null;
    target.tv_fensiadd = null;
    target.tv_fensiNum = null;
    target.tv_dongtaiadd = null;
    target.tv_dongtai = null;
    target.tv_shimingrenrz = null;
    target.tv_videoRz = null;
    target.tv_guizudengji = null;
    target.tv_RoomSCNum = null;
    target.sex_image = null;
    target.iv_GuiZU_image = null;
    target.iv_headFram = null;
    target.llAiChatSetting = null;
    target.ll_auto_match = null;
    target.llPrivateSetting = null;
    target.llChargeSettings = null;
    target.llShowMobile = null;
    target.ivVip = null;
    target.ivDisturb = null;
    target.llDisturb = null;

    // Removing each listener drops the view's reference to the anonymous listener, and with it the
    // fragment; the saved field is then nulled so this object holds no view either. Each saved
    // view is non-null here, because the constructor either set all of them or threw.
    llAiChatSettingView.setOnClickListener(null);
    llAiChatSettingView = null;
    llAutoMatchView.setOnClickListener(null);
    llAutoMatchView = null;
    llPrivateSettingView.setOnClickListener(null);
    llPrivateSettingView = null;
    llChargeSettingsView.setOnClickListener(null);
    llChargeSettingsView = null;
    llShowMobileView.setOnClickListener(null);
    llShowMobileView = null;
    llVipView.setOnClickListener(null);
    llVipView = null;
    llEditDataView.setOnClickListener(null);
    llEditDataView = null;
    rlGuanzhuView.setOnClickListener(null);
    rlGuanzhuView = null;
    rlFensiView.setOnClickListener(null);
    rlFensiView = null;
    rlDongtaiMineView.setOnClickListener(null);
    rlDongtaiMineView = null;
    rlRoomShoucangView.setOnClickListener(null);
    rlRoomShoucangView = null;
    llMybeibaoView.setOnClickListener(null);
    llMybeibaoView = null;
    llMeiyanView.setOnClickListener(null);
    llMeiyanView = null;
    llGuizuView.setOnClickListener(null);
    llGuizuView = null;
    llMyWalletView.setOnClickListener(null);
    llMyWalletView = null;
    llZhuangbanShopView.setOnClickListener(null);
    llZhuangbanShopView = null;
    llAutonyShimingView.setOnClickListener(null);
    llAutonyShimingView = null;
    llTaskCenterView.setOnClickListener(null);
    llTaskCenterView = null;
    llVideoShimingView.setOnClickListener(null);
    llVideoShimingView = null;
    llYaoqingView.setOnClickListener(null);
    llYaoqingView = null;
    llYaoqingNewView.setOnClickListener(null);
    llYaoqingNewView = null;
    llMyTeamView.setOnClickListener(null);
    llMyTeamView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llXieyiView.setOnClickListener(null);
    llXieyiView = null;
    llSignInView.setOnClickListener(null);
    llSignInView = null;
  }
}
