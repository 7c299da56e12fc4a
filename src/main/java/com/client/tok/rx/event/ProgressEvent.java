/*
 * Immutable snapshot of one file message's transfer, keyed by its db id; listeners work out the
 * share done as current divided by total, which needs total above zero.
 */
package com.client.tok.rx.event;

/**
 * Transfer progress of the file message with db id dbId.
 */
public class ProgressEvent {
    private final long dbId;
    private final long total;
    private final long current;

    public ProgressEvent(long dbId, long total, long current) {
        this.dbId = dbId;
        this.total = total;
        this.current = current;
    }

    public long getDbId() {
        return dbId;
    }

    public long getTotal() {
        return total;
    }

    public long getCurrent() {
        return current;
    }
}
