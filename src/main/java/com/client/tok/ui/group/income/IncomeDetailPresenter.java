/*
 * Loads a group's income detail through WalletModel and turns each response into a DiffUtil result
 * for the view. The constructor registers itself with the view and calls start(), which reads
 * group_id and asks the view to refresh. The view's refresh callback then calls getIncomeDetail().
 * Each fetch requests page 0, and on success the new list is diffed against the one held in
 * mCurDetailList before replacing it. onDestroy drops the view so late callbacks do nothing.
 */
package com.client.tok.ui.group.income;

import android.support.v7.util.DiffUtil;

import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.ui.wallet.detail.WalletModel;

import java.util.ArrayList;
import java.util.List;

public class IncomeDetailPresenter implements Contract.IPresenter {
    private String TAG = "WalletDetailPresenter";
    private Contract.IView mView;
    private WalletModel mWalletModel = new WalletModel();
    /**
     * INIT_PAGE is -1 so that mCurPage + 1 gives page 0 for a fresh load.
     */
    private int INIT_PAGE = -1;
    private int mCurPage = INIT_PAGE;
    private List<IncomeDetail> mCurDetailList;
    private long mGroupId;
    /**
     * Set while a request is in flight; a second call made before the callback returns is ignored.
     */
    private boolean mIsRequesting;

    public class IncomeDiff extends DiffUtil.Callback {
        private List<IncomeDetail> oldData;
        private List<IncomeDetail> newData;

        public IncomeDiff(List<IncomeDetail> oldList, List<IncomeDetail> newList) {
            this.oldData = oldList;
            this.newData = newList;
        }

        @Override
        public int getOldListSize() {
            // A null list counts as empty, so the first load diffs against nothing: a null old
            // list and 3 new entries gives 3 insertions.
            return oldData != null ? oldData.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return newData != null ? newData.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Entries are matched by time alone.
            return oldData.get(oldItemPosition).getTime() == newData.get(newItemPosition).getTime();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return (oldData.get(oldItemPosition).toString().equals(newData.get(newItemPosition).toString()));
        }
    }

    public IncomeDetailPresenter(Contract.IView view) {
        mView = view;
        // The presenter is set on the view before start() triggers the refresh, because the view's
        // refresh listener calls it.
        mView.setPresenter(this);
        start();
    }

    @Override
    public void start() {
        mGroupId = mView.getIntentData().getLongExtra("group_id", 0L);
        mView.startRefresh();
    }

    @Override
    public void getIncomeDetail() {
        if (!mIsRequesting) {
            mCurPage = INIT_PAGE;
            mIsRequesting = true;
            mWalletModel.getGroupIncomeDetail(mGroupId, mCurPage + 1, new RealCallBack<ResBean<Income>>() {
                @Override
                public void onSuccess(ResBean<Income> resBean) {
                    mIsRequesting = false;
                    // A null view means onDestroy already ran.
                    if (null == resBean || mView == null) {
                        return;
                    }

                    Income income = resBean.getData();
                    List<IncomeDetail> list = null;
                    // Right after a fresh request mCurPage is still -1, so the response list is
                    // used as is; otherwise the new page is appended to a copy of the current
                    // list.
                    if (mCurPage == INIT_PAGE) {
                        list = income != null ? income.getList() : null;
                    } else {
                        list = new ArrayList<>(mCurDetailList);
                        if (income != null && income.getList().size() > 0) {
                            list.addAll(income.getList());
                        }
                    }
                    mView.stopRefresh();

                    // An empty or missing list shows the empty state and leaves mCurDetailList and
                    // mCurPage unchanged.
                    if (list != null && list.size() != 0) {
                        boolean  detectMoves  = true;
                        DiffUtil.Callback callback = new IncomeDiff(mCurDetailList, list);
                        DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback, detectMoves);
                        mCurDetailList = list;
                        mCurPage++;
                        if (income != null) {
                            mView.showTotalIncome(income.getTotalIncome(), income.getSpeakNum());
                        }
                        mView.showIncomeDetail(result, mCurDetailList);
                    } else {
                        mView.showEmpty();
                    }
                }

                @Override
                public void onFailed(int code, String message) {
                    if (mView != null) {
                        mView.stopRefresh();
                        mView.showErrMsg(message);
                    }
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


}
