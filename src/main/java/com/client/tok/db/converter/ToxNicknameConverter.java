/*
 * Converts a nickname's bytes to UTF-8 text and back, keeping null as null; bytes that are not
 * valid UTF-8 are replaced when decoded, so such a name may not come back byte for byte.
 */
package com.client.tok.db.converter;

import im.tox.tox4j.core.data.ToxNickname;

import java.nio.charset.StandardCharsets;

/**
 * Stores nicknames as UTF-8 text.
 */
public class ToxNicknameConverter {
    public static String parse(ToxNickname name) {
        return name == null ? null : new String(name.value, StandardCharsets.UTF_8);
    }

    public static ToxNickname make(String text) {
        return text == null ? null : ToxNickname.unsafeFromValue(text.getBytes(StandardCharsets.UTF_8));
    }
}
