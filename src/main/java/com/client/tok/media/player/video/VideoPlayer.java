/*
 * Adapts a TokPlayer to the IVideoPlayer interface, forwarding view binding, playback, pause,
 * state queries and release to it. The loop setting is fixed when the wrapped player is built, and
 * release drops that player, so release must be the last call.
 */
package com.client.tok.media.player.video;

import com.client.tok.media.player.TokPlayer;
import com.client.tok.ui.imgpreview.loader.IVideoPlayer;
import com.client.tok.utils.LogUtil;
import com.google.android.exoplayer2.ui.PlayerView;

public class VideoPlayer implements IVideoPlayer {
    private static String TAG = "videoPlayer";
    private int mStatus = 2;
    private TokPlayer tokPlayer;

    /**
     * Plays each video once, with cycling turned off.
     */
    public VideoPlayer()
    {
        tokPlayer = new TokPlayer(false);
        tokPlayer.setCycle(false);
    }

    public VideoPlayer(boolean isLoop) {
        tokPlayer = new TokPlayer(false);
        tokPlayer.setCycle(isLoop);
    }

    @Override
    public void bindPlayerView(PlayerView view)
    {
        tokPlayer.bindPlayerView(view);
    }

    @Override
    public void start(String videoPath) {
        mStatus = 1;
        tokPlayer.setPlayWhenReady();
        tokPlayer.prepareVideo(videoPath);
    }

    @Override
    public void pause() {
        tokPlayer.pause();
    }

    @Override
    public boolean isPlaying()
    {
        return tokPlayer.isPlaying();
    }

    @Override
    public void release() {
        LogUtil.i(TAG, "video player release...");
        // The null check makes repeated release calls do nothing after the first.
        if (tokPlayer != null)
        {
            tokPlayer.release();
            tokPlayer = null;
        }
    }
}
