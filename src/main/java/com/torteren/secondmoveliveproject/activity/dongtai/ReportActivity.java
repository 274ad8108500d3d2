/*
 * Sends a report built from three values: the "leixing" and "JubaoID" extras and the reason
 * exactly as typed. The reply is parsed as JSON: its msg is toasted, and the screen closes only on
 * code 0. A failed request toasts the error message. No loading indicator is shown at any point.
 */
package com.torteren.secondmoveliveproject.activity.dongtai;

import android.widget.EditText;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Reports a room or a user (extras "leixing" "room"/"user", "JubaoID" its id, "identity" where from):
 * the reason written is sent to the server.
 */
public class ReportActivity extends BaseActivity {
    /**
     * Assigned in initView and read on each submit.
     */
    EditText etReason;

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        etReason = findViewById(R.id.et_reason);
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    void submit() {
        // Both extras are read from the intent at each submit. The reason isn't trimmed, so an
        // empty field sends empty content.
        EasyHttp.post(BaseNetWorkAllApi.APP_report).params("leixing", getIntent().getStringExtra("leixing"))
                .params("JubaoID", getIntent().getStringExtra("JubaoID")).params("content", etReason.getText().toString())
                .accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject obj = new JSONObject(json);
                            ToastUtils.showToast(obj.getString("msg"));
                            if (obj.getInt("code") == 0) {
                                finish();
                            }
                        } catch (Exception e) {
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
