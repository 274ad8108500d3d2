/*
 * VIP purchase screen: it loads the tier list and the user's VIP status from the server, lists the
 * tiers in a three-column grid, and starts a payment for the chosen tier. loadVipList fills
 * vipList, sorts it, refreshes the header and picks the first tier as the default selection.
 * Tapping a card changes selectedVipId, the price on the open button and the benefit labels.
 * Tapping open first checks youth mode, then PayDialog starts an Alipay or WeChat H5 order. The
 * Alipay handler on success, WxPayEvent, and onResume after a browser round-trip each call
 * loadVipList to show the new status.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DaoManager;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBeanDao;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.secondmoveliveproject.activity.home.WebViewActivity;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.AlipayBuyVipBean;
import com.torteren.secondmoveliveproject.bean.H5WXPayBean;
import com.torteren.secondmoveliveproject.bean.VipBean;
import com.torteren.secondmoveliveproject.bean.WXPayBean;
import com.torteren.secondmoveliveproject.bean.WrapperBean;
import com.torteren.secondmoveliveproject.bean.WxPayEvent;
import com.torteren.secondmoveliveproject.dialog.PayDialog;
import com.torteren.secondmoveliveproject.utils.ImageLoader2;
import com.torteren.secondmoveliveproject.utils.PayResult;
import com.torteren.secondmoveliveproject.utils.TextStyler;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.utils.WxPayHelper;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.request.PostRequest;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONException;
import org.json.JSONObject;

public class VipNewActivity extends BaseActivity {

    /**
     * Id of the chosen tier; -1 means nothing is chosen yet and matches no card. loadVipList sets
     * it to the first sorted tier, a card tap replaces it, and the open requests send it as the
     * "id" parameter.
     */
    int selectedVipId =-1;
    @BindView(R.id.ivHead)
    RoundedImageView ivHead;
    @BindView(R.id.llNick)
    LinearLayout llNick;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.recyclerPrice)
    RecyclerView recyclerPrice;
    @BindView(R.id.vipLogo)
    ImageView vipLogo;
    @BindView(R.id.tvVipStatus)
    TextView tvVipStatus;
    @BindView(R.id.tvOpen)
    TextView tvOpen;
    @BindView(R.id.tvVip4)
    TextView tvVip4;
    @BindView(R.id.tvVip5)
    TextView tvVip5;
    @BindView(R.id.tvVip6)
    TextView tvVip6;
    @BindView(R.id.tv_accept)
    TextView tvAccept;
    /**
     * onBind, the card click listener and the payment price lookup all read this field directly,
     * so loadVipList refills the same list in place (clear, addAll, sort) instead of assigning a
     * new one.
     */
    List<VipBean.DataDTO.ListDTO> vipList =new ArrayList<>();
    BaseRecyclerAdapter vipPriceAdapter;
    /**
     * Server VIP flag from the last successful loadVipList; "1" means VIP and any other value is
     * shown as not VIP.
     */
    String isVip;
    /**
     * Created in initData; only the payType "1" response branch uses it.
     */
    WxPayHelper wxPayHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_new;
    }

    @Override
    public void initData() {
        wxPayHelper=new WxPayHelper(this);
        // Three tier cards per row.
        GridLayoutManager manager=new GridLayoutManager(VipNewActivity.this,3);
        recyclerPrice.setLayoutManager(manager);

        vipPriceAdapter=new BaseRecyclerAdapter<VipBean.DataDTO.ListDTO>(VipNewActivity.this,vipList) {

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_vip_price_layout;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                RelativeLayout rlContent =(RelativeLayout) holder.getView(R.id.rlContent);
                TextView tvPrice=holder.getTextView(R.id.tvPrice);
                TextView tvTag=holder.getTextView(R.id.tvTag);
                TextView tvTime=holder.getTextView(R.id.tvTime);
                TextView tvAmount=holder.getTextView(R.id.tvAmount);
                // The tag shows the tier's strKey. tvAmount gets the plain price with a currency
                // sign, and tvPrice gets a styled copy of the same price.
                tvTag.setText(vipList.get(position).getStrKey());
                tvAmount.setText("￥"+vipList.get(position).getPrice());
                // The builder appends "￥" before relativeSize is set and appends the price after
                // it, so a price of 30 shows as "￥30" with the two parts sized differently.
                TextStyler.StyledText stText = TextStyler.create("", VipNewActivity.this)
                        .append("￥");
                // the currency sign is drawn at half size
                stText.relativeSize = 0.5f;
                stText.append(vipList.get(position).getPrice() + "")
                        .into(tvPrice);

                // Only the card whose id equals selectedVipId gets the selected shape and the
                // orange price. Before the list loads, selectedVipId is -1, so every card shows
                // the unselected shape.
                if(selectedVipId==vipList.get(position).getId()){
                    rlContent.setBackgroundResource(R.drawable.vip_price_select_shape);
                    tvPrice.setTextColor(getResources().getColor(R.color.color_ff9900));
                }else {
                    rlContent.setBackgroundResource(R.drawable.vip_price_unselect_shape);
                    tvPrice.setTextColor(getResources().getColor(R.color.main_text3));
                }

                // The listener captures the position given to this bind. It is replaced on every
                // rebind, so after notifyDataSetChanged it points at the current row again.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedVipId=vipList.get(position).getId();
                        // The button text is the selected tier's price with a leading ￥ and the
                        // open label; loadVipList writes it without the ￥.
                        tvOpen.setText("￥"+vipList.get(position).getPrice()+"立即开通");
                        // Rebinds every card so the old selection goes back to the unselected
                        // shape and the new one is highlighted.
                        notifyDataSetChanged();
                        // Benefit labels depend on the tier id: id 2 shows the 80-times text, id 8
                        // the 200-times text, and any other id the 30-times text with tvVip5 and
                        // tvVip6 hidden. INVISIBLE keeps their space in the layout. loadVipList
                        // repeats this same rule, so both places must change together.
                        if(selectedVipId==2){
                            tvVip4.setText("牵一只80次");
                            tvVip5.setVisibility(View.VISIBLE);
                            tvVip6.setVisibility(View.VISIBLE);
                        }else if(selectedVipId==8){
                            tvVip4.setText("牵一只200次");
                            tvVip5.setVisibility(View.VISIBLE);
                            tvVip6.setVisibility(View.VISIBLE);
                        }else {
                            tvVip4.setText("牵一只30次");
                            tvVip5.setVisibility(View.INVISIBLE);
                            tvVip6.setVisibility(View.INVISIBLE);
                        }

                    }
                });
                // Tag background and duration label are keyed on tier id: 1 is one month, 2 is
                // three months, 8 is permanent; any other id gets the third tag background and an
                // empty duration.
                if(vipList.get(position).getId()==1){
                    tvTag.setBackgroundResource(R.drawable.vip_tag_icon1);
                    tvTime.setText("1个月");
                }else if(vipList.get(position).getId()==2){
                    tvTag.setBackgroundResource(R.drawable.vip_tag_icon2);
                    tvTime.setText("3个月");
                }else if(vipList.get(position).getId()==8){
                    tvTag.setBackgroundResource(R.drawable.vip_tag_icon3);
                    tvTime.setText("永久");

                }else {
                    tvTag.setBackgroundResource(R.drawable.vip_tag_icon3);
                    tvTime.setText("");
                }

            }
        };
        recyclerPrice.setAdapter(vipPriceAdapter);
        // The loading indicator stays up until loadVipList's success or error callback hides it.
        showLoading();
        loadVipList();
        // Tapping the agreement text opens the recharge agreement page.
        tvAccept.setOnClickListener(this::openAgreement);
    }

    /**
     * Opens WebViewActivity with the agreement URL and a title in the "url" and "title" extras.
     */
    private void openAgreement(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", BaseNetWorkAllApi.HTML_VIP_AGREEMENT);
        intent.putExtra("title", "充值协议");
        startActivity(intent);

    }

    /**
     * Posts to the VIP list endpoint and, on code 0, rebuilds the whole screen state: the sorted
     * tier list, the avatar and nick, the VIP status line, the local user record, the default
     * selection and the benefit labels. It runs at start, after a successful Alipay result, on
     * each WxPayEvent, and in onResume after the H5 payment flow.
     */
    private void loadVipList() {
        EasyHttp.post(BaseNetWorkAllApi.APP_VIP_LIST)
                .execute(new SimpleCallBack() {


                    @Override
                    public void onError(ApiException e) {
                        // On failure only the loading indicator is hidden; the list and labels
                        // keep their previous contents.
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The body is read twice: as a JSONObject to check "code", then with Gson
                        // into VipBean for the data.
                        String response = (String) o;
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.optInt("code");

                            // Any code other than 0 changes nothing on screen.
                            if (code == 0) {
                                VipBean vipBean = new Gson().fromJson(response, VipBean.class);
                                vipList.clear();
                                vipList.addAll(vipBean.getData().getList());
                                // Ascending by the sort field, e.g. sort values 3, 1, 2 become 1,
                                // 2, 3. The first tier after sorting becomes the default selection
                                // and supplies the button price.
                                Collections.sort(vipList, new Comparator<VipBean.DataDTO.ListDTO>() {
                                    @Override
                                    public int compare(VipBean.DataDTO.ListDTO item1, VipBean.DataDTO.ListDTO item2) {
                                        return Integer.compare(item1.getSort(), item2.getSort());
                                    }
                                });
                                VipBean.DataDTO.UserDTO userDTO = vipBean.getData().getUser();
                                vipPriceAdapter.notifyDataSetChanged();
                                ImageLoader2.load(VipNewActivity.this, userDTO.getPic(), ivHead);
                                tvNickName.setText(userDTO.getNick());
                                isVip=userDTO.getIsVip();
                                // When the server reports VIP, the local user row is updated as
                                // well as the header.
                                if ("1".equals(isVip)) {

                                    UserDataBeanDao userDataBeanDao = DaoManager.getDaoSession(getBaseContext(), "USER_DATA_BEAN").userDataBeanDao;

                                    // Selects the local user rows whose States is 1 and sets isVip
                                    // to "1" on the first one before writing it back through the
                                    // DAO.
                                    List<UserDataBean> list = QueryBuilder.internalCreate(userDataBeanDao).where(UserDataBeanDao.Properties.States.eq(1)).build().list();

                                    list.get(0).isVip = "1";

                                    userDataBeanDao.update(list.get(0));
                                    vipLogo.setVisibility(View.VISIBLE);
                                    tvVipStatus.setText("您已开通VIP,将于" +userDTO.getVipEndDate() + "过期");
                                    if (!vipList.isEmpty()) {
                                        // Both branches show the first sorted tier's price
                                        // followed by the open label; the text is the same whether
                                        // or not the user is already VIP.
                                        tvOpen.setText(vipList.get(0).getPrice() + "立即开通");
                                    }
                                } else {
                                    vipLogo.setVisibility(View.GONE);
                                    tvVipStatus.setText("您尚未开通VIP会员");
                                    if (!vipList.isEmpty()) {
                                        tvOpen.setText(vipList.get(0).getPrice() + "立即开通");
                                    }
                                }
                                // Each reload resets the selection to the first sorted tier,
                                // including the refresh after a payment, so an earlier pick on a
                                // later card is replaced.
                                if(!vipList.isEmpty()){
                                    selectedVipId=vipList.get(0).getId();
                                }
                                // Same id-to-benefit rule as the card click listener, applied here
                                // to the default selection.
                                if(selectedVipId==2){
                                    tvVip4.setText("牵一只80次");
                                    tvVip5.setVisibility(View.VISIBLE);
                                    tvVip6.setVisibility(View.VISIBLE);
                                }else if(selectedVipId==8){
                                    tvVip4.setText("牵一只200次");
                                    tvVip5.setVisibility(View.VISIBLE);
                                    tvVip6.setVisibility(View.VISIBLE);
                                }else {
                                    tvVip4.setText("牵一只30次");
                                    tvVip5.setVisibility(View.INVISIBLE);
                                    tvVip6.setVisibility(View.INVISIBLE);
                                }
                            }

                        } catch (JSONException jsonException) {
                            // Malformed JSON is only logged; the screen keeps its previous state.
                            jsonException.printStackTrace();
                        }
                    }

                });
    }

    @Override
    public void initView() {
        columnTitle();
    }
    @OnClick({R.id.rl_back, R.id.tvOpen, 2131299018, 2131299019, 2131299020, 2131299021, 2131299022, 2131299023})
    public void onClick(View view) {
        // Only the back button and the open button have cases; any other bound id leaves the
        // switch without action.
        switch (view.getId()) {
            case R.id.rl_back:
                 finish();
                break;
            case R.id.tvOpen:

                // Before any payment, the youth-mode status is fetched. Only a youngMode of "0"
                // opens the pay dialog, and any other value shows the youth-mode toast. A failed
                // request or a nonzero code does nothing, so the tap has no visible effect.
                EasyHttp.post(BaseNetWorkAllApi.APP_YOUTH_MODE_STATUS)
                        .execute(new SimpleCallBack() {

                            @Override
                            public void onError(ApiException e) {

                            }

                            @Override
                            public void onSuccess(Object o) {
                                String response = (String) o;
                                try {
                                    JSONObject jsonObject=new JSONObject(response);
                                    int code = jsonObject.optInt("code");

                                    if (code == 0) {
                                        JSONObject dataJson = jsonObject.optJSONObject("data");
                                        String youngMode = dataJson.optString("youngMode");
                                        if ("0".equals(youngMode)) {
                                            // Looks up the price of the tier matching
                                            // selectedVipId for the dialog. If no tier matches,
                                            // for example while selectedVipId is still -1 before
                                            // the list has loaded, priceStr stays "".
                                            String priceStr = "";
                                            for (int i = 0; i < vipList.size(); i++) {
                                                if (selectedVipId == vipList.get(i).getId()) {
                                                    priceStr = priceStr +vipList.get(i).getPrice();
                                                    break;
                                                }
                                            }

                                            // Each dialog callback posts an open-VIP order with
                                            // its own payType and the selected tier id, then
                                            // routes the response by payType.
                                            PayDialog.show(VipNewActivity.this, priceStr, new PayDialog.PayTypeListener() {


                                                // Alipay path: payType "2" is sent, so the response
                                                // is read as AlipayBuyVipBean and handed to PayTask.
                                                @Override
                                                public void onAlipayPay() {

                                                    String payType="2";
                                                    PostRequest postRequest = EasyHttp.post(BaseNetWorkAllApi.APP_openVip)
                                                            .params("payType",payType)
                                                            .params("id",selectedVipId+"");

                                                    postRequest.execute(new SimpleCallBack() {

                                                        @Override
                                                        public void onError(ApiException e) {
                                                            // The server or network error message is shown as a
                                                            // toast; no payment starts.
                                                            ToastUtils.showToast(e.getMessage());
                                                        }

                                                        @Override
                                                        public void onSuccess(Object o) {
                                                            String response = (String) o;
                                                            try {
                                                                JSONObject jsonObject=new JSONObject(response);
                                                                int code = jsonObject.optInt("code");

                                                                if (code == 0) {

                                                                    // The response handling branches on payType: "4"
                                                                    // opens the returned H5 URL, "1" starts native
                                                                    // WeChat pay through wxPayHelper, and any other
                                                                    // value runs the Alipay order string.
                                                                    if(TextUtils.equals(payType, "4")){
                                                                        // Set before leaving for the browser, so onResume
                                                                        // knows to reload status when the user returns.
                                                                        payReturnPending = true;
                                                                        // data comes untyped; it is read again as H5WXPayBean
                                                                        WrapperBean wrapperBean = new Gson().fromJson(response, WrapperBean.class);
                                                                        H5WXPayBean h5WXPayBean = new Gson().fromJson(new Gson().toJson(wrapperBean.data), H5WXPayBean.class);
                                                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(h5WXPayBean.mwebUrl));
                                                                        startActivity(intent);
                                                                    }else {
                                                                        if ("1".equals(payType)) {
                                                                            WXPayBean wxPayBean = new Gson().fromJson(response, WXPayBean.class);
                                                                            // Each field is joined with "" to make the String
                                                                            // arguments, so a null field is passed as the text
                                                                            // "null".
                                                                            wxPayHelper.pay(wxPayBean.getData().getPartnerid() + "", wxPayBean.getData().getPrepayid() + "", wxPayBean.getData().getPackageX() + "", wxPayBean.getData().getNoncestr() + "", wxPayBean.getData().getTimestamp() + "", wxPayBean.getData().getSign() + "");

                                                                        }else{
                                                                            AlipayBuyVipBean alipayBuyVipBean = new Gson().fromJson(response, AlipayBuyVipBean.class);
                                                                            // payV2 blocks until the Alipay flow ends, so it
                                                                            // runs on a new thread. The result map is sent to
                                                                            // mHandler so it is handled on the main thread.
                                                                            Runnable payRunnable = new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    PayTask alipay = new PayTask(VipNewActivity.this);
                                                                                    Map<String, String> result = alipay.payV2(alipayBuyVipBean.getData().getOrderString() + "", true);
                                                                                    Message msg = new Message();
                                                                                    // 10001 is the value handleMessage switches on; the
                                                                                    // sender and the handler must use the same number.
                                                                                    msg.what = 10001;
                                                                                    msg.obj = result;
                                                                                    mHandler.sendMessage(msg);
                                                                                }
                                                                            };
                                                            // 必须异步调用
                                                            Thread payThread = new Thread(payRunnable);
                                                            payThread.start();
                                                        }

                                                    }

                                                            }

                                                        } catch (JSONException jsonException) {
                                                            jsonException.printStackTrace();
                                                        }
                                                    }

                                                });
                                                }

                                               @Override
                                                public void onWxH5Pay() {
                                                    String payType="4";
                                                    PostRequest postRequest = EasyHttp.post(BaseNetWorkAllApi.APP_openVip)
                                                            .params("payType",payType)
                                                            .params("id",selectedVipId+"");
                                                    postRequest.execute(new SimpleCallBack() {

                                                        @Override
                                                        public void onError(ApiException e) {
                                                            ToastUtils.showToast(e.getMessage());
                                                        }

                                                        @Override
                                                        public void onSuccess(Object o) {
                                                            String response = (String) o;
                                                            try {
                                                                JSONObject jsonObject=new JSONObject(response);
                                                                int code = jsonObject.optInt("code");

                                                                if (code == 0) {

                                                                    if(TextUtils.equals(payType, "4")){
                                                                        // Set before startActivity so the return to this
                                                                        // screen triggers one status reload.
                                                                        payReturnPending = true;
                                                                        // data comes untyped; it is read again as H5WXPayBean
                                                                        WrapperBean wrapperBean = new Gson().fromJson(response, WrapperBean.class);
                                                                        // The H5 URL is read from the re-parsed data;
                                                                        // mwebUrl is handed to Uri.parse as is.
                                                                        H5WXPayBean h5WXPayBean = new Gson().fromJson(new Gson().toJson(wrapperBean.data), H5WXPayBean.class);
                                                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(h5WXPayBean.mwebUrl));
                                                                        startActivity(intent);
                                                                    }else {
                                                                        if ("1".equals(payType)) {
                                                                            WXPayBean wxPayBean = new Gson().fromJson(response, WXPayBean.class);
                                                                            wxPayHelper.pay(wxPayBean.getData().getPartnerid() + "", wxPayBean.getData().getPrepayid() + "", wxPayBean.getData().getPackageX() + "", wxPayBean.getData().getNoncestr() + "", wxPayBean.getData().getTimestamp() + "", wxPayBean.getData().getSign() + "");

                                                                        }else{
                                                                            AlipayBuyVipBean alipayBuyVipBean = new Gson().fromJson(response, AlipayBuyVipBean.class);
                                                                            Runnable payRunnable = new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    PayTask alipay = new PayTask(VipNewActivity.this);
                                                                                    Map<String, String> result = alipay.payV2(alipayBuyVipBean.getData().getOrderString() + "", true);
                                                                                    Message msg = new Message();
                                                                                    msg.what = 10001;
                                                                                    msg.obj = result;
                                                                                    mHandler.sendMessage(msg);
                                                                                }
                                                                            };
                                                                            // 必须异步调用
                                                                            Thread payThread = new Thread(payRunnable);
                                                                            payThread.start();
                                                                        }
                                                                    }

                                                                }

                                                            } catch (JSONException jsonException) {
                                                                jsonException.printStackTrace();
                                                            }
                                                        }

                                                    });
                                                }
                                            });

                                        } else {

                                            ToastUtils.showToast("青少年模式下无法充值");
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                break;

        }
    }


    /**
     * Created during activity construction on the main thread, so it is bound to the main looper.
     * That lets handleMessage touch views and call loadVipList after the Alipay worker thread
     * posts its result.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 10001:
                    Map<String, String> entries = (Map<String, String>) msg.obj;
                    PayResult payResult = new PayResult(entries);
                    // PayResult wraps the Alipay result map. Only a resultStatus of "9000" is
                    // treated as success and reloads the VIP status; every other status is logged
                    // and shows a long failure toast without reloading.
                    if (TextUtils.equals(payResult.resultStatus, "9000")) {
                        Log.e("===支付成功===", "==");
                        loadVipList();
                    } else {
                        Log.e("===支付失败===", "==" + payResult.toString());
                        ToastUtil.toastLongMessage("支付失败");
                    }
            }

        }
    };
    /**
     * Runs on the main thread for each WxPayEvent. isResult() is only logged, and the status is
     * reloaded whether it is true or false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WxPayEvent(WxPayEvent event) {
        Log.e("====WxPayEvent==",event.isResult()+"===");
        loadVipList();
    }

    /**
     * True from the moment the H5 payment URL is launched until the next onResume consumes it.
     */
    private boolean payReturnPending = false;

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so each browser round-trip causes exactly one
        // loadVipList, and ordinary resumes cause none.
        if (payReturnPending) {
            payReturnPending = false;
            loadVipList();
        }
    }
}
