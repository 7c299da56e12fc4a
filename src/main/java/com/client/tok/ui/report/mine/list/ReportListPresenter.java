/*
 * Loads one report list type page by page and keeps the merged list it last showed. A refresh
 * resets the page counter and load more asks for the next page. Each success either replaces the
 * list (first page) or appends to it, then computes a DiffUtil result from the old list so the
 * view can animate the change. Only one request runs at a time, and the counter advances only
 * after a non-empty result is shown.
 */
package com.client.tok.ui.report.mine.list;

import android.support.v7.util.DiffUtil;

import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResListBean;
import com.client.tok.ui.report.ReportInfo;
import com.client.tok.ui.report.ReportModel;

import java.util.ArrayList;
import java.util.List;

public class ReportListPresenter implements Contract.IPresenter{
    private int PAGE_SIZE = 30;
    private Contract.IView mView;
    private ReportModel mReportModel = new ReportModel();
    /**
     * Page index before the first; requests ask for mCurPage + 1, so a fresh load asks for page 0.
     */
    private int INIT_PAGE = -1;
    private int mCurPage = INIT_PAGE;
    private boolean mIsRequesting;

    private int mReportListType;
    private List<ReportInfo> mReportList;

    public ReportListPresenter(Contract.IView view) {
        mView = view;
        mView.setPresenter(this);
        start();
    }

    @Override
    public void start() {
        initData();
        mView.startRefresh();
    }

    private void initData() {
        mReportListType = mView.getBundleData().getInt("report_list_type", 0);
    }

    @Override
    public void getReportList(boolean refresh) {
        // A call during an open request sends nothing; its indicator is stopped when the open
        // request answers.
        if (mIsRequesting) return;
        if (refresh) {
            // Example: after two loaded pages mCurPage is 1 and load more asks for page 2; refresh
            // sets it back to -1 to ask for page 0.
            mCurPage = INIT_PAGE;
        }
        mIsRequesting = true;
        mReportModel.getReportList(mReportListType, mCurPage + 1, PAGE_SIZE, new RealCallBack<ResListBean<ReportInfo>>() {
            @Override
            public void onSuccess(ResListBean<ReportInfo> obj) {
                mIsRequesting = false;
                if (obj == null) return;
                if (mView == null) return;

                // Load more stays on while the server reports more pages.
                mView.enableLoadMore(!obj.isLastPage());

                List<ReportInfo> orderList = new ArrayList<>();
                // Still at INIT_PAGE means this answer is the first page, so it replaces rather
                // than appends.
                if (mCurPage == INIT_PAGE) {
                    orderList = obj.getData();
                } else {
                    orderList.addAll(mReportList);
                    orderList.addAll(obj.getData());
                }

                // stop refresh or load more
                mView.stopRefresh();
                mView.stopLoadMore();

                // show report list
                if (orderList == null || orderList.size() == 0) {
                    mView.showEmpty();
                } else {
                    // Diffs the list on screen against the new one, with move detection on, before
                    // replacing it.
                    DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ReportInfoDiff(mReportList, orderList), true);
                    mReportList = orderList;
                    // Advances only here, so an empty or failed answer leaves the next request on
                    // the same page.
                    mCurPage += 1;
                    mView.showReportList(result, mReportList);
                }

            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (mView != null) {
                    // stop refresh or load more
                    mView.stopRefresh();
                    mView.stopLoadMore();

                    // show error message
                    mView.showErrMsg(errMsg);
                }
                mIsRequesting = false;
            }
        });
    }

    /**
     * Rows match by report id and count as unchanged when the judge result is equal; a null old
     * list counts as empty.
     */
    public class ReportInfoDiff extends DiffUtil.Callback {
        private List<ReportInfo> oldData;
        private List<ReportInfo> newData;

        public ReportInfoDiff(List<ReportInfo> oldData, List<ReportInfo> newData) {
            this.oldData = oldData;
            this.newData = newData;
        }

        @Override
        public int getOldListSize() {
            return oldData != null ? oldData.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return newData != null ? newData.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int i, int i1) {
            // 是否是同一个item，判断id是否相同
            return oldData.get(i).getReportId().equals(newData.get(i1).getReportId());
        }

        // 前提是areItemsTheSame判断完是true，才会执行这个方法
        @Override
        public boolean areContentsTheSame(int i, int i1) {
            // 判断内容是否相同
            return oldData.get(i).getJudgeResult() == newData.get(i1).getJudgeResult();
        }
    }


    @Override
    public void appealReport(String reportId) {

    }

    @Override
    public void onDestroy() {
        if (mView != null) {
            mView = null;
        }
    }
}
