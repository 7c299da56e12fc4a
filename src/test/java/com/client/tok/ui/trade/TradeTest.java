/*
 * Drives end-to-end trades between two parties against the backend replacement. The app's user
 * acts through Robolectric-built activities and the app's own models. The second party is a fresh
 * key pair that posts encrypted protobuf requests straight to the wallet endpoint through other().
 * Each test funds its parties with TestEnv.credit and pays a 500 deposit. It then alternates moves
 * between the two sides, calling startRefresh and settle on the detail page after each move by the
 * other party so the page reads the new state. Helpers that fill an AtomicReference rely on settle
 * running the pending callbacks before the value is read.
 */
package com.client.tok.ui.trade;

import static com.client.tok.TestEnv.settle;
import static com.client.tok.TestEnv.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.TestEnv;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.tox.State;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.countrylist.CountryBean;
import com.client.tok.ui.countrylist.CountryListActivity;
import com.client.tok.ui.payaccount.PayAccountModel;
import com.client.tok.ui.payaccount.bean.PayAccount;
import com.client.tok.ui.trade.add.TradeAddActivity;
import com.client.tok.ui.trade.deposit.DepositModel;
import com.client.tok.ui.trade.detail.TradeDetailActivity;
import com.client.tok.ui.trade.home.TradeHomeActivity;
import com.client.tok.ui.trade.list.CoinUtil;
import com.client.tok.ui.trade.list.CurrencyInfo;
import com.client.tok.ui.wallet.Order;
import com.client.tok.ui.wallet.detail.Wallet;
import com.client.tok.ui.wallet.detail.WalletModel;
import com.client.tok.utils.SodiumUtil;
import com.google.protobuf.ByteString;

import im.tox.proto.Request;
import im.tox.proto.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * Coin trading between the app's user and a second user who talks to the backend replacement
 * directly (requests built as ReqBuilder builds them), and the country code picked for a buy.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeTest {
    /**
     * One client is shared by all of the other party's requests, and each call blocks through
     * execute.
     */
    private final OkHttpClient http = new OkHttpClient();

    /**
     * Always acts on the most recently shown dialog, so it must follow the click that opens one;
     * the settle afterwards lets the confirmed action's callback update the page before the test
     * reads it.
     */
    private static void confirmLatestDialog() throws InterruptedException {
        ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_right_tv).performClick();
        settle();
    }

    // ---- the other user: requests as ReqBuilder makes them, answers as ApiBaseRes opens them

    private Response.DataRes other(byte[][] user, int cmd, Request.DataReq.Builder data) throws Exception {
        // user[0] travels in clear as the hex pk, both in the envelope and inside the data;
        // user[1] is paired with the server's public key to encrypt here and to decrypt the reply,
        // so a reply is read with the same pair that sent the request.
        String pk = SodiumUtil.binary2Hex(user[0]);
        // A fresh nonce is made per request; the reply carries its own nonce, and decryption uses
        // that one instead of this one.
        byte[] nonce = SodiumUtil.getNonce();
        byte[] body = Request.TokReq.newBuilder().setVersionCode(30101).setDeviceId("test").setPk(pk).setCmd(cmd)
                .setNonce(ByteString.copyFrom(nonce))
                .setEnData(ByteString.copyFrom(SodiumUtil.encrypt(data.setPk(pk).build().toByteArray(), nonce,
                        SodiumUtil.hex2Binary(SodiumUtil.SERVER_PK), user[1])))
                .build().toByteArray();
        // Posts the envelope as a protobuf body to the wallet endpoint and blocks until the reply
        // arrives.
        okhttp3.Response res = http.newCall(new okhttp3.Request.Builder().url(TestEnv.base() + "/wallet/api")
                .post(RequestBody.create(MediaType.parse("application/x-protobuf"), body)).build()).execute();
        Response.TokRes tokRes = Response.TokRes.parseFrom(res.body().bytes());
        // Any error code other than 200 fails the test with the server's message before the
        // encrypted body is touched.
        assertEquals(tokRes.getErrMsg(), 200, tokRes.getErrCode());
        return Response.DataRes.parseFrom(SodiumUtil.decrypt(tokRes.getEnData().toByteArray(),
                tokRes.getNonce().toByteArray(), SodiumUtil.hex2Binary(SodiumUtil.SERVER_PK), user[1]));
    }

    /**
     * Gives the other party 10000 of coin type 1 and pays a 500 deposit from it, leaving 9500
     * available; the order id returned by the first request is what the second request commits.
     */
    private void otherPaysDeposit(byte[][] user) throws Exception {
        TestEnv.credit(SodiumUtil.binary2Hex(user[0]), 1, "10000");
        String orderId = other(user, 43, Request.DataReq.newBuilder().setGeneralOrderReq(Request.GeneralOrderReq
                .newBuilder().setProductId(4).setAmount("500").setCoinType(1))).getGeneralOrderRes().getOrderId();
        other(user, 44, Request.DataReq.newBuilder().setOrderCommitReq(Request.OrderCommitReq.newBuilder().setOrderId(orderId)));
    }

    /**
     * Reads an order as the other party sees it, which lets tests check the status and phone
     * fields that the app's pages don't expose.
     */
    private Response.TradeOrderInfoRes otherSees(byte[][] user, String orderId) throws Exception {
        return other(user, 50, Request.DataReq.newBuilder().setTradeOrderInfoReq(
                Request.TradeOrderInfoReq.newBuilder().setOrderId(orderId))).getTradeOrderInfoRes();
    }

    /**
     * The handle type is passed through unchanged; the tests use it to move the order on from the
     * other side.
     */
    private void otherHandles(byte[][] user, String orderId, int handleType) throws Exception {
        other(user, 53, Request.DataReq.newBuilder().setTradeOrderHandReq(
                Request.TradeOrderHandleReq.newBuilder().setOrderId(orderId).setHandleType(handleType)));
    }

    // ---- the app's user, through the app's own models

    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        // Runs pending work first, so the callback that fills ref has had its chance to fire; a
        // ref that is still null means no reply arrived, and the test fails here.
        settle();
        assertNotNull(ref.get());
        return ref.get();
    }

    /**
     * A failure reply throws an AssertionError from inside the callback, so a server error is not
     * mistaken for a missing reply.
     */
    private static <T> RealCallBack<T> into(final AtomicReference<T> ref) {
        return new RealCallBack<T>() {
            @Override
            public void onSuccess(T data) {
                ref.set(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                throw new AssertionError(code + " " + msg);
            }
        };
    }

    /** An opened pay account of the app's user (PayPal, in the default currency), stored as the edit page stores it. */
    private static void addPayAccount() throws InterruptedException {
        // The account fields are set before the commit. The server's id is then copied onto the
        // same object, which is marked opened, given its currency and stored locally so the sell
        // form shows it.
        CurrencyInfo currency = CoinUtil.getDefCurrency();
        PayAccount account = new PayAccount();
        account.setAccount("me@example.org");
        account.setAccountName("Me");
        account.setBankName("");
        account.setAccountType(4);
        AtomicReference<ResBean<PayAccount>> res = new AtomicReference<>();
        new PayAccountModel().commitAccount(currency, account, into(res));
        account.setAccountId(await(res).getData().getAccountId());
        account.setOpened(true);
        account.setCurrency(currency);
        State.infoRepo().addPayAccount(account);
    }

    private static void payDeposit() throws InterruptedException {
        // Credits the app's own key 10000 and pays a 500 deposit through the deposit and wallet
        // models, leaving 9500 available; the first await is needed because the order id must
        // exist before it can be committed.
        TestEnv.credit(ToxManager.getManager().getSelfKey(), 1, "10000");
        AtomicReference<ResBean<Order>> order = new AtomicReference<>();
        new DepositModel().generalDepositOrder("500", 1, into(order));
        AtomicReference<ResBean<Order>> paid = new AtomicReference<>();
        new WalletModel().commitOrder(await(order).getData().getOrderId(), into(paid));
        await(paid);
    }

    /**
     * Fetches the coin-type-1 wallet fresh on every call, so balances read after a move reflect
     * the server's latest figures.
     */
    private static Wallet tokWallet() throws InterruptedException {
        AtomicReference<Wallet> wallet = new AtomicReference<>();
        new WalletModel().getWallet(1, into(wallet));
        return await(wallet);
    }

    /** The sell form lists 600 Tok at 0.5 and opens the new order's page; returns its id. */
    private static String listThroughSellForm(Wallet wallet) throws InterruptedException {
        // The form reads the wallet from the coin_wallet extra; settle lets its account list load
        // before the checkbox is inspected.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradeAddActivity.class).putExtra("coin_wallet", wallet);
        TradeAddActivity add = Robolectric.buildActivity(TradeAddActivity.class, intent).setup().get();
        settle();
        CheckBox paypal = add.findViewById(R.id.id_add_paypal_cb);
        assertEquals(View.VISIBLE, paypal.getVisibility());
        // pre-checked when it is the only account; the tests of this class may have added more
        if (!paypal.isChecked()) {
            paypal.performClick();
        }
        ((EditText) add.findViewById(R.id.id_add_price_et)).setText("0.5");
        ((EditText) add.findViewById(R.id.id_add_amount_et)).setText("600");
        // With an account checked and both price and amount filled, confirm must be enabled; 600
        // at 0.5 is asked of a wallet holding 9500 after the deposit.
        assertTrue(add.findViewById(R.id.id_add_confirm_btn).isEnabled());
        add.findViewById(R.id.id_add_confirm_btn).performClick();
        // Confirm only opens a dialog. The listing is sent once that dialog is confirmed, and then
        // the form starts the detail page with the new order_id and finishes itself.
        confirmLatestDialog();
        Intent detail = shadowOf(add).getNextStartedActivity();
        assertEquals(TradeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(add.isFinishing());
        return detail.getStringExtra("order_id");
    }

    /** The list of the trade home's page of this trade_type. */
    private static RecyclerView orderList(TradeHomeActivity home, int tradeType) {
        // Pages are matched by their trade_type argument rather than by position, so this works
        // whichever tab is current; the fragments must already exist, which setup followed by
        // settle provides.
        for (android.support.v4.app.Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page.getArguments().getInt("trade_type") == tradeType) {
                return page.getView().findViewById(R.id.id_order_list);
            }
        }
        throw new AssertionError("no page " + tradeType);
    }

    /**
     * Opens the detail page for an order id and lets its first load finish, so the prompt and
     * buttons reflect the server state.
     */
    private static TradeDetailActivity detail(String orderId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradeDetailActivity.class).putExtra("order_id", orderId);
        TradeDetailActivity detail = Robolectric.buildActivity(TradeDetailActivity.class, intent).setup().get();
        settle();
        return detail;
    }

    private static String prompt(Activity detail) {
        return text(detail, R.id.id_trade_pro_prompt_tv);
    }

    /** The app's user sells, the other user orders and pays, the seller releases. */
    @Test
    public void sellerListsBuyerPaysSellerReleases() throws Exception {
        addPayAccount();
        payDeposit();
        String orderId = listThroughSellForm(tokWallet());
        // The 600 just listed show as on-order in the app user's wallet.
        assertEquals("600", tokWallet().getOnOrderNum());

        TradeDetailActivity detail = detail(orderId);
        // With no buyer yet, the seller sees no_buyer_now and can still withdraw the listing.
        assertEquals(detail.getString(R.string.no_buyer_now), prompt(detail));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.id_detail_seller_cancel_btn).getVisibility());

        // A fresh pair per test, so the buyer starts with nothing but what otherPaysDeposit gives
        // it.
        byte[][] buyer = SodiumUtil.newKeyPair();
        otherPaysDeposit(buyer);
        Response.TradeOrderInfoRes listing = otherSees(buyer, orderId);
        // The buyer orders with the first pay account the listing offers and sends a phone number,
        // which later enables the seller's call control.
        other(buyer, 52, Request.DataReq.newBuilder().setTraderOrderBuyReq(Request.TradeOrderBuyReq.newBuilder()
                .setOrderId(orderId).setPayAccountId(listing.getSellerSupportAccounts(0).getAccountId())
                .setBuyerPhone(Request.PhoneInfo.newBuilder().setCcc("44").setPhoneNum("7700900123"))));

        // The detail page does not pick up the other party's move by itself here; startRefresh
        // followed by settle reloads it.
        detail.startRefresh();
        settle();
        assertEquals(detail.getString(R.string.seller_when_order), prompt(detail));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.id_detail_seller_force_release_tv).getVisibility());
        // Once an order is placed, the seller gains a forced release option and the call control
        // becomes usable.
        assertTrue(detail.findViewById(R.id.id_detail_call_tv).isEnabled());

        // Handle type 3 from the buyer's side is what moves the seller's page to the paid prompt,
        // where the release button is used.
        otherHandles(buyer, orderId, 3);
        detail.startRefresh();
        settle();
        assertEquals(detail.getString(R.string.seller_when_paid), prompt(detail));
        detail.findViewById(R.id.id_detail_seller_release_btn).performClick();
        confirmLatestDialog();
        assertEquals(detail.getString(R.string.seller_when_finish), prompt(detail));
        // After release the buyer sees status 4 and the seller's on-order returns to 0. The buyer
        // holds 10000 minus its 500 deposit plus the 600 bought, which is 10100.
        assertEquals(4, otherSees(buyer, orderId).getStatus());
        assertEquals("0", tokWallet().getOnOrderNum());
        assertEquals("10100", other(buyer, 41, Request.DataReq.newBuilder().setWalletInfoReq(
                Request.WalletInfoReq.newBuilder().setCoinType(1))).getWalletInfoRes().getAvailableNum());

        // The trade home opened on the orders tab lists the finished sale
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradeHomeActivity.class)
                .putExtra("coin_wallet", tokWallet()).putExtra("trade_type", 3);
        // trade_type 3 opens the home on its third tab, index 2, and that page's list shows the
        // finished sale.
        TradeHomeActivity home = Robolectric.buildActivity(TradeHomeActivity.class, intent).setup().get();
        settle();
        assertEquals(2, ((ViewPager) home.findViewById(R.id.id_trade_home_vp)).getCurrentItem());
        RecyclerView orders = orderList(home, 3);
        // Row 0 is built and bound directly through the adapter instead of reading a laid-out
        // child.
        RecyclerView.ViewHolder row = orders.getAdapter().createViewHolder(orders, 0);
        orders.getAdapter().bindViewHolder(row, 0);
        assertEquals(home.getString(R.string.order_complete),
                ((TextView) row.itemView.findViewById(R.id.id_trade_operate_tv)).getText().toString());
    }

    /** The app's user buys from the other user's listing, then cancels. */
    @Test
    public void buyerPicksCountryCodeOrdersAndCancels() throws Exception {
        byte[][] seller = SodiumUtil.newKeyPair();
        CurrencyInfo currency = CoinUtil.getDefCurrency();
        // The seller here is the other party. It registers a bank pay account in the app's default
        // currency, pays its deposit and lists 500 at a price of 2, accepting only that account.
        String accountId = other(seller, 161, Request.DataReq.newBuilder().setPayInfoCommitReq(Request.PayInfoCommitReq
                .newBuilder().setPayAccount(Request.PayAccount.newBuilder().setAccount("6222000011112222").setAccountType(1)
                        .setAccountName("Seller").setBankName("Bank").setOpened(true)
                        .setSupportCurrency(Request.TradeCurrency.newBuilder().setType(currency.getType())
                                .setAbbreviate(currency.getAbbreviate()).setSymbol(currency.getSymbol())))))
                .getPayInfoCommitRes().getAccountId();
        otherPaysDeposit(seller);
        String orderId = other(seller, 49, Request.DataReq.newBuilder().setTradeOrderAddReq(Request.TradeOrderAddReq
                .newBuilder().setPrice("2").setAmount("500").setCoinType(1).setSupportPayAccountIds(accountId)
                .setUseCurrencyType(currency.getType()))).getTradeOrderAddRes().getOrderId();
        // The app's user pays its own 500 deposit as well, after the listing exists.
        payDeposit();

        // The buy tab lists it; its row opens the order
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradeHomeActivity.class)
                .putExtra("coin_wallet", tokWallet());
        // Without a trade_type extra the home opens on the buy tab, and its trade_type 1 list
        // holds just the seller's listing.
        TradeHomeActivity home = Robolectric.buildActivity(TradeHomeActivity.class, intent).setup().get();
        settle();
        RecyclerView listings = orderList(home, 1);
        assertEquals(1, listings.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = listings.getAdapter().createViewHolder(listings, 0);
        listings.getAdapter().bindViewHolder(row, 0);
        assertEquals(home.getString(R.string.buy_now), ((TextView) row.itemView.findViewById(R.id.id_trade_operate_tv)).getText().toString());
        // Clicking the row starts the detail page for that order; the started intent is only
        // checked, and the page is then built directly.
        row.itemView.performClick();
        assertEquals(orderId, shadowOf(home).getNextStartedActivity().getStringExtra("order_id"));

        TradeDetailActivity detail = detail(orderId);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.id_detail_buyer_order_btn).getVisibility());

        // The calling code comes from the country list
        detail.findViewById(R.id.id_detail_ccc_tv).performClick();
        // The ccc field starts the country list for a result with request code 106; the country
        // page is built separately and its result is handed back by hand.
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(106, request.requestCode);
        CountryListActivity countries = Robolectric.buildActivity(CountryListActivity.class, new Intent()).setup().get();
        ((EditText) countries.findViewById(R.id.id_country_search_et)).setText("CANAD");
        ListView list = countries.findViewById(R.id.id_country_list_lv);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        // The country list also returns 106 as its result code, with the chosen CountryBean under
        // country; detail receives that same code and shows the calling code as +1.
        assertEquals(106, shadowOf(countries).getResultCode());
        Intent picked = shadowOf(countries).getResultIntent();
        assertEquals("1", ((CountryBean) picked.getSerializableExtra("country")).getCountryCallingCode());
        shadowOf(detail).receiveResult(request.intent, 106, picked);
        assertEquals("+1", text(detail, R.id.id_detail_ccc_tv));

        // Order it with a phone
        ((EditText) detail.findViewById(R.id.id_detail_phone_et)).setText("5550100");
        // Ordering needs a confirmation. Afterwards the buyer sees the paid button, and the
        // seller's view shows status 2 with the ccc picked above.
        detail.findViewById(R.id.id_detail_buyer_order_btn).performClick();
        confirmLatestDialog();
        assertEquals(detail.getString(R.string.buyer_when_order), prompt(detail));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.id_detail_buyer_payed_btn).getVisibility());
        Response.TradeOrderInfoRes seen = otherSees(seller, orderId);
        assertEquals(2, seen.getStatus());
        assertEquals("1", seen.getBuyerPhone().getCcc());

        // The message button opens the trade's group, kept as orderId_buyerPk
        detail.findViewById(R.id.id_detail_msg_tv).performClick();
        settle();
        // The app's user is the buyer here, so its own key completes the orderId_buyerPk key.
        assertNotNull(State.infoRepo().getTradeGroup(orderId + "_" + ToxManager.getManager().getSelfKey()));
        assertNotNull(shadowOf(detail).getNextStartedActivity());

        // The buyer cancels; the coins go back to the seller
        detail.findViewById(R.id.id_detail_buyer_cancel_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The cancel dialog holds a checkbox that is ticked before confirming; it is found by
        // searching the dialog's whole view tree.
        findCheckBox((ViewGroup) dialog.getWindow().getDecorView()).setChecked(true);
        confirmLatestDialog();
        assertEquals(detail.getString(R.string.buyer_when_no_pay_cancel), prompt(detail));
        Response.WalletInfoRes wallet = other(seller, 41, Request.DataReq.newBuilder().setWalletInfoReq(
                Request.WalletInfoReq.newBuilder().setCoinType(1))).getWalletInfoRes();
        // The seller had 10000, paid a 500 deposit and listed 500. The cancel returns the listed
        // 500, so 9500 is available and nothing stays on order.
        assertEquals("9500", wallet.getAvailableNum());
        assertEquals("0", wallet.getOnOrderNum());
    }

    /**
     * Searches depth-first in child order and returns the first CheckBox found, or null if the
     * tree has none; a subtree that holds one is searched a second time to return its result.
     */
    private static CheckBox findCheckBox(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CheckBox) {
                return (CheckBox) child;
            }
            if (child instanceof ViewGroup && findCheckBox((ViewGroup) child) != null) {
                return findCheckBox((ViewGroup) child);
            }
        }
        return null;
    }

    /** A pay account added while the sell form is ready clears the checks, and confirm with them. */
    @Test
    public void sellFormDisablesConfirmWhenAccountsChange() throws Exception {
        // With a single account stored before the form opens, PayPal is pre-checked, so confirm is
        // enabled once price and amount are set.
        addPayAccount();
        TestEnv.credit(ToxManager.getManager().getSelfKey(), 1, "10000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradeAddActivity.class).putExtra("coin_wallet", tokWallet());
        TradeAddActivity add = Robolectric.buildActivity(TradeAddActivity.class, intent).setup().get();
        settle();
        CheckBox paypal = add.findViewById(R.id.id_add_paypal_cb);
        assertTrue(paypal.isChecked());
        ((EditText) add.findViewById(R.id.id_add_price_et)).setText("0.5");
        ((EditText) add.findViewById(R.id.id_add_amount_et)).setText("600");
        View confirm = add.findViewById(R.id.id_add_confirm_btn);
        assertTrue(confirm.isEnabled());

        // Adding a second account while the form is open resets the choice: the PayPal box stays
        // shown but is unchecked, and confirm turns disabled.
        addPayAccount();
        settle();
        assertEquals(View.VISIBLE, paypal.getVisibility());
        assertFalse(paypal.isChecked());
        assertFalse(confirm.isEnabled());
    }

    /** A listing nobody ordered is withdrawn and its coins are available again. */
    @Test
    public void sellerCancelsListing() throws Exception {
        addPayAccount();
        payDeposit();
        String orderId = listThroughSellForm(tokWallet());
        TradeDetailActivity detail = detail(orderId);
        // With no buyer, the seller's cancel withdraws the listing; after confirming, the page
        // shows the cancelled prompt and the 600 listed leave on-order.
        detail.findViewById(R.id.id_detail_seller_cancel_btn).performClick();
        confirmLatestDialog();
        assertEquals(detail.getString(R.string.seller_when_selling_cancel), prompt(detail));
        assertEquals("0", tokWallet().getOnOrderNum());
    }
}
