/*
 * Loads the account to edit, then sends the saved result to the server and to the local database.
 * On construction it registers itself with the view and reads the "account_id" extra. With an id
 * it loads that stored account; without one it builds a new type 1 account in the default
 * currency. commitAccount posts the form through PayAccountModel and, on success, stores the
 * account locally and closes the view.
 */
package com.client.tok.ui.payaccount.accountedit;

import android.content.Intent;

import com.client.tok.R;
import com.client.tok.db.repository.InfoRepository;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.tox.State;
import com.client.tok.ui.payaccount.AccountUtil;
import com.client.tok.ui.payaccount.PayAccountModel;
import com.client.tok.ui.payaccount.bean.PayAccount;
import com.client.tok.ui.trade.list.CoinUtil;
import com.client.tok.ui.trade.list.CurrencyInfo;
import com.client.tok.utils.StringUtils;

import io.reactivex.disposables.Disposable;

public class AccountEditPresenter implements Contract.IPresenter {
    private String TAG = "AccountEditPresenter";
    private Contract.IView mView;
    private Disposable mDisposable;
    /**
     * Stays empty for a new account until a successful commit supplies the id returned by the
     * server.
     */
    private String mSelAccountId;
    private PayAccountModel mAccountModel;
    private InfoRepository mInfoRepo;

    public AccountEditPresenter(Contract.IView iView) {
        mAccountModel = new PayAccountModel();
        mInfoRepo = State.infoRepo();
        mView = iView;
        mView.setPresenter(this);
        // start runs inside the constructor, so the view is filled synchronously during its own
        // onCreate.
        start();
    }

    @Override
    public void start() {
        Intent intent = mView.getIntentData();
        mSelAccountId = intent.getStringExtra("account_id");

        getCurAccount();
    }

    private void getCurAccount() {
        PayAccount payAccount = null;
        if(!StringUtils.isEmpty(mSelAccountId)){
            payAccount = mInfoRepo.getPayAccount(mSelAccountId);
        } else{
            payAccount = new PayAccount();
            payAccount.setAccountType(1);
            payAccount.setCurrency(CoinUtil.getDefCurrency());
        }

        // showCurrency has to run before showAccount, because showAccount triggers setSaveEnable,
        // which reads the selected currency.
        mView.showCurrency(CoinUtil.getCurrencyList(),payAccount.getCurrency());
        mView.showAccount(AccountUtil.accountList(),payAccount);
    }

    @Override
    public void commitAccount(CurrencyInfo currencyInfo, PayAccount payAccount) {
        mView.showLoading();
        // For a new account the id here is still empty; the success handler replaces it with the
        // one in the server response.
        payAccount.setAccountId(mSelAccountId);
        mAccountModel.commitAccount(currencyInfo, payAccount, new RealCallBack<ResBean<PayAccount>>() {
            @Override
            public void onSuccess(ResBean<PayAccount> data) {
                // The server stores every committed account as opened, so the local copy is too.
                if(StringUtils.isEmpty(mSelAccountId)){
                    mSelAccountId = data.getData().getAccountId();
                }
                payAccount.setOpened(true);
                currencyInfo.setAccountId(mSelAccountId);
                payAccount.setAccountId(mSelAccountId);
                payAccount.setCurrency(currencyInfo);
                //存数据库
                mInfoRepo.addPayAccount(payAccount);

                // onDestroy may already have detached the view when the response arrives; the UI
                // calls are then skipped, but the database write above still happens.
                if (mView != null) {
                    mView.hideLoading();
                    mView.showErrMsg(StringUtils.getTextFromResId(R.string.successful));
                    mView.viewDestroy();
                }
            }

            @Override
            public void onFailed(int errCode, final String errMsg) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showErrMsg(errMsg);
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        if (mView != null) {
            mView = null;
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = null;
    }
}
