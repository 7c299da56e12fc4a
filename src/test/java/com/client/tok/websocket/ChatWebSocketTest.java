/*
 * Drives incoming group traffic through the app end to end in two ways. The first test feeds
 * serialized protobuf notices straight into GroupMsgHandler.handle, then checks the repository,
 * the RxBus event and the posted notification. The second waits for ChatWebSocket.instance to
 * connect, creates a group through GroupMsgSender, sends a text through SenderManager and waits
 * for the server's read notice to come back. Both tests subscribe a queue to RxBus before acting
 * and read it through next, which keeps the Robolectric main looper turning while it waits.
 */
package com.client.tok.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.client.tok.bean.Conversation;
import com.client.tok.bean.Message;
import com.client.tok.db.repository.InfoRepository;
import com.client.tok.msgmanager.sender.SenderManager;
import com.client.tok.rx.RxBus;
import com.client.tok.rx.event.GroupEvent;
import com.client.tok.tox.State;
import com.client.tok.ui.group.groupcore.GroupCmd;
import com.client.tok.ui.group.groupcore.GroupMsgHandler;
import com.client.tok.ui.group.groupcore.GroupMsgSender;
import com.google.protobuf.ByteString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import im.tox.proto.Group;
import io.reactivex.disposables.Disposable;

/**
 * The core's message paths: a group push through GroupMsgHandler, and the chat websocket against
 * the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatWebSocketTest {
    /** The next GroupEvent of that command, waiting up to 10 s while the main thread runs. */
    private static GroupEvent next(BlockingQueue<GroupEvent> events, GroupCmd cmd) throws InterruptedException {
        // Each round sleeps 50 ms only when the queue is empty, so with no events the wait is 200
        // × 50 ms = 10 s. An event of another command uses up a round but no sleep.
        for (int i = 0; i < 200; i++) {
            // Tasks queued on the main looper do not run on their own under Robolectric while the
            // test thread blocks, so they are run here before each poll.
            shadowOf(Looper.getMainLooper()).idle();
            GroupEvent event = events.poll();
            // Events of other commands are taken off the queue and dropped, so a later call will
            // not see them.
            if (event != null && event.getCmd() == cmd) {
                return event;
            }
            if (event == null) {
                Thread.sleep(50);
            }
        }
        // Gives null after 200 rounds, which makes the caller's assertion fail.
        return null;
    }

    @Test
    public void pushedGroupMessageReachesChatListChatAndRxBus() throws Exception {
        BlockingQueue<GroupEvent> events = new LinkedBlockingQueue<>();
        // Subscribing before the handler runs lets every event it emits land in the queue. The
        // unbounded LinkedBlockingQueue means add never blocks the emitter.
        Disposable listening = RxBus.listen(GroupEvent.class).subscribe(events::add);
        // Message 1 of group 7, signed with a 64-character hex key and named "Ann". It is used
        // both as the notice's last message and as the pulled message.
        Group.GroupRealMsg msg = Group.GroupRealMsg.newBuilder().setGroupId(7).setMsgId(1)
                .setCreateTime(System.currentTimeMillis()).setFrPk(ByteString.copyFromUtf8("AB".repeat(32)))
                .setFrName(ByteString.copyFromUtf8("Ann")).setMsg(ByteString.copyFromUtf8("hi")).build();

        // A read notice for group 7 whose last message is msg, latest id 1 and one left unread,
        // handed over as raw bytes like a socket push.
        GroupMsgHandler.handle(GroupCmd.TOX_GROUP_MESSAGE_READ_NOTICE.getType(),
                Group.GroupMessageReadNotice.newBuilder().addMsgRead(Group.GroupMessageRead.newBuilder()
                        .setGroupId(7).setLastMsg(msg).setLatestMsgId(1).setLeftCount(1)).build().toByteArray());
        InfoRepository repo = State.infoRepo();
        // Groups are stored as contacts keyed by the group id as a string, so id 7 becomes "7".
        assertTrue(repo.doesContactExist("7"));
        Conversation conversation = repo.getConversation("7");
        assertEquals("hi", conversation.getMessage());
        // The unread count comes from the notice's leftCount of 1.
        assertEquals(1, conversation.getUnreadCount());
        // The same leftCount reaches RxBus subscribers as unGetCount.
        assertEquals(1, next(events, GroupCmd.TOX_GROUP_MESSAGE_READ_NOTICE).getUnGetCount());
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // A single unread message must post exactly one notification.
        assertEquals(1, shadowOf(notifications).size());

        // A pull response carrying msg itself, with end 1 meaning nothing is left to pull.
        GroupMsgHandler.handle(GroupCmd.TOX_GROUP_MESSAGE_PULL_NEW_RES.getType(),
                Group.GroupMessagePullNewRes.newBuilder().setGroupId(7).setDirection(1).setTail(1).setEnd(1)
                        .addMsg(msg).build().toByteArray());
        // The pulled message is stored under the group key with its msg id 1.
        Message stored = repo.getMsg("7", 1);
        assertEquals("hi", stored.getMessage());
        assertFalse(stored.isMine());
        // Disposing stops this queue from being fed once the test is over.
        listening.dispose();
    }

    @Test
    public void groupCreatedOverHttpIsPushedAndMessagesGoRoundTheSocket() throws Exception {
        // Waits up to 10 s (200 × 50 ms) for the chat socket to connect. Everything after this
        // travels over it.
        for (int i = 0; i < 200 && !ChatWebSocket.instance.isAlive(); i++) {
            Thread.sleep(50);
        }
        assertTrue(ChatWebSocket.instance.isAlive());
        BlockingQueue<GroupEvent> events = new LinkedBlockingQueue<>();
        Disposable listening = RxBus.listen(GroupEvent.class).subscribe(events::add);

        // The group is created over HTTP, and its result comes back as a CREATE_NOTICE event on
        // RxBus.
        GroupMsgSender.createGroup("Core", 1, 0, 0, 0, 0, false, null);
        GroupEvent created = next(events, GroupCmd.TOX_GROUP_CREATE_NOTICE);
        assertNotNull(created);
        assertTrue(created.isSuccess());
        // The group id from the notice, as a string, is the key the repository uses for the group.
        String key = String.valueOf(created.getGroupId());
        InfoRepository repo = State.infoRepo();
        assertTrue(repo.doesContactExist(key));

        SenderManager.getInstance().addTxtMsg(key, "1", "hello");
        // The text is stored locally before any server reply, so it is already the conversation's
        // last message here.
        Message mine = repo.getLastMessage(key);
        assertEquals("hello", mine.getMessage());
        assertTrue(mine.isMine());
        assertEquals(1, mine.getSentStatus());
        // the server stored it and told the members (us too) of the group's new last message
        assertNotNull(next(events, GroupCmd.TOX_GROUP_MESSAGE_READ_NOTICE));
        // Waits up to 5 s (100 × 50 ms) for the read notice to be applied, which sets noticeMsgId
        // to 1, the id of the new group's first message.
        for (int i = 0; i < 100 && repo.getConversation(key).getNoticeMsgId() != 1; i++) {
            Thread.sleep(50);
        }
        assertEquals(1, repo.getConversation(key).getNoticeMsgId());
        listening.dispose();
    }
}
