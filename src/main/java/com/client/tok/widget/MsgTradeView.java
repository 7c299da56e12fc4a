/*
 * Inflates view_msg_trade and, in setInfo, puts the message's text into its content view; the
 * label comes from the layout.
 */
package com.client.tok.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.bean.Message;
import com.client.tok.utils.ViewUtil;

/**
 * Chat bubble of a trade message: a "trade" label over the text the server sent.
 */
public class MsgTradeView extends FrameLayout {
    private TextView mContentTv;

    public MsgTradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(ViewUtil.inflateViewById(context, R.layout.view_msg_trade));
        mContentTv = findViewById(R.id.id_msg_trade_content_tv);
    }

    public void setInfo(Message message) {
        // The text is shown as is, without the link handling MsgTextView adds.
        mContentTv.setText(message.getMessage());
    }
}
