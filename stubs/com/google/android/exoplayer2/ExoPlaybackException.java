// Stand-in for ExoPlayer (com.google.android.exoplayer2), which the registries here do not serve:
// a playback error with its source type.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public final int type;

    public ExoPlaybackException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }
}
