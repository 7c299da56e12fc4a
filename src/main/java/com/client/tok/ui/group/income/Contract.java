/*
 * Defines the presenter and view pair for the group income screen: the presenter loads income
 * data, and the view shows a refresh state, the totals, a diffed detail list, an empty state or an
 * error.
 */
package com.client.tok.ui.group.income;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.support.v7.util.DiffUtil;

import com.client.tok.ui.basecontract.BaseContract;

import java.util.List;

public class Contract {
    public interface IPresenter extends BaseContract.IBasePresenter {
        void getIncomeDetail();
        void onDestroy();
    }

    public interface IView extends BaseContract.IBaseView<IPresenter>, LifecycleOwner {
        void startRefresh();
        void stopRefresh();
        Intent getIntentData();
        void showTotalIncome(String totalIncome, String speakNum);
        void showIncomeDetail(DiffUtil.DiffResult result, List<IncomeDetail> list);
        void showEmpty();
        void showErrMsg(String errMsg);
    }
}
