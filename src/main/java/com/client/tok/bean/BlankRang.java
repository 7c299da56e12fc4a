/*
 * Plain row bean with a no-arg constructor for the database layer and a full constructor for new
 * rows.
 */
package com.client.tok.bean;

/**
 * Row of table blank_rang. Messages of a group known on the server
 * but not stored here: their msg ids, and the db ids and times of the stored ends.
 */
public class BlankRang {
    /**
     * Row id; the full constructor leaves it 0 until the database assigns one.
     */
    private long id;
    /**
     * Key of the group whose messages are missing.
     */
    private String toxKey;
    /**
     * startDbId/endDbId and startTime/endTime describe the stored messages bounding the gap;
     * startMsgId/endMsgId are the missing range's msg ids.
     */
    private long startDbId;
    private long endDbId;
    private long startMsgId;
    private long endMsgId;
    private long startTime;
    private long endTime;

    public BlankRang() {
    }

    /**
     * Argument order is db ids, then msg ids, then times, all as start/end pairs; swapping two
     * long arguments still compiles.
     */
    public BlankRang(String toxKey, long startDbId, long endDbId, long startMsgId, long endMsgId, long startTime,
        long endTime) {
        this.toxKey = toxKey;
        this.startDbId = startDbId;
        this.endDbId = endDbId;
        this.startMsgId = startMsgId;
        this.endMsgId = endMsgId;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getToxKey() {
        return toxKey;
    }

    public void setToxKey(String toxKey) {
        this.toxKey = toxKey;
    }

    public long getStartDbId() {
        return startDbId;
    }

    public void setStartDbId(long startDbId) {
        this.startDbId = startDbId;
    }

    public long getEndDbId() {
        return endDbId;
    }

    public void setEndDbId(long endDbId) {
        this.endDbId = endDbId;
    }

    public long getStartMsgId() {
        return startMsgId;
    }

    public void setStartMsgId(long startMsgId) {
        this.startMsgId = startMsgId;
    }

    public long getEndMsgId() {
        return endMsgId;
    }

    public void setEndMsgId(long endMsgId) {
        this.endMsgId = endMsgId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

}
