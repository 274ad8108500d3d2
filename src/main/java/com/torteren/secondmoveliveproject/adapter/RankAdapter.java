/*
 * Binds one row of a leaderboard list. rankType picks the label and the value for the total line,
 * and the position picks a medal background or a number. A tap on the avatar opens the profile
 * screen, in self mode when the row is the current user. The voice badge shows only when the row
 * has a voice signature, and a tap on it is passed to playClickListener with the row's play view
 * and the URL.
 */
package com.torteren.secondmoveliveproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivityCSSJ;
import com.torteren.secondmoveliveproject.bean.RankBean;
import com.torteren.secondmoveliveproject.utils.ImageUtils;
import com.torteren.secondmoveliveproject.view.CircleProgressImageView;

import java.util.List;

/**
 * 排行榜适配器
 */
public final class RankAdapter extends CommonListAdapter {
    /**
     * Only "0", "1", "3" and "5" set the total line; any other value leaves it unset.
     */
    private final String rankType;
    private final Context mContext;
    List<RankBean.DataBean> rankList;
    public PlayClickListener playClickListener;
    /**
     * This is compared with each row's user id to decide between the self profile and another
     * user's profile.
     */
    private int currentUserId;

    public RankAdapter(List<RankBean.DataBean> rankList, String type, Context context, int currentUserId) {
        super(rankList);
        mContext = context;
        rankType = type;
        this.rankList = rankList;
        this.currentUserId = currentUserId;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_rank;
    }

    @Override
    public final void bindData(CommonViewHolder viewHolder, Object o, int position) {
        RankBean.DataBean item = (RankBean.DataBean) o;
        RoundedImageView mImgHead = (RoundedImageView) viewHolder.getView(R.id.head_image_fujin);
        TextView mTvNickname = (TextView) viewHolder.getView(R.id.tv_name_fj);
        ImageView mImgSex = (ImageView) viewHolder.getView(R.id.iv_sexFJ);
        TextView mTvAge = (TextView) viewHolder.getView(R.id.tv_Xinxi_age);
        TextView mTvCharm = (TextView) viewHolder.getView(R.id.text_value);
        TextView mTvTotal = (TextView) viewHolder.getView(R.id.tvTotal);
        TextView mTvScore = (TextView) viewHolder.getView(R.id.tv_num);
        TextView tvVoiceLength = (TextView) viewHolder.getView(R.id.tvVoiceLength);
        // rankType must not be null, since equals is called on it.
        if (rankType.equals("0")) {
            mTvTotal.setText("女神指数:" + rankList.get(position).getTotalMoney());

        } else if (rankType.equals("1")) {
            mTvTotal.setText("富豪值:" + rankList.get(position).getTotalMoney());
        } else if (rankType.equals("3")) {
            mTvTotal.setText("男神指数:" + rankList.get(position).getTotalMoney());
        } else if (rankType.equals("5")) {
            // Type "5" shows getTotalMeiLi; the other types show getTotalMoney.
            mTvTotal.setText("圈值:" + rankList.get(position).getTotalMeiLi());
        }
        // The top three rows get a medal background instead of a number. From the fourth row on,
        // the text is the 1-based rank, e.g. position 3 shows "4". A recycled row is cleared first.
        mTvScore.setText("");
        mTvScore.setBackground(null);
        if (position == 0) {
            mTvScore.setBackground(mContext.getDrawable(R.drawable.rank_icon_champion_cssj));
        } else if (position == 1) {
            mTvScore.setBackground(mContext.getDrawable(R.drawable.rank_icon_second_cssj));
        } else if (position == 2) {
            mTvScore.setBackground(mContext.getDrawable(R.drawable.rank_icon_third_cssj));
        } else {
            mTvScore.setText("" + (position + 1));
        }
        TextView personalSignature = (TextView) viewHolder.getView(R.id.tv_qianming);
        ImageUtils.loadImage(mContext, "" + rankList.get(position).getPic(), mImgHead);

        mTvNickname.setText("" + rankList.get(position).getNick());
        // Sex 1 gets the man icon and blue age text; any other value gets the woman icon and pink
        // age text.
        if (rankList.get(position).getSex() == 1) {
            mImgSex.setImageResource(R.drawable.icon_user_man);
            mTvAge.setTextColor(Color.parseColor("#01C1FF"));
        } else {
            mImgSex.setImageResource(R.drawable.icon_user_wowen);
            mTvAge.setTextColor(Color.parseColor("#FF28AC"));
        }
        // This value field always shows getTotalMoney, whatever the rank type.
        mTvCharm.setText("" + rankList.get(position).getTotalMoney());

        mTvAge.setText("  " + rankList.get(position).getYearOld());
        personalSignature.setText("ID:" + rankList.get(position).getUserId());
        // A null or empty voice signature hides the badge. Otherwise its length is shown with an
        // apostrophe, for example 12 seconds as "12'".
        if (rankList.get(position).getVoiceSignature() == null || "".equals(rankList.get(position).getVoiceSignature())) {
            viewHolder.getView(R.id.rlVoiceSign).setVisibility(View.GONE);
        } else {
            viewHolder.getView(R.id.rlVoiceSign).setVisibility(View.VISIBLE);
            tvVoiceLength.setText(rankList.get(position).getVoiceSignatureSeconds() + "'");
        }

        // Both lambdas capture this bind's position and holder.
        mImgHead.setOnClickListener(view -> onAvatarClick(position, view));
        viewHolder.getView(R.id.rlVoiceSign).setOnClickListener(view -> onVoiceClick(position, viewHolder, item, view));
    }

    private void onAvatarClick(int pos, View v) {
        // The user's own row opens the profile with "self" and no user id; other rows pass their
        // user id as a string with "other".
        if (rankList.get(pos).getUserId() == currentUserId) {
            mContext.startActivity(new Intent(mContext, PersonalDetailsActivityCSSJ.class)
                    .putExtra("isSelfOrOther", "self")
            );

        } else {
            mContext.startActivity(new Intent(mContext, PersonalDetailsActivityCSSJ.class)
                    .putExtra("userid", rankList.get(pos).getUserId() + "")
                    .putExtra("isSelfOrOther", "other")
            );
        }


    }

    private void onVoiceClick(int position, final CommonViewHolder holder, final RankBean.DataBean item, View v) {
        CircleProgressImageView playImg = (CircleProgressImageView) holder.getView(R.id.playImg);

        // playClickListener must be set before a voice tap. It gets the row's play view and the
        // voice signature URL taken from the bound item.
        playClickListener.onPlayClick(position, playImg, item.getVoiceSignature());
    }

    public interface PlayClickListener {
        void onPlayClick(int position, CircleProgressImageView playImg, String url);
    }
}
