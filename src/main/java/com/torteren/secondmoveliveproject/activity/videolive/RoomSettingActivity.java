/*
 * Loads a room's name, notice and password from the server into three edit fields and posts the
 * edited values back. The load request in initView and save() both send userRoomId, so initData
 * must have stored it before initView runs. The load fills the fields only when the response has a
 * data object. After a save, the server's msg is toasted whatever the result, and the screen
 * closes only when code is 0.
 */
package com.torteren.secondmoveliveproject.activity.videolive;

import android.widget.EditText;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.bean.VoiceRoomDataBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import org.json.JSONObject;

/**
 * A live room's settings (extras "userRoomId", "identity" where from): its name, notice and
 * password (empty: none), read from and saved on the server.
 */
public class RoomSettingActivity extends BaseActivity {
    EditText etName;
    EditText etNotice;
    EditText etPass;
    String userRoomId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_setting;
    }

    @Override
    public void initData() {
        // Kept in a field because both the load request in initView and save() send it.
        userRoomId = getIntent().getStringExtra("userRoomId");
    }

    @Override
    public void initView() {
        etName = findViewById(R.id.et_room_name);
        etNotice = findViewById(R.id.et_room_notice);
        etPass = findViewById(R.id.et_room_pass);
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
        // Both requests carry the access token and a timestamp. The fields stay empty until this
        // asynchronous answer arrives, so a save tapped earlier sends empty values.
        EasyHttp.post(BaseNetWorkAllApi.APP_getRoomInfo).params("userRoomId", userRoomId)
                .accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        VoiceRoomDataBean bean = new Gson().fromJson(json, VoiceRoomDataBean.class);
                        // A missing data object leaves the fields as they are rather than clearing
                        // them.
                        if (bean.getData() != null) {
                            etName.setText(bean.getData().getRoomname());
                            etNotice.setText(bean.getData().getRoomnotice());
                            etPass.setText(bean.getData().getRoompass());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    void save() {
        // All three fields are sent on every save, even unchanged ones, as their current text.
        EasyHttp.post(BaseNetWorkAllApi.APP_updateRoomSetting).params("userRoomId", userRoomId)
                .params("roomname", etName.getText().toString()).params("roomnotice", etNotice.getText().toString())
                .params("roompass", etPass.getText().toString())
                .accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject obj = new JSONObject(json);
                            // msg is toasted before the code check, so the user sees the server's
                            // text both on success and on refusal.
                            ToastUtils.showToast(obj.getString("msg"));
                            // Only code 0 closes the screen. Any other code keeps the edits on
                            // screen so the user can try again.
                            if (obj.getInt("code") == 0) {
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A request or API error is only toasted, and the screen stays open with
                        // the edits.
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }
}
