package com.client.tok.utils;

import com.client.tok.pagejump.GlobalParams;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A tok id (address) is 76 hex: the 64-hex public key, then nospam and checksum. A group share id
 * is the group number, optionally followed by "-" and the sharer's referee (invite) code, e.g.
 * "1024" or "1024-AB12CD".
 */
public class PkUtils {
    private static final Pattern SHARE_ID = Pattern.compile("(\\d{1,9})(?:-(\\w+))?");

    public static String getPkFromAddress(String tokId) {
        if (tokId == null) return "";
        tokId = tokId.trim();
        return tokId.length() > GlobalParams.PK_LENGTH ? tokId.substring(0, GlobalParams.PK_LENGTH) : tokId;
    }

    public static boolean shareIdValid(String shareId) {
        return match(shareId) != null;
    }

    /**
     * 0 if the share id is not valid.
     */
    public static int getGroupIdFromShareId(String shareId) {
        Matcher m = match(shareId);
        return m == null ? 0 : DigitUtil.str2Int(m.group(1));
    }

    /**
     * null if the share id carries none.
     */
    public static String getRefereeCodeFromShareId(String shareId) {
        Matcher m = match(shareId);
        return m == null ? null : m.group(2);
    }

    private static Matcher match(String shareId) {
        if (shareId == null) return null;
        Matcher m = SHARE_ID.matcher(shareId.trim());
        return m.matches() && DigitUtil.str2Int(m.group(1)) > 0 ? m : null;
    }
}
