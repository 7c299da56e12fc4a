/*
 * Exercises pay accounts through AccountEditActivity, AccountListActivity and TradeAddActivity,
 * reading results back from the local store with ids and getPayAccount. open destroys the previous
 * screen before starting the next. An account is saved by tapping the title menu with menu and
 * then waiting for the edit screen to finish, which marks a completed save.
 */
package com.client.tok.ui.payaccount;

import static com.client.tok.TestEnv.await;
import static com.client.tok.TestEnv.menu;
import static com.client.tok.TestEnv.row;
import static com.client.tok.TestEnv.start;
import static com.client.tok.TestEnv.text;
import static com.client.tok.TestEnv.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.client.tok.R;
import com.client.tok.tox.State;
import com.client.tok.ui.payaccount.accountedit.AccountEditActivity;
import com.client.tok.ui.payaccount.accountlist.AccountListActivity;
import com.client.tok.ui.payaccount.bean.PayAccount;
import com.client.tok.ui.trade.add.TradeAddActivity;
import com.client.tok.ui.wallet.detail.Wallet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The pay-account jobs through their screens against the backend replacement: accounts are
 * added and edited on the edit screen, switched off in the list, and the sell form then offers only
 * the opened ones. Accounts are in the default currency (USD outside China).
 */
@RunWith(RobolectricTestRunner.class)
public class PayAccountTest {
    /**
     * Codes passed to getAccountAvailIds: a currency code and two account-type codes.
     */
    private static final int USD = 2;
    private static final int BANK_CARD = 1;
    private static final int PAYPAL = 4;
    private ActivityController<? extends Activity> controller;

    @After
    public void close() {
        // The destroyed check keeps an activity that is already destroyed from being driven
        // through pause, stop and destroy again.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /** The pay accounts and the sell form: add two accounts, edit one, switch the other off. */
    @Test
    public void onlyOpenedAccountsAreOfferedForSale() throws Exception {
        // a bank card; the form refuses an account number that differs from its confirmation
        AccountEditActivity card = open(AccountEditActivity.class, new Intent());
        // The confirmation below differs only in its last digit, 4 instead of 3, so this save must
        // fail.
        type(card, R.id.id_account_et, "6222020200112233");
        type(card, R.id.id_account_confirm_et, "6222020200112234");
        type(card, R.id.id_account_full_name_et, "Ann Lee");
        type(card, R.id.id_account_bank_name_et, "City Bank");
        menu(card);
        assertEquals(card.getString(R.string.same_account_number_error), ShadowToast.getTextOfLatestToast());
        assertFalse(card.isFinishing());
        // The refused save stored no bank card.
        assertTrue(ids(BANK_CARD).isEmpty());
        type(card, R.id.id_account_confirm_et, "6222020200112233");
        menu(card);
        await(card::isFinishing);
        // The first opened bank card in USD; this test has stored only one.
        String cardId = ids(BANK_CARD).get(0);

        // a PayPal account, its type picked from the method list
        AccountEditActivity paypal = open(AccountEditActivity.class, new Intent());
        paypal.findViewById(R.id.id_account_type_iiv).performClick();
        // The method list appears in the application's latest popup window, not among the
        // activity's views.
        ListView methods = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.id_list);
        // Position 3 of the method list picks PayPal, which the hidden bank-name field confirms.
        methods.performItemClick(null, 3, 3);
        assertEquals(View.GONE, paypal.findViewById(R.id.id_account_bank_name_layout).getVisibility());
        type(paypal, R.id.id_account_et, "ann@example.com");
        type(paypal, R.id.id_account_full_name_et, "Ann Lee");
        menu(paypal);
        await(paypal::isFinishing);
        String paypalId = ids(PAYPAL).get(0);

        // editing the card keeps it one opened row
        AccountEditActivity edit = open(AccountEditActivity.class, new Intent().putExtra("account_id", cardId));
        // The edit screen loads the stored number, but the confirmation must be typed again to
        // pass the match check.
        assertEquals("6222020200112233", ((EditText) edit.findViewById(R.id.id_account_et)).getText().toString());
        type(edit, R.id.id_account_confirm_et, "6222020200112233");
        type(edit, R.id.id_account_full_name_et, "Ann B. Lee");
        menu(edit);
        await(edit::isFinishing);
        PayAccount edited = State.infoRepo().getPayAccount(cardId);
        assertEquals("Ann B. Lee", edited.getAccountName());
        assertTrue(edited.isOpened());
        assertEquals(USD, edited.getCurrency().getType());
        // Still one bank card: the edit replaced the stored row instead of adding a new one.
        assertEquals(1, ids(BANK_CARD).size());

        // the list shows both; switching PayPal off reaches the server and the stored copy
        AccountListActivity list = open(AccountListActivity.class, new Intent());
        assertEquals(list.getString(R.string.add_phone_number), text(list.findViewById(R.id.id_account_phone_iiv), R.id.id_info_item_prompt_tv));
        RecyclerView rows = list.findViewById(R.id.id_account_list);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        View paypalRow = null;
        for (int i = 0; i < 2; i++) {
            View row = row(rows, i);
            // The PayPal row is found by its type label, since no row order is assumed.
            if (list.getString(R.string.paypal).equals(text(row, R.id.id_account_type_name_tv))) {
                paypalRow = row;
            }
        }
        // Tapping the row's toggle switches the account off; the wait ends when the store no
        // longer lists it as opened.
        paypalRow.findViewById(R.id.id_account_tb).performClick();
        await(() -> ids(PAYPAL).isEmpty());
        assertFalse(State.infoRepo().getPayAccount(paypalId).isOpened());

        // the sell form offers the card only
        Wallet tok = new Wallet();
        // The wallet handed to the sell form as an extra: coin type 1, named Tok, with 10000
        // available.
        tok.setCoinType(1);
        tok.setCoinName("Tok");
        tok.setAvailableNum("10000");
        TradeAddActivity sell = open(TradeAddActivity.class, new Intent().putExtra("coin_wallet", tok));
        // Each method's checkbox follows the opened accounts. The card is on, PayPal was switched
        // off, and no Alipay account was ever added.
        await(() -> sell.findViewById(R.id.id_add_bank_card_cb).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, sell.findViewById(R.id.id_add_paypal_cb).getVisibility());
        assertEquals(View.GONE, sell.findViewById(R.id.id_add_alipay_cb).getVisibility());
    }

    /** A saved card whose bank name alone is changed (its number confirmed) can be saved. */
    @Test
    public void cardBankNameAloneIsSaved() throws Exception {
        AccountEditActivity card = open(AccountEditActivity.class, new Intent());
        type(card, R.id.id_account_et, "6222020200112233");
        type(card, R.id.id_account_confirm_et, "6222020200112233");
        type(card, R.id.id_account_full_name_et, "Ann Lee");
        type(card, R.id.id_account_bank_name_et, "City Bank");
        menu(card);
        await(card::isFinishing);
        String cardId = ids(BANK_CARD).get(0);

        // Only the confirmation and the bank name are typed; the name and number stay as saved.
        AccountEditActivity edit = open(AccountEditActivity.class, new Intent().putExtra("account_id", cardId));
        type(edit, R.id.id_account_confirm_et, "6222020200112233");
        type(edit, R.id.id_account_bank_name_et, "Harbor Bank");
        // menu() taps even a disabled Save
        assertTrue(edit.findViewById(R.id.id_title_menu_tv).isEnabled());
        menu(edit);
        await(edit::isFinishing);
        assertEquals("Harbor Bank", State.infoRepo().getPayAccount(cardId).getBankName());
    }

    // ---- helpers ----

    /** The stored opened accounts of this type in USD. */
    private static List<String> ids(int accountType) {
        // Only opened accounts, per the method's comment, of one account type in the USD code.
        return State.infoRepo().getAccountAvailIds(USD, accountType);
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        close();
        ActivityController<T> c = start(screen, intent);
        controller = c;
        return c.get();
    }
}
