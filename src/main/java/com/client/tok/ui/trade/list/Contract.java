/*
 * Declares the view and presenter pair for the order list screen. The presenter pulls arguments
 * from the view and pushes account, deposit, filter and paged order data back to it. The view is
 * also a LifecycleOwner, so the presenter can bind LiveData observers to it.
 */
package com.client.tok.ui.trade.list;

import android.arch.lifecycle.LifecycleOwner;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;

import com.client.tok.ui.basecontract.BaseContract;
import com.client.tok.ui.payaccount.bean.PayAccountItem;

import java.util.List;

public class Contract {

    public interface IView extends BaseContract.IBaseView<IPresenter>, LifecycleOwner {

        Bundle getBundleData();

        void showPayAccount(List<PayAccountItem> items);

        void showDeposit(String deposit);

        void showFilter(String coinName, List<CurrencyInfo> list, CurrencyInfo def);

        /**
         * methodResult is the diff of the previous list against list, and is dispatched to the
         * adapter after the adapter receives list.
         */
        void showOrderList(DiffUtil.DiffResult methodResult, List<TradeOrder> list);

        void enableLoadMore(boolean enable);

        void startRefresh();

        void stopRefresh();

        void stopLoadMore();

        void showErrMsg(String errMsg);

        void showEmpty();

    }

    public interface IPresenter extends BaseContract.IBasePresenter {

        void setUseCurrency(int type);

        void getTradeOrderList(boolean isRefresh);

        void sellNow();

        void onDestroy();

    }
}
