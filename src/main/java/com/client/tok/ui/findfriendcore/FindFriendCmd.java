/*
 * Two fixed packet ids pair a signature request (161) with its response (162). The numbers are
 * part of the wire format and must not change.
 */
package com.client.tok.ui.findfriendcore;

/**
 * Commands of the find-friend bot; the type is the lossless packet id on the peer-to-peer network.
 */
public enum FindFriendCmd {
    TOX_FRIEND_GET_SIGNATURE_REQ(161),
    TOX_FRIEND_GET_SIGNATURE_RES(162);

    private final int type;

    FindFriendCmd(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
