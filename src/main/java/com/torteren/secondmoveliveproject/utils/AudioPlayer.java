package com.torteren.secondmoveliveproject.utils;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays one voice clip from a URL and reports start and stop to its listener. A clip that cannot
 * be played reports stop.
 */
public class AudioPlayer {
    private final MediaPlayer player = new MediaPlayer();
    private IAudioStateListener listener;
    private MediaPlayer.OnCompletionListener completionListener;

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnPlayStateListener(IAudioStateListener listener) {
        this.listener = listener;
    }

    /** Starts loading the clip; it plays once prepared. */
    public void play(String url) {
        player.setOnPreparedListener(mp -> {
            mp.start();
            if (listener != null) {
                listener.onStart();
                listener.playing();
            }
        });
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
            // reported later, as MediaPlayer reports its errors, so a listener set after play() hears it
            new Handler(Looper.getMainLooper()).post(this::stop);
        }
    }

    public void stop() {
        player.reset();
        if (listener != null) {
            listener.stop();
        }
    }
}
