/*
 * Plain data for one grab entry of a red packet. The packet's detail list shows these entries, and
 * PacketEntry values are compared by pk, grabAmount and luckiest when the list is diffed.
 */
package com.client.tok.ui.redpacket.detail;

/**
 * One grab of a red packet: who, how much (display text), when, and whether it was the largest.
 */
public class PacketEntry {
    private String pk;
    private String name;
    private String grabAmount;
    /**
     * Time of the grab as a long; this class does not convert it.
     */
    private long grabTime;
    private boolean luckiest;

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGrabAmount() {
        return grabAmount;
    }

    public void setGrabAmount(String grabAmount) {
        this.grabAmount = grabAmount;
    }

    public long getGrabTime() {
        return grabTime;
    }

    public void setGrabTime(long grabTime) {
        this.grabTime = grabTime;
    }

    public boolean isLuckiest() {
        return luckiest;
    }

    public void setLuckiest(boolean luckiest) {
        this.luckiest = luckiest;
    }
}
