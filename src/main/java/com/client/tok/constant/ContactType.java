/*
 * Two contact kinds, each with its own stored int (1 and 2), so the db value does not depend on
 * the order of the constants.
 */
package com.client.tok.constant;

/**
 * Kind of a contact; getType() is the friend_contacts.contact_type value.
 */
public enum ContactType {
    FRIEND(1),
    GROUP(2);

    private final int type;

    ContactType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
