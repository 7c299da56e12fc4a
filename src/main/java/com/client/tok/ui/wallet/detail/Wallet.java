/*
 * Serializable holder for one coin's wallet figures, with amounts kept as strings, plus an integer
 * coin type from which the icon resource is derived. The detail fragment reads these fields to
 * fill its header.
 */
package com.client.tok.ui.wallet.detail;

import com.client.tok.ui.trade.list.CoinUtil;

import java.io.Serializable;

public class Wallet implements Serializable {
    private String tokCoinNum; // 币个数
    /**
     * Shown after the coin count in the fragment's header line.
     */
    private String legalTender;
    private String coinName;
    private String coinUnit;
    /**
     * Drives the icon lookup below and, in the detail fragment, whether the receive/buy section is
     * shown; value 2 hides it.
     */
    private int coinType;
    private String coinIcon;
    private String availableNum;
    private String onOrderNum;
    private TradeFee tradeFee;
    private String oneCoinLegalTender;

    public String getTokCoinNum() {
        return tokCoinNum;
    }

    public void setTokCoinNum(String tokCoinNum) {
        this.tokCoinNum = tokCoinNum;
    }

    public String getLegalTender() {
        return legalTender;
    }

    public void setLegalTender(String legalTender) {
        this.legalTender = legalTender;
    }

    public String getCoinName() {
        return coinName;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public String getCoinUnit() {
        return coinUnit;
    }

    public void setCoinUnit(String coinUnit) {
        this.coinUnit = coinUnit;
    }

    public int getCoinType() {
        return coinType;
    }

    public void setCoinType(int coinType) {
        this.coinType = coinType;
    }

    public String getCoinIcon() {
        return coinIcon;
    }

    public void setCoinIcon(String coinIcon) {
        this.coinIcon = coinIcon;
    }

    /**
     * Not a stored field: the drawable id is computed from coinType on each call, so it follows
     * any later setCoinType.
     */
    public int getCoinIconResId() {
        return CoinUtil.getCoinIconResId(coinType);
    }

    public String getAvailableNum() {
        return availableNum;
    }

    public void setAvailableNum(String availableNum) {
        this.availableNum = availableNum;
    }

    public String getOnOrderNum() {
        return onOrderNum;
    }

    public void setOnOrderNum(String onOrderNum) {
        this.onOrderNum = onOrderNum;
    }

    public TradeFee getTradeFee() {
        return tradeFee;
    }

    public void setTradeFee(TradeFee tradeFee) {
        this.tradeFee = tradeFee;
    }

    public String getOneCoinLegalTender() {
        return oneCoinLegalTender;
    }

    public void setOneCoinLegalTender(String oneCoinLegalTender) {
        this.oneCoinLegalTender = oneCoinLegalTender;
    }

    /**
     * Only the four amount fields appear in the text; name, unit, type, icon, fee and unit price
     * are left out.
     */
    @Override
    public String toString() {
        return "Wallet{" +
                "tokCoinNum='" + tokCoinNum +
                ", legalTender='" + legalTender +
                ", availableNum='" + availableNum +
                ", onOrderNum='" + onOrderNum +
                '}';
    }
}
