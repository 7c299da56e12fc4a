/*
 * Fetches a comment's replies one page at a time through SpeakModel and keeps every loaded page in
 * mCurDetailList, which it passes to the view. Like, delete and add requests go to the server, and
 * on success they change the local list or mData and then ask the view to redraw. Each success
 * callback first checks mView, so once destroy has run, late responses change nothing. The
 * constructor registers this presenter with the view, so the view must not use the presenter
 * before then.
 */
package com.client.tok.ui.feed.detail.reply;

import android.support.v7.util.DiffUtil;

import com.client.tok.bean.UserPageInfo;
import com.client.tok.db.repository.InfoRepository;
import com.client.tok.net.BaseBean;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.net.http.ResListBean;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.tox.State;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.chat.speak.speaks.SpeakModel;
import com.client.tok.ui.feed.detail.CommentInfo;
import com.client.tok.ui.feed.detail.CommentInfoDiff;
import com.client.tok.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads and pages the replies of one comment and handles liking, deleting and adding replies.
 * mCurDetailList stays null until the first page arrives or a reply is added.
 */
public class ReplyPresenter implements ReplyContract.IPresenter {
    private static final String TAG = "ReplyPresenter";
    ReplyContract.IView mView;
    private CommentInfo mData;
    /**
     * -1 means no page has loaded yet. mCurPage advances only on a successful response, so a
     * failed page is requested again with the same number.
     */
    private int INIT_PAGE = -1;
    private int mCurPage = INIT_PAGE;
    private int mTempPage = mCurPage;
    /**
     * Number of replies asked for in each request.
     */
    private int PAGE_SIZE = 30;
    private long mFeedId;
    SpeakModel mSpeakModel = new SpeakModel();

    List<CommentInfo> mCurDetailList;
    private InfoRepository mInfoRepo = State.infoRepo();
    private int mLikeLevelNeed;


    public ReplyPresenter(ReplyContract.IView view, long feedId, CommentInfo commentInfo, int likeLevelNeed) {
        this.mView = view;
        this.mData = commentInfo;
        this.mFeedId = feedId;
        this.mLikeLevelNeed = likeLevelNeed;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.showFirstComment(mData);
        getNextPageSpeaks();
    }

    @Override
    public void getNextPageSpeaks() {
        // Example: mCurPage -1 requests page 0, success sets mCurPage to 0, and the next call
        // requests page 1.
        mTempPage = mCurPage + 1;
        LogUtil.i(TAG, "request page send and page is:" + mTempPage);

        mSpeakModel.commentList(mFeedId, mData.getCommentId(), mTempPage, PAGE_SIZE, false, new RealCallBack<ResListBean<CommentInfo>>() {
            @Override
            public void onSuccess(ResListBean<CommentInfo> result) {
                if (mView != null) {
                    mView.stopLoadMore();
                } else {
                    return;
                }
                if (result != null) {
                    List<CommentInfo> commentList = new ArrayList<>();
                    // On the first page the server list is used as is. Later pages are appended
                    // after the existing items. Example: page 1 [c,d] with list [a,b] gives
                    // [a,b,c,d].
                    if (mCurPage == INIT_PAGE) {
                        commentList = result.getData();
                        // The count shown is the number of replies in the first response.
                        mView.showCommentNum(commentList.size());
                    } else {
                        commentList.addAll(mCurDetailList);
                        commentList.addAll(result.getData());
                    }
                    // The diff compares the previous list with the new one; true lets DiffUtil
                    // report moved items.
                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new CommentInfoDiff(mCurDetailList, commentList), true);
                    mCurDetailList = commentList;
                    mCurPage++;

                    LogUtil.i(TAG, "speakList size:" + mCurDetailList.size());
                    // mCurPage equals 0 only right after the first page, which makes isInitRequest
                    // true.
                    mView.showComment(diffResult, mCurDetailList, mCurPage == INIT_PAGE + 1);
                }
            }

            @Override
            public void onFailed(int code, String errMsg) {
                if (mView != null) {
                    mView.stopLoadMore();
                }
            }
        });
    }

    @Override
    public void like(int position, long commentId) {
        // Users below the level passed to the constructor get an error message and no request is
        // sent.
        if (mInfoRepo.getMineLevel() < mLikeLevelNeed) {
            mView.showErrMsg("");
            return;
        }
        // a position of -1 means the first comment shown at the top
        final boolean isSetLike = position > -1 ? !mCurDetailList.get(position).isLike() : !mData.isLike();
        // isSetLike is the state being requested, the opposite of the current flag.
        mSpeakModel.like(mFeedId, commentId, isSetLike, new RealCallBack<ResBean<BaseBean>>() {
            @Override
            public void onSuccess(ResBean<BaseBean> result) {
                if (mView == null) {
                    return;
                }
                if (result.isSuccess()) {
                    // A list item flips its own current flag and moves the count by one; for
                    // example, unliked with 4 likes becomes liked with 5. The top comment uses
                    // isSetLike instead.
                    if (position > -1) {
                        CommentInfo itemBean = mCurDetailList.get(position);
                        boolean isLike = !itemBean.isLike();
                        itemBean.setLike(isLike);
                        itemBean.setLikeNum(isLike ? itemBean.getLikeNum() + 1 : itemBean.getLikeNum() - 1);
                        mView.refreshCommentAtPosition(position, itemBean);
                    } else {
                        int likeNum = isSetLike ? (mData.getLikeNum() + 1) : (mData.getLikeNum() - 1);
                        mData.setLikeNum(likeNum);
                        mData.setLike(isSetLike);
                        mView.showFirstComment(mData);
                    }
                }
            }

            @Override
            public void onFailed(int code, String errMsg) {
                LogUtil.d(TAG, "like request failed, errMsg: " + errMsg);
            }
        });
    }

    @Override
    public void delComment(final int position) {
        mView.showLoading();
        mSpeakModel.commentDel(mCurDetailList.get(position).getCommentId(), new RealCallBack<ResBean<BaseBean>>() {
            @Override
            public void onSuccess(ResBean<BaseBean> result) {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                if (result.isSuccess()) {
                    mCurDetailList.remove(position);
                    // A null diff makes the view redraw the whole list after the removal.
                    mView.showComment(null, mCurDetailList, false);
                } else {
                    mView.showErrMsg(result.getMsg());
                }
            }

            @Override
            public void onFailed(int code, String errMsg) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showErrMsg(errMsg);
                }
            }
        });
    }

    @Override
    public void jumpToLikeList(long commentId) {
        PageJumpIn.jumpLikeRewardListPage(mView.getActivity(), 0, commentId, 0, 0);
    }

    /**
     * Later network callbacks find mView null and return without touching the view.
     */
    @Override
    public void destroy() {
        if (mView != null) {
            mView = null;
        }
    }

    /**
     * On success a local reply is built from the server's new id, the text, the current time and a
     * commentator holding only the user's own key, then inserted at the top. If no page has loaded
     * yet, an empty list is created and passed to showComment first, so the adapter exists before
     * refreshCommentList.
     */
    @Override
    public void addComment(final String comment, boolean hasRePost) {
        mView.showLoading();
        mSpeakModel.commentAdd(mFeedId, mData.getCommentId(), comment, hasRePost, new RealCallBack<ResBean<Long>>() {
            @Override
            public void onSuccess(ResBean<Long> result) {
                if (mView != null) {
                    mView.hideLoading();
                } else {
                    return;
                }
                if (!result.isSuccess()) {
                    mView.showErrMsg(result.getMsg());
                    return;
                }
                LogUtil.d(TAG, "comment add success, new commentId: " + result);
                CommentInfo commentInfo = new CommentInfo();
                commentInfo.setCommentId(result.getData());
                commentInfo.setContent(comment);
                commentInfo.setCreateTime(System.currentTimeMillis());
                UserPageInfo userPageInfo = new UserPageInfo();
                userPageInfo.setPk(ToxManager.getManager().getSelfKey());
                commentInfo.setCommentator(userPageInfo);
                if (mCurDetailList == null) {
                    mCurDetailList = new ArrayList<>();
                    mView.showComment(null, mCurDetailList, true);
                }
                mCurDetailList.add(0, commentInfo);
                mView.refreshCommentList();
            }

            @Override
            public void onFailed(int code, String errMsg) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showErrMsg(errMsg);
                }
            }
        });
    }
}
