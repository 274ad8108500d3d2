/*
 * Collects a delivery address (receiver, phone, a province–city–town region, the detailed address
 * and a default flag) and posts it to the save endpoint. It posts either a new address or, for the
 * "update" type, an edit that carries the existing id. initView prefills the form in update mode
 * and parses the bundled city.json asset on the calling thread. It then hands that tree to a
 * worker thread that flattens it into three parallel lists for the picker. The worker signals the
 * main-thread Handler when it is done, and the region button opens the picker only after that flag
 * is set; the picker's choice fills the region text and the three ids the save request sends.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseAppLication;
import com.torteren.secondmoveliveproject.bean.AddressinfoBean;
import com.torteren.secondmoveliveproject.bean.CityinfoBean;
import com.torteren.secondmoveliveproject.bean.WrapperBean;
import com.torteren.secondmoveliveproject.utils.AssetUtils;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.linwg.org.lib.LCardView;

public class AddAddressActivity extends BaseActivity {
    /**
     * 收货人姓名
     */
    private String receiver;
    /**
     * 收货人手机号
     */
    private String mobile;
    /**
     * 详细地址
     */
    private String address;
    @BindView(R.id.text_add)
    TextView text_add;
    @BindView(R.id.edit_Receiver)
    EditText editReceiver;
    @BindView(R.id.edit_telphone)
    EditText editTelphone;
    @BindView(R.id.edit_address)
    TextView edit_address;
    @BindView(R.id.edit_indoaddress)
    EditText editIndoaddress;
    @BindView(R.id.ll_bootom)
    LCardView llBootom;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * provinces, cities and towns are parallel lists: index i in each belongs to the same
     * province, and cities.get(i).get(c) pairs with towns.get(i).get(c). The worker thread fills
     * them, and the picker reads them only after cityLoaded is set.
     */
    List<CityinfoBean> provinces = new ArrayList<>();
    ArrayList<ArrayList<CityinfoBean>> cities = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<CityinfoBean>>> towns = new ArrayList<>();
    String fullAddress;
    private Thread loadThread;
    /** Set once this screen's region lists are complete; the picker opens only then. */
    boolean cityLoaded = false;
    /**
     * Created as a field on the main thread, so its messages are handled there; only what == 2,
     * sent by the worker once the lists are full, changes any state.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    cityLoaded = true;
                    break;
            }
        }
    };
    /**
     * Region ids sent when the user saves without picking a region outside update mode; a picker
     * selection or the update bean replaces them.
     */
    String provinceId="110000";
    String cityId="110100";
    String townId="110101";
    /**
     * Default-address flag posted as "status": "1" when the checkbox is checked and "2" otherwise,
     * kept in step by the checkbox listener in initView.
     */
    private String status="2";
    /**
     * Starts this screen from the application context, which is why FLAG_ACTIVITY_NEW_TASK is set.
     * type selects add or update mode, and initView reads the bean back with getSerializableExtra.
     */
    public static void launch(String type, AddressinfoBean baen) {
        Intent intent = new Intent(BaseAppLication.getAppContext(), AddAddressActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        intent.putExtra("bean", baen);
        BaseAppLication.getAppContext().startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which uses the checkbox, the edit fields and the
        // title view right away.
        ButterKnife.bind(this);
        initView();
        initData();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    public void initView() {
    // Keeps status in step with the checkbox, so what is posted is whatever the box shows at save
    // time.
    checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (isChecked){
                status="1";
            }
            else {
                status="2";
            }
        }
    });
    // Only the type "update" prefills the form. AddressListActivity launches with "ADD", which
    // keeps the default ids and leaves id null.
    if (getIntent().getStringExtra("type").equals("update")){
        text_add.setText("修改信息");
        AddressinfoBean baen= (AddressinfoBean) getIntent().getSerializableExtra("bean");
        receiver=baen.getReceiver();
        mobile=baen.getMobile();
        address=baen.getAddress();
        provinceId=String.valueOf(baen.getProvinceId());
        cityId=String.valueOf(baen.getCityId());
        townId=String.valueOf(baen.getTownId());
        // setChecked fires the listener above, so a bean status of 1 sets status to "1".
        if (baen.getStatus()==1){
            checkbox.setChecked(true);
        }
        else {
            checkbox.setChecked(false);
        }
        editReceiver.setText(receiver);
        editTelphone.setText(mobile);
        editIndoaddress.setText(address);
        // The region text joins the province, city and town names with no separator, the same way
        // the picker builds it.
        fullAddress=baen.getProvince().getName()+baen.getCity().getName()+baen.getTown().getName();
        id= String.valueOf(baen.getId());
        edit_address.setText(fullAddress);
    }
        // The asset is read and parsed on the main thread; only the flattening below runs on the
        // worker.
        String json = AssetUtils.readAsset("city.json",AddAddressActivity.this);
        Type type = new TypeToken<List<CityinfoBean>>() {
        }.getType();
        Gson gson = new Gson();
        final List<CityinfoBean> list =gson.fromJson(json, type);
        // The null check stops a second initView call from starting another worker that would
        // append a second copy to the shared lists.
        if (loadThread == null) {
            loadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    provinces.addAll(list);
                    for (int i = 0; i < provinces.size(); i++) {//遍历省份
                        ArrayList<CityinfoBean> cityList = new ArrayList<>();//该省的城市列表（第二级）
                        ArrayList<ArrayList<CityinfoBean>> area_Options = new ArrayList<>();//该省的所有地区列表（第三极）
                        for (int c = 0; c < provinces.get(i).getList().size(); c++) {//遍历该省份的所有城市
                            cityList.add(provinces.get(i).getList().get(c));//添加城市
                            ArrayList<CityinfoBean> city_AreaList = new ArrayList<CityinfoBean>();//该城市的所有地区列表
                            city_AreaList.addAll(provinces.get(i).getList().get(c).getList());
                            area_Options.add(city_AreaList);//添加该省所有地区数据
                        }
                        /**
                         * 添加城市数据
                         */
                        if (cityList.size() == 0) {
                            // A province with no cities gets one placeholder city so the second
                            // wheel is never empty. Its area_Options is then empty too, so that
                            // same one-item list becomes its only town list: cities[i] =
                            // [placeholder] and towns[i] = [[placeholder]].
                            CityinfoBean city = new CityinfoBean();
                            city.setText("辖区");
                            cityList.add(city);
                        }
                        if (area_Options.size() == 0) {
                            area_Options.add(cityList);
                        }
                        cities.add(cityList);
                        /**
                         * 添加地区数据
                         */
                        towns.add(area_Options);
                    }
                    // Sent only after every province has been added, so the picker never opens on
                    // partly built lists.
                    mHandler.sendEmptyMessage(2);
                }
            });
            loadThread.start();
        }
    }

    @Override
    public void initData() {
        mHandler.sendEmptyMessage(1);
    }

    @OnClick({R.id.choose_city,R.id.ll_bootom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_city:
                // Until the worker has finished, a tap on the region row does nothing and has to
                // be repeated.
                if (!cityLoaded) {
                    break;
                }
                OptionsPickerBuilder builder = new OptionsPickerBuilder(AddAddressActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx;
                        String tx1;
                        String tx2;
                        // options1..3 index provinces, cities.get(options1) and
                        // towns.get(options1).get(options2). For example, 2, 0, 3 gives the third
                        // province, its first city and that city's fourth town. Each size check
                        // yields an empty text instead of an index lookup on an empty level.
                        tx = provinces.size()>0 ?
                                provinces.get(options1).getPickerViewText()
                                : "";
                        tx1 = ((cities.size()>0)&&(cities.get(options1).size()>0)) ?
                        cities.get(options1).get(options2).getText() : "";
                        tx2 = ((cities.size()>0)&&(towns.get(options1).size()>0)&&(towns.get(options1).get(options2).size()>0)) ?
                                towns.get(options1).get(options2).get(options3).getText() : "";
                        // The ids come from getValue on the same entries and are what the save
                        // request sends; a level that fails its size check gives an empty id.
                        provinceId=provinces.size() > 0 ? String.valueOf(provinces.get(options1).getValue()): "";
                        cityId=((cities.size()>0)&&(cities.get(options1).size()>0)) ?String.valueOf(cities.get(options1).get(options2).getValue()): "";
                        townId=(cities.size()>0)&&((((towns.get(options1)).size()>0)&&((towns.get(options1)).get(options2).size()>0)))?
                                String.valueOf(towns.get(options1).get(options2).get(options3).getValue())
                                : "";
                        fullAddress = tx + tx1 + tx2;
                        edit_address.setText(fullAddress);
                    }
                });
                // 选择器的标题、颜色与文字大小
                builder.mPickerOptions.textContentTitle = "城市选择";
                builder.mPickerOptions.dividerColor = Color.BLACK;
                builder.mPickerOptions.textColorCancel = getResources().getColor(R.color.textColor);
                builder.mPickerOptions.textColorConfirm = getResources().getColor(R.color.textColor);
                builder.mPickerOptions.textColorCenter = Color.BLACK;
                builder.mPickerOptions.textSizeContent = 20;
                // The view is built straight from the builder's options object, so the fields
                // above must be set before this line.
                OptionsPickerView pvOptions = new OptionsPickerView<>(builder.mPickerOptions);

                // The wheels line up only because the three lists are the parallel ones built in
                // initView.
                pvOptions.setPicker(provinces, cities, towns);
                pvOptions.show();
                break;
            case R.id.ll_bootom:
                // The fields are read when the button is tapped. The checks run in order and stop
                // at the first empty field, showing only its message.
                receiver=editReceiver.getText().toString();
                mobile=editTelphone.getText().toString();
                address=editIndoaddress.getText().toString();
                if (TextUtils.isEmpty(receiver)){
                    ToastUtil.toastShortMessage("请输入收货人姓名");
                }
                else if (TextUtils.isEmpty(mobile)){
                    ToastUtil.toastShortMessage("请输入收货人手机号");

                }
                else if (TextUtils.isEmpty(address)){
                    ToastUtil.toastShortMessage("请输入收货人详细地址");

                }
                else {
                    // Both callbacks call hideLoading. Only success finishes the activity, so
                    // after an error the form stays open for another attempt.
                    showLoading();
                    // Region ids and status come from fields set by the picker, the update bean or
                    // the defaults, not from the text inputs.
                    Map<String, String> map = new HashMap<>();
                    map.put("access_token", userDataBean.token);
                    map.put("receiver", receiver);
                    map.put("address", address);
                    map.put("mobile", mobile);
                    map.put("provinceId", provinceId);
                    map.put("cityId",cityId);
                    map.put("townId", townId);
                    map.put("status", status);
                    // Only update mode adds id, which marks the request as an edit of that address
                    // rather than a new one.
                    if (getIntent().getStringExtra("type").equals("update")){
                        map.put("id", id);
                    }
                    EasyHttp.post(BaseNetWorkAllApi.APP_ADD_ADDRESS)
                            .params(map)
                            .execute(new SimpleCallBack() {
                                @Override
                                public void onSuccess(Object s) {
                                    hideLoading();
                                    // A refused save shows the server's msg and keeps the form.
                                    WrapperBean answer = new Gson().fromJson((String) s, WrapperBean.class);
                                    if (answer.code != 0) {
                                        ToastUtil.toastShortMessage(answer.msg);
                                        return;
                                    }
                                    finish();
                                }

                                @Override
                                public void onError(ApiException e) {
                                    hideLoading();
                                    ToastUtil.toastShortMessage(e.getMessage());
                                }
                            });
                }
                break;
        }
    }
    /**
     * Set in initView from the update bean; it stays null in add mode and is then never put into
     * the request.
     */
    private String id=null;
}
