/*
 * Declares the view and presenter pair for a paged user list. The view offers refresh and
 * load-more control, list display, messages, loading state and its argument bundle. The presenter
 * loads the first page or the next one, and lets go of the view on destroy.
 */
package com.client.tok.ui.feed.detail.list;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;

import com.client.tok.bean.UserPageInfo;
import com.client.tok.ui.basecontract.BaseContract;

import java.util.List;

public class Contract {

    public interface IGroupPeerView extends BaseContract.IBaseView<IGroupPeerPresenter>, LifecycleOwner {
        void startRefresh();

        void stopRefresh();

        void setRefresh(boolean enable);

        void stopLoadMore();

        void setLoadMore(boolean enable);

        void showList(DiffUtil.DiffResult result, List<UserPageInfo> peerList);

        void showMsg(String msg);

        void showLoading();

        void hideLoading();

        Bundle getBundle();

        /**
         * 返回当前持有活动的活动实例
         */
        Activity getSuperActivity();
    }

    public interface IGroupPeerPresenter extends BaseContract.IBasePresenter {
        void getFirstPage(String searchKey);

        void getNextPage();

        void onDestroy();
    }
}
