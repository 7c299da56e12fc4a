/*
 * Combines the buy and sell progress bars with a prompt text and a remaining-amount text in one
 * inflated layout. setProgress picks which bar is visible and forwards the status to it, while
 * setPrompt and setContent only update the two texts.
 */
package com.client.tok.ui.trade.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.utils.ViewUtil;

public class TradeProgressView extends LinearLayout {
    private BuyProgressView		mBuyPro;
    private SellProgressView	mSellPro;
    private TextView			mPromptTv;
    private TextView			mRemainTv;

    /**
     * This constructor inflates the layout like the others, so the setters work on a view built
     * this way.
     */
    public TradeProgressView(Context context) {
		super(context);
		initView(context);
	}

    public TradeProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

    public TradeProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

    public TradeProgressView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView(context);
	}

	private void initView(Context context) {
        addView(ViewUtil.inflateViewById(context, R.layout.view_trade_progress));
        mBuyPro = (BuyProgressView) findViewById(R.id.id_trade_buy_pro);
        mSellPro = (SellProgressView) findViewById(R.id.id_trade_sell_pro);
        mPromptTv = (TextView) findViewById(R.id.id_trade_pro_prompt_tv);
        mRemainTv = (TextView) findViewById(R.id.id_trade_remaining_tv);
    }

    /**
     * 设置进度条
     *
     * @param isSell 是否是卖币状态
     * @param status 交易进行到的状态
     */
    public void setProgress(boolean isSell, int status) {
        // Statuses up to 4 show exactly one bar: for example, isSell false with status 2 shows the
        // buy bar with its steps up to 2 selected. Any status above 4, such as 5, hides both bars.
        if (status <= 4) {
            mBuyPro.setVisibility(isSell ? GONE : VISIBLE);
            mSellPro.setVisibility(isSell ? VISIBLE : GONE);

            if (!isSell) {
                mBuyPro.setTradeStatus(status);
            } else {
                mSellPro.setTradeStatus(status);
            }
        } else {
            mBuyPro.setVisibility(GONE);
            mSellPro.setVisibility(GONE);
        }
    }

    /**
     * 设置提示语句
     *
     * @param promptId 提示语句id
     */
	public void setPrompt(int promptId) {
        // An id of 0 or below clears the prompt instead of looking up a string resource that does
        // not exist.
        if (promptId > 0) {
            mPromptTv.setText(promptId);
        } else {
            mPromptTv.setText(null);
        }
    }

    /**
     * 设置待完成额度或金额
     *
     * @param content 显示的文本
     */
	public void setContent(String content) {
        // The text is shown as given, and null clears it.
        mRemainTv.setText(content);
    }
}
