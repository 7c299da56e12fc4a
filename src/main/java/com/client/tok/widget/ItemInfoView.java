/*
 * Inflates view_item_info, reads the three XML attributes once in the constructor, then lets
 * callers fill each part. Each part shows only when needed: the content text hides when empty,
 * while the content image, function icon and toggle appear once they are set, and the arrow
 * follows a flag. The toggle's visibility, checked state and enabled state are set by separate
 * calls.
 */
package com.client.tok.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.client.tok.R;
import com.client.tok.utils.ViewUtil;

/**
 * Settings row: prompt on the left; content text or image, a function icon, a toggle
 * (id_info_item_tb) or an arrow on the right. Layout attributes: iivPrompt, iivContent,
 * iivRightIcon.
 */
public class ItemInfoView extends FrameLayout {
    private TextView mPromptTv;
    private TextView mContentTv;
    private ImageView mContentIv;
    private ImageView mFunctionIv;
    private ToggleButton mToggleBtn;
    private ImageView mRightIv;

    public ItemInfoView(Context context) {
        this(context, null);
    }

    public ItemInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(ViewUtil.inflateViewById(context, R.layout.view_item_info));
        mPromptTv = findViewById(R.id.id_info_item_prompt_tv);
        mContentTv = findViewById(R.id.id_info_item_content_tv);
        mContentIv = findViewById(R.id.id_info_item_content_iv);
        mFunctionIv = findViewById(R.id.id_info_item_function_iv);
        mToggleBtn = findViewById(R.id.id_info_item_tb);
        mRightIv = findViewById(R.id.id_info_item_right_iv);

        // The one-argument constructor passes null attrs, which obtainStyledAttributes accepts;
        // recycle afterwards returns the TypedArray for reuse.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemInfoView);
        // A missing attribute yields null, leaving the prompt empty.
        mPromptTv.setText(a.getText(R.styleable.ItemInfoView_iivPrompt));
        // Goes through setContent so that missing or empty content hides the text view.
        setContent(a.getText(R.styleable.ItemInfoView_iivContent));
        // The arrow stays hidden unless iivRightIcon is true.
        setRightIcon(a.getBoolean(R.styleable.ItemInfoView_iivRightIcon, false));
        a.recycle();
    }

    public void setPrompt(int resId) {
        mPromptTv.setText(resId);
    }

    public void setPrompt(String prompt) {
        mPromptTv.setText(prompt);
    }

    public void setContent(int resId) {
        // getText keeps any styling in the resource text, unlike getString.
        setContent(getResources().getText(resId));
    }

    public void setContent(CharSequence content) {
        mContentTv.setText(content);
        // null or empty content sets GONE, so the empty text view takes no room in the row.
        mContentTv.setVisibility(content == null || content.length() == 0 ? GONE : VISIBLE);
    }

    public void setContentImg(int resId) {
        // Only shows the image; nothing in this class sets it back to hidden.
        mContentIv.setImageResource(resId);
        mContentIv.setVisibility(VISIBLE);
    }

    public void setRightIcon(boolean show) {
        mRightIv.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * -1 hides the icon.
     */
    public void setFunctionIcon(int resId) {
        // The hide value is -1, not 0; any other value goes to setImageResource.
        if (resId == -1) {
            mFunctionIv.setVisibility(GONE);
        } else {
            mFunctionIv.setImageResource(resId);
            mFunctionIv.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows the toggle; the listener gets the ToggleButton itself (id_info_item_tb).
     */
    public void setToggleListener(View.OnClickListener listener) {
        // Setting a listener is what makes the toggle visible. ToggleButton flips its own checked
        // state before the click listener runs, so the listener can read isChecked for the new
        // state.
        mToggleBtn.setVisibility(VISIBLE);
        mToggleBtn.setOnClickListener(listener);
    }

    /**
     * Sets the toggle on or off.
     */
    public void setToggleEnable(boolean checked) {
        // Changes the state in code without calling the click listener.
        mToggleBtn.setChecked(checked);
    }

    /**
     * A read-only toggle shows its state but cannot be changed.
     */
    public void setToggleOnlyRead(boolean onlyRead) {
        // A disabled toggle ignores taps, so its click listener does not run.
        mToggleBtn.setEnabled(!onlyRead);
    }
}
