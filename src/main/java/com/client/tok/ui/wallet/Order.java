/*
 * Mutable order record the wallet screens fill in and read: the order id, the cost and balance as
 * text, a description and a result id can be read back, while product id, trade type, receiver
 * key, remark and coin are set through setters only.
 */
package com.client.tok.ui.wallet;

import com.client.tok.ui.trade.list.CoinInfo;

/**
 * An order the backend created (cmd 43) or confirmed (cmd 44), shown for the user to pay.
 */
public class Order {
    private String orderId;
    /**
     * Amounts are held as text, not numbers, so any sum needs parsing first, for example
     * DigitUtil.multiply, which yields "0" for text that is not a number.
     */
    private String cost;
    private String balance;
    private String des;
    private long productId;
    private int tradeType;
    private String toPk;
    private String remark;
    private CoinInfo coinInfo;
    private long resId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    /**
     * No getters exist for this field or the four after it, so these values can be set but are not
     * read back through this class.
     */
    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public void setToPk(String toPk) {
        this.toPk = toPk;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCoinInfo(CoinInfo coinInfo) {
        this.coinInfo = coinInfo;
    }

    public long getResId() {
        return resId;
    }

    public void setResId(long resId) {
        this.resId = resId;
    }
}
