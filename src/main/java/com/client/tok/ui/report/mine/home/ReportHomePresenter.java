/*
 * Reads from the launch intent which report set the home screen should show and passes it to the
 * view; the constructor registers with the view, reads the extra, then displays at once.
 */
package com.client.tok.ui.report.mine.home;

import com.client.tok.utils.LogUtil;

public class ReportHomePresenter implements Contract.IPresenter{
    private String TAG = "ReportHomePresenter";
    private Contract.IView mView;
    private int myReportType;

    public ReportHomePresenter(Contract.IView view) {
        mView = view;
        mView.setPresenter(this);
        initData();
        start();
    }

    private void initData() {
        // A missing extra defaults to 1, the my_report variant.
        myReportType = mView.getIntentData().getIntExtra("my_report_type", 1);
    }

    @Override
    public void start() {
        mView.showMyReportType(myReportType);
    }

    @Override
    public void onDestroy() {
        if (mView != null) {
            mView = null;
        }
        LogUtil.i(TAG, "Trade Home Presenter onDestroy");
    }
}
