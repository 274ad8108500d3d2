/*
 * Signs in with a phone number. The trimmed number is posted and the reply parsed into
 * MinePersonalBean; a non-zero code only shows the server's message. On success saveSignIn
 * replaces the stored user in the local table, the profile cache and the preferences. The
 * iswanshan flag then picks the next step: 1 completes sign-in through CallStaticInfo, and any
 * other value opens profile completion with type "quickLogin". saveSignIn runs before either
 * branch, so both start with the new user stored.
 */
package com.torteren.secondmoveliveproject.activity.login;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DaoManager;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBeanDao;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.bean.MinePersonalBean;
import com.torteren.secondmoveliveproject.call.CallStaticInfo;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.utils.UserInfoManager.UserManager;

/**
 * Sign-in with a phone number. The server creates the account on first use.
 * A signed-in account whose profile isn't completed yet goes on to complete it.
 */
public class QuickLoginActivity extends BaseActivity {
    EditText et_phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_quick_login;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        et_phone = findViewById(R.id.et_phone);
        findViewById(R.id.tv_login).setOnClickListener(v -> login());
    }

    private void login() {
        // Both callbacks call hideLoading first, so the indicator clears whatever the outcome.
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_quickLogin)
                .params("phone", et_phone.getText().toString().trim())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        hideLoading();
                        // The whole reply maps onto MinePersonalBean, with code and msg beside
                        // data.
                        MinePersonalBean bean = new Gson().fromJson(json, MinePersonalBean.class);
                        if (bean.getCode() != 0) {
                            ToastUtils.showToast(bean.getMsg());
                            return;
                        }
                        // data is read only after code 0 has been checked.
                        saveSignIn(json, bean.getData());
                        // A new account completes its profile first.
                        if (bean.getData().getIswanshan() == 1) {
                            // iswanshan 1 means the profile is already complete, so sign-in
                            // finishes here.
                            CallStaticInfo.onLoginComplete(QuickLoginActivity.this);
                        } else {
                            // The "quickLogin" type is passed on by the gender step to the
                            // birthday step.
                            startActivity(new Intent(QuickLoginActivity.this, PerfecttheinformationActivity.class)
                                    .putExtra("type", "quickLogin"));
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /** Stores the signed-in user: the local row (States 1), the cached profile and the preferences. */
    private void saveSignIn(String json, MinePersonalBean.DataBean data) {
        UserDataBeanDao dao = DaoManager.getDaoSession(this, "USER_DATA_BEAN").userDataBeanDao;
        // deleteAll runs first so that the table holds only this user's row afterwards.
        dao.deleteAll();
        UserDataBean row = new UserDataBean();
        row.states = 1;
        row.userId = data.getId();
        row.token = data.getToken();
        row.nick = data.getNick();
        row.pic = data.getPic();
        // sex is stored as text built by concatenation, so 2 becomes "2".
        row.sex = "" + data.getSex();
        row.tengxuncode = data.getTengxuncode();
        row.usercode = data.getUsercode();
        row.iswanshan = data.getIswanshan();
        dao.save(row);
        // UserManager caches the raw JSON reply, not the parsed bean.
        UserManager.saveUserInfo(this, json);
        // The id, the tengxuncode (saved under "logincode") and the token are also kept as
        // separate preferences.
        SharedPreferencesUtils.saveInt(this, "userId", data.getId());
        SharedPreferencesUtils.saveString(this, "logincode", data.getTengxuncode());
        SharedPreferencesUtils.saveString(this, "token", data.getToken());
    }
}
