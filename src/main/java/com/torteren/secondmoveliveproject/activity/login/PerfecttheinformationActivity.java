/*
 * Collects the gender and, optionally, an avatar, then opens the birthday step. gender changes
 * only through setGender, which also makes the two pictures and the two button-and-label pairs
 * match it. The avatar goes through the gallery picker and then the upload client, which is
 * initialised before each upload; on success the avatar is kept in avatarUrl and shown. On
 * continue, a chosen avatar goes into the shared constant for the chosen gender, and the next
 * screen gets the gender and the sign-in type this screen was opened with.
 */
package com.torteren.secondmoveliveproject.activity.login;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cloud.storage.upload.core.UploadManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.spg.common.AppConstants;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.utils.PictureEngine;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.utils.upload.InitCallback;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * First step of profile completion after sign-up: the gender and the avatar. The birthday step
 * follows with the gender and the sign-in type ("type") as extras.
 */
public class PerfecttheinformationActivity extends BaseActivity {
    RelativeLayout rl_back;
    TextView gender_tip;
    ImageView man;
    ImageView woman;
    SimpleDraweeView image_heard;
    EditText et_Name;
    ImageView iv_manBtn;
    ImageView iv_girlBtn;
    TextView tv_manText;
    TextView tv_girlText;
    LinearLayout ll_man_btn;
    LinearLayout ll_girl_btn;
    TextView tv_birthday;
    TextView tvSM;
    EditText et_yaoqingma;
    TextView tv_yaoqingma;
    EditText etPassword;
    RelativeLayout rlPassword;
    RelativeLayout rl_head;
    TextView tv_head_tip;
    TextView tv_head;
    RelativeLayout rl_name;
    RelativeLayout rl_invite;
    /** 1 man, 2 woman, 0 not chosen yet. */
    int gender;
    /** The uploaded avatar, null until one is chosen. */
    String avatarUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_perfecttheinformation;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // Starting at 0 dims both pictures to 0.4 and clears every selected state, so neither
        // option looks chosen until a tap.
        setGender(0);
    }

    public void back() {
        finish();
    }

    public void selectGender(View view) {
        // Any view other than the man picture selects woman.
        setGender(view.getId() == R.id.man ? 1 : 2);
    }

    public void ll_man_btn() {
        setGender(1);
    }

    public void ll_girl_btn() {
        setGender(2);
    }

    private void setGender(int gender) {
        this.gender = gender;
        // The chosen picture is fully opaque and the other dimmed; with 0 both are dimmed.
        man.setAlpha(gender == 1 ? 1f : 0.4f);
        woman.setAlpha(gender == 2 ? 1f : 0.4f);
        iv_manBtn.setSelected(gender == 1);
        iv_girlBtn.setSelected(gender == 2);
        tv_manText.setSelected(gender == 1);
        tv_girlText.setSelected(gender == 2);
    }

    /** Picks one picture from the gallery and uploads it as the avatar. */
    public void image_heard() {
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
                .setImageEngine(PictureEngine.PictureStyle.instance)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // With single selection the first item is the picked picture, and its real
                        // path is the local file that gets uploaded.
                        uploadAvatar(result.get(0).getRealPath());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    void uploadAvatar(String path) {
        // Loading stays up through both the client init and the upload, and each of the three
        // outcomes hides it.
        showLoading();
        UploadManager.getInstance().initClient(new InitCallback() {
            @Override
            public void initSucess() {
                // The file at path is uploaded with the "image/" argument. Progress updates are
                // ignored.
                UploadManager.getInstance().upload("image/", path, new UploadManager.UploadListener() {
                    @Override
                    public void progress(int progress) {
                    }

                    @Override
                    public void success(String url) {
                        hideLoading();
                        // avatarUrl is set only here, so a failed upload or a cancelled pick
                        // leaves any earlier avatar in place.
                        avatarUrl = url;
                        image_heard.setImageURI(url);
                        // Hiding the tip leaves the uploaded picture in its place.
                        tv_head_tip.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure() {
                        hideLoading();
                        ToastUtils.showToast(getString(R.string.avatar_upload_failed));
                    }
                });
            }

            @Override
            public void initFail() {
                // A failed client init only hides loading, with no message, and avatarUrl keeps
                // its earlier value.
                hideLoading();
            }
        });
    }

    public void tv_birthday() {
        Calendar c = Calendar.getInstance();
        // The picker opens at today's date 18 years back, and setMaxDate forbids anything later,
        // so only a birthday at least 18 years ago can be picked.
        c.add(Calendar.YEAR, -18);
        // DatePicker months are 0-based, hence month + 1. Parts aren't padded, so the 7th of March
        // gives month 3 and day 7, joined by dashes after the year.
        DatePickerDialog dialog = new DatePickerDialog(this, (datePicker, year, month, day) ->
                tv_birthday.setText(year + "-" + (month + 1) + "-" + day),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(c.getTimeInMillis());
        dialog.show();
    }

    /** The note under the gender choice: nothing opens from it. */
    public void tvSM() {
    }

    /** Goes on to the birthday step once a gender is chosen; a chosen avatar is the one sent for it. */
    public void tv_queding() {
        // gender 0 means neither option has been tapped, so continuing is refused with a toast.
        if (gender == 0) {
            ToastUtils.showToast(getString(R.string.choose_gender));
            return;
        }
        // The avatar goes into femaleAvatar for gender 2 or maleAvatar for gender 1. Without an
        // avatar neither constant changes.
        if (avatarUrl != null && gender == 2) {
            AppConstants.femaleAvatar = avatarUrl;
        } else if (avatarUrl != null) {
            AppConstants.maleAvatar = avatarUrl;
        }
        // This screen isn't finished, so it stays underneath the birthday step.
        startActivity(new Intent(this, PerfecttheinformationBirthdayActivity.class)
                .putExtra("gender", gender)
                .putExtra("type", getIntent().getStringExtra("type")));
    }
}
