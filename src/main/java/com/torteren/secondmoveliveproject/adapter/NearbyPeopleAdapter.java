/*
 * Fills item_nearby_people cells from NearbyPeopleBean.DataBean entries and handles two kinds of
 * tap. A tap on the voice button goes to the listener with the row's position, its ImageView and
 * the voice URL. A tap on the cell starts PersonalDetailsActivityCSSJ directly. The userId given
 * at construction decides whether the profile opens as self or as another user. Each bind resets
 * the voice button's icon to home_voice_start.
 */
package com.torteren.secondmoveliveproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.bean.NearbyPeopleBean;

import java.util.List;

/**
 * The home tab's grid of recommended people: avatar, nick and, for a person with a voice intro,
 * a play button handed to {@link #onVoiceClickListener}. Tapping a person opens the profile page.
 */
public class NearbyPeopleAdapter extends RecyclerView.Adapter<NearbyPeopleAdapter.ViewHolder> {
    public interface OnVoiceClickListener {
        void onVoiceClick(int pos, ImageView imageView, String mp3Url);

        void refreshData();
    }

    /**
     * Public and optional. While it is null, the voice button does nothing.
     */
    public OnVoiceClickListener onVoiceClickListener;
    private final List<NearbyPeopleBean.DataBean> list;
    /**
     * Used for inflating, for Glide loads and for starting the profile page.
     */
    private final Context context;
    /** The signed-in user's id: their own row opens their own profile. */
    private final int userId;

    public NearbyPeopleAdapter(List<NearbyPeopleBean.DataBean> list, Context context, int userId) {
        this.list = list;
        this.context = context;
        this.userId = userId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_nearby_people, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NearbyPeopleBean.DataBean bean = list.get(position);
        holder.tvName.setText(bean.nick);
        Glide.with(context).load(bean.pic).placeholder(R.drawable.avatar_placeholder).into(holder.ivHead);
        // TextUtils.isEmpty hides the button for both a null and an empty voice.
        holder.ivVoice.setVisibility(TextUtils.isEmpty(bean.voice) ? View.GONE : View.VISIBLE);
        // Reset on every bind, so a recycled cell starts from the start icon whatever state the
        // previous row left it in.
        holder.ivVoice.setImageResource(R.drawable.home_voice_start);
        holder.ivVoice.setOnClickListener(v -> {
            if (onVoiceClickListener != null) {
                // bean.voice is captured at bind time, while the position is read at tap time.
                onVoiceClickListener.onVoiceClick(holder.getAdapterPosition(), holder.ivVoice, bean.voice);
            }
        });
        // The profile page's class is referred to by name (see PersonalDetailsActivityCSSJ's extras).
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, com.torteren.secondmoveliveproject.activity.PersonalDetailsActivityCSSJ.class);
            // For the user's own row only isSelfOrOther "self" is sent, with no userid. For anyone
            // else the id goes as a decimal string, e.g. 42 becomes "42", together with "other".
            if (bean.id == userId) {
                intent.putExtra("isSelfOrOther", "self");
            } else {
                intent.putExtra("userid", bean.id + "").putExtra("isSelfOrOther", "other");
            }
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivHead;
        final TextView tvName;
        final ImageView ivVoice;

        ViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvName = itemView.findViewById(R.id.tv_name);
            ivVoice = itemView.findViewById(R.id.iv_voice);
        }
    }
}
