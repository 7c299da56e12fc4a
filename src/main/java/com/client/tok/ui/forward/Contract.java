/*
 * Defines the forward screen's contract. The presenter works out what to forward and sends it. The
 * view shows recent conversations, the confirmation dialog and the login prompt.
 */
package com.client.tok.ui.forward;

import android.app.Activity;
import android.content.Intent;

import com.client.tok.bean.ConversationItem;
import com.client.tok.constant.MessageType;
import com.client.tok.ui.basecontract.BaseContract;

import java.util.List;

public class Contract {

    public interface IPresenter extends BaseContract.IBasePresenter {
        /**
         * 被转发人pk (转发)
         * @param pk
         */
        void confirmForward(String pk);

        /**
         * pks may hold several targets joined by GlobalParams.STR_CONNECTOR; txt is an optional
         * note sent after the forwarded content.
         */
        void realForward(String pks, String txt);

        boolean isOutAppOpenMe();

        void onDestroy();
    }

    public interface IView extends BaseContract.IBaseView<IPresenter> {
        void showRecentList(List<ConversationItem> list);

        Intent getDataIntent();

        /**
         * The view passes pks back unchanged to realForward once the dialog is confirmed.
         */
        void showConfirmFroward(String pks, String msg, MessageType type);

        //region want to login
        void showLogin();
        //endregion 

        /**
         * show msg
         *
         * @param msg
         */
        void showMsg(String msg);

        Activity getActivity();
    }
}
