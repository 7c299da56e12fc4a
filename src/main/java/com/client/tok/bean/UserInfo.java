/*
 * Mutable holder for one account row. Each field has a plain getter and setter with no checks, so
 * any value, null included, is stored exactly as given. The only derived accessor is getPk, which
 * returns the username, so the username and the public key are one value read two ways. The
 * nickname is kept as a ToxNickname object rather than as text; ToxNicknameConverter in this
 * program turns that type to and from UTF-8 text.
 */
package com.client.tok.bean;

import im.tox.tox4j.core.data.ToxNickname;

/**
 * Row of table users. username is the public key of the account (upper-case hex).
 */
public class UserInfo {
    private int id;
    private String username;
    private String password;
    private ToxNickname nickname;
    private String status;
    private String statusMessage;
    private String avatar;
    private long loginTime;
    private boolean findMe;
    private String discoverBio;
    private int addedGroupBy;
    private boolean infoUpdated;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public ToxNickname getNickname() {
        return nickname;
    }

    public void setNickname(ToxNickname nickname) {
        this.nickname = nickname;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public boolean isFindMe() {
        return findMe;
    }

    public void setFindMe(boolean findMe) {
        this.findMe = findMe;
    }

    public String getDiscoverBio() {
        return discoverBio;
    }

    public void setDiscoverBio(String discoverBio) {
        this.discoverBio = discoverBio;
    }

    public int getAddedGroupBy() {
        return addedGroupBy;
    }

    public void setAddedGroupBy(int addedGroupBy) {
        this.addedGroupBy = addedGroupBy;
    }

    public boolean isInfoUpdated() {
        return infoUpdated;
    }

    public void setInfoUpdated(boolean infoUpdated) {
        this.infoUpdated = infoUpdated;
    }

    /**
     * Returns the username field itself rather than a separate key, so setUsername also changes
     * what getPk returns; there is no setter for a pk of its own.
     */
    public String getPk() {
        return username;
    }

}
