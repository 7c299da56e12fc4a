/*
 * Reports a feed upload's progress over the bus. The feed and the progress are fixed when the
 * event is built. The published SpeakInfo and the message id are attached afterwards through
 * setters, so until then they stay null and zero.
 */
package com.client.tok.rx.event;

import com.client.tok.bean.FeedInfo;
import com.client.tok.bean.SpeakInfo;

/**
 * Progress (0..100) of publishing a feed with its files; the feed's status tells the outcome.
 */
public class FeedFileUploadEvent {
    private final FeedInfo feedInfo;
    /**
     * Percent done, from 0 to 100.
     */
    private final int progress;
    private SpeakInfo speakInfo;
    private long msgId;
    private String errMsg;

    public FeedFileUploadEvent(FeedInfo feedInfo, int progress) {
        this.feedInfo = feedInfo;
        this.progress = progress;
    }

    public FeedInfo getFeedInfo() {
        return feedInfo;
    }

    public int getProgress() {
        return progress;
    }

    public SpeakInfo getSpeakInfo() {
        return speakInfo;
    }

    public void setSpeakInfo(SpeakInfo speakInfo) {
        this.speakInfo = speakInfo;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
