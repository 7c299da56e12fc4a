/*
 * Immutable request that carries just the type code; each listener checks for the code it handles.
 */
package com.client.tok.rx.event;

/**
 * Asks a list to refresh; type 1: the speak list, 2: my invites (after the referee is set).
 */
public class RefreshEvent {
    private final int type;

    public RefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
