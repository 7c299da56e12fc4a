// Stand-in for ExoPlayer (com.google.android.exoplayer2), which the registries here do not serve:
// the controller area of a PlayerView; only its visibility callback is used.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class PlayerControlView extends FrameLayout {
    public PlayerControlView(Context context) {
        super(context);
    }

    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }
}
