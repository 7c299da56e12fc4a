/*
 * Drives the owner's income screens and the invite screens in Robolectric while other users, each
 * a fresh key pair, act by sending requests straight to the server through call and post. Each
 * test first sets up server-side facts: users with coins and nicknames, a group, paid orders or a
 * referee link. It then opens the screen under test with open, which destroys the screen opened
 * before, so at most one controller lives at a time. Rows are reached through tab, which picks a
 * fragment by an int argument, and are checked with text against formatted resource strings.
 */
package com.client.tok.ui.group.income2;

import static com.client.tok.TestEnv.await;
import static com.client.tok.TestEnv.call;
import static com.client.tok.TestEnv.hex;
import static com.client.tok.TestEnv.myGroup;
import static com.client.tok.TestEnv.post;
import static com.client.tok.TestEnv.row;
import static com.client.tok.TestEnv.start;
import static com.client.tok.TestEnv.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.TestEnv;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.group.income.TotalIncomeActivity;
import com.client.tok.ui.invite.list.InviteHomeActivity;
import com.client.tok.utils.SodiumUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import im.tox.proto.Group;
import im.tox.proto.Request;

/**
 * Group income and my invites through their screens against the backend
 * replacement. Other users talk to the server directly, with requests built as ReqBuilder builds
 * them.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomeInviteTest {
    /**
     * The one screen now open; open replaces it after destroying it, and close destroys the last
     * one after each test.
     */
    private ActivityController<? extends Activity> controller;

    @After
    public void close() {
        // Null when a test fails before any screen is opened.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Bob pays to join my group and pays for a speak there; both show as my income. */
    @Test
    public void paidEntryAndSpeakShowInTheOwnersIncome() throws Exception {
        // Bob gets 1000 Tok and the nickname that the income rows show below.
        byte[][] bob = user("Bob");
        // The 100 passed here is the amount the entry tab and the entry row report below.
        long gid = myGroup(SodiumUtil.newKeyPair(), "Income club", 100);
        // joining with my invite code, as from a link I shared
        pay(bob, Request.GeneralOrderReq.newBuilder().setProductId(6).setGroupId(gid).setCoinType(1)
                .setRefereeInviteCode(myInviteCode(bob)));
        // a member's first speaks of a day are free; the fourth costs the speak price (1)
        for (int i = 1; i <= 4; i++) {
            // Each speak's message id becomes the msgId of the order paid right after it, so all
            // four speaks are paid for. By the comment above, only the fourth is income, which
            // makes the speak tab 1.
            long msgId = call(bob, 81, Request.DataReq.newBuilder().setSpeakAddReq(Request.SpeakAddReq.newBuilder()
                    .setGroupId(gid).setMessage("speak " + i).setSpeakType("0").setSpeakModel("0")))
                    .getSpeakAddRes().getMsgId();
            pay(bob, Request.GeneralOrderReq.newBuilder().setProductId(7).setGroupId(gid).setCoinType(1)
                    .setMsgId(String.valueOf(msgId)));
        }

        // The screen takes the group id as an int extra, so this narrowing cast assumes the id
        // fits in 32 bits.
        IncomeHomeActivity home = open(IncomeHomeActivity.class, new Intent().putExtra("group_id", (int) gid));
        TabLayout tabs = home.findViewById(R.id.id_income_tab_layout);
        // Two tabs means both income kinds have loaded; speak is tab 0 and entry is tab 1.
        await(() -> tabs.getTabCount() == 2);
        // Worked total: 100 from the entry plus 1 from the fourth speak gives 101.
        assertEquals(home.getString(R.string.tok_coin_num, "101"), text(home.getWindow().getDecorView(), R.id.id_income_total_tv));
        assertEquals(home.getString(R.string.speak_money, "1"), tabs.getTabAt(0).getText().toString());
        assertEquals(home.getString(R.string.enter_group_money, "100"), tabs.getTabAt(1).getText().toString());
        // The tab fragments carry income_type 1 for speak and 2 for entry, matching tabs 0 and 1
        // above.
        View speak = firstRow(home, 1);
        assertEquals("Bob", text(speak, R.id.id_name_tv));
        assertEquals(home.getString(R.string.tok_coin_num, "1"), text(speak, R.id.id_money_num_tv));
        View entry = firstRow(home, 2);
        assertEquals("Bob", text(entry, R.id.id_name_tv));
        assertEquals(home.getString(R.string.tok_coin_num, "100"), text(entry, R.id.id_money_num_tv));
        assertEquals(home.getString(R.string.participator_pk, hex(bob)), text(entry, R.id.id_pk_tv));

        // a tap on the total opens the older screen: totals and one day
        home.findViewById(R.id.id_income_total_tv).performClick();
        // The click only records the start intent; the test starts that activity itself, and open
        // destroys the income home first.
        TotalIncomeActivity total = open(TotalIncomeActivity.class, shadowOf(home).getNextStartedActivity());
        RecyclerView days = total.findViewById(R.id.id_income_detail_rv);
        await(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 1);
        // The older screen repeats the 101 total, and its single day row counts the one paid
        // speak.
        assertEquals("101", text(total.getWindow().getDecorView(), R.id.id_total_income_tv));
        assertEquals("1", text(total.getWindow().getDecorView(), R.id.id_total_times_tv));
        assertEquals("1", text(row(days, 0), R.id.id_speak_num));

        // nobody but the owner reads it
        assertEquals(403, post(bob, 143, Request.DataReq.newBuilder().setGroupIncomeNewReq(
                Request.GroupIncomeNewReq.newBuilder().setGroupId(gid))).getErrCode());
    }

    /** A new user who names my invite code shows among my invitees. */
    @Test
    public void invitedUserShowsInMyInvites() throws Exception {
        byte[][] carol = user("Carol");
        // Carol names the app user's invite code as her referee, with her own hex key as my_pk;
        // she reads that code from the user's page.
        call(carol, 203, Request.DataReq.newBuilder().setUserRefereeSetReq(Request.UserRefereeSetReq.newBuilder()
                .setMyPk(hex(carol)).setRefereeInviteCode(myInviteCode(carol))));

        InviteHomeActivity home = open(InviteHomeActivity.class, new Intent());
        // The fragment whose invite_type argument is 1; tab passes over fragments whose view is
        // not created yet.
        View newer = listOf(home, 1);
        RecyclerView rows = newer.findViewById(R.id.id_rv);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // The count is not fixed at one. The total label is compared with whatever n the list
        // loaded, and Carol is searched for among all n rows.
        int n = rows.getAdapter().getItemCount();
        assertEquals(home.getString(R.string.invite_total_num, String.valueOf(n)), text(newer, R.id.id_total_num_tv));
        boolean found = false;
        for (int i = 0; i < n; i++) {
            View row = row(rows, i);
            // The |= keeps found true once any row matches both Carol's name and her formatted
            // key; later rows cannot reset it.
            found |= "Carol".equals(text(row, R.id.id_name_tv))
                    && home.getString(R.string.participator_pk, hex(carol)).equals(text(row, R.id.id_pk_tv));
        }
        assertTrue(found);
        // I named no referee, so the row asks me to; the group tab has no such row
        TextView referee = newer.findViewById(R.id.id_invite_code_tv);
        assertEquals(View.VISIBLE, referee.getVisibility());
        assertEquals(home.getString(R.string.fill_referee_get_reward), referee.getText().toString());
        // The same view id in the invite_type 2 tab stays hidden.
        assertEquals(View.GONE, listOf(home, 2).findViewById(R.id.id_invite_code_tv).getVisibility());
    }

    /** The referee row asks for the code of whoever invited me; the server refuses a wrong one. */
    @Test
    public void refereeCodeIsCheckedAndSet() throws Exception {
        byte[][] dave = user("Dave");
        // Dave reads his own invite code by querying his own key; it is the code the app user
        // enters as referee below.
        String code = call(dave, 201, Request.DataReq.newBuilder().setUserInfoReq(Request.UserInfoReq.newBuilder()
                .setQueryPk(hex(dave)))).getUserInfoRes().getMyInviteCode();
        InviteHomeActivity home = open(InviteHomeActivity.class, new Intent());
        TextView referee = listOf(home, 1).findViewById(R.id.id_invite_code_tv);

        // No user holds this code: the server's refusal comes back as a toast, and the row keeps
        // its prompt.
        enterReferee(referee, "nobody");
        await(() -> "no other user has this invite code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(home.getString(R.string.fill_referee_get_reward), referee.getText().toString());

        // Dave's real code is accepted; the row switches to the my_referee label and a success
        // toast follows.
        enterReferee(referee, code);
        await(() -> home.getString(R.string.my_referee).equals(referee.getText().toString()));
        assertEquals(home.getString(R.string.successful), ShadowToast.getTextOfLatestToast());
    }

    // ---- the screens ----

    /** Taps the referee row and confirms code in the dialog it opens. */
    private static void enterReferee(TextView row, String code) {
        row.performClick();
        // The newest dialog is the one this click opened. The first child of its content layout is
        // the input that takes the code, and its right button confirms.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.id_dialog_content_layout)).getChildAt(0)).setText(code);
        dialog.findViewById(R.id.id_dialog_right_tv).performClick();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        // Destroys the previous screen before starting the next, so two screens of this class
        // never run at once.
        close();
        ActivityController<T> c = start(screen, intent);
        controller = c;
        return c.get();
    }

    /** The view of the tab fragment whose argument key has this value. */
    private static View tab(AppCompatActivity screen, String key, int value) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Bundle.getInt gives 0 for a missing key, so a value of 0 would also match fragments
            // without the argument; only 1 and 2 are used here. A fragment with no view yet is
            // skipped, which is why callers wait with await.
            if (f.getArguments() != null && f.getArguments().getInt(key) == value && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + key + "=" + value);
    }

    private static View listOf(InviteHomeActivity home, int type) {
        return tab(home, "invite_type", type);
    }

    /** The first row of an income tab, once loaded. */
    private static View firstRow(IncomeHomeActivity home, int incomeType) throws InterruptedException {
        await(() -> {
            // The tab is looked up again on every poll because its fragment and list may be
            // created after the wait starts.
            RecyclerView rv = tab(home, "income_type", incomeType).findViewById(R.id.id_income_rv);
            // Exactly one row is awaited, since each income kind received exactly one payment.
            return rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1;
        });
        return row(tab(home, "income_type", incomeType).findViewById(R.id.id_income_rv), 0);
    }

    // ---- the app's user and the others ----

    /** The invite code of the app's user, as another user reads it from the user's page. */
    private static String myInviteCode(byte[][] other) throws Exception {
        // Another user queries the app user's own key, taken from ToxManager, and returns the
        // invite code from the reply.
        return call(other, 201, Request.DataReq.newBuilder().setUserInfoReq(Request.UserInfoReq.newBuilder()
                .setQueryPk(ToxManager.getManager().getSelfKey()))).getUserInfoRes().getMyInviteCode();
    }

    /** A new user of the server with this name, holding 1000 Tok. */
    private static byte[][] user(String name) throws Exception {
        byte[][] user = SodiumUtil.newKeyPair();
        // Credits 1000 of coin type 1, the Tok named in the method's comment.
        TestEnv.credit(hex(user), 1, "1000");
        call(user, 111, Request.DataReq.newBuilder().setMyInfoCommitReq(Request.MyInfoCommitReq.newBuilder().setNickName(name)));
        return user;
    }

    /** Opens an order and pays it. */
    private static void pay(byte[][] user, Request.GeneralOrderReq.Builder order) throws Exception {
        // The first call opens the order and returns its id, and the second commits that id, so
        // the order is paid only after it exists.
        String id = call(user, 43, Request.DataReq.newBuilder().setGeneralOrderReq(order)).getGeneralOrderRes().getOrderId();
        call(user, 44, Request.DataReq.newBuilder().setOrderCommitReq(Request.OrderCommitReq.newBuilder().setOrderId(id)));
    }
}
