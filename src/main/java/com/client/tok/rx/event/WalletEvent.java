package com.client.tok.rx.event;

/**
 * The wallet's balances changed; wallet screens reload.
 */
public class WalletEvent {
}
