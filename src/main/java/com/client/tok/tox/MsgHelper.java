/*
 * Prefixes a serialized group message with packet id 160 and hands it to the node for the group
 * bot, returning the node's send result unchanged.
 */
package com.client.tok.tox;

/**
 * Sends commands to the service bots over the peer-to-peer network.
 */
public class MsgHelper {
    /** Lossless packet id of a group command (a serialized Core.GroupMessage) sent to a group bot. */
    private static final int PACKET_GROUP_CMD = 160;

    /**
     * @return VAL_TRUE when the bot got it, SEND_MSG_FAIL when it is not reachable
     */
    public static int sendGroupCmd(String botPk, byte[] groupMessage) {
        return ToxManager.getManager().toxBase.sendPacket(botPk, PACKET_GROUP_CMD, groupMessage);
    }
}
