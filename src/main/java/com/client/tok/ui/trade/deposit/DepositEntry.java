/*
 * Holds one row of the deposit statement as the server returns it: a serial number, an amount, a
 * description, two type codes and a creation time. The presenter's diff uses the serial number as
 * the row's identity and this class's text form as its content.
 */
package com.client.tok.ui.trade.deposit;

/**
 * 保证金流水条目
 */
public class DepositEntry {
    private String serialNum;
    private String coinNum;
    private String useDes;
    private int valueType;
    private int type;
    private long createTime;

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(String coinNum) {
        this.coinNum = coinNum;
    }

    public String getUseDes() {
        return useDes;
    }

    public void setUseDes(String useDes) {
        this.useDes = useDes;
    }

    public int getValueType() {
        return valueType;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Every field is part of this text, so two entries are equal in content only when all six
     * fields match. A null string field prints as "null".
     */
    @Override
    public String toString() {
        return "DepositEntry{" +
                "serialNum=" + serialNum +
                ", coinNum=" + coinNum +
                ", useDes=" + useDes +
                ", valueType=" + valueType +
                ", type=" + type +
                ", createTime=" + createTime +
                '}';
    }
}
