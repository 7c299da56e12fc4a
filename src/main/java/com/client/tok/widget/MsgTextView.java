package com.client.tok.widget;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Message text whose web links can be tapped. On PAGE_NEVER_LAND links stay plain text unless
 * setEnableOrderLink(true).
 */
public class MsgTextView extends TextView {
    public static final int PAGE_NEVER_LAND = 0;
    public static final int PAGE_GROUP_DETAIL = 1;
    private int mFromPage = PAGE_GROUP_DETAIL;
    private boolean mEnableOrderLink;

    public MsgTextView(Context context) {
        this(context, null);
    }

    public MsgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFromPage(int fromPage) {
        mFromPage = fromPage;
    }

    public void setEnableOrderLink(boolean enable) {
        mEnableOrderLink = enable;
    }

    public void setMsg(String msg) {
        setText(msg);
        if (msg != null && (mEnableOrderLink || mFromPage != PAGE_NEVER_LAND)
                && Linkify.addLinks(this, Linkify.WEB_URLS)) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
