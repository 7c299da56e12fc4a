/*
 * Declares the two sides of the speak-price screen: the view shows loading, a config or an error
 * and hands out its launch intent, and the presenter loads the config, submits a price and drops
 * the view on destroy.
 */
package com.client.tok.ui.group.speakprice;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;

import com.client.tok.bean.SpeakConfig;
import com.client.tok.ui.basecontract.BaseContract;

public class Contract {
    public interface IView extends BaseContract.IBaseView<IPresenter>, LifecycleOwner {
        Activity getActivity();

        Intent getIntentData();

        void showLoading();

        void hideLoading();

        /**
         * canSet decides whether the price row is editable.
         */
        void showSpeakConfig(SpeakConfig speakConfig,boolean canSet);

        void showMsg(String msg);

        void showErrMsg(String msg);
    }

    public interface IPresenter extends BaseContract.IBasePresenter {

        void getSpeakConfig();

        void setSpeakPrice(int price);

        void onDestroy();
    }
}
