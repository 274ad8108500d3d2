package com.torteren.secondmoveliveproject.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DaoManager;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.secondmoveliveproject.activity.login.QuickLoginActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Base of the screens with a layout resource: it loads the signed-in user, sets the layout,
 * binds the views, then calls initData() and initView(). Every such screen is on EventBus.
 */
public abstract class BaseActivity extends BaseActivityNew {
    /** The signed-in user's local row, null when signed out. */
    public UserDataBean userDataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userDataBean = DaoManager.getSignedInUser(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData();
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initView();

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /** Receives every event posted; screens override it or add their own @Subscribe methods. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
    }

    /** Draws the screen under a transparent status bar with dark icons. */
    public void columnTitle() {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Signs out: drops the local user row, the cached profile and the preferences, then opens the sign-in screen. */
    public static void logout(Context context) {
        DaoManager.getDaoSession(context, "USER_DATA_BEAN").userDataBeanDao.deleteAll();
        SharedPreferencesUtils.SharedPreRemove(context);
        context.startActivity(new Intent(context, QuickLoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public static boolean isWeiboInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.sina.weibo", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
