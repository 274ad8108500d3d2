/*
 * Shows the signed-in user's own profile on the Mine tab and opens the user's screens from its
 * entries. Each onResume calls the static loadUserInfo, which fetches the profile, saves the raw
 * answer through UserInfoManager and passes its data object to showUserInfo. showUserInfo loads
 * the avatar and calls the static showCounts for the fields both Mine pages share. Because both
 * statics are package-private and take their views or callbacks as arguments, MineFourFragmentNew
 * reuses the same request and the same field rules with its own views. The @OnClick methods only
 * start activities.
 */
package com.torteren.secondmoveliveproject.fragment;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.function.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.TaskCenterActivity;
import com.torteren.secondmoveliveproject.activity.home.WebViewActivity;
import com.torteren.secondmoveliveproject.activity.mine.EditDataActivity;
import com.torteren.secondmoveliveproject.activity.mine.FansAndFollowActivity;
import com.torteren.secondmoveliveproject.activity.mine.MinePersonalActivity;
import com.torteren.secondmoveliveproject.activity.mine.MountShopActivity;
import com.torteren.secondmoveliveproject.activity.mine.VipNewActivityCSSJ;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.utils.ImageLoader2;
import com.torteren.secondmoveliveproject.utils.NetworkUtils;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.utils.UserInfoManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "我的" (Mine) tab of the main screen: the signed-in user's profile from the server (avatar,
 * nick, ID, follow / fans / dynamic counts, VIP) and the entries to the user's own screens.
 */
public class MineFourFragmentCS extends BaseFragment {
    /**
     * Of the bound views, showUserInfo fills the avatar, nick, ID, follow, fans and dynamic count
     * texts, the sex image and the VIP icon.
     */
    @BindView(R.id.head_image_mine)
    SimpleDraweeView head_image_mine;
    @BindView(R.id.tv_nicheng)
    TextView tv_nicheng;
    @BindView(R.id.tv_usercodeid)
    TextView tv_usercodeid;
    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;
    @BindView(R.id.tv_guanzhuNum)
    TextView tv_guanzhuNum;
    @BindView(R.id.tv_fensiadd)
    TextView tv_fensiadd;
    @BindView(R.id.tv_fensiNum)
    TextView tv_fensiNum;
    @BindView(R.id.tv_dongtaiadd)
    TextView tv_dongtaiadd;
    @BindView(R.id.tv_dongtai)
    TextView tv_dongtai;
    @BindView(R.id.tv_shimingrenrz)
    TextView tv_shimingrenrz;
    @BindView(R.id.tv_videoRz)
    TextView tv_videoRz;
    @BindView(R.id.tv_guizudengji)
    TextView tv_guizudengji;
    @BindView(R.id.tv_RoomSCNum)
    TextView tv_RoomSCNum;
    @BindView(R.id.sex_image)
    ImageView sex_image;
    @BindView(R.id.iv_GuiZU_image)
    ImageView iv_GuiZU_image;
    @BindView(R.id.iv_headFram)
    ImageView iv_headFram;
    @BindView(R.id.llAiChatSetting)
    LinearLayout llAiChatSetting;
    @BindView(R.id.ll_auto_match)
    LinearLayout ll_auto_match;
    @BindView(R.id.llPrivateSetting)
    LinearLayout llPrivateSetting;
    @BindView(R.id.llChargeSettings)
    LinearLayout llChargeSettings;
    @BindView(R.id.ll_show_mobile)
    LinearLayout llShowMobile;
    @BindView(R.id.ivVip)
    ImageView ivVip;
    @BindView(R.id.iv_disturb)
    ImageView ivDisturb;
    @BindView(R.id.ll_disturb)
    LinearLayout llDisturb;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_four_cs;
    }

    @Override
    public void initView() {
    }

    /** Reloaded each time the tab shows, so counts changed elsewhere are current. */
    @Override
    public void onResume() {
        super.onResume();
        loadUserInfo();
    }

    private void loadUserInfo() {
        // The done step is empty because this page has no refresh gesture to end.
        loadUserInfo(this, this::showUserInfo, () -> {
        });
    }

    /**
     * Asks for the own profile (both Mine pages): show gets its data, a 1001 answer signs out, any
     * other code shows the server's message; done runs after any answer while the view is there.
     */
    static void loadUserInfo(Fragment fragment, Consumer<JSONObject> show, Runnable done) {
        EasyHttp.post(BaseNetWorkAllApi.APP_getUserInfo).accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                // An answer that arrives after the view is gone is dropped entirely, so neither
                // done nor show touches views that no longer exist.
                if (fragment.getView() == null) {
                    return;
                }
                // done runs before parsing, so the caller's refresh gesture ends even when the
                // answer cannot be read or carries an error code.
                done.run();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // On code 0 the whole raw answer, not only its data object, is saved before
                    // the data is shown.
                    if (jsonObject.getInt("code") == 0) {
                        UserInfoManager.UserManager.saveUserInfo(fragment.getActivity(), json);
                        show.accept(jsonObject.getJSONObject("data"));
                    } else if (jsonObject.getInt("code") == 1001) {
                        BaseActivity.logout(fragment.getActivity());
                    } else {
                        ToastUtils.showToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                // On a network failure no message is shown, but done still runs while the view
                // exists, so a pending refresh ends.
                if (fragment.getView() != null) {
                    done.run();
                }
            }
        });
    }

    private void showUserInfo(JSONObject data) {
        // Only the avatar is loaded here, through ImageLoader2; the other fields go through
        // showCounts.
        ImageLoader2.loadImage(getActivity(), data.optString("pic"), head_image_mine);
        showCounts(data, tv_nicheng, tv_usercodeid, tv_guanzhuNum, tv_fensiNum, tv_dongtai, sex_image, ivVip);
    }

    /** What both Mine pages show of the own profile: nick, ID, the three counts, sex and VIP. */
    static void showCounts(JSONObject data, TextView nick, TextView id, TextView follows, TextView fans, TextView posts,
                           ImageView sex, ImageView vip) {
        nick.setText(data.optString("nick"));
        // The server's usercode is shown after an "ID: " prefix.
        id.setText("ID: " + data.optString("usercode"));
        // A missing count shows as "0". The keys guanzhu, fansnumall and dongtaiall fill follows,
        // fans and posts in that order.
        follows.setText(data.optString("guanzhu", "0"));
        fans.setText(data.optString("fansnumall", "0"));
        posts.setText(data.optString("dongtaiall", "0"));
        // sex 1 picks the man icon and 2 the girl icon. Any other value, including a missing key
        // (for which optInt gives 0), picks the default icon.
        int sexValue = data.optInt("sex");
        sex.setImageResource(sexValue == 1 ? R.drawable.man_icon : sexValue == 2 ? R.drawable.girl_icon : R.drawable.sex_icon_moren);
        // A missing vipMap counts as isVip 0 before NetworkUtils.setVipIcon picks the icon.
        JSONObject vipMap = data.optJSONObject("vipMap");
        NetworkUtils.setVipIcon(vipMap == null ? 0 : vipMap.optInt("isVip"), vip);
    }

    @OnClick(R.id.ll_vip)
    void ll_vip() {
        startActivity(new Intent(getActivity(), VipNewActivityCSSJ.class));
    }

    @OnClick(R.id.ll_editData)
    void ll_editData() {
        startActivity(new Intent(getActivity(), EditDataActivity.class));
    }

    /** My follows. */
    @OnClick(R.id.rl_guanzhu)
    void rl_guanzhu() {
        // The follows and fans entries open the same FansAndFollowActivity; only the "index" extra
        // differs, FOLLOWS here and FANS below.
        startActivity(new Intent(getActivity(), FansAndFollowActivity.class).putExtra("index", FansAndFollowActivity.FOLLOWS));
    }

    /** My fans. */
    @OnClick(R.id.rl_fensi)
    void rl_fensi() {
        startActivity(new Intent(getActivity(), FansAndFollowActivity.class).putExtra("index", FansAndFollowActivity.FANS));
    }

    /** My own page (MineFourFragmentNew): my profile with my dynamics. */
    @OnClick(R.id.rl_dongtaiMine)
    void rl_dongtaiMine() {
        startActivity(new Intent(getActivity(), MinePersonalActivity.class));
    }

    @OnClick(R.id.ll_zhuangbanShop)
    void ll_zhuangbanShop() {
        startActivity(new Intent(getActivity(), MountShopActivity.class));
    }

    @OnClick(R.id.ll_taskCenter)
    void ll_taskCenter() {
        startActivity(new Intent(getActivity(), TaskCenterActivity.class));
    }

    @OnClick(R.id.ll_xieyi)
    void ll_xieyi() {
        // The user agreement opens in the in-app web view, with its address and page title passed
        // as the "url" and "title" extras.
        startActivity(new Intent(getActivity(), WebViewActivity.class)
                .putExtra("url", BaseNetWorkAllApi.HTML_USER_AGREEMENT)
                .putExtra("title", getString(R.string.mine_agreement)));
    }

    // The screens of the entries below are not part of this app: they do nothing.
    void toSetAiChat() {
    }

    void llAutoMatch() {
    }

    void llPrivateSetting() {
    }

    void llChargeSettings() {
    }

    void ll_show_mobile() {
    }

    void rl_RoomShoucang() {
    }

    void ll_mybeibao() {
    }

    void ll_meiyan() {
    }

    void ll_guizu() {
    }

    void ll_myWallet() {
    }

    void ll_autony_shiming() {
    }

    void ll_video_shiming() {
    }

    void ll_yaoqing() {
    }

    void ll_yaoqing_new() {
    }

    void ll_myTeam() {
    }

    void ll_setting() {
    }

    void ll_signIn() {
    }
}
