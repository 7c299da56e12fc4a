/*
 * Pairs a person home-page view with its presenter. The presenter reads the target user from the
 * view's intent, loads the profile and the paged speak list, and toggles following. It drives the
 * view through refresh, load-more, empty, error and list-update calls.
 */
package com.client.tok.ui.feed.person;

import android.content.Intent;
import android.support.v7.util.DiffUtil;

import com.client.tok.bean.SpeakInfo;
import com.client.tok.bean.UserPageInfo;
import com.client.tok.ui.chat.speak.speaks.Contract;

import java.util.List;

public class PersonContract {
    public interface IView extends Contract.BaseSpeakListView {
        Intent getIntentData();

        void startRefresh();

        void stopRefresh();

        void stopLoadMore();

        void enableLoadMore(boolean enable);

        @Override
        void showLoading();

        @Override
        void hideLoading();

        void showEmpty();

        void showHomePage(UserPageInfo info);

        void showFocusView(boolean isFocus);

        void hideFocusBtn();

        @Override
        void showErrMsg(String errMsg);

        @Override
        void showMsg(String errMsg);

        /**
         * In PersonInfoActivity a null result triggers a full rebind instead of applying a diff.
         * isFirstPage is true when the list holds only the first page.
         */
        void showSpeaks(DiffUtil.DiffResult result, List<SpeakInfo> speaks, boolean isFirstPage);

        @Override
        void notifyItemByPosition(int positon);

    }

    public interface IPresenter extends Contract.BaseSpeakListPresenter {
        void onDestroy();

        void getHomePage();

        void follow();

        void jumpToFollow(boolean isFollow);

        /**
         * Resets paging to the initial state before requesting, so the result replaces the list
         * instead of being appended to it.
         */
        void getFirstPageSpeaks();

        void getNextPageSpeaks();
    }
}
