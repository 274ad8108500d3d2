/*
 * Shows the user's saved addresses and returns the tapped one to the caller as a result. initView
 * creates the list and adapter once, and both share one list instance. onResume refills that list
 * from the server each time the screen comes back, so an address added through AddAddressActivity
 * appears on return. The bottom card opens AddAddressActivity in add mode.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.bean.AddressinfoBean;
import com.torteren.secondmoveliveproject.utils.ListSpaceDecoration;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import www.linwg.org.lib.LCardView;

public class AddressListActivity extends BaseActivity {
    @BindView(R.id.recy_address)
    RecyclerView recyAddress;
    @BindView(R.id.text_add)
    TextView textAdd;
    @BindView(R.id.ll_bootom)
    LCardView llBootom;
    @BindView(R.id.no_data)
    TextView noData;
    @BindView(R.id.no_data_container)
    FrameLayout noDataContainer;
    private List<AddressinfoBean> mList;
    private AddressAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request runs on every resume, not only the first. On error the previous entries stay
        // shown and a toast gives the message.
        EasyHttp.post(BaseNetWorkAllApi.APP_ADD_ADDRESS)
                .params("userId", "" + userDataBean.userId)
                .execute(new SimpleCallBack<List<AddressinfoBean>>() {
                    @Override
                    public void onSuccess(List<AddressinfoBean> list) {
                        // A null or empty result shows the empty state. Otherwise mList is cleared
                        // and refilled in place, because the adapter was built with this same
                        // instance.
                        if (list != null) {
                            mList.clear();
                            mList.addAll(list);
                            adapter.notifyDataSetChanged();
                            noDataContainer.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                        } else {
                            noDataContainer.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    public void initView() {
        mList = new ArrayList<>();
        adapter = new AddressAdapter(mList);
        recyAddress.setLayoutManager(new LinearLayoutManager(this));
        recyAddress.setAdapter(adapter);
        recyAddress.addItemDecoration(new ListSpaceDecoration(getResources().getDimensionPixelOffset(R.dimen.dp_15)));

        // A tap sends the chosen AddressinfoBean back under "bean" with RESULT_OK and closes the
        // list, so a caller that used startActivityForResult receives the address.
        adapter.onItemClickListener = new AddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                Intent intent = new Intent();
                // position is used directly as an index into mList, so it must be valid in the
                // current list.
                intent.putExtra("bean", mList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        };

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.ll_bootom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bootom:
                // "ADD" is not "update", so the add screen keeps its default ids and never reads
                // the empty bean.
                AddAddressActivity.launch("ADD", new AddressinfoBean());
                break;
        }
    }
}
