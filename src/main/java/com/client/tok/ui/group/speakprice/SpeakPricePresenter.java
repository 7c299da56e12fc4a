/*
 * Loads and updates the speak price of one group for the view it is built with. The constructor
 * wires itself into the view, reads the group id from the intent and starts loading at once. The
 * config comes from the local repository while it is fresh, otherwise from SpeakModel, and a
 * fetched config is stored back into the repository. Every network callback checks mView, which
 * onDestroy nulls, so callbacks that arrive after the screen is gone do nothing.
 */
package com.client.tok.ui.group.speakprice;

import android.content.Intent;

import com.client.tok.R;
import com.client.tok.bean.SpeakConfig;
import com.client.tok.db.repository.InfoRepository;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.tox.State;
import com.client.tok.ui.chat.speak.speaks.SpeakModel;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.SystemUtils;

public class SpeakPricePresenter implements Contract.IPresenter {
    private Contract.IView mView;
    private long mGroupId;
    private long VALID_TIME = 1000 * 60 * 2;//2 minutes

    private SpeakModel mSpeakModel = new SpeakModel();

    public SpeakPricePresenter(Contract.IView iView) {
        mView = iView;
        mView.setPresenter(this);
        readData();
        start();
    }

    @Override
    public void start() {
        getSpeakConfig();
    }

    private void readData() {
        Intent intent = mView.getIntentData();
        // Falls back to 0 when the intent carries no group_id.
        mGroupId = intent.getLongExtra("group_id",0);
    }

    @Override
    public void getSpeakConfig() {
        final InfoRepository infoRepo = State.infoRepo();
        // The cached copy is used only if its create time is within VALID_TIME of now. For
        // example, with now at 1,000,000 the cutoff is 880,000, so a config created at 900,000 is
        // shown without a request, and one created at 870,000 is fetched again.
        SpeakConfig config = infoRepo.getSpeakConfig(mGroupId);
        // use the cached config while it is still fresh, otherwise fetch it again
        if (config != null && config.getCreateTime() >= SystemUtils.getCurrentTime() - VALID_TIME) {
            // The price can be set when the config allows it or when the current user owns the
            // group.
            mView.showSpeakConfig(config,config.isCanSetPrice() || infoRepo.isMeGroupOwner(mGroupId));
        } else {
            mView.showLoading();
            // Loading is shown before the request and hidden in both callbacks.
            mSpeakModel.getSpeakConfig(mGroupId, new RealCallBack<SpeakConfig>() {
                @Override
                public void onSuccess(SpeakConfig data) {
                    if (mView != null) {
                        mView.hideLoading();
                        // A successful but null result only hides loading and leaves the screen
                        // unchanged.
                        if (data != null) {
                            infoRepo.addSpeakConfig(data);
                            // As on the cached path, the group owner may set the price.
                            mView.showSpeakConfig(data,data.isCanSetPrice() || infoRepo.isMeGroupOwner(mGroupId));
                        }
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    if (mView != null) {
                        mView.hideLoading();
                        // The error text goes to the view's empty state, which offers a retry.
                        mView.showErrMsg(msg);
                    }
                }
            });
        }
    }

    @Override
    public void setSpeakPrice(int price) {
        if (mView != null) {
            mView.showLoading();
            mSpeakModel.setSpeakPrice(mGroupId, price, new RealCallBack<SpeakConfig>() {
                @Override
                public void onSuccess(SpeakConfig data) {
                    if (mView != null) {
                        mView.hideLoading();
                        mView.showMsg(StringUtils.getTextFromResId(R.string.successful));
                        // After a successful save the toast is shown and the screen is closed.
                        mView.viewDestroy();
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    if (mView != null) {
                        mView.hideLoading();
                        // On failure the screen stays open and only shows the message.
                        mView.showMsg(msg);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        if (mView != null) {
            mView = null;
        }
    }
}
