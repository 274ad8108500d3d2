/*
 * Binds RoomMessageDataBean.MessageDataBean rows through BaseRecyclerAdapter and formats each row
 * by its message type. Taps on ordinary lines go to the OnUserClickListener given at construction,
 * with the sender's user id.
 */
package com.torteren.secondmoveliveproject.adapter;

import android.content.Context;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

import java.util.List;

/**
 * A live room's message list: the notice, then "name: message" lines; tapping a line names its sender.
 */
public class RoomMessageAdapter extends BaseRecyclerAdapter<RoomMessageDataBean.MessageDataBean> {
    public interface OnUserClickListener {
        void onUserClick(String userid);
    }

    private final OnUserClickListener listener;

    public RoomMessageAdapter(Context context, List<RoomMessageDataBean.MessageDataBean> list, OnUserClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_room_message;
    }

    @Override
    public void onBind(BaseViewHolder holder, int position) {
        RoomMessageDataBean.MessageDataBean bean = list.get(position);
        // Notice rows clear the click listener because rows are recycled. Without this, a notice
        // could keep the tap of the sender whose line the row last showed.
        if (bean.getMessageType() == RoomMessageDataBean.TYPE_NOTICE) {
            holder.getTextView(R.id.tv_message).setText(context.getString(R.string.live_room_notice, bean.getMessage()));
            holder.itemView.setOnClickListener(null);
            return;
        }
        // The name and message are joined with a full-width colon, so name Ann and message hi give
        // Ann：hi. The listener is called with no null check, so it must be non-null whenever such
        // lines are shown.
        holder.getTextView(R.id.tv_message).setText(bean.getName() + "：" + bean.getMessage());
        holder.itemView.setOnClickListener(v -> listener.onUserClick(bean.getUserid()));
    }
}
