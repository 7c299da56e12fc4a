/*
 * Declares the two interfaces of the wallet home screen: IView gives the presenter control of
 * refresh, paging and the list, empty and error states, while IPresenter lets the view ask for
 * wallets from the start or the next page and release it.
 */
package com.client.tok.ui.wallet.home;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.support.v7.util.DiffUtil;

import com.client.tok.ui.basecontract.BaseContract;
import com.client.tok.ui.wallet.detail.Wallet;

import java.util.List;

public class Contract {
    public interface IView extends BaseContract.IBaseView<IPresenter> , LifecycleOwner{
        void startRefresh();

        void stopRefresh();

        void stopLoadMore();

        Intent getIntentData();

        void enableLoadMore(boolean isLastPage);

        void showWalletList(DiffUtil.DiffResult result , List<Wallet> walletList);

        void showEmpty();

        void showErrMsg(String errMsg);
    }

    public interface IPresenter extends BaseContract.IBasePresenter{

        void onDestroy();

        void getWalletList(boolean isFormStart);
    }
}
