package com.client.tok.ui.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.TestEnv;
import com.client.tok.bean.FindFriendBean;
import com.client.tok.bean.UserPageInfo;
import com.client.tok.tox.State;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.adapter.BaseAdapter;
import com.client.tok.ui.discover.editsignature.EditMySignatureActivity;
import com.client.tok.ui.discover.empty.DiscoverEmptyActivity;
import com.client.tok.ui.discover.findfriendInfo.DiscoverFriendInfoActivity;
import com.client.tok.ui.feed.person.PersonInfoActivity;
import com.client.tok.ui.mine.focus.FocusActivity;
import com.client.tok.ui.mine.message.MessageActivity;
import com.client.tok.ui.mine.message.newmessage.NewMessageActivity;
import com.client.tok.utils.SodiumUtil;
import com.google.protobuf.ByteString;

import im.tox.proto.Request;
import im.tox.proto.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * The person, follow, message and discover jobs (G15-G23) through their screens, against the
 * backend replacement: Bob is a second user talking to the server directly; the app's user is
 * Alice.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private final byte[][] bob = SodiumUtil.newKeyPair();
    private byte[][] alice;

    @Before
    public void names() throws Exception {
        alice = new byte[][]{SodiumUtil.hex2Binary(self()),
                SodiumUtil.hex2Binary(State.userRepo().getActiveUserDetails().getPassword())};
        name(alice, "Alice");
        name(bob, "Bob");
    }

    private static String self() {
        return ToxManager.getManager().getSelfKey();
    }

    private static String hex(byte[][] user) {
        return SodiumUtil.binary2Hex(user[0]);
    }

    /** One request of a user, built as ReqBuilder builds it; fails unless answered with 200. */
    private static Response.DataRes call(byte[][] user, int cmd, Request.DataReq.Builder data) throws Exception {
        byte[] nonce = SodiumUtil.getNonce();
        byte[] body = Request.TokReq.newBuilder().setVersionCode(30101).setDeviceId("test").setLanguage("en")
                .setTimestamp(System.currentTimeMillis()).setPk(hex(user)).setCmd(cmd).setNonce(ByteString.copyFrom(nonce))
                .setEnData(ByteString.copyFrom(SodiumUtil.encrypt(data.setPk(hex(user)).build().toByteArray(), nonce,
                        SodiumUtil.hex2Binary(SodiumUtil.SERVER_PK), user[1]))).build().toByteArray();
        okhttp3.Response res = HTTP.newCall(new okhttp3.Request.Builder().url(TestEnv.base() + "/group/api")
                .post(RequestBody.create(MediaType.parse("application/x-protobuf"), body)).build()).execute();
        Response.TokRes tok = Response.TokRes.parseFrom(res.body().bytes());
        assertEquals(tok.getErrMsg(), 200, tok.getErrCode());
        return Response.DataRes.parseFrom(SodiumUtil.decrypt(tok.getEnData().toByteArray(), tok.getNonce().toByteArray(),
                SodiumUtil.hex2Binary(SodiumUtil.SERVER_PK), user[1]));
    }

    private static void name(byte[][] user, String name) throws Exception {
        call(user, 111, Request.DataReq.newBuilder().setMyInfoCommitReq(Request.MyInfoCommitReq.newBuilder().setNickName(name)));
    }

    /** Runs the main looper (replies reach it) until the condition holds, at most 10 s. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Row i of the list, bound by its adapter. */
    private static View row(RecyclerView list, int i) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
        list.getAdapter().bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** The screen the intent opens, set up. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws Exception {
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                .setup().get();
    }

    /** The list of the pager page (a fragment of the screen) whose arguments hold list_type. */
    private static RecyclerView page(FragmentActivity screen, int listType) throws InterruptedException {
        List<Fragment> found = new ArrayList<>();
        await(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null && f.getArguments().getInt("list_type") == listType) {
                    found.add(f);
                    return true;
                }
            }
            return false;
        });
        return found.get(0).getView().findViewById(R.id.id_group_member_rv);
    }

    @SuppressWarnings("unchecked")
    private static <T> T item(RecyclerView list, int i) {
        return ((BaseAdapter<T>) list.getAdapter()).getDataList().get(i);
    }

    /**
     * G15-G18: Alice follows Bob on his page; Bob shows in her following tab and she in his fans,
     * opened from his page.
     */
    @Test
    public void followShowsInFollowingAndFans() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonInfoActivity.class)
                .putExtra("pk", hex(bob)).putExtra("name", "Bob");
        PersonInfoActivity person = Robolectric.buildActivity(PersonInfoActivity.class, intent).setup().get();
        await(() -> "Bob".equals(text(person.getWindow().getDecorView(), R.id.id_mine_info_name)));
        TextView focus = person.findViewById(R.id.id_person_info_focus);
        assertEquals("Follow", focus.getText().toString());
        focus.performClick();
        await(() -> "Following".equals(focus.getText().toString()));

        FocusActivity mine = Robolectric.buildActivity(FocusActivity.class).setup().get();
        RecyclerView following = page(mine, 1);
        await(() -> count(following) == 1);
        assertEquals(hex(bob), ((UserPageInfo) item(following, 0)).getPk());
        assertEquals("Following", text(row(following, 0), R.id.id_peer_type_tv));

        person.findViewById(R.id.textView13).performClick();
        FollowActivity fans = open(shadowOf(person).getNextStartedActivity());
        RecyclerView fanList = fans.findViewById(R.id.id_group_member_rv);
        await(() -> count(fanList) == 1);
        assertEquals(self(), ((UserPageInfo) item(fanList, 0)).getPk());
        assertEquals("Alice", text(row(fanList, 0), R.id.id_peer_name_tv));
    }

    /** G19-G20: Bob's comment on Alice's post shows in her new comments, opened from the message page. */
    @Test
    public void commentOnMyPostShowsInNewComments() throws Exception {
        long msgId = call(alice, 81, Request.DataReq.newBuilder().setSpeakAddReq(Request.SpeakAddReq.newBuilder()
                .setMessage("my post").setSpeakType("1").setSpeakModel("0"))).getSpeakAddRes().getMsgId();
        call(bob, 180, Request.DataReq.newBuilder().setCommentAddReq(Request.CommentAddReq.newBuilder()
                .setMsgId(msgId).setContent("nice post")));

        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        messages.findViewById(R.id.id_message_comment).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("is_comment", false));
        NewMessageActivity page = open(next);
        RecyclerView list = page(page, 1);
        await(() -> count(list) == 1);
        View row = row(list, 0);
        assertEquals("nice post", text(row, R.id.id_item_message_content));
        assertEquals("Bob", text(row, R.id.id_item_message_name));
    }

    /** G22-G23: from the empty discover page Alice writes her discover bio and saves it. */
    @Test
    public void editTheBio() throws Exception {
        DiscoverEmptyActivity empty = Robolectric.buildActivity(DiscoverEmptyActivity.class).setup().get();
        TextView join = empty.findViewById(R.id.id_empty_join_tv);
        assertEquals(View.VISIBLE, join.getVisibility());
        join.performClick();
        EditMySignatureActivity edit = open(shadowOf(empty).getNextStartedActivity());
        TextView done = edit.findViewById(R.id.id_title_menu_tv);
        assertFalse(done.isEnabled());

        ((EditText) edit.findViewById(R.id.id_edit_my_signature_tv)).setText("I like tea");
        assertEquals("10/300", text(edit.getWindow().getDecorView(), R.id.id_edit_length_tv));
        assertTrue(done.isEnabled());
        done.performClick();
        await(edit::isFinishing);
        assertEquals("I like tea", State.userRepo().getActiveUserDetails().getDiscoverBio());
    }

    /** G21: Alice adds Bob, a discovered user, with an alias and a greeting; he is pending until he adds her. */
    @Test
    public void addADiscoveredUser() throws Exception {
        FindFriendBean bean = new FindFriendBean();
        bean.setPk(hex(bob));
        bean.setTokId(hex(bob) + "000000000000");
        bean.setName("Bob");
        bean.setSignature("found me");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscoverFriendInfoActivity.class)
                .putExtra("find_friend", bean);
        DiscoverFriendInfoActivity page = Robolectric.buildActivity(DiscoverFriendInfoActivity.class, intent).setup().get();
        TextView add = page.findViewById(R.id.id_find_friend_add_tv);
        await(() -> add.getVisibility() == View.VISIBLE);
        assertEquals("found me", text(page.getWindow().getDecorView(), R.id.id_find_friend_signature_tv));
        assertEquals("Add friend", add.getText().toString());

        add.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<EditText> fields = new ArrayList<>();
        edits(dialog.getWindow().getDecorView(), fields);
        fields.get(0).setText("Bobby");
        fields.get(1).setText("Hi Bob, Alice here");
        dialog.findViewById(R.id.id_dialog_right_tv).performClick();
        await(() -> "Pending".equals(add.getText().toString()));
        assertFalse(add.isEnabled());
        assertFalse(dialog.isShowing());
        assertEquals("Bobby", State.infoRepo().getFriendAlias(hex(bob)));

        assertTrue(call(bob, 256, Request.DataReq.newBuilder().setAddFriendReq(Request.AddFriendReq.newBuilder()
                .setAdderPk(hex(bob)).setBeAddedPk(self()).setAddMsg("hi"))).getAddFriendRes().getHasAgree());
    }

    private static void edits(View root, List<EditText> out) {
        if (root instanceof EditText) {
            out.add((EditText) root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            edits(((ViewGroup) root).getChildAt(i), out);
        }
    }
}
