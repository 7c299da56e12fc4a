/*
 * Drives the group chat screen end to end against a local backend, with Bob as a second member on
 * his own websocket and signed requests. Each test first builds a group through group(), which
 * opens Bob's socket, creates the group and invites the app's user. It then either opens the chat
 * screen with open() or feeds the chat fragment picker results directly. Bob injects traffic with
 * frame() and reads the server's view back with pull(), which drains the shared toBob queue. UI
 * checks search the live view tree with depth-first predicates, and close() tears down the
 * activity, both sockets and the static app state after every test.
 */
package com.client.tok.ui.chat.msg;

import static com.client.tok.TestEnv.HTTP;
import static com.client.tok.TestEnv.await;
import static com.client.tok.TestEnv.call;
import static com.client.tok.TestEnv.deposit;
import static com.client.tok.TestEnv.hex;
import static com.client.tok.TestEnv.idle;
import static com.client.tok.TestEnv.online;
import static com.client.tok.TestEnv.tokReq;
import static com.client.tok.TestEnv.utf8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.TestEnv;
import com.client.tok.bean.Message;
import com.client.tok.tox.State;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.chat.msg.chatfra.ChatFragment;
import com.client.tok.ui.chat.msg.chatfra.ChatHostActivity;
import com.client.tok.ui.file.FileConstant;
import com.client.tok.ui.group.groupcore.BaseHandler;
import com.client.tok.ui.group.groupcore.GroupCmd;
import com.client.tok.ui.group.groupcore.GroupModel;
import com.client.tok.utils.SodiumUtil;
import com.client.tok.websocket.ChatWebSocket;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import im.tox.proto.Core;
import im.tox.proto.Group;
import im.tox.proto.Request;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.WebSocket;

/**
 * The group chat jobs through the chat screen against the backend replacement: Bob, a second
 * member talking to the server directly (requests built as ReqBuilder builds them, and the chat
 * websocket), and the app's user in the chat screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GroupChatTest {
    /**
     * Bob's key pair, new for every test because JUnit makes a new instance per method; hex(bob)
     * is the public key the server knows him by.
     */
    private final byte[][] bob = SodiumUtil.newKeyPair();
    /**
     * Group frames pushed to Bob, handed to online() when his socket opens; pull() takes from it
     * and drops any frame that is not the answer it waits for.
     */
    private final BlockingQueue<Core.GroupMessage> toBob = new LinkedBlockingQueue<>();
    private WebSocket bobWs;
    /**
     * Set by open(); stays null in a test that never opens the chat, which close() allows for.
     */
    private ActivityController<ChatHostActivity> controller;

    /**
     * The app keeps the backend address it read first (the static services), so a port chosen by
     * an earlier test class stays.
     */

    /**
     * The app's state outlives a test (static): the account and its chats go, so that the next
     * test starts with a new one.
     */
    @After
    public void close() {
        // The activity goes through pause, stop and destroy before the sockets close and the state
        // is cleared, so the screen is not left bound to a cleared account.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (bobWs != null) {
            // 1000 is the WebSocket normal-closure code.
            bobWs.close(1000, null);
        }
        ChatWebSocket.instance.close();
        // Runs last, after every socket is closed, so the next test's group() starts from a fresh
        // account.
        State.clearState(true);
    }

    /** Bob's message shows in the opened chat; the user's answer reaches Bob. */
    @Test
    public void twoMembersExchangeText() throws Exception {
        long gid = group();
        // Bob writes before the chat is opened, so the row must come from what the app stored
        // while the screen was closed.
        frame(GroupCmd.TOX_GROUP_MESSAGE_REQ, Group.GroupMessageReq.newBuilder().setGroupId(gid)
                .setMsg(utf8("hello from Bob")).build());
        open(gid);
        // await keeps polling because messages arrive on other threads and the list binds them
        // later.
        await(() -> row(text("hello from Bob")) != null);

        EditText input = controller.get().findViewById(R.id.id_rich_input_et);
        input.setText("hi Bob");
        // Sends through the real send button, the same path the user takes, not a sender call.
        controller.get().findViewById(R.id.id_rich_send_tv).performClick();
        await(() -> row(text("hi Bob")) != null);
        Message mine = State.infoRepo().getLastMessage(String.valueOf(gid));
        assertTrue(mine.isMine());
        // A sent status of 1 is what these tests take as acknowledged by the server;
        // failedSendShowsItsRetry expects -1 for a failed send.
        assertEquals(1, mine.getSentStatus());

        boolean got = false;
        // Direction 1 with tail 1 asks for the newest messages, up to 50 of them; the OR makes any
        // match among them count.
        for (Group.GroupRealMsg msg : pull(gid, 0, 0, 1, 1).getMsgList()) {
            got |= "hi Bob".equals(msg.getMsg().toStringUtf8());
        }
        assertTrue(got);
    }

    /** The chat shows the newest messages the server holds and pages back to the first. */
    @Test
    public void historyPagesBack() throws Exception {
        long gid = group();
        // 120 messages are more than the screen loads at first, so reaching m1 needs several
        // pages.
        for (int i = 1; i <= 120; i++) {
            frame(GroupCmd.TOX_GROUP_MESSAGE_REQ, Group.GroupMessageReq.newBuilder().setGroupId(gid)
                    .setMsg(utf8("m" + i)).build());
        }
        // The conversation's notice message id reaching 120 shows that all of Bob's messages were
        // stored locally before the screen opens.
        await(() -> State.infoRepo().getConversation(String.valueOf(gid)) != null
                && State.infoRepo().getConversation(String.valueOf(gid)).getNoticeMsgId() == 120);
        open(gid);
        await(() -> row(text("m120")) != null);
        // Only the newest page is on screen at first, so the oldest message must not yet be bound.
        assertEquals(null, row(text("m1")));

        // the user scrolls down and up again, each time to the top
        RecyclerView list = controller.get().findViewById(R.id.id_chat_list);
        // Each round scrolls to the bottom and back to the top to trigger one more load of older
        // history; up to 30 rounds, stopping as soon as m1 shows.
        for (int i = 0; i < 30 && row(text("m1")) == null; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            idle(5);
            list.scrollToPosition(0);
            idle(10);
        }
        assertNotNull(row(text("m1")));
        // Paging must also have stored every message, ids 1 to 120, in the local repository.
        for (int i = 1; i <= 120; i++) {
            assertTrue(State.infoRepo().msgExist(String.valueOf(gid), i));
        }
    }

    /** A file the user sends reaches Bob; a file Bob sends comes into the chat. */
    @Test
    public void fileGoesUpAndDown() throws Exception {
        long gid = group();
        // The group was created with files allowed from level 1, so the user needs the deposit
        // before a file can go up.
        deposit();
        open(gid);

        File up = write("notes.txt", "sent from the app");
        // Hands the fragment a picker result directly, the path in the "file" extra, instead of
        // running a picker screen.
        chatFragment().onActivityResult(20001, Activity.RESULT_OK, new Intent().putExtra("file", up.getPath()));
        await(() -> {
            Message last = State.infoRepo().getLastMessage(String.valueOf(gid));
            return last != null && last.isMine() && last.getSentStatus() == 1;
        });
        assertNotNull(row(text("notes.txt")));
        Group.GroupRealMsg sent = null;
        for (Group.GroupRealMsg msg : pull(gid, 0, 0, 1, 1).getMsgList()) {
            // Keeps the last file-type message among the newest ones Bob pulls.
            sent = msg.getMsgType() == BaseHandler.MSG_FILE ? msg : sent;
        }
        assertNotNull(sent);
        // Downloads the stored file by its id and compares it byte for byte with what the app
        // uploaded.
        assertArrayEquals(Files.readAllBytes(up.toPath()), HTTP.newCall(new okhttp3.Request.Builder()
                .url(TestEnv.base() + "/file/downloadNocheck/" + sent.getFileId()).build()).execute().body().bytes());

        byte[] bytes = "sent by Bob".getBytes(StandardCharsets.UTF_8);
        // Bob is credited 100 of coin type 1 and pays an order of that amount and coin type before
        // his pre-upload.
        TestEnv.credit(hex(bob), 1, "100");
        String order = call(bob, 43, Request.DataReq.newBuilder().setGeneralOrderReq(Request.GeneralOrderReq
                .newBuilder().setProductId(4).setAmount("100").setCoinType(1))).getGeneralOrderRes().getOrderId();
        call(bob, 44, Request.DataReq.newBuilder().setOrderCommitReq(Request.OrderCommitReq.newBuilder()
                .setOrderId(order)));
        // The pre-upload registers the file's group, name and size and returns the id the upload
        // path is built on.
        String fileId = call(bob, 171, Request.DataReq.newBuilder().setFilePreUploadReq(Request.FilePreUploadReq
                .newBuilder().setType(FileConstant.FILE_GROUP).setGroupId(gid).setFileName("bob.txt")
                .setFileSize(bytes.length).setMyPk(hex(bob)))).getFilePreUploadRes().getFileId();
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file",
                "bob.txt", RequestBody.create(MediaType.parse("text/plain"), bytes)).build();
        // The upload is a multipart form with the bytes in the "file" part, sent to a URL carrying
        // Bob's signature.
        assertEquals(200, HTTP.newCall(new okhttp3.Request.Builder().url(signed("upload/" + fileId)).post(body)
                .build()).execute().code());

        await(() -> {
            Message last = State.infoRepo().getLastMessage(String.valueOf(gid));
            // The last message must be incoming and marked received, which the test takes as the
            // download having finished.
            return last != null && !last.isMine() && last.getReceiveStatus() == 1;
        });
        Message got = State.infoRepo().getLastMessage(String.valueOf(gid));
        // For a received file the message text is the local path of the saved file, whose bytes
        // must equal what Bob uploaded.
        assertArrayEquals(bytes, Files.readAllBytes(new File(got.getMessage()).toPath()));
        await(() -> row(text("bob.txt")) != null);
    }

    /** With the level a deposit gives, two pictures picked one after the other both go up. */
    @Test
    public void twoPicturesGoUp() throws Exception {
        long gid = group();
        deposit();
        // Fetching the user's own info is how the app learns the level the deposit gave; the await
        // below waits for it to be stored.
        new GroupModel().userInfo(ToxManager.getManager().getSelfKey(), null);
        await(() -> State.infoRepo().getMineLevel() >= 1);
        open(gid);
        for (int i = 1; i <= 2; i++) {
            File pic = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pic" + i + ".jpg");
            // An 8 by 8 JPEG is enough to be a readable picture for the album pick.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", pic);
            controller.get().findViewById(R.id.id_rich_album_tv).performClick();
            // A started activity for result shows the album button was accepted; null means the
            // app refused the pick.
            ShadowActivity.IntentForResult pick = shadowOf(controller.get()).getNextStartedActivityForResult();
            assertNotNull("picking refused at picture " + i, pick);
            chatFragment().onActivityResult(2022, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
            // An effectively final copy of i for the lambda; it is the number of file messages the
            // server should hold after this picture.
            int sent = i;
            await(() -> {
                int files = 0;
                try {
                    for (Group.GroupRealMsg msg : pull(gid, 0, 0, 1, 1).getMsgList()) {
                        files += msg.getMsgType() == BaseHandler.MSG_FILE ? 1 : 0;
                    }
                } catch (Exception e) {
                    // A failed pull becomes an assertion failure inside the polled condition
                    // instead of a checked exception.
                    throw new AssertionError(e);
                }
                return files == sent;
            });
            // Lets the UI settle before the next pick, so the second picture is not picked while
            // the first is still being handled.
            idle(10);
        }
    }

    /** A text that could not go shows its failed icon, which offers to send it again. */
    @Test
    public void failedSendShowsItsRetry() throws Exception {
        long gid = group();
        open(gid);
        // With the app's socket closed the send cannot reach the server, so the message has to end
        // up failed.
        ChatWebSocket.instance.close();
        EditText input = controller.get().findViewById(R.id.id_rich_input_et);
        input.setText("lost");
        controller.get().findViewById(R.id.id_rich_send_tv).performClick();
        await(() -> failedIcon() != null);
        assertEquals(-1, State.infoRepo().getLastMessage(String.valueOf(gid)).getSentStatus());

        // The failed icon is the visible send-status image of the user's own row; clicking it
        // opens the resend dialog.
        failedIcon().performClick();
        idle(5);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The resend button is found by its localized label inside the dialog's decor view.
        View resend = find(dialog.getWindow().getDecorView(), text(RuntimeEnvironment.getApplication().getString(R.string.resend)));
        assertNotNull(resend);

        ChatWebSocket.instance.connect();
        await(ChatWebSocket.instance::isAlive);
        // A short pause after the socket reports alive, the same one SpeaksTest's group() makes
        // before the server is used.
        Thread.sleep(300);
        resend.performClick();
        await(() -> {
            Message last = State.infoRepo().getLastMessage(String.valueOf(gid));
            return "lost".equals(last.getMessage()) && last.getSentStatus() == 1;
        });
        // Once the resend succeeds, the row's status image must no longer be shown.
        await(() -> failedIcon() == null);
    }

    // ---- the chat screen ----

    private void open(long gid) throws InterruptedException {
        // The chat is addressed by the group id as a string in "pk", with chat_type "1"; setup
        // runs create, start and resume.
        controller = Robolectric.buildActivity(ChatHostActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChatHostActivity.class).putExtra("pk", String.valueOf(gid)).putExtra("chat_type", "1")).setup();
        idle(10);
    }

    private ChatFragment chatFragment() {
        // Returns the first ChatFragment the host holds, so picker results can be fed to it
        // directly.
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChatFragment) {
                return (ChatFragment) fragment;
            }
        }
        throw new AssertionError("no chat fragment");
    }

    /** A view of a chat row that matches. */
    private View row(Predicate<View> match) {
        // Searches only inside the chat list, so matches in the input bar or title do not count as
        // rows.
        return find(controller.get().findViewById(R.id.id_chat_list), match);
    }

    private View failedIcon() {
        // Matches by view id and visibility, because the icon has no text to match on.
        return row(v -> v.getId() == R.id.id_msg_mine_send_status_iv && v.isShown());
    }

    private static Predicate<View> text(String text) {
        // isShown excludes views that are hidden or inside hidden parents, so stale or collapsed
        // rows do not match.
        return v -> v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString());
    }

    private static View find(View view, Predicate<View> match) {
        // A depth-first pre-order search that returns the first match, the view itself before its
        // children; null when nothing matches.
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- Bob ----

    /** A group frame from Bob over his chat websocket. */
    private void frame(GroupCmd cmd, MessageLite inner) {
        // Wraps the inner group message with its command type in a group message request and sends
        // it, signed by tokReq, as a binary websocket frame.
        bobWs.send(okio.ByteString.of(tokReq(bob, 69, Request.DataReq.newBuilder().setGroupMsgReq(
                Core.GroupMessage.newBuilder().setCmd(cmd.getType()).setMessage(inner.toByteString())))));
    }

    /** Bob pulls the group's messages (direction 1 up, tail 1 the newest). */
    private Group.GroupMessagePullNewRes pull(long gid, long start, long end, int dir, int tail) throws Exception {
        // Asks for at most 50 messages between start and end; 0 for both leaves the range open, as
        // every call here does.
        frame(GroupCmd.TOX_GROUP_MESSAGE_PULL_NEW_REQ, Group.GroupMessagePullNewReq.newBuilder().setGroupId(gid)
                .setStartMsgId(start).setEndMsgId(end).setDirection(dir).setTail(tail).setCount(50).build());
        // Polls up to 100 times for 100 ms each, about ten seconds, and fails if no pull answer
        // arrives.
        for (int i = 0; i < 100; i++) {
            Core.GroupMessage msg = toBob.poll(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (msg != null && msg.getCmd() == GroupCmd.TOX_GROUP_MESSAGE_PULL_NEW_RES.getType()) {
                return Group.GroupMessagePullNewRes.parseFrom(msg.getMessage());
            }
        }
        throw new AssertionError("no pull answer");
    }

    /** transFileParams() for Bob: pk, hex nonce, hex sign = box of the key's own bytes. */
    private HttpUrl signed(String path) {
        byte[] nonce = SodiumUtil.getNonce();
        // The signature is a box of Bob's public key made with his secret key for the server's
        // public key, under a fresh nonce.
        byte[] sign = SodiumUtil.encrypt(bob[0], nonce, SodiumUtil.hex2Binary(SodiumUtil.SERVER_PK), bob[1]);
        // The query carries Bob's hex public key, the hex nonce and the hex signature for the
        // server to check.
        return HttpUrl.get(TestEnv.base() + "/file/" + path).newBuilder().addQueryParameter("pk", hex(bob))
                .addQueryParameter("nonce", SodiumUtil.binary2Hex(nonce))
                .addQueryParameter("sign", SodiumUtil.binary2Hex(sign)).build();
    }

    /**
     * A public group of Bob's (files from level 1, as the create screen sets) with the app's user
     * invited into it; Bob's websocket is open.
     */
    private long group() throws Exception {
        // Bob's socket opens before the group exists, so no frame the server pushes him is missed.
        bobWs = online(bob, toBob);
        // Type 1 makes a public group and levelFile 1 allows files from level 1; the new id comes
        // back in the group info answer.
        long gid = call(bob, 70, Request.DataReq.newBuilder().setGroupCreateReq(Group.GroupCreateReq.newBuilder()
                .setGroupName(utf8("Chat")).setType(1).setLevelFile(1))).getGroupInfoRes().getGroupId();
        String self = ToxManager.getManager().getSelfKey();
        call(bob, 71, Request.DataReq.newBuilder().setGroupInviteReq(Group.GroupInviteReq.newBuilder()
                .setGroupId(gid).setInviterPk(utf8(hex(bob))).setInviteePk(utf8(self))));
        // The group becomes usable in the app once it is stored as a friend entry under its id as
        // a string.
        await(() -> State.infoRepo().getFriendInfo(String.valueOf(gid)) != null);
        return gid;
    }

    private static File write(String name, String text) throws Exception {
        // Lives in the app's files directory, which the test's Robolectric application gives it.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }
}
