/*
 * Loads a group's member list page by page and removes chosen members through the group bot, for
 * the member-deletion screen. Each page request subscribes to group events on the RxBus, sends a
 * peer-list request and arms a 15-second timeout. The first matching page response hands the peers
 * to the view, advances mCurPage, and ends both the subscription and the timeout. These callbacks
 * share mCurPage and mView, and onDestroy must run when the screen goes away so late events and
 * timeouts stop touching it.
 */
package com.client.tok.ui.group.groupdelpeers;

import android.content.Intent;
import android.os.Handler;

import com.client.tok.R;
import com.client.tok.bean.ContactInfo;
import com.client.tok.net.BaseBean;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.pagejump.GlobalParams;
import com.client.tok.rx.RxBus;
import com.client.tok.rx.event.GroupEvent;
import com.client.tok.tox.State;
import com.client.tok.ui.group.groupcore.GroupCmd;
import com.client.tok.ui.group.groupcore.GroupMsgSender;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class GroupDelPeerPresenter implements Contract.IGroupPeerDelPresenter {
    private String TAG = "GroupAllPeer";
    private Contract.IGroupPeerDelView mView;
    private Disposable mDisposable;
    private int mGroupId;
    /**
     * -1 means no page has arrived yet. Requests ask for mCurPage + 1, so the first request is for
     * page 0.
     */
    private int PAGE_INIT = -1;
    private int mCurPage = PAGE_INIT;
    private ContactInfo mGroupInfo;
    private Handler mHandler = new Handler();
    private Runnable mRunnable;
    /**
     * Milliseconds before a page request is reported as failed.
     */
    private int OUT_TIME = 15 * 1000;

    public GroupDelPeerPresenter(Contract.IGroupPeerDelView view) {
        mView = view;
        // setPresenter runs before start so that the view's refresh callback, which calls this
        // presenter, already has a target.
        mView.setPresenter(this);
        readData();
        start();
    }

    private void readData() {
        Intent intent = mView.getActivity().getIntent();
        // The extra must be a decimal string; a missing or non-numeric value makes Integer.valueOf
        // throw.
        mGroupId = Integer.valueOf(intent.getStringExtra("group_id"));
    }


    @Override
    public void start() {
        mGroupInfo = State.infoRepo().getFriendInfo(String.valueOf(mGroupId));
        mView.showGroupInfo(mGroupInfo, false);
        // Enables pull-to-refresh, which the activity leaves off, then starts a refresh whose
        // callback calls getFirstPage.
        mView.setRefresh(true);
        mView.startRefresh();
    }

    @Override
    public void getFirstPage() {
        // Reset so the request is for page 0 and the response is treated as a first page.
        mCurPage = PAGE_INIT;
        getNextPage();
    }

    @Override
    public void getNextPage() {
        // The subscription and the timeout are both set up before the request is sent.
        listen();
        startTimer();
        GroupMsgSender.getPeerList(mGroupId, mCurPage + 1, GlobalParams.PEER_ALL, null, null);
    }

    @Override
    public void delPees(List<String> delFriendPks) {
        // kicking peers out goes through the group bot, so it has to be online
        if (GroupMsgSender.groupBotOnline()) {
            // A null or empty selection sends nothing and shows no message.
            if (delFriendPks != null && delFriendPks.size() > 0) {
                GroupMsgSender.kickOutPeer(mGroupId, new RealCallBack<ResBean<BaseBean>>() {
                    @Override
                    public void onSuccess(ResBean<BaseBean> bean) {
                        if (mView != null) {
                            mView.showMsg(StringUtils.getTextFromResId(R.string.successful));
                            // On success the screen closes; onFailed keeps it open and shows the
                            // error text and code.
                            mView.viewDestroy();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (mView != null) {
                            mView.showMsg(StringUtils.formatTxFromResId(R.string.http_error, msg, code));
                        }
                    }
                }, delFriendPks.toArray(new String[0]));
            }
        } else {
            mView.showMsg(StringUtils.getTextFromResId(R.string.connect_to_group));
        }
    }

    private void listen() {
        stopListen();
        mDisposable = RxBus.listen(GroupEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<GroupEvent>() {
            @Override
            public void accept(GroupEvent groupEvent) throws Exception {
                // Events for other groups or other commands are ignored and leave the subscription
                // running.
                if (groupEvent != null && mGroupId == groupEvent.getGroupId()) {
                    if (groupEvent.getCmd() == GroupCmd.TOX_GROUP_PEER_LIST_PAGE_RES) {
                        if (mView != null) {
                            // This is checked before mCurPage++. After getFirstPage, mCurPage is
                            // -1, so this is page 0 and refresh is stopped. Afterwards mCurPage is
                            // 0, and the next getNextPage asks for page 1.
                            mView.showGroupPeers(groupEvent.getPeerList(), mCurPage == PAGE_INIT);
                            // Load-more stays enabled only while the response reports more pages.
                            mView.setLoadMore(groupEvent.isHasMore());
                            if (mCurPage == PAGE_INIT) {
                                mView.stopRefresh();
                            } else {
                                mView.stopLoadMore();
                            }
                            mCurPage++;
                            LogUtil.i(TAG, "mCurPage:" + mCurPage);

                            // One response per request: the subscription and timeout end here, and
                            // the next getNextPage sets them up again.
                            stopListen();
                            stopTimer();
                        }
                    }
                }
            }
        });
    }

    private void startTimer() {
        // The same Runnable is posted and later passed to removeCallbacks, which is how stopTimer
        // cancels it.
        if (mRunnable == null) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    mView.stopRefresh();
                    mView.stopLoadMore();
                    mView.showMsg(StringUtils.getTextFromResId(R.string.fail_try_again));
                }
            };
        }
        mHandler.postDelayed(mRunnable, OUT_TIME);
    }

    private void stopTimer() {
        LogUtil.i(TAG, "stopTimer");
        if (mRunnable != null && mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        mRunnable = null;
    }

    private void stopListen() {
        LogUtil.i(TAG, "stopListener");
        if (mDisposable != null) {
            if (!mDisposable.isDisposed()) {
                mDisposable.dispose();
                mDisposable = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Once the view is dropped, the kick callbacks and the page listener skip all UI work
        // after the screen is gone.
        if (mView != null) {
            mView = null;
        }
        stopListen();
        stopTimer();
    }
}
