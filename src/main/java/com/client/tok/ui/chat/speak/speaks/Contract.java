/*
 * Groups the MVP interfaces for speak post lists. BaseSpeakListPresenter and BaseSpeakListView
 * cover the per-item actions, which are addressed by adapter position. IPresenter and IView build
 * on them with paging, refresh, an empty state and posting. BaseSpeakListPresenterImpl implements
 * the base presenter and drives the base view.
 */
package com.client.tok.ui.chat.speak.speaks;

import android.arch.lifecycle.LifecycleOwner;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;

import com.client.tok.bean.SpeakInfo;
import com.client.tok.ui.basecontract.BaseContract;

import java.util.List;

public class Contract {
    public interface BaseSpeakListPresenter extends BaseContract.IBasePresenter {
        void jumpToDetail(int position);

        void jumpToChat(int position);

        void follow(int position);

        void like(int position);

        void showMore(int position);

        void reward(int position);
    }

    /**
     * The view is also a LifecycleOwner, so it can be used to scope lifecycle-aware work.
     */
    public interface BaseSpeakListView extends BaseContract.IBaseView<BaseSpeakListPresenter>, LifecycleOwner {
        void showLoading();

        void hideLoading();

        void notifyItemByPosition(int position);

        /**
         * Called after the presenter has already removed the item at this position from its list.
         */
        void notifyItemRemoved(int position);

        void showMsg(String msg);

        void showErrMsg(String msg);
    }

    public interface IPresenter extends BaseSpeakListPresenter {
        void getFirstPageSpeaks();

        void getNextPageSpeaks();

        void jumpAddSpeak();

        /**
         * commitOrder is exposed here so callers outside the reward dialogs can trigger order
         * submission.
         */
        void commitOrder(int position);


        void onDestroy();
    }


    public interface IView extends BaseSpeakListView {
        Bundle getBundle();

        /**
         * Takes a DiffUtil result computed for the new list, plus flags saying whether this is the
         * first page and whether more pages remain.
         */
        void showSpeaks(DiffUtil.DiffResult result, List<SpeakInfo> speakInfos, boolean isFirstPage, boolean isHasNextPage);

        void startRefresh();

        void stopRefresh();

        void stopLoadMore();

        void showEmpty();

        @Override
        void showMsg(String msg);

        void enableLoadMore(boolean enable);

        void scrollToTop();
        void enableAddSpeak(boolean enable);
    }
}
