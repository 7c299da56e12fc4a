/*
 * Declares the view and presenter interfaces of the account list screen. IView also extends
 * LifecycleOwner so the presenter can observe stored data against the screen's lifecycle.
 */
package com.client.tok.ui.payaccount.accountlist;

import android.arch.lifecycle.LifecycleOwner;

import com.client.tok.ui.basecontract.BaseContract;
import com.client.tok.ui.payaccount.bean.PayAccountItem;

import java.util.List;

public class Contract {

    public interface IView extends BaseContract.IBaseView<IPresenter>, LifecycleOwner {

        /**
         * Starts a visible refresh, which in turn triggers a server fetch.
         */
        void startRefresh();

        void stopRefresh();

        void showPhone(String phone);

        void showAccountList(List<PayAccountItem> payFailedList);

        void showLoading();

        void hideLoading();

        void showErrMsg(String msg);
    }

    public interface IPresenter extends BaseContract.IBasePresenter {

        void getAccountList();

        void setAccountStatus(String accountId,boolean opened);

        void deleteAccount(String accountId);

        /**
         * Releases the view reference; the activity calls it when it is destroyed.
         */
        void onDestroy();
    }
}
