// Stand-in for ExoPlayer (com.google.android.exoplayer2), which the registries here do not serve:
// a plain black surface view for video; decoding and drawing frames are the player's job and are
// not rebuilt. A tap shows or hides the (empty) controller and reports it to the listener.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.util.ErrorMessageProvider;

public class PlayerView extends FrameLayout {
    private boolean mUseController = true;
    private boolean mControllerVisible;
    private PlayerControlView.VisibilityListener mVisibilityListener;
    private PlaybackPreparer mPreparer;
    private ErrorMessageProvider<? super ExoPlaybackException> mErrorMessageProvider;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setFocusable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUseController) {
                    mControllerVisible = !mControllerVisible;
                    if (mVisibilityListener != null) {
                        mVisibilityListener.onVisibilityChange(mControllerVisible ? VISIBLE : GONE);
                    }
                }
            }
        });
    }

    public void setControllerVisibilityListener(PlayerControlView.VisibilityListener listener) {
        mVisibilityListener = listener;
    }

    /**
     * The provider is only stored and never called here, unlike ExoPlayer's PlayerView, which uses
     * it to show the message for a playback error.
     */
    public void setErrorMessageProvider(ErrorMessageProvider<? super ExoPlaybackException> provider) {
        mErrorMessageProvider = provider;
    }

    /**
     * The preparer is only stored, so a retry never reaches it in this stub.
     */
    public void setPlaybackPreparer(PlaybackPreparer preparer) {
        mPreparer = preparer;
    }

    public void setUseController(boolean useController) {
        mUseController = useController;
        if (!useController) {
            mControllerVisible = false;
        }
    }
}
