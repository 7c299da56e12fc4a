/*
 * Serializable data holder, with getters and setters, for one pay account: its ids, account number
 * and holder name, bank, type, an opened flag and an attached CurrencyInfo.
 */
package com.client.tok.ui.payaccount.bean;

import com.client.tok.ui.trade.list.CurrencyInfo;

import java.io.Serializable;

/**
 * Row of table pay_account. A pay account; currency is not a column
 * (it lives in currency_info under the same account_id).
 */
public class PayAccount implements Serializable {
    /**
     * id is the local row id, separate from accountId.
     */
    private int id;
    private String accountId;
    private String account;
    private String accountName;
    private String bankName;
    private int accountType;
    private boolean opened;
    /**
     * Set apart from this table's columns and null until set; being part of a Serializable object,
     * it must serialise too for the account to be passed whole.
     */
    private CurrencyInfo currency;

    public int getId() {
        return id;
    }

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

    public String getAccountName() {
        return accountName;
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

    public CurrencyInfo getCurrency() {
        return currency;
    }

    public void setCurrency(CurrencyInfo currency) {
        this.currency = currency;
    }

}
