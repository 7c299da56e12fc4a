/*
 * Pairs a list of PayAccount with a PhoneInfo; both start null, are set through setters, and the
 * list is held as given, not copied.
 */
package com.client.tok.ui.payaccount.bean;

import com.client.tok.ui.phone.bean.PhoneInfo;
import java.util.List;

/**
 * The user's pay accounts and the phone number they are bound to (cmd 162).
 */
public class PhonePayAccount {
    private List<PayAccount> accountList;
    private PhoneInfo phoneInfo;

    public List<PayAccount> getAccountList() {
        return accountList;
    }

    public void setAccountList(List<PayAccount> accountList) {
        this.accountList = accountList;
    }

    public PhoneInfo getPhoneInfo() {
        return phoneInfo;
    }

    public void setPhoneInfo(PhoneInfo phoneInfo) {
        this.phoneInfo = phoneInfo;
    }
}
