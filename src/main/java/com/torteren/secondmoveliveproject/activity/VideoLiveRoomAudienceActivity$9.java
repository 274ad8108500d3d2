package com.torteren.secondmoveliveproject.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

//加密房间弹框中的点击事件
final
class VideoLiveRoomAudienceActivity$9 implements View.OnClickListener {
    final VideoLiveRoomAudienceActivity activity;
    final EditText editText;

    VideoLiveRoomAudienceActivity$9(VideoLiveRoomAudienceActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(editText.getText().toString())) {
            ToastUtils.showToast("请输入密码");

        } else {

            if (editText.getText().toString().equals("" + activity.roomDataBean.getData().getRoompass())) {
                activity.isClose = true;
                VideoLiveRoomAudienceActivity.access$19100(activity);
                activity.passwordDialog.dismiss();

            } else {
                ToastUtils.showToast("密码错误");
                editText.setText("");
                editText.setHint("密码错误");
                editText.setHintTextColor(activity.getResources().getColor(R.color.red));
            }

        }

    }
}
