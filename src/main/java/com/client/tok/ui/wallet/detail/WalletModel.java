/*
 * Wraps each wallet, income, notice and order request from ApiSendReq so that callers receive the
 * result through a single RealCallBack. Each method passes ApiSendReq an anonymous
 * BaseResCallBack. Its onNext sends a response whose isSuccess is true to onSuccess, and any other
 * response to onFailed with that response's error code and message. Its onError turns a
 * DataThrowable into onFailed in the same way. Methods differ only in what they hand to onSuccess:
 * the unwrapped data, the whole ResBean, or the whole ResListBean. The class holds no state
 * besides a log tag, so calls are independent of each other.
 */
package com.client.tok.ui.wallet.detail;

import com.client.tok.net.ApiSendReq;
import com.client.tok.net.exception.DataThrowable;
import com.client.tok.net.http.BaseResCallBack;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.net.http.ResListBean;
import com.client.tok.ui.group.income.Income;
import com.client.tok.ui.group.income2.IncomeEntry;
import com.client.tok.ui.wallet.Order;
import com.client.tok.ui.wallet.buytok.BuyTokNotice;
import com.client.tok.utils.LogUtil;

/**
 * 钱包模块数据请求模块
 */
public class WalletModel {
    /**
     * Log tag for the methods that print the server error code of each response.
     */
    private String TAG = "WalletModel";
    /**
     * Fetches one wallet for coinType; unlike the other methods it passes only getData() to
     * onSuccess, so the caller never sees the code or message of a successful response.
     */
    public void getWallet(int coinType , final RealCallBack<Wallet> callBack){
        ApiSendReq.getWallet(coinType, new BaseResCallBack<ResBean<Wallet>>() {
            @Override
            public void onNext(ResBean<Wallet> resBean) {
                // Logged before the null check on callBack, so the code is printed even when no
                // callback was given.
                LogUtil.i(TAG,"on getWallet errCode:"+resBean.getErrCode());
                // A null callBack is accepted; the response is then dropped without any further
                // call.
                if (callBack != null){
                    if (resBean.isSuccess()){
                        callBack.onSuccess(resBean.getData());
                    }else {
                        callBack.onFailed(resBean.getErrCode() , resBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(DataThrowable dataThrowable) {
                if (callBack != null){
                    callBack.onFailed(dataThrowable.getErrCode() , dataThrowable.getErrMsg());
                }
            }
        });
    }

    /**
     * Requests one page of wallets and passes on the whole ResListBean, so the caller can read
     * paging fields such as isLastPage next to the list; WalletHomePresenter calls this with pages
     * counted from 0.
     */
    public void getWalletList(int page , int pageSize , final RealCallBack<ResListBean<Wallet>> callBack){
        ApiSendReq.getWalletList(page, pageSize, new BaseResCallBack<ResListBean<Wallet>>() {
            @Override
            public void onNext(ResListBean<Wallet> walletResListBean) {
                if (callBack != null){
                    if (walletResListBean.isSuccess()){
                        callBack.onSuccess(walletResListBean);
                    }else {
                        callBack.onFailed(walletResListBean.getErrCode() , walletResListBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(DataThrowable dataThrowable) {
                if (callBack != null){
                    callBack.onFailed(dataThrowable.getErrCode() , dataThrowable.getErrMsg());
                }
            }
        });
    }

    /**=======================分割线=======================WalletDetail=> **/
    public void getWalletDetail(int coinType, int page , int pageSize , final RealCallBack<ResListBean<WalletDetail>> callBack){
        // Same paging pattern as getWalletList, narrowed by coinType and yielding WalletDetail
        // entries.
        ApiSendReq.getWalletDetail(coinType ,page, pageSize, new BaseResCallBack<ResListBean<WalletDetail>>() {
            @Override
            public void onNext(ResListBean<WalletDetail> walletDetailResListBean) {
                if (callBack != null){
                    if (walletDetailResListBean.isSuccess()){
                        callBack.onSuccess(walletDetailResListBean);
                    }else {
                        callBack.onFailed(walletDetailResListBean.getErrCode() , walletDetailResListBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(DataThrowable dataThrowable) {
                if (callBack != null){
                    callBack.onFailed(dataThrowable.getErrCode() , dataThrowable.getErrMsg());
                }
            }
        });
    }

    /**=======================分割线=======================Income接口 **/
    public void getGroupIncomeDetail(long groupId , int operate , final RealCallBack<ResBean<Income>> callBack){
        // Fetches a group's income; operate is forwarded unchanged, and the success branch passes
        // the full ResBean rather than its data.
        ApiSendReq.getGroupIncomeDetail(groupId, operate, new BaseResCallBack<ResBean<Income>>() {
            @Override
            public void onNext(ResBean<Income> resBean) {
                if (callBack != null){
                    if (resBean.isSuccess()){
                        callBack.onSuccess(resBean);
                    }else {
                        callBack.onFailed(resBean.getErrCode() , resBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(DataThrowable dataThrowable) {
                if (callBack != null){
                    callBack.onFailed(dataThrowable.getErrCode() , dataThrowable.getErrMsg());
                }
            }
        });
    }

    /**
     * Same flow as getGroupIncomeDetail, without the operate argument.
     */
    public void getGroupIncomeNew(long groupId , final RealCallBack<ResBean<Income>> callBack){
        ApiSendReq.getGroupIncomeNew(groupId, new BaseResCallBack<ResBean<Income>>() {
            @Override
            public void onNext(ResBean<Income> resBean) {
                if (callBack != null){
                    if (resBean.isSuccess()){
                        callBack.onSuccess(resBean);
                    }else {
                        callBack.onFailed(resBean.getErrCode() , resBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(DataThrowable dataThrowable) {
                if (callBack != null){
                    callBack.onFailed(dataThrowable.getErrCode() , dataThrowable.getErrMsg());
                }
            }
        });
    }

    /**
     * Pages through a group's income entries and returns the whole ResListBean, like the other
     * paged calls.
     */
    public void getGroupIncomeList(long groupId , int page , int pageSize , final RealCallBack<ResListBean<IncomeEntry>> callBack){
        ApiSendReq.getGroupIncomeList(groupId, page, pageSize, new BaseResCallBack<ResListBean<IncomeEntry>>() {
            @Override
            public void onNext(ResListBean<IncomeEntry> incomeListResBean) {
                if (callBack != null){
                    if (incomeListResBean.isSuccess()) {
                        callBack.onSuccess(incomeListResBean);
                    }else {
                        callBack.onFailed(incomeListResBean.getErrCode() , incomeListResBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(DataThrowable dataThrowable) {
                if (callBack != null){
                    callBack.onFailed(dataThrowable.getErrCode() , dataThrowable.getErrMsg());
                }
            }
        });
    }

    /**=======================分割线=======================BuyTokNotice接口 **/
    public void getBuyTokNotice(final RealCallBack<BuyTokNotice> callBack){
        // Never reports failure: the callback always gets onSuccess, with
        // BuyTokNotice.getDefault() used whenever the answer is unsuccessful or the request
        // errors, so callers need no fallback of their own.
        ApiSendReq.getBuyTokNotice(new BaseResCallBack<ResBean<BuyTokNotice>>() {
            @Override
            public void onNext(ResBean<BuyTokNotice> resBean) {
                if (callBack != null){
                    if (!resBean.isSuccess()){
                        // The default is written into the response itself, so the single onSuccess
                        // call below serves both branches.
                        resBean.setData(BuyTokNotice.getDefault());
                    }
                    callBack.onSuccess(resBean.getData());
                }
            }

            @Override
            public void onError(DataThrowable dataThrowable) {
                if (callBack != null){
                    // Errors also resolve to the default notice instead of reaching onFailed.
                    callBack.onSuccess(BuyTokNotice.getDefault());
                }
            }
        });
    }

    /**
     * Creates a transfer order from fromId to toId; title and chainValue are forwarded unchanged,
     * and the full ResBean<Order> goes to onSuccess.
     */
    public void generalTransferOrder(String fromId , String toId , String title ,int chainValue, final RealCallBack<ResBean<Order>> callBack){
        ApiSendReq.generalTransferOrder(fromId, toId, title, chainValue, new BaseResCallBack<ResBean<Order>>() {
            @Override
            public void onNext(ResBean<Order> resBean) {
                LogUtil.i(TAG ,"generalOrder errCode:"+resBean.getErrCode());
                if (callBack != null){
                    if (resBean.isSuccess()){
                        callBack.onSuccess(resBean);
                    }else {
                        callBack.onFailed(resBean.getErrCode() , resBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(DataThrowable dataThrowable) {
                if (callBack != null){
                    callBack.onFailed(dataThrowable.getErrCode() , dataThrowable.getErrMsg());
                }
            }
        });
    }

    public void generalEnterGroupOrder(int chainValue, String title , String toId , final RealCallBack<ResBean<Order>> callBack){
        // The third argument to ApiSendReq.generalEnterGroupOrder is fixed at 1, so callers of
        // this method cannot choose it; the parameter order also differs from
        // generalTransferOrder, with chainValue first and toId last.
        ApiSendReq.generalEnterGroupOrder(chainValue, title, 1, toId, new BaseResCallBack<ResBean<Order>>() {
            @Override
            public void onNext(ResBean<Order> resBean) {
                LogUtil.i(TAG ,"generalEnterGroup errCode:"+resBean.getErrCode());
                if (callBack != null){
                    if (resBean.isSuccess()){
                        callBack.onSuccess(resBean);
                    }else {
                        callBack.onFailed(resBean.getErrCode() , resBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(DataThrowable dataThrowable) {
                if (callBack != null){
                    callBack.onFailed(dataThrowable.getErrCode() , dataThrowable.getErrMsg());
                }
            }
        });
    }

    public void commitOrder(String pwd, final RealCallBack<ResBean<Order>> callBack){
        // Submits the order with pwd; only the error code of the answer is logged.
        ApiSendReq.commitOrder(pwd, new BaseResCallBack<ResBean<Order>>() {
            @Override
            public void onNext(ResBean<Order> resBean) {
                LogUtil.i(TAG ,"commitOrder errCode:"+resBean.getErrCode());
                if (callBack != null){
                    if (resBean.isSuccess()){
                        callBack.onSuccess(resBean);
                    }else {
                        callBack.onFailed(resBean.getErrCode() , resBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(DataThrowable dataThrowable) {
                if (callBack != null){
                    callBack.onFailed(dataThrowable.getErrCode() , dataThrowable.getErrMsg());
                }
            }
        });
    }
}
