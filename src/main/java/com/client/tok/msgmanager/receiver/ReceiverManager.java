/*
 * Tracks a file offered in a chat through its database row, moving it to receiving, failed or
 * cancelled. For a group chat it also sends the matching pull or cancel request through
 * GroupMsgSender. Both public methods look the message up by its database id. A chat counts as a
 * group only when its stored contact has the group contact type.
 */
package com.client.tok.msgmanager.receiver;

import com.client.tok.bean.ContactInfo;
import com.client.tok.bean.Message;
import com.client.tok.constant.ContactType;
import com.client.tok.db.repository.InfoRepository;
import com.client.tok.tox.State;
import com.client.tok.tox.ToxCoreBase;
import com.client.tok.ui.group.groupcore.GroupMsgSender;

/**
 * Control of files received over the peer-to-peer network (files without an HTTP file id): a
 * group file is pulled from the group file bot, which sends it to us.
 */
public class ReceiverManager {
    private static final ReceiverManager sInstance = new ReceiverManager();

    public static ReceiverManager getInstance() {
        return sInstance;
    }

    /** Asks the sender for a file waiting to be accepted; it fails when the sender is not reachable. */
    public void fileAddByHand(long dbId) {
        InfoRepository repo = State.infoRepo();
        Message msg = repo.getMsg(dbId);
        if (msg == null) {
            return;
        }
        // Marked receiving before the request is sent, so that a failed send below can overwrite
        // it with the failed state.
        repo.setFileReceiving(dbId);
        // Stays SEND_MSG_FAIL for a friend chat because no request is sent, so a friend's file
        // always ends up marked failed.
        int ret = ToxCoreBase.SEND_MSG_FAIL;
        if (isGroup(msg)) {
            // The chat key of a group must be its numeric group id, or Long.parseLong throws
            // NumberFormatException.
            ret = GroupMsgSender.sendFilePullReq(Long.parseLong(msg.getKey().key), msg.getMessageId());
        }
        if (ret == ToxCoreBase.SEND_MSG_FAIL) {
            repo.setFileReceiveFail(dbId, 1);
        }
    }

    public void fileCancel(long dbId) {
        InfoRepository repo = State.infoRepo();
        Message msg = repo.getMsg(dbId);
        if (msg != null && isGroup(msg)) {
            GroupMsgSender.sendFileCancelReq(Long.parseLong(msg.getKey().key), msg.getMessageId());
        }
        // Runs even when the message is gone or no cancel request went out, so the row is always
        // marked cancelled.
        repo.setFileReceiveCancel(dbId);
    }

    private static boolean isGroup(Message msg) {
        // A key with no stored contact counts as a friend.
        ContactInfo contact = State.infoRepo().getFriendInfo(msg.getKey().key);
        return contact != null && contact.getContactType() == ContactType.GROUP.getType();
    }
}
