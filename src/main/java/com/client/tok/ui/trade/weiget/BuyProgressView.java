/*
 * Shows a three-step buy progress bar made of SingleProgressView steps inflated from a layout, and
 * marks steps as reached from a trade status. Each step's tag, read as a number, is its threshold,
 * and setTradeStatus selects every step whose threshold is at or below the status.
 */
package com.client.tok.ui.trade.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.client.tok.R;
import com.client.tok.utils.DigitUtil;
import com.client.tok.utils.ViewUtil;

public class BuyProgressView extends LinearLayout {
    // 成员变量
    private SingleProgressView mStep1;
    private SingleProgressView mStep2;
    private SingleProgressView mStep3;

    /**
     * Holds the three steps in display order so setTradeStatus can loop over them; initView fills
     * it.
     */
    private SingleProgressView[] mViews;

    public BuyProgressView(Context context) {
        super(context);
        mViews = new SingleProgressView[3];
    }

    public BuyProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViews = new SingleProgressView[3];
        initView(context);
    }

    public BuyProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViews = new SingleProgressView[3];
        initView(context);
    }

    public BuyProgressView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mViews = new SingleProgressView[3];
        initView(context);
    }

    private void initView(Context context) {
        addView(ViewUtil.inflateViewById(context, R.layout.view_trade_buy_progress));
        mStep1 = (SingleProgressView) findViewById(R.id.id_step1);
        mStep2 = (SingleProgressView) findViewById(R.id.id_step2);
        mStep3 = (SingleProgressView) findViewById(R.id.id_step3);

        mViews[0] = mStep1;
        mViews[1] = mStep2;
        mViews[2] = mStep3;
    }

    public void setTradeStatus(int status) {
        for (SingleProgressView view : mViews) {
            // For example, if the steps' tags are 1, 2 and 3 and status is 2, the first two are
            // selected and the third is cleared; a status of 0 clears all three.
            if (DigitUtil.str2Int(view.getTag().toString()) <= status) {
                view.setProgressHere(true);
            } else {
                view.setProgressHere(false);
            }
        }
    }

}
