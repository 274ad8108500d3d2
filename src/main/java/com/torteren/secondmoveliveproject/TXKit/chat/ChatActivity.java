/*
 * Shows one conversation and sends text to it. The extras pick a one-to-one chat with an IM user
 * id or a group chat. initView lists up to 100 stored messages and registers a listener for new
 * ones. send posts the typed text, and add appends any batch, rebinds and scrolls to the end. The
 * listener is removed in onDestroy. Text messages show their text. Any other message is read as a
 * destiny-pool reply in JSON and shown with its icon.
 */
package com.torteren.secondmoveliveproject.TXKit.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.by.im.message.ImDestinyPoolMessage;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.utils.ImageLoader;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A conversation: one-to-one with a user's IM id, or a group's (opened through
 * TUICore.startActivity("GroupChatActivity", ...)). Shows the name, the messages kept for the
 * conversation and those that arrive while open, and sends what is typed.
 */
public class ChatActivity extends BaseActivity {
    /**
     * Intent extra keys: CHAT_TYPE is a V2TIMConversation type, CHAT_ID the user or group id,
     * CHAT_NAME the title.
     */
    static final String CHAT_TYPE = "chatType";
    static final String CHAT_ID = "chatId";
    static final String CHAT_NAME = "chatName";

    /**
     * Oldest first, in the order add receives them; the adapter reads it by position.
     */
    final List<V2TIMMessage> messages = new ArrayList<>();
    String chatId;
    /**
     * True only when CHAT_TYPE equals V2TIM_GROUP; a missing extra counts as one-to-one.
     */
    boolean group;
    RecyclerView recyclerView;
    EditText etMessage;

    private final V2TIMAdvancedMsgListener listener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            // In a group, only messages of this group pass. One-to-one, only messages with no
            // group id whose sender is the partner pass, so the partner's group messages stay out.
            // Messages sent here are added by send's callback.
            if (group ? chatId.equals(msg.getGroupID()) : msg.getGroupID() == null && chatId.equals(msg.getSender())) {
                add(Collections.singletonList(msg));
            }
        }
    };

    /** Opens the one-to-one chat with the user of this IM id, titled with the name. */
    public static void startChat(Context context, String userId, String name) {
        // Always opens a one-to-one chat; a group chat needs CHAT_TYPE set to V2TIM_GROUP.
        context.startActivity(new Intent(context, ChatActivity.class)
                .putExtra(CHAT_TYPE, V2TIMConversation.V2TIM_C2C)
                .putExtra(CHAT_ID, userId)
                .putExtra(CHAT_NAME, name));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initData() {
        chatId = getIntent().getStringExtra(CHAT_ID);
        group = getIntent().getIntExtra(CHAT_TYPE, V2TIMConversation.V2TIM_C2C) == V2TIMConversation.V2TIM_GROUP;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra(CHAT_NAME));
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.rv_messages);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MessageAdapter());
        etMessage = findViewById(R.id.et_message);
        findViewById(R.id.tv_send).setOnClickListener(v -> send());

        // Registered here and removed in onDestroy; without the removal the SDK would keep calling
        // into a finished activity.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(listener);
        V2TIMValueCallback<List<V2TIMMessage>> history = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> list) {
                // The history is reversed before it is appended, so the oldest message is at the
                // top and add scrolls to the newest.
                Collections.reverse(list);
                add(list);
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.showToast(desc);
            }
        };
        if (group) {
            // At most 100 messages; the null last message starts from the newest.
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatId, 100, null, history);
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatId, 100, null, history);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(listener);
    }

    void send() {
        String text = etMessage.getText().toString();
        // Null or zero-length input sends nothing; whitespace alone is still sent.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        V2TIMValueCallback<V2TIMMessage> callback = new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage msg) {
                // The input is cleared only on success, so failed text stays for another try.
                etMessage.setText("");
                add(Collections.singletonList(msg));
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.showToast(desc);
            }
        };
        if (group) {
            V2TIMManager.getInstance().sendGroupTextMessage(text, chatId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, callback);
        } else {
            V2TIMManager.getInstance().sendC2CTextMessage(text, chatId, callback);
        }
    }

    void add(List<V2TIMMessage> list) {
        messages.addAll(list);
        // Rebinds the whole list, then scrolls so the last message shows.
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scrollToPosition(messages.size() - 1);
    }

    /** The destiny-pool reply a custom message holds, null for a text message. */
    static ImDestinyPoolMessage poolOf(V2TIMMessage msg) {
        // Any non-text message is taken as a custom element whose data is UTF-8 JSON for
        // ImDestinyPoolMessage.
        return msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT ? null
                : new Gson().fromJson(new String(msg.getCustomElem().getData(), StandardCharsets.UTF_8), ImDestinyPoolMessage.class);
    }

    class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            V2TIMMessage msg = messages.get(position);
            LinearLayout row = (LinearLayout) holder.itemView;
            // Own messages line up at the end (right), others at the start, with different
            // background colours.
            row.setGravity(msg.isSelf() ? Gravity.END : Gravity.START);
            TextView tvText = row.findViewById(R.id.tv_text);
            tvText.setBackgroundResource(msg.isSelf() ? R.color.chat_self : R.color.chat_other);
            ImDestinyPoolMessage pool = poolOf(msg);
            // A pool reply shows its send and reply texts through R.string.chat_destiny_reply.
            String text = pool == null ? msg.getTextElem().getText() : getString(R.string.chat_destiny_reply, pool.getSendText(), pool.getReplyText());
            // In groups, other people's messages are prefixed with the sender's nickname, as in
            // "Nick: hello".
            tvText.setText(group && !msg.isSelf() ? msg.getNickName() + ": " + text : text);
            ImageView ivImage = row.findViewById(R.id.iv_image);
            // Set on every bind, because holders are reused and an image from an earlier row would
            // otherwise stay visible.
            ivImage.setVisibility(pool == null ? View.GONE : View.VISIBLE);
            if (pool != null) {
                ImageLoader.loadImage(pool.getReplyIcon(), ivImage);
            }
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
