/*
 * Holds one friend request: the sender's key, an alias, the request text, a read flag and int type
 * and status codes. Every field is a plain getter and setter pair with no checks, so null strings
 * and any int value are kept as given.
 */
package com.client.tok.bean;

/**
 * Row of table friend_requests.
 */
public class FriendRequest {
    private int id;
    private String toxKey;
    private String alias;
    private String requestMessage;
    /**
     * false by default, so a newly built request counts as unread until setHasRead(true) is
     * called.
     */
    private boolean hasRead;
    private int type;
    private int status;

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

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getRequestMessage() {
        return requestMessage;
    }

    public void setRequestMessage(String requestMessage) {
        this.requestMessage = requestMessage;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
