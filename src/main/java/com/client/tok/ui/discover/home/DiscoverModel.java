package com.client.tok.ui.discover.home;

import com.client.tok.net.ApiSendReq;
import com.client.tok.net.BaseBean;
import com.client.tok.net.exception.DataThrowable;
import com.client.tok.net.http.BaseResCallBack;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.ui.group.groupcore.GroupModel;

/**
 * Requests of the discover pages (strangers who let themselves be found).
 */
public class DiscoverModel {

    /**
     * Fetches the user's page (cmd 201); GroupModel caches it with its avatar for the portraits.
     */
    public void getAvatar(String pk) {
        new GroupModel().userInfo(pk, null);
    }

    /**
     * Sets the bio strangers see (cmd 251).
     */
    public void setStrangerBio(String bio, RealCallBack<ResBean<BaseBean>> callBack) {
        ApiSendReq.strangerBioSet(bio, new BaseResCallBack<ResBean<BaseBean>>() {
            @Override
            public void onNext(ResBean<BaseBean> bean) {
                if (bean.isSuccess()) {
                    callBack.onSuccess(bean);
                } else {
                    callBack.onFailed(bean.getErrCode(), bean.getMsg());
                }
            }

            @Override
            public void onError(DataThrowable throwable) {
                callBack.onFailed(throwable.getErrCode(), throwable.getErrMsg());
            }
        });
    }
}
