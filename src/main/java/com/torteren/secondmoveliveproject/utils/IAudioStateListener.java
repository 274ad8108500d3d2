package com.torteren.secondmoveliveproject.utils;

/**
 * What an AudioPlayer reports while it plays.
 */
public interface IAudioStateListener {
    void onStart();

    void playing();

    void pause();

    void stop();

    /** Played share in percent. */
    void onProgress(int status);
}
