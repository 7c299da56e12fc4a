/*
 * Checks InfoRepository and UserRepository against Room in-memory databases, so each test instance
 * starts with empty tables and reads its writes back at once. The plain Application in @Config
 * keeps TestEnv's App, and with it the backend and the reset, out of these tests. The info
 * repository is built with "ME", the same pk the comment drafts carry and the draft query filters
 * on.
 */
package com.client.tok.db.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.arch.persistence.room.Room;

import com.client.tok.bean.BootNode;
import com.client.tok.bean.CommentCacheInfo;
import com.client.tok.bean.ContactInfo;
import com.client.tok.bean.ContactsKey;
import com.client.tok.bean.PeerKey;
import com.client.tok.bean.ProxyInfo;
import com.client.tok.constant.MessageType;
import com.client.tok.db.info.InfoDB;
import com.client.tok.db.user.UserDB;

import im.tox.tox4j.core.data.ToxNickname;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The repository rules the jobs rest on, on in-memory databases.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RepositoryTest {
    /**
     * allowMainThreadQueries is needed because Robolectric runs the test on the main thread, and
     * Room refuses queries there otherwise.
     */
    private final InfoRepository info = new InfoRepository(Room.inMemoryDatabaseBuilder(
        RuntimeEnvironment.getApplication(), InfoDB.class).allowMainThreadQueries().build(), "ME");
    private final UserRepository user = new UserRepository(Room.inMemoryDatabaseBuilder(
        RuntimeEnvironment.getApplication(), UserDB.class).allowMainThreadQueries().build());

    /** Group info of a group not joined is not stored; a stored group takes the server's values. */
    @Test
    public void updateGroupInfoOnlyUpdatesAStoredGroup() {
        ContactInfo fromServer = new ContactInfo();
        fromServer.setKey(new ContactsKey(7));
        fromServer.setAlias(ToxNickname.unsafeFromValue("Seven".getBytes()));
        fromServer.setMemberSum(3);
        info.updateGroupInfo(fromServer);
        // With no stored row, the update adds nothing, so the group still does not exist.
        assertFalse(info.doesGroupExist(7));

        // The group is stored first under the name "Group 7", and the next update overwrites it
        // with the server's values.
        info.addGroup(new ContactsKey(7), "OWNER", "Group 7", "group", "", 1);
        info.updateGroupInfo(fromServer);
        ContactInfo stored = info.getFriendInfo("7");
        // The display name now comes from the server's alias, not from the name given to addGroup.
        assertEquals("Seven", stored.getDisplayName());
        assertEquals(3, stored.getMemberSum());
        // The flag is true after the update, although fromServer set nothing for it.
        assertTrue(stored.isShowSpeak());
    }

    /** Pulled group messages are found again by their server msg id. */
    @Test
    public void messagesAreFoundByMsgId() {
        // Only the msg id 55 and the sender name are read back below.
        info.receiveTxtMsg(new ContactsKey(7), new PeerKey("PEER"), null, ToxNickname.unsafeFromValue("bob".getBytes()),
            "hi", 100, 1, 1, false, MessageType.MESSAGE, 55, 0, null);
        assertTrue(info.msgExist("7", 55));
        // The neighbouring id 56 is absent, so the lookup matches the exact msg id.
        assertFalse(info.msgExist("7", 56));
        assertEquals("bob", info.getMsg("7", 55).getSenderName());
    }

    /** One proxy in use; connect states are kept per proxy and node. */
    @Test
    public void proxyAndBootNodeStates() {
        ProxyInfo proxy = new ProxyInfo();
        proxy.setServer("10.0.0.1");
        proxy.setPort("1080");
        proxy.setType("SOCKS5");
        long id = user.addProxy(proxy);
        user.setInUseProxy(id);
        // The connect state is stored under the id that addProxy returned.
        user.setProxyConnect(id, 4);
        assertTrue(user.getProxy(id).isInUse());
        assertEquals(4, user.getProxy(id).getConnect());
        // disAllProxy clears the in-use flag of every proxy, this one included.
        user.disAllProxy();
        assertFalse(user.getProxy(id).isInUse());

        BootNode node = new BootNode();
        node.setIpv4("10.0.0.2");
        node.setPublicKey("PK");
        node.setSupportTcp(true);
        node.setTcpPorts("33445");
        node.setNodeType(2);
        long nodeId = user.addBootNode(node);
        user.setBootNodeConnect(nodeId, 1);
        assertEquals(1, user.getBootNode(nodeId).getConnect());
        // updateNode takes the stored node and overwrites its connect state with 3.
        user.updateNode(user.getBootNode(nodeId), 3);
        // The int overload returns a list; the only node, stored with node type 2, is found and
        // carries the new state.
        assertEquals(3, user.getBootNode(2).get(0).getConnect());
        // getServerAndPort joins the IPv4 address and the TCP ports string with a colon.
        assertEquals("10.0.0.2:33445", user.getBootNode(nodeId).getServerAndPort());
    }

    /** Every closed comment box keeps a draft (status 1); the newest comes first. */
    @Test
    public void newestCommentDraftFirst() {
        // Two drafts for feed 9 and pk ME, both with status 1, created at times 1 and 2.
        for (int i = 1; i <= 2; i++) {
            CommentCacheInfo draft = new CommentCacheInfo();
            draft.setFeedId(9);
            draft.setPk("ME");
            draft.setContent("draft" + i);
            draft.setCreateTime(i);
            draft.setStatus(1);
            info.addComment(draft);
        }
        // draft2, created at time 2, comes first, so the list is ordered by create time with the
        // newest first.
        assertEquals("draft2", info.getCommentByParam(9, 1, 0, "ME").get(0).getContent());
    }
}
