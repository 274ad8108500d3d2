/*
 * Lets the user catch one entry from the destiny pool. Each tap on the catch button posts a
 * request. A code-0 answer has its data parsed as a DestinyPoolBean and shown in a
 * DestinyPoolReplyDialog, and any other code shows the server's message.
 */
package com.torteren.secondmoveliveproject.activity;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.bean.DestinyPoolBean;
import com.torteren.secondmoveliveproject.dialog.DestinyPoolReplyDialog;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import org.json.JSONObject;

/**
 * The destiny pool: catches one entry from the server and shows the reply dialog for it.
 */
public class DestinyPoolActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_destiny_pool;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
        // Each tap sends a new request, so fast taps can open several dialogs.
        findViewById(R.id.tv_catch).setOnClickListener(v -> catchEntry());
    }

    void catchEntry() {
        EasyHttp.post(BaseNetWorkAllApi.APP_catchDestinyPool).accessToken(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject body = new JSONObject(json);
                    // A non-zero code shows the server's message and opens no dialog.
                    if (body.getInt("code") != 0) {
                        ToastUtils.showToast(body.getString("msg"));
                        return;
                    }
                    // The data object is read back out as a JSON string, then mapped by Gson onto
                    // DestinyPoolBean.
                    DestinyPoolBean bean = new Gson().fromJson(body.getString("data"), DestinyPoolBean.class);
                    // The dialog is shown through its public dialog field, with this activity as
                    // context.
                    new DestinyPoolReplyDialog(DestinyPoolActivity.this, bean).dialog.show();
                } catch (Exception e) {
                    // A missing field or malformed body is only logged; the user sees nothing.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(e.getMessage());
            }
        });
    }
}
