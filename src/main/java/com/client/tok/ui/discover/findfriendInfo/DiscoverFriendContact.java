/*
 * Declares the two sides of the screen that shows one discovered person: the presenter takes add
 * requests, and the view shows the person, loading state, messages and the action button.
 */
package com.client.tok.ui.discover.findfriendInfo;

import android.content.Intent;

import com.client.tok.bean.FindFriendBean;
import com.client.tok.ui.basecontract.BaseContract;

public class DiscoverFriendContact {

    public interface IPresenter extends BaseContract.IBasePresenter {
        void addFriend(String tokId, String entity, String remind);
        void onDestroy();
    }
    public interface IView extends BaseContract.IBaseView<IPresenter> {
        Intent getDataIntent();
        /**
         * hasContact is true when a local contact record exists; friend is true only when that
         * record's contact state is 0.
         */
        void showAdd(boolean hasContact, boolean friend);
        void showLoading();
        void hideLoading();
        void showMsg(String string);
        void addSuccess();
        void showFriendInfo(FindFriendBean friendInfo);
    }
}
