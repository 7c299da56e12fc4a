/*
 * Defines the contract for the wallet detail screen: the view exposes refresh, paging and display
 * hooks, and the presenter fetches the wallet and history data that drive them.
 */
package com.client.tok.ui.wallet.detail;

import android.arch.lifecycle.LifecycleOwner;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;

import com.client.tok.ui.basecontract.BaseContract;

import java.util.List;

public class Contract {

    public interface IView extends BaseContract.IBaseView<IPresenter>, LifecycleOwner {
        void startRefresh();

        void stopRefresh();

        void stopLoadMore();

        Bundle getBundleData();

        void showWallet(Wallet wallet);

        void enableLoadMore(boolean enable);

        /**
         * Receives a precomputed diff together with the full list it was computed against, so the
         * view can install the list and then dispatch the diff.
         */
        void showWalletDetail(DiffUtil.DiffResult result, List<WalletDetail> list);

        void showEmpty();

        void showErrMsg(String msg);
    }

    public interface IPresenter extends BaseContract.IBasePresenter {
        void getWallet();

        void toReceive();

        void buyTok();

        void getWalletDetail();

        void onDestroy();
    }
}
