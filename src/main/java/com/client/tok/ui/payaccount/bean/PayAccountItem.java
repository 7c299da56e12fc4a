/*
 * Flat holder of one pay account's columns joined with its currency, filled through setters. Its
 * fields follow PayAccount's but carry currencyType, symbol and abbreviate in place of a
 * CurrencyInfo object, so one row holds both.
 */
package com.client.tok.ui.payaccount.bean;

/**
 * A pay account joined with its currency (read by PayAccountDao).
 */
public class PayAccountItem {
    private int id;
    private String accountId;
    private String account;
    private String accountName;
    private String bankName;
    private int accountType;
    private boolean opened;
    /**
     * The currency kind as an int code, taken from the joined currency row.
     */
    private int currencyType;
    private String symbol;
    private String abbreviate;

    public void setId(int id) {
        this.id = id;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(int currencyType) {
        this.currencyType = currencyType;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getAbbreviate() {
        return abbreviate;
    }

    public void setAbbreviate(String abbreviate) {
        this.abbreviate = abbreviate;
    }

}
