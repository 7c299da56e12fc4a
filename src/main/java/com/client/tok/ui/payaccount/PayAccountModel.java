/*
 * Wraps the payment account requests in ApiSendReq and turns each response into one RealCallBack
 * result. All five methods follow the same pattern. A reply whose isSuccess is true goes to
 * onSuccess with the whole ResBean. A reply the server marked failed goes to onFailed with its
 * errCode and msg. A transport or parsing error, delivered as a DataThrowable, goes to onFailed
 * with that error's code and message. A null callback is allowed; the request is still sent and
 * its result is dropped.
 */
package com.client.tok.ui.payaccount;

import com.client.tok.net.ApiSendReq;
import com.client.tok.net.BaseBean;
import com.client.tok.net.exception.DataThrowable;
import com.client.tok.net.http.BaseResCallBack;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.ui.payaccount.bean.PayAccount;
import com.client.tok.ui.payaccount.bean.PhonePayAccount;
import com.client.tok.ui.trade.list.CurrencyInfo;

public class PayAccountModel {

    /**
     * Sends one account to the server together with the currency it is for; on success the
     * returned bean holds a PayAccount.
     */
    public void commitAccount(CurrencyInfo currencyInfo, PayAccount payAccount, final RealCallBack<ResBean<PayAccount>> callBack) {
        ApiSendReq.commitPayAccount(currencyInfo, payAccount, new BaseResCallBack<ResBean<PayAccount>>() {
            @Override
            public void onNext(ResBean<PayAccount> value) {
                if (null != callBack) {
                    // Only isSuccess decides the branch, so a successful reply is passed on even
                    // if its payload is empty.
                    if (value.isSuccess()) {
                        callBack.onSuccess(value);
                    } else {
                        callBack.onFailed(value.getErrCode(), value.getMsg());
                    }
                }
            }

            @Override
            public void onError(DataThrowable e) {
                if (null != callBack) {
                    callBack.onFailed(e.getErrCode(), e.getErrMsg());
                }
            }
        });
    }

    /**
     * Takes no arguments; the result bean holds a PhonePayAccount rather than a list of
     * PayAccount.
     */
    public void getPayAccounts(final RealCallBack<ResBean<PhonePayAccount>> callBack) {
        ApiSendReq.getPayAccountList(new BaseResCallBack<ResBean<PhonePayAccount>>() {
            @Override
            public void onNext(ResBean<PhonePayAccount> value) {
                if (null != callBack) {
                    if (value.isSuccess()) {
                        callBack.onSuccess(value);
                    } else {
                        callBack.onFailed(value.getErrCode(), value.getMsg());
                    }
                }
            }

            @Override
            public void onError(DataThrowable e) {
                if (null != callBack) {
                    callBack.onFailed(e.getErrCode(), e.getErrMsg());
                }
            }
        });
    }

    /**
     * enable is sent as is, so the same call both turns an account on and turns it off.
     */
    public void setAccountStatus(final String accountId, final boolean enable, final RealCallBack<ResBean<BaseBean>> callBack) {
        ApiSendReq.setAccountStatus(accountId, enable, new BaseResCallBack<ResBean<BaseBean>>() {
            @Override
            public void onNext(ResBean<BaseBean> value) {
                if (null != callBack) {
                    if (value.isSuccess()) {
                        callBack.onSuccess(value);
                    } else {
                        callBack.onFailed(value.getErrCode(), value.getMsg());
                    }
                }
            }

            @Override
            public void onError(DataThrowable e) {
                if (null != callBack) {
                    callBack.onFailed(e.getErrCode(), e.getErrMsg());
                }
            }
        });
    }

    /**
     * Removes the account with this id; success carries only a BaseBean, with no account data.
     */
    public void delPayAccount(final String accountId, final RealCallBack<ResBean<BaseBean>> callBack) {
        ApiSendReq.delPayAccount(accountId, new BaseResCallBack<ResBean<BaseBean>>() {
            @Override
            public void onNext(ResBean<BaseBean> value) {
                if (null != callBack) {
                    if (value.isSuccess()) {
                        callBack.onSuccess(value);
                    } else {
                        callBack.onFailed(value.getErrCode(), value.getMsg());
                    }
                }
            }

            @Override
            public void onError(DataThrowable e) {
                if (null != callBack) {
                    callBack.onFailed(e.getErrCode(), e.getErrMsg());
                }
            }
        });
    }

    /**
     * ccc and phoneNum are sent as separate fields together with the verification code entered by
     * the user.
     */
    public void addPayPhone(final String ccc, final String phoneNum, final String verifyCode, final RealCallBack<ResBean<BaseBean>> callBack) {
        ApiSendReq.payPhoneAdd(ccc, phoneNum, verifyCode, new BaseResCallBack<ResBean<BaseBean>>() {
            @Override
            public void onNext(ResBean<BaseBean> value) {
                if (null != callBack) {
                    if (value.isSuccess()) {
                        callBack.onSuccess(value);
                    } else {
                        callBack.onFailed(value.getErrCode(), value.getMsg());
                    }
                }
            }

            @Override
            public void onError(DataThrowable e) {
                if (null != callBack) {
                    callBack.onFailed(e.getErrCode(), e.getErrMsg());
                }
            }
        });
    }
}
