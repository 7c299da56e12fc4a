/*
 * Holds one page of the deposit answer: the deposit state and the ledger entries on that page.
 */
package com.client.tok.ui.trade.deposit;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the deposit account (cmd 91): the deposit state and its entries.
 */
public class DepositDetail {
    private DepositInfo depositInfo;
    private List<DepositEntry> entryList;

    public DepositInfo getDepositInfo() {
        return depositInfo;
    }

    public void setDepositInfo(DepositInfo depositInfo) {
        this.depositInfo = depositInfo;
    }

    /**
     * Stored as given, and null is allowed; the getter turns null into an empty list.
     */
    public void setEntryList(List<DepositEntry> entryList) {
        this.entryList = entryList;
    }

    /**
     * Never null: a page without entries gives an empty list.
     */
    public List<DepositEntry> getEntryList() {
        // A new empty list is made on each call when there are no entries, so adding to it does
        // not change this object.
        return entryList != null ? entryList : new ArrayList<DepositEntry>();
    }
}
