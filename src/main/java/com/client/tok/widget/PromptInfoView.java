/*
 * A dismissible banner. It inflates a fixed layout, then applies a background and a prompt string
 * taken from XML attributes. Tapping the close icon hides the whole banner, and setPrompt swaps
 * the text afterwards.
 */
package com.client.tok.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.utils.ViewUtil;

public class PromptInfoView extends RelativeLayout {
    private int mBgColorId;
    private int mPromptResId;
    private TextView mPromptTv;
    private ImageView mCloseIv;

    public PromptInfoView(Context context) {
        super(context);
    }

    public PromptInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readData(context, attrs);
        initView(context);
    }

    public PromptInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readData(context, attrs);
        initView(context);
    }

    public PromptInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readData(context, attrs);
        initView(context);
    }

    /**
     * Both values are resource ids, defaulting to 0 when the attribute is absent. The background
     * is read from index 0 and the prompt text from index 12 of the styleable array.
     */
    private void readData(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.fc);
        mBgColorId = array.getResourceId(0, 0);
        mPromptResId = array.getResourceId(12, 0);
        // Recycling the TypedArray returns it to the system pool, so the values must be copied out
        // before this call, as they are above.
        array.recycle();
    }

    /**
     * Relies on readData having run first, because it applies mBgColorId and mPromptResId to the
     * inflated views.
     */
    private void initView(Context context) {
        View rootView = ViewUtil.inflateViewById(context, R.layout.view_prompt_info);
        addView(rootView);
        View contentLayout = rootView.findViewById(R.id.id_prompt_layout);

        mPromptTv = (TextView) findViewById(R.id.id_prompt_content_tv);
        mCloseIv = (ImageView) findViewById(R.id.id_close_iv);
        // The background goes on the inner content layout, not on this RelativeLayout.
        contentLayout.setBackgroundResource(mBgColorId);
        mPromptTv.setText(mPromptResId);

        mCloseIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE removes the banner from layout entirely, so the surrounding views take its
                // space.
                setVisibility(GONE);
            }
        });
    }

    public void setPrompt(int contentResId) {
        mPromptResId = contentResId;
        mPromptTv.setText(mPromptResId);
    }
}
