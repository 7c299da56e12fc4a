/*
 * Fills the unread-count string resource with the given number; it has no special case for zero,
 * so hiding the badge is left to the caller.
 */
package com.client.tok.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.utils.StringUtils;

/**
 * "N new messages" badge of the chat list.
 */
public class UnreadMsgView extends TextView {

    public UnreadMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUnreadNum(int num) {
        setText(StringUtils.formatTxFromResId(R.string.unread_msg_num, num));
    }
}
