/*
 * Declares the view and presenter pair for a screen that pages through a group's members and
 * removes the chosen ones. The presenter drives paging and removal and calls back into the view to
 * toggle refresh and load-more, show pages and show results.
 */
package com.client.tok.ui.group.groupdelpeers;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;

import com.client.tok.bean.ContactInfo;
import com.client.tok.bean.GroupPeerBean;
import com.client.tok.ui.basecontract.BaseContract;

import java.util.List;

public class Contract {
    public interface IGroupPeerDelView extends BaseContract.IBaseView<IGroupPeerDelPresenter>, LifecycleOwner {
        void startRefresh();

        void stopRefresh();

        void setRefresh(boolean enable);

        void stopLoadMore();
        void setLoadMore(boolean enable);

        void showGroupInfo(ContactInfo group, boolean isOnlyApply);

        void showGroupPeers(List<GroupPeerBean> peerBeans, boolean isFirstPage);

        void showMsg(String msg);

        Activity getActivity();
    }

    public interface IGroupPeerDelPresenter extends BaseContract.IBasePresenter {
        void getFirstPage();

        void getNextPage();

        /**
         * Takes the public keys of the members to remove.
         */
        void delPees(List<String> delFriendPks);

        void onDestroy();
    }
}
