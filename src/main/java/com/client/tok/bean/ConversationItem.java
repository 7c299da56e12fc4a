/*
 * Flat view bean joining a conversation's summary with its contact's name and type, filled through
 * setters for the recent-chat lists.
 */
package com.client.tok.bean;

/**
 * A conversation joined with its contact, for the recent-chat lists.
 */
public class ConversationItem {
    /**
     * The contact key as text, the same string a ContactsKey wraps.
     */
    private String cKey;
    /**
     * Contact name as text, not a ToxNickname.
     */
    private String name;
    private int contactType;
    private String senderName;
    private int msgType;
    private String message;
    private long updateTime;
    /**
     * Copied from the conversation row; nothing here recomputes it.
     */
    private int unreadCount;

    public String getcKey() {
        return cKey;
    }

    public void setcKey(String cKey) {
        this.cKey = cKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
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

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

}
