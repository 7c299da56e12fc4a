/*
 * Describes one member of a group: the group number, the member's public key, name and signature,
 * an owner flag, an int role and an int confirmFlag. The fields are independent setter-backed
 * values; nothing here links owner to role, so setting one leaves the other unchanged.
 */
package com.client.tok.bean;

/**
 * Row of table group_peers.
 */
public class GroupPeerBean {
    private int id;
    /**
     * false by default, so a peer built without setOwner counts as a non-owner.
     */
    private boolean owner;
    private int role;
    private long groupNumber;
    private String peerPk;
    private int confirmFlag;
    private String peerName;
    private String peerSignature;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isOwner() {
        return owner;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public long getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(long groupNumber) {
        this.groupNumber = groupNumber;
    }

    public String getPeerPk() {
        return peerPk;
    }

    public void setPeerPk(String peerPk) {
        this.peerPk = peerPk;
    }

    public int getConfirmFlag() {
        return confirmFlag;
    }

    public void setConfirmFlag(int confirmFlag) {
        this.confirmFlag = confirmFlag;
    }

    public String getPeerName() {
        return peerName;
    }

    public void setPeerName(String peerName) {
        this.peerName = peerName;
    }

    public String getPeerSignature() {
        return peerSignature;
    }

    public void setPeerSignature(String peerSignature) {
        this.peerSignature = peerSignature;
    }

}
