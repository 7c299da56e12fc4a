/*
 * Wraps each offline request in a Core.OfflineMessageWs envelope: the cmd constant names the
 * request and message holds that request serialised to bytes. messageReq serves the three
 * send-style commands, which differ only in cmd, text and msgType, while pull and delete build
 * their own bodies.
 */
package com.client.tok.ui.offlinecore;

import com.client.tok.utils.StringUtils;
import com.google.protobuf.ByteString;

import im.tox.proto.Core;
import im.tox.proto.Offline;

/**
 * Builds the offline-message commands (Core.OfflineMessageWs, sent as websocket frames cmd 151)
 * that the server keeps for a friend who is not online. The cmd values are shared with the backend
 * replacement (stubs/backend); message holds:
 * <ul>
 * <li>OFFLINE_MSG_REQ, ADD_FRIEND_REQ: Offline.OfflineMessageReq{local_msg_id, to_pk (hex text),
 * crypto_message (UTF-8 text: the message, or the greeting of a friend request), msg_type};</li>
 * <li>ADD_FRIEND_STATUS_REQ: Offline.OfflineMessageReq{local_msg_id, to_pk, msg_type = the answer};</li>
 * <li>PULL_REQ: Offline.OfflineMessagePullReq{}; DEL_REQ: Offline.OfflineMessageDelReq{last_msg_id}.</li>
 * </ul>
 */
public class OfflineBuilder {
    public static final int OFFLINE_MSG_REQ = 1;
    public static final int ADD_FRIEND_REQ = 2;
    public static final int ADD_FRIEND_STATUS_REQ = 3;
    public static final int PULL_REQ = 4;
    public static final int DEL_REQ = 5;

    /**
     * Every request goes through here, so cmd and body always travel together; the receiver must
     * parse message according to cmd.
     */
    private static Core.OfflineMessageWs build(int cmd, ByteString message) {
        return Core.OfflineMessageWs.newBuilder().setCmd(cmd).setMessage(message).build();
    }

    private static Core.OfflineMessageWs messageReq(int cmd, long id, String pk, String text, int msgType) {
        Offline.OfflineMessageReq.Builder req = Offline.OfflineMessageReq.newBuilder()
                .setLocalMsgId(id)
                .setToPk(ByteString.copyFromUtf8(pk))
                .setMsgType(msgType);
        // A null text leaves crypto_message unset; friendReqStatus depends on this, as it always
        // passes null.
        if (text != null) {
            req.setCryptoMessage(ByteString.copyFromUtf8(text));
        }
        return build(cmd, req.build().toByteString());
    }

    /** @return null when there is no receiver or no text to send */
    public static Core.OfflineMessageWs offlineMsgSend(long id, String pk, String message, int msgType) {
        // Only this method checks its input; addFriend and friendReqStatus pass pk on unchecked,
        // so their callers must give one.
        if (StringUtils.isEmpty(pk) || StringUtils.isEmpty(message)) {
            return null;
        }
        return messageReq(OFFLINE_MSG_REQ, id, pk, message, msgType);
    }

    public static Core.OfflineMessageWs addFriend(long id, String pk, String addMsg) {
        // msgType is always 0 for a friend request; the greeting rides in crypto_message and may
        // be null.
        return messageReq(ADD_FRIEND_REQ, id, pk, addMsg, 0);
    }

    public static Core.OfflineMessageWs friendReqStatus(long id, String pk, int status) {
        // The answer travels in msg_type and no text is sent.
        return messageReq(ADD_FRIEND_STATUS_REQ, id, pk, null, status);
    }

    public static Core.OfflineMessageWs offlineMsgPullReq() {
        // The pull body is the empty default message, so only the cmd carries meaning.
        return build(PULL_REQ, Offline.OfflineMessagePullReq.getDefaultInstance().toByteString());
    }

    public static Core.OfflineMessageWs offlineDelReq(long id) {
        // id goes into last_msg_id; no other field is set.
        return build(DEL_REQ, Offline.OfflineMessageDelReq.newBuilder().setLastMsgId(id).build().toByteString());
    }
}
