package com.client.tok.ui.group;

import static com.client.tok.TestEnv.await;
import static com.client.tok.TestEnv.call;
import static com.client.tok.TestEnv.hex;
import static com.client.tok.TestEnv.idle;
import static com.client.tok.TestEnv.menu;
import static com.client.tok.TestEnv.myGroup;
import static com.client.tok.TestEnv.online;
import static com.client.tok.TestEnv.post;
import static com.client.tok.TestEnv.publicGroup;
import static com.client.tok.TestEnv.start;
import static com.client.tok.TestEnv.text;
import static com.client.tok.TestEnv.utf8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.TestEnv;
import com.client.tok.bean.ContactInfo;
import com.client.tok.bean.ProxyInfo;
import com.client.tok.pagejump.GlobalParams;
import com.client.tok.rx.RxBus;
import com.client.tok.rx.event.GroupEvent;
import com.client.tok.tox.State;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.group.groupcore.GroupCmd;
import com.client.tok.ui.group.groupcore.GroupMsgSender;
import com.client.tok.ui.group.groupcreate.GroupCreateActivity;
import com.client.tok.ui.group.groupdelpeers.GroupDelPeersActivity;
import com.client.tok.ui.group.groupdetail.GroupDetailActivity;
import com.client.tok.ui.group.groupinfoedit.GroupEditActivity;
import com.client.tok.ui.group.grouplist.GroupListActivity;
import com.client.tok.ui.group.groupquery.GroupQueryActivity;
import com.client.tok.ui.group.speakprice.SpeakPriceNoteActivity;
import com.client.tok.utils.PatternUtil;
import com.client.tok.utils.SodiumUtil;
import com.client.tok.websocket.ChatWebSocket;
import com.google.protobuf.ByteString;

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
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import im.tox.proto.Core;
import im.tox.proto.Group;
import im.tox.proto.Request;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import okhttp3.WebSocket;

/**
 * The group jobs through the group screens against the backend replacement: the app's user, and
 * Bob, a second user talking to the server directly (requests built as ReqBuilder builds them, and
 * the chat websocket, where he sees the pushes).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GroupTest {
    private final byte[][] bob = SodiumUtil.newKeyPair();
    private final BlockingQueue<Core.GroupMessage> toBob = new LinkedBlockingQueue<>();
    private WebSocket bobWs;
    private ActivityController<? extends Activity> controller;

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (bobWs != null) {
            bobWs.close(1000, null);
        }
    }

    /**
     * A new public group with an entry fee, made 17+, is created on the server and stored
     * once its notice arrives.
     */
    @Test
    public void createGroup() throws Exception {
        bobOnline();
        GroupCreateActivity create = open(GroupCreateActivity.class, new Intent().putExtra("group_type", 1));
        ((EditText) create.findViewById(R.id.id_group_create_name_tv)).setText("Hikers");
        create.findViewById(R.id.id_group_amount_iiv).performClick();
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), 110,
                new Intent().putExtra("group_enter_amount", 120));
        // the fee is already at least 108, so 17+ goes on at once
        create.findViewById(R.id.id_group_17p_iiv).findViewById(R.id.id_info_item_tb).performClick();
        menu(create);
        await(create::isFinishing);

        long gid = publicGroup(bob, "Hikers");
        ContactInfo group = State.infoRepo().getFriendInfo(String.valueOf(gid));
        assertEquals("Hikers", group.getDisplayName());
        await(() -> State.infoRepo().getFriendInfo(String.valueOf(gid)).isCreator());
        Group.GroupInfoRes info = call(bob, 61, Request.DataReq.newBuilder().setGroupInfoReq(
                Group.GroupInfoReq.newBuilder().setGroupId(gid))).getGroupInfoRes();
        assertEquals(120, info.getEnterAmount());
        assertTrue(info.getMust17PAge());
    }

    /** A form check: a group without a name is refused before anything is sent. */
    @Test
    public void createWithoutNameIsRefused() throws Exception {
        GroupCreateActivity create = open(GroupCreateActivity.class, new Intent().putExtra("group_type", 1));
        menu(create);
        idle(5);
        assertEquals(create.getString(R.string.input_group_name), ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
    }

    /** The user joins Bob's free group by its id; Bob is told. */
    @Test
    public void joinFreeGroup() throws Exception {
        long gid = bobsGroup(0);
        GroupQueryActivity query = open(GroupQueryActivity.class, new Intent().putExtra("group_id", (int) gid));
        TextView join = query.findViewById(R.id.id_group_function_tv);
        await(() -> query.getString(R.string.join_group).equals(join.getText().toString()));
        join.performClick();
        await(query::isFinishing);

        assertEquals(0, State.infoRepo().getContactState(String.valueOf(gid)));
        assertEquals(ToxManager.getManager().getSelfKey(), bobSees(GroupCmd.TOX_GROUP_INVITE_NOTICE,
                Group.GroupInviteNotice::parseFrom).getInviteePk().toStringUtf8());
    }

    /** Joining Bob's paid group goes through an order; the fee becomes the group's income. */
    @Test
    public void joinPaidGroup() throws Exception {
        TestEnv.credit(ToxManager.getManager().getSelfKey(), 1, "108");
        long gid = bobsGroup(108);
        GroupQueryActivity query = open(GroupQueryActivity.class, new Intent().putExtra("group_id", (int) gid));
        TextView join = query.findViewById(R.id.id_group_function_tv);
        await(() -> query.getString(R.string.join_group).equals(join.getText().toString()));
        join.performClick();
        // the order dialog (after the loading one)
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_right_tv) != null);
        Dialog order = ShadowDialog.getLatestDialog();
        order.findViewById(R.id.id_dialog_right_tv).performClick();
        await(query::isFinishing);

        assertEquals(0, State.infoRepo().getContactState(String.valueOf(gid)));
        assertEquals("108", call(bob, 61, Request.DataReq.newBuilder().setGroupInfoReq(
                Group.GroupInfoReq.newBuilder().setGroupId(gid))).getGroupInfoRes().getTotalIncome());
    }

    /**
     * A join by id to Bob's private group is refused with its notice, the join's timeout adds
     * no late "try again", and Join tapped again is answered the same way.
     */
    @Test
    public void refusedJoinCanBeTriedAgain() throws Exception {
        bobOnline();
        long gid = call(bob, 70, Request.DataReq.newBuilder().setGroupCreateReq(Group.GroupCreateReq.newBuilder()
                .setGroupName(utf8("Bob's")).setType(0))).getGroupInfoRes().getGroupId();
        GroupQueryActivity query = open(GroupQueryActivity.class, new Intent().putExtra("group_id", (int) gid));
        TextView join = query.findViewById(R.id.id_group_function_tv);
        await(() -> query.getString(R.string.join_group).equals(join.getText().toString()));
        String refused = query.getString(R.string.group_no_accessible);
        join.performClick();
        await(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        idle((int) (GlobalParams.LOADING_TIME / 1000) + 1, 1000);
        assertEquals(refused, ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        join.performClick();
        await(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The owner renames the group; the members are told and the new name shows at once. */
    @Test
    public void ownerRenames() throws Exception {
        long gid = myGroupWithBob("Readers");
        GroupEditActivity edit = open(GroupEditActivity.class, new Intent().putExtra("group_id", gid));
        EditText name = edit.findViewById(R.id.id_group_edit_name_tv);
        assertEquals("Readers", name.getText().toString());
        name.setText("Book club");
        menu(edit);
        await(edit::isFinishing);

        assertEquals("Book club", State.infoRepo().getFriendInfo(String.valueOf(gid)).getDisplayName());
        assertEquals("Book club", bobSees(GroupCmd.TOX_GROUP_TITLE_SET_NOTICE,
                Group.GroupSetTitleNotice::parseFrom).getGroupName().toStringUtf8());
    }

    /** The owner removes Bob; Bob is told and the screen closes with the result. */
    @Test
    public void ownerRemovesMember() throws Exception {
        long gid = myGroupWithBob("Runners");
        GroupDelPeersActivity del = open(GroupDelPeersActivity.class, new Intent().putExtra("group_id", String.valueOf(gid)));
        RecyclerView list = del.findViewById(R.id.id_group_member_rv);
        await(() -> list.getAdapter() != null && list.getChildCount() == 2);
        // the owner comes first and cannot be picked
        list.getChildAt(1).performClick();
        menu(del);
        await(del::isFinishing);

        assertEquals(del.getString(R.string.successful), ShadowToast.getTextOfLatestToast());
        assertEquals(hex(bob), bobSees(GroupCmd.TOX_GROUP_KICKOUT_NOTICE,
                Group.GroupKickoutNotice::parseFrom).getPeerPk().toStringUtf8());
    }

    /** G6j: a member leaves Bob's group from its detail screen; Bob is told, the group is gone here. */
    @Test
    public void memberLeaves() throws Exception {
        long gid = bobsGroup(0);
        call(bob, 71, Request.DataReq.newBuilder().setGroupInviteReq(Group.GroupInviteReq.newBuilder().setGroupId(gid)
                .setInviterPk(utf8(hex(bob))).setInviteePk(utf8(ToxManager.getManager().getSelfKey()))));
        await(() -> State.infoRepo().getFriendInfo(String.valueOf(gid)) != null);
        GroupDetailActivity detail = detail(gid, R.string.remove_leave);
        detail.findViewById(R.id.id_group_del_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_right_tv).performClick();
        await(detail::isFinishing);

        assertEquals(ToxManager.getManager().getSelfKey(), bobSees(GroupCmd.TOX_GROUP_LEAVE_NOTICE,
                Group.GroupLeaveNotice::parseFrom).getPeerPk().toStringUtf8());
        await(() -> State.infoRepo().getFriendInfo(String.valueOf(gid)) == null);
    }

    /** G6j: the owner dismisses the group; Bob is told, and the group is gone on the server. */
    @Test
    public void ownerDismisses() throws Exception {
        long gid = myGroupWithBob("Cooks");
        GroupDetailActivity detail = detail(gid, R.string.break_group);
        detail.findViewById(R.id.id_group_del_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_right_tv).performClick();
        await(detail::isFinishing);

        assertEquals(gid, bobSees(GroupCmd.TOX_GROUP_DISMISS_NOTICE, Group.GroupDismissNotice::parseFrom).getGroupId());
        assertEquals(Backend.NOT_FOUND, post(bob, 61, Request.DataReq.newBuilder().setGroupInfoReq(
                Group.GroupInfoReq.newBuilder().setGroupId(gid))).getErrCode());
        await(() -> State.infoRepo().getFriendInfo(String.valueOf(gid)) == null);
    }

    /** The owner sets the text level and leaves the detail screen before the reply; the level is stored. */
    @Test
    public void levelSetAfterLeavingDetail() throws Exception {
        long gid = myGroupWithBob("Painters");
        detail(gid, R.string.break_group).findViewById(R.id.id_group_level_txt_iiv).performClick();
        ViewGroup levels = ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_content_layout);
        levels.getChildAt(3).performClick();
        ActivityController<? extends Activity> left = controller;
        controller = null;
        left.pause().stop().destroy();

        await(() -> State.infoRepo().getFriendInfo(String.valueOf(gid)).getLevelTxt() == 3);
    }

    /** A proxy shared in the notice of Bob's group is tapped on its detail screen and imported. */
    @Test
    public void importProxyFromNotice() throws Exception {
        long gid = bobsGroup(0);
        ProxyInfo shared = new ProxyInfo();
        shared.setType("SOCKS5");
        shared.setServer("127.0.0.2");
        shared.setPort("1080");
        call(bob, 76, Request.DataReq.newBuilder().setGroupRemarkReq(Group.GroupRemarkReq.newBuilder().setGroupId(gid)
                .setRemark(utf8("Our proxy: " + PatternUtil.getShareProxy(shared)))));
        call(bob, 71, Request.DataReq.newBuilder().setGroupInviteReq(Group.GroupInviteReq.newBuilder().setGroupId(gid)
                .setInviterPk(utf8(hex(bob))).setInviteePk(utf8(ToxManager.getManager().getSelfKey()))));
        await(() -> State.infoRepo().getFriendInfo(String.valueOf(gid)) != null);
        TextView notice = detail(gid, R.string.remove_leave).findViewById(R.id.id_group_info_signature_tv);
        await(() -> ((Spanned) notice.getText()).getSpans(0, notice.length(), ClickableSpan.class).length == 1);
        ((Spanned) notice.getText()).getSpans(0, notice.length(), ClickableSpan.class)[0].onClick(notice);
        idle(5);
        ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_left_tv).performClick();

        List<ProxyInfo> proxies = State.userRepo().getAllProxy();
        assertEquals(1, proxies.size());
        assertEquals("SOCKS5 127.0.0.2:1080", proxies.get(0).getType() + " " + proxies.get(0).getServerPort());
    }

    /** Bob joins the user's group; My groups and the detail follow with 2 members. */
    @Test
    public void memberCountFollowsJoins() throws Exception {
        long gid = myGroupWithBob("Walkers");
        ListView rows = open(GroupListActivity.class, new Intent()).findViewById(R.id.id_contracts_lv);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1
                && "2 members".equals(text(rows.getAdapter().getView(0, null, rows), R.id.id_peer_num_tv)));
        assertEquals("2 members", text(detail(gid, R.string.break_group), R.id.id_group_num_prompt));
    }

    /** From an empty My groups the user joins two of the official groups it offers. */
    @Test
    public void joinRecommendedGroups() throws Exception {
        await(ChatWebSocket.instance::isAlive);
        GroupListActivity list = open(GroupListActivity.class, new Intent());
        View recommend = list.findViewById(R.id.id_recommend_view);
        assertEquals(View.VISIBLE, recommend.getVisibility());
        list.findViewById(R.id.id_recommend_group1).performClick();
        list.findViewById(R.id.id_recommend_group3).performClick();
        list.findViewById(R.id.id_recommend_join_tv).performClick();
        ListView rows = list.findViewById(R.id.id_contracts_lv);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        assertTrue(State.infoRepo().doesGroupExist(641L) && State.infoRepo().doesGroupExist(1556L));
        assertEquals(View.INVISIBLE, recommend.getVisibility());
    }

    /** Popular groups asked for with a keyword are only those whose name holds it. */
    @Test
    public void recommendedGroupsByKeyword() throws Exception {
        long gid = myGroup(bob, "Knitting circle", 0);
        List<ContactInfo> found = new ArrayList<>();
        Disposable listening = RxBus.listen(GroupEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> found.addAll(event.getGroupList()));
        GroupMsgSender.getGroupRecommendReq(0, "Knitting", null);
        await(() -> !found.isEmpty());
        listening.dispose();
        assertEquals(1, found.size());
        assertEquals(String.valueOf(gid), found.get(0).getKey().key);
    }

    /** The speak price screen left before its config arrives stays as it was; one opened again shows it. */
    @Test
    public void speakPriceLeftBeforeItsConfig() throws Exception {
        long gid = myGroupWithBob("Singers");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeakPriceNoteActivity.class).putExtra("group_id", gid);
        ActivityController<SpeakPriceNoteActivity> left = Robolectric.buildActivity(SpeakPriceNoteActivity.class, intent).create();
        left.destroy();
        SpeakPriceNoteActivity again = open(SpeakPriceNoteActivity.class, intent);
        await(() -> again.findViewById(R.id.id_speak_price_note_tv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, left.get().findViewById(R.id.id_speak_price_note_tv).getVisibility());
    }

    // ---- the screens ----

    private <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        ActivityController<T> c = start(screen, intent);
        controller = c;
        return c.get();
    }

    /** The detail screen once the group's info (the user's role) has arrived. */
    private GroupDetailActivity detail(long gid, int delText) throws InterruptedException {
        await(() -> State.infoRepo().getFriendInfo(String.valueOf(gid)).getMemberSum() > 0);
        GroupDetailActivity detail = open(GroupDetailActivity.class, new Intent().putExtra("group_id", String.valueOf(gid)));
        TextView del = detail.findViewById(R.id.id_group_del_tv);
        await(() -> detail.getString(delText).equals(del.getText().toString()));
        return detail;
    }

    /** A public free group of the user's, created as the create screen does, with Bob in it. */
    private long myGroupWithBob(String name) throws Exception {
        bobOnline();
        long gid = myGroup(bob, name, 0);
        await(() -> State.infoRepo().getFriendInfo(String.valueOf(gid)) != null
                && State.infoRepo().getFriendInfo(String.valueOf(gid)).isCreator());
        call(bob, 71, Request.DataReq.newBuilder().setGroupInviteReq(Group.GroupInviteReq.newBuilder().setGroupId(gid)
                .setInviteePk(utf8(hex(bob)))));
        bobSees(GroupCmd.TOX_GROUP_INVITE_NOTICE, Group.GroupInviteNotice::parseFrom);
        return gid;
    }

    // ---- Bob ----

    /** Bob's websocket, bound to him (and the app's to its user) by a first frame. */
    private void bobOnline() throws Exception {
        bobWs = online(bob, toBob);
    }

    /** A public group of Bob's with this entry fee; Bob is online. */
    private long bobsGroup(int fee) throws Exception {
        bobOnline();
        return call(bob, 70, Request.DataReq.newBuilder().setGroupCreateReq(Group.GroupCreateReq.newBuilder()
                .setGroupName(utf8("Bob's")).setType(1).setEnterAmount(fee))).getGroupInfoRes().getGroupId();
    }

    private interface Parser<T> {
        T parse(ByteString bytes) throws Exception;
    }

    /** The next push of this kind to Bob (others are skipped). */
    private <T> T bobSees(GroupCmd cmd, Parser<T> parser) throws Exception {
        for (int i = 0; i < 150; i++) {
            Core.GroupMessage msg = toBob.poll(100, TimeUnit.MILLISECONDS);
            if (msg != null && msg.getCmd() == cmd.getType()) {
                return parser.parse(msg.getMessage());
            }
        }
        throw new AssertionError("Bob got no " + cmd);
    }
}
