/*
 * Wraps six ApiSendReq trade requests so callers deal with a single RealCallBack instead of raw
 * response beans. Each method passes an anonymous BaseResCallBack that calls onSuccess when the
 * returned bean reports success, and onFailed with the bean's error code and message when it does
 * not. Transport-level errors arrive as a DataThrowable and are also reported through onFailed. A
 * null callback is accepted, and the result is then dropped.
 */
package com.client.tok.ui.trade;

import com.client.tok.bean.ContactInfo;
import com.client.tok.net.ApiSendReq;
import com.client.tok.net.exception.DataThrowable;
import com.client.tok.net.http.BaseResCallBack;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.net.http.ResListBean;
import com.client.tok.ui.trade.list.TradeOrder;

public class TradeModel {
    private String TAG = TradeModel.class.getSimpleName();

    /**
     * Sends the buy request with the order id and the amount, total and payment type strings
     * unchanged; nothing is validated or converted here.
     */
    public void orderBuy(String orderId, String amount, String total, String paymentType, final RealCallBack<ResBean<TradeOrder>> callBack) {
        ApiSendReq.tradeOrderBuy(orderId, amount, total, paymentType, new BaseResCallBack<ResBean<TradeOrder>>() {
            @Override
            public void onNext(ResBean<TradeOrder> bean) {
                // The null check wraps the success test, so with no callback both successful and
                // failed responses are discarded silently.
                if (callBack != null) {
                    if (bean.isSuccess()) {
                        callBack.onSuccess(bean);
                    } else {
                        // A response that arrived but is not successful uses the same onFailed
                        // channel as transport errors, so a caller cannot tell the two apart by
                        // which callback fires.
                        callBack.onFailed(bean.getErrCode(), bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(DataThrowable e) {
                // Errors are reported through the DataThrowable's own code and message.
                if (callBack != null) {
                    callBack.onFailed(e.getErrCode(), e.getErrMsg());
                }
            }
        });
    }

    /**
     * Asks for a trade group with the given seller; on success the bean carries a ContactInfo
     * rather than a TradeOrder.
     */
    public void tradeGroupCreate(String sellUserId,
                                 final RealCallBack<ResBean<ContactInfo>> callBack) {
        ApiSendReq.tradeGroupCreate(sellUserId, new BaseResCallBack<ResBean<ContactInfo>>() {
            @Override
            public void onNext(ResBean<ContactInfo> bean) {
                if (callBack != null) {
                    if (bean.isSuccess()) {
                        callBack.onSuccess(bean);
                    } else {
                        callBack.onFailed(bean.getErrCode(), bean.getMsg());
                    }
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
     * optType is passed through unchanged; this class gives it no meaning of its own.
     */
    public void orderHandle(String orderId, int optType, final RealCallBack<ResBean<TradeHandBean>> callBack) {
        ApiSendReq.tradeOrderHandle(orderId, optType, new BaseResCallBack<ResBean<TradeHandBean>>() {
            @Override
            public void onNext(ResBean<TradeHandBean> bean) {
                if (callBack != null) {
                    if (bean.isSuccess()) {
                        callBack.onSuccess(bean);
                    } else {
                        callBack.onFailed(bean.getErrCode(), bean.getMsg());
                    }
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
     * Fetches a single order by id, splitting the result into success and failure exactly as the
     * other methods do.
     */
    public void getTradeOrder(String orderId, final RealCallBack<ResBean<TradeOrder>> callBack) {
        ApiSendReq.getTradeOrder(orderId, new BaseResCallBack<ResBean<TradeOrder>>() {
            @Override
            public void onNext(ResBean<TradeOrder> bean) {
                if (callBack != null) {
                    if (bean.isSuccess()) {
                        callBack.onSuccess(bean);
                    } else {
                        callBack.onFailed(bean.getErrCode(), bean.getMsg());
                    }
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
     * Paging and filter values go straight into the request; the result is a ResListBean, but
     * success and failure are split the same way as for single beans.
     */
    public void getTradeOrderList(int page, int pageSize, int tab, int coinType, int payType, final RealCallBack<ResListBean<TradeOrder>> callBack) {
        ApiSendReq.getTradeOrderList(page, pageSize, tab, coinType, payType, new BaseResCallBack<ResListBean<TradeOrder>>() {

            @Override
            public void onNext(ResListBean<TradeOrder> bean) {
                if (callBack != null) {
                    if (bean.isSuccess()) {
                        callBack.onSuccess(bean);
                    } else {
                        callBack.onFailed(bean.getErrCode(), bean.getMsg());
                    }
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
     * The seven request values are forwarded in the order ApiSendReq.tradeOrderAdd takes them;
     * quantity and paymentType are both Strings, so swapping them would still compile.
     */
    public void tradeOrderAdd(String coinName, String userId, int coinType, String quantity, int status, long price, String paymentType, final RealCallBack<ResBean<TradeOrder>> callBack) {

        ApiSendReq.tradeOrderAdd(coinName, userId, coinType, quantity, status, price, paymentType, new
                BaseResCallBack<ResBean<TradeOrder>>() {
                    @Override
                    public void onNext(ResBean<TradeOrder> bean) {
                        if (callBack != null) {
                            if (bean.isSuccess()) {
                                callBack.onSuccess(bean);
                            } else {
                                callBack.onFailed(bean.getErrCode(), bean.getMsg());
                            }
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
