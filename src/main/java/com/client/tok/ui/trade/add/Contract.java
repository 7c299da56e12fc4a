/*
 * Declares the view and presenter pair for the page that adds a trade: the presenter pushes
 * loading state, currencies, payment accounts and coin data into the view, and the view hands back
 * price, quantity and selections.
 */
package com.client.tok.ui.trade.add;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;

import com.client.tok.ui.basecontract.BaseContract;
import com.client.tok.ui.payaccount.bean.PayAccount;
import com.client.tok.ui.trade.list.CurrencyInfo;
import com.client.tok.ui.wallet.detail.Wallet;

import java.util.List;

public class Contract {
    public interface IView extends BaseContract.IBaseView<Contract.IPresenter>, LifecycleOwner {
        /**
         * 获取传入的intent
         */
        Intent getIntentData();

        void showLoading();

        void hideLoading();

        void showCurrency(List<CurrencyInfo> currencyList, CurrencyInfo selCurrency);

        void showAvailAccount(List<PayAccount> accountList);

        void showNoAccount();

        void showCoinInfo(Wallet wallet, int tradePause);

        void showErrMsg(String msg);

        void showDepositErr(String msg);

    }
    public interface IPresenter extends BaseContract.IBasePresenter {
        void addTrade(float price, String quantity, String quota, CurrencyInfo currencyInfo);

        /**
         * Takes the currency type plus payment-account types as varargs; the activity passes a
         * four-slot array in which unchecked slots are 0.
         */
        boolean accountAvailable(int currencyType, int... payAccountType);

        void setAvailAccount(int currencyType);

        void onDestroy();
    }
}
