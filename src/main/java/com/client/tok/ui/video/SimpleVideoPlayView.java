/*
 * Embeds a PlayerView in a FrameLayout so a video can be played inline with its controls hidden.
 * Each constructor inflates the same layout and keeps its PlayerView. start creates a VideoPlayer
 * on first use and plays the given path. release drops the player, so a later start builds a fresh
 * one.
 */
package com.client.tok.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.client.tok.R;
import com.client.tok.media.player.video.VideoPlayer;
import com.client.tok.utils.ViewUtil;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.ui.PlayerView;

public class SimpleVideoPlayView extends FrameLayout implements PlaybackPreparer {

    private PlayerView playerView;

    private VideoPlayer videoPlayer;

    private boolean    showController = false;

    public SimpleVideoPlayView(Context context) {
        super(context);
        initView(context);
    }

    public SimpleVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SimpleVideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SimpleVideoPlayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // The inflated root is added as this layout's child, and the PlayerView is then looked up
        // inside it.
        View playerView = ViewUtil.inflateViewById(context, R.layout.view_simple_video_player);
        addView(playerView);

        this.playerView =  playerView.findViewById(R.id.id_exo_player_view);
    }

    @Override
    public void preparePlayback() {
        initializePlayer();
    }

    public void setShowController(boolean showController) {
        this.showController = showController;
    }

    /**
     * A second start while a player exists reuses it and only passes the new path to start.
     */
    public void start(String videoPath){
        initializePlayer();
        videoPlayer.start(videoPath);
    }

    public void release(){
        releasePlayer();
    }

    private void initializePlayer() {
        if (videoPlayer == null) {
            videoPlayer = new VideoPlayer(true);
            videoPlayer.bindPlayerView(this.playerView);
            // Controls are switched off each time a player is built, whatever value
            // setShowController stored.
            playerView.setUseController(false);
            playerView.requestFocus();
            playerView.setPlaybackPreparer(this);
        }
    }

    private void releasePlayer() {
        if (videoPlayer != null) {
            videoPlayer.release();
            // Setting the field to null lets the next start or preparePlayback pass the null check
            // and build a new player.
            videoPlayer = null;
        }
    }
}
