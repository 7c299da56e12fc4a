/*
 * Pairs the reply screen's view and presenter. IView is what the presenter drives: the top
 * comment, the reply list with its DiffUtil result, counts, load-more state, loading and errors.
 * IPresenter adds paging and posting a reply to the base feed presenter calls, such as like and
 * delete.
 */
package com.client.tok.ui.feed.detail.reply;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v7.util.DiffUtil;

import com.client.tok.ui.basecontract.BaseContract;
import com.client.tok.ui.feed.detail.CommentInfo;
import com.client.tok.ui.feed.detail.FeedDetailContract;

import java.util.List;

public class ReplyContract {
    public interface IView extends BaseContract.IBaseView<IPresenter>, LifecycleOwner {
        void showFirstComment(CommentInfo commentInfo);

        void showCurComment(CommentInfo commentInfo);

        /**
         * A null result asks the view to redraw the whole list, and isInitRequest is true only for
         * the first loaded page.
         */
        void showComment(DiffUtil.DiffResult result, List<CommentInfo> commentInfoList, boolean isInitRequest);

        void refreshCommentAtPosition(int position, CommentInfo commentInfo);

        void showCommentNum(int commentNum);

        void refreshCommentList();

        void stopLoadMore();

        void showErrMsg(String errMsg);

        void showLoading();

        void hideLoading();

        void setPresenter(ReplyContract.IPresenter presenter);
    }

    /**
     * Also inherits start, like, delComment, jumpToLikeList and destroy, which ReplyPresenter
     * implements.
     */
    public interface IPresenter extends FeedDetailContract.BaseFeedPresenter {
        void getNextPageSpeaks();

        void addComment(String comment, boolean repost);
    }
}
