/*
 * Shows a forwarded speak inside a chat bubble. setInfo parses the message text as SpeakInfo JSON
 * with Gson; when that works it shows the sender line and the title or body and makes the whole
 * bubble open the speak detail page. When parsing fails or yields nothing, it falls back to
 * showing the raw message text with no tap action. The two text views are looked up once in the
 * constructor and reused on every setInfo call.
 */
package com.client.tok.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.bean.Message;
import com.client.tok.bean.SpeakInfo;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ViewUtil;
import com.google.gson.Gson;

/**
 * Chat bubble of a forwarded speak (its JSON, as MenuPopWindow forwards it); a tap opens the
 * speak.
 */
public class SpeakMsgView extends FrameLayout {
    private TextView mSenderTv;
    private TextView mContentTv;

    public SpeakMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(ViewUtil.inflateViewById(context, R.layout.view_speak_msg));
        mSenderTv = findViewById(R.id.id_speak_msg_sender_tv);
        mContentTv = findViewById(R.id.id_speak_msg_content_tv);
    }

    public void setInfo(Message message) {
        SpeakInfo speak = null;
        try {
            // Gson gives null for null or empty input and throws a RuntimeException subclass for
            // text that is not valid JSON, so both cases end up in the fallback below.
            speak = new Gson().fromJson(message.getMessage(), SpeakInfo.class);
        } catch (RuntimeException e) {
            LogUtil.e("SpeakMsgView", "not a speak: " + e.getMessage());
        }
        if (speak == null) {
            mSenderTv.setText(null);
            mContentTv.setText(message.getMessage());
            // The listener is cleared because the same view may have been given a speak earlier;
            // without this a plain-text bubble could still open the old speak.
            setOnClickListener(null);
            return;
        }
        // A final copy is needed because speak is reassigned above and the anonymous listener can
        // only capture a variable that is never reassigned.
        final SpeakInfo info = speak;
        mSenderTv.setText(StringUtils.formatTxFromResId(R.string.speak_sender, info.getFromName()));
        // An empty title falls back to the body text.
        mContentTv.setText(StringUtils.isEmpty(info.getTitle()) ? info.getMsg() : info.getTitle());
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PageJumpIn.jumpSpeakDetailPage(getContext(), info.getSpeakModel(), info.getMsgId());
            }
        });
    }
}
