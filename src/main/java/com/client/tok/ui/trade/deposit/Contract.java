/*
 * Lists what the deposit page and its presenter ask of each other. The presenter loads the deposit
 * state and its ledger page by page and makes a deposit order. The view shows the order, and the
 * user's confirmation comes back as commitOrder with that order's id.
 */
package com.client.tok.ui.trade.deposit;

import android.support.v7.util.DiffUtil;

import com.client.tok.ui.basecontract.BaseContract;
import com.client.tok.ui.wallet.Order;

import java.util.List;

/**
 * The deposit page: the deposit state, its paged ledger, paying a deposit through an order and
 * refunding it.
 */
public class Contract {
    public interface IView extends BaseContract.IBaseView<IPresenter> {
        /**
         * Starts a refresh in the view, which leads to a reload from the first page.
         */
        void startRefresh();

        void stopRefresh();

        void stopLoadMore();

        void enableLoadMore(boolean enable);

        void showDepositInfo(DepositInfo depositInfo);

        /**
         * The list passed here is the whole ledger to show, and result is its diff against the
         * list shown before.
         */
        void showDepositDetail(DiffUtil.DiffResult result, List<DepositEntry> entryList);

        void showEmpty();

        /**
         * A short notice (also used for "successful").
         */
        void showErrMsg(String msg);

        void showErrDialog(String msg);

        void showLoading();

        void hideLoading();

        /**
         * The deposit order to confirm; paying it commits the order.
         */
        void showOrder(Order order);
    }

    public interface IPresenter extends BaseContract.IBasePresenter {
        /**
         * true reloads from the first page; false appends the next page.
         */
        void getDepositDetail(boolean isInit);

        void refund();

        /**
         * amount is one of the deposit amounts the server accepts, and coinType is the deposit's
         * coin; the order it makes comes back through showOrder.
         */
        void generalOrder(String amount, int coinType);

        /**
         * Pays the order the user confirmed.
         */
        void commitOrder(String orderId);

        void onDestroy();
    }
}
