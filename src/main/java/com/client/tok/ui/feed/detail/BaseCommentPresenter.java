/*
 * Holds the presenter logic shared by the feed detail screens for liking and deleting, with the
 * feed in mData and its comments in mCurDetailList. The constructor reads the message id, group id
 * and input flag from the view's intent. like() sends a like or unlike for the feed or one comment
 * through SpeakModel, and on success updates local counts and like lists. For feed likes it then
 * publishes a FeedEvent. delComment() removes a comment on the server and re-renders the list.
 * mData must be non-null for either action to do anything, and destroy() clears mView so late
 * callbacks stop touching the view.
 */
package com.client.tok.ui.feed.detail;

import com.client.tok.R;
import com.client.tok.bean.SpeakInfo;
import com.client.tok.bean.UserPageInfo;
import com.client.tok.db.repository.InfoRepository;
import com.client.tok.net.BaseBean;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.rx.RxBus;
import com.client.tok.rx.event.FeedEvent;
import com.client.tok.tox.State;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.chat.speak.speaks.SpeakModel;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseCommentPresenter implements FeedDetailContract.BaseFeedPresenter {

    private static final String TAG = "FeedDetailPresenter";

    FeedDetailContract.IView mView;

    SpeakModel mFeedModel;

    /**
     * Read once at construction from State. like() uses it only for the user's own level.
     */
    InfoRepository mInfoRepo = State.infoRepo();

    /**
     * The feed being shown. While it is null, like() and delComment() return before any request.
     */
    SpeakInfo mData;

    /**
     * Comments in the same order as the adapter rows, so a row position indexes this list
     * directly.
     */
    List<CommentInfo> mCurDetailList;

    boolean isShowIinput;

    /*
     * intent pass param
     */
    long msgId, groupId;

    /**
     * initData runs inside the constructor, so the view must already be able to return its intent
     * here.
     */
    public BaseCommentPresenter(FeedDetailContract.IView v) {
        this.mFeedModel = new SpeakModel();
        this.mView = v;
        initData();
    }

    private void initData() {
        // Missing extras fall back to 0 for the ids and false for the input flag.
        msgId = mView.getIntentData().getLongExtra("msg_id", 0);
        groupId = mView.getIntentData().getLongExtra("group_id", 0);
        isShowIinput = mView.getIntentData().getBooleanExtra("is_show_input", false);
        LogUtil.d(TAG, "msgId: " + msgId + " ,groupId: " + groupId);
    }

    @Override
    public void start() {

    }

    @Override
    public void like(int position, long commentId) {
        if (mData == null) {
            return;
        }

        // Level gate: with an own level of 1 and a required level of 2, an error is shown and no
        // request is sent.
        if (mInfoRepo.getMineLevel() < mData.getLevelLikeNeed()) {
            mView.showErrMsg("");
            return;
        }

        // The new state is the inverse of the current flag of what is liked (the comment, or the
        // feed when commentId is 0), read before the request.
        final boolean isLike = commentId != 0 ? !mCurDetailList.get(position).isLike() : !mData.isLike();
        // msgId is sent in both cases, and a commentId of 0 marks the like as one for the feed
        // itself.
        mFeedModel.like(msgId, commentId,isLike, new RealCallBack<ResBean<BaseBean>>() {
            @Override
            public void onSuccess(ResBean<BaseBean> baseBeanResBean) {
                // Nothing changes locally if the server reports failure, the data was cleared, or
                // destroy() already ran.
                if (!baseBeanResBean.isSuccess() || mData == null || mView == null) {
                    return;
                }

                if (commentId != 0) { // handle comment.

                    CommentInfo commentInfo = mCurDetailList.get(position);
                    // The comment flag is flipped from its value at response time, and the count
                    // moves one step the same way. For example, 4 likes and not liked becomes
                    // liked with 5.
                    commentInfo.setLike(!commentInfo.isLike());

                    int likeTotal = 0;
                    if (commentInfo.isLike) {
                        likeTotal = commentInfo.getLikeNum() + 1;
                    } else {
                        likeTotal = commentInfo.getLikeNum() - 1;
                    }

                    commentInfo.setLikeNum(likeTotal);
                    mView.refreshCommentAtPosition(position, commentInfo);

                } else {
                    int likeTotal = 0;
                    // Uses isLike from before the request: a liked feed with 10 likes becomes
                    // unliked with 9.
                    if (isLike) {
                        likeTotal = mData.getLikeNum() + 1;
                    } else {
                        likeTotal = mData.getLikeNum() - 1;
                    }

                    mData.setLikeNum(likeTotal);
                    mData.setLike(isLike);

                    mView.showBottomLikeView(isLike, likeTotal);

                    List<UserPageInfo> curLikeList;
                    // When the feed has no like list yet, a new empty list is used for display.
                    if (mData.getLikeUserList() == null) {
                        curLikeList = new ArrayList<>();
                    } else {
                        curLikeList = mData.getLikeUserList();
                    }

                    // The own public key is the only field set on the added entry, and it is what
                    // later matches it for removal.
                    String myPk = ToxManager.getManager().getSelfKey();
                    if (isLike) {
                        UserPageInfo upi = new UserPageInfo();
                        upi.setPk(myPk);
                        curLikeList.add(upi);
                        mView.showLikeListView(curLikeList);
                    } else {
                        // Every entry whose key equals the own key is removed, and the view is
                        // refreshed after each removal.
                        for (int i = 0; i < curLikeList.size(); i++) {
                            if (curLikeList.get(i).getPk().equals(myPk)) {
                                curLikeList.remove(i);
                                mView.showLikeListView(curLikeList);
                            }
                        }
                    }

                    // Only feed likes are broadcast; comment likes update just the row.
                    FeedEvent feedEvent = new FeedEvent(mData);
                    RxBus.publish(feedEvent);
                }
            }

            @Override
            public void onFailed(int status, String errMsg) {
                // A failed request is only logged, and the like icon and count stay unchanged.
                LogUtil.d(TAG, "like request failed, errMsg: " + errMsg);
            }
        });
    }

    @Override
    public void destroy() {
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void jumpToLikeList(long feedId) {

    }

    @Override
    public void delComment(int position) {
        if (mData == null) {
            return;
        }

        // Both callbacks hide this loader again, but only if the view is still attached.
        mView.showLoading();

        // The comment id is read from the row position at click time.
        mFeedModel.commentDel(mCurDetailList.get(position).getCommentId(), new RealCallBack<ResBean<BaseBean>>() {
            @Override
            public void onSuccess(ResBean<BaseBean> baseBeanResBean) {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                if (baseBeanResBean.isSuccess()) {
                    // Removes by the position captured when the request started. The list is
                    // re-shown with no diff result and isAppend false.
                    mCurDetailList.remove(position);
                    mView.showComment(null, mCurDetailList, false);
                } else {
                    mView.showErrMsg(baseBeanResBean.getMsg());
                }
            }

            @Override
            public void onFailed(int status, String errMsg) {
                if (mView != null) {
                    mView.hideLoading();
                    // The error text is built from R.string.http_error with the message and the
                    // status code.
                    mView.showErrMsg(StringUtils.formatTxFromResId(R.string.http_error, errMsg, status));
                }
            }
        });
    }
}
