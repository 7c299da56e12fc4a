/*
 * Carries one person found in a friend search: profile texts, avatar file name and whether they
 * are already added, plus the pk and opened values that are not stored. It is Serializable with no
 * declared serialVersionUID, so the stream id is computed from the class shape and adding or
 * removing fields stops older serialized copies from being read. pk and opened are not transient,
 * so they travel with a serialized copy.
 */
package com.client.tok.bean;

import java.io.Serializable;

/**
 * Row of table find_friend. pk and opened are not stored.
 */
public class FindFriendBean implements Serializable {
    private int id;
    private String tokId;
    private String name;
    private String bio;
    private String signature;
    private String avatarFileName;
    private boolean hasAdded;
    private String pk;
    private boolean opened;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTokId() {
        return tokId;
    }

    public void setTokId(String tokId) {
        this.tokId = tokId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getAvatarFileName() {
        return avatarFileName;
    }

    public void setAvatarFileName(String avatarFileName) {
        this.avatarFileName = avatarFileName;
    }

    public boolean isHasAdded() {
        return hasAdded;
    }

    public void setHasAdded(boolean hasAdded) {
        this.hasAdded = hasAdded;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

}
