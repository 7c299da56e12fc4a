/*
 * Pairs the report screen's view and presenter interfaces. The view exposes its launching Intent
 * and feedback calls and is also a LifecycleOwner. The presenter takes the chosen report type and
 * must be told onDestroy so it drops its view.
 */
package com.client.tok.ui.report.report;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;

import com.client.tok.ui.basecontract.BaseContract;
import com.client.tok.ui.report.ReportInfo;

public class ReportContract {

    public interface IView extends BaseContract.IBaseView<IPresenter>,LifecycleOwner {

        Intent getDataIntent();

        void showLoading();

        void dismissLoading();

        void showReport(ReportInfo reportInfo);

        void showMsg(String msg);

        void showPayDeposit();

        void showNotice(String msg);
    }

    public interface IPresenter extends BaseContract.IBasePresenter {

        /**
         * reportType is the parsed tag of the checked option, or 0 when none is checked.
         */
        void commitReport(int reportType);

        void onDestroy();
    }
}
