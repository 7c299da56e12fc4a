/*
 * Declares the contract between a trade order detail screen and its presenter: the view supplies
 * the launching Intent and shows loading, errors, order data and a countdown, while the presenter
 * loads, buys, handles and opens the trade group for one order.
 */
package com.client.tok.ui.trade.detail;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;

import com.client.tok.ui.basecontract.BaseContract;
import com.client.tok.ui.trade.list.TradeOrder;

public class Contract {
    public interface IView extends BaseContract.IBaseView<IPresenter>, LifecycleOwner {
        Intent getIntentData();

        void showLoading();

        void hideLoading();

        void showErrMsg(String err);

        void showCancelLoading();

        void showWarning(String warning);

        void showCoinInfo(TradeOrder order);

        /**
         * The presenter calls this instead of showErrMsg when a buy or handle request fails with
         * code 1606, the deposit-not-enough case.
         */
        void showDepositErr(String err);

        /**
         * 显示对方交易倒计时
         *
         * @param countTime
         */
        void showCountTime(String countTime);

        /**
         * The presenter calls this wherever it wants the order reloaded, and its refreshOrder
         * callbacks answer with stopRefresh.
         */
        void startRefresh();

        void stopRefresh();
    }

    public interface IPresenter extends BaseContract.IBasePresenter {
        /**
         * 刷新订单
         */
        void refreshOrder();

        void orderBuy(String purchasePwd, String cnyAmount, String tokAmount);

        /**
         * 订单处理,判断各种状态
         *
         * @param operateType
         */
        void orderHandle(int operateType);

        /**
         * 跳转到交易群
         */
        void goToTradeGroup();

        /**
         * Activity 结束的时候调用
         */
        void onDestroy();
    }
}
