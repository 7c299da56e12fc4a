/*
 * Routes playback audio between the loudspeaker and the earpiece receiver based on the proximity
 * sensor. registerSensorListener gets the SensorManager if needed and attaches one listener to the
 * default proximity sensor. unregisterSensorListener detaches it and clears both static fields.
 * Each sensor event is ignored when a wired headset is connected or AudioPlayer is not playing.
 * Otherwise a far reading selects the speaker, and a near reading selects the receiver and
 * restarts playback.
 */
package com.client.tok.media.player.audio;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;

import com.client.tok.TokApplication;
import com.client.tok.utils.LogUtil;

/**
 * 切换音频
 */

public class AudioSetter {
    private static String TAG = "AudioSetter";
    private static SensorManager sensorManager;
    private static SensorListener sensorListener;
    /**
     * Fetched once when the class initializes, so the application instance must already exist
     * before any member here is first used.
     */
    private static AudioManager audioManager = (AudioManager) TokApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);

    private static void changeToSpeaker() {
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(true);
    }

    private static void changeToEarpiece() {
        audioManager.setSpeakerphoneOn(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
    }

    /**
     * 切换到外放
     */

    public static void changeToSpeaker_() {
        AudioPlayer.switchAudioStreamType(true);
        audioManager.setSpeakerphoneOn(true);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        // Re-applies the music stream's current volume with flags 0, so the level stays the same
        // while the routing changes.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), 0);

    }

    private static void changeToHeadset_() {
        AudioPlayer.switchAudioStreamType(true);
        audioManager.setSpeakerphoneOn(false);
        audioManager.setBluetoothScoOn(false);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), 0);

    }

    /**
     * 切换到听筒模式
     */
    private static void changeToReceiver() {
        AudioPlayer.switchAudioStreamType(false);
        audioManager.setSpeakerphoneOn(false);
        audioManager.setBluetoothScoOn(false);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL), 0);
    }

    static void registerSensorListener() {
        if (sensorManager == null) {
            sensorManager = (SensorManager) TokApplication.getInstance().getSystemService(Context.SENSOR_SERVICE);
        }
        // The null check makes repeated register calls harmless: only one listener stays attached
        // until unregister clears the field.
        if (sensorListener == null) {
            sensorListener = new SensorListener();
            LogUtil.i(TAG, "regist SensorListener");

            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    static void unregisterSensorListener() {
        if (sensorManager != null && sensorListener != null) {
            LogUtil.i(TAG, "unregist SensorListener");
            sensorManager.unregisterListener(sensorListener);
        }
        // Both fields are reset even if nothing was registered, so the next register call fetches
        // the manager again and creates a fresh listener.
        sensorManager = null;
        sensorListener = null;
    }

    private static class SensorListener implements SensorEventListener {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // A wired headset takes precedence, so proximity changes never reroute audio away from
            // it.
            if (audioManager.isWiredHeadsetOn()) {
                LogUtil.i(TAG, "WiredHeadsetOn");
                return;
            }
            float distance = event.values[0];
            if (AudioPlayer.isPlaying()) {
                // Far means a reading equal to or beyond getMaximumRange. For example, with a
                // range of 5.0, a reading of 5.0 selects the speaker and 0.0 selects the receiver.
                if (distance >= event.sensor.getMaximumRange()) {
                    LogUtil.i(TAG, "change to Speaker On");
                    changeToSpeaker_();
                } else {
                    LogUtil.i(TAG, "change to Speaker Off");
                    // Only the switch to the receiver restarts playback through rePlay(true); the
                    // switch to the speaker leaves playback as it is.
                    changeToReceiver();
                    AudioPlayer.rePlay(true);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
