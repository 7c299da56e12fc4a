/*
 * Declares the presenter and view sides of the group list screen; the view is also a
 * LifecycleOwner so that the presenter can tie its group data observation to the screen's
 * lifecycle, and del takes a group key string.
 */
package com.client.tok.ui.group.grouplist;

import android.arch.lifecycle.LifecycleOwner;

import com.client.tok.bean.ContactInfo;
import com.client.tok.ui.basecontract.BaseContract;

import java.util.List;

public class GroupListContract {
    public interface IGroupListPresenter extends BaseContract.IBasePresenter {
        void del(String key);

        void onDestroy();
    }

    public interface IGroupListView extends BaseContract.IBaseView<IGroupListPresenter>, LifecycleOwner {
        void showGroupList(List<ContactInfo> groupList);

        void setLoading(boolean isLoading);

        void setEmptyPromptVisible(boolean isVisible);

        void setLetterSortVisible(boolean isVisible);

        void showMsg(String msg);
    }
}
