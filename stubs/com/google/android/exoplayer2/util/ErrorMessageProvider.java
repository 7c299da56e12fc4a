// Stand-in for ExoPlayer (com.google.android.exoplayer2), which the registries here do not serve.
package com.google.android.exoplayer2.util;

import android.util.Pair;

/** Turns a playback error into (error code, message) for display. */
public interface ErrorMessageProvider<T extends Throwable> {
    Pair<Integer, String> getErrorMessage(T throwable);
}
