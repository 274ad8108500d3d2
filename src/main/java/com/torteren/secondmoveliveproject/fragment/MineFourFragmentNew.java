/*
 * Shows the signed-in user's own profile in the Mine tab, with a DynamicListFragment of the user's
 * dynamics embedded below it. initView sets up the photo row and the label grid, adds the child
 * list with the user's id and srView, then wires srView. A refresh reloads the profile and page 1
 * of the dynamics; a load-more raises the child's page and loads it. The profile comes from
 * MineFourFragmentCS.loadUserInfo with srView.finishRefresh as its done step. showUserInfo fills
 * the shared fields through showCounts and the rest of the profile here.
 */
package com.torteren.secondmoveliveproject.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import butterknife.OnClick;

import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivityCSSJ;
import com.torteren.secondmoveliveproject.activity.TaskCenterActivity;
import com.torteren.secondmoveliveproject.activity.dongtai.ReleaseDynamicNewActivityCSSJ;
import com.torteren.secondmoveliveproject.activity.mine.EditDataActivity;
import com.torteren.secondmoveliveproject.activity.mine.FansAndFollowActivity;
import com.torteren.secondmoveliveproject.activity.mine.MountShopActivity;
import com.torteren.secondmoveliveproject.activity.mine.VipNewActivity;
import com.torteren.secondmoveliveproject.adapter.PhotoAdapter;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.utils.ImageLoader;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The signed-in user's own page in the Mine tab's newer form: the profile as the own profile page
 * shows it (cover, photos, labels, signature, age, circle card, my dynamics) with the follow / fans
 * / dynamic counts and the Mine entries. Pull down reloads it, pull up loads more dynamics.
 */
public class MineFourFragmentNew extends BaseFragment {
    @BindView(R.id.head_image_mine)
    ShapeableImageView head_image_mine;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_nicheng)
    TextView tv_nicheng;
    @BindView(R.id.tv_usercodeid)
    TextView tv_usercodeid;
    @BindView(R.id.tv_guanzhuNum)
    TextView tv_guanzhuNum;
    @BindView(R.id.tv_fensiadd)
    TextView tv_fensiadd;
    @BindView(R.id.tv_fensiNum)
    TextView tv_fensiNum;
    @BindView(R.id.tv_dongtaiadd)
    TextView tv_dongtaiadd;
    @BindView(R.id.tv_dongtai)
    TextView tv_dongtai;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.sex_image)
    ImageView sex_image;
    @BindView(R.id.iv_GuiZU_image)
    ImageView iv_GuiZU_image;
    @BindView(R.id.ivVip)
    ImageView ivVip;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.rv_label)
    RecyclerView rvLabel;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.cl_circle)
    ConstraintLayout clCircle;
    @BindView(R.id.iv_circle_cover)
    ImageFilterView ivCircleCover;
    @BindView(R.id.tv_circle_nick)
    TextView tvCircleNick;
    @BindView(R.id.tv_circle_dynamic)
    TextView tvCirclePost;
    @BindView(R.id.tv_enter_circle)
    TextView tvEnterCircle;
    @BindView(R.id.sr_view)
    SmartRefreshLayout srView;

    /**
     * This is the label adapter's backing list. showUserInfo clears and refills it in place, so
     * the adapter keeps the same list object.
     */
    private final List<String> labels = new ArrayList<>();
    private BaseRecyclerAdapter<String> labelAdapter;
    /**
     * Its list and isVip are rewritten on each profile load; the adapter object is created once in
     * initView.
     */
    private PhotoAdapter photoAdapter;
    /**
     * Created once in initView; the refresh listener drives its page and loads.
     */
    DynamicListFragment dynamicFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_four_new;
    }

    @Override
    public void initView() {
        // Photos scroll in one horizontal row.
        photoAdapter = new PhotoAdapter(getActivity(), new ArrayList<>());
        rvPhoto.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rvPhoto.setAdapter(photoAdapter);
        // onBind reads from the same labels list the adapter was given, so refilling labels and
        // notifying is enough to redraw the grid.
        labelAdapter = new BaseRecyclerAdapter<String>(getActivity(), labels) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                holder.getTextView(R.id.tv_biaoqian).setText(labels.get(position));
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.layout_gexing_item_abel_cssj;
            }
        };
        // Labels are laid out five to a row.
        rvLabel.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        rvLabel.setAdapter(labelAdapter);
        // my dynamics under the profile, as on the own profile page; the pull gestures drive both
        dynamicFragment = new DynamicListFragment();
        // srView is set before the transaction commits, so it is already there when the child's
        // onViewCreated makes its first load.
        dynamicFragment.srView = srView;
        Bundle bundle = new Bundle();
        // Passing the signed-in user's own id makes the child's delete-entry check true, so each
        // of these dynamics offers deleting.
        bundle.putString("userId", String.valueOf(userDataBean.userId));
        dynamicFragment.setArguments(bundle);
        // The child list goes into the R.id.container view of this layout.
        getChildFragmentManager().beginTransaction().add(R.id.container, dynamicFragment).commit();
        srView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both requests end the refresh gesture when they answer: the profile through its
                // done step, the dynamics in loadData.
                loadUserInfo();
                dynamicFragment.refreshData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before loadData reads it. If that page comes back empty, the
                // child steps page back itself.
                dynamicFragment.page++;
                dynamicFragment.loadData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume keeps counts changed on other screens current.
        loadUserInfo();
    }

    private void loadUserInfo() {
        // With srView::finishRefresh as the done step, a pull-down ends once the profile answers,
        // even when the request fails.
        MineFourFragmentCS.loadUserInfo(this, this::showUserInfo, srView::finishRefresh);
    }

    private void showUserInfo(JSONObject data) {
        // The same "pic" image fills both the avatar and the cover.
        ImageLoader.INSTANCE.loadAvatar(data.optString("pic"), head_image_mine);
        ImageLoader.INSTANCE.loadImage(data.optString("pic"), ivCover);
        MineFourFragmentCS.showCounts(data, tv_nicheng, tv_usercodeid, tv_guanzhuNum, tv_fensiNum, tv_dongtai, sex_image, ivVip);
        // The age string is shown with a fixed suffix appended.
        tvAge.setText(data.optString("age") + "岁");
        JSONObject vipMap = data.optJSONObject("vipMap");
        // isVip is read as a string, and a missing vipMap or key counts as "0".
        String isVip = vipMap == null ? "0" : vipMap.optString("isVip", "0");
        String sign = data.optString("mysign");
        // An empty signature shows the placeholder string instead.
        tvSign.setText(TextUtils.isEmpty(sign) ? getString(R.string.mine_no_sign) : sign);
        // biaoqianname is split on commas, so "a,b,c" gives three labels. The emptiness check
        // keeps an empty value from becoming one blank label, since splitting an empty string
        // yields one empty entry. Clearing first makes a reload replace the labels instead of
        // adding to them.
        labels.clear();
        if (!TextUtils.isEmpty(data.optString("biaoqianname"))) {
            labels.addAll(Arrays.asList(data.optString("biaoqianname").split(",")));
        }
        labelAdapter.notifyDataSetChanged();
        // The photos follow the same rule as the labels: a comma-separated xingxiang, cleared
        // first, with no entry for an empty value.
        photoAdapter.list.clear();
        if (!TextUtils.isEmpty(data.optString("xingxiang"))) {
            photoAdapter.list.addAll(Arrays.asList(data.optString("xingxiang").split(",")));
        }
        // as on the own profile page: photos past the first open for a VIP
        photoAdapter.isVip = !"0".equals(isVip);
        photoAdapter.notifyDataSetChanged();
        // The row is hidden when there are no photos.
        rvPhoto.setVisibility(photoAdapter.list.isEmpty() ? View.GONE : View.VISIBLE);
        // the circle card shows the user's circle when the profile names one
        String circle = data.optString("minGroupName");
        // When no circle is named, the card is hidden and its texts are left as they were.
        clCircle.setVisibility(TextUtils.isEmpty(circle) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(circle)) {
            tvCircleNick.setText(circle);
            // trendsNum is shown with a fixed suffix, and a missing value shows as "0".
            tvCirclePost.setText(String.format("%s条帖子", data.optString("trendsNum", "0")));
            ImageLoader.load(data.optString("groupHeads"), ivCircleCover);
        }
    }

    @OnClick(R.id.ll_vip)
    void ll_vip() {
        // This page opens VipNewActivity, while MineFourFragmentCS opens VipNewActivityCSSJ.
        startActivity(new Intent(getActivity(), VipNewActivity.class));
    }

    @OnClick(R.id.iv_more_info)
    void iv_more_info() {
        startActivity(new Intent(getActivity(), EditDataActivity.class));
    }

    @OnClick(R.id.rl_guanzhu)
    void rl_guanzhu() {
        startActivity(new Intent(getActivity(), FansAndFollowActivity.class).putExtra("index", FansAndFollowActivity.FOLLOWS));
    }

    @OnClick(R.id.rl_fensi)
    void rl_fensi() {
        startActivity(new Intent(getActivity(), FansAndFollowActivity.class).putExtra("index", FansAndFollowActivity.FANS));
    }

    /** My own profile page with its dynamics. */
    @OnClick(R.id.rl_dongtaiMine)
    void rl_dongtaiMine() {
        // The "isSelfOrOther" extra is "self", which matches the own profile named in the comment
        // above.
        startActivity(new Intent(getActivity(), PersonalDetailsActivityCSSJ.class).putExtra("isSelfOrOther", "self"));
    }

    @OnClick(R.id.ll_zhuangbanShop)
    void ll_zhuangbanShop() {
        startActivity(new Intent(getActivity(), MountShopActivity.class));
    }

    /** The posting screen. */
    @OnClick(R.id.iv_release_dynamic)
    void iv_release_dynamic() {
        startActivity(new Intent(getActivity(), ReleaseDynamicNewActivityCSSJ.class));
    }

    @OnClick(R.id.ll_taskCenter)
    void ll_taskCenter() {
        startActivity(new Intent(getActivity(), TaskCenterActivity.class));
    }

    // The screens of the entries below are not part of this app: they do nothing.
    void ll_myWallet() {
    }

    void iv_set() {
    }

    void ll_signIn() {
    }
}
