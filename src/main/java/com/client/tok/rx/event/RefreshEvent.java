package com.client.tok.rx.event;

/**
 * Asks a list to refresh; type 1: the speak list.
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
