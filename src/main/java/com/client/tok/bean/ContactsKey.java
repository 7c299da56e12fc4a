/*
 * Wraps a contact key string with value equality, so friend and group keys can serve as map keys
 * and be compared.
 */
package com.client.tok.bean;

/**
 * The key of a contact: a friend's public key, or a group id in decimal.
 */
public class ContactsKey {
    public final String key;

    public ContactsKey(String key) {
        this.key = key;
    }

    public ContactsKey(long groupId) {
        this(String.valueOf(groupId));
    }

    public String getKey() {
        return key;
    }

    /** The group id of a group key. */
    public int getGroupKey() {
        // Throws NumberFormatException for a key that is not a decimal number, so call it only on
        // group keys.
        return (int) Long.parseLong(key);
    }

    @Override
    public boolean equals(Object o) {
        // Equal only if both strings are non-null and equal; a key holding null equals no key.
        return o instanceof ContactsKey && key != null && key.equals(((ContactsKey) o).key);
    }

    @Override
    public int hashCode() {
        return key == null ? 0 : key.hashCode();
    }

    @Override
    public String toString() {
        return key;
    }
}
