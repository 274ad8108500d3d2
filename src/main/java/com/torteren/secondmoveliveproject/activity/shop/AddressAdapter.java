/*
 * Adapts a list of AddressinfoBean to rows built from item_address. Each row shows the receiver,
 * the mobile number, the concatenated address and a default marker. The caller owns the list,
 * which is held by reference, and the caller must notify the adapter after changing it. Row taps
 * go to the public onItemClickListener, if one is set. The edit control opens AddAddressActivity
 * in update mode for that row's address.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.bean.AddressinfoBean;

import java.util.List;

/**
 * Rows of the address list: receiver, phone, the full address and a mark on the default one.
 * Tapping a row goes to onItemClickListener; the edit control opens the address in
 * AddAddressActivity.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {
    private final List<AddressinfoBean> list;
    public OnItemClickListener onItemClickListener;

    public AddressAdapter(List<AddressinfoBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AddressinfoBean bean = list.get(position);
        holder.receiver.setText(bean.getReceiver());
        holder.mobile.setText(bean.getMobile());
        // The parts are joined with no separator. For example, province "A", city "B", town "C"
        // and street "D" show as "ABCD".
        holder.address.setText(bean.getProvince().getName() + bean.getCity().getName() + bean.getTown().getName() + bean.getAddress());
        // Only status 1 shows the default marker; every other status hides it, and GONE means it
        // takes no space.
        holder.isDefault.setVisibility(bean.getStatus() == 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read when the tap happens, not captured at bind time, so it
                // stays correct after rows shift without a rebind.
                onItemClickListener.onItemClickListener(v, holder.getAdapterPosition());
            }
        });
        // The bean is looked up from the list at tap time and passed with mode "update".
        holder.edit.setOnClickListener(v -> AddAddressActivity.launch("update", list.get(holder.getAdapterPosition())));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }

    /**
     * The child views are looked up once per inflated row and then reused on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView receiver;
        final TextView mobile;
        final TextView address;
        final TextView isDefault;
        final TextView edit;

        ViewHolder(View itemView) {
            super(itemView);
            receiver = itemView.findViewById(R.id.tv_receiver);
            mobile = itemView.findViewById(R.id.tv_mobile);
            address = itemView.findViewById(R.id.tv_full_address);
            isDefault = itemView.findViewById(R.id.tv_default);
            edit = itemView.findViewById(R.id.tv_edit);
        }
    }
}
