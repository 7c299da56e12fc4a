/*
 * Contract for one paged report list: the presenter fetches pages, with refresh meaning restart
 * from the first page, and the view drives the refresh and load-more indicators and shows the
 * list, an empty state or an error.
 */
package com.client.tok.ui.report.mine.list;

import android.arch.lifecycle.LifecycleOwner;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;

import com.client.tok.ui.basecontract.BaseContract;
import com.client.tok.ui.report.ReportInfo;

import java.util.List;

public class Contract {
    public interface IView extends BaseContract.IBaseView<IPresenter>, LifecycleOwner{
        void startRefresh();

        void stopRefresh();

        void stopLoadMore();

        Bundle getBundleData();

        void enableLoadMore(boolean enable);

        /**
         * The diff result was computed against the list shown before, so it must be applied only
         * after the adapter holds reportList.
         */
        void showReportList(DiffUtil.DiffResult result, List<ReportInfo> reportList);

        void showEmpty();

        void showErrMsg(String errObj);
    }

    public interface IPresenter extends BaseContract.IBasePresenter {
        void getReportList(boolean refresh);

        void appealReport(String reportId);

        void onDestroy();
    }
}
