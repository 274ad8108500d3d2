/*
 * Shows another user's profile inside PersonalDetailsActivityCSSJ: basic facts as tags and text,
 * received gifts, verification badges, a photo strip and an optional circle card. initView builds
 * the gift and badge grids, then sends two POST requests keyed on a user id that fromType selects.
 * Their callbacks refill the lists giftListBeans and authList and refresh the adapters. The gift
 * reply also builds the info tags and the detail texts. initData asks for online status into
 * isOnline and address, then reads the serialized "data" argument to fill the photo strip and
 * circle card; the copy button and circle card later read giftData and data.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivityCSSJ;
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity;
import com.torteren.secondmoveliveproject.activity.group.GroupJoinActivity;
import com.torteren.secondmoveliveproject.adapter.InfoAdapter;
import com.torteren.secondmoveliveproject.adapter.PhotoAdapter;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.GetOtherUserDataBean;
import com.torteren.secondmoveliveproject.bean.PersonalDataGiftBean;
import com.torteren.secondmoveliveproject.bean.UserAuth;
import com.torteren.secondmoveliveproject.utils.ImageLoader;
import com.torteren.secondmoveliveproject.utils.ImageLoader2;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.utils.UserInfoManager.UserManager;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.qcloud.tuikit.timcommon.UserOnlineBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料
 */
public class PersonalDataFragment extends BaseFragment {
    @BindView(R.id.recy_info)    RecyclerView recy_info;//INFO
    @BindView(R.id.recyc_liwu_view)   RecyclerView recyc_liwu_view;//礼物
    @BindView(R.id.tv_ziliaoOne)  TextView tv_ziliaoOne;// 年龄
    @BindView(R.id.tv_ziliaoTwo)  TextView tv_ziliaoTwo;
    @BindView(R.id.tv_ziliaothree)  TextView tv_ziliaothree;
    @BindView(R.id.tv_xingzuo)  TextView tv_xingzuo;// 星座
    @BindView(R.id.tv_shengao)   TextView tv_shengao;//身高
    @BindView(R.id.tvAddress)     TextView tvAddress;//现居
    @BindView(R.id.tvAccount)      TextView tvAccount;//账号
    @BindView(R.id.tvIncome)      TextView tvIncome;//年收入
    @BindView(R.id.tvEducation)     TextView tvEducation;//学历
    @BindView(R.id.tv_zhiye)   TextView tv_zhiye;//职业
    @BindView(R.id.state_layout)
    StateLayout stateLayout;
    @BindView(R.id.recyclerviewAuth)
    RecyclerView recyclerviewAuth;
    @BindView(R.id.tvCopyAccount)
    TextView tvCopyAccount;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.cl_circle)
    ConstraintLayout clCircle;
    @BindView(R.id.tv_circle_nick)
    TextView tvCircleNick;
    @BindView(R.id.tv_circle_dynamic)
    TextView tvCircleDynamic;
    @BindView(R.id.iv_circle_cover)
    ImageFilterView ivCircleCover;


    /**
     * Whole parsed gift reply; it stays null until a reply with code 0 arrives, which the copy
     * click checks before reading the account.
     */
    PersonalDataGiftBean giftData;
    BaseRecyclerAdapter baseRVAdapter;
    BaseRecyclerAdapter authAdapter;
    /**
     * The gift grid's onBind reads items straight from this field, so it is cleared and refilled
     * in place before notifyDataSetChanged rather than replaced.
     */
    List<PersonalDataGiftBean.DataBean.GiftListBean> giftListBeans = new ArrayList<>();
    /**
     * Read the same way by the badge grid's onBind; the auth reply clears and refills it.
     */
    List<UserAuth.DataBean> authList = new ArrayList<>();
    String address = "未知";
    /**
     * Profile taken from the "data" fragment argument; it drives the photo strip, the circle card
     * and the circle click target.
     */
    public GetOtherUserDataBean.DataBean data;
    private PhotoAdapter photoAdapter;

    /**
     * Only "self" is tested: it sends the logged-in user's id from userDataBean, any other
     * non-null value sends userId, and null leaves the id parameter out of both requests.
     */
    private String fromType;//判断是来自哪个页面
    private String userId;
    /**
     * Set by the online-status reply: onlinestatus 2 counts as offline, any other value as online;
     * a failed request sets it false.
     */
    boolean isOnline;
    /**
     * Copied from the host; 1 selects the 男 prefix on the age tag and any other value selects 女.
     */
    public int sex;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_personal_data;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be PersonalDetailsActivityCSSJ, or this cast throws ClassCastException.
        // fromType, userid and sex are copied here for the request parameters built in initView.
        PersonalDetailsActivityCSSJ activity = (PersonalDetailsActivityCSSJ) context;
        fromType = activity.fromType;//判断是来自哪个页面
        userId = activity.userid;
        sex = activity.sex;
    }


    @Override
    public final void initView() {
        // Four-column gift grid; each cell shows the gift picture and its count, e.g. giftnum 3
        // shows "x3".
        recyc_liwu_view.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        baseRVAdapter = new BaseRecyclerAdapter(getActivity(), giftListBeans) {

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                ImageView iv_giftView = holder.getImageView(R.id.iv_giftView);
                TextView tv_giftNum = holder.getTextView(R.id.tv_giftNum);
                ImageLoader2.loadImage(getActivity(), giftListBeans.get(position).getPicture() + "", iv_giftView);
                tv_giftNum.setText("x" + giftListBeans.get(position).getGiftnum());

            }

            @Override
            public int getLayoutId(int position) {
                return R.layout.recy_liwu_item;
            }
        };
        recyc_liwu_view.setAdapter(baseRVAdapter);
        recyclerviewAuth.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        authAdapter = new BaseRecyclerAdapter(getActivity(), authList) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                TextView tvAuthName = holder.getTextView(R.id.tvAuthName);
                tvAuthName.setText(authList.get(position).getAuthName());
                ImageView ivIcon = holder.getImageView(R.id.ivIcon);
                // Status 2 shows the colored logo; any other status shows the black logo.
                if (2 == authList.get(position).getStatus()) {
                    ImageLoader2.displayImage(getActivity(), authList.get(position).getLogo(), ivIcon);
                } else {
                    ImageLoader2.displayImage(getActivity(), authList.get(position).getBlackLogo(), ivIcon);
                }

            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_user_auth_layout;
            }
        };
        recyclerviewAuth.setAdapter(authAdapter);
        // The gift request names its parameter "userid" in lower case, while the badge request
        // below uses "userId".
        HttpParams params = new HttpParams();
        if (fromType != null) {
            if (fromType.equals("self")) {
                params.put("userid", userDataBean.userId + "");
            } else {
                params.put("userid", userId + "");
            }
        }
        // Gift request with access token and timestamp; a code 0 reply fills the info tags, detail
        // texts, age and gift grid in one pass.
        EasyHttp.post(BaseNetWorkAllApi.APP_getTgiftQiang)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        String s = (String) o;
                        // Loading is hidden before the activity check, so it is dismissed even
                        // when the result is then dropped.
                        hideLoading();
                        // Replies that arrive after the host is gone are dropped, since the rest
                        // touches its views and casts it.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        try {
                            // Tags for the flexbox info list, in order: ID, sex with age, then
                            // each non-empty education, residence, income, star sign, height, job
                            // and attribute.
                            List<String> infoData = new ArrayList<>();
                            JSONObject req = new JSONObject(s);
                            int code = req.getInt("code");

                            if (code == 0) {
                                Gson gson = new Gson();
                                giftData = gson.fromJson(s, PersonalDataGiftBean.class);
                                List<PersonalDataGiftBean.DataBean.GiftListBean> giftList = giftData.getData().getGiftList();//礼物列表
                                giftListBeans.clear();
                                // The ID tag comes from the host activity's data rather than from
                                // the gift reply, so the host must have data set by now.
                                infoData.add("ID:" + ((PersonalDetailsActivityCSSJ) getActivity()).data.getUsercode());
                                // Example: sex 1 and age 25 give the tag 男·25岁.
                                if (sex == 1) {
                                    infoData.add("男·" + giftData.getData().getAge() + "岁");
                                } else {
                                    infoData.add("女·" + giftData.getData().getAge() + "岁");
                                }
                                if (giftData.getData().getXueli() != null && !giftData.getData().getXueli().equals("")) {
                                    tvEducation.setText("学历: " + giftData.getData().getXueli());
                                    infoData.add("学历  " + giftData.getData().getXueli());
                                }
                                if (giftData.getData().getAddress() != null && !giftData.getData().getAddress().equals("")) {
                                    tvAddress.setText("现居: " + giftData.getData().getAddress());
                                    infoData.add("现居  " + giftData.getData().getAddress());
                                }
                                if (giftData.getData().getNianshouru() != null && !giftData.getData().getNianshouru().equals("")) {
                                    tvIncome.setText("年收入: " + giftData.getData().getNianshouru());
                                    infoData.add("年收入  " + giftData.getData().getNianshouru());
                                }
                                if (giftData.getData().getAddress() != null && !giftData.getData().getAddress().equals("")) {
                                    tvAddress.setText("现居: " + giftData.getData().getAddress());
                                }
                                // Unlike the other fields, star sign is only checked for null, so
                                // an empty value still shows the bare label and adds a tag.
                                if (giftData.getData().getXingzuo() != null) {
                                    tv_xingzuo.setText("星座：" + giftData.getData().getXingzuo());
                                    infoData.add("星座  " + giftData.getData().getXingzuo());
                                }
                                if (giftData.getData().getShengao() != null && !giftData.getData().getShengao().equals("")) {
                                    tv_shengao.setText("身高：" + giftData.getData().getShengao());
                                    infoData.add("身高  " + giftData.getData().getShengao());
                                }
                                if (giftData.getData().getZhiye() != null && !giftData.getData().getZhiye().equals("")) {
                                    tv_zhiye.setText("职业：" + giftData.getData().getZhiye());
                                    infoData.add("职业  " + giftData.getData().getZhiye());
                                }
                                // 属性
                                if (((PersonalDetailsActivityCSSJ) getActivity()).data != null && !TextUtils.isEmpty(((PersonalDetailsActivityCSSJ) getActivity()).data.definition)) {
                                    infoData.add("属性：" + ((PersonalDetailsActivityCSSJ) getActivity()).data.definition);
                                }
                                // The account goes to tvAccount but not into the tags;
                                // tvCopyAccount copies this same value.
                                if (giftData.getData().getAccountNumber() != null && !giftData.getData().getAccountNumber().equals("")) {
                                    tvAccount.setText("账号：" + giftData.getData().getAccountNumber());
                                }
                                // The layout manager reports that it can always scroll vertically,
                                // so the tag list scrolls inside its RecyclerView.
                                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getActivity()) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return true;
                                    }
                                };
                                recy_info.setLayoutManager(layoutManager);
                                // A new InfoAdapter is created on each successful reply and
                                // replaces any earlier one.
                                InfoAdapter infoAdapter = new InfoAdapter(infoData);
                                recy_info.setAdapter(infoAdapter);
                                tv_ziliaoOne.setText(giftData.getData().getAge() + "");
                                // The gifts are added after the info is built; the refreshed item
                                // count then decides whether stateLayout shows its empty view or
                                // is hidden.
                                giftListBeans.addAll(giftList);
                                baseRVAdapter.notifyDataSetChanged();
                                if (baseRVAdapter.getItemCount() == 0) {
                                    // The binding's unbind nulls stateLayout, so a reply landing
                                    // after unbind skips it.
                                    if (stateLayout != null) {
                                        stateLayout.setVisibility(View.VISIBLE);
                                        stateLayout.showEmpty();
                                    }
                                } else {
                                    if (stateLayout != null) {
                                        stateLayout.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // A non-zero code only shows the server's msg text; the grids keep
                                // their earlier contents.
                                ToastUtils.showToast(req.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failed gift request shows the error view; lists and texts are left as
                        // they were.
                        hideLoading();
                        if (stateLayout != null) {
                            stateLayout.showError();
                        }
                    }
                });
        HttpParams params1 = new HttpParams();
        if (fromType != null) {
            if (fromType.equals("self")) {
                params1.put("userId", userDataBean.userId + "");
            } else {
                params1.put("userId", userId + "");
            }
        }
        // Badge request without token or timestamp; on code 0 the badge list is replaced as a
        // whole, and errors or other codes leave it unchanged.
        EasyHttp.post(BaseNetWorkAllApi.APP_USERAUTHSTATUS)
                .params(params1)
                .execute(new SimpleCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        try {
                            String json = (String) o;
                            JSONObject object = new JSONObject(json);
                            // optInt returns 0 when code is absent, so a reply without a code
                            // field is handled as success.
                            if (object.optInt("code") == 0) {
                                Gson gson = new Gson();
                                UserAuth userAuth = gson.fromJson(json, UserAuth.class);
                                authList.clear();
                                authList.addAll(userAuth.getData());
                                authAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
        tvCopyAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The account number comes from giftData, which is assigned only by a successful
                // gift response; until then there is nothing to copy.
                if (giftData == null) {
                    return;
                }
                cmb.setText(giftData.getData().getAccountNumber());
                ToastUtils.showToast("账号已复制");
            }
        });
        // data is assigned in initData from the fragment arguments. isJoin 1 opens
        // GroupJoinActivity; any other value opens CircleDetailActivity.
        clCircle.setOnClickListener(v -> {
            //如果已经加入
            if (data.isJoin == 1) {
                // Started through the activity with request code 10, so the result goes to the
                // host's onActivityResult, not this fragment's.
                requireActivity().startActivityForResult(new Intent(requireActivity(), GroupJoinActivity.class)
                        .putExtra("circle_id", data.minGroupId), 10);
            } else {
                startActivity(new Intent(requireActivity(), CircleDetailActivity.class).putExtra("circle_id", data.minGroupId));
            }
        });

    }

    @Override
    public final void initData() {
        // Needs userId, copied from the host in onAttach, to be non-null.
        String userId1 = userId.toString();
        // Online-status query for this single id; only the first entry of the reply is used.
        EasyHttp.get(BaseNetWorkAllApi.getUserOnLine)
                .accessToken(true)
                .timeStamp(true)
                .params("ids", userId1)
                .execute(new SimpleCallBack() {
                    @Override
                    public void onSuccess(Object t) {
                        String result = (String) t;
                        try {
                            //解析返回值
                            JSONObject req = new JSONObject(result);
                            int code = req.getInt("code");
                            if (code == 0) {
                                Gson gson = new Gson();
                                UserOnlineBean userOnlineBean = gson.fromJson(result, UserOnlineBean.class);
                                if (userOnlineBean.getData() != null && userOnlineBean.getData().size() > 0) {
                                    if (userOnlineBean.getData().get(0).getOnlinestatus() == 2) {
                                      isOnline = false;
                                    } else {
                                        isOnline = true;
                                    }
                                    // Concatenating with "" turns the region into a String, so a
                                    // null region becomes the text "null".
                                    address = "" + userOnlineBean.getData().get(0).getRegion();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        isOnline = false;
                        address = "";
                    }
                });

         // The host must have stored a Serializable GetOtherUserDataBean.DataBean under "data";
         // this runs right after the request is sent, without waiting for its reply.
         data = (GetOtherUserDataBean.DataBean) getArguments().getSerializable("data");
        if (!TextUtils.isEmpty(data.getXingxiang())){
            // xingxiang is split on commas into one photo per piece, e.g. "a,b" gives two items;
            // when it is empty no adapter is set.
            String[] split = data.getXingxiang().split(",");
            photoAdapter = new PhotoAdapter(requireActivity(), new ArrayList<>(Arrays.asList(split)));
            // The strip is marked VIP unless the logged-in user's isVip is exactly "0", so a null
            // isVip also counts as VIP.
            photoAdapter.isVip = !TextUtils.equals(UserManager.getUserInfo(requireActivity()).getData().getVipMap().getIsVip(),"0");
            rvPhoto.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
            rvPhoto.setAdapter(photoAdapter);
        }

        // An empty minGroupId hides the circle card; otherwise it shows name, cover and post
        // count, e.g. trendsNum 12 gives 12条帖子.
        if (TextUtils.isEmpty(data.minGroupId)){
            clCircle.setVisibility(View.GONE);
        }else {
            clCircle.setVisibility(View.VISIBLE);
            tvCircleDynamic.setText(String.format("%s条帖子",data.trendsNum));
            tvCircleNick.setText(data.minGroupName);
            ImageLoader.load(data.groupHeads,ivCircleCover);
        }
    }
}
