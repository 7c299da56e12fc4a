/*
 * Holds a group's speak posting quota: the free posts left, the free posts used, and the price
 * charged for each post.
 */
package com.client.tok.ui.chat.speak.speaks;

public class SpeakLimit {


    private long groupId;
    private long left;
    private long used;
    /**
     * 发表说说 收费数值
     */
    private long speakPrice;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getLeft() {
        return left;
    }

    public void setLeft(long left) {
        this.left = left;
    }

    public long getUsed() {
        return used;
    }

    public void setUsed(long used) {
        this.used = used;
    }

    public long getSpeakPrice() {
        return speakPrice;
    }

    public void setSpeakPrice(long speakPrice) {
        this.speakPrice = speakPrice;
    }
    /**
     * True while at least one free post remains. A left count of zero or less means posting is
     * charged.
     */
    public boolean isFree() {
        return getLeft()>0;
    }
    /**
     * Worked example: 2 posts left and 3 used give a total of 5.
     */
    public long getTotal() {
        return getLeft()+getUsed();
    }
}
