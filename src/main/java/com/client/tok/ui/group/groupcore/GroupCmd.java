/*
 * Maps group commands to fixed numbers and back. The numbers are the wire format, so constants can
 * be added, but existing values must not be renumbered.
 */
package com.client.tok.ui.group.groupcore;

/**
 * Group command types: the value of Core.GroupMessage.cmd on the wire, whichever way the message
 * travels (chat websocket frame cmd 69, a push from the server, or a packet to the group bot).
 * GroupMsgHandler.handle(type, innerBytes) dispatches on them. These numbers are shared with the
 * backend replacement (stubs/backend), so they are defined here only:
 * <ul>
 * <li>1-21: requests the client sends (the inner message is the Group.*Req named by the constant);</li>
 * <li>101-114: replies and pushes the client receives (inner message: the Group.*Res/Notice that
 * GroupMsgHandler parses for it);</li>
 * <li>201: local only, never on the wire (avatar refresh event).</li>
 * </ul>
 */
public enum GroupCmd {
    TOX_GROUP_CREATE_REQ(1),
    TOX_GROUP_INVITE_REQ(2),
    TOX_GROUP_GET_PEER_LIST_REQ(3),
    TOX_GROUP_PEER_LIST_PAGE_REQ(4),
    TOX_GROUP_SET_TITLE_REQ(5),
    TOX_GROUP_GET_TITLE_REQ(6),
    TOX_GROUP_INFO_REQ(7),
    TOX_GROUP_REMARK_REQ(8),
    TOX_GROUP_LEAVE_REQ(9),
    TOX_GROUP_KICKOUT_REQ(10),
    TOX_GROUP_DISMISS_REQ(11),
    TOX_GROUP_SET_MUTE_REQ(12),
    TOX_GROUP_MESSAGE_REQ(13),
    TOX_GROUP_MESSAGE_PULL_REQ(14),
    TOX_GROUP_MESSAGE_PULL_NEW_REQ(15),
    TOX_GROUP_MESSAGE_DEL_REQ(16),
    TOX_GROUP_FILE_PULL_REQ(17),
    TOX_GROUP_FILE_CANCEL_REQ(18),
    /**
     * Although it is named RES, 19 lies in the range the client sends: it answers the join request
     * received as 113.
     */
    TOX_GROUP_ACCEPT_JOIN_RES(19),
    TOX_GROUP_NODES_FILE_PULL_REQUEST(20),
    TOX_GROUP_RECOMMEND_REQ(21),

    TOX_GROUP_CREATE_NOTICE(101),
    TOX_GROUP_INVITE_NOTICE(102),
    TOX_GROUP_GET_PEER_LIST_RES(103),
    TOX_GROUP_PEER_LIST_PAGE_RES(104),
    TOX_GROUP_TITLE_SET_NOTICE(105),
    TOX_GROUP_INFO_RES(106),
    TOX_GROUP_LEAVE_NOTICE(107),
    TOX_GROUP_KICKOUT_NOTICE(108),
    TOX_GROUP_DISMISS_NOTICE(109),
    TOX_GROUP_ERROR_NOTICE(110),
    TOX_GROUP_MESSAGE_READ_NOTICE(111),
    TOX_GROUP_MESSAGE_PULL_NEW_RES(112),
    TOX_GROUP_ACCEPT_JOIN_REQ(113),
    TOX_GROUP_RECOMMEND_RES(114),

    /**
     * 201 lies outside both wire ranges, so it cannot clash with a received command.
     */
    TOX_GROUP_AVATAR_CHANGE(201);

    /**
     * Values must stay unique. With a duplicate, get would always return the earlier constant and
     * the later one would be unreachable by number.
     */
    private final int type;

    GroupCmd(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * @return the command with this type, or null for an unknown one
     */
    public static GroupCmd get(int type) {
        // A linear scan over values(), which copies the array on each call. With 36 constants, a
        // lookup takes at most 36 comparisons. Example: get(106) returns TOX_GROUP_INFO_RES and
        // get(50) returns null, so callers must handle null before switching on the result.
        for (GroupCmd cmd : values()) {
            if (cmd.type == type) {
                return cmd;
            }
        }
        return null;
    }
}
