/*
 * Shows the VIP purchase screen: it loads the plan list and the user's VIP state from the server,
 * shows the plans in a three-column grid, and starts a payment for the selected plan. loadVipList
 * fills the shared vipList and sets selectedId to the lowest plan id. A tap on a plan cell changes
 * selectedId and the perk texts. Tapping tvOpen checks youth mode and the agreement checkbox, then
 * opens PayDialog. rePaymentfast sends payType and selectedId to the server, then either opens a
 * browser page or runs the Alipay SDK on a worker thread. After a successful Alipay result, a
 * WxPayEvent, or a return from the browser, loadVipList runs again to refresh the VIP state.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBeanDao;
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
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.utils.WxPayHelper;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.request.PostRequest;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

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

/**
 * 功能描述：尊享VIP
 */
public class VipNewActivityCSSJ extends BaseActivity {
    /**
     * Created in initData; the shown code uses it only in the payType "1" branch of rePaymentfast.
     */
    WxPayHelper wxPayHelper;
    @BindView(R.id.ivHead)
    RoundedImageView ivHead;
    @BindView(R.id.llNick)
    LinearLayout llNick;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvVipStatus)
    TextView tvVipStatus;
    @BindView(R.id.vipLogo)
    ImageView vipLogo;
    @BindView(R.id.recyclerPrice)
    RecyclerView recyclerPrice;
    @BindView(R.id.tvVip4)
    TextView tvVip4;
    @BindView(R.id.tvVip5)
    TextView tvVip5;
    @BindView(R.id.tvVip6)
    TextView tvVip6;
    @BindView(R.id.chckBox)
    CheckBox chckBox;
    @BindView(R.id.tv_accept)
    TextView tvAccept;
    @BindView(R.id.tvOpen)
    TextView tvOpen;

    /**
     * Holds a plan id, not a list position; -1 until the first successful load sets it. It drives
     * the cell highlight, the perk texts, the price shown in PayDialog and the "id" parameter sent
     * when opening VIP.
     */
    int selectedId = -1;
    /**
     * The adapter is built on this same list object, so loadVipList refills it in place with clear
     * and addAll rather than replacing it. After each load it is sorted by ascending id.
     */
    List<VipBean.DataDTO.ListDTO> vipList = new ArrayList<>();
    BaseRecyclerAdapter adapter;
    /**
     * Set from the server's user.isVip on each successful load; only the value "1" counts as VIP
     * here.
     */
    String isVip;
    /**
     * Set to true only just before leaving the app for the WeChat H5 page. onResume clears it and
     * reloads, so exactly one refresh follows that return.
     */
    boolean waitingForPayReturn = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_new_cssj;
    }

    @Override
    public void initData() {
        wxPayHelper = new WxPayHelper(this);
        // Three columns, so plans wrap onto a new row after every third entry in id order.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(VipNewActivityCSSJ.this, 3);
        recyclerPrice.setLayoutManager(gridLayoutManager);
        adapter = new BaseRecyclerAdapter(VipNewActivityCSSJ.this, vipList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_vip_price_layout_cssj;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                RelativeLayout rlContent = (RelativeLayout) holder.getView(R.id.rlContent);
                TextView tvPrice = holder.getTextView(R.id.tvPrice);
                TextView tvTag = holder.getTextView(R.id.tvTag);
                TextView tvTime = holder.getTextView(R.id.tvTime);
                TextView tvAmount = holder.getTextView(R.id.tvAmount);
                TextView tvSeason = holder.getTextView(R.id.tvSeason);
                // Takes the first two characters of strKey as the season label and tag text; each
                // strKey needs at least two characters or substring throws.
                String result = vipList.get(position).getStrKey().substring(0, 2);
                tvSeason.setText(result + "会员");
                tvTag.setText(result);
                tvAmount.setText("￥" + vipList.get(position).getPrice());
                tvPrice.setText("￥" + vipList.get(position).getPrice());
                // Highlight is decided by id, so after a reload the same plan stays highlighted as
                // long as its id is still in the list.
                if (selectedId == vipList.get(position).getId()) {
                    rlContent.setBackgroundResource(R.drawable.vip_price_select_shape_cssj);
                } else {
                    rlContent.setBackgroundResource(R.drawable.vip_price_unselect_shape_cssj);
                }
                //点击事件
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores the plan's id, then notifyDataSetChanged rebinds every cell so
                        // the old highlight is cleared and only the tapped cell uses the selected
                        // shape.
                        selectedId = vipList.get(position).getId();
                        // This path prefixes the price with "￥"; the text set during loadVipList
                        // has no prefix.
                        tvOpen.setText("￥" + vipList.get(position).getPrice() + "立即开通");
                        notifyDataSetChanged();
                        // Case 1 shares the default branch, so any unknown id shows the 30-times
                        // text. For example, tapping id 2 shows "牵一只80次" and makes tvVip5 and
                        // tvVip6 visible. INVISIBLE keeps their layout space, so the rows below do
                        // not move.
                        switch (selectedId) {
                            case 1:
                            default:
                                tvVip4.setText("牵一只30次");
                                tvVip5.setVisibility(View.INVISIBLE);
                                tvVip6.setVisibility(View.INVISIBLE);
                                break;
                            case 2:
                                tvVip4.setText("牵一只80次");
                                tvVip5.setVisibility(View.VISIBLE);
                                tvVip6.setVisibility(View.VISIBLE);
                                break;
                            case 8:
                                tvVip4.setText("牵一只200次");
                                tvVip5.setVisibility(View.VISIBLE);
                                tvVip6.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                });

                // Ids other than 1, 2 and 8 get a tag background and an empty tvTime.
                if (vipList.get(position).getId() == 1) {
                    tvTag.setBackgroundResource(R.drawable.vip_tag_icon1_cssj);
                    tvTime.setText("高级");
                } else if (vipList.get(position).getId() == 2) {
                    tvTag.setBackgroundResource(R.drawable.vip_tag_icon1_cssj);
                    tvTime.setText("普通");
                } else if (vipList.get(position).getId() == 8) {
                    tvTag.setBackgroundResource(R.drawable.vip_tag_icon3_cssj);
                    tvTime.setText("永久");
                } else {
                    tvTag.setBackgroundResource(R.drawable.vip_tag_icon3_cssj);
                    tvTime.setText("");
                }
            }
        };
        recyclerPrice.setAdapter(adapter);
        // The loading indicator is hidden in both onSuccess and onError of loadVipList, so it does
        // not stay up on a network failure.
        showLoading();
        loadVipList();

        // Opens the recharge agreement in WebViewActivity; ticking chckBox is a separate step that
        // tvOpen checks.
        tvAccept.setOnClickListener(this::openAgreementPage);
    }

    /**
     * Passes the agreement URL and a fixed title as "url" and "title" extras for WebViewActivity
     * to read.
     */
    private void openAgreementPage(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", BaseNetWorkAllApi.HTML_VIP_AGREEMENT);
        intent.putExtra("title", "充值协议");
        startActivity(intent);
    }

    /**
     * Fetches plans and user info and rebuilds the screen. It runs from initData, after an Alipay
     * "9000" result, on WxPayEvent, and in onResume after an H5 payment. Each run resets
     * selectedId to the lowest id, so an earlier tap is not kept.
     */
    private void loadVipList() {
        EasyHttp.post(BaseNetWorkAllApi.APP_VIP_LIST)
                .execute(new SimpleCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        // The callback delivers the raw response text; it is parsed once with
                        // JSONObject for the code and again with Gson for the typed bean.
                        String infoData = (String) o;
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(infoData);
                            int code = jsonObject.optInt("code");
                            // A non-zero code leaves the list, selection and user views as they
                            // were; only the loading indicator is hidden.
                            if (code == 0) {
                                Gson gson = new Gson();
                                VipBean bean = gson.fromJson(infoData, VipBean.class);
                                vipList.clear();
                                vipList.addAll(bean.getData().getList());
                                // Integer compareTo orders by ascending id. For example, ids 8, 1,
                                // 2 become 1, 2, 8, so the default selection below becomes id 1.
                                Collections.sort(vipList, new Comparator<VipBean.DataDTO.ListDTO>() {
                                    @Override
                                    public int compare(VipBean.DataDTO.ListDTO o1, VipBean.DataDTO.ListDTO o2) {
                                        return o1.getId().compareTo(o2.getId());
                                    }
                                });
                                // 在对vipList进行排序后，更新适配器
                                VipBean.DataDTO.UserDTO user = bean.getData().getUser();
                                // Notified after the sort so the grid binds cells in id order.
                                adapter.notifyDataSetChanged();
                                //用户信息
                                ImageLoader2.load(VipNewActivityCSSJ.this, user.getPic(), ivHead);
                                tvNickName.setText(user.getNick());
                                isVip = user.getIsVip();
                                if ("1".equals(isVip)) {
                                    // Mirrors VIP status into the local greenDAO store. It queries
                                    // rows whose States equals 1 and marks the first one as VIP;
                                    // at least one such row must exist, or get(0) throws. A
                                    // non-VIP response does not write to the store.
                                    UserDataBeanDao userDataBeanDao = DaoManager.getDaoSession(getBaseContext(), "USER_DATA_BEAN").userDataBeanDao;
                                    List<UserDataBean> users = QueryBuilder.internalCreate(userDataBeanDao)
                                            .where(UserDataBeanDao.Properties.States.eq(1))
                                            .build()
                                            .list();
                                    users.get(0).isVip = "1";
                                    userDataBeanDao.update(users.get(0));
                                    vipLogo.setVisibility(View.VISIBLE);
                                    tvVipStatus.setText("您已开通VIP,将于" + user.getVipEndDate() + "过期");
                                    // Both branches show the price of the lowest-id plan, if any,
                                    // which is the plan selected by default below.
                                    if (!vipList.isEmpty()) {
                                        tvOpen.setText(vipList.get(0).getPrice() + "立即开通");
                                    }
                                } else {
                                    vipLogo.setVisibility(View.GONE);
                                    tvVipStatus.setText("您尚未开通VIP会员");
                                    if (!vipList.isEmpty()) {
                                        tvOpen.setText(vipList.get(0).getPrice() + "立即开通");
                                    }
                                }
                                // 默认选中第一个
                                if (!vipList.isEmpty()) {
                                    // Runs after the adapter was notified, so the new highlight
                                    // only shows when the grid next rebinds. With an empty list,
                                    // selectedId keeps its previous value, -1 on the first load.
                                    selectedId = vipList.get(0).getId();
                                }
                                // Same mapping as the cell click handler. With selectedId still
                                // -1, the default branch shows the 30-times text.
                                switch (selectedId) {
                                    case 1:
                                    default:
                                        tvVip4.setText("牵一只30次");
                                        tvVip5.setVisibility(View.INVISIBLE);
                                        tvVip6.setVisibility(View.INVISIBLE);
                                        break;
                                    case 2:
                                        tvVip4.setText("牵一只80次");
                                        tvVip5.setVisibility(View.VISIBLE);
                                        tvVip6.setVisibility(View.VISIBLE);
                                        break;
                                    case 8:
                                        tvVip4.setText("牵一只200次");
                                        tvVip5.setVisibility(View.VISIBLE);
                                        tvVip6.setVisibility(View.VISIBLE);
                                        break;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Errors are not shown to the user; the screen keeps whatever it showed
                        // before.
                        hideLoading();
                    }
                });
    }

    @Override
    public void initView() {
        columnTitle();
        // The listener does nothing; tvOpen reads chckBox.isChecked() directly when it is tapped.
        chckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            }
        });
    }

    /**
     * ButterKnife binds every listed id to this method, but only rl_back and tvOpen have cases;
     * taps on other bound views do nothing.
     */
    @OnClick({R.id.rl_back, R.id.tvOpen, 2131299018, 2131299019, 2131299020, 2131299021, 2131299022, 2131299023})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.pita.ptap.R.id.rl_back:
                // Closes the screen with no result set for the caller.
                finish();
                break;
            case R.id.tvOpen:
                // Checks three gates in order before any payment: the server-side youth mode must
                // be "0", then the agreement checkbox must be ticked, and only then does the pay
                // dialog open. A failed status request shows nothing.
                EasyHttp.post(BaseNetWorkAllApi.APP_YOUTH_MODE_STATUS)
                        .execute(new SimpleCallBack() {
                            @Override
                            public void onError(ApiException e) {
                            }

                            @Override
                            public void onSuccess(Object o) {
                                String response = (String) o;
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    int code = jsonObject.optInt("code");
                                    if (code == 0) {
                                        String data = jsonObject.optJSONObject("data").optString("youngMode");
                                        // Any youngMode value other than "0" blocks payment with a
                                        // toast.
                                        if (!"0".equals(data)) {
                                            ToastUtils.showToast("青少年模式下无法充值");
                                        } else {
                                            if (!chckBox.isChecked()) {
                                                ToastUtils.showToast("请先勾选用户和隐私协议");
                                            } else {
                                                // Looks up the selected plan by id rather than by
                                                // position, since selectedId stores an id; the first
                                                // match wins.
                                                String price = "";
                                                for (int i = 0; i < vipList.size(); i++) {
                                                    if (selectedId == vipList.get(i).getId()) {
                                                        price = vipList.get(i).getPrice() + "";
                                                        break;
                                                    }
                                                }
                                                // The dialog's two choices map to payType "2" for
                                                // Alipay and "4" for WeChat H5; these strings choose
                                                // the branch in rePaymentfast.
                                                PayDialog.show(VipNewActivityCSSJ.this, price, new PayDialog.PayTypeListener() {
                                                    @Override
                                                    public void onAlipayPay() {
                                                        rePaymentfast("2");
                                                    }

                                                    @Override
                                                    public void onWxH5Pay() {
                                                        rePaymentfast("4");
                                                    }
                                                });
                                            }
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
     * Asks the server to open VIP for the current selectedId with the given payType. On code 0 it
     * branches: "4" opens a WeChat H5 page in the browser, "1" calls wxPayHelper, and every other
     * type, including "2", is treated as Alipay. Request errors show the exception message as a
     * toast; a non-zero code shows nothing.
     */
    private void rePaymentfast(String payType) {
        PostRequest request = EasyHttp.post(BaseNetWorkAllApi.APP_openVip)
                .params("payType", payType)
                .params("id", selectedId + "");
        request.execute(new SimpleCallBack() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(e.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                String info = (String) o;
                try {
                    JSONObject jsonObject = new JSONObject(info);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        if (TextUtils.equals(payType, "4")) {
                            // Set before startActivity so that onResume, on the return from the
                            // browser, reloads the VIP state.
                            waitingForPayReturn = true;
                            Gson gson = new Gson();
                            // data comes untyped; it is read again as H5WXPayBean
                            WrapperBean wrapperBean = gson.fromJson(info, WrapperBean.class);
                            // ACTION_VIEW hands mwebUrl to an external app; the payment result is
                            // not delivered here, which is why the screen reloads on return.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(gson.fromJson(gson.toJson(wrapperBean.data), H5WXPayBean.class).mwebUrl));
                            startActivity(intent);
                        } else if ("1".equals(payType)) {
                            Gson gson = new Gson();
                            // Each field is concatenated with "" so that wxPayHelper.pay receives
                            // strings whatever type the bean uses.
                            WXPayBean bean = gson.fromJson(info, WXPayBean.class);
                            wxPayHelper.pay(bean.getData().getPartnerid() + "", bean.getData().getPrepayid() + "", bean.getData().getPackageX() + "", bean.getData().getNoncestr() + "", bean.getData().getTimestamp() + "", bean.getData().getSign() + "");

                        } else {
                            Gson gson = new Gson();
                            AlipayBuyVipBean payTwoBean = gson.fromJson(info, AlipayBuyVipBean.class);
                            //支付
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(VipNewActivityCSSJ.this);
                                    Map<String, String> result = alipay.payV2(payTwoBean.getData().getOrderString() + "", true);
                                    Message msg = new Message();
                                    // The what value lets handleMessage tell this result apart
                                    // from other messages on the same handler.
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Message tag for Alipay results; it only needs to be unique among the what values mHandler
     * handles.
     */
    private static final int SDK_PAY_FLAG = 10001;
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.resultStatus;
                    // "9000" is the Alipay SDK's success status; only then is the VIP state
                    // reloaded. Any other status, including a user cancel, logs the result and
                    // shows a failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Log.e("===支付成功===", "==");
                        loadVipList();
                    } else {
                        Log.e("===支付失败===", "==" + payResult.toString());
                        ToastUtil.toastLongMessage("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WxPayEvent(WxPayEvent event) {
        Log.e("====WxPayEvent==", event.isResult() + "===");
        loadVipList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, but the flag is only true after the H5 branch. Clearing it
        // before the reload means later resumes, such as returning from the agreement page, do not
        // reload again.
        if (waitingForPayReturn) {
            // 重置标志位，防止重复调用
            waitingForPayReturn = false;
            // 再次拉去VIP列表，刷新VIP状态
            loadVipList();
        }
    }
}
