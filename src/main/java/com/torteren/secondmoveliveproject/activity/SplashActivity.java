/*
 * Routes the launch: with no signed-in user from DaoManager it opens QuickLoginActivity, otherwise
 * CallStaticInfo.onLoginComplete takes over.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DaoManager;
import com.torteren.secondmoveliveproject.activity.login.QuickLoginActivity;
import com.torteren.secondmoveliveproject.call.CallStaticInfo;

/**
 * The app's start: the sign-in screen when signed out, else the main screen.
 */
public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DaoManager.getSignedInUser(this) == null) {
            startActivity(new Intent(this, QuickLoginActivity.class));
        } else {
            CallStaticInfo.onLoginComplete(this);
        }
        // Finishes in both branches, so back from the next screen does not return here.
        finish();
    }
}
