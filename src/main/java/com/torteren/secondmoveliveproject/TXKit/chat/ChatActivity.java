package com.torteren.secondmoveliveproject.TXKit.chat;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The one-to-one chat with a user, by the user's IM id (the IM issue writes the screen; this is the
 * smallest form its callers need).
 */
public class ChatActivity extends AppCompatActivity {
    public static void startChat(Context context, String imId, String nick) {
        context.startActivity(new Intent(context, ChatActivity.class).putExtra("imId", imId).putExtra("nick", nick));
    }
}
