/*
 * Pairs the group-creation screen with its presenter. The view supplies the launch intent and
 * shows the type, messages and loading state, while the presenter takes every form setting in
 * createGroup and releases its resources in onDestroy.
 */
package com.client.tok.ui.group.groupcreate;

import android.content.Intent;

import com.client.tok.ui.basecontract.BaseContract;

public class GroupCreateContract {
    public interface IGroupCreateView extends BaseContract.IBaseView<IGroupCreatePresenter> {
        void showMsg(String msg);

        void showLoading();

        void dismissLoading();

        void showGroupType(int groupType);

        Intent getDataIntent();
    }

    public interface IGroupCreatePresenter extends BaseContract.IBasePresenter {
        void createGroup(String selPks, String groupName, int groupType, int levelTxt, int levelFile, int levelEnter, int enterAmount, boolean is17Plus);

        void onDestroy();
    }
}
