/*
 * Shows a four-step sell progress bar built from SingleProgressView steps inflated from a layout,
 * and marks steps as reached from a trade status. It works like the buy bar with one extra step:
 * each step's tag holds its threshold as a number, and setTradeStatus selects every step whose
 * threshold is at or below the status.
 */
package com.client.tok.ui.trade.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.client.tok.R;
import com.client.tok.utils.DigitUtil;
import com.client.tok.utils.ViewUtil;

public class SellProgressView extends LinearLayout {
    // 成员变量
    private SingleProgressView mStep1;
    private SingleProgressView mStep2;
    private SingleProgressView mStep3;
    private SingleProgressView mStep4;

    /**
     * Steps in display order, filled by initView; setTradeStatus walks this array rather than the
     * single step fields.
     */
    private SingleProgressView[] mViews;

    public SellProgressView(Context context) {
        super(context);
        mViews = new SingleProgressView[4];
    }

    public SellProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViews = new SingleProgressView[4];
        initView(context);
    }

    public SellProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViews = new SingleProgressView[4];
        initView(context);
    }

    public SellProgressView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mViews = new SingleProgressView[4];
        initView(context);
    }

    private void initView(Context context) {
        addView(ViewUtil.inflateViewById(context, R.layout.view_trade_sell_progress));
        mStep1 = (SingleProgressView) findViewById(R.id.id_step1);
        mStep2 = (SingleProgressView) findViewById(R.id.id_step2);
        mStep3 = (SingleProgressView) findViewById(R.id.id_step3);
        mStep4 = (SingleProgressView) findViewById(R.id.id_step4);

        mViews[0] = mStep1;
        mViews[1] = mStep2;
        mViews[2] = mStep3;
        mViews[3] = mStep4;
    }

    public void setTradeStatus(int status) {
        for (SingleProgressView view : mViews) {
            // For example, with tags 1 to 4 and status 3, steps one to three are selected and step
            // four is cleared; status 4 selects all four.
            if (DigitUtil.str2Int(view.getTag().toString()) <= status) {
                view.setProgressHere(true);
            } else {
                view.setProgressHere(false);
            }
        }
    }

}
