/*
 * Message kinds with explicit values 1 to 11; since the value is both stored and sent, renumbering
 * a constant would change how existing rows and peers read it. MsgDao_Impl maps a stored value
 * back by a linear search.
 */
package com.client.tok.constant;

/**
 * Kind of a stored message; getType() is the value kept in the db and sent on the wire.
 */
public enum MessageType {
    MESSAGE(1),
    FILE_TRANSFER(2),
    RED_PACKET(3),
    REPORT(4),
    TRADE(5),
    SPEAK(6),
    PROMPT_NORMAL(7),
    OFFICIAL_NOTICE(8),
    OFFICIAL_SAFE_NOTICE(9),
    FRIEND_INFO_UPDATE(10),
    /**
     * An invitation into a group: the body is the group id (shown by MsgGroupInviteHolder).
     */
    GROUP_INVITE(11);

    private final int type;

    MessageType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
