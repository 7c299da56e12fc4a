/*
 * Exercises the wallet screens against the backend replacement. It covers the wallet list hosted
 * in a bare activity, one coin's detail page, the jump from buying Tok to the trade home, paying
 * and refunding a deposit, and copying a donate address. Each test runs after 10000 of coin type 1
 * is credited to the app's own key, and the balance checks below are worked from that figure.
 * Pages are built with Robolectric, and settle follows each action that waits on the server.
 */
package com.client.tok.ui.wallet;

import static com.client.tok.TestEnv.awaitDue;
import static com.client.tok.TestEnv.row;
import static com.client.tok.TestEnv.settle;
import static com.client.tok.TestEnv.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.client.tok.R;
import com.client.tok.TestEnv;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.donate.DonateActivity;
import com.client.tok.ui.trade.deposit.DepositDetailActivity;
import com.client.tok.ui.trade.home.TradeHomeActivity;
import com.client.tok.ui.wallet.detail.Wallet;
import com.client.tok.ui.wallet.detail.WalletDetailActivity;
import com.client.tok.ui.wallet.home.WalletHomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The wallet, deposit and donate jobs through their screens, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /** The user's coins: the backend hands out none by itself. */
    @Before
    public void coins() {
        // The deposit test's figures, 10000 down to 9900 and back, are worked from this credit.
        TestEnv.credit(ToxManager.getManager().getSelfKey(), 1, "10000");
    }

    /**
     * coin_name is always Tok whatever the type; settle lets the balance and history load before
     * any assertion.
     */
    private static WalletDetailActivity wallet(int coinType) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletDetailActivity.class)
                .putExtra("coin_name", "Tok").putExtra("coin_type", coinType);
        WalletDetailActivity activity = Robolectric.buildActivity(WalletDetailActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** The wallet tab lists the user's coins as the server holds them; a row opens that coin. */
    @Test
    public void walletListShowsTheServersCoins() throws Exception {
        // The fragment needs a host, and the app theme is set before setup so the host's views are
        // created under it.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        // commitNow adds the fragment synchronously, so its views exist before settle waits for
        // the wallet load.
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new WalletHomeFragment()).commitNow();
        settle();
        RecyclerView list = host.get().findViewById(R.id.id_wallet_detail_list);
        // Two coins are listed, and row 0 is Tok with the credited 10000; clicking it starts the
        // detail page for coin_type 1.
        assertEquals(2, list.getAdapter().getItemCount());
        View tok = row(list, 0);
        assertEquals("Tok", text(tok, R.id.id_wallet_coin_name_tv));
        assertEquals("10000", text(tok, R.id.id_wallet_coin_num_tv));
        assertEquals(View.VISIBLE, host.get().findViewById(R.id.id_deposit_tv).getVisibility());

        tok.performClick();
        Intent next = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(WalletDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("coin_type", 0));
    }

    /** One coin's balance and history; coin type 2 hides receive and buy. */
    @Test
    public void walletDetailShowsBalanceAndHistory() throws Exception {
        WalletDetailActivity tok = wallet(1);
        assertEquals("10000", text(tok, R.id.id_wallet_available_tv));
        assertEquals("0", text(tok, R.id.id_wallet_on_order_tv));
        assertTrue(text(tok, R.id.id_wallet_coin_num_tv).startsWith("10000"));
        RecyclerView history = tok.findViewById(R.id.id_wallet_detail_list);
        // oldest last: the credit
        assertEquals("+10000", text(row(history, history.getAdapter().getItemCount() - 1), R.id.id_money_number_tv));
        assertEquals(View.VISIBLE, tok.findViewById(R.id.id_get_coin_layout).getVisibility());

        // Coin type 2 hides the receive and buy section that coin type 1 shows.
        assertEquals(View.GONE, wallet(2).findViewById(R.id.id_get_coin_layout).getVisibility());
    }

    /** Buy Tok opens the trade home on its buy tab for the Tok wallet. */
    @Test
    public void buyTokOpensTheTradeHomesBuyTab() throws Exception {
        WalletDetailActivity tok = wallet(1);
        tok.findViewById(R.id.id_wallet_buy_tok_tv).performClick();
        // The click starts the trade home only after pending work runs, so the test waits until a
        // started activity is present before taking it.
        awaitDue(() -> shadowOf(tok).peekNextStartedActivity() != null);
        Intent next = shadowOf(tok).getNextStartedActivity();
        assertEquals(1, ((Wallet) next.getSerializableExtra("coin_wallet")).getCoinType());
        TradeHomeActivity trade = Robolectric.buildActivity(TradeHomeActivity.class, next).setup().get();
        // Without a trade_type extra the home opens on tab 0.
        assertEquals(0, ((ViewPager) trade.findViewById(R.id.id_trade_home_vp)).getCurrentItem());
    }

    /** Paying a deposit moves it out of the wallet into the deposit; a refund moves it back. */
    @Test
    public void depositIsPaidFromTheWalletAndRefunded() throws Exception {
        DepositDetailActivity page = Robolectric.buildActivity(DepositDetailActivity.class).setup().get();
        settle();
        ViewGroup pay = page.findViewById(R.id.id_deposit_pay_layout);
        // There are three pay choices, and the refund button is disabled while nothing is
        // deposited.
        assertEquals(3, pay.getChildCount());
        assertFalse(page.findViewById(R.id.id_deposit_refund_btn).isEnabled());

        // The first choice pays 100; it opens an order dialog whose right button confirms.
        pay.getChildAt(0).performClick();
        settle();
        Dialog order = ShadowDialog.getLatestDialog();
        order.findViewById(R.id.id_dialog_right_tv).performClick();
        settle();
        assertTrue(text(page, R.id.id_deposit_amount_tv).contains("100"));
        RecyclerView ledger = page.findViewById(R.id.id_deposit_detail_list);
        assertEquals(1, ledger.getAdapter().getItemCount());
        assertEquals("+100", text(row(ledger, 0), R.id.id_money_number_tv));

        WalletDetailActivity tok = wallet(1);
        // The wallet shows 10000 - 100 = 9900, with the -100 as its newest history row, row 0.
        assertEquals("9900", text(tok, R.id.id_wallet_available_tv));
        RecyclerView history = tok.findViewById(R.id.id_wallet_detail_list);
        assertEquals("-100", text(row(history, 0), R.id.id_money_number_tv));

        // The refund returns the 100, so the deposit amount shows 0 and the wallet is back to
        // 10000.
        page.findViewById(R.id.id_deposit_refund_btn).performClick();
        settle();
        assertTrue(text(page, R.id.id_deposit_amount_tv).contains(" 0 "));
        assertEquals("10000", text(wallet(1), R.id.id_wallet_available_tv));
    }

    /** Tapping an address copies it. */
    @Test
    public void donateCopiesTheAddress() throws Exception {
        DonateActivity donate = Robolectric.buildActivity(DonateActivity.class).setup().get();
        donate.findViewById(R.id.id_btc_tv).performClick();
        // Runs the main looper's queued work so the copy and its toast have happened before they
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) donate.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(donate, R.id.id_btc_tv), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(donate.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
    }
}
