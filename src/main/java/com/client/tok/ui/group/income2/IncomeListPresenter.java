/*
 * Loads a group's income list page by page and feeds it to the view. Each non-empty success
 * appends to the accumulated list, diffs it against the previous list and advances the page
 * counter, while a busy flag drops calls that overlap a running request. The view reference is
 * cleared in onDestroy so late responses are ignored.
 */
package com.client.tok.ui.group.income2;

import android.os.Bundle;
import android.support.v7.util.DiffUtil;

import com.client.tok.R;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResListBean;
import com.client.tok.ui.wallet.detail.WalletModel;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class IncomeListPresenter implements Contract.IPresenter {

    private String TAG = "WalletDetailPresenter";
    private Contract.IView mView;
    private WalletModel mWalletModel = new WalletModel();

    /**
     * True from sending a request until its callback runs; getIncomeList does nothing while it is
     * set.
     */
    private boolean mIsRequesting;
    private List<IncomeEntry> mCurDetailList;
    /**
     * The page before the first: requests use mCurPage + 1, so the first asks for page 0 and
     * mCurPage becomes 0 once it succeeds.
     */
    private int INIT_PAGE = -1;
    private int mCurPage = INIT_PAGE;
    private int mGroupId;
    private int mIncomeType;

    public IncomeListPresenter(Contract.IView view) {
        mView = view;
        this.mView.setPresenter(this);
        start();
    }


    @Override
    public void start() {
        initData();
        getIncomeListFirstPage();
    }

    private void initData(){
        Bundle bundle = mView.getBundleData();
        mGroupId = bundle.getInt("group_id");
        mIncomeType = bundle.getInt("income_type");
    }

    public void getIncomeListFirstPage() {
        mCurPage = INIT_PAGE;
        // Clearing the flag lets a first-page reload start even while an earlier request is
        // pending.
        mIsRequesting = false;
        getIncomeList();
    }

    @Override
    public void getIncomeList() {
        if (!mIsRequesting) {
            mIsRequesting = true;
            mWalletModel.getGroupIncomeList(mGroupId,mIncomeType, mCurPage + 1, new RealCallBack<ResListBean<IncomeEntry>>() {

                @Override
                public void onSuccess(ResListBean<IncomeEntry> res) {
                    mIsRequesting = false;
                    if (res != null && mView != null) {
                        mView.enableLoadMore(!res.isLastPage());
                        List<IncomeEntry> incomeList = new ArrayList<>();
                        // 第一页清空原有数据
                        if (mCurPage == INIT_PAGE) {
                            // On page 0 the response replaces everything; a null result here is
                            // treated as no data by the empty check below.
                            incomeList = res.getData();
                        } else {
                            // Later pages copy the current list and then append, leaving the
                            // previous list unchanged for the diff.
                            incomeList.addAll(mCurDetailList);
                            if (res.getData() != null) {
                                incomeList.addAll(res.getData());
                            }
                        }
                        mView.stopRefresh();
                        mView.stopLoadMore();
                        // Only a first page can be empty here, since later pages already hold
                        // earlier entries; the counter and current list then stay as they were.
                        if (incomeList == null || incomeList.size() == 0) {
                            mView.showEmpty();
                        } else {
                            // A null old list counts as size 0, so every row is an insert.
                            // Example: 20 entries, then a page of 15, gives 35 rows, 15 inserted,
                            // and mCurPage goes 0 then 1.
                            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new IncomeEntryDiff(mCurDetailList, incomeList), true);
                            mCurDetailList = incomeList;
                            mCurPage++;
                            LogUtil.i(TAG, "incomeList size:" + mCurDetailList.size());
                            mView.showIncomeList(result, mCurDetailList);
                        }
                    }
                }

                @Override
                public void onFailed(int code, String errMsg) {
                    if (mView != null) {
                        mView.stopRefresh();
                        mView.stopLoadMore();
                        mView.showErrMsg(StringUtils.formatTxFromResId(R.string.http_error, errMsg, code));
                    }
                    // The page counter is untouched on failure, so the next call asks for the same
                    // page again.
                    mIsRequesting = false;
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        if (mView != null) {
            mView = null;
        }
    }

    public class IncomeEntryDiff extends DiffUtil.Callback {

        private List<IncomeEntry> oldData;
        private List<IncomeEntry> newData;

        public IncomeEntryDiff(List<IncomeEntry> oldData, List<IncomeEntry> newData) {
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
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Rows match by id, so getId must not return null.
            return oldData.get(oldItemPosition).getId().equals(newData.get(newItemPosition).getId());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Only the amount is compared, so a change to other fields of the same entry is not
            // redrawn by the diff.
            return oldData.get(oldItemPosition).getAmount().equals((newData.get(newItemPosition).getAmount()));
        }
    }
}
