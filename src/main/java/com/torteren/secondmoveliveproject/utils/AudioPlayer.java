package com.torteren.secondmoveliveproject.utils;

import android.media.MediaPlayer;

/**
 * Plays one voice clip from a URL or a local path; the completion listener hears when it ends.
 * A clip that cannot be played stops at once.
 */
public class AudioPlayer {
    private final MediaPlayer player = new MediaPlayer();
    private MediaPlayer.OnCompletionListener completionListener;

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    /** Starts loading the clip; it plays once prepared. */
    public void play(String url) {
        player.setOnPreparedListener(MediaPlayer::start);
        player.setOnCompletionListener(mp -> {
            if (completionListener != null) {
                completionListener.onCompletion(mp);
            }
            stop();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            stop();
            return true;
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            stop();
        }
    }

    public void stop() {
        player.reset();
    }
}
