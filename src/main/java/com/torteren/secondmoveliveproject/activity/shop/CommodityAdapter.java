/*
 * Shows a list of GoodsinfoBean items in a RecyclerView, each cell inflated from item_commodity
 * with the item's name and its price after a yuan sign. The adapter keeps the caller's list object
 * itself, so a change to that list shows only after the caller notifies the adapter.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.bean.GoodsinfoBean;

import java.util.List;

/**
 * Cells of the goods grid: the name and the price of each item.
 */
public class CommodityAdapter extends RecyclerView.Adapter<CommodityAdapter.ViewHolder> {
    /**
     * Held by reference, not copied. getItemCount and onBindViewHolder read it directly each time.
     */
    private final List<GoodsinfoBean> list;

    public CommodityAdapter(List<GoodsinfoBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commodity, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GoodsinfoBean bean = list.get(position);
        holder.name.setText(bean.getName());
        // The price is joined as its string form with no formatting or rounding, so a price of
        // 12.5 shows as ￥12.5.
        holder.price.setText("￥" + bean.getPrice());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;

        /**
         * Both views are looked up once per holder, so binding a recycled cell only sets the two
         * texts.
         */
        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_goods_name);
            price = itemView.findViewById(R.id.tv_goods_price);
        }
    }
}
