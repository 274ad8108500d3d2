// Stand-in for the AliPlayer SDK (native, not served): keeps the settings it is given, plays nothing.
package com.aliyun.player;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

/**
 * Drops every listener, so prepared, completion and error callbacks never fire as in the SDK;
 * start marks playing when a source is set.
 */
public class AliPlayer implements IPlayer {
    private PlayerConfig config = new PlayerConfig();
    private UrlSource source;
    private boolean playing;

    public void setOnErrorListener(OnErrorListener listener) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void setSurface(Surface surface) {
    }

    public void redraw() {
    }

    public void setDataSource(UrlSource source) {
        this.source = source;
    }

    public void enableHardwareDecoder(boolean enable) {
    }

    public PlayerConfig getConfig() {
        return config;
    }

    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    public void setLoop(boolean loop) {
    }

    public void setAutoPlay(boolean autoPlay) {
    }

    public void prepare() {
    }

    public void start() {
        playing = source != null;
    }

    public void pause() {
        playing = false;
    }

    public void release() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }
}
