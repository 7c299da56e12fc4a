/*
 * Pairs the group detail view and presenter interfaces: the view renders group info, members and
 * confirmation dialogs, while the presenter receives the view's user actions.
 */
package com.client.tok.ui.group.groupdetail;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;

import com.client.tok.bean.BootNode;
import com.client.tok.bean.ContactInfo;
import com.client.tok.bean.GroupPeerBean;
import com.client.tok.bean.ProxyInfo;
import com.client.tok.ui.basecontract.BaseContract;

import java.util.List;

public class GroupDetailContract {
    /**
     * Views are also LifecycleOwners, so observers can be tied to the screen's lifecycle.
     */
    public interface IGroupDetailView extends BaseContract.IBaseView<IGroupDetailPresenter>, LifecycleOwner {
        void showEditMemberMenu();

        void showLoading(boolean show);

        void showGroupInfo(ContactInfo info, String myInviteCode);

        void showGroupPeers(List<GroupPeerBean> peerList);

        void showMsg(String msg);

        void showProxyInfo(ProxyInfo proxyInfo);

        void showBootNode(BootNode bootNode);

        void showDelConfirm(int msgResId);

        Activity getActivity();

    }

    public interface IGroupDetailPresenter extends BaseContract.IBasePresenter {
        void editInfo();

        void editMember();

        void showAddPeerList();

        void showDelPeerList();

        void showAdmins();

        void showAllPeers();

        void rename(String name);

        void mute(boolean mute);

        void setMust17p(boolean must17p);

        /**
         * The activity passes -1 for each level it is not changing.
         */
        void setLevel(int levelTxt, int levelFile, int levelEnter);

        void groupIdInfo();

        void jumpSpeakPriceNote();

        void jumpTotalIncome();

        void clearHistory();

        void checkDismissOrExitGroup();

        void dismissOrExitGroup();

        /**
         * The activity passes the raw friend_pks extra from its request-code-101 result.
         */
        void addPeer(String pks);

        void setSpeak(boolean speak);

        void onDestroy();

    }
}
