/*
 * Plays the URL passed as "video_url" in a VideoView with an ijkplayer backend, starting at once
 * and following the activity's lifecycle: pause on pause, resume on resume, release on destroy.
 */
package com.torteren.secondmoveliveproject.activity;

import android.os.Bundle;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivityNew;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Plays a dynamic's video (extra "video_url") full screen with DKPlayer's standard controls.
 */
public class VideoActivity extends BaseActivityNew {
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        videoView = findViewById(R.id.video_view);
        StandardVideoController controller = new StandardVideoController(this);
        // Adds the controller's default control components, titled with an empty string.
        controller.addDefaultControlComponent("", false);
        // The player factory is set before the URL and the start, so playback uses ijkplayer.
        videoView.setPlayerFactory(new IjkPlayerFactory());
        videoView.setVideoController(controller);
        videoView.setUrl(getIntent().getStringExtra("video_url"));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.release();
    }

    @Override
    public void onBackPressed() {
        // The video view handles back first, such as leaving full screen; only when it does not is
        // the activity closed.
        if (!videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
