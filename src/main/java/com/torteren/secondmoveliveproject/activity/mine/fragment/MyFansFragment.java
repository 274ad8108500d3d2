/*
 * Shows a paged list of fans in a pull-to-refresh RecyclerView, with a state layout that takes its
 * place when the list is empty. initView builds the adapter, wires the refresh and load-more
 * listeners, then loads page one. pageNo is shared by those listeners and the loadFans callbacks:
 * page 1 replaces fansList, and any later page is appended to it. Each row shows avatar, nickname,
 * signature, sex and VIP icons and a follow button that posts a follow or unfollow request.
 * Tapping a row opens PersonalDetailsActivityCSSJ in self or other mode.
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

public class MyFansFragment extends BaseFragment {
  @BindView(R.id.recy_fansView)
  RecyclerView recy_fansView;

  @BindView(R.id.smartrefreshlayout_fans)
  SmartRefreshLayout smartrefreshlayout_fans;

  @BindView(R.id.state_layout)
  StateLayout stateLayout;

  /**
   * onBind reads rows straight from this list. loadFans changes it in place with clear and addAll,
   * and notifyDataSetChanged then lets the adapter show the change.
   */
  List<FansDataBean.DataBean> fansList = new ArrayList<>();

  /**
   * The 1-based page sent as pageno. Refresh resets it to 1, load-more adds one, and a failed
   * later page steps it back by one.
   */
  private int pageNo = 1;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_my_fans;
  }

  /**
   * Set only in initView; the load-more listener and the request callbacks use it, so they depend
   * on initView having run first.
   */
  BaseRecyclerAdapter baseRVAdapter;

  @Override
  public void initView() {
    recy_fansView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    // Both callbacks are empty, so the state layout's buttons trigger nothing in this fragment.
    stateLayout.setRefreshListener(new StateLayout.RefreshListener() {
      @Override
      public void refreshClick() {
      }

      @Override
      public void loginClick() {
      }
    });

    smartrefreshlayout_fans.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // Going back to 1 makes the next successful response replace the list instead of appending
        // to it. The refresh indicator closes at once, before the request returns.
        pageNo = 1;
        smartrefreshlayout_fans.finishRefresh();
        loadFans();
      }
    });

    smartrefreshlayout_fans.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request so that loadFans sends the next page; after pages 1 and 2 have
        // loaded, this asks for page 3.
        pageNo = pageNo + 1;
        loadFans();
        // This check runs right after the request is sent, so it sees the list as it was before
        // the new page arrived. The success callback checks again with the new rows.
        if ((baseRVAdapter.getItemCount() == 0)) {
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

    baseRVAdapter = new BaseRecyclerAdapter(getActivity(), fansList) {
      @Override
      public void onBind(BaseViewHolder viewHolder, int RealPosition) {
        SimpleDraweeView head_image_fujin = (SimpleDraweeView) viewHolder.getView(R.id.head_image_fujin);
        // Appending "" turns a null icon or nickname into the text "null" rather than passing null
        // on.
        ImageLoader2.loadImage(getActivity(), fansList.get(RealPosition).getUsericon() + "", head_image_fujin);
        viewHolder.getTextView(R.id.tv_name_fj).setText(fansList.get(RealPosition).getUsernick() + "");
        // Only a null signature gets the fixed placeholder text; an empty string is shown as it
        // is.
        if (fansList.get(RealPosition).getQianming() == null) {
          viewHolder.getTextView(R.id.tv_qianming).setText("这个人很懒，什么也没留下");
        } else {
          viewHolder.getTextView(R.id.tv_qianming).setText(fansList.get(RealPosition).getQianming() + "");
        }
        ImageView iv_Sex = viewHolder.getImageView(R.id.iv_Sex);
        // Sex codes 1 and 2 pick the two gendered icons; any other value, including 0, gets the
        // default icon.
        if (fansList.get(RealPosition).getUsersex() == 1) {
          iv_Sex.setImageResource(R.drawable.man_icon);
        } else if (fansList.get(RealPosition).getUsersex() == 2) {
          iv_Sex.setImageResource(R.drawable.girl_icon);
        } else {
          iv_Sex.setImageResource(R.drawable.sex_icon_moren);
        }
        // Rows are recycled, so both branches set text, colour and background; this keeps a
        // previous row's look from carrying over.
        TextView tv_isGuanZhu = viewHolder.getTextView(R.id.tv_isGuanZhu);
        if (fansList.get(RealPosition).isGuanzhu()) {
          tv_isGuanZhu.setText("已关注");
          tv_isGuanZhu.setTextColor(getResources().getColor(R.color.main_text9));
          tv_isGuanZhu.setBackground(getResources().getDrawable(R.drawable.yiguanzhu_bg_bt));
        } else {
          tv_isGuanZhu.setText("+关注");
          tv_isGuanZhu.setTextColor(getResources().getColor(R.color.white));
          tv_isGuanZhu.setBackground(getResources().getDrawable(R.drawable.personal_guangzhu_bg));
        }

        int isVip = fansList.get(RealPosition).getIsVip();
        ImageView ivVip = viewHolder.getImageView(R.id.ivVip);
        NetworkUtils.setVipIcon(isVip, ivVip);

        // The listener is set again on every bind, replacing the one a recycled view held before.
        tv_isGuanZhu.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(final View v) {
            // leixing "2" is sent when the row is already followed and "1" when it is not. The
            // local flag of this fan flips only after the server answers with code 0.
            final FansDataBean.DataBean fan = fansList.get(RealPosition);
            if (fansList.get(RealPosition).isGuanzhu()) {//取关

              HttpParams httpParams = new HttpParams();
              httpParams.put("userid", fansList.get(RealPosition).getUserid() + "");
              httpParams.put("leixing", "2");
              // The loading indicator is hidden in both the error and the success callback.
              showLoading();
              EasyHttp.post(BaseNetWorkAllApi.APP_appguanzhuandfensi).params(httpParams).accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {

                @Override
                public void onError(ApiException e) {
                  hideLoading();
                }

                @Override
                public void onSuccess(String msg) {
                  hideLoading();
                  try {
                    JSONObject jsonObject = new JSONObject(msg);
                    if (jsonObject.getInt("code") == 0) {
                      if (fan.isGuanzhu()) {
                        fan.setGuanzhu(false);
                      } else {
                        fan.setGuanzhu(true);
                      }
                      // notifyDataSetChanged redraws every row, so the button's label and style
                      // follow the flipped flag.
                      baseRVAdapter.notifyDataSetChanged();
                    }
                  } catch (JSONException e) {
                    e.printStackTrace();
                  }
                }
              });
            } else {//关注

              HttpParams httpParams = new HttpParams();
              httpParams.put("userid", fansList.get(RealPosition).getUserid() + "");
              httpParams.put("leixing", "1");
              showLoading();
              EasyHttp.post(BaseNetWorkAllApi.APP_appguanzhuandfensi).params(httpParams).accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {

                @Override
                public void onError(ApiException e) {
                  hideLoading();
                }

                @Override
                public void onSuccess(String msg) {
                  hideLoading();
                  try {
                    JSONObject jsonObject = new JSONObject(msg);
                    if (jsonObject.getInt("code") == 0) {
                      if (fan.isGuanzhu()) {
                        fan.setGuanzhu(false);
                      } else {
                        fan.setGuanzhu(true);
                      }
                      baseRVAdapter.notifyDataSetChanged();
                    }
                  } catch (JSONException e) {
                    e.printStackTrace();
                  }
                }
              });
            }
          }
        });


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // If the fan is the current user, the profile opens in "self" mode with no userid
            // extra. Any other fan's id is passed as a string with "other".
            if (fansList.get(RealPosition).getUserid() == userDataBean.userId) {
              startActivity(new Intent(getActivity(), PersonalDetailsActivityCSSJ.class)
                      .putExtra("isSelfOrOther", "self")
              );
            } else {
              startActivity(new Intent(getActivity(), PersonalDetailsActivityCSSJ.class)
                      .putExtra("userid", fansList.get(RealPosition).getUserid() + "")
                      .putExtra("isSelfOrOther", "other")
              );
            }

          }
        });
      }


      @Override
      public int getLayoutId(int itemType) {
        return R.layout.recy_fans_item;
      }
    };
    recy_fansView.setAdapter(baseRVAdapter);

    // Starts the first load of page 1; either callback of loadFans hides this loading indicator.
    showLoading();
    loadFans();
  }

  /**
   * Posts the current pageNo with access token and timestamp. The response is first read as a
   * JSONObject to check that code is 0, then parsed again with Gson to get the rows.
   */
  private void loadFans() {
    HttpParams httpParams = new HttpParams();
    httpParams.put("pageno", pageNo + "");
    EasyHttp.post(BaseNetWorkAllApi.APP_fensilsit).params(httpParams).accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
      @Override
      public void onError(ApiException e) {
        hideLoading();
        // The page did not come: loading ends and the next load-more asks for it again.
        if (pageNo > 1) {
          pageNo = pageNo - 1;
        }
        smartrefreshlayout_fans.finishLoadMore();
        if (stateLayout != null) {
          stateLayout.showError();
        }
      }

      @Override
      public void onSuccess(String msg) {
        hideLoading();
        try {
          JSONObject jsonObject = new JSONObject(msg);
          if (jsonObject.getInt("code") == 0) {
            FansDataBean fansDataBean = new Gson().fromJson(msg, FansDataBean.class);
            List<FansDataBean.DataBean> data = fansDataBean.getData();
            // Page 1 replaces the list and closes the refresh indicator; any later page, such as
            // 3, is appended after the rows already held.
            if (pageNo == 1) {
              fansList.clear();
              fansList.addAll(data);
              smartrefreshlayout_fans.finishRefresh();
            } else {
              // An empty later page marks the end of the data; finishLoadMore still runs after the
              // empty rows are appended.
              if (data.size() == 0) {
                smartrefreshlayout_fans.finishLoadMoreWithNoMoreData();
              }
              fansList.addAll(data);
              smartrefreshlayout_fans.finishLoadMore();
            }
            baseRVAdapter.notifyDataSetChanged();
            // With no rows, the refresh layout is hidden and the empty state is shown; otherwise
            // the state layout is hidden and the list shown.
            if ((baseRVAdapter.getItemCount() == 0)) {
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
          } else {
            // The page did not come: loading ends and the next load-more asks for it again.
            if (pageNo > 1) {
              pageNo = pageNo - 1;
            }
            smartrefreshlayout_fans.finishLoadMore();
            // Shows the server's msg field as a toast. If msg is absent, getString throws and the
            // catch below takes the exception.
            ToastUtils.showToast(jsonObject.getString("msg"));
          }
        } catch (JSONException e) {
          // A body that is not JSON, or that lacks code, is only printed; no list or indicator is
          // updated.
          e.printStackTrace();
        }
      }
    });
  }
}
