package com.torteren.secondmoveliveproject.fragment.homeTwo;

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.R;

/**
 * The dynamics of the users the signed-in user follows: the hot feed's list over another request.
 */
public class FollowDynamicFragment extends HotDynamicFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_follow_dynamic;
    }

    @Override
    String feedUrl() {
        return BaseNetWorkAllApi.APP_getGuanzhuDongtaiList;
    }
}
