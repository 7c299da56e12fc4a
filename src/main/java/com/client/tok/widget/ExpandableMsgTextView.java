/*
 * Shows the whole text first, then after layout counts its lines; when there are more than
 * MAX_LINES it shows the toggle and cuts the text. mExpanded holds the current state, the toggle
 * flips it, and showLines applies it to both the text's line limit and the toggle's label. Every
 * setText call starts over collapsed.
 */
package com.client.tok.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.utils.ViewUtil;

/**
 * Post text cut to MAX_LINES lines with a "full text"/"collapse" switch; tapping the text calls
 * the OnClickTextListener.
 */
public class ExpandableMsgTextView extends LinearLayout {
    private static final int MAX_LINES = 5;
    private TextView mContentTv;
    private TextView mToggleTv;
    /**
     * Meaningful only while the toggle is visible; setText resets it to false.
     */
    private boolean mExpanded;
    private OnClickTextListener mListener;

    public interface OnClickTextListener {
        void onClickListener();
    }

    public ExpandableMsgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addView(ViewUtil.inflateViewById(context, R.layout.view_expandable_text));
        mContentTv = findViewById(R.id.id_expand_content_tv);
        mToggleTv = findViewById(R.id.id_expand_toggle_tv);
        mContentTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the text only goes to the listener; it never expands or collapses.
                if (mListener != null) {
                    mListener.onClickListener();
                }
            }
        });
        mToggleTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpanded = !mExpanded;
                showLines();
            }
        });
    }

    public void setText(CharSequence text) {
        // Reset before measuring: unlimited lines so getLineCount reports the full count, and the
        // toggle stays hidden until the count is known.
        mExpanded = false;
        mToggleTv.setVisibility(GONE);
        mContentTv.setMaxLines(Integer.MAX_VALUE);
        mContentTv.setText(text);
        // The line count is known only after layout.
        mContentTv.post(new Runnable() {
            @Override
            public void run() {
                // Text of at most 5 lines gets no toggle and is never cut. With 7 lines the toggle
                // appears and, since mExpanded is false, the text collapses to 5.
                if (mContentTv.getLineCount() > MAX_LINES) {
                    mToggleTv.setVisibility(VISIBLE);
                    showLines();
                }
            }
        });
    }

    private void showLines() {
        mContentTv.setMaxLines(mExpanded ? Integer.MAX_VALUE : MAX_LINES);
        // The label names the action available: "collapse" while expanded, "full text" while cut.
        mToggleTv.setText(mExpanded ? R.string.collapse : R.string.full_text);
    }

    public void setOnClickTextListener(OnClickTextListener listener) {
        mListener = listener;
    }
}
