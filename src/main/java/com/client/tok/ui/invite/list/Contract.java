/*
 * Defines the view and presenter sides of the invite list screen. The presenter reads the view's
 * arguments and pushes the summary, list pages, empty or error states and the referee code row to
 * it. The view calls the presenter's fetch methods from its refresh and load-more gestures.
 */
package com.client.tok.ui.invite.list;

import android.arch.lifecycle.LifecycleOwner;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;

import com.client.tok.bean.UserInviteInfo;
import com.client.tok.ui.basecontract.BaseContract;
import com.client.tok.ui.group.income2.IncomeEntry;

import java.util.List;

public class Contract {

    public interface IView extends BaseContract.IBaseView<IPresenter>, LifecycleOwner {

        Bundle getBundleData();

        void stopRefresh();

        void startRefresh();

        void stopLoadMore();

        void showInviteInfo(UserInviteInfo inviteInfo);

        void enableLoadMore(boolean isEnable);

        /**
         * The diff is computed against the list shown before, so the view can apply only the
         * changes.
         */
        void showInviteList(DiffUtil.DiffResult diffResult, List<IncomeEntry> curDetailList);

        void showEmpty();

        void showErrMsg(String msg);

        void showMyInviteCode(String inviteCode, boolean isShow);
    }

    public interface IPresenter extends BaseContract.IBasePresenter {

        void getInviteInfo();

        void getInviteList();

        void onDestroy();
    }
}
