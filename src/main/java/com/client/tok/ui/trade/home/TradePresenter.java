/*
 * Reads the "trade_type" extra, defaulting to 1, when constructed and tells the view which tab to
 * select. Types 1, 2 and 3 map to tabs 0, 1 and 2; any other value selects no tab.
 */
package com.client.tok.ui.trade.home;

import android.content.Intent;

import com.client.tok.utils.LogUtil;

public class TradePresenter implements Contract.IPresenter {
    private String TAG = "HomePresenter";
    private Contract.IView mView;
    private int mTradeType;

    public TradePresenter(Contract.IView view) {
        mView = view;
        mView.setPresenter(this);
        initData();
        start();
    }

    /**
     * 读取交易类型
     */
    private void initData() {
        Intent intent = mView.getIntentData();
        mTradeType = intent.getIntExtra("trade_type", 1);
    }

    @Override
    public void start() {
        switch (mTradeType) {
            case 1:
                mView.setSelectTab(0);
                break;
            case 2:
                mView.setSelectTab(1);
                break;
            case 3:
                mView.setSelectTab(2);
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (mView != null) {
            // Dropping the view reference is the only teardown; the presenter holds nothing else
            // to release.
            mView = null;
        }
        LogUtil.i(TAG, "Trade Home Presenter onDestroy");
    }
}
