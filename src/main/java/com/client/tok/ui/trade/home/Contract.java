/*
 * Declares the contract for the trade home screen: the view exposes its launching Intent and can
 * preselect a tab, and the presenter only needs teardown.
 */
package com.client.tok.ui.trade.home;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;

import com.client.tok.ui.basecontract.BaseContract;

public class Contract {
    public interface IView extends BaseContract.IBaseView<IPresenter>, LifecycleOwner {
        Intent getIntentData();

        /**
         * 设置默认选中tab
         * @param select
         */
        void setSelectTab(int select);
    }

    public interface IPresenter extends BaseContract.IBasePresenter {
        void onDestroy();
    }
}
