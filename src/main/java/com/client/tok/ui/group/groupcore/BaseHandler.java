/*
 * Shared base for the group message handlers. It holds the wire constants for result codes and
 * message types, plus static helpers that turn protobuf byte fields into the two key forms used
 * here.
 */
package com.client.tok.ui.group.groupcore;

import com.client.tok.tox.ToxManager;
import com.client.tok.utils.ByteUtil;
import com.google.protobuf.ByteString;

import java.nio.charset.StandardCharsets;

/**
 * Codes and helpers shared by the group message handlers. The numbers are on the wire and shared
 * with the backend replacement (stubs/backend):
 * <ul>
 * <li>{@link #SUCCESS} / {@link #INVITE_NOT_JOIN_GROUP}: GroupCreateRes.code and
 * GroupInviteNotice.code (0 is also the protobuf default, so an unset code means success);</li>
 * <li>MSG_*: GroupRealMsg.msg_type and GroupMessageReq.msg_type; MSG_TXT (0, the default) is also
 * the default type of an offline message. For the four MSG_GROUP_*_NOTICE types the message's
 * msg field holds the serialized Group.*Notice.</li>
 * </ul>
 * Key fields of group messages carry the sender's hex key as ASCII text ({@link #convert2Str}),
 * except GroupPeer.peer_pk and GroupInfoRes.owner_pk, which carry the 32 raw key bytes
 * ({@link #convert2HexStr}).
 */
public class BaseHandler {
    public static final int SUCCESS = 0;
    /** Invite failed: the group is not reachable for the invitee (or the invitee is blacklisted). */
    public static final int INVITE_NOT_JOIN_GROUP = 1;

    public static final int MSG_TXT = 0;
    public static final int MSG_FILE = 1;
    public static final int MSG_RED_PACKET = 2;
    public static final int MSG_REPORT = 3;
    public static final int MSG_TRADE = 4;
    public static final int MSG_SPEAK = 5;
    public static final int MSG_GROUP_INVITE_NOTICE = 6;
    public static final int MSG_GROUP_LEAVE_NOTICE = 7;
    public static final int MSG_GROUP_KICKOUT_NOTICE = 8;
    public static final int MSG_GROUP_DISMISS_NOTICE = 9;

    /** UTF-8 text of a bytes field; "" for null. */
    protected static String convert2Str(ByteString bytes) {
        // Null yields "" instead of throwing, so callers need no null check. Bytes that are not
        // valid UTF-8 are replaced, not rejected.
        return bytes == null ? "" : bytes.toString(StandardCharsets.UTF_8);
    }

    /** Hex form of raw key bytes, in the same form as {@link ToxManager#getSelfKey()}. */
    protected static String convert2HexStr(ByteString bytes) {
        // Raw bytes are hex-encoded, so 32 key bytes become a 64-character string. A key field
        // that already holds text must go through convert2Str instead, or it would be hex-encoded
        // a second time.
        return bytes == null ? "" : ByteUtil.bytes2HexStr(bytes.toByteArray());
    }

    protected static String getMySelfPk() {
        // Fetches the key from the manager on every call rather than caching it.
        return ToxManager.getManager().getSelfKey();
    }
}
