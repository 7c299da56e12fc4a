/*
 * Declares the view and presenter pair for the group edit screen: the view shows group info and
 * messages and exposes its Activity, and the presenter saves a new name and notice and releases
 * its resources on destroy.
 */
package com.client.tok.ui.group.groupinfoedit;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;

import com.client.tok.bean.ContactInfo;
import com.client.tok.ui.basecontract.BaseContract;

public class GroupEditContract {

    public interface IGroupEditView extends BaseContract.IBaseView<IGroupEditPresenter>, LifecycleOwner {

        void showGroupInfo(ContactInfo contactInfo, boolean canEdit);

        void showMsg(String msg);

        @Override
        Activity getActivity();
    }

    public interface IGroupEditPresenter extends BaseContract.IBasePresenter {
        void save(String nickName, String notice);

        void onDestroy();
    }
}
