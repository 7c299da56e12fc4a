/*
 * Defines the contract between the group query screen and its presenter. The view displays group
 * details, loading, retry, deposit and order dialogs, and the presenter handles joining,
 * committing an order, refetching and teardown.
 */
package com.client.tok.ui.group.groupquery;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;

import com.client.tok.bean.ContactInfo;
import com.client.tok.ui.basecontract.BaseContract;
import com.client.tok.ui.wallet.Order;

public class Contract {
    interface IPresenter extends BaseContract.IBasePresenter {
        void join();

        void onDestroy();

        void commitOrder();

        void reGetInfo();
    }

    interface IView extends BaseContract.IBaseView<IPresenter>, LifecycleOwner {
        void showLoading();

        void hideLoading();

        Intent getDataIntent();

        void showGroupInfo(ContactInfo contactInfo, boolean hasJoin);

        void showMsg(String msg);

        void showRetry();

        void showDepositDialog(String message);

        void showOrder(Order order);
    }
}
