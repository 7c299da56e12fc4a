/*
 * Loads paged comment or like lists for a message view and returns each as a full accumulated list
 * together with a DiffUtil result. The list_type argument, read once in the constructor, fixes
 * which request getNextPage sends: 1 for comments, 2 for likes, and any other value makes it do
 * nothing. Paging state lives in mCurPage, which getFirstPage resets and each successful load
 * advances. The view's refresh or load-more spinner is stopped depending on whether the reply was
 * for the first page. onDestroy drops the view, so late network replies are ignored.
 */
package com.client.tok.ui.mine.message.newmessage;

import android.os.Bundle;
import android.support.v7.util.DiffUtil;

import com.client.tok.bean.UserPageInfo;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResListBean;
import com.client.tok.ui.chat.speak.speaks.SpeakModel;
import com.client.tok.ui.feed.detail.CommentInfo;
import com.client.tok.ui.feed.detail.CommentInfoDiff;
import com.client.tok.utils.LogUtil;

import java.util.List;

public class NewMessagePresenter implements MessageContract.IPresenter {
    private String TAG = "FeedLikeRewardListPresenter";

    private MessageContract.IView mView;
    /**
     * mCurPage holds the last page that loaded successfully; -1 means none has loaded, so the next
     * request asks for page 0.
     */
    private int PAGE_INIT = -1;
    private int PAGE_SIZE = 10;
    private int mCurPage = PAGE_INIT;

    /**
     * Holds the items from every page loaded since the last refresh, and is the old side of the
     * next diff.
     */
    private List<UserPageInfo> mCurUserPageList;

    private List<CommentInfo> mCurCommentList;

    private int mListType;

    private SpeakModel mSpeakModel = new SpeakModel();

    /**
     * setPresenter must run before start, because start triggers the view's refresh, whose
     * listener calls back into this presenter.
     */
    public NewMessagePresenter(MessageContract.IView view) {
        mView = view;
        mView.setPresenter(this);
        readData();
        start();
    }

    private void readData() {
        Bundle bundle = mView.getBundle();
        // Falls back to 1, the comment list, when the argument is missing.
        mListType = bundle.getInt("list_type", 1);
    }

    @Override
    public void start() {
        mView.startRefresh();
    }

    @Override
    public void getFirstPage() {
        // Resetting to -1 makes the request ask for page 0 and makes the reply replace the current
        // list instead of extending it.
        mCurPage = PAGE_INIT;
        getNextPage();
    }

    @Override
    public void getNextPage() {
        if (mListType == 1) {
            getCommentList();
        } else if (mListType == 2) {
            getLikeList();
        }
    }

    private void getCommentList() {
        // Asks for page mCurPage + 1: 0 after a refresh, then 1, 2 and so on as each load-more
        // succeeds.
        mSpeakModel.commentList(0, 0, mCurPage + 1, PAGE_SIZE, true, new RealCallBack<ResListBean<CommentInfo>>() {
            @Override
            public void onSuccess(ResListBean<CommentInfo> commentListBean) {
                if (null == mView) {
                    return;
                }
                List<CommentInfo> peerList = commentListBean.getData();
                // For a later page the earlier items are put in front, so peerList becomes the
                // whole list. For the first page it stands alone, and the diff against the
                // previous list removes items that are no longer there.
                if (mCurPage != PAGE_INIT) {
                    peerList.addAll(0, mCurCommentList);
                }
                // The last argument tells DiffUtil to detect moved items as well.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new CommentInfoDiff(mCurCommentList, peerList), true);
                mCurCommentList = peerList;
                LogUtil.e(TAG, "get comment list return");
                mView.showCommentList(diffResult, mCurCommentList);

                // Load-more stays enabled until the server marks the reply as the last page.
                mView.setLoadMore(!commentListBean.isLastPage());
                if (mCurPage == PAGE_INIT) {
                    mView.stopRefresh();
                } else {
                    mView.stopLoadMore();
                }
                // Advanced only on success. A failed request leaves it unchanged, so the next pull
                // asks for the same page again.
                mCurPage++;
                LogUtil.i(TAG, "mCurPage:" + mCurPage);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (null == mView) {
                    return;
                }
                // Only stops whichever spinner the request started, chosen the same way as on
                // success; the list and page counter are left as they were.
                if (mCurPage == PAGE_INIT) {
                    mView.stopRefresh();
                } else {
                    mView.stopLoadMore();
                }
            }
        });
    }

    /**
     * 请求点赞列表
     */
    private void getLikeList() {
        mSpeakModel.likeList(0, 0, true, mCurPage + 1, PAGE_SIZE, new RealCallBack<ResListBean<UserPageInfo>>() {
            @Override
            public void onSuccess(ResListBean<UserPageInfo> userPageInfoResListBean) {
                if (null == mView) {
                    return;
                }
                List<UserPageInfo> peerList = userPageInfoResListBean.getData();
                if (mCurPage != PAGE_INIT) {
                    peerList.addAll(0, mCurUserPageList);
                }
                // Items are matched by pk for identity and by toString for content.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new PeerBeanDiff(mCurUserPageList, peerList), true);
                mCurUserPageList = peerList;
                mView.showLikeList(diffResult, mCurUserPageList);

                mView.setLoadMore(!userPageInfoResListBean.isLastPage());
                if (mCurPage == PAGE_INIT) {
                    mView.stopRefresh();
                } else {
                    mView.stopLoadMore();
                }
                mCurPage++;
                LogUtil.i(TAG, "mCurPage:" + mCurPage);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (null == mView) {
                    return;
                }
                if (mCurPage == PAGE_INIT) {
                    mView.stopRefresh();
                } else {
                    mView.stopLoadMore();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Every callback checks for a null view, so clearing it here is what stops replies that
        // arrive after destruction from touching the view.
        if (null != mView) {
            mView = null;
        }
    }

    /**
     * Compares two snapshots of the like list, treating a null list as empty, as on the first load
     * when nothing has been shown yet. An item with a null pk never matches, so it is shown as
     * removed and re-inserted rather than updated.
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
            return oldData != null ? oldData.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return newData != null ? newData.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            String oldPk = oldData.get(oldItemPosition).getPk();
            return oldPk != null && oldPk.equals(newData.get(newItemPosition).getPk());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldData.get(oldItemPosition).toString().equals(newData.get(newItemPosition).toString());
        }
    }

    /**
     * Compares two snapshots of the comment list, keyed by comment id. An id of 0 never counts as
     * the same item, and content equality is judged by the toString of each entry.
     */
    public class CommentBeanDiff extends DiffUtil.Callback {

        private List<CommentInfo> oldData;
        private List<CommentInfo> newData;

        public CommentBeanDiff(List<CommentInfo> oldData, List<CommentInfo> newData) {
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
            long oldCommentId = oldData.get(oldItemPosition).getCommentId();
            return oldCommentId != 0 && oldCommentId == newData.get(newItemPosition).getCommentId();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldData.get(oldItemPosition).toString().equals(newData.get(newItemPosition).toString());
        }
    }
}
