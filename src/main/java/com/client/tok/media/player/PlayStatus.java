/*
 * Integer codes for the playback states a player can report: error, playing, paused and done.
 */
package com.client.tok.media.player;

public class PlayStatus {
    public static final int STATUS_ERROR = -1;
    public static final int STATUS_PLAYING = 1;
    public static final int STATUS_PAUSE = 2;
    public static final int STATUS_DONE = 3;
}
