/*
 * Holds the server's answer after a trade order is handled: the order as it now stands and the
 * contact info of the group for that trade. It only stores and returns values.
 */
package com.client.tok.ui.trade;

import com.client.tok.bean.ContactInfo;
import com.client.tok.ui.trade.list.TradeOrder;

/**
 * Result of handling a trade order (cmd 53): the updated order and its trade group.
 */
public class TradeHandBean {
    private TradeOrder tradeOrder;
    private ContactInfo tradeGroupInfo;

    public TradeOrder getTradeOrder() {
        return tradeOrder;
    }

    public void setTradeOrder(TradeOrder tradeOrder) {
        this.tradeOrder = tradeOrder;
    }

    public ContactInfo getTradeGroupInfo() {
        return tradeGroupInfo;
    }

    public void setTradeGroupInfo(ContactInfo tradeGroupInfo) {
        this.tradeGroupInfo = tradeGroupInfo;
    }
}
