/*
 * Drives the follow, fans, new-comments, discover-bio and add-friend screens through Robolectric
 * against the test backend, with two users. Alice's key pair is rebuilt from the active user's
 * stored keys; Bob's is freshly generated. Before each test both are given nicknames through call,
 * which sends a request straight to the server as that user. Each test sets server state as Bob or
 * Alice, opens a screen, clicks its views, and uses awaitDue to poll until the views or adapters
 * show the server's replies. open, page and item follow started intents into the next screen and
 * read adapter data.
 */
package com.client.tok.ui.follow;

import static com.client.tok.TestEnv.awaitDue;
import static com.client.tok.TestEnv.call;
import static com.client.tok.TestEnv.count;
import static com.client.tok.TestEnv.hex;
import static com.client.tok.TestEnv.row;
import static com.client.tok.TestEnv.self;
import static com.client.tok.TestEnv.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.bean.FindFriendBean;
import com.client.tok.bean.UserPageInfo;
import com.client.tok.tox.State;
import com.client.tok.ui.adapter.BaseAdapter;
import com.client.tok.ui.discover.editsignature.EditMySignatureActivity;
import com.client.tok.ui.discover.empty.DiscoverEmptyActivity;
import com.client.tok.ui.discover.findfriendInfo.DiscoverFriendInfoActivity;
import com.client.tok.ui.feed.person.PersonInfoActivity;
import com.client.tok.ui.mine.focus.FocusActivity;
import com.client.tok.ui.mine.message.MessageActivity;
import com.client.tok.ui.mine.message.newmessage.NewMessageActivity;
import com.client.tok.utils.SodiumUtil;

import im.tox.proto.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The person, follow, message and discover jobs through their screens, against the
 * backend replacement: Bob is a second user talking to the server directly; the app's user is
 * Alice.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {
    /**
     * A new key pair for every test instance, so Bob is a new user each time; it is laid out like
     * alice, with the public key first, which is what hex(bob) turns into his key string.
     */
    private final byte[][] bob = SodiumUtil.newKeyPair();
    private byte[][] alice;

    @Before
    public void names() throws Exception {
        // Alice is the app's own user: her public key comes from self() and her second key from
        // the active user's password field, both hex-decoded, so call can act as her.
        alice = new byte[][]{SodiumUtil.hex2Binary(self()),
                SodiumUtil.hex2Binary(State.userRepo().getActiveUserDetails().getPassword())};
        name(alice, "Alice");
        name(bob, "Bob");
    }

    private static void name(byte[][] user, String name) throws Exception {
        // Request 111 commits a profile change that sets only the nickname; the screens later show
        // these names.
        call(user, 111, Request.DataReq.newBuilder().setMyInfoCommitReq(Request.MyInfoCommitReq.newBuilder().setNickName(name)));
    }

    /** The screen the intent opens, set up. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws Exception {
        // Loads the activity class named in the intent's component and builds it with that same
        // intent, so extras set by the launching screen reach it; the cast is unchecked and a
        // wrong T fails at the caller.
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                .setup().get();
    }

    /** The list of the pager page (a fragment of the screen) whose arguments hold list_type. */
    private static RecyclerView page(FragmentActivity screen, int listType) throws InterruptedException {
        List<Fragment> found = new ArrayList<>();
        // The pager's fragments may not exist or have views yet when the screen is set up, so the
        // lookup polls; the first one with a view and a matching list_type is recorded and ends
        // the wait.
        awaitDue(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // Every fragment that has a view is expected to have arguments, since getInt is
                // called on them directly.
                if (f.getView() != null && f.getArguments().getInt("list_type") == listType) {
                    found.add(f);
                    return true;
                }
            }
            return false;
        });
        // Returns the RecyclerView with id id_group_member_rv inside the matched fragment's view.
        return found.get(0).getView().findViewById(R.id.id_group_member_rv);
    }

    @SuppressWarnings("unchecked")
    private static <T> T item(RecyclerView list, int i) {
        // Reads the adapter's backing data rather than the bound row views, so it does not depend
        // on rows being laid out; the adapter must be a BaseAdapter.
        return ((BaseAdapter<T>) list.getAdapter()).getDataList().get(i);
    }

    /**
     * Alice follows Bob on his page; Bob shows in her following tab and she in his fans,
     * opened from his page.
     */
    @Test
    public void followShowsInFollowingAndFans() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonInfoActivity.class)
                .putExtra("pk", hex(bob)).putExtra("name", "Bob");
        PersonInfoActivity person = Robolectric.buildActivity(PersonInfoActivity.class, intent).setup().get();
        // The name appears only after Bob's profile has loaded from the server, so the follow
        // button is checked after that wait.
        awaitDue(() -> "Bob".equals(text(person.getWindow().getDecorView(), R.id.id_mine_info_name)));
        TextView focus = person.findViewById(R.id.id_person_info_focus);
        assertEquals("Follow", focus.getText().toString());
        // The click sends the follow; the label changes to Following only once that round trip
        // completes.
        focus.performClick();
        awaitDue(() -> "Following".equals(focus.getText().toString()));

        FocusActivity mine = Robolectric.buildActivity(FocusActivity.class).setup().get();
        // list_type 1 picks the following page of FocusActivity.
        RecyclerView following = page(mine, 1);
        awaitDue(() -> count(following) == 1);
        assertEquals(hex(bob), ((UserPageInfo) item(following, 0)).getPk());
        assertEquals("Following", text(row(following, 0), R.id.id_peer_type_tv));

        // textView13 on Bob's page starts the fans screen; the started intent is taken from the
        // shadow and opened by hand so its extras carry Bob's key.
        person.findViewById(R.id.textView13).performClick();
        FollowActivity fans = open(shadowOf(person).getNextStartedActivity());
        RecyclerView fanList = fans.findViewById(R.id.id_group_member_rv);
        awaitDue(() -> count(fanList) == 1);
        // Alice is Bob's only fan, shown by her key and the nickname set in names.
        assertEquals(self(), ((UserPageInfo) item(fanList, 0)).getPk());
        assertEquals("Alice", text(row(fanList, 0), R.id.id_peer_name_tv));
    }

    /** Bob's comment on Alice's post shows in her new comments, opened from the message page. */
    @Test
    public void commentOnMyPostShowsInNewComments() throws Exception {
        // Alice posts straight to the server with request 81, and the message id in the reply is
        // what Bob's comment targets.
        long msgId = call(alice, 81, Request.DataReq.newBuilder().setSpeakAddReq(Request.SpeakAddReq.newBuilder()
                .setMessage("my post").setSpeakType("1").setSpeakModel("0"))).getSpeakAddRes().getMsgId();
        call(bob, 180, Request.DataReq.newBuilder().setCommentAddReq(Request.CommentAddReq.newBuilder()
                .setMsgId(msgId).setContent("nice post")));

        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        messages.findViewById(R.id.id_message_comment).performClick();
        // The started intent must carry is_comment set to true before it is opened as the
        // new-message screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("is_comment", false));
        NewMessageActivity page = open(next);
        // list_type 1 picks the page listing the new comments.
        RecyclerView list = page(page, 1);
        awaitDue(() -> count(list) == 1);
        View row = row(list, 0);
        assertEquals("nice post", text(row, R.id.id_item_message_content));
        assertEquals("Bob", text(row, R.id.id_item_message_name));
    }

    /** From the empty discover page Alice writes her discover bio and saves it. */
    @Test
    public void editTheBio() throws Exception {
        DiscoverEmptyActivity empty = Robolectric.buildActivity(DiscoverEmptyActivity.class).setup().get();
        TextView join = empty.findViewById(R.id.id_empty_join_tv);
        // Join must be visible on the empty page; clicking it starts the signature editor.
        assertEquals(View.VISIBLE, join.getVisibility());
        join.performClick();
        EditMySignatureActivity edit = open(shadowOf(empty).getNextStartedActivity());
        TextView done = edit.findViewById(R.id.id_title_menu_tv);
        // Done starts disabled while the field is empty and turns on once text is typed.
        assertFalse(done.isEnabled());

        ((EditText) edit.findViewById(R.id.id_edit_my_signature_tv)).setText("I like tea");
        assertEquals("10/300", text(edit.getWindow().getDecorView(), R.id.id_edit_length_tv));
        assertTrue(done.isEnabled());
        done.performClick();
        // Saving closes the screen, after which the bio is read back from the user repository.
        awaitDue(edit::isFinishing);
        assertEquals("I like tea", State.userRepo().getActiveUserDetails().getDiscoverBio());
    }

    /** Alice adds Bob, a discovered user, with an alias and a greeting; he is pending until he adds her. */
    @Test
    public void addADiscoveredUser() throws Exception {
        FindFriendBean bean = new FindFriendBean();
        bean.setPk(hex(bob));
        // The tok id is built as Bob's key hex followed by twelve zero characters.
        bean.setTokId(hex(bob) + "000000000000");
        bean.setName("Bob");
        bean.setSignature("found me");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscoverFriendInfoActivity.class)
                .putExtra("find_friend", bean);
        DiscoverFriendInfoActivity page = Robolectric.buildActivity(DiscoverFriendInfoActivity.class, intent).setup().get();
        TextView add = page.findViewById(R.id.id_find_friend_add_tv);
        // The add button is hidden at first, so the test waits for it to appear.
        awaitDue(() -> add.getVisibility() == View.VISIBLE);
        assertEquals("found me", text(page.getWindow().getDecorView(), R.id.id_find_friend_signature_tv));
        assertEquals("Add friend", add.getText().toString());

        add.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<EditText> fields = new ArrayList<>();
        // Collects the dialog's edit texts in depth-first layout order; the first is filled as the
        // alias and the second as the greeting.
        edits(dialog.getWindow().getDecorView(), fields);
        fields.get(0).setText("Bobby");
        fields.get(1).setText("Hi Bob, Alice here");
        dialog.findViewById(R.id.id_dialog_right_tv).performClick();
        // After the dialog is confirmed, the button must read Pending and be disabled, the dialog
        // must be closed, and the alias must be stored locally under Bob's key.
        awaitDue(() -> "Pending".equals(add.getText().toString()));
        assertFalse(add.isEnabled());
        assertFalse(dialog.isShowing());
        assertEquals("Bobby", State.infoRepo().getFriendAlias(hex(bob)));

        // Bob adds Alice back with request 256, and the reply must report has_agree true.
        assertTrue(call(bob, 256, Request.DataReq.newBuilder().setAddFriendReq(Request.AddFriendReq.newBuilder()
                .setAdderPk(hex(bob)).setBeAddedPk(self()).setAddMsg("hi"))).getAddFriendRes().getHasAgree());
    }

    /**
     * Recursive walk that takes the node itself first, then each child in index order; for a view
     * that is not a ViewGroup the loop ends at once.
     */
    private static void edits(View root, List<EditText> out) {
        if (root instanceof EditText) {
            out.add((EditText) root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            edits(((ViewGroup) root).getChildAt(i), out);
        }
    }
}
