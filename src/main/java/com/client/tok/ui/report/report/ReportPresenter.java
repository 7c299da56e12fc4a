/*
 * Reads the ReportInfo passed under the "report_info" extra, shows it, and submits the user's
 * chosen report type through ReportModel. The constructor wires itself into the view and runs
 * start at once, so the view must already be bound. Results come back through RealCallBack. They
 * are sent to the view by error code, but only after checking that onDestroy has not cleared the
 * view.
 */
package com.client.tok.ui.report.report;

import android.content.Intent;

import com.client.tok.R;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.tox.State;
import com.client.tok.ui.report.ReportIndex;
import com.client.tok.ui.report.ReportInfo;
import com.client.tok.ui.report.ReportModel;
import com.client.tok.utils.StringUtils;

public class ReportPresenter implements ReportContract.IPresenter {

    private ReportContract.IView mView;

    private ReportModel mReportModel;

    /**
     * Set once by readData. commitReport reads its feed id, sender and database id, so it must be
     * non-null by then.
     */
    private ReportInfo mReportInfo;

    public ReportPresenter(ReportContract.IView view) {
        mReportModel = new ReportModel();
        mView = view;
        mView.setPresenter(this);
        start();
    }

    @Override
    public void start() {
        readData();
        mView.showReport(mReportInfo);
    }

    private void readData() {
        Intent intent = mView.getDataIntent();
        mReportInfo = (ReportInfo) intent.getSerializableExtra("report_info");
    }

    @Override
    public void commitReport(int reportType) {
        mView.showLoading();
        mReportModel.commitReport(mReportInfo.getMsgFeedId(), mReportInfo.getFrom(), reportType,
                new RealCallBack<ResBean<ReportIndex>>() {
                    @Override
                    public void onSuccess(ResBean<ReportIndex> response) {
                        // Runs before the view check, so the local record with this database id is
                        // marked opened even if the screen has already closed.
                        State.infoRepo().setOpened(mReportInfo.getDbId(), true);
                        if (mView == null) {
                            return;
                        }
                        mView.dismissLoading();
                        // The report index returned by the server fills the report_index text, and
                        // confirming the notice finishes the activity.
                        mView.showNotice(StringUtils.formatTxFromResId(R.string.report_index, response.getData().getReportIndex()));
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (mView == null) {
                            return;
                        }
                        mView.dismissLoading();
                        // 1606 offers the deposit page. 1901, 1903 and 1905 show a notice that
                        // closes the screen on confirm, the last one with the server's own
                        // message. Any other code only toasts msg and leaves the screen open, so
                        // the user can submit again.
                        if (code == 1606) {
                            mView.showPayDeposit();
                        } else if (code == 1901) {
                            mView.showNotice(StringUtils.getTextFromResId(R.string.review_over));
                        } else if (code == 1903) {
                            mView.showNotice(StringUtils.getTextFromResId(R.string.have_reviewed));
                        } else if (code == 1905) {
                            mView.showNotice(msg);
                        } else {
                            mView.showMsg(msg);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Callbacks here check mView for null, so a response arriving after this does not touch
        // the view.
        if (mView != null) {
            mView = null;
        }
    }
}
