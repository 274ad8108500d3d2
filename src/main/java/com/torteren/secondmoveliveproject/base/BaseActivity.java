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
import com.torteren.secondmoveliveproject.utils.FileHelper;
import com.torteren.secondmoveliveproject.view.GiftTopView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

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

    private GiftTopView giftTopView;

    /** The screen's one gift animation layer, made on first use. */
    public GiftTopView getGiftTopViewNew() {
        if (giftTopView == null) {
            giftTopView = new GiftTopView(this);
        }
        return giftTopView;
    }

    /** Downloads a gift animation into BaseConstants.Save_gift_path, named after its URL. */
    public void onDownloadGifsFile(String url) {
        EasyHttp.getOkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    return;
                }
                File file = new File(BaseConstants.Save_gift_path + FileHelper.getFileName(url));
                file.getParentFile().mkdirs();
                File part = new File(file.getPath() + ".part");
                try (FileOutputStream out = new FileOutputStream(part)) {
                    out.write(response.body().bytes());
                }
                part.renameTo(file);
            }
        });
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
