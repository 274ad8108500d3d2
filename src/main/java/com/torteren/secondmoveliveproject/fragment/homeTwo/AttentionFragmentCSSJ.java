/*
 * Shows a paged list of users fetched from the follow list endpoint, with pull to refresh, load
 * more, a per-row button that unfollows a user and a row tap that opens a profile page. initView
 * sets up the list, the refresh listeners and the adapter, then loads page 1. Every fetch goes
 * through loadAttentionList, which reads the shared pageIndex and fills dataList, the same list
 * the adapter renders. After each successful load, either the list or the state layout's empty
 * view is shown. Page 1 replaces the rows and later pages append to them.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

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
import com.torteren.secondmoveliveproject.bean.AttentionDataBean;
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

/**
 * 关注用户列表页面
 */
public class AttentionFragmentCSSJ extends BaseFragment {
    /**
     * Created in initView over dataList and notified after each change to that list, so it must
     * exist before any request finishes.
     */
    BaseRecyclerAdapter baseRVAdapter;

    @BindView(R.id.recy_fujinView)
    RecyclerView recy_fujinView;

    @BindView(R.id.smartrefreshlayout_atten)
    SmartRefreshLayout smartrefreshlayout_atten;

    @BindView(R.id.state_layout)
    StateLayout stateLayout;

    /**
     * Page number sent as "pageno". Refresh sets it to 1, load more adds 1, and a failed later
     * page takes 1 back. For example, after two load mores it is 3; if page 3 fails it returns to
     * 2, so the next load more asks for page 3 again.
     */
    private int pageIndex = 1;
    /**
     * The same instance is handed to the adapter and is only changed in place (clear, addAll,
     * remove), so the adapter always sees the current rows.
     */
    List<AttentionDataBean.DataBean> dataList = new ArrayList<>();

    @Override
    public void initView() {
        recy_fujinView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        stateLayout.setRefreshListener(new StateLayout.RefreshListener() {
            @Override
            public void refreshClick() {

            }

            @Override
            public void loginClick() {

            }
        });

        // Resetting to page 1 makes loadAttentionList replace the rows instead of appending them.
        smartrefreshlayout_atten.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadAttentionList();
            }
        });
        // The page is advanced before the request is sent. The visibility check below runs as soon
        // as the request is sent, so it uses the rows already shown, not the new page.
        smartrefreshlayout_atten.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex = pageIndex + 1;
                loadAttentionList();
                if (baseRVAdapter.getItemCount() == 0) {
                    if (null != smartrefreshlayout_atten) {
                        smartrefreshlayout_atten.setVisibility(View.GONE);
                    }
                    if (null != stateLayout) {
                        stateLayout.setVisibility(View.VISIBLE);
                        stateLayout.showEmpty();
                    }
                } else {
                    stateLayout.setVisibility(View.GONE);
                    smartrefreshlayout_atten.setVisibility(View.VISIBLE);
                }
            }
        });

        baseRVAdapter = new BaseRecyclerAdapter(getActivity(), dataList) {
            @Override
            public void onBind(BaseViewHolder holder, final int position) {

                // The + "" turns each value into a String before it is handed to the loader or the
                // TextView.
                SimpleDraweeView headImage = (SimpleDraweeView) holder.getView(R.id.head_image_fujin);
                ImageLoader2.loadImage(getActivity(), dataList.get(position).getUsericon() + "", headImage);
                holder.getTextView(R.id.tv_name_fj).setText(dataList.get(position).getUsernick() + "");
                //签名个性
                if (dataList.get(position).getQianming() == null) {
                    // The placeholder is used only when the signature is null; an empty string
                    // takes the else branch and shows nothing.
                    holder.getTextView(R.id.tv_qianming).setText("这个人很懒，什么也没留下");
                } else {
                    holder.getTextView(R.id.tv_qianming).setText(dataList.get(position).getQianming() + "");
                }

                NetworkUtils.setVipIcon(dataList.get(position).getIsVip(), holder.getImageView(R.id.ivVip));
                // 男女性别切换
                ImageView sexImage = holder.getImageView(R.id.iv_Sex);
                // 1 shows the man icon, 2 the girl icon, and any other value, including 0, shows
                // the default icon.
                if (dataList.get(position).getUsersex() == 1) {
                    sexImage.setImageResource(R.drawable.man_icon);
                } else if (dataList.get(position).getUsersex() == 2) {
                    sexImage.setImageResource(R.drawable.girl_icon);
                } else {
                    sexImage.setImageResource(R.drawable.sex_icon_moren);
                }

                // 取消关注
                holder.getTextView(R.id.tv_isGuanZhu).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HttpParams params = new HttpParams();
                        // Uses the user of the row bound at this position when the click
                        // happens.
                        AttentionDataBean.DataBean user = dataList.get(position);
                        params.put("userid", user.getUserid() + "");
                        // The request carries the row's userid and the fixed leixing value 2 to
                        // the follow and fans endpoint.
                        params.put("leixing", "2");
                        // Each callback below hides this loading view.
                        showLoading();
                        EasyHttp.post(BaseNetWorkAllApi.APP_appguanzhuandfensi).params(params).accessToken(true).timeStamp(true).execute(new SimpleCallBack() {
                            @Override
                            public void onSuccess(Object o) {
                                hideLoading();
                                try {
                                    // The response is read as a JSON string. When the code is not
                                    // 0 nothing changes and no message is shown, and a parse
                                    // failure is only printed.
                                    JSONObject js = new JSONObject((String) o);
                                    if (js.getInt("code") == 0) {
                                        // The row is dropped only when the response code is 0, and
                                        // it is removed as the user taken at the click, wherever
                                        // it is now. notifyDataSetChanged rebinds every row, so
                                        // the later rows pick up their new positions.
                                        dataList.remove(user);
                                        baseRVAdapter.notifyDataSetChanged();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();

                                }
                            }

                            @Override
                            public void onError(ApiException e) {
                                // On a network or API error the row stays in the list.
                                hideLoading();
                            }
                        });
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If the row is the signed-in user, the details page opens with "self" and
                        // no userid extra; otherwise it gets the row's userid as a string and
                        // "other".
                        if (dataList.get(position).getUserid() == userDataBean.userId) {
                            startActivity(new Intent(getActivity(), PersonalDetailsActivityCSSJ.class).putExtra("isSelfOrOther", "self"));
                            return;
                        }
                        startActivity(new Intent(getActivity(), PersonalDetailsActivityCSSJ.class).putExtra("userid", dataList.get(position).getUserid() + "").putExtra("isSelfOrOther", "other"));
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                // Every row uses this single layout, whatever the view type.
                return R.layout.recy_attenion_item_cssj;
            }
        };
        recy_fujinView.setAdapter(baseRVAdapter);
        // Loading stays visible until the first page's callback calls hideLoading.
        showLoading();
        loadAttentionList();
    }

    /**
     * Posts the current pageIndex as "pageno" and merges the returned users into dataList,
     * depending on whether it is page 1.
     */
    private void loadAttentionList() {
        HttpParams params = new HttpParams();
        params.put("pageno", pageIndex + "");
        EasyHttp.post(BaseNetWorkAllApi.APP_guanzhulist).params(params).accessToken(true).timeStamp(true).execute(new SimpleCallBack() {
            @Override
            public void onSuccess(Object o) {
                hideLoading();
                String result = (String) o;
                try {
                    JSONObject jo = new JSONObject(result);
                    // A non-zero code shows the server's msg and returns before any finish call or
                    // visibility change.
                    if (jo.getInt("code") != 0) {
                        ToastUtils.showToast(jo.getString("msg"));
                        return;
                    }
                    // The body is parsed twice, first as a JSONObject to read the code and then by
                    // Gson into the bean whose data holds the rows.
                    AttentionDataBean attentionDataBean = new Gson().fromJson(result, AttentionDataBean.class);
                    List<AttentionDataBean.DataBean> data = attentionDataBean.getData();
                    // For page 1 the list is replaced and finishRefresh is called. For later pages the rows
                    // are appended and finishLoadMore is called, with finishLoadMoreWithNoMoreData
                    // also called first when the page is empty.
                    if (pageIndex == 1) {
                        dataList.clear();
                        dataList.addAll(data);
                        smartrefreshlayout_atten.finishRefresh();
                    } else {
                        // For example, if page 3 returns no rows, finishLoadMoreWithNoMoreData is
                        // called, nothing is appended, and finishLoadMore still follows.
                        if (data.size() == 0) {
                            smartrefreshlayout_atten.finishLoadMoreWithNoMoreData();
                        }
                        dataList.addAll(data);
                        smartrefreshlayout_atten.finishLoadMore();
                    }
                    baseRVAdapter.notifyDataSetChanged();
                    // With zero rows the refresh layout is hidden and the state layout shows its
                    // empty view; otherwise the list is shown and the state layout is hidden.
                    if (baseRVAdapter.getItemCount() == 0) {
                        if (null != smartrefreshlayout_atten) {
                            smartrefreshlayout_atten.setVisibility(View.GONE);
                        }
                        if (null != stateLayout) {
                            stateLayout.setVisibility(View.VISIBLE);
                            stateLayout.showEmpty();
                        }
                    } else {
                        stateLayout.setVisibility(View.GONE);
                        smartrefreshlayout_atten.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                // On error the refresh or load more is finished and a failed later page is asked
                // for again next time. The error view is shown only if stateLayout is still bound.
                hideLoading();
                if (pageIndex == 1) {
                    smartrefreshlayout_atten.finishRefresh();
                } else {
                    // Takes back the increment made in onLoadMore so the same page is asked for
                    // next time.
                    pageIndex--;
                    smartrefreshlayout_atten.finishLoadMore();
                }
                if (stateLayout != null) {
                    stateLayout.showError();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Layout inflated by BaseFragment for this page.
        return R.layout.fragment_attention_cssj;
    }
}
