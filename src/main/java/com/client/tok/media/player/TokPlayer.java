/*
 * Tracks a play status and a play-when-ready flag, and for video mirrors the status onto the bound
 * PlayerView's keep-screen-on. setPlayWhenReady must come before prepareVideo for the status to
 * become playing. pause clears that flag again, and release sets the done status and detaches the
 * view. Every state change ends in updateView, so the screen stays on exactly while a video is
 * playing.
 */
package com.client.tok.media.player;

import com.client.tok.utils.LogUtil;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Player state for the media shown in a PlayerView: play-when-ready, looping and the playing
 * flag. Decoding and drawing frames is the renderer's job, not this class's; the view is
 * kept awake while a video plays.
 */
public class TokPlayer {
    private static final String TAG = "TokPlayer";
    private final boolean mAudioOnly;
    private PlayerView mPlayerView;
    private boolean mCycle;
    private boolean mPlayWhenReady;
    private int mStatus = PlayStatus.STATUS_PAUSE;

    public TokPlayer(boolean audioOnly) {
        mAudioOnly = audioOnly;
    }

    public void bindPlayerView(PlayerView view) {
        mPlayerView = view;
        updateView();
    }

    public void setCycle(boolean cycle) {
        mCycle = cycle;
    }

    public void setPlayWhenReady() {
        mPlayWhenReady = true;
    }

    public void prepareVideo(String path) {
        LogUtil.i(TAG, "prepare " + path + ",loop:" + mCycle);
        // With a non-null path and setPlayWhenReady called earlier, the status becomes playing. A
        // null path, or no earlier call, leaves it paused.
        mStatus = path != null && mPlayWhenReady ? PlayStatus.STATUS_PLAYING : PlayStatus.STATUS_PAUSE;
        updateView();
    }

    public void pause() {
        mPlayWhenReady = false;
        if (mStatus == PlayStatus.STATUS_PLAYING) {
            mStatus = PlayStatus.STATUS_PAUSE;
        }
        updateView();
    }

    public boolean isPlaying() {
        return mStatus == PlayStatus.STATUS_PLAYING;
    }

    public void release() {
        // updateView runs before the view reference is dropped, so the view's keep-screen-on is
        // switched off while it is still reachable.
        mStatus = PlayStatus.STATUS_DONE;
        updateView();
        mPlayerView = null;
    }

    private void updateView() {
        // An audio-only player never changes the view's keep-screen-on.
        if (mPlayerView != null && !mAudioOnly) {
            mPlayerView.setKeepScreenOn(isPlaying());
        }
    }
}
