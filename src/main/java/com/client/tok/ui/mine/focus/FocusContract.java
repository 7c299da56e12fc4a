/*
 * Defines the view and presenter roles for a paged list with pull-to-refresh and load-more. The
 * presenter asks for the first or next page, and the view can toggle and finish both gestures.
 */
package com.client.tok.ui.mine.focus;

import android.arch.lifecycle.LifecycleOwner;
import android.os.Bundle;

import com.client.tok.ui.basecontract.BaseContract;

public class FocusContract {

    public interface IView extends BaseContract.IBaseView<IPresenter>, LifecycleOwner {
        void startRefresh();

        void stopRefresh();

        void setRefresh(boolean has);

        void stopLoadMore();

        void setLoadMore(boolean has);


        void showLoading();

        void hideLoading();

        void showMsg(String content);

        Bundle getBundleData();

        void setPresenter(IPresenter presenter);
    }

    public interface IPresenter extends BaseContract.IBasePresenter {
        void onDestroy();

        void getFirstPage();

        void getNextPage();
    }
}
