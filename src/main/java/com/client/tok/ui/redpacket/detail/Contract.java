/*
 * Pairs the red-packet detail screen's view with its presenter: the presenter loads the packet
 * summary and the grab entries, and drives the view's refresh, load-more, list, empty and error
 * states.
 */
package com.client.tok.ui.redpacket.detail;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.support.v7.util.DiffUtil;

import com.client.tok.ui.basecontract.BaseContract;

import java.util.List;

public class Contract {
    public interface IView extends BaseContract.IBaseView<IPresenter>, LifecycleOwner{
        void startRefresh();
        void stopRefresh();
        void stopLoadMore();
        void enableLoadMore(boolean enable);
        Intent getIntentData();
        void showRedPacketInfo(PacketDetail detail);
        void updateOpenedInfo(PacketDetail detail);
        void showErrMsg(String error);
        /**
         * Takes a DiffUtil result together with the new full list, so the view can swap its data
         * and notify only the changed rows.
         */
        void showRedPacketDetail(DiffUtil.DiffResult diffResult, List<PacketEntry> list);
        void showEmpty();
    }

    public interface IPresenter extends BaseContract.IBasePresenter{
        void getPacketInfo();
        void getPacketDetail();
        void onDestroy();
    }
}
