/*
 * Runs the red packet flows between the app's user and two server-side users, Bob and Carol, whose
 * requests go straight to the server. group builds Bob's group with both members and stores its id
 * in gid, which the chats, orders and lookups then use, so it must run first. Packets are sent
 * from the app's chat or by Bob's orders and grabbed through the UI, the app's RedPacketModel or
 * Carol's requests. Results are read from detail replies, chat rows and the balance from
 * WalletModel. Screens opened with open all stay alive until close destroys them.
 */
package com.client.tok.ui.redpacket;

import static com.client.tok.TestEnv.await;
import static com.client.tok.TestEnv.call;
import static com.client.tok.TestEnv.count;
import static com.client.tok.TestEnv.hex;
import static com.client.tok.TestEnv.idle;
import static com.client.tok.TestEnv.row;
import static com.client.tok.TestEnv.self;
import static com.client.tok.TestEnv.menu;
import static com.client.tok.TestEnv.text;
import static com.client.tok.TestEnv.type;
import static com.client.tok.TestEnv.utf8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.client.tok.R;
import com.client.tok.TestEnv;
import com.client.tok.bean.GrabPacketResult;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.tox.State;
import com.client.tok.ui.chat.msg.chatfra.ChatHostActivity;
import com.client.tok.ui.redpacket.detail.PacketDetailActivity;
import com.client.tok.ui.redpacket.send.SendRedPacketActivity;
import com.client.tok.ui.wallet.detail.Wallet;
import com.client.tok.ui.wallet.detail.WalletModel;
import com.client.tok.utils.SodiumUtil;
import com.client.tok.websocket.ChatWebSocket;
import com.client.tok.widget.RedPacketView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import im.tox.proto.Group;
import im.tox.proto.Request;
import im.tox.proto.Response;

/**
 * The red-packet jobs against the backend replacement: Bob owns a public group that the app's user
 * and Carol are in; Bob and Carol talk to the server directly. Packets split evenly, 10 coins a share.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RedPacketTest {
    /**
     * The split-type code for even packets; the random packet sent from the chat reads back as 1.
     */
    private static final int EVEN = 2;
    /**
     * New key pairs for every test instance, so Bob and Carol are new to the server in each test.
     */
    private final byte[][] bob = SodiumUtil.newKeyPair();
    private final byte[][] carol = SodiumUtil.newKeyPair();
    /**
     * Every screen opened during the test, destroyed together in close.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    /**
     * R3 through the chat: from the extras panel the user sends an even and a random packet; each
     * is a row of the chat that Carol grabs from. A packet above the balance is refused.
     */
    @Test
    public void sendPacketsFromTheChat() throws Exception {
        group();
        // Worked balance: 60 in, minus 30 for the even packet and 20 for the random one, leaves
        // 10, too little for the 20 tried at the end.
        TestEnv.credit(self(), 1, "60");
        ChatHostActivity chat = open(ChatHostActivity.class, new Intent().putExtra("pk", String.valueOf(gid))
                .putExtra("chat_type", "1"));
        String[] sent = {"Even shares", "Lucky draw"};
        for (int i = 0; i < 2; i++) {
            // First pass sends 30 coins in 3 even shares; the second sends 20 coins in 2 random
            // shares.
            SendRedPacketActivity page = send(chat, i == 0 ? "30" : "20", i == 0 ? "3" : "2", sent[i], i == 0);
            await(page::isFinishing);
            // The order id comes from the newest message stored for the group, which is the packet
            // just sent.
            String orderId = State.infoRepo().getLastMessage(String.valueOf(gid)).getOrderId();
            grab(carol, orderId);
            Response.RedPacketDetailRes seen = detail(carol, orderId);
            assertEquals(i == 0 ? 3 : 2, seen.getPacketNum());
            assertEquals(i == 0 ? EVEN : 1, seen.getRedPacketType());
            // Carol is the only grabber, so her key is the first entry.
            assertEquals(hex(carol), seen.getPacketEntries(0).getPk());
        }
        // Both packets appear as rows, and the next assertion also checks they are in the order
        // sent.
        await(() -> rows(chat.findViewById(R.id.id_chat_list), new ArrayList<>()).size() == 2);
        assertEquals(Arrays.asList(sent), rows(chat.findViewById(R.id.id_chat_list), new ArrayList<>()));

        SendRedPacketActivity page = send(chat, "20", "2", "Too much", true);
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // failing.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("balance not enough"));
        assertFalse(page.isFinishing());
        // The refused packet took nothing, leaving the 10.
        assertEquals("10", balance());
    }

    /** R2: Bob's packet shows in the chat; the user opens it from its row and gets a share. */
    @Test
    public void memberGrabsFromTheChatRow() throws Exception {
        String orderId = bobSendsPacket(group(), 3);
        ChatHostActivity chat = grabFromRow();
        // the row is redrawn from the message, now opened
        await(() -> chat.getString(R.string.got).equals(text(packetRow(chat), R.id.id_red_packet_status_tv)));

        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(PacketDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orderId, next.getStringExtra("order_id"));
        // The user received one share of 10 from Bob's 30.
        assertEquals("10", balance());
        // The user is the only grabber, so Bob's view lists the user's key first.
        assertEquals(self(), detail(bob, orderId).getPacketEntries(0).getPk());
    }

    /** R1: after Carol and the user grabbed, the detail shows the sender, both grabs and what is left. */
    @Test
    public void detailListsBothGrabsAndTheRest() throws Exception {
        String orderId = bobSendsPacket(group(), 3);
        grab(carol, orderId);
        // This grab goes through the app's model directly rather than through the chat row.
        ResBean<GrabPacketResult> mine = result(cb -> new RedPacketModel().grabRedPacket(orderId, cb));
        assertTrue(mine.isSuccess());

        PacketDetailActivity page = open(PacketDetailActivity.class, new Intent().putExtra("order_id", orderId));
        RecyclerView list = page.findViewById(R.id.id_packet_detail_list);
        await(() -> count(list) == 2);
        assertEquals(page.getString(R.string.red_packet_from, "Bob"), text(page, R.id.id_packet_from_tv));
        assertEquals("For the hike", text(page, R.id.id_packet_msg_tv));
        assertEquals(View.VISIBLE, page.findViewById(R.id.id_packet_grab_info_layout).getVisibility());
        assertEquals("10", text(page, R.id.id_packet_grab_amount_tv));
        // Two of three shares are opened: Carol's and the user's.
        assertEquals(page.getString(R.string.opened_percent, "2", "3"), text(page, R.id.id_packet_grab_prompt_tv));
        List<String> grabbers = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            assertEquals(page.getString(R.string.tok_coin_num, "10"), text(row(list, i), R.id.id_packet_item_money_tv));
            grabbers.add(text(row(list, i), R.id.id_packet_item_name_tv));
        }
        // The list's text is the failure message, showing who was found.
        assertTrue(grabbers.toString(), grabbers.contains("Carol"));
    }

    /** A member who comes after the last share gets nothing, and the row does not say it was got. */
    @Test
    public void lateMemberFindsThePacketEmpty() throws Exception {
        String orderId = bobSendsPacket(group(), 2);
        // Bob and Carol take both shares before the user opens the packet.
        grab(bob, orderId);
        grab(carol, orderId);
        ChatHostActivity chat = grabFromRow();
        // The row is marked selected once opened; only then is its status checked.
        await(() -> packetRow(chat).findViewById(R.id.id_red_packet_root_view).isSelected());

        // The status is empty, not the got label, because the user received no share.
        assertEquals("", text(packetRow(chat), R.id.id_red_packet_status_tv));
        assertEquals("0", balance());
        assertEquals(2, detail(bob, orderId).getHasGrabbedNum());
    }

    // ---- the app ----

    private <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        // Setting the intent's class to the screen lets both recorded intents and plain new
        // intents start it.
        ActivityController<T> c = Robolectric.buildActivity(screen,
                intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup();
        screens.add(c);
        idle(5);
        return c.get();
    }

    /** The group chat, where the user taps the packet's row and opens it in the dialog. */
    private ChatHostActivity grabFromRow() throws InterruptedException {
        ChatHostActivity chat = open(ChatHostActivity.class, new Intent().putExtra("pk", String.valueOf(gid))
                .putExtra("chat_type", "1"));
        await(() -> packetRow(chat) != null);
        packetRow(chat).performClick();
        idle(5);
        // The dialog's right button opens the packet.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_right_tv).performClick();
        return chat;
    }

    /** Opens the send screen from the chat's extras panel, fills it in, sends and pays the order. */
    private SendRedPacketActivity send(ChatHostActivity chat, String amount, String num, String msg, boolean even)
            throws InterruptedException {
        chat.findViewById(R.id.id_rich_red_packet_tv).performClick();
        SendRedPacketActivity page = open(SendRedPacketActivity.class, shadowOf(chat).getNextStartedActivity());
        type(page, R.id.id_red_packet_amount_et, amount);
        // With only the amount filled in, the send menu stays disabled until the number of shares
        // is entered too.
        assertFalse(page.findViewById(R.id.id_title_menu_tv).isEnabled());
        type(page, R.id.id_red_packet_num_et, num);
        type(page, R.id.id_red_packet_msg_et, msg);
        // The split choice is a sibling of the even radio button: child 0 picks even and child 1
        // the other split.
        View evenRb = page.findViewById(R.id.id_red_packet_even_rb);
        ((ViewGroup) evenRb.getParent()).getChildAt(even ? 0 : 1).performClick();
        menu(page);
        // The pay confirmation appears after the order is made, so the wait holds until the newest
        // dialog is showing and has a right button.
        await(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_right_tv) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_right_tv).performClick();
        // Returned without waiting; callers then await either the page finishing or a refusal
        // toast.
        return page;
    }

    /** The texts of the shown red packet rows below view, added to rows. */
    private static List<String> rows(View view, List<String> rows) {
        if (view instanceof RedPacketView && view.isShown()) {
            rows.add(text(view, R.id.id_red_packet_msg_tv));
        }
        // Descends into every group view, packet rows included, so rows are collected in
        // depth-first layout order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            rows(((ViewGroup) view).getChildAt(i), rows);
        }
        return rows;
    }

    /** The shown red packet row of the chat, or null. */
    private static View packetRow(Activity chat) {
        return find(chat.findViewById(R.id.id_chat_list));
    }

    private static View find(View view) {
        // Returns the first shown packet row in depth-first order, or null so callers can keep
        // waiting.
        if (view instanceof RedPacketView && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** What a model hands its callback on success (a failure fails the test). */
    @SuppressWarnings("unchecked")
    private static <T> T result(Consumer<RealCallBack<T>> request) throws InterruptedException {
        // A single slot shared with the callback holds either the success data or an
        // AssertionError built from the failure code and message.
        Object[] got = new Object[1];
        request.accept(new RealCallBack<T>() {
            @Override
            public void onSuccess(T data) {
                got[0] = data;
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                got[0] = new AssertionError(errCode + " " + errMsg);
            }
        });
        // The model answers through its callback, so the test polls until the slot is filled.
        await(() -> got[0] != null);
        if (got[0] instanceof AssertionError) {
            // A failure is rethrown here, on the test's thread.
            throw (AssertionError) got[0];
        }
        return (T) got[0];
    }

    /** The user's available coins of type 1, as the wallet model reads them. */
    private static String balance() throws InterruptedException {
        Wallet wallet = result(cb -> new WalletModel().getWallet(1, cb));
        return wallet.getAvailableNum();
    }

    // ---- Bob and Carol ----

    private long gid;

    /** Bob's public group with the app's user and Carol in it, all named. */
    private long group() throws Exception {
        // The app's socket must be alive before Bob invites the app's user.
        await(ChatWebSocket.instance::isAlive);
        // the app's socket is bound to its user by its first frame
        Thread.sleep(300);
        // Bob and Carol get nicknames so the chat and detail screens can show them.
        for (byte[][] user : new byte[][][] {bob, carol}) {
            call(user, 111, Request.DataReq.newBuilder().setMyInfoCommitReq(Request.MyInfoCommitReq.newBuilder()
                    .setNickName(user == bob ? "Bob" : "Carol")));
        }
        // The id from Bob's create reply is kept in gid for the chat intents and the orders.
        gid = call(bob, 70, Request.DataReq.newBuilder().setGroupCreateReq(Group.GroupCreateReq.newBuilder()
                .setGroupName(utf8("Hikers")).setType(1))).getGroupInfoRes().getGroupId();
        for (String member : new String[] {self(), hex(carol)}) {
            // Members are invited by hex key sent as UTF-8: the app's user by self() and Carol by
            // her own key.
            call(bob, 71, Request.DataReq.newBuilder().setGroupInviteReq(Group.GroupInviteReq.newBuilder()
                    .setGroupId(gid).setInviterPk(utf8(hex(bob))).setInviteePk(utf8(member))));
        }
        // The wait ends once the app's store holds the group, which shows the invite reached the
        // app.
        await(() -> State.infoRepo().getFriendInfo(String.valueOf(gid)) != null);
        return gid;
    }

    /** Bob sends the group a packet of num shares (10 coins each) and pays it; its order id. */
    private String bobSendsPacket(long gid, int num) throws Exception {
        // Worked amount: num 3 gives "30" and num 2 gives "20".
        String amount = String.valueOf(10 * num);
        // Bob is credited exactly the packet's cost.
        TestEnv.credit(hex(bob), 1, amount);
        String orderId = call(bob, 43, Request.DataReq.newBuilder().setGeneralOrderReq(Request.GeneralOrderReq
                .newBuilder().setProductId(3).setGroupId(gid).setAmount(amount).setRedPacketNum(num)
                .setRedPacketType(EVEN).setMessage("For the hike").setCoinType(1))).getGeneralOrderRes().getOrderId();
        // Committing the order pays for the packet; the returned id is then used for grabs and
        // details.
        call(bob, 44, Request.DataReq.newBuilder().setOrderCommitReq(Request.OrderCommitReq.newBuilder()
                .setOrderId(orderId)));
        return orderId;
    }

    private static void grab(byte[][] user, String orderId) throws Exception {
        call(user, 45, Request.DataReq.newBuilder().setRedPacketGrabReq(Request.RedPacketGrabReq.newBuilder()
                .setOrderId(orderId)));
    }

    private static Response.RedPacketDetailRes detail(byte[][] user, String orderId) throws Exception {
        // A page size of 30 covers every packet here, since none has more than 3 shares.
        return call(user, 46, Request.DataReq.newBuilder().setRedPacketDetailReq(Request.RedPacketDetailReq
                .newBuilder().setOrderId(orderId).setPageReq(Request.PageReq.newBuilder().setPageSize(30))))
                .getRedPacketDetailRes();
    }
}
