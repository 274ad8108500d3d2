package com.torteren.secondmoveliveproject.TXKit.chat;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder so the profile page compiles: the chat screen is issue 18's, whose ChatActivity
 * replaces this file.
 */
public class ChatActivity extends AppCompatActivity {
    /** Opens the chat with the user of that IM id, titled with their name. */
    public static void start(Context context, String imId, String title) {
        context.startActivity(new Intent(context, ChatActivity.class).putExtra("imId", imId).putExtra("title", title));
    }

    public static void startChat(Context context, String imId, String nick) {
        start(context, imId, nick);
    }
}
