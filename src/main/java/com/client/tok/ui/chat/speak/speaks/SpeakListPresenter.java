/*
 * Loads a group's speak posts page by page for the list fragment and keeps the cached list
 * (mCurDetailList, with mSpeakModel, from BaseSpeakListPresenterImpl) in step with bus events. The
 * constructor links itself to the view, reads the group id from the view's bundle, and start()
 * looks up the group, shows the add button, triggers a refresh and subscribes to three RxBus
 * events. Each loaded page or new post builds a fresh list, which is diffed against the cache with
 * FeedInfoDiff; the cache is then replaced and the view is given both the diff and the list.
 * onDestroy disposes the subscriptions and drops the view, after which pending callbacks do
 * nothing.
 */
package com.client.tok.ui.chat.speak.speaks;

import android.support.v7.util.DiffUtil;
import android.view.Gravity;

import com.client.tok.bean.ContactInfo;
import com.client.tok.bean.SpeakInfo;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResListBean;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.rx.RxBus;
import com.client.tok.rx.event.FeedEvent;
import com.client.tok.rx.event.RefreshEvent;
import com.client.tok.rx.event.SpeakEvent;
import com.client.tok.tox.State;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.feed.FeedInfoDiff;
import com.client.tok.utils.LogUtil;
import com.client.tok.widget.dialog.PublishConfirmDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SpeakListPresenter extends BaseSpeakListPresenterImpl implements Contract.IPresenter {
    private String TAG = "SpeakListPresenter";

    private Contract.IView mView;

    private Disposable mNewSpeakDis;
    private Disposable mRefreshDis;
    private Disposable mFeedChangeDis;

    private ContactInfo mGroupInfo;
    private long mGroupId;

    /**
     * A page returned with fewer than this many items is taken to mean there are no more pages.
     */
    private int PAGE_SIZE = 30;
    private int INIT_PAGE = -1;

    /**
     * mCurPage is the index of the last page loaded; INIT_PAGE (-1) means nothing is loaded yet,
     * so the next request is page 0.
     */
    private int mCurPage = INIT_PAGE;//当前页面
    private int mTempPage = mCurPage;

    public SpeakListPresenter(Contract.IView view) {
        super(view);
        mView = view;
        // The view gets its presenter before start() runs, so the fragment already holds it when
        // the first refresh is triggered.
        mView.setPresenter(this);
        initData();
        start();
    }

    private void initData() {
        // Bundle.getLong returns 0 when the key is absent, so a missing group_id loads group 0.
        mGroupId = mView.getBundle().getLong("group_id");
    }

    @Override
    public void start() {
        // The group is looked up by its id as a string key; its supportRepost flag is passed to
        // the view with each list.
        mGroupInfo = State.infoRepo().getFriendInfo(String.valueOf(mGroupId));
        checkCanAddSpeak();
        mView.startRefresh();
        listenNewSpeak();
        listenRefreshEvent();
        listenItemChange();
    }

    private void checkCanAddSpeak() {
        // The add button is always enabled, with no check on the group.
        mView.enableAddSpeak(true);
    }

    @Override
    public void jumpAddSpeak() {
        PublishConfirmDialog dialog = new PublishConfirmDialog(mView.getActivity(), new PublishConfirmDialog.OnClickListener() {
            @Override
            public void OnClick(boolean isShort) {
                // The dialog's choice picks the short or the long compose page for the same group.
                if (isShort) {
                    PageJumpIn.jumpAddSpeakPage(mView.getActivity(), mGroupId, "0");
                } else {
                    PageJumpIn.jumpAddSpeakLongPage(mView.getActivity(), mGroupId, "0");
                }
            }
        });
        dialog.showAtLocation(Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void getFirstPageSpeaks() {
        LogUtil.i(TAG, "getFirstPageSpeaks");
        // Resetting both counters makes getNextPageSpeaks request page 0 and makes the success
        // handler replace the list instead of appending to it.
        mCurPage = INIT_PAGE;
        mTempPage = mCurPage;
        getNextPageSpeaks();
    }

    @Override
    public void getNextPageSpeaks() {
        // mCurPage advances only when a request returns data, so after a failure the next
        // load-more asks for the same page again.
        mTempPage = mCurPage + 1;
        LogUtil.i(TAG, "request page send and page is:" + mTempPage);
        mSpeakModel.getSpeaks(ToxManager.getManager().getSelfKey(), mGroupId,
                0, mTempPage, PAGE_SIZE,
                new RealCallBack<ResListBean<SpeakInfo>>() {
                    @Override
                    public void onSuccess(ResListBean<SpeakInfo> obj) {
                        if (mView != null) {
                            mView.stopRefresh();
                            mView.stopLoadMore();
                            if (obj != null) {
                                List<SpeakInfo> tempList = new ArrayList<>();
                                // The first page replaces the cache, and later pages are appended
                                // to a copy of it: 30 cached posts plus 12 new ones give a 42-item
                                // list.
                                if (mCurPage == INIT_PAGE) {
                                    tempList = obj.getData();
                                } else {
                                    tempList.addAll(mCurDetailList);
                                    tempList.addAll(obj.getData());
                                }
                                if (tempList != null && tempList.size() != 0) {
                                    // Only a full page keeps load-more on: 30 returned keeps it
                                    // enabled, while 12 disables it.
                                    mView.enableLoadMore(obj.getData().size() >= PAGE_SIZE);
                                    // The diff must compare the old cache with the new list before
                                    // the cache is overwritten; true asks DiffUtil to detect moved
                                    // items.
                                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new FeedInfoDiff(mCurDetailList, tempList), true);
                                    mCurDetailList = tempList;
                                    mCurPage++;
                                    //设置数据
                                    LogUtil.i(TAG, "speakList size:" + mCurDetailList.size());
                                    // The clear flag is true only for the first page, since
                                    // mCurPage has just gone from -1 to 0 (INIT_PAGE + 1).
                                    mView.showSpeaks(diffResult, mCurDetailList, mCurPage == INIT_PAGE + 1, mGroupInfo.supportRepost());
                                } else {
                                    mView.showEmpty();
                                    mView.enableLoadMore(false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        LogUtil.e(TAG, "request get speaks fail, errCode: " + code + " ,errMsg: " + msg);
                        if (mView != null) {
                            mView.stopRefresh();
                            mView.stopLoadMore();
                            // An error screen appears only when nothing has loaded yet; a failed
                            // later page keeps the current list and only stops the spinners.
                            if (mCurPage == INIT_PAGE) {
                                mView.showErrMsg(msg);
                                mView.enableLoadMore(false);
                            }
                        }
                    }
                });
    }

    /*******
     * 监听发表新发言事件
     */
    private void listenNewSpeak() {
        mNewSpeakDis = RxBus.listen(SpeakEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SpeakEvent>() {
                    @Override
                    public void accept(SpeakEvent event) throws Exception {
                        if (mView != null && event != null && event.getNewSpeak() != null) {
                            final SpeakInfo speakInfo = event.getNewSpeak();
                            // Posts for other groups are ignored.
                            if (speakInfo.getGroupId() == mGroupId) {//刷新feedInfo页面
                                LogUtil.i(TAG, "newSpeak event:" + speakInfo.toString());
                                List<SpeakInfo> tempList = new ArrayList<>();
                                if (mCurDetailList != null && mCurDetailList.size() > 0)
                                    tempList.addAll(mCurDetailList);
                                // A new post is placed at the top of a copy of the cache; mCurPage
                                // is not changed, so paging still continues from the last page
                                // fetched.
                                tempList.add(0, speakInfo);
                                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new FeedInfoDiff(mCurDetailList, tempList), true);
                                mCurDetailList = tempList;
                                mView.showSpeaks(diffResult, mCurDetailList, true, mGroupInfo.supportRepost());
                            }
                        }
                    }
                });
    }

    /*******
     * 监听刷新事件
     */
    private void listenRefreshEvent() {
        mRefreshDis = RxBus.listen(RefreshEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RefreshEvent>() {
                    @Override
                    public void accept(RefreshEvent event) throws Exception {
                        LogUtil.d(TAG, "receive refresh event");
                        // type 1: refresh request for the speak list
                        if (mView != null && event.getType() == 1) {
                            LogUtil.d(TAG, "start refresh");
                            // Scrolling to the top before startRefresh means the reloaded first
                            // page is seen from its start; the refresh itself goes through
                            // onRefresh to getFirstPageSpeaks.
                            mView.scrollToTop();
                            mView.startRefresh();
                        }
                    }
                });
    }

    /*******
     * 监听列表项变化
     */
    private void listenItemChange() {
        mFeedChangeDis = RxBus.listen(FeedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FeedEvent>() {
                    @Override
                    public void accept(FeedEvent event) throws Exception {
                        LogUtil.d(TAG, "receive refresh event");
                        if (mView != null && mCurDetailList != null && event != null) {
                            LogUtil.d(TAG, "start refresh");
                            SpeakInfo speakInfo = event.getSpeakInfo();
                            // Matching items are updated in place by msgId and redrawn by
                            // position, with no diff, since the list's order and size stay the
                            // same; the loop visits every item, so duplicates are all updated.
                            for (int i = 0; i < mCurDetailList.size(); i++) {
                                SpeakInfo item = mCurDetailList.get(i);
                                if (speakInfo.getMsgId() == item.getMsgId()) {
                                    item.setLike(speakInfo.isLike());
                                    item.setLikeNum(speakInfo.getLikeNum());
                                    item.setRewardNum(speakInfo.getRewardNum());
                                    item.setCommentNum(speakInfo.getCommentNum());
                                    mView.notifyItemByPosition(i);
                                }
                            }

                        }
                    }
                });
    }

    private void stopListen() {
        // Each subscription is disposed only if still live, and all are nulled afterwards, so
        // calling this twice is harmless.
        if (mNewSpeakDis != null && !mNewSpeakDis.isDisposed()) {
            mNewSpeakDis.dispose();
        }
        if (mRefreshDis != null && !mRefreshDis.isDisposed()) {
            mRefreshDis.dispose();
        }
        if (mFeedChangeDis != null && !mFeedChangeDis.isDisposed()) {
            mFeedChangeDis.dispose();
        }
        mNewSpeakDis = null;
        mRefreshDis = null;
        mFeedChangeDis = null;
    }

    @Override
    public void onDestroy() {
        stopListen();
        // With mView null, every network callback and bus handler skips its work through its own
        // mView check.
        if (mView != null)
            mView = null;
    }
}
