/*
 * Encodes a stranger-bio request and sends it as a single packet to the find-friend bot.
 */
package com.client.tok.ui.findfriendcore;

import com.client.tok.bot.BotManager;
import com.client.tok.tox.ToxManager;
import com.google.protobuf.ByteString;

import im.tox.proto.FindFriend;

/**
 * Requests to the find-friend bot; its answers come back as FindFriendEvent on RxBus.
 */
public class FindFriendSender {

    /** Asks for the discover bio (signature) of a stranger. */
    public static int getSignature(String pk) {
        // The key is carried as its UTF-8 text, not as decoded raw bytes.
        byte[] req = FindFriend.StrangerBioReq.newBuilder()
                .setPk(ByteString.copyFromUtf8(pk)).build().toByteArray();
        // Returns whatever sendPacket returns, without checking it here. The answer itself does
        // not come through this value.
        return ToxManager.getManager().toxBase.sendPacket(BotManager.getInstance().getFindFriendBotPk(),
                FindFriendCmd.TOX_FRIEND_GET_SIGNATURE_REQ.getType(), req);
    }
}
