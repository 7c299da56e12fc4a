/*
 * Records microphone audio to a caller-given path through one shared instance, holding a single
 * MediaRecorder. start always ends any earlier recording, then sets up and starts a new one; it
 * returns false and resets to idle on any failure. stop ends the recording, frees the recorder and
 * returns the file path only if a recording was actually running. The public static state field
 * reports which of the two states the instance is in.
 */
package com.client.tok.media.recorder.audio;

import android.media.MediaRecorder;
import android.os.Build;

import com.client.tok.utils.LogUtil;

/**
 * Records one voice message at a time from the microphone, as Opus in an Ogg file where the system
 * has that encoder (Android 10+), else AAC.
 */
public class OpusAudioRecorder {
    private static final String TAG = "OpusAudioRecorder";
    public static final int STATE_IDLE = 0;
    public static final int STATE_RECORDING = 1;
    /** STATE_IDLE or STATE_RECORDING. */
    public static int state = STATE_IDLE;

    private static final OpusAudioRecorder sInstance = new OpusAudioRecorder();
    private MediaRecorder mRecorder;
    private String mPath;

    public static OpusAudioRecorder getInstance() {
        return sInstance;
    }

    public synchronized boolean start(String path) {
        // Clears any earlier recorder so that only one MediaRecorder ever exists. The path
        // returned by this stop is discarded.
        stop();
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mRecorder.setOutputFormat(MediaRecorder.OutputFormat.OGG);
                mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.OPUS);
            } else {
                mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
                mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }
            mRecorder.setOutputFile(path);
            mRecorder.prepare();
            mRecorder.start();
            // The path and the recording state are set only after start() succeeds. A failure
            // before that makes the stop() in the catch block return null.
            mPath = path;
            state = STATE_RECORDING;
            return true;
        } catch (Exception e) {
            LogUtil.e(TAG, "record failed:" + e);
            stop();
            return false;
        }
    }

    /** @return the recorded file, or null when nothing was being recorded */
    public synchronized String stop() {
        // The path is captured before the fields are reset further down, and it stays null unless
        // a recording was running.
        String path = state == STATE_RECORDING ? mPath : null;
        if (mRecorder != null) {
            try {
                // stop() is called only after a successful start, because MediaRecorder throws if
                // it is stopped before it was started, for example after prepare failed.
                if (state == STATE_RECORDING) {
                    mRecorder.stop();
                }
            } catch (RuntimeException e) {
                // stopped before any audio was captured: the file holds nothing
                path = null;
            }
            // The recorder is released whether or not stopping it threw, so the microphone is
            // always freed.
            mRecorder.release();
            mRecorder = null;
        }
        mPath = null;
        // The state and path are reset on every call, which makes calling stop repeatedly
        // harmless.
        state = STATE_IDLE;
        return path;
    }
}
