/*
 * Shows the fixed "recording" string from resources; it has no state or methods of its own and is
 * set up entirely by its constructor.
 */
package com.client.tok.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.client.tok.R;

/**
 * Indicator shown over the chat while a voice message is being recorded.
 */
public class RecordingView extends TextView {

    public RecordingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.recording);
    }
}
