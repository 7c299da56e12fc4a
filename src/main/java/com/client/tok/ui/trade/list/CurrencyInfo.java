/*
 * Plain serializable record for one currency_info row: an int id and type, the symbol, its
 * abbreviation and an account id, each with a getter and setter.
 */
package com.client.tok.ui.trade.list;

import java.io.Serializable;

/**
 * Row of table currency_info.
 */
public class CurrencyInfo implements Serializable {
    /**
     * The ints start at 0 and the strings at null, so a row filled field by field can be read half
     * set, with nulls the caller must allow for.
     */
    private int id;
    private int type;
    private String symbol;
    private String abbreviate;
    private String accountId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSymbol() {
        return symbol;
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

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

}
