/*
 * Loads the users who liked or rewarded an item page by page through SpeakModel and passes each
 * result to the view with a DiffUtil diff. The constructor attaches to the view, reads the
 * arguments and starts a refresh, which leads back to getFirstPage. getNextPage chooses the like
 * or reward request by list type and passes itself as the callback. onSuccess merges pages, diffs
 * them, toggles load-more and advances the page counter. Once onDestroy clears mView, every
 * callback is ignored.
 */
package com.client.tok.ui.feed.detail.list;

import android.os.Bundle;
import android.support.v7.util.DiffUtil;

import com.client.tok.bean.UserPageInfo;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResListBean;
import com.client.tok.ui.chat.speak.speaks.SpeakModel;
import com.client.tok.utils.LogUtil;

import java.util.List;

public class FeedLikeRewardListPresenter implements Contract.IGroupPeerPresenter
, RealCallBack<ResListBean<UserPageInfo>>
{
    private String TAG = "FeedLikeRewardListPresenter";

    private Contract.IGroupPeerView mView;

    private List<UserPageInfo> mCurPeerList;

    private int mListType;
    private long mFeedId;
    private long mCommentId;

    /**
     * mCurPage holds the last page loaded, and -1 means none, so each request asks for mCurPage +
     * 1, starting at page 0.
     */
    private int PAGE_INIT = -1;
    private int mCurPage = PAGE_INIT;
    private int PAGE_SIZE = 30;

    private SpeakModel mSpeakModel;

    public FeedLikeRewardListPresenter(Contract.IGroupPeerView view) {
        mSpeakModel = new SpeakModel();
        mView = view;
        mView.setPresenter(this);
        readData();
        start();
    }

    private void readData() {
        Bundle bundle = mView.getBundle();
        mListType = bundle.getInt("list_type", 0);
        mFeedId = bundle.getLong("msg_id", 0);
        mCommentId = bundle.getLong("comment_id", 0);
    }

    @Override
    public void start() {
        mView.setRefresh(true);
        mView.startRefresh();
    }

    @Override
    public void getFirstPage(String searchKey) {
        // Resetting to PAGE_INIT makes the request ask for page 0 and makes onSuccess replace the
        // list rather than append to it.
        mCurPage = PAGE_INIT;
        getNextPage();
    }

    @Override
    public void getNextPage() {

        // Type 0 requests likes, which also take the comment id. Type 1 requests rewards for the
        // feed. Any other type sends no request.
        if(mListType == 0) {
            mSpeakModel.likeList(mFeedId, mCommentId, false, mCurPage + 1, PAGE_SIZE, this);
        }else if(mListType == 1) {
            mSpeakModel.rewardList(mFeedId, mCurPage + 1, PAGE_SIZE, this);
        }
    }


    @Override
    public void onDestroy() {
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void onSuccess(ResListBean<UserPageInfo> userPageInfoPager) {
        if (mView != null) {
            List<UserPageInfo> friendList = userPageInfoPager.getData();
            LogUtil.d(TAG, "userpage size: "+friendList.size());
            // For a later page the users already shown go ahead of the new ones, e.g. 30 from page
            // 0 plus 12 from page 1 gives 42 rows.
            if (mCurPage != PAGE_INIT) {
                friendList.addAll(0, mCurPeerList);
            }
            // The diff runs before mCurPeerList is replaced; a null old list on the first load
            // counts as size 0.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new PeerBeanDiff(mCurPeerList, friendList), true);
            mCurPeerList = friendList;
            mView.showList(result, mCurPeerList);

            // Load-more stays on until the server reports the last page.
            mView.setLoadMore(!userPageInfoPager.isLastPage());

            if (mCurPage == PAGE_INIT) {
                mView.stopRefresh();
            } else {
                mView.stopLoadMore();
            }
            // The counter advances only on success, so after a failure the next load asks for the
            // same page again.
            mCurPage++;
            LogUtil.i(TAG, "mCurPage:" + mCurPage);
        }
    }

    @Override
    public void onFailed(int errorCode, String errorMessage) {
        if (mView != null) {
            // Both indicators are stopped because the failed request could have been either a
            // refresh or a load-more.
            mView.stopRefresh();
            mView.stopLoadMore();
        }
    }

    /**
     * Matches users by pk, and a null pk never matches; contents count as equal when their
     * toString values are equal.
     */
    public class PeerBeanDiff extends DiffUtil.Callback {

        private List<UserPageInfo> oldData;
        private List<UserPageInfo> newData;

        public PeerBeanDiff(List<UserPageInfo> oldData, List<UserPageInfo> newData) {
            this.oldData = oldData;
            this.newData = newData;
        }

        @Override
        public int getOldListSize() {
            return oldData != null ? oldData.size() :  0;
        }

        @Override
        public int getNewListSize() {
            return newData != null ? newData.size() :  0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            String oldId = oldData.get(oldItemPosition).getPk();
            return oldId != null && oldId.equals(newData.get(newItemPosition).getPk());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldData.get(oldItemPosition).toString().equals(newData.get(newItemPosition).toString());
        }
    }
}
