package com.client.tok.ui.feed;

import android.support.v7.util.DiffUtil;

import com.client.tok.R;
import com.client.tok.bean.FeedInfo;
import com.client.tok.bean.SpeakInfo;
import com.client.tok.net.BaseBean;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.net.http.ResListBean;
import com.client.tok.rx.RxBus;
import com.client.tok.rx.event.FeedEvent;
import com.client.tok.rx.event.FeedFileUploadEvent;
import com.client.tok.tox.State;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.chat.speak.speaks.BaseSpeakListPresenterImpl;
import com.client.tok.ui.chat.speak.speaks.SpeakModel;
import com.client.tok.ui.file.FeedFileManager;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Pages through the user's feed (the speaks of its groups and of the open groups, newest first),
 * marks the newest one read after each first page and asks now and then how many newer ones
 * arrived since. Also shows the upload bar of a post being published and keeps the rows' counts in
 * step with FeedEvent.
 */
public class FeedPresenter extends BaseSpeakListPresenterImpl implements FeedContract.IPresenter {
    private static final String TAG = "FeedPresenter";
    /**
     * SpeaksReq / SpeakHasReadReq / SpeakUnreadReq list type of the feed (0 is one group, 1 one
     * person).
     */
    static final int LIST_TYPE = 2;
    private static final int PAGE_SIZE = 30;
    private static final int INIT_PAGE = -1;
    /**
     * Seconds between two unread-count requests.
     */
    private static final int UNREAD_PERIOD = 60;
    /**
     * FeedInfo status of a finished and of a failed publish (FeedFileManager).
     */
    private static final int STATUS_DONE = 4;
    private static final int STATUS_FAIL = -1;

    private FeedContract.IView mView;
    private SpeakModel mSpeakModel = new SpeakModel();
    private int mCurPage = INIT_PAGE;
    private CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * The post whose publish failed last, while the upload bar offers to resend or delete it.
     */
    private FeedInfo mFailedFeed;

    public FeedPresenter(FeedContract.IView view) {
        super(view);
        mView = view;
        mView.setPresenter(this);
        start();
    }

    @Override
    public void start() {
        mView.startRefresh();
        listen();
    }

    @Override
    public void getFirstPageSpeaks() {
        mCurPage = INIT_PAGE;
        getNextPageSpeaks();
    }

    @Override
    public void getNextPageSpeaks() {
        final int page = mCurPage + 1;
        mSpeakModel.getSpeaks(ToxManager.getManager().getSelfKey(), 0, LIST_TYPE, page, PAGE_SIZE,
                new RealCallBack<ResListBean<SpeakInfo>>() {
                    @Override
                    public void onSuccess(ResListBean<SpeakInfo> res) {
                        if (mView == null) {
                            return;
                        }
                        mView.stopRefresh();
                        mView.stopLoadMore();
                        List<SpeakInfo> list = new ArrayList<>();
                        if (page > 0 && mCurDetailList != null) {
                            list.addAll(mCurDetailList);
                        }
                        list.addAll(res.getData());
                        mView.enableLoadMore(res.getData().size() >= PAGE_SIZE);
                        if (list.isEmpty()) {
                            mView.showEmpty();
                            return;
                        }
                        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new FeedInfoDiff(mCurDetailList, list), true);
                        mCurDetailList = list;
                        mCurPage = page;
                        mView.showSpeaks(diff, list);
                        if (page == 0) {
                            hasRead();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        LogUtil.e(TAG, "get feed failed, errCode: " + code + " ,errMsg: " + msg);
                        if (mView == null) {
                            return;
                        }
                        mView.stopRefresh();
                        mView.stopLoadMore();
                        if (mCurPage == INIT_PAGE) {
                            mView.showErrMsg(StringUtils.formatTxFromResId(R.string.http_error, msg, code));
                        }
                    }
                });
    }

    /**
     * Marks the newest speak shown as read, so the unread count starts from it.
     */
    @Override
    public void hasRead() {
        if (mCurDetailList == null || mCurDetailList.isEmpty()) {
            return;
        }
        mGroupModel.speakHasRead(mCurDetailList.get(0).getMsgId(), 0, LIST_TYPE, new RealCallBack<ResBean<BaseBean>>() {
            @Override
            public void onSuccess(ResBean<BaseBean> res) {
                if (mView != null) {
                    mView.showUnreadView(0);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtil.e(TAG, "has read failed, errCode: " + code + " ,errMsg: " + msg);
            }
        });
    }

    /**
     * Asks how many feed speaks arrived after the one last marked read, for the badge.
     */
    void unread() {
        mGroupModel.speakUnRead(0, LIST_TYPE, new RealCallBack<ResBean<Integer>>() {
            @Override
            public void onSuccess(ResBean<Integer> res) {
                if (mView != null && res.getData() != null) {
                    mView.showUnreadView(res.getData());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtil.e(TAG, "unread failed, errCode: " + code + " ,errMsg: " + msg);
            }
        });
    }

    @Override
    public void listen() {
        mDisposables.add(Observable.interval(UNREAD_PERIOD, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> unread()));
        mDisposables.add(RxBus.listen(FeedFileUploadEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUpload));
        mDisposables.add(RxBus.listen(FeedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    SpeakInfo changed = event.getSpeakInfo();
                    for (int i = 0; mView != null && mCurDetailList != null && i < mCurDetailList.size(); i++) {
                        SpeakInfo item = mCurDetailList.get(i);
                        if (item.getMsgId() == changed.getMsgId()) {
                            item.setLike(changed.isLike());
                            item.setLikeNum(changed.getLikeNum());
                            item.setRewardNum(changed.getRewardNum());
                            item.setCommentNum(changed.getCommentNum());
                            mView.notifyItemByPosition(i);
                        }
                    }
                }));
    }

    /**
     * The upload bar follows a post being published; once it is out, it becomes the newest row.
     */
    private void onUpload(FeedFileUploadEvent event) {
        FeedInfo feed = event.getFeedInfo();
        if (mView == null || feed == null) {
            return;
        }
        mView.showUploadView(feed);
        mFailedFeed = feed.getStatus() == STATUS_FAIL ? feed : null;
        if (feed.getStatus() == STATUS_FAIL) {
            mView.showUploadFail();
        } else if (feed.getStatus() == STATUS_DONE) {
            mView.updateUploadProgress(100);
            mView.showUploadSuccess();
            SpeakInfo speak = event.getSpeakInfo();
            if (speak == null) {
                getFirstPageSpeaks();
            } else if (mCurDetailList == null || mCurDetailList.isEmpty()) {
                // A group post shows on the server only once its order is paid, after this event:
                // the post the event carries becomes the list.
                List<SpeakInfo> list = new ArrayList<>();
                list.add(speak);
                mView.showSpeaks(DiffUtil.calculateDiff(new FeedInfoDiff(mCurDetailList, list), true), list);
                mCurDetailList = list;
            } else {
                mCurDetailList.add(0, speak);
                mView.notifyItemInsert(0, speak);
            }
        } else {
            mView.updateUploadProgress(event.getProgress());
        }
    }

    @Override
    public void resendFeed() {
        if (mFailedFeed != null) {
            new FeedFileManager().reqFeedUpload(mView.getActivity(), mFailedFeed.getId());
            mFailedFeed = null;
        }
    }

    @Override
    public void deleteFeed() {
        if (mFailedFeed != null) {
            State.infoRepo().deleteFeed(mFailedFeed);
            mFailedFeed = null;
            mView.hideUploadProgress();
        }
    }

    @Override
    public void onDestroy() {
        mDisposables.clear();
        mView = null;
    }
}
