/*
 * Defines the MVP contract for the feed screen as two nested interfaces built on the shared
 * speak-list contract. The view side lets the presenter drive pull-to-refresh and load-more, an
 * upload bar with progress, success and failure states, the list itself, empty and error states,
 * and an unread counter. The presenter side takes paging requests, read marking, listening, resend
 * or delete of a pending post, and teardown.
 */
package com.client.tok.ui.feed;

import android.os.Bundle;
import android.support.v7.util.DiffUtil;

import com.client.tok.bean.FeedInfo;
import com.client.tok.bean.SpeakInfo;
import com.client.tok.ui.chat.speak.speaks.Contract;

import java.util.List;

public class FeedContract {

    public interface IView extends Contract.BaseSpeakListView {

        Bundle getBundle();

        void enableLoadMore(boolean isEnable);

        void stopLoadMore();

        void startRefresh();

        void stopRefresh();

        void updateUploadProgress(int progress);

        void showUploadSuccess();

        void showUploadFail();

        void showUploadView(FeedInfo feedInfo);

        void hideUploadProgress();

        boolean isShowUploadView();

        void showEmpty();

        /**
         * The diff result travels with the new list so the view can apply it as incremental item
         * updates instead of a full reset.
         */
        void showSpeaks(DiffUtil.DiffResult diffResult, List<SpeakInfo> datas);

        void notifyItemInsert(int position,SpeakInfo speakInfo);

        void showErrMsg(String errMsg);

        void showUnreadView(int num);

        void notifyItemByPosition(int position);
    }

    public interface IPresenter extends Contract.BaseSpeakListPresenter {

        void hasRead();

        void getFirstPageSpeaks();

        void getNextPageSpeaks();

        void listen();

        /**
         * Publishes the failed post of the upload bar again, or drops it and its draft; with no
         * failed post, nothing happens.
         */
        void resendFeed();

        void deleteFeed();

        /**
         * FeedFragment calls this from its own onDestroy and then drops its reference, so no view
         * callback should be expected afterwards.
         */
        void onDestroy();

    }
}
