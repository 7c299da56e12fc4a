/*
 * A plain data holder for one trade order. It carries the seller and buyer identities, the offered
 * payment accounts, the coin, price, amount and total, the currency, the status code and several
 * timestamps. Besides getters and setters, its only logic is getCountTime, which turns the stored
 * remaining time and initTime into the seconds still left at the moment of the call.
 */
package com.client.tok.ui.trade.list;

import com.client.tok.ui.payaccount.bean.PayAccount;
import com.client.tok.ui.phone.bean.PhoneInfo;
import com.client.tok.utils.SystemUtils;

import java.util.List;

public class TradeOrder {

    private String orderId;
    private String sellerPk;
    private String sellerName;
    private PhoneInfo sellerPhone;
    /**
     * The adapter compares sellerPk and buyerPk with the local user's key to decide whether the
     * user is a party to this order.
     */
    private String buyerPk;
    private String buyerName;
    private PhoneInfo buyerPhone;

    private List<PayAccount> supportAccounts;
    private PayAccount selAccount;

    private CoinInfo coinInfo;
    private String price;
    private String number;
    private String totalValue;
    private CurrencyInfo currencyInfo;

    /**
     * The adapter reads status as 1 = no buyer yet, 2 = awaiting payment, 3 = awaiting release, 4
     * = complete, 5 or 6 = in appeal, and 7 = canceled; only statuses 2 and 3 get a live
     * countdown.
     */
    private int status;
    /**
     * This is counted in seconds, because getCountTime subtracts elapsed milliseconds divided by
     * 1000 from it; a value of 0 or less means there is no countdown.
     */
    private long remainingTime;
    private String referCode;

    /**
     * The adapter shows createTime when the local user is the seller and buyerOrderTime when the
     * user is the buyer.
     */
    private long createTime;

    private long buyerOrderTime;

    private int lastHandType;

    /**
     * initTime is the SystemUtils.getCurrentTime reading at which remainingTime was valid. The
     * adapter resets it together with remainingTime after refetching the order, so the two must
     * always be updated as a pair.
     */
    private long initTime;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSellerPk() {
        return sellerPk;
    }

    public void setSellerPk(String sellerPk) {
        this.sellerPk = sellerPk;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public PhoneInfo getSellerPhone() {
        return sellerPhone;
    }

    public void setSellerPhone(PhoneInfo sellerPhone) {
        this.sellerPhone = sellerPhone;
    }

    public List<PayAccount> getSupportAccounts() {
        return supportAccounts;
    }

    public void setSupportAccounts(List<PayAccount> supportAccounts) {
        this.supportAccounts = supportAccounts;
    }

    public String getBuyerPk() {
        return buyerPk;
    }

    public void setBuyerPk(String buyerPk) {
        this.buyerPk = buyerPk;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public PhoneInfo getBuyerPhone() {
        return buyerPhone;
    }

    public void setBuyerPhone(PhoneInfo buyerPhone) {
        this.buyerPhone = buyerPhone;
    }

    public PayAccount getSelAccount() {
        return selAccount;
    }

    public void setSelAccount(PayAccount selAccount) {
        this.selAccount = selAccount;
    }

    public CoinInfo getCoinInfo() {
        return coinInfo;
    }

    public void setCoinInfo(CoinInfo coinInfo) {
        this.coinInfo = coinInfo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(String totalValue) {
        this.totalValue = totalValue;
    }

    public CurrencyInfo getCurrencyInfo() {
        return currencyInfo;
    }

    public void setCurrencyInfo(CurrencyInfo currencyInfo) {
        this.currencyInfo = currencyInfo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public String getReferCode() {
        return referCode;
    }

    public void setReferCode(String referCode) {
        this.referCode = referCode;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getBuyerOrderTime() {
        return buyerOrderTime;
    }

    public void setBuyerOrderTime(long buyerOrderTime) {
        this.buyerOrderTime = buyerOrderTime;
    }

    public int getLastHandType() {
        return lastHandType;
    }

    public void setLastHandType(int lastHandType) {
        this.lastHandType = lastHandType;
    }

    public long getInitTime() {
        return initTime;
    }

    public void setInitTime(long initTime) {
        this.initTime = initTime;
    }

    /**
     * Seconds left: the remaining time minus the seconds elapsed since initTime.
     */
    public int getCountTime() {
        if (remainingTime > 0) {
            // Example: remainingTime 300 and initTime 10,000 ms ago give 300 - 10 = 290. The
            // integer division drops partial seconds. Once more than remainingTime seconds have
            // passed, the result goes negative, so callers test for > 0 before showing it.
            return (int) (remainingTime - (SystemUtils.getCurrentTime() - initTime)/1000);
        } else {
            return 0;
        }
    }
}
