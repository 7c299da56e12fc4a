/*
 * Maps contact keys to stored text: a ContactsKey gives its key field, null gives null, and plain
 * strings pass through unchanged in both directions.
 */
package com.client.tok.db.converter;

import com.client.tok.bean.ContactsKey;

/**
 * Stores contact keys as their text.
 */
public class ToxKeyConverter {
    public static String parse(ContactsKey key) {
        return key == null ? null : key.key;
    }

    public static String parse(String key) {
        return key;
    }

    public static String make(String text) {
        return text;
    }
}
