/*
 * Plain data holder for one row of an income bill or invite-reward list, filled through setters
 * and read back through the getters.
 */
package com.client.tok.ui.group.income2;

/**
 * One income bill entry (cmd 144) or invite reward entry (cmd 205).
 */
public class IncomeEntry {
    private String id;
    private String pk;
    private String name;
    private String avatarFileId;
    /**
     * Kept as the received text, so the digits are never rounded by a floating-point conversion.
     */
    private String amount;
    private int moneyType;
    private int incomeType;
    private long time;
    private int level;
    /**
     * Exposed through isToDeposit(), the boolean form of the getter.
     */
    private boolean toDeposit;
    private String des;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatarFileId(String avatarFileId) {
        this.avatarFileId = avatarFileId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    public void setIncomeType(int incomeType) {
        this.incomeType = incomeType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isToDeposit() {
        return toDeposit;
    }

    public void setToDeposit(boolean toDeposit) {
        this.toDeposit = toDeposit;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
