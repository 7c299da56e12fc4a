/*
 * Maps the four payment account type codes (1 to 4) to display names and logos, and builds a list
 * of one empty account for each type, for pickers that offer every type.
 */
package com.client.tok.ui.payaccount;

import com.client.tok.R;
import com.client.tok.ui.payaccount.bean.PayAccount;
import com.client.tok.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountUtil {

    public static String accountTypeName(int accountType) {
        // Any other type falls through to resource id 0, which is handed to
        // StringUtils.getTextFromResId as is.
        return StringUtils.getTextFromResId(accountType == 1 ? R.string.bank_card
                : accountType == 2 ? R.string.ali_pay
                : accountType == 3 ? R.string.we_chat
                : accountType == 4 ? R.string.paypal
                : 0);
    }

    /**
     * Each account has only its type set, in the order 1, 2, 3, 4, so it is a template with no
     * user data.
     */
    public static List<PayAccount> accountList() {
        PayAccount payAccount1 = new PayAccount();
        payAccount1.setAccountType(1);

        PayAccount payAccount2 = new PayAccount();
        payAccount2.setAccountType(2);

        PayAccount payAccount3 = new PayAccount();
        payAccount3.setAccountType(3);

        PayAccount payAccount4 = new PayAccount();
        payAccount4.setAccountType(4);

        List<PayAccount> payAccounts = new ArrayList<>();
        payAccounts.add(payAccount1);
        payAccounts.add(payAccount2);
        payAccounts.add(payAccount3);
        payAccounts.add(payAccount4);
        return payAccounts;
    }

    public static int accountTypeLogo(int accountType) {
        // Unknown types return 0 instead of a drawable id, so callers should check before using it
        // as an image.
        return accountType == 1 ? R.drawable.logo_bank_card
                : accountType == 2 ? R.drawable.logo_alipay
                : accountType == 3 ? R.drawable.logo_wechat
                : accountType == 4 ? R.drawable.logo_paypal
                : 0;
    }
}
