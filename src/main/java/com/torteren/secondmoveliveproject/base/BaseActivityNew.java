package com.torteren.secondmoveliveproject.base;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the screens that set their own content (view binding): loading dialog, runtime
 * permissions, status bar padding and, when asked for, EventBus registration.
 */
public class BaseActivityNew extends AppCompatActivity {
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** Whether the base registers this screen on EventBus (it must then have a @Subscribe method). */
    public boolean isRegisterEventBus() {
        return false;
    }

    /** Whether the screen may be closed by swiping from the left edge. */
    public boolean isSwipeBackEnabled() {
        return true;
    }

    public void showLoading() {
        showLoading("");
    }

    public void showLoading(String text) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(text);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** Pads the top view of a screen drawn under the status bar by the status bar's height. */
    public void initStatusBar(View view) {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }

    /** Pads the bottom of a screen's root by the navigation bar's ("virtual keys") height. */
    public void initVirtualKeyHeight(View view) {
        int id = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        int height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom() + height);
    }

    public boolean requestCameraPermission() {
        return requestPermission(Manifest.permission.CAMERA);
    }

    public boolean requestStoragePermission() {
        return requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public boolean requestAudioPermission() {
        return requestPermission(Manifest.permission.RECORD_AUDIO);
    }

    /** True if granted already; otherwise asks for it and answers false. */
    private boolean requestPermission(String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
        return false;
    }
}
