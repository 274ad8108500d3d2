/*
 * Shows a bottom sheet of gifts in a four-column grid, with the user's diamond count, and lets the
 * user pick one and send it to the receiver set by setUserid. onCreateView builds the grid on the
 * shared gifts list and requests the gift list, whose answer fills that list and the diamond
 * label. A tap on a cell stores its index in selected, and the send button posts that gift. On
 * code 0 the sheet posts a SendGiftEvent and closes itself. setUserid must run before a send,
 * since userId goes into the request.
 */
package com.torteren.secondmoveliveproject;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.SendGiftEvent;
import com.torteren.secondmoveliveproject.utils.ImageLoader;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift sheet: the gifts on sale and the user's diamonds; sending one pays with diamonds (the
 * server refuses when they are short) and posts a SendGiftEvent.
 */
public class GiftBottomDialog extends DialogFragment {
    /** The gift list's answer: the caller's diamonds and the gifts. */
    static class GiftListBean {
        /**
         * Null when the answer has no data object; onSuccess then returns and leaves the sheet as
         * it was.
         */
        Data data;

        static class Data {
            /**
             * Shown through R.string.gift_diamonds when the list arrives; it is not updated after
             * a send.
             */
            int diamonds;
            List<Gift> gifts;
        }

        static class Gift {
            int id;
            String name;
            String picture;
            String gifteffects;
            /**
             * Price in diamonds, formatted into each cell through R.string.gift_price.
             */
            int price;
        }
    }

    /**
     * Sent as the "userid" parameter of the send request.
     */
    private String userId;
    private String imId;
    private String from;
    /**
     * The adapter's backing list, filled in place so the adapter created in onCreateView keeps
     * seeing it.
     */
    private final List<GiftListBean.Gift> gifts = new ArrayList<>();
    /**
     * Index into gifts of the picked cell, or -1 while nothing is picked; send() checks this.
     */
    private int selected = -1;
    private TextView tvDiamonds;

    /** The receiver: server user id and IM id, and where the sheet was opened from. */
    public void setUserid(String userId, String imId, String from) {
        this.userId = userId;
        this.imId = imId;
        this.from = from;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_gift_bottom, container, false);
        tvDiamonds = view.findViewById(R.id.tv_diamonds);
        RecyclerView rvGifts = view.findViewById(R.id.rv_gifts);
        // Four cells per row.
        rvGifts.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        BaseRecyclerAdapter<GiftListBean.Gift> adapter = new BaseRecyclerAdapter<GiftListBean.Gift>(getActivity(), gifts) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_gift;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                GiftListBean.Gift gift = gifts.get(position);
                ImageLoader.INSTANCE.loadImage(gift.picture, holder.getImageView(R.id.iv_gift));
                holder.getTextView(R.id.tv_gift_name).setText(gift.name);
                holder.getTextView(R.id.tv_gift_price).setText(getString(R.string.gift_price, gift.price));
                // The selected state lets the item's background show the picked cell.
                holder.itemView.setSelected(position == selected);
                holder.itemView.setOnClickListener(v -> {
                    // The position is read at click time, because a recycled holder may be bound
                    // to another gift. notifyDataSetChanged then rebinds every cell, which clears
                    // the old highlight.
                    selected = holder.getBindingAdapterPosition();
                    notifyDataSetChanged();
                });
            }
        };
        rvGifts.setAdapter(adapter);
        view.findViewById(R.id.tv_send).setOnClickListener(v -> send());
        // The list is fetched again each time the view is created, with the access token and
        // timestamp added.
        EasyHttp.post(BaseNetWorkAllApi.APP_getGiftList).accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                GiftListBean bean = new Gson().fromJson(json, GiftListBean.class);
                // tvDiamonds is nulled in onDestroyView, so an answer that arrives after the view
                // is gone is dropped here.
                if (bean.data == null || tvDiamonds == null) {
                    return;
                }
                tvDiamonds.setText(getString(R.string.gift_diamonds, bean.data.diamonds));
                // Clears the list before filling it, so a second load replaces the gifts instead
                // of adding them twice.
                gifts.clear();
                gifts.addAll(bean.data.gifts);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiException e) {
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so it is placed here: at the bottom and at full
        // screen width.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets a late list answer see the view is gone.
        tvDiamonds = null;
    }

    private void send() {
        // With nothing picked, the user is asked to choose and no request is made.
        if (selected < 0) {
            ToastUtils.showToast(getString(R.string.gift_choose));
            return;
        }
        GiftListBean.Gift gift = gifts.get(selected);
        // Sends one of the picked gift, with the gift id sent as a string.
        EasyHttp.post(BaseNetWorkAllApi.APP_sendGift).params("userid", userId).params("giftId", gift.id + "").params("num", "1")
                .accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject object = new JSONObject(json);
                            // The server's msg is shown whatever the code, so a refusal also
                            // reaches the user.
                            ToastUtils.showToast(object.getString("msg"));
                            if (object.getInt("code") == 0) {
                                // Carries the gift's picture and effects so a listener can show
                                // it; "refresh" is the event's first argument.
                                EventBus.getDefault().post(new SendGiftEvent("refresh", gift.picture, gift.gifteffects));
                                // The answer can arrive after the host has saved its state, and a
                                // plain dismiss would throw then.
                                dismissAllowingStateLoss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }
}
