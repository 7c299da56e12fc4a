/*
 * Mutable holder for one group member's public key, name and signature, plus a toString that lists
 * all three for logging. No setter validates its input, so any field may be null, and toString
 * then prints null for it.
 */
package com.client.tok.ui.group.groupcore;

public class GroupPeer {
    private String peerPk;
    private String peerName;
    private String peerSignature;

    public String getPeerPk() {
        return peerPk;
    }

    public void setPeerPk(String peerPk) {
        this.peerPk = peerPk;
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

    @Override
    public String toString() {
        return "GroupPeer{" +
                "peerPk='" + peerPk + '\'' +
                ", peerName='" + peerName + '\'' +
                ", peerSignature='" + peerSignature + '\'' +
                '}';
    }
}
