/*
 * Wraps the deposit API calls. Each method sends one request through ApiSendReq and reports back
 * through one callback. A response the server marks as successful goes to onSuccess; a server-side
 * failure goes to onFailed with the response's code and message, and a transport error goes to
 * onFailed with the exception's code and message. When the callback is null, the result is
 * dropped.
 */
package com.client.tok.ui.trade.deposit;

import com.client.tok.net.ApiSendReq;
import com.client.tok.net.exception.DataThrowable;
import com.client.tok.net.http.BaseResCallBack;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.ui.wallet.Order;

public class DepositModel {

    /**
     * 获取交易币种保证金
     */
    public void getDepositInfo(RealCallBack<ResBean<DepositInfo>> callBack) {
        ApiSendReq.getDepositInfo(new BaseResCallBack<ResBean<DepositInfo>>() {
            @Override
            public void onNext(ResBean<DepositInfo> res) {
                // With no callback the response is ignored, so a caller can fire the request
                // without waiting for its result.
                if (callBack == null) {
                    return;
                }
                // The callback only receives responses the server marks as successful, so callers
                // get data only through onSuccess.
                if (res.isSuccess()) {
                    callBack.onSuccess(res);
                } else {
                    callBack.onFailed(res.getErrCode(), res.getMsg());
                }
            }

            @Override
            public void onError(DataThrowable e) {
                if (callBack != null) {
                    callBack.onFailed(e.getErrCode(), e.getErrMsg());
                }
            }
        });
    }

    /**
     * 获取缴纳保证金流水记录
     */
    public void depositDetail(int page, RealCallBack<ResBean<DepositDetail>> callBack) {
        ApiSendReq.depositDetail(page, new BaseResCallBack<ResBean<DepositDetail>>() {
            @Override
            public void onNext(ResBean<DepositDetail> res) {
                if (callBack == null) {
                    return;
                }
                if (res.isSuccess()) {
                    callBack.onSuccess(res);
                } else {
                    callBack.onFailed(res.getErrCode(), res.getMsg());
                }
            }

            @Override
            public void onError(DataThrowable e) {
                if (callBack != null) {
                    callBack.onFailed(e.getErrCode(), e.getErrMsg());
                }
            }
        });
    }

    /**
     * 申请归还保证金
     */
    public void depositRefund(RealCallBack<ResBean<DepositInfo>> callBack) {
        ApiSendReq.depositRefund(new BaseResCallBack<ResBean<DepositInfo>>() {
            @Override
            public void onNext(ResBean<DepositInfo> res) {
                if (callBack == null) {
                    return;
                }
                if (res.isSuccess()) {
                    callBack.onSuccess(res);
                } else {
                    callBack.onFailed(res.getErrCode(), res.getMsg());
                }
            }

            @Override
            public void onError(DataThrowable e) {
                if (callBack != null) {
                    callBack.onFailed(e.getErrCode(), e.getErrMsg());
                }
            }
        });
    }

    /**
     * 生成保证金订单
     */
    public void generalDepositOrder(String coinName, int depositType, RealCallBack<ResBean<Order>> callBack) {
        ApiSendReq.generalDepositOrder(coinName, depositType, new BaseResCallBack<ResBean<Order>>() {
            @Override
            public void onNext(ResBean<Order> res) {
                if (callBack == null) {
                    return;
                }
                if (res.isSuccess()) {
                    callBack.onSuccess(res);
                } else {
                    callBack.onFailed(res.getErrCode(), res.getMsg());
                }
            }

            @Override
            public void onError(DataThrowable e) {
                if (callBack != null) {
                    callBack.onFailed(e.getErrCode(), e.getErrMsg());
                }
            }
        });
    }
}
