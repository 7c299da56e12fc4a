/*
 * Keeps a single static MediaPlayer, so starting a clip always ends the previous one. play builds
 * a new player on the stream chosen by sSpeaker, prepares it synchronously, starts it and
 * registers AudioSetter's sensor listener. Completion, failure, pause and release unregister that
 * listener. All public methods are synchronized on the class because they share the static player,
 * path and stream choice.
 */
package com.client.tok.media.player.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.client.tok.utils.LogUtil;

/**
 * Plays one voice clip at a time. While a clip plays, AudioSetter's proximity listener moves it
 * between speaker and earpiece (switchAudioStreamType + rePlay).
 */
public class AudioPlayer {
    private static final String TAG = "AudioPlayer";
    private static MediaPlayer sPlayer;
    private static String sPath;
    private static boolean sSpeaker = true;

    public static synchronized void play(String path) {
        // Releasing first means a new clip never overlaps the old one, and rePlay relies on this
        // to rebuild the player.
        stopPlayer();
        sPath = path;
        sPlayer = new MediaPlayer();
        try {
            sPlayer.setAudioStreamType(sSpeaker ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL);
            sPlayer.setDataSource(path);
            sPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    release();
                }
            });
            // prepare() blocks until the source is ready, so start() can follow immediately.
            sPlayer.prepare();
            sPlayer.start();
            AudioSetter.registerSensorListener();
        } catch (Exception e) {
            LogUtil.e(TAG, "play " + path + " failed:" + e);
            // A failed setup leaves no player and no path, so isPlaying() is false and rePlay does
            // nothing.
            release();
        }
    }

    public static synchronized boolean isPlaying() {
        return sPlayer != null && sPlayer.isPlaying();
    }

    /** Selects the stream of the next (re)play: music on the speaker, or voice call on the earpiece. */
    public static synchronized void switchAudioStreamType(boolean speaker) {
        sSpeaker = speaker;
    }

    /** Plays the current clip again on the stream now selected, from the start or from where it is. */
    public static synchronized void rePlay(boolean fromStart) {
        if (sPlayer == null) {
            return;
        }
        // The position is read before play() releases the old player, because it cannot be read
        // afterwards.
        int position = fromStart ? 0 : sPlayer.getCurrentPosition();
        play(sPath);
        // sPlayer is null if play() failed. A position of 0 needs no seek, for example after
        // fromStart or at the very start of the clip.
        if (sPlayer != null && position > 0) {
            sPlayer.seekTo(position);
        }
    }

    public static synchronized void pause() {
        if (isPlaying()) {
            sPlayer.pause();
        }
        // The listener is unregistered even when nothing was playing.
        AudioSetter.unregisterSensorListener();
    }

    public static synchronized void release() {
        stopPlayer();
        sPath = null;
        AudioSetter.unregisterSensorListener();
    }

    private static void stopPlayer() {
        if (sPlayer != null) {
            sPlayer.release();
            sPlayer = null;
        }
    }
}
