/*
 * Sends one outgoing text or speak message, then stores it locally as the user's own with a sent
 * or failed flag. send() chooses the path. A friend message goes only over the chat websocket, and
 * only when HttpControl.offlineMsgWS() allows it. A group message uses the websocket when
 * HttpControl.groupMsgWS() allows it, and otherwise a Tox group command addressed to
 * GroupMsgSender.groupProxyPk().
 */
package com.client.tok.msgmanager.sender;

import com.client.tok.bean.ContactsKey;
import com.client.tok.bean.PeerKey;
import com.client.tok.constant.MessageType;
import com.client.tok.db.repository.InfoRepository;
import com.client.tok.net.ReqBuilder;
import com.client.tok.tox.MsgHelper;
import com.client.tok.tox.State;
import com.client.tok.tox.ToxCoreBase;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.group.groupcore.BaseHandler;
import com.client.tok.ui.group.groupcore.GroupMsgBuilder;
import com.client.tok.ui.group.groupcore.GroupMsgSender;
import com.client.tok.ui.group.groupcore.HttpControl;
import com.client.tok.websocket.ChatWebSocket;

/**
 * Sends the user's text messages: a group message goes to the group (chat websocket, or the group
 * bot when the Tox toggle is on); a friend message goes to the server as an offline message, which
 * keeps it for the friend (no friend is ever online on the stand-in network). The message is
 * stored as the user's own, sent or failed, and becomes the chat's last message.
 */
public class SenderManager {
    private static final SenderManager sInstance = new SenderManager();

    public static SenderManager getInstance() {
        return sInstance;
    }

    /** @param isGroup "1" for a group (pk is then the group id), "0" for a friend */
    public void addTxtMsg(String pk, String isGroup, String text) {
        // Any isGroup other than exactly "1", null included, is sent as a friend message.
        send(pk, "1".equals(isGroup), text, MessageType.MESSAGE, BaseHandler.MSG_TXT);
    }

    public void addSpeakMsg(String pk, String isGroup, String speak) {
        send(pk, "1".equals(isGroup), speak, MessageType.SPEAK, BaseHandler.MSG_SPEAK);
    }

    private void send(String pk, boolean isGroup, String text, MessageType type, int msgType) {
        ToxManager manager = ToxManager.getManager();
        // One id per call, put into whichever request is built below.
        long localId = manager.generateUniqueId();
        boolean sent;
        if (!isGroup) {
            // When offline messages may not use the websocket, && skips the send entirely and the
            // message is stored as failed.
            sent = HttpControl.offlineMsgWS()
                    && ChatWebSocket.instance.sendMsg(ReqBuilder.offlineMsg(localId, pk, text, msgType));
        } else if (HttpControl.groupMsgWS()) {
            sent = ChatWebSocket.instance.sendMsg(ReqBuilder.groupMsg(Long.parseLong(pk), text, localId, msgType));
        } else {
            // The built command's bytes go out as a group command; only SEND_MSG_FAIL counts as
            // not sent.
            sent = MsgHelper.sendGroupCmd(GroupMsgSender.groupProxyPk(), GroupMsgBuilder.sendMsg(
                    Long.parseLong(pk), text, localId, msgType).toByteArray()) != ToxCoreBase.SEND_MSG_FAIL;
        }
        InfoRepository repo = State.infoRepo();
        // Stored whatever the send outcome, so a failed message still shows in the chat; a sent
        // message gets status 1 and a failed one -1.
        repo.receiveTxtMsg(new ContactsKey(pk), new PeerKey(manager.getSelfKey()), null,
                State.userRepo().getActiveUserDetails().getNickname(), text, System.currentTimeMillis(),
                sent ? 1 : -1, 1, true, type, 0, 0, null);
        // Runs after the insert, so the conversation reads back the message just stored as its
        // last one.
        repo.updateConversation(pk, repo.getLastMessage(pk), 0, false, 0);
    }
}
