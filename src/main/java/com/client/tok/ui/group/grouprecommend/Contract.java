/*
 * Declares the contract between the popular-groups screen and its presenter: the presenter
 * requests pages of recommended groups and is released with onDestroy, while the view drives the
 * refresh and load-more indicators and shows the results or a message.
 */
package com.client.tok.ui.group.grouprecommend;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;

import com.client.tok.bean.ContactInfo;
import com.client.tok.ui.basecontract.BaseContract;

import java.util.List;

/**
 * description: 加群页面契约
 */

public class Contract {
    public interface IGroupRecommendPresenter extends BaseContract.IBasePresenter {
        /**
         * 获取第一页
         * @param content
         */
        void getFirstPage(String content);

        /**
         * 获取下一页
         * @param content
         */
        void getNextPage(String content);


        void onDestroy();
    }

    public interface IGroupMoreView extends BaseContract.IBaseView<IGroupRecommendPresenter>, LifecycleOwner {
        Activity getActivity();

        void startRefresh();

        void stopRefresh();

        void setRefresh(boolean enable);

        void stopLoadMore();

        void setLoadMore(boolean enable);

        /**
         * isFirstPage is true only for the response to a first-page request.
         */
        void showGroups(List<ContactInfo> results, boolean isFirstPage);

        void showMsg(String msg);
    }
}
