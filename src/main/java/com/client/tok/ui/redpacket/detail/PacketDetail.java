/*
 * Plain data holder for one red packet's detail response: the sender, the message, the total
 * money, how many shares it was split into and how many have been taken, the current user's own
 * entry and a list of entries. It has no logic of its own. Every field is read and written only
 * through its getter and setter, and PacketDetailActivity reads it to fill the header and the
 * opened-count prompt.
 */
package com.client.tok.ui.redpacket.detail;

import java.util.List;

public class PacketDetail {
    private String senderPk;
    private String orderId;
    private String senderName;
    private String message;
    /**
     * Held as a long; no unit conversion is done anywhere in this class.
     */
    private long money;
    /**
     * Total share count, passed after hasGrabbedNum to the opened-count prompt in
     * PacketDetailActivity.updateOpenedInfo.
     */
    private int packetNum;
    private int redPacketType;
    private int hasGrabbedNum; // 已抢个数
    private long useTime;
    /**
     * When null, PacketDetailActivity.showRedPacketInfo hides the grab-info row instead of showing
     * an amount.
     */
    private PacketEntry myPacket;

    /**
     * Separate from myPacket; the entries shown in the list arrive through showRedPacketDetail
     * rather than being read here by the activity.
     */
    private List<PacketEntry> packetEntries;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSenderPk() {
        return senderPk;
    }

    public void setSenderPk(String senderPk) {
        this.senderPk = senderPk;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public int getPacketNum() {
        return packetNum;
    }

    public void setPacketNum(int packetNum) {
        this.packetNum = packetNum;
    }

    public int getRedPacketType() {
        return redPacketType;
    }

    public void setRedPacketType(int redPacketType) {
        this.redPacketType = redPacketType;
    }

    public int getHasGrabbedNum() {
        return hasGrabbedNum;
    }

    public void setHasGrabbedNum(int hasGrabbedNum) {
        this.hasGrabbedNum = hasGrabbedNum;
    }

    public PacketEntry getMyPacket() {
        return myPacket;
    }

    public void setMyPacket(PacketEntry myPacket) {
        this.myPacket = myPacket;
    }

    public List<PacketEntry> getPacketEntries() {
        return packetEntries;
    }

    public void setPacketEntries(List<PacketEntry> packetEntries) {
        this.packetEntries = packetEntries;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }
}
