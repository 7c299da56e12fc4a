/*
 * Inflates view_empty_prompt into itself and keeps its text and button views; callers change the
 * text, and show, label and wire the button.
 */
package com.client.tok.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.utils.ViewUtil;

/**
 * Placeholder for an empty or failed list: a picture, a line of text and an optional button.
 */
public class EmptyPromptView extends FrameLayout {
    private TextView mSubContentTv;
    private TextView mBtn1Tv;

    public EmptyPromptView(Context context) {
        this(context, null);
    }

    public EmptyPromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The lookups below depend on these ids existing in view_empty_prompt.
        addView(ViewUtil.inflateViewById(context, R.layout.view_empty_prompt));
        mSubContentTv = findViewById(R.id.id_empty_sub_content_tv);
        mBtn1Tv = findViewById(R.id.id_empty_btn1_tv);
    }

    public void setSubContent(int resId) {
        mSubContentTv.setText(resId);
    }

    public void setSubContent(String content) {
        mSubContentTv.setText(content);
    }

    /**
     * 0 hides the button.
     */
    public void setBtnTxtId1(int resId) {
        // Any non-zero value is taken as a string resource. The guard keeps 0 from reaching
        // setText, which would try to look up resource 0.
        mBtn1Tv.setVisibility(resId == 0 ? GONE : VISIBLE);
        if (resId != 0) {
            mBtn1Tv.setText(resId);
        }
    }

    /**
     * The listener is set whether or not the button is visible; a hidden button keeps it.
     */
    public void setBtn1Listener(View.OnClickListener listener) {
        mBtn1Tv.setOnClickListener(listener);
    }
}
