// Stand-in for ExoPlayer (com.google.android.exoplayer2), which the registries here do not serve.
package com.google.android.exoplayer2;

/** Called when the user asks to (re)start playback, e.g. retry after an error. */
public interface PlaybackPreparer {
    void preparePlayback();
}
