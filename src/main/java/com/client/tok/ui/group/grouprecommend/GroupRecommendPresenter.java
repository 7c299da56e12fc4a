/*
 * Loads recommended groups page by page and reports them to the view. Each getNextPage subscribes
 * to GroupEvent on the RxBus, starts a 15-second timeout and sends a request for page mCurPage + 1
 * through GroupMsgSender. The page data is handled when a TOX_GROUP_RECOMMEND_RES event arrives,
 * not in the request callback. mCurPage starts at PAGE_INIT, so the first response counts as page
 * 0. mRequestingPage marks the page in flight so repeated requests are dropped.
 */
package com.client.tok.ui.group.grouprecommend;

import android.os.Handler;

import com.client.tok.R;
import com.client.tok.net.BaseBean;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.rx.RxBus;
import com.client.tok.rx.event.GroupEvent;
import com.client.tok.ui.group.groupcore.GroupCmd;
import com.client.tok.ui.group.groupcore.GroupMsgSender;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * description: 加群页面
 */

public class GroupRecommendPresenter implements Contract.IGroupRecommendPresenter {
    private String TAG = "GroupRecommendP";
    /**
     * Means no page has been received yet; after the first response mCurPage becomes 0.
     */
    private int PAGE_INIT = -1;
    private Contract.IGroupMoreView mView;
    private Disposable mDisposable;
    private int mCurPage = PAGE_INIT;
    private int MAX_PAGE = 100;
    /**
     * Page currently requested, or -1 when none is pending. It is reset by getFirstPage, failures
     * and timeouts so the same page can be asked for again.
     */
    private int mRequestingPage = -1;

    private Handler mHandler = new Handler();
    private Runnable mRunnable;
    private int OUT_TIME = 15000;

    public GroupRecommendPresenter(Contract.IGroupMoreView view) {
        mView = view;
        mView.setPresenter(this);
        start();
    }

    @Override
    public void start() {
        mView.setRefresh(true);
        mView.startRefresh();
    }

    @Override
    public void getFirstPage(String content) {
        // Resetting both counters makes getNextPage request page 0 even while another page is
        // still marked as pending.
        mCurPage = PAGE_INIT;
        mRequestingPage = -1;
        getNextPage(content);
    }

    private void listen() {
        // Disposes any earlier subscription so only one listener handles each response.
        stopListen();
        mDisposable = RxBus.listen(GroupEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GroupEvent>() {

                    @Override
                    public void accept(GroupEvent bean) throws Exception {
                        if (bean == null) return;
                        if (bean.getCmd() == GroupCmd.TOX_GROUP_RECOMMEND_RES) {
                            if (mView == null) return;
                            // mCurPage is still PAGE_INIT only when this response answers the
                            // first page. That decides which indicator to stop and whether the
                            // list is shown as a first page.
                            if (mCurPage == PAGE_INIT)
                                mView.stopRefresh();
                            else
                                mView.stopLoadMore();
                            int size = bean.getGroupList() == null ? 0 : bean.getGroupList().size();
                            if (size > 0) {
                                mView.showGroups(bean.getGroupList(), mCurPage == PAGE_INIT);
                            }
                            mView.setLoadMore(bean.isHasMore());
                            mCurPage += 1;
                            stopListen();
                            stopTimer();
                            // Short pages are topped up. When mCurPage becomes even, more pages
                            // exist and this page held 1 to 9 groups, the next page is fetched at
                            // once. Example: page 0 returns 6 groups with hasMore, so mCurPage
                            // goes from -1 to 0 and page 1 is requested. When page 1 arrives
                            // mCurPage is 1, which is odd, so nothing more is chained.
                            if (mCurPage % 2 == 0 && bean.isHasMore() && size > 0 && size < 10) {
                                getNextPage(null);
                            }
                        }
                    }
                });
    }

    @Override
    public void getNextPage(String content) {
        listen();
        startTimer();
        LogUtil.i(TAG, "mRequestingPage:" + mRequestingPage + ",curPage+1:" + (mCurPage + 1));
        // Skips the send when this page is already pending or the last requested page has reached
        // MAX_PAGE. Example: after page 2 is sent, mRequestingPage is 2 and mCurPage is 1. A
        // second load-more before the response finds 2 == 1 + 1 and only logs.
        if (mRequestingPage != mCurPage + 1 && mRequestingPage < MAX_PAGE) {
            mRequestingPage = mCurPage + 1;
            GroupMsgSender.getGroupRecommendReq(mCurPage + 1, content, new RealCallBack<ResBean<BaseBean>>() {
                @Override
                public void onFailed(int code, String error) {
                    // Clears the pending mark so the page can be retried. Both indicators are
                    // stopped because either a refresh or a load-more may have issued the request.
                    mRequestingPage = -1;
                    stopTimer();
                    stopListen();
                    if (mView != null) {
                        mView.stopRefresh();
                        mView.stopLoadMore();
                        mView.showMsg(StringUtils.formatTxFromResId(R.string.http_error, error, code));
                    }
                }

                @Override
                public void onSuccess(ResBean<BaseBean> result) {

                }
            });
            LogUtil.i(TAG, "getNextPage:" + (mCurPage + 1));
        } else {
            LogUtil.i(TAG, "repeat page " + (mCurPage + 1));
        }
    }

    private void startTimer() {
        if (mRunnable == null) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    // On timeout the pending mark is cleared so the page can be requested again,
                    // and a retry message is shown.
                    mRequestingPage = -1;
                    mView.stopRefresh();
                    mView.stopLoadMore();
                    mView.showMsg(StringUtils.getTextFromResId(R.string.fail_try_again));
                }
            };
        }
        // postDelayed runs on every request, and removeCallbacks in stopTimer removes every
        // pending post of this Runnable.
        mHandler.postDelayed(mRunnable, OUT_TIME);
    }

    private void stopTimer() {
        if (mRunnable != null && mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        // Dropping the Runnable makes startTimer build a new one for the next request.
        mRunnable = null;
    }

    private void stopListen() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }


    @Override
    public void onDestroy() {
        // With mView cleared, a late GroupEvent returns early in the listener.
        if (mView != null) {
            mView = null;
        }
        stopListen();
        stopTimer();
    }
}
