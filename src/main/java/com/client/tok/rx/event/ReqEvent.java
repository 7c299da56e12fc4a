/*
 * Immutable record of an answered group message pull; only the group id has a getter, so listeners
 * can tell which group's request came back.
 */
package com.client.tok.rx.event;

/**
 * A group message pull request (group id, message id range, direction, tail) was answered.
 */
public class ReqEvent {
    private final long id;
    private final long startMsgId;
    private final long endMsgId;
    private final int dir;
    private final boolean tail;

    public ReqEvent(long id, long startMsgId, long endMsgId, int dir, boolean tail) {
        this.id = id;
        this.startMsgId = startMsgId;
        this.endMsgId = endMsgId;
        this.dir = dir;
        this.tail = tail;
    }

    public long getId() {
        return id;
    }
}
