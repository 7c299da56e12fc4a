/*
 * Fixed identities of the service bots, read through an eagerly created singleton. Full Tox ids
 * are kept as constants, and each public-key getter cuts the key from the front of its id. The
 * retired key is stored bare and returned as is, since there is no id to cut it from.
 */
package com.client.tok.bot;

import com.client.tok.pagejump.GlobalParams;

/**
 * The service bots the client talks to over the peer-to-peer network: the group bot (group
 * commands and messages), the group file bot (group file transfer), the find-friend bot, and the
 * key of a retired group bot whose old messages still count as group traffic.
 */
public class BotManager {
    private static final String GROUP_BOT_TOK_ID =
            "830028DCAFCA631E5980C457B1830D44C31F820CE4E56522608A74BCA4BE5F722001E684AFB3";
    private static final String GROUP_FILE_BOT_TOK_ID =
            "75402071618ABD324EC78299EF01F62C2BFD635973DB03F119A47E6C51151155D4B220A3B7ED";
    private static final String FIND_FRIEND_BOT_TOK_ID =
            "D327F15AFEAA2522194B917637BCC515EC3E42D2B451AE4486FE719A9CC99B050F17B91C713B";
    private static final String EXPIRED_PK =
            "E60BD7DD5F62BA9D6F8FFE510E470E195372B57473B99768CEE3C3EDC282C3EE";

    /**
     * Built when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final BotManager sInstance = new BotManager();

    public static BotManager getInstance() {
        return sInstance;
    }

    /** A Tox id starts with the 64-hex public key. */
    private static String pkOf(String tokId) {
        // Takes the first GlobalParams.PK_LENGTH characters; an id shorter than that would throw
        // StringIndexOutOfBoundsException, and every call builds a new String.
        return tokId.substring(0, GlobalParams.PK_LENGTH);
    }

    public String getGroupBotPk() {
        return pkOf(GROUP_BOT_TOK_ID);
    }

    public String getGroupBotTokId() {
        return GROUP_BOT_TOK_ID;
    }

    public String getGroupFileBotPk() {
        return pkOf(GROUP_FILE_BOT_TOK_ID);
    }

    public String getGroupFileBotTokId() {
        return GROUP_FILE_BOT_TOK_ID;
    }

    public String getFindFriendBotPk() {
        return pkOf(FIND_FRIEND_BOT_TOK_ID);
    }

    public String getExpiredPk() {
        return EXPIRED_PK;
    }
}
