/*
 * Wraps the updated SpeakInfo so that bus listeners can refresh the feed's like, comment and
 * reward counts.
 */
package com.client.tok.rx.event;

import com.client.tok.bean.SpeakInfo;

/**
 * A feed's counts changed (likes, comments, rewards).
 */
public class FeedEvent {
    private final SpeakInfo speakInfo;

    public FeedEvent(SpeakInfo speakInfo) {
        this.speakInfo = speakInfo;
    }

    public SpeakInfo getSpeakInfo() {
        return speakInfo;
    }
}
