/*
 * Marquee scrolling normally runs only while a view is focused, so reporting focus permanently
 * lets the text scroll without the user touching it.
 */
package com.client.tok.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One-line text that always scrolls (marquee) when too long, as if it had focus.
 */
public class AutoFocusTextView extends TextView {

    public AutoFocusTextView(Context context) {
        this(context, null);
    }

    public AutoFocusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        // Every caller, not only the marquee logic, sees this view as focused.
        return true;
    }
}
