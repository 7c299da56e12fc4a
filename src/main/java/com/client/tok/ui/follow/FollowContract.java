/*
 * Declares the calls between the follow-list screen and its presenter. The presenter loads pages
 * and pushes a diff with the new list to the view, switching refresh and load-more on and off. The
 * view forwards row taps to it by position.
 */
package com.client.tok.ui.follow;

import android.os.Bundle;
import android.support.v7.util.DiffUtil;

import com.client.tok.bean.UserPageInfo;
import com.client.tok.ui.basecontract.BaseContract;

import java.util.List;

/**
 * Contract between a following or fans list (FollowFragment) and its presenter.
 */
public class FollowContract {

    public interface IView extends BaseContract.IBaseView<IPresenter> {
        void startRefresh();

        void stopRefresh();

        void setRefresh(boolean enable);

        void stopLoadMore();

        void setLoadMore(boolean enable);

        /**
         * listType: 1 the users pk follows, 2 pk's fans.
         */
        void showUserPage(DiffUtil.DiffResult result, List<UserPageInfo> list, int listType);

        void showMsg(String msg);

        void showLoading();

        void hideLoading();

        /**
         * The arguments: "pk" whose list, "list_type".
         */
        Bundle getBundle();

        void showEmpty();

        void enableLoadRefresh(boolean enable);

        /**
         * Redraws a single row, for example after follow(position) changed that user's state.
         */
        void refreshByPosition(int position);
    }

    public interface IPresenter extends BaseContract.IBasePresenter {
        /**
         * Loads from the start. getNextPage continues after the pages already loaded.
         */
        void getFirstPage();

        void getNextPage();

        /**
         * Follows or unfollows the user of that row.
         */
        void follow(int position);

        /**
         * Called by the view when it is torn down, so the presenter can let go of what it holds.
         */
        void onDestroy();
    }
}
