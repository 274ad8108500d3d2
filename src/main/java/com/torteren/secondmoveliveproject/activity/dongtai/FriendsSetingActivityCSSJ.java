/*
 * Shows another user's avatar and nick from the extras and edits the remark, which starts filled
 * from the "remark" extra. Saving posts the user id read in initData and the trimmed text, with
 * access token and timestamp. The loading indicator is hidden on both success and error. The
 * reply's msg is toasted, and the screen closes only when code is 0, so a rejected remark stays
 * open for editing.
 */
package com.torteren.secondmoveliveproject.activity.dongtai;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.utils.ImageLoader;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings for another user, opened from their profile page: shows who they are and sets the
 * remark (the name the viewer sees them by).
 */
public class FriendsSetingActivityCSSJ extends BaseActivity {
    private String userid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends_seting_cssj;
    }

    @Override
    public void initData() {
        // userid is read here and used later by saveRemark. getStringExtra gives null when the
        // extra is absent.
        userid = getIntent().getStringExtra("userid");
    }

    @Override
    public void initView() {
        ImageLoader.INSTANCE.loadAvatar(getIntent().getStringExtra("avatar"), (ImageView) findViewById(R.id.iv_avatar));
        ((TextView) findViewById(R.id.tv_nick)).setText(getIntent().getStringExtra("nick"));
        EditText etRemark = findViewById(R.id.et_remark);
        etRemark.setText(getIntent().getStringExtra("remark"));
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
        // The text is trimmed when the button is tapped, so a field holding only spaces sends an
        // empty remark.
        findViewById(R.id.tv_save).setOnClickListener(v -> saveRemark(etRemark.getText().toString().trim()));
    }

    private void saveRemark(String remark) {
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_setRemark).params("userid", userid).params("remark", remark)
                .accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        // Loading is hidden before parsing, so a malformed reply doesn't leave the
                        // indicator showing.
                        hideLoading();
                        try {
                            JSONObject object = new JSONObject(json);
                            // msg is read before code, so a reply without msg throws into the
                            // catch, which neither toasts nor closes the screen.
                            ToastUtils.showToast(object.getString("msg"));
                            if (object.getInt("code") == 0) {
                                finish();
                            }
                        } catch (JSONException e) {
                            // A parse failure is only logged, and the screen stays open.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }
}
