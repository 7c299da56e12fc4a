/*
 * Exercises group speaks (posts in a group's speak list) and message forwarding through their real
 * screens against a local backend. Bob creates a public group through group(), invites the app's
 * user, posts and pays for speaks with bobPosts(), and reads the server's list with bobReads() to
 * check what the app did. The app side opens the group chat host, finds its SpeakListFragment,
 * opens the short or long editor from the add menu, picks pictures by feeding the editor gallery
 * results, and publishes through a confirmation dialog. Forwarding tests drive ForwardActivity
 * directly, from a stored message or from a share intent. close() ends the host activity, the app
 * socket and the static state after each test.
 */
package com.client.tok.ui.chat.speak;

import static com.client.tok.TestEnv.await;
import static com.client.tok.TestEnv.call;
import static com.client.tok.TestEnv.hex;
import static com.client.tok.TestEnv.idle;
import static com.client.tok.TestEnv.tagged;
import static com.client.tok.TestEnv.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.client.tok.R;
import com.client.tok.TestEnv;
import com.client.tok.bean.Message;
import com.client.tok.constant.MessageType;
import com.client.tok.msgmanager.sender.SenderManager;
import com.client.tok.tox.State;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.chat.msg.chatfra.ChatHostActivity;
import com.client.tok.ui.chat.speak.speakadd.SpeakAddActivity;
import com.client.tok.ui.chat.speak.speakadd.SpeakLongAddActivity;
import com.client.tok.ui.chat.speak.speaks.SpeakListFragment;
import com.client.tok.ui.forward.ForwardActivity;
import com.client.tok.ui.group.groupcore.GroupModel;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import im.tox.proto.Group;
import im.tox.proto.Request;
import im.tox.proto.Response;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Group speaks and forwarding through their screens, against the backend
 * replacement: Bob, a second user talking to the server directly, owns a public group the app's
 * user was invited into.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeaksTest {
    /**
     * Bob's key pair, new for every test method; its public key in hex is his identity on the
     * server.
     */
    private final byte[][] bob = SodiumUtil.newKeyPair();
    /**
     * The chat host opened by speakList(); close() is null-safe for tests that never open it.
     */
    private ActivityController<ChatHostActivity> host;

    /** A new account for the next test. */
    @After
    public void close() {
        // The host is torn down before the socket closes and the state is cleared, so its
        // fragments stop before the account goes.
        if (host != null) {
            host.pause().stop().destroy();
        }
        ChatWebSocket.instance.close();
        State.clearState(true);
    }

    // ---- Bob ----

    /** A public group of Bob's that the app's user is invited into. */
    private long group(String name) throws Exception {
        // Waits for the app's own websocket first, then pauses briefly, before Bob creates the
        // group and invites the user.
        await(ChatWebSocket.instance::isAlive);
        Thread.sleep(300);
        // Type 1 makes a public group; no file level is set here, unlike GroupChatTest.
        long gid = call(bob, 70, Request.DataReq.newBuilder().setGroupCreateReq(Group.GroupCreateReq.newBuilder()
                .setGroupName(ByteString.copyFromUtf8(name)).setType(1))).getGroupInfoRes().getGroupId();
        call(bob, 71, Request.DataReq.newBuilder().setGroupInviteReq(Group.GroupInviteReq.newBuilder().setGroupId(gid)
                .setInviterPk(ByteString.copyFromUtf8(hex(bob)))
                .setInviteePk(ByteString.copyFromUtf8(ToxManager.getManager().getSelfKey()))));
        // The invite has reached the app once the group is stored as a friend entry under its id
        // as a string.
        await(() -> State.infoRepo().getFriendInfo(String.valueOf(gid)) != null);
        return gid;
    }

    /** Bob posts a short speak in his group and pays its order (product 7). */
    private long bobPosts(long gid, String text) throws Exception {
        // Speak type "0" and model "0" make a short speak; the answer carries its message id,
        // which the order refers to as a string.
        long msgId = call(bob, 81, Request.DataReq.newBuilder().setSpeakAddReq(Request.SpeakAddReq.newBuilder()
                .setGroupId(gid).setMessage(text).setSpeakType("0").setSpeakModel("0"))).getSpeakAddRes().getMsgId();
        String orderId = call(bob, 43, Request.DataReq.newBuilder().setGeneralOrderReq(Request.GeneralOrderReq.newBuilder()
                .setProductId(7).setGroupId(gid).setMsgId(String.valueOf(msgId)).setCoinType(1)))
                .getGeneralOrderRes().getOrderId();
        // The speak is paid by committing the order just placed, with Bob's coin type 1.
        call(bob, 44, Request.DataReq.newBuilder().setOrderCommitReq(Request.OrderCommitReq.newBuilder().setOrderId(orderId)));
        return msgId;
    }

    /** The group's speaks as Bob reads them, newest first. */
    private List<Response.SpeakMsgEntry> bobReads(long gid) throws Exception {
        // A single page of 30, more than any test here posts, so one call returns the whole list.
        return call(bob, 82, Request.DataReq.newBuilder().setSpeaksReq(Request.SpeaksReq.newBuilder().setGroupId(gid)
                .setPageReq(Request.PageReq.newBuilder().setPageSize(30)))).getSpeaksRes().getSpeakMsgEntryList();
    }

    // ---- the app ----

    /** A deposit (level 1, learnt as the deposit page does): pictures in speaks need it. */
    private static void deposit() throws InterruptedException {
        // Deposits for the user, then refreshes the user's own info so the app stores the new
        // level.
        TestEnv.deposit();
        new GroupModel().userInfo(ToxManager.getManager().getSelfKey(), null);
        await(() -> State.infoRepo().getMineLevel() >= 1);
    }

    /** The group chat's speak list, loaded. */
    private SpeakListFragment speakList(long gid) throws InterruptedException {
        // Opens the group's chat host as a group chat, the group id as a string in "pk" and
        // chat_type "1".
        host = Robolectric.buildActivity(ChatHostActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChatHostActivity.class).putExtra("pk", String.valueOf(gid)).putExtra("chat_type", "1")).setup();
        idle(10);
        SpeakListFragment list = null;
        // Keeps the last SpeakListFragment among the host's fragments; the assert below fails if
        // there is none.
        for (Fragment f : host.get().getSupportFragmentManager().getFragments()) {
            list = f instanceof SpeakListFragment ? (SpeakListFragment) f : list;
        }
        assertNotNull(list);
        // An effectively final copy for the lambda.
        SpeakListFragment fragment = list;
        // Loaded means either rows in the list or the empty view shown; an empty group shows only
        // the empty view.
        await(() -> rows(fragment) > 0 || fragment.getView().findViewById(R.id.id_report_empty_view).isShown());
        return list;
    }

    private static RecyclerView listOf(SpeakListFragment fragment) {
        return fragment.getView().findViewById(R.id.id_speak_detail_list);
    }

    private static int rows(SpeakListFragment fragment) {
        RecyclerView list = listOf(fragment);
        // Counts 0 while there is no adapter or while the list is hidden, so an empty state reads
        // as zero rows.
        return list.getAdapter() == null || !list.isShown() ? 0 : list.getAdapter().getItemCount();
    }

    /** Row i, bound by the list's adapter. */
    private static View row(SpeakListFragment fragment, int i) {
        return TestEnv.row(listOf(fragment), i);
    }

    /** The showing dialog that has the view id, once there is one. */
    private static View inDialog(int id) throws InterruptedException {
        // Waits until the latest dialog shows and contains the id, because dialogs open after
        // asynchronous work.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** The add icon's menu, short or long, opens that editor for the group. */
    private <T extends Activity> T editor(SpeakListFragment list, boolean isShort, Class<T> page) {
        // The add icon opens a popup menu, so its short or long entry is clicked in the latest
        // popup window.
        list.getView().findViewById(R.id.id_speak_add_iv).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(isShort ? R.id.id_publish_short_tv : R.id.id_publish_long_tv).performClick();
        // The started intent is only recorded, so the editor is then built from that same intent,
        // after checking its class and speak_type "0".
        Intent next = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("speak_type"));
        return Robolectric.buildActivity(page, next).setup().get();
    }

    /** Picks a picture in the gallery the editor opened with the view id; one large enough to be compressed. */
    private static void pickPicture(Activity editor, int id) throws Exception {
        // A fresh name each call, so a second pick does not overwrite the first file.
        File pic = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pic" + System.nanoTime() + ".jpg");
        BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        // Random noise with a fixed seed keeps the 400 by 400 JPEG large and the same on every
        // run, since noise compresses poorly.
        Random noise = new Random(1);
        for (int i = 0; i < 400 * 400; i++) {
            // i runs over all 160000 pixels, with i % 400 as the column and i / 400 as the row.
            image.setRGB(i % 400, i / 400, noise.nextInt());
        }
        ImageIO.write(image, "jpg", pic);
        editor.findViewById(id).performClick();
        // The button starts a gallery pick for result; receiveResult answers it with the picture's
        // file URI as if the gallery returned it.
        Intent gallery = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
    }

    /** Publishes what the editor holds, paying the speak's order; the new speak tops the list. */
    private void publish(Activity editor, SpeakListFragment list, int rowsBefore) throws InterruptedException {
        ((com.client.tok.base.BaseTitleActivity) editor).onMenuClick();
        // Publishing asks for confirmation first; the right button of the dialog confirms.
        inDialog(R.id.id_dialog_right_tv).performClick();
        // Done when the editor finishes and the list has exactly one row more than before.
        await(() -> editor.isFinishing() && rows(list) == rowsBefore + 1);
    }

    /**
     * A short speak with a picture goes up, shows on top of the list and on the server;
     * the picture is compressed with the native graphics the start uses.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void publishShortSpeakWithPicture() throws Exception {
        long gid = group("Speakers");
        deposit();
        SpeakListFragment list = speakList(gid);
        SpeakAddActivity editor = editor(list, true, SpeakAddActivity.class);
        // The count of free speaks left loads asynchronously, so the label is awaited before its
        // text is read.
        await(() -> editor.findViewById(R.id.id_speak_left_chances_tv).isShown());
        // A fresh account gets three free speaks a day.
        assertEquals("Free speaks left today: 3", text(editor.findViewById(android.R.id.content), R.id.id_speak_left_chances_tv));
        ((EditText) editor.findViewById(R.id.id_speak_add_et)).setText("a short one");
        pickPicture(editor, R.id.id_speak_add_insert_img);
        // One picked picture puts exactly one view into the image strip.
        assertEquals(1, ((ViewGroup) editor.findViewById(R.id.id_speak_add_img_layout)).getChildCount());
        // The group starts with no speaks, so the published one must make the list one row long.
        publish(editor, list, 0);

        List<Response.SpeakMsgEntry> speaks = bobReads(gid);
        assertEquals(1, speaks.size());
        assertEquals("a short one", speaks.get(0).getMsg());
        assertEquals(1, speaks.get(0).getMediaListCount());
        View top = row(list, 0);
        // The top row shows a single image and the more button, which opens the delete dialog used
        // in deleteOwnSpeak.
        assertEquals(View.VISIBLE, top.findViewById(R.id.id_feed_single_image).getVisibility());
        assertEquals(View.VISIBLE, top.findViewById(R.id.id_speak_more).getVisibility());
    }

    /** A long speak with a title and a picture in its text. */
    @Test
    public void publishLongSpeakWithPicture() throws Exception {
        long gid = group("Writers");
        deposit();
        SpeakListFragment list = speakList(gid);
        SpeakLongAddActivity editor = editor(list, false, SpeakLongAddActivity.class);
        ((EditText) editor.findViewById(R.id.id_speak_long_edit_title)).setText("My title");
        pickPicture(editor, R.id.id_speak_long_edit_insert_img);
        // The rich text editor keeps its blocks in its first child: text, then the picture, then a
        // new text block after it.
        ViewGroup blocks = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.id_speak_long_edit_richtext)).getChildAt(0);
        // A picture inserted into the single empty text block gives three blocks, with the image
        // in the middle.
        await(() -> blocks.getChildCount() == 3 && blocks.getChildAt(1) instanceof ImageView);
        ((EditText) blocks.getChildAt(2)).setText("after the picture");
        publish(editor, list, 0);

        Response.SpeakMsgEntry speak = bobReads(gid).get(0);
        // Model 1 marks a long speak, against "0" for the short ones bobPosts makes.
        assertEquals(1, speak.getSpeakModel());
        assertEquals("My title", speak.getTitle());
        // Pictures are stored as numbered img placeholders in the text; the empty first block adds
        // nothing before the first one.
        assertEquals("<img src=\"%1$s\"/>after the picture", speak.getMsg());
        assertEquals(1, speak.getMediaListCount());
        assertEquals("My title", text(row(list, 0), R.id.id_feed_long_title));
    }

    /** Two pictures of a long speak are numbered in their own order, as their two uploads are. */
    @Test
    public void publishLongSpeakWithTwoPictures() throws Exception {
        long gid = group("Painters");
        deposit();
        SpeakListFragment list = speakList(gid);
        SpeakLongAddActivity editor = editor(list, false, SpeakLongAddActivity.class);
        ((EditText) editor.findViewById(R.id.id_speak_long_edit_title)).setText("Two pictures");
        ViewGroup blocks = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.id_speak_long_edit_richtext)).getChildAt(0);
        // The editor measures itself on the io thread before each picture goes in; here that runs
        // at once on this thread, so it cannot meet the main thread's own layout of the editor.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());
        try {
            pickPicture(editor, R.id.id_speak_long_edit_insert_img);
            // After the first picture there are three blocks; the second pick goes into the last
            // text block.
            await(() -> blocks.getChildCount() == 3);
            pickPicture(editor, R.id.id_speak_long_edit_insert_img);
            // Five blocks now, text, image, text, image, text, with the second image at index 3.
            await(() -> blocks.getChildCount() == 5 && blocks.getChildAt(3) instanceof ImageView);
        } finally {
            // Restores the default io scheduler even if a pick fails, so later tests run with the
            // normal one.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        ((EditText) blocks.getChildAt(2)).setText("between");
        publish(editor, list, 0);

        Response.SpeakMsgEntry speak = bobReads(gid).get(0);
        // The placeholders are numbered in block order, matching the order of the two media
        // entries.
        assertEquals("<img src=\"%1$s\"/>between<img src=\"%2$s\"/>", speak.getMsg());
        assertEquals(2, speak.getMediaListCount());
    }

    /** Like, then unlike, a speak of Bob's. */
    @Test
    public void likeAndUnlike() throws Exception {
        long gid = group("Likers");
        bobPosts(gid, "like me");
        SpeakListFragment list = speakList(gid);
        // The like button toggles; each click must change both the count shown in the row and the
        // server's like number.
        row(list, 0).findViewById(R.id.id_feed_social_bar_like_btn).performClick();
        await(() -> "1".equals(text(row(list, 0), R.id.id_feed_social_bar_like)));
        assertEquals(1, bobReads(gid).get(0).getLikeNum());
        row(list, 0).findViewById(R.id.id_feed_social_bar_like_btn).performClick();
        await(() -> "0".equals(text(row(list, 0), R.id.id_feed_social_bar_like)));
        assertEquals(0, bobReads(gid).get(0).getLikeNum());
    }

    /** Reward Bob's speak with a listed amount, through its order. */
    @Test
    public void reward() throws Exception {
        // The user is credited 5 of coin type 1 before the group exists, enough for the 5 option
        // in the reward dialog.
        TestEnv.credit(ToxManager.getManager().getSelfKey(), 1, "5");
        long gid = group("Rewarders");
        bobPosts(gid, "worth it");
        SpeakListFragment list = speakList(gid);
        row(list, 0).findViewById(R.id.id_feed_social_bar_money_icon).performClick();
        // The reward options are found by a tag on R.id.deposit_val_tag that holds the amount as
        // text.
        await(() -> ShadowDialog.getLatestDialog() != null && tagged(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.deposit_val_tag, "5") != null);
        tagged(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.deposit_val_tag, "5").performClick();
        inDialog(R.id.id_dialog_right_tv).performClick();
        // The success toast marks the reward order as done; only then is the server's reward count
        // read.
        await(() -> host.get().getString(R.string.successful).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, bobReads(gid).get(0).getRewardNum());
        assertEquals("1", text(row(list, 0), R.id.id_feed_social_bar_money));
    }

    /** Delete one's own speak from the list. */
    @Test
    public void deleteOwnSpeak() throws Exception {
        long gid = group("Deleters");
        SpeakListFragment list = speakList(gid);
        // A text-only speak needs no deposit, unlike the tests with pictures.
        SpeakAddActivity editor = editor(list, true, SpeakAddActivity.class);
        ((EditText) editor.findViewById(R.id.id_speak_add_et)).setText("soon gone");
        publish(editor, list, 0);
        assertEquals(1, bobReads(gid).size());

        // The more button is shown only on the user's own speak; its dialog asks to confirm the
        // delete.
        row(list, 0).findViewById(R.id.id_speak_more).performClick();
        inDialog(R.id.id_dialog_right_tv).performClick();
        // Reads the adapter directly, because rows() reports zero while the list is hidden and so
        // cannot tell that the row is gone.
        await(() -> listOf(list).getAdapter().getItemCount() == 0);
        assertEquals(0, bobReads(gid).size());
    }

    /** Picks the chat named name on the forward page and sends. */
    private static void forwardTo(ForwardActivity page, String name) throws InterruptedException {
        RecyclerView rv = page.findViewById(R.id.id_forward_rv);
        // Measures and lays out the list by hand at 720 wide, up to 1280 high, so rows are bound
        // before they are read by adapter position.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, rv.getMeasuredHeight());
        View target = null;
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            // Keeps the last row whose chat name matches; with no match, target stays null and the
            // click below throws.
            target = name.equals(text(row, R.id.id_recent_msg_name_tv)) ? row : target;
        }
        target.performClick();
        inDialog(R.id.id_dialog_right_tv).performClick();
        // The page finishes once the confirmed forward has been handed over.
        await(page::isFinishing);
    }

    private static boolean sentThere(long gid, String text) {
        Message last = State.infoRepo().getLastMessage(String.valueOf(gid));
        // True only for the user's own last message in that chat, with that text and a sent status
        // of 1.
        return last != null && last.isMine() && text.equals(last.getMessage()) && last.getSentStatus() == 1;
    }

    /** A text sent in one chat is forwarded (as from its long-press menu) to another. */
    @Test
    public void forwardTextToAnotherChat() throws Exception {
        long from = group("From");
        // Two groups, so the forward page lists both and the test can pick the second by name.
        long to = group("To");
        // Sends the text through the sender manager directly, without the chat screen, and waits
        // until the server has acknowledged it.
        SenderManager.getInstance().addTxtMsg(String.valueOf(from), "1", "pass it on");
        await(() -> sentThere(from, "pass it on"));
        // The forward page is addressed by the local database id of the stored message and its
        // message type.
        long dbId = State.infoRepo().getLastMessage(String.valueOf(from)).getId();
        ForwardActivity page = Robolectric.buildActivity(ForwardActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ForwardActivity.class).putExtra("db_id", dbId).putExtra("msg_type", MessageType.MESSAGE.getType())).setup().get();
        forwardTo(page, "To");
        await(() -> sentThere(to, "pass it on"));
    }

    /** Another app shares a text in; it goes to the chat picked. */
    @Test
    public void shareInText() throws Exception {
        long to = group("Shared");
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "from outside");
        boolean handled = false;
        // Checks that the package manager resolves a text/plain ACTION_SEND to ForwardActivity, so
        // other apps can share into it.
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(share, 0)) {
            handled |= ForwardActivity.class.getName().equals(info.activityInfo.name);
        }
        assertTrue(handled);
        // The same share intent is aimed at ForwardActivity, so the page opens as it would from
        // another app.
        ForwardActivity page = Robolectric.buildActivity(ForwardActivity.class,
                share.setClass(RuntimeEnvironment.getApplication(), ForwardActivity.class)).setup().get();
        // The page must recognize that it was opened from outside the app.
        assertTrue(page.isOutAppOpenMe());
        forwardTo(page, "Shared");
        await(() -> sentThere(to, "from outside"));
    }
}
