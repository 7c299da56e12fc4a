/*
 * Requests the service URL set from the backend and stores it only when it is complete, so a
 * partial answer never replaces the saved configuration.
 */
package com.client.tok.ui.about.aboutus;

import com.client.tok.bean.NetUrlConfig;
import com.client.tok.net.ApiSendReq;
import com.client.tok.net.exception.DataThrowable;
import com.client.tok.net.http.ApiManager;
import com.client.tok.net.http.BaseResCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.tox.State;
import com.client.tok.utils.LogUtil;

/**
 * Fetches the backend's service URLs.
 */
public class ConfigModel {
    private static final String TAG = "ConfigModel";

    /**
     * Asks for the URL set (cmd 122, sent to the basic service picked by toId). A complete answer is
     * stored in the user DB and the cached services are dropped, so the next request is built on it.
     */
    public void getNetUrlConfig(long toId) {
        ApiSendReq.getNetUrlConfig(toId, new BaseResCallBack<ResBean<NetUrlConfig>>() {
            @Override
            public void onNext(ResBean<NetUrlConfig> resBean) {
                NetUrlConfig config = resBean.getData();
                LogUtil.i(TAG, "getNetUrlConfig errCode:" + resBean.getErrCode());
                // All three must hold: the call succeeded, data is present, and no URL is empty.
                // Otherwise the old configuration and the cached services stay as they were.
                if (resBean.isSuccess() && config != null && !config.hasEmptyUrl()) {
                    State.userRepo().addNetConfig(config);
                    ApiManager.clear();
                }
            }

            @Override
            public void onError(DataThrowable dataThrowable) {
                // Failures are only logged; nothing here retries the request.
                LogUtil.i(TAG, "getNetUrlConfig failed:" + dataThrowable.getErrCode());
            }
        });
    }
}
