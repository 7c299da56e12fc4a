/*
 * Carries the result of grabbing a packet: its order id, whether it was opened and an int status;
 * Message holds the same three values as orderId, opened and orderStatus.
 */
package com.client.tok.bean;

public class GrabPacketResult {
    private String orderId;
    private boolean opened;
    private int status;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isOpened() {
        return opened;
    }

    public int getStatus() {
        return status;
    }

}
