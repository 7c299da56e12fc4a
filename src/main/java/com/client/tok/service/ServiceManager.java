/*
 * Pairs the two connections so they run together: the node starts before the websocket connects,
 * and the websocket closes before the node stops.
 */
package com.client.tok.service;

import com.client.tok.tox.ToxManager;
import com.client.tok.websocket.ChatWebSocket;

/**
 * Starts and stops the logged-in account's connections: its peer-to-peer node and the chat
 * websocket.
 */
public class ServiceManager {

    public static void startToxService() {
        ToxManager.getManager().start();
        ChatWebSocket.instance.connect();
    }

    public static void stopToxService() {
        ChatWebSocket.instance.close();
        ToxManager.getManager().stop();
    }
}
