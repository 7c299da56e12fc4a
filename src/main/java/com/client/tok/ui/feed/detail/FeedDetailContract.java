/*
 * Groups the interfaces of the feed detail screen. BaseFeedPresenter holds the like, delete and
 * destroy actions that BaseCommentPresenter and CommentAdapter rely on, and IPresenter extends it
 * with commenting, paging, rewards, orders and navigation. IView is the rendering side the
 * presenters call back into, and it supplies the launch intent the presenter reads its ids from.
 * IDialogView adds nothing of its own.
 */
package com.client.tok.ui.feed.detail;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.support.v7.util.DiffUtil;
import android.view.View;

import com.client.tok.bean.SpeakInfo;
import com.client.tok.bean.UserPageInfo;
import com.client.tok.ui.basecontract.BaseContract;
import com.client.tok.ui.wallet.Order;

import java.util.List;

public class FeedDetailContract {

    /**
     * Also a LifecycleOwner, so implementers carry an Android lifecycle.
     */
    public interface IView extends BaseContract.IBaseView<IPresenter>, LifecycleOwner {
        void showContent(SpeakInfo data);

        void showErrMsg(String errMsg);

        /**
         * result may be null; after a delete, BaseCommentPresenter passes null with isAppend
         * false.
         */
        void showComment(DiffUtil.DiffResult result, List<CommentInfo> list, boolean isAppend);

        void showBottomLikeView(boolean like, int likeTotal);

        void showLikeListView(List<UserPageInfo> likeList);

        void showRewardListView(List<UserPageInfo> rewardList);

        void showOrder(Order order);

        void showEmpty();

        void dismissOrderDialog();

        void showInputDialog();

        void showLoading();

        void hideLoading();

        void enableLoadMore(boolean enable);

        void startRefresh();

        void stopRefresh();

        void stopLoadMore();

        /**
         * 更新title栏的group信息。
         */
        void showGroupName(String groupName);

        /**
         * Called after a comment like succeeds, with the updated flag and count.
         */
        void refreshCommentAtPosition(int position, CommentInfo commentInfo);

        void refreshRewardView(List<UserPageInfo> list);

        /**
         * return content from Intent pass param
         */
        Intent getIntentData();
    }

    public interface IPresenter extends BaseFeedPresenter{

        void replyFeed();

        /**
         *
         * @param position  :item position
         */
        void showReplyCommentDialog(int position);

        /**
         * Takes the parent comment's id, 0 for a comment on the post itself.
         */
        void commentAdd(long parentCommentId, String content, boolean isRepost);

        void commitOrder();

        void getFirstPageComment();

        void getNextPageComment();

        void reward();

        void jumpToRewardList();

        void jumpToGroup();

        void showSingleImgDetail(View view);

        /**
         *
         * @param view
         * @param position ：position：点中的图片position
         */
        void showImgDetail(View view, int position);

        void getFeedContent();

        /**
         * 回复评论
         * @param commentId  :父评论id
         */
        public void replyComment(long commentId);
    }

    /**
     * Declares no methods beyond the base view and LifecycleOwner.
     */
    public interface IDialogView extends BaseContract.IBaseView<IPresenter>, LifecycleOwner {


    }

    public interface BaseFeedPresenter extends BaseContract.IBasePresenter{
        /**
         * A commentId of 0 means the feed itself, and in that case position is not used.
         */
        public void like(int position, long commentId);

        /**
         * Drops the view reference, so callbacks that arrive later do nothing.
         */
        public void destroy();

        /**
         * BaseCommentPresenter implements this with an empty body.
         */
        void jumpToLikeList(long msgId);

        /**
         * position indexes the presenter's comment list, and on success that entry is removed and
         * the list re-shown.
         */
        void delComment(int position);
    }
}
