/*
 * Immutable answer from the find-friend bot: the command code, the user's public key pk and a
 * signature; toString prints all three for logging.
 */
package com.client.tok.rx.event;

/**
 * An answer of the find-friend bot (cmd) about the user pk.
 */
public class FindFriendEvent {
    private final int cmd;
    private final String pk;
    private final String signature;

    public FindFriendEvent(int cmd, String pk, String signature) {
        this.cmd = cmd;
        this.pk = pk;
        this.signature = signature;
    }

    public int getCmd() {
        return cmd;
    }

    public String getPk() {
        return pk;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public String toString() {
        return "FindFriendEvent{cmd=" + cmd + ", pk=" + pk + ", signature=" + signature + "}";
    }
}
