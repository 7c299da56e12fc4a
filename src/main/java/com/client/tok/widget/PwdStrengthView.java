/*
 * Shows a three-bar strength meter and a label for a password. setPwd hides the view for empty
 * input; otherwise it scores the text with regular expressions and colors one, two or all three
 * bars. score can only return the three SCORE_ constants, so the switch always matches one case.
 */
package com.client.tok.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ViewUtil;

public class PwdStrengthView extends FrameLayout {
    private TextView mPromptTv;
    private ImageView mWeakIv;
    private ImageView mMiddleIv;
    private ImageView mStrongIv;

    public PwdStrengthView(Context context) {
        super(context);
        initView(context);
    }

    public PwdStrengthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PwdStrengthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public PwdStrengthView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        View view = ViewUtil.inflateViewById(context, R.layout.view_pwd_strength);
        addView(view);
        mPromptTv = (TextView) findViewById(R.id.id_strength_prompt_tv);
        mWeakIv = (ImageView) findViewById(R.id.id_weak_iv);
        mMiddleIv = (ImageView) findViewById(R.id.id_middle_iv);
        mStrongIv = (ImageView) findViewById(R.id.id_strong_iv);
    }

    /**
     * Each case sets all three bars and the label, so no color from an earlier call remains after
     * a later one.
     */
    public void setPwd(String pwd) {
        if (StringUtils.isEmpty(pwd)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            int score = score(pwd);
            switch (score) {
                case SCORE_WEAK:
                    mPromptTv.setText(R.string.weak);
                    mWeakIv.setImageResource(R.color.weak);
                    mMiddleIv.setImageResource(R.color.pwd_default);
                    mStrongIv.setImageResource(R.color.pwd_default);
                    break;
                case SCORE_MIDDLE:
                    mPromptTv.setText(R.string.middle);
                    mWeakIv.setImageResource(R.color.middle);
                    mMiddleIv.setImageResource(R.color.middle);
                    mStrongIv.setImageResource(R.color.pwd_default);
                    break;
                case SCORE_STRONG:
                    mPromptTv.setText(R.string.strong);
                    mWeakIv.setImageResource(R.color.strong);
                    mMiddleIv.setImageResource(R.color.strong);
                    mStrongIv.setImageResource(R.color.strong);
                    break;
            }
        }
    }

    /**
     * The checks run in order and the first match wins. "123" and "abc" are weak. "abc123" fails
     * \D* and [\d\W]* but matches \w*, so it is middle. "abc!" matches \D*, so it is also middle.
     * "a1!" fails all three middle patterns and falls through to [\w\W]*, so it is strong.
     */
    private int score(String pwd) {
        // 只有数字 或 只有字母 或 只有特殊字符
        if (pwd.matches("\\d*") || pwd.matches("[a-zA-Z]+") || pwd.matches("\\W+$")) {
            return SCORE_WEAK;
        } else if (pwd.matches("\\D*") || pwd.matches("[\\d\\W]*") || pwd.matches("\\w*")) {
            // 同时包含数字、字母或字符
            return SCORE_MIDDLE;
        } else if (pwd.matches("[\\w\\W]*")) {
            return SCORE_STRONG;
        } else {
            return SCORE_WEAK;
        }
    }

    /**
     * Only equality with these values matters in setPwd; their sizes are never compared.
     */
    private final int SCORE_WEAK = 20;
    private final int SCORE_MIDDLE = 60;
    private final int SCORE_STRONG = 90;
}
