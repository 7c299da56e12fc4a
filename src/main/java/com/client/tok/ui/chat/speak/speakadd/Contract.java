package com.client.tok.ui.chat.speak.speakadd;

import android.content.Intent;
import android.net.Uri;

import com.client.tok.bean.FeedInfo;
import com.client.tok.ui.basecontract.BaseContract;
import com.client.tok.ui.chat.speak.speaks.SpeakLimit;
import com.client.tok.ui.wallet.Order;

import java.util.List;

/**
 * Contract between the speak editors (short and long) and SpeakAddPresenter.
 */
public class Contract {

    public interface IView extends BaseContract.IBaseView<IPresenter> {
        /**
         * The launching intent: "group_id" (long) and "speak_type" (String).
         */
        Intent getIntentData();

        void showLoading();

        void hideLoading();

        void showMsg(String msg);

        /**
         * null when the limit could not be read; the view then hides it.
         */
        void showLeftChances(SpeakLimit limit);

        /**
         * The order of a paid speak; confirming it commits the order.
         */
        void showOrder(Order order);

        void showDeposit();

        void hideDeposit();

        /**
         * Restores a draft that was not published.
         */
        void showContent(FeedInfo info);
    }

    public interface IPresenter extends BaseContract.IBasePresenter {
        void setUploadingListener();

        void generalOrder(String speak, String feedMsgId);

        void commitOrder();

        /**
         * A long speak holds an img tag for each of uris, in order; a short one is plain text,
         * its pictures shown after it in the order of uris. isLeave only saves the draft.
         */
        void speakAdd(String title, List<Uri> uris, String speak, boolean isLeave);

        void onDestroy();

        void payDeposit();
    }
}
