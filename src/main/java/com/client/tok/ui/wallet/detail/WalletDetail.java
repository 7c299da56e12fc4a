/*
 * Wallet history entry with display helpers: isIn reads the direction from type, getTradeTypeDes
 * turns the tradeType code into a label through string resources, and toString builds the text the
 * list diff compares. All values come in through setters. type has no getter, so callers learn the
 * direction only through isIn.
 */
package com.client.tok.ui.wallet.detail;

import com.client.tok.R;
import com.client.tok.utils.StringUtils;

/**
 * One entry of a wallet's history (cmd 42). type 1 is money in, anything else money out. tradeType
 * names what moved it: the order product ids (2 transfer, 3 red packet, 4 deposit, 5 reward, 6 group
 * entry, 7 paid speak), 1 a coin trade, 8 a withdrawal in progress, 9 a finished withdrawal.
 */
public class WalletDetail {
    private String serialNum;
    private String tokCoinNum;
    private int type;
    private int tradeType;
    private String useDes;
    private String remark;
    private long createTime;

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getTokCoinNum() {
        return tokCoinNum;
    }

    public void setTokCoinNum(String tokCoinNum) {
        this.tokCoinNum = tokCoinNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public String getUseDes() {
        return useDes;
    }

    public void setUseDes(String useDes) {
        this.useDes = useDes;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Only the exact value 1 counts as incoming; 0, 2 or any unknown type reads as outgoing.
     */
    public boolean isIn() {
        return type == 1;
    }

    public String getTradeTypeDes() {
        // The switch only picks a string resource and the text is resolved once after it; for
        // example, tradeType 4 yields the text of R.string.trade_type_deposit.
        int resId;
        switch (tradeType) {
            case 1:
                resId = R.string.trade_type_trade;
                break;
            case 2:
                resId = R.string.trade_type_transfer;
                break;
            case 3:
                resId = R.string.trade_type_red_packet;
                break;
            case 4:
                resId = R.string.trade_type_deposit;
                break;
            case 5:
                resId = R.string.trade_type_reward;
                break;
            case 6:
                resId = R.string.trade_type_enter_group;
                break;
            case 7:
                resId = R.string.trade_type_speak;
                break;
            case 8:
                resId = R.string.trade_type_withdrawing;
                break;
            case 9:
                resId = R.string.trade_type_withdrawn;
                break;
            // Codes outside 1 to 9, including the 0 of a never-set field, fall back to the generic
            // other label rather than failing.
            default:
                resId = R.string.trade_type_other;
        }
        // The label comes from string resources, so it follows whichever resource language is in
        // use.
        return StringUtils.getTextFromResId(resId);
    }

    /**
     * The list diff compares rows through this text, so it covers every shown field.
     */
    @Override
    public String toString() {
        // Null strings print as "null". Two rows with equal field values give equal text, so the
        // diff treats them as unchanged.
        return "WalletDetail{serialNum=" + serialNum + ", tokCoinNum=" + tokCoinNum + ", type=" + type
                + ", tradeType=" + tradeType + ", useDes=" + useDes + ", remark=" + remark
                + ", createTime=" + createTime + '}';
    }
}
