/*
 * Plays one video full screen from a file path passed in the launching intent, with a close
 * button. onCreate wires the layout and then calls initializePlayer, which builds a single
 * VideoPlayer, binds it to the PlayerView and starts it. The PlayerView calls preparePlayback back
 * through the PlaybackPreparer hook, which goes through the same create-once guard. onDestroy
 * releases the player, and controller visibility changes are mirrored onto the close button.
 */
package com.client.tok.ui.video;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import com.client.tok.R;
import com.client.tok.base.BaseTitleFullScreenActivity;
import com.client.tok.media.player.video.VideoPlayer;
import com.client.tok.utils.LogUtil;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.ErrorMessageProvider;

public class PlayerActivity extends BaseTitleFullScreenActivity
        implements PlaybackPreparer, PlayerControlView.VisibilityListener, View.OnClickListener {
    private String TAG = "ExoPlayerActivity";

    private PlayerView          playerView;

    private VideoPlayer         videoPlayer;

    private String videoPath;

    private ImageView          closeIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        closeIv = $(R.id.id_play_close);
        closeIv.setOnClickListener(this);

        playerView = $(R.id.id_player_view);

        // The path is read from the "video_path" extra; a missing extra gives null, which is
        // logged and then passed to start unchanged.
        videoPath = getIntent().getStringExtra("video_path");

        LogUtil.i(TAG,"videoPath:" + videoPath);

        // The listener and error provider are set before initializePlayer runs, so they are in
        // place when playback begins.
        playerView.setControllerVisibilityListener(this);
        playerView.setErrorMessageProvider(new PlayerErrorMessageProvider());
        playerView.requestFocus();

        initializePlayer();
    }

    private void initializePlayer() {
        // The null check makes repeated calls do nothing while a player exists, so preparePlayback
        // never builds a second one.
        if (videoPlayer == null) {
            videoPlayer = new VideoPlayer();
            videoPlayer.bindPlayerView(playerView);
            playerView.setPlaybackPreparer(this);
            videoPlayer.start(videoPath);
        }
    }

    @Override
    public void preparePlayback() {
        LogUtil.i(TAG, "preparePlayback");
        initializePlayer();
    }

    @Override
    protected void onDestroy() {
        // Releasing before super.onDestroy frees the player while the activity's views are still
        // attached.
        releasePlayer();
        super.onDestroy();
    }

    private void releasePlayer() {
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
        if (playerView!=null){
            playerView = null;
        }
    }


    @Override
    public void onVisibilityChange(int visibility) {
        LogUtil.i(TAG, "onVisibilityChange " + visibility);
        // The visibility code from the controller is applied as is, so the close button shows and
        // hides together with the controls.
        closeIv.setVisibility(visibility);
    }

    private class PlayerErrorMessageProvider implements ErrorMessageProvider<ExoPlaybackException> {

        @Override
        public Pair<Integer, String> getErrorMessage(ExoPlaybackException e) {
            LogUtil.i(TAG, "getErrorMessage " + e.type);
            e.printStackTrace();
            // Every playback error maps to the same pair, with 0 and a fixed text, whatever the
            // exception type; the type is only logged.
            return Pair.create(0, "player error");
        }
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.id_play_close){
            onFinish();
        }
    }
}
