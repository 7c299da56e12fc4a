/*
 * Plain row bean for a chat's summary: a copy of its last message (ids, sender, type, text, time)
 * plus counters. No method keeps these fields consistent with each other or with the message rows;
 * callers write each one.
 */
package com.client.tok.bean;

/**
 * Row of table friend_conversation. A chat: its last message and unread count;
 * noticeMsgId is the last msg id a read notice told of.
 */
public class Conversation {
    private int id;
    private String toxKey;
    /**
     * lastMsgDbId is the local row id of the last message; lastMsgId is its msg id, on the same
     * scale as noticeMsgId.
     */
    private long lastMsgDbId;
    private long lastMsgId;
    private long noticeMsgId;
    /**
     * Time of the last change, used as the chat's time.
     */
    private long updateTime;
    /**
     * senderKey/senderName are the last message's sender, kept so the chat can be listed without
     * loading that message.
     */
    private String senderKey;
    private String senderName;
    private int msgType;
    private String message;
    /**
     * ungetCount, unreadLocalCount and unreadCount are separate counters, each set on its own by
     * callers.
     */
    private int ungetCount;
    private int unreadLocalCount;
    /**
     * Ordering weight; this class gives it no meaning.
     */
    private int weight;
    private int unreadCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getToxKey() {
        return toxKey;
    }

    public void setToxKey(String toxKey) {
        this.toxKey = toxKey;
    }

    public long getLastMsgDbId() {
        return lastMsgDbId;
    }

    public void setLastMsgDbId(long lastMsgDbId) {
        this.lastMsgDbId = lastMsgDbId;
    }

    public long getLastMsgId() {
        return lastMsgId;
    }

    public void setLastMsgId(long lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    public long getNoticeMsgId() {
        return noticeMsgId;
    }

    public void setNoticeMsgId(long noticeMsgId) {
        this.noticeMsgId = noticeMsgId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getSenderKey() {
        return senderKey;
    }

    public void setSenderKey(String senderKey) {
        this.senderKey = senderKey;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getUngetCount() {
        return ungetCount;
    }

    public void setUngetCount(int ungetCount) {
        this.ungetCount = ungetCount;
    }

    public int getUnreadLocalCount() {
        return unreadLocalCount;
    }

    public void setUnreadLocalCount(int unreadLocalCount) {
        this.unreadLocalCount = unreadLocalCount;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

}
