/*
 * Contract for a video player: bind a PlayerView for output, start a path, then pause, query or
 * release it.
 */
package com.client.tok.ui.imgpreview.loader;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * What the preview and player screens need from a video player.
 */
public interface IVideoPlayer {
    void bindPlayerView(PlayerView view);

    void start(String videoPath);

    void pause();

    boolean isPlaying();

    void release();
}
