/*
 * Loads a paged list of users from the server and shows each one with avatar, nickname, signature,
 * sex and VIP icons, and a follow toggle button. initView sets up the pull-to-refresh and
 * load-more listeners, builds the adapter over fansList and starts the first load. loadFans posts
 * the current pageNo, replaces fansList for page 1 or appends to it for later pages, then switches
 * between the list and the StateLayout's empty view. pageNo, fansList and baseRVAdapter are shared
 * by the listeners, the row callbacks and the network replies. The follow button posts to a second
 * endpoint and flips the entry's followed flag when the reply's code is 0, and tapping a row opens
 * PersonalDetailsActivityCSSJ in self or other mode.
 */
package com.torteren.secondmoveliveproject.activity.mine.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivityCSSJ;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.FansDataBean;
import com.torteren.secondmoveliveproject.utils.ImageLoader2;
import com.torteren.secondmoveliveproject.utils.NetworkUtils;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFansFragmentCSSJ extends BaseFragment {

    @BindView(R.id.recy_fansView)
    RecyclerView recy_fansView;
    /**
     * onBind reads entries from this list by position, and loadFans only clears and appends to it
     * in place, so the field keeps one instance for the fragment's life.
     */
    List<FansDataBean.DataBean>fansList =new ArrayList<>();
    /**
     * One-based page number sent as pageno: refresh sets it to 1, load-more raises it before the
     * request, and a failed later page lowers it again; a failed load of page 3 leaves it at 2, so
     * the next load-more sends 3 again.
     */
    private int pageNo=1;
    @BindView(R.id.smartrefreshlayout_fans)
    SmartRefreshLayout smartrefreshlayout_fans;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;
    @Override
    public void initView() {
        recy_fansView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        stateLayout.setRefreshListener(new StateLayout.RefreshListener() {
            @Override
            public void refreshClick() {

            }
            @Override
            public void loginClick() {
            }
        });
        // Pull-to-refresh starts over from page 1, so loadFans takes its pageNo == 1 branch and
        // replaces the whole list instead of appending.
        smartrefreshlayout_fans.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                smartrefreshlayout_fans.finishRefresh();
                loadFans();
            }
        });
        smartrefreshlayout_fans.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request so that loadFans sends the next page; both failure
                // paths in loadFans undo this.
                pageNo++;
                loadFans();
                if (baseRVAdapter.getItemCount() == 0) {
                    smartrefreshlayout_fans.setVisibility(View.GONE);
                    if (stateLayout != null) {
                        stateLayout.setVisibility(View.VISIBLE);
                        stateLayout.showEmpty();
                    }
                } else {
                    if (stateLayout != null) {
                        stateLayout.setVisibility(View.GONE);
                    }
                    if (smartrefreshlayout_fans != null) {
                        smartrefreshlayout_fans.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Anonymous adapter: onBind fills one row from the fansList entry at position, and
        // getLayoutId returns the same row layout for every view type.
        baseRVAdapter = new BaseRecyclerAdapter(getActivity(), fansList) {
            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                //加载数据
                SimpleDraweeView headImage = (SimpleDraweeView) holder.getView(R.id.head_image_fujin);
                // Concatenating with "" turns a null icon URL or nickname into the text "null"
                // instead of passing null on.
                ImageLoader2.load(getActivity(),fansList.get(position).getUsericon()+"",headImage);
                holder.getTextView(R.id.tv_name_fj).setText(fansList.get(position).getUsernick()+"");
                // Only a null signature gets the fixed placeholder text; an empty string is shown
                // as it is.
                if (fansList.get(position).getQianming()==null){
                    holder.getTextView(R.id.tv_qianming).setText("这个人很懒，什么也没留下");
                }else {
                    holder.getTextView(R.id.tv_qianming).setText(fansList.get(position).getQianming()+"");

                }
                ImageView sexView = holder.getImageView(R.id.iv_Sex);
                // Sex code 1 and code 2 each pick their own icon; any other value, 0 included,
                // shows the default icon.
                if (fansList.get(position).getUsersex()==1){
                    sexView.setImageResource(R.drawable.man_icon);
                }else if (fansList.get(position).getUsersex()==2){
                    sexView.setImageResource(R.drawable.girl_icon);
                }else {
                    sexView.setImageResource(R.drawable.sex_icon_moren);

                }
                TextView guanzhuView = holder.getTextView(R.id.tv_isGuanZhu);
                // The button's text, color and background come from the entry's followed flag, so
                // after a successful toggle the rebind restyles it from the new value.
                if (fansList.get(position).isGuanzhu()){
                    guanzhuView.setText("已关注");
                    guanzhuView.setTextColor(getResources().getColor(R.color.main_text9));
                    guanzhuView.setBackground(getResources().getDrawable(R.drawable.yiguanzhu_bg_bt));
                }else {
                    guanzhuView.setText("+关注");
                    guanzhuView.setTextColor(getResources().getColor(R.color.white));
                    guanzhuView.setBackground(getResources().getDrawable(R.drawable.personal_guangzhu_bg));
                }

                ImageView ivVip = holder.getImageView(R.id.ivVip);
                NetworkUtils.setVipIcon(fansList.get(position).getIsVip(),ivVip);
                // A new listener is set on each bind, replacing the one from the row's previous
                // bind, so the handler uses the position of the latest bind.
                guanzhuView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends leixing "2" when the user is already followed and "1" when not;
                        // both use the same endpoint. The reply changes this fan, wherever the
                        // list has moved meanwhile.
                        final FansDataBean.DataBean fan = fansList.get(position);
                        if (fansList.get(position).isGuanzhu()){
                            //已关注去取消关注
                            HttpParams params = new HttpParams();
                            params.put("userid",fansList.get(position).getUserid()+"");
                            params.put("leixing","2");
                            // Each showLoading here is matched by hideLoading in both onSuccess
                            // and onError, so the indicator ends on either kind of reply.
                            showLoading();
                            EasyHttp.post(BaseNetWorkAllApi.APP_appguanzhuandfensi).params(params).timeStamp(true).accessToken(true).execute(new SimpleCallBack() {
                                @Override
                                public void onSuccess(Object o) {
                                    String strResult = (String) o;
                                    hideLoading();
                                    try {
                                        JSONObject jsonObject = new JSONObject(strResult);
                                        // Only code 0 counts as success; any other code leaves the
                                        // flag and the row unchanged and shows the user nothing.
                                        if (jsonObject.getInt("code") == 0) {
                                            // Inverting the captured entry's current flag means a
                                            // successful unfollow shows as not followed and a
                                            // successful follow as followed.
                                            if (fan.isGuanzhu()){
                                                //当前的状态是已关注
                                                fan.setGuanzhu(false);
                                            }else {
                                                fan.setGuanzhu(true);
                                            }
                                            // notifyDataSetChanged rebinds all visible rows, which
                                            // restyles this button from the new flag.
                                            baseRVAdapter.notifyDataSetChanged();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                @Override
                                public void onError(ApiException e) {
                                    hideLoading();
                                }
                            });
                        }else {
                            //未关注请求关注接口
                            HttpParams params = new HttpParams();
                            params.put("userid",fansList.get(position).getUserid()+"");
                            params.put("leixing","1");
                            showLoading();
                            EasyHttp.post(BaseNetWorkAllApi.APP_appguanzhuandfensi).params(params).timeStamp(true).accessToken(true).execute(new SimpleCallBack() {
                                @Override
                                public void onSuccess(Object o) {
                                    String strResult = (String) o;
                                    hideLoading();
                                    try {
                                        JSONObject jsonObject = new JSONObject(strResult);
                                        // Same success handling as the unfollow branch above,
                                        // acting on the same captured entry.
                                        if (jsonObject.getInt("code") == 0) {
                                            if (fan.isGuanzhu()){
                                                //当前的状态是已关注
                                                fan.setGuanzhu(false);
                                            }else {
                                                fan.setGuanzhu(true);
                                            }
                                            baseRVAdapter.notifyDataSetChanged();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(ApiException e) {
                                    hideLoading();
                                }
                            });
                        }
                    }
                });
                //点击打开个人信息页面
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Compares the entry's user id with userDataBean.userId; a match opens the
                        // details screen in self mode with no userid extra, and any other id is
                        // passed as a string together with mode other.
                        if (fansList.get(position).getUserid()==userDataBean.userId){
                            //点击自己
                            startActivity(new Intent(getActivity(), PersonalDetailsActivityCSSJ.class).
                                    putExtra("isSelfOrOther","self")
                            );
                        }else {
                            //点击其他人
                            startActivity(new Intent(getActivity(), PersonalDetailsActivityCSSJ.class).
                                    putExtra("userid",fansList.get(position).getUserid()+"").
                                    putExtra("isSelfOrOther","other")
                            );
                        }
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.recy_fans_item_cssj;
            }
        };
        // showLoading comes before the first load because loadFans calls hideLoading in both
        // onSuccess and onError.
        recy_fansView.setAdapter(baseRVAdapter);
        showLoading();
        loadFans();
    }
    /**
     * Assigned in initView; the load-more listener, the rows' follow callbacks and loadFans' reply
     * all read it.
     */
    BaseRecyclerAdapter baseRVAdapter;
    /**
     * Posts the current pageNo with timestamp and access token enabled; what happens to fansList
     * depends on pageNo when the reply arrives.
     */
    private void loadFans(){
        HttpParams params = new HttpParams();
        params.put("pageno",pageNo+"");
        EasyHttp.post(BaseNetWorkAllApi.APP_fensilsit).params(params).timeStamp(true).accessToken(true).execute(new SimpleCallBack() {
            @Override
            public void onSuccess(Object o) {
                String strResult = (String) o;
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(strResult);
                    if (jsonObject.getInt("code")==0){
                        // The reply is parsed twice: JSONObject to read code and msg, and Gson to
                        // map the whole string to FansDataBean for its data list.
                        FansDataBean fansDataBean = new Gson().fromJson(strResult, FansDataBean.class);
                        List<FansDataBean.DataBean> data = fansDataBean.getData();
                        if (pageNo == 1) {
                            fansList.clear();
                            fansList.addAll(data);
                            smartrefreshlayout_fans.finishRefresh();
                        } else {
                            // An empty later page still appends nothing and calls finishLoadMore;
                            // finishLoadMoreWithNoMoreData is called only in that case.
                            if (data.size() == 0) {
                                smartrefreshlayout_fans.finishLoadMoreWithNoMoreData();
                            }
                            fansList.addAll(data);
                            smartrefreshlayout_fans.finishLoadMore();
                        }
                        baseRVAdapter.notifyDataSetChanged();
                        // Picks the view from the adapter count after the update; a first page
                        // with 0 entries hides the refresh layout and shows the empty view, while
                        // one entry or more hides the state layout.
                        if (baseRVAdapter.getItemCount() == 0) {
                            smartrefreshlayout_fans.setVisibility(View.GONE);
                            if (stateLayout != null) {
                                stateLayout.setVisibility(View.VISIBLE);
                                stateLayout.showEmpty();
                            }
                        } else {
                            if (stateLayout != null) {
                                stateLayout.setVisibility(View.GONE);
                            }
                            if (smartrefreshlayout_fans != null) {
                                smartrefreshlayout_fans.setVisibility(View.VISIBLE);
                            }
                        }
                    }else {
                        // The page did not come: loading ends and the next load-more asks for
                        // it again.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        smartrefreshlayout_fans.finishLoadMore();
                        // If msg is absent, getString throws JSONException, so no toast appears
                        // and the catch below prints the trace.
                        ToastUtils.showToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON or lacks code is only printed; hideLoading
                    // has already run above.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                // On a network error the current list stays as it is, loading ends, the next
                // load-more asks for the page again and the state layout shows the error view.
                hideLoading();
                if (pageNo > 1) {
                    pageNo--;
                }
                smartrefreshlayout_fans.finishLoadMore();
                if (stateLayout != null) {
                    stateLayout.showError();
                }
            }
        });
    }
    @Override
    public int getLayoutId() {
        // Layout that holds the ids looked up by MyFansFragmentCSSJ_ViewBinding.
        return R.layout.fragment_my_fans_cssj;
    }
}
