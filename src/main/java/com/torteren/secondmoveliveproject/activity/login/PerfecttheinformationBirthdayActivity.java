/*
 * Collects a birthday with three NumberPickers, shows it next to the gender passed in the intent,
 * and posts it to the completeMaterial endpoint. initView ends the selectable range eighteen years
 * before today and keeps the month and day bounds in step as the year and month change. Every
 * picker change rewrites the tip through updateBirthdayTip. A DatePickerDialog offers a second way
 * to pick a date and writes its result only into tv_birthday. On a success code the activity
 * updates the stored sex both locally and in UserManager, signals login completion and finishes;
 * the hardware back key is swallowed, so rl_back is the way out.
 */
package com.torteren.secondmoveliveproject.activity.login;

import android.app.DatePickerDialog;
import android.view.KeyEvent;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.SqlitUtils.UserDataDbHelper;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DaoManager;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBeanDao;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.bean.MinePersonalBean;
import com.torteren.secondmoveliveproject.call.CallStaticInfo;
import com.torteren.secondmoveliveproject.utils.PasswordUtils;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.utils.UserInfoManager.UserManager;
import com.spg.common.AppConstants;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;

import java.time.YearMonth;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONException;
import org.json.JSONObject;

public class PerfecttheinformationBirthdayActivity extends BaseActivity {
    @BindView(R.id.yearPicker)
    NumberPicker yearPicker;
    @BindView(R.id.monthPicker)
    NumberPicker monthPicker;
    @BindView(R.id.dayPicker)
    NumberPicker dayPicker;
    @BindView(com.pita.ptap.R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.birthday_tip)
    TextView birthday_tip;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    /**
     * Set to true once the dialog returns a date.
     */
    boolean birthdaySelected;


    @Override
    public void initData() {
    }

    @OnClick(com.pita.ptap.R.id.rl_back)
    public void back() {
        finish();
    }

    //根据选择的年月日和性别更新提示
    private void updateBirthdayTip() {
        // gender comes from the launching intent with a default of 0; only 1 yields the first
        // label, so 0, 2 or any other value shows the second. The picker values are joined without
        // padding, so month 7 shows as 7 rather than 07.
        int gender = getIntent().getIntExtra("gender", 0);
        int year = yearPicker.getValue();
        int month = monthPicker.getValue();
        int day = dayPicker.getValue();
        // 更新 birthday_tip TextView 的文本
        birthday_tip.setText(year + "-" + month + "-" + day + " | 性别：" + (gender == 1 ? "男" : "女"));
    }

    @Override
    public void initView() {
        Calendar calendar = Calendar.getInstance();
        // The year range runs from 1900 up to the cap year, which is the current year minus 18,
        // and the wheel opens on that cap year.
        yearPicker.setMinValue(1900);
        // 设置最大值为当前年份减去18年
        yearPicker.setMaxValue(calendar.get(Calendar.YEAR) - 18);
        yearPicker.setTextSize(64);
        //滚轮初始为当前年份的前18年
        yearPicker.setValue(calendar.get(Calendar.YEAR) - 18);
        yearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // In the cap year, months are limited to the current month. NumberPicker clamps its
            // value when the max drops below it. The day's max follows the year and the month, as
            // in the month's listener.
            if (newVal == calendar.get(Calendar.YEAR) - 18) {
                monthPicker.setMaxValue(calendar.get(Calendar.MONTH) + 1); // 当前月份
            } else {
                monthPicker.setMaxValue(12);
            }
            // The month is read after the max change, so a clamped value is used: a month of 11
            // with a cap month of 4 reads as 4 here.
            int month = monthPicker.getValue();
            // In the cap year's current month the day may not pass today's day. Otherwise
            // YearMonth gives the month's real length, for example 29 for February of a leap year
            // and 28 otherwise, and the day picker clamps a larger day to that length.
            dayPicker.setMaxValue(newVal == calendar.get(Calendar.YEAR) - 18 && month == calendar.get(Calendar.MONTH) + 1
                    ? calendar.get(Calendar.DAY_OF_MONTH) : YearMonth.of(newVal, month).lengthOfMonth());
            updateBirthdayTip();
        });


        // Calendar.MONTH counts from 0, so the +1 used below maps it onto the picker's range of 1
        // to 12.
        monthPicker.setMinValue(1);
        // Starts in the cap year, so bounded by the current month.
        monthPicker.setMaxValue(calendar.get(Calendar.MONTH) + 1);
        monthPicker.setTextSize(64);
        //滚轮初始为当前月份
        monthPicker.setValue(calendar.get(Calendar.MONTH) + 1);
        monthPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // This is the same cap as in the year listener; the two must agree, or the day bound
            // would depend on which picker moved last.
            if (yearPicker.getValue() == calendar.get(Calendar.YEAR) - 18 && newVal == calendar.get(Calendar.MONTH) + 1) {
               dayPicker.setMaxValue(calendar.get(Calendar.DAY_OF_MONTH));// 当前日期 默认初始时间
            } else {
                int daysInMonth = YearMonth.of(yearPicker.getValue(), newVal).lengthOfMonth();
                dayPicker.setMaxValue(daysInMonth);
            }
            updateBirthdayTip();
        });

        dayPicker.setMinValue(1);
        // The day starts bounded by today's day because the picker opens on the cap year and the
        // current month.
        dayPicker.setMaxValue(calendar.get(Calendar.DAY_OF_MONTH));
        dayPicker.setTextSize(64);
        //滚轮初始为默认当前日期的
        dayPicker.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        dayPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            updateBirthdayTip();
        });

        // 初始化 tip
        updateBirthdayTip();
    }

    @OnClick(R.id.tv_birthday)
    public void tv_birthday() {
        Calendar calendar;
        calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // c is today moved back 18 years; the dialog is created with today's date, and setMaxDate
        // limits choices to no later than c.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -18);
        long timeInMillis = c.getTimeInMillis();
        DatePickerDialog dialog = new DatePickerDialog(this,
                (datePicker, selectedYear, selectedMonth, selectedDay) -> {
                    String monthText, dayText;
                    // DatePickerDialog months are zero-based, so 1 is added before padding;
                    // selectedMonth 8 and selectedDay 5 give "09" and "05".
                    monthText = selectedMonth + 1 > 9 ? selectedMonth + 1 + "" : "0" + (selectedMonth + 1);
                    dayText = selectedDay > 9 ? selectedDay + "" : "0" + selectedDay;
                    String msg = selectedYear + "-" + monthText + "-" + dayText + "";
                    tv_birthday.setText(msg);
                    birthdaySelected = true;
                }, year, month, day);
        DatePicker datePicker = dialog.getDatePicker();
        datePicker.setMaxDate(timeInMillis);
        dialog.show();
    }

    @OnClick(R.id.tv_queding)
    public void upWanShanData() {
        // A sex of 2 picks the female default avatar; 0, 1 or any other value picks the male one.
        int sex = getIntent().getIntExtra("gender", 0);
        String source = getIntent().getStringExtra("type");
        HttpParams params = new HttpParams();
        if (sex == 2) {
            params.put("ossImage", AppConstants.femaleAvatar);
        } else {
            params.put("ossImage", AppConstants.maleAvatar);
        }
        // The birthday sent is built from the three pickers without padding, not from the dialog
        // text in tv_birthday.
        params.put("shengri", yearPicker.getValue() + "-" + monthPicker.getValue() + "-" + dayPicker.getValue());
        if (sex == 2) {
            params.put("nicheng", "");
            params.put("yaoqingma", "");
            // An encrypted empty password is added only when sex is 2 and the type extra equals
            // quickLogin; calling equals on the literal also copes with a missing extra.
            if ("quickLogin".equals(source)) {
                params.put("password", PasswordUtils.encrypt(""));
            }
        } else {
            params.put("nicheng", "");
            params.put("yaoqingma", "");
        }
        params.put("sex", String.valueOf(sex));
        params.put("comeFrom", "" + AppConstants.comeFrom);
        params.put("definition", "");
        params.put("appName", "com.pita.ptap");
        EasyHttp.post(BaseNetWorkAllApi.APP_completeMaterial)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack() {
                    @Override
                    public void onSuccess(Object t) {
                        // The body arrives as a String and is parsed as a JSON object carrying
                        // code and msg.
                        String tt = (String) t;
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(tt);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            // Only code 0 counts as success; any other code shows msg and leaves
                            // the screen open.
                            if (code == 0) {

                                UserDataDbHelper userDataDbHelper = new UserDataDbHelper(PerfecttheinformationBirthdayActivity.this, "USER_DATA_BEAN");
                                UserDataBeanDao userDataDao = new DaoManager(userDataDbHelper
                                        .getWritableDatabase()).newSession().userDataBeanDao;
                                // The row with States equal to 1 is taken as the current user.
                                // Only the first match is updated, and when there is no match the
                                // local database is left unchanged.
                                List<UserDataBean> userDataBeanList = QueryBuilder.internalCreate(userDataDao).where
                                        (UserDataBeanDao.Properties.States.eq(1)).build().list();
                                //如果存在，就更新本地数据库中当前用户的性别
                                if (userDataBeanList != null && userDataBeanList.isEmpty() == false) {
                                    UserDataBean userDataBean = userDataBeanList.get(0);
                                    userDataBean.sex = sex + "";
                                    userDataDao.update(userDataBean);
                                }
                                // The helper is closed after the update, whether or not a row
                                // matched.
                                userDataDbHelper.close();

                                // The cached profile in UserManager gets the same sex, so the
                                // database and the cached user agree before login completion runs.
                                MinePersonalBean minePersonalBean = UserManager.getUserInfo(PerfecttheinformationBirthdayActivity.this);
                                minePersonalBean.getData().setSex(sex);
                                UserManager.saveUserInfo(PerfecttheinformationBirthdayActivity.this, minePersonalBean);
                                CallStaticInfo.onLoginComplete(PerfecttheinformationBirthdayActivity.this);
                                finish();
                            } else {
                                ToastUtils.showToast(msg);
                            }

                        } catch (JSONException e) {
                            // A malformed body or a missing code or msg field lands here; the
                            // error is only printed and the screen stays open.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On a network or API failure the loader is hidden and the exception
                        // message is shown as a toast.
                        hideLoading();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key's down event stops the hardware key from leaving this screen;
        // rl_back still calls finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //屏蔽返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_perfecttheinformation_brithday;
    }
}
