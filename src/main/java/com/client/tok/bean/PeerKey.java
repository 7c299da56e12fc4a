/*
 * Marks a ContactsKey as a group member's key and adds nothing else.
 */
package com.client.tok.bean;

/**
 * The public key of a group member who sent a message.
 */
public class PeerKey extends ContactsKey {
    public PeerKey(String key) {
        super(key);
    }
}
