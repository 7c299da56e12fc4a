/*
 * Bus event whose published speak is set after construction; it stays null until setNewSpeak runs.
 */
package com.client.tok.rx.event;

import com.client.tok.bean.SpeakInfo;

/**
 * A speak was published.
 */
public class SpeakEvent {
    private SpeakInfo newSpeak;

    public SpeakInfo getNewSpeak() {
        return newSpeak;
    }

    public void setNewSpeak(SpeakInfo newSpeak) {
        this.newSpeak = newSpeak;
    }
}
