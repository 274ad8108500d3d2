/*
 * Renders DynamicPingLunBean comments, folding each comment's replies into one text block. Taps on
 * like, reply and delete become callbacks that carry the row's position. The signed-in user id is
 * read from shared preferences once, in the constructor, and decides which rows show delete.
 * dataList and onCommentActionListener are public so the owning screen can swap the list and
 * attach the listener. The adapter itself never changes a comment's like state or count.
 */
package com.torteren.secondmoveliveproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.bean.DynamicPingLunBean;
import com.torteren.secondmoveliveproject.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A dynamic's comments: author, time, text, replies, like toggle, reply, and delete on the signed-in
 * user's own comments. The screen does the requests through onCommentActionListener.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {
    public interface OnCommentActionListener {
        /** type "1" likes, "2" takes the like back. */
        void onLikeClick(int position, String type);

        /**
         * Only the position is passed, so the receiver looks the comment up in dataList.
         */
        void onReplyClick(int position);

        void onDeleteClick(int position);
    }

    private final Context context;
    /**
     * Defaults to 0 when no userId is stored. Delete then stays hidden unless a comment's userid
     * is also 0.
     */
    private final int userId;
    /**
     * The screen may replace this list as a whole. getItemCount also tolerates it being set to
     * null.
     */
    public List<DynamicPingLunBean.DataBean> dataList = new ArrayList<>();
    public OnCommentActionListener onCommentActionListener;

    public CommentAdapter(Context context) {
        this.context = context;
        userId = SharedPreferencesUtils.getInt(context, "userId", 0);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dynamic_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DynamicPingLunBean.DataBean comment = dataList.get(position);
        ImageLoader.loadAvatar(comment.getPic(), holder.avatar);
        holder.nick.setText(comment.getNick());
        holder.time.setText(comment.getCreatetime());
        holder.message.setText(comment.getMessage());
        // givenum is shown as the like count. A tap on like does not change it here.
        holder.likeNum.setText(String.valueOf(comment.getGivenum()));
        // dzstate 1 means liked. Any other value shows the unliked icon.
        holder.likeIcon.setImageResource(comment.getDzstate() == 1 ? R.drawable.ic_circle_like : R.drawable.ic_circle_no_like);
        // Replies are joined as "nick: message", one per line, with a newline before every reply
        // but the first. For example, two replies give "A: hi\nB: ok" with no trailing newline.
        StringBuilder replies = new StringBuilder();
        if (comment.getReplyList() != null) {
            for (DynamicPingLunBean.ReplyBean reply : comment.getReplyList()) {
                if (replies.length() > 0) {
                    replies.append('\n');
                }
                replies.append(reply.getNick()).append(": ").append(reply.getMessage());
            }
        }
        holder.replies.setText(replies);
        // An empty or null reply list hides the block so the row leaves no blank gap.
        holder.replies.setVisibility(replies.length() == 0 ? View.GONE : View.VISIBLE);
        // Delete shows only when the comment's userid equals the signed-in id read in the
        // constructor.
        holder.delete.setVisibility(comment.getUserid() == userId ? View.VISIBLE : View.GONE);
        holder.like.setOnClickListener(v -> {
            if (onCommentActionListener != null) {
                // The type is the opposite of the bound state: a liked comment sends "2" and an
                // unliked one sends "1". comment is captured at bind time, so a changed dzstate
                // needs a rebind before the next tap flips the other way.
                onCommentActionListener.onLikeClick(holder.getAdapterPosition(), comment.getDzstate() == 1 ? "2" : "1");
            }
        });
        holder.reply.setOnClickListener(v -> {
            if (onCommentActionListener != null) {
                // The position comes from getAdapterPosition at tap time, so it matches dataList
                // after notified inserts or removals.
                onCommentActionListener.onReplyClick(holder.getAdapterPosition());
            }
        });
        holder.delete.setOnClickListener(v -> {
            if (onCommentActionListener != null) {
                onCommentActionListener.onDeleteClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null dataList counts as empty instead of throwing.
        return dataList == null ? 0 : dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView nick;
        final TextView time;
        final TextView message;
        final TextView replies;
        final View like;
        final ImageView likeIcon;
        final TextView likeNum;
        final View reply;
        final View delete;

        ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_comment_avatar);
            nick = itemView.findViewById(R.id.tv_comment_nick);
            time = itemView.findViewById(R.id.tv_comment_time);
            message = itemView.findViewById(R.id.tv_comment_message);
            replies = itemView.findViewById(R.id.tv_comment_replies);
            like = itemView.findViewById(R.id.ll_comment_like);
            likeIcon = itemView.findViewById(R.id.iv_comment_like);
            likeNum = itemView.findViewById(R.id.tv_comment_like_num);
            reply = itemView.findViewById(R.id.tv_comment_reply);
            delete = itemView.findViewById(R.id.tv_comment_delete);
        }
    }
}
