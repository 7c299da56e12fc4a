/*
 * Defines how the comment and like lists talk to their presenter. The presenter pages through data
 * with getFirstPage and getNextPage. The view toggles and finishes the refresh and load-more
 * gestures, and receives each list with a DiffUtil result to animate the change.
 */
package com.client.tok.ui.mine.message.newmessage;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;

import com.client.tok.bean.UserPageInfo;
import com.client.tok.ui.basecontract.BaseContract;
import com.client.tok.ui.feed.detail.CommentInfo;

import java.util.List;

public class MessageContract {

    public interface IView extends BaseContract.IBaseView<IPresenter>, LifecycleOwner {
        void startRefresh();

        void stopRefresh();

        void setRefresh(boolean has);

        void stopLoadMore();

        void setLoadMore(boolean has);

        /**
         * diffResult should describe the change from the list currently shown to peerList;
         * implementations store peerList and then dispatch the diff.
         */
        void showCommentList(DiffUtil.DiffResult diffResult, List<CommentInfo> peerList);

        void showLikeList(DiffUtil.DiffResult diffResult, List<UserPageInfo> peerList);

        void showLoading();

        void hideLoading();

        void showMsg(String content);

        Bundle getBundle();

        Activity getSuperActivity();

        void setPresenter(IPresenter presenter);
    }

    public interface IPresenter extends BaseContract.IBasePresenter {
        void onDestroy();

        void getFirstPage();

        void getNextPage();
    }
}
