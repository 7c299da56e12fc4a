/*
 * Loads a report named by the "report_id" extra and lets the user submit a judgement, both through
 * ReportModel. start only triggers the view's refresh; the fetch itself runs in getReportDetail
 * when the refresh fires. A successful fetch and a successful judgement both go through
 * dealReportInfo, which picks the judging or the detail display. Each callback checks mView before
 * touching the UI, because onDestroy clears it.
 */
package com.client.tok.ui.report.review;

import android.content.Intent;

import com.client.tok.R;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.tox.State;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.report.ReportInfo;
import com.client.tok.ui.report.ReportModel;
import com.client.tok.utils.StringUtils;

public class ReviewDetailPresenter implements ReviewDetailContract.IPresenter {

    private ReviewDetailContract.IView mView;

    private ReportModel mReportModel;

    /**
     * Read once from the Intent and reused for the detail fetch, the judge request and the
     * setOpened call.
     */
    private String mReportId;

    public ReviewDetailPresenter(ReviewDetailContract.IView view) {
        mReportModel = new ReportModel();
        mView = view;
        mView.setPresenter(this);
        start();
    }

    @Override
    public void start() {
        readData();
        mView.startRefresh();
    }

    private void readData() {
        Intent intent = mView.getDataIntent();
        mReportId = intent.getStringExtra("report_id");
    }

    @Override
    public void getReportDetail() {
        mReportModel.reportDetail(mReportId,
                new RealCallBack<ResBean<ReportInfo>>() {
                    @Override
                    public void onSuccess(ResBean<ReportInfo> response) {
                        if (mView != null) {
                            // The refresh is finished on both success and failure, so the pull
                            // indicator never stays spinning after a reply.
                            mView.stopRefresh();
                            dealReportInfo(response.getData());
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (mView != null) {
                            mView.stopRefresh();
                            mView.showMsg(msg);
                        }
                    }
                });
    }

    private void dealReportInfo(ReportInfo info) {
        // Detail mode is chosen when the user is the reported party, has reported, has judged, or
        // the report already has a verdict. For example, myReportType 0, myJudgeResult 0 and
        // judgeResult 2 still give detail mode. Only in this mode is the local record, keyed by
        // the report id, marked opened.
        boolean reportedMyself = info.getReportedPk().equals(ToxManager.getManager().getSelfKey());
        if (reportedMyself || info.getMyReportType() > 0 || info.getMyJudgeResult() > 0 || info.getJudgeResult() > 0) {
            State.infoRepo().setOpened(mReportId, true);
            mView.showDetailReport(info);
        } else {
            // With none of these, the user can still judge, so the buttons are shown and the
            // record is not marked opened.
            mView.showJudgeReport(info);
        }
    }

    @Override
    public void judgeReport(int judgeResult) {
        mView.showLoading();
        mReportModel.judgeReport(mReportId, judgeResult,
                new RealCallBack<ResBean<ReportInfo>>() {
                    @Override
                    public void onSuccess(ResBean<ReportInfo> response) {
                        // As in getReportDetail, the view may already be detached, so it is checked first.
                        if (mView != null) {
                            mView.dismissLoading();
                            mView.showMsg(StringUtils.getTextFromResId(R.string.successful));
                            // The judgement reply carries a full ReportInfo, so the screen
                            // switches to detail mode without another fetch.
                            dealReportInfo(response.getData());
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (mView == null) {
                            return;
                        }
                        mView.dismissLoading();
                        // 1901 toasts the review_over text and starts a refresh to reload the
                        // report's current state. Any other failure only toasts msg and keeps the
                        // judge buttons.
                        if (code == 1901) {
                            mView.showMsg(StringUtils.getTextFromResId(R.string.review_over));
                            mView.startRefresh();
                        } else {
                            mView.showMsg(msg);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (mView != null) {
            mView = null;
        }
    }
}
