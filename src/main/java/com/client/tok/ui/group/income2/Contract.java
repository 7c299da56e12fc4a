/*
 * Defines the view and presenter pair for one paged income list: the presenter reads group and
 * type arguments from the view, fetches pages, and drives the view's refresh, load-more, list,
 * empty and error states.
 */
package com.client.tok.ui.group.income2;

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

        void enableLoadMore(boolean enable);

        /**
         * Receives the diff computed against the previous list together with the full new list.
         */
        void showIncomeList(DiffUtil.DiffResult diffResult, List<IncomeEntry> list);

        void showEmpty();

        void showErrMsg(String errMsg);
    }

    public interface IPresenter extends BaseContract.IBasePresenter {

        void getIncomeList();

        void onDestroy();
    }
}
