/*
 * Holds compile-time constants only; static final primitives and strings are inlined into the code
 * that uses them, so changing one needs a rebuild of every user.
 */
package com.client.tok.pagejump;

/**
 * Values shared across screens, requests and the database.
 */
public class GlobalParams {
    /**
     * TokReq.deviceType of this client.
     */
    public static final int DEVICE_ANDROID = 1;

    public static final boolean FALSE = false;

    /**
     * Ms a screen waits for a group reply before it reports a timeout.
     */
    public static final long LOADING_TIME = 15000L;

    /**
     * Marks a notice that came without a server message id.
     */
    public static final long NO_MSG_ID = -1L;

    /**
     * Peer list types sent as PeerListReq.peer_type.
     */
    public static final int PEER_ALL = 0;
    public static final int PEER_ADMIN = 1;

    /**
     * Hex length of a public key.
     */
    public static final int PK_LENGTH = 64;

    /**
     * Ms a local notice is back-dated so that it sorts before the prompts of the same moment.
     */
    public static final long PRE_TIME = 1000L;

    /**
     * Joins keys into one string; split() takes it as a regex, so it must stay a plain character.
     */
    public static final String STR_CONNECTOR = ",";

    public static final String TCP_VAL = "TCP";
    public static final String UDP_VAL = "UDP";

    /**
     * Results of group sends and GroupInfoRes.status.
     */
    public static final int VAL_TRUE = 1;
    /**
     * These are ints rather than booleans because they are compared with numeric fields such as
     * GroupInfoRes.status.
     */
    public static final int VAL_FALSE = 0;
}
