/*
 * Subclasses supply getLayoutId and onBind. The base inflates that layout into a BaseViewHolder
 * and passes each bind on to onBind.
 */
package com.torteren.secondmoveliveproject.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter over one list: subclasses name the row layout and fill each row.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected final Context context;
    protected final List<T> list;

    public BaseRecyclerAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * viewType is 0 unless a subclass overrides getItemViewType, so a subclass that does not
     * override it always gets 0 here.
     */
    public abstract int getLayoutId(int viewType);

    public abstract void onBind(BaseViewHolder holder, int position);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        onBind(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        return list == null ? 0 : list.size();
    }
}
