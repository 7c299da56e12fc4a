/*
 * Declares the review screen's view and presenter interfaces. The view has two display modes,
 * judging or detail, plus refresh control that the presenter drives, and is also a LifecycleOwner.
 * The presenter fetches the detail, submits a judge result and drops its view in onDestroy.
 */
package com.client.tok.ui.report.review;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;

import com.client.tok.ui.basecontract.BaseContract;
import com.client.tok.ui.report.ReportInfo;

public class ReviewDetailContract {

    public interface IView extends BaseContract.IBaseView<ReviewDetailContract.IPresenter>,LifecycleOwner {

        Intent getDataIntent();

        void showLoading();

        void dismissLoading();

        void showJudgeReport(ReportInfo reportInfo);

        void showDetailReport(ReportInfo reportInfo);

        void showMsg(String msg);

        void startRefresh();

        void stopRefresh();
    }

    public interface IPresenter extends BaseContract.IBasePresenter {

        void getReportDetail();

        /**
         * judgeResult is the parsed tag of the judge button the user confirmed.
         */
        void judgeReport(int judgeResult);

        void onDestroy();
    }
}
