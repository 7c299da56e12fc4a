/*
 * Drives the deposit screen: it loads the paged deposit statement and the deposit summary, asks
 * for a deposit refund, and creates and commits deposit orders, passing each result back to the
 * view. Statement pages come from DepositModel and are merged into one list. DepositUtil's diff of
 * old and new list is handed to the view with that list, so the view can update only the rows that
 * changed. A flag allows only one page request at a time. After onDestroy the view is cleared, and
 * every callback checks for that before touching it.
 */
package com.client.tok.ui.trade.deposit;

import android.support.v7.util.DiffUtil;

import com.client.tok.R;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.tox.State;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.group.groupcore.GroupModel;
import com.client.tok.ui.wallet.Order;
import com.client.tok.ui.wallet.detail.WalletModel;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DepositDetailPresenter implements Contract.IPresenter {
    private String TAG = "WalletDetailPresenter";
    private Contract.IView mView;
    private Disposable mDisposable;
    private DepositModel mDepositModel = new DepositModel();
    private GroupModel mGroupModel = new GroupModel();
    /**
     * The starting page is -1, so the first request asks for page 0 and the next load-more asks
     * for page 1.
     */
    private int INIT_PAGE = -1;
    /**
     * The last page that was merged into the list. It only moves forward after a request returns a
     * non-empty list.
     */
    private int mCurPage = INIT_PAGE;
    /**
     * Set when a page request starts. Both callbacks clear it.
     */
    private boolean mIsRequesting;
    /**
     * The list the view is showing now. It is the old side of the diff, and load-more appends new
     * entries to it.
     */
    private List<DepositEntry> mCurDetailList;

    public DepositDetailPresenter(Contract.IView depositDetailView) {
        mView = depositDetailView;
        mView.setPresenter(this);
        // Asks the view to show its refresh state as soon as the presenter is bound to it.
        start();
    }

    @Override
    public void start() {
        mView.startRefresh();
    }

    @Override
    public void getDepositDetail(boolean isInit) {
        // While a page request is in flight, further calls are dropped, not queued. A refresh made
        // during a load-more is simply ignored.
        if (mIsRequesting) {
            return;
        }

        if (isInit) {
            mCurPage = INIT_PAGE;
        }
        mIsRequesting = true;

        // 请求页数
        final int tmpPage = mCurPage + 1;
        mDepositModel.depositDetail(tmpPage, new RealCallBack<ResBean<DepositDetail>>() {
            @Override
            public void onSuccess(ResBean<DepositDetail> data) {
                // The flag is cleared before the null check so it can't stay set once the view is
                // gone.
                mIsRequesting = false;
                if (null == data || null == mView) {
                    return;
                }

                // 更改加载更多状态
                mView.enableLoadMore(!data.isLastPage());
                DepositDetail depositDetail = data.getData();
                DepositInfo depositInfo = depositDetail.getDepositInfo();
                if (depositInfo != null) {
                    // The summary is stored in the shared info repository and the user's level is
                    // updated before the view shows it.
                    State.infoRepo().addDepositInfo(depositInfo);
                    State.infoRepo().updateMyLevel(depositInfo.getLevel());
                    mView.showDepositInfo(depositInfo);
                }

                // 更新数据
                List<DepositEntry> entryList = new ArrayList<>();
                // A page number still at its start value means this was a first load or a refresh,
                // so the server list replaces the old one. Otherwise the new entries are added
                // after the old ones: 20 rows shown plus 20 fetched gives a list of 40.
                if (mCurPage == INIT_PAGE) {
                    // 表示是初始化数据
                    entryList = depositDetail.getEntryList();
                } else {
                    // 表示是加载更多数据
                    entryList.addAll(mCurDetailList);
                    List<DepositEntry> depositEntries = depositDetail.getEntryList();
                    entryList.addAll(depositEntries);
                }
                mView.stopRefresh();
                mView.stopLoadMore();
                // An empty result leaves both the list and the page number unchanged.
                if (entryList == null || entryList.size() == 0) {
                    mView.showEmpty();
                } else {
                    // The diff runs before mCurDetailList is replaced, because it needs the old
                    // list. Passing true also lets it detect moved rows.
                    DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DepositEntryDiff(mCurDetailList, entryList), true);
                    mCurDetailList = entryList;
                    mCurPage++;

                    LogUtil.i(TAG, "depositEntry size:" + mCurDetailList.size());
                    mView.showDepositDetail(result, mCurDetailList);
                }
            }

            @Override
            public void onFailed(int code, String errMsg) {
                // A failure only stops the spinners and shows the message. The page number and
                // list stay as they were.
                if (mView != null) {
                    mView.stopRefresh();
                    mView.stopLoadMore();
                    mView.showErrMsg(errMsg);
                }
                mIsRequesting = false;
            }
        });
    }

    @Override
    public void refund() {
        mView.showLoading();

        mDepositModel.depositRefund(new RealCallBack<ResBean<DepositInfo>>() {
            @Override
            public void onSuccess(ResBean<DepositInfo> data) {
                if (null == mView) {
                    return;
                }
                mView.hideLoading();
                if (data.isSuccess()) {
                    mView.showErrMsg(StringUtils.getTextFromResId(R.string.successful));
                    // The list is reloaded after a refund succeeds, and the home info is requested
                    // again as well.
                    mView.startRefresh();
                    mView.showErrDialog(StringUtils.getTextFromResId(R.string.refund_success));

                    // 退还成功后更新主页信息
                    updateMyHomeInfo();
                } else {
                    onFailed(data.getErrCode(), data.getMsg());
                }
            }

            @Override
            public void onFailed(int code, String errMsg) {
                if (null == mView) {
                    return;
                }
                mView.hideLoading();
                // Only this one error code opens the refund-failure dialog; any other code is
                // shown as a short message.
                if (code == 1701) {
                    mView.showErrDialog(StringUtils.getTextFromResId(R.string.refund_fail_reason));
                } else {
                    mView.showErrMsg(errMsg);
                }
            }
        });
    }

    private void updateMyHomeInfo() {
        // Sends a user-info request for the user's own key with a null callback, so this presenter
        // gets no result from it.
        mGroupModel.userInfo(ToxManager.getManager().getSelfKey(), null);
    }

    @Override
    public void generalOrder(String coinName, int type) {
        mView.showLoading();
        // On success the server's new order goes to the view; any failure only hides the loading
        // state and shows the message.
        mDepositModel.generalDepositOrder(coinName, type, new RealCallBack<ResBean<Order>>() {
            @Override
            public void onSuccess(ResBean<Order> data) {
                if (null == mView) {
                    return;
                }
                mView.hideLoading();
                if (data.isSuccess()) {
                    mView.showOrder(data.getData());
                } else {
                    onFailed(data.getErrCode(), data.getMsg());
                }
            }

            @Override
            public void onFailed(int code, String errMsg) {
                if (null == mView) {
                    return;
                }
                mView.hideLoading();
                mView.showErrMsg(errMsg);
            }
        });
    }

    @Override
    public void commitOrder(String orderId) {
        mView.showLoading();
        // The order is committed through a new WalletModel, not DepositModel. On success the list
        // is refreshed and the home info is requested again.
        new WalletModel().commitOrder(orderId, new RealCallBack<ResBean<Order>>() {
            @Override
            public void onSuccess(ResBean<Order> data) {
                if (null == mView) {
                    return;
                }
                mView.hideLoading();
                if (data.isSuccess()) {
                    mView.showErrMsg(StringUtils.getTextFromResId(R.string.successful));
                    mView.startRefresh();
                    updateMyHomeInfo();
                } else {
                    onFailed(data.getErrCode(), data.getMsg());
                }
            }

            @Override
            public void onFailed(int code, String errMsg) {
                if (null == mView) {
                    return;
                }
                mView.hideLoading();
                mView.showErrMsg(errMsg);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The view is cleared so that requests still in flight stop updating the screen when they
        // return.
        if (mView != null) {
            mView = null;
        }

        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = null;
    }

    /**
     * Compares two statement lists for DiffUtil. A row keeps its identity by serial number, and it
     * counts as changed when any printed field differs.
     */
    public class DepositEntryDiff extends DiffUtil.Callback {
        private List<DepositEntry> oldData;
        private List<DepositEntry> newData;

        public DepositEntryDiff(List<DepositEntry> oldData, List<DepositEntry> newData) {
            this.oldData = oldData;
            this.newData = newData;
        }

        @Override
        public int getOldListSize() {
            // A null list counts as empty, so the first load, when there is no old list yet, shows
            // up as nothing but inserts.
            return oldData != null ? oldData.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return newData != null ? newData.size() : 0;
        }

        /**
         * oldItem和newItem是否是同一个item
         */
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            String oldId = oldData.get(oldItemPosition).getSerialNum();
            String newId = newData.get(newItemPosition).getSerialNum();
            // Rows are matched by serial number alone, whatever their other fields hold.
            return oldId.equals(newId);
        }

        /**
         * 在 areItemsTheSame = true 的基础上，判定两个对象的内容是否相同
         */
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            String oldContent = oldData.get(oldItemPosition).toString();
            String newContent = newData.get(newItemPosition).toString();
            // Content is compared through toString, which prints all six fields, so a change in
            // any one of them marks the row as changed.
            return oldContent.equals(newContent);
        }
    }
}
