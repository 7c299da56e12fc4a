/*
 * Declares the presenter and view interfaces that link AccountEditActivity and
 * AccountEditPresenter. The presenter fills the view through showCurrency and showAccount, and the
 * view sends the form back through commitAccount.
 */
package com.client.tok.ui.payaccount.accountedit;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;

import com.client.tok.ui.basecontract.BaseContract;
import com.client.tok.ui.payaccount.bean.PayAccount;
import com.client.tok.ui.trade.list.CurrencyInfo;

import java.util.List;

public class Contract {
    public interface IPresenter extends BaseContract.IBasePresenter {
        /**
         * 保存账户信息
         *
         * @param curCurrency 用户选择的币种
         * @param payAccount  用户填写的收款账户
         */
        void commitAccount(CurrencyInfo curCurrency, PayAccount payAccount);

        /**
         * presenter销毁
         */
        void onDestroy();
    }

    /**
     * UI层
     */
    public interface IView extends BaseContract.IBaseView<IPresenter>, LifecycleOwner {
        void showLoading();

        /**
         * 隐藏加载
         **/
        void hideLoading();

        /**
         * 显示币种列表
         */
        void showCurrency(List<CurrencyInfo> list, CurrencyInfo curCurrency);

        /**
         * 显示收款账户列表
         */
        void showAccount(List<PayAccount> list,  PayAccount curAccount);

        /**
         * Also used for the success message, not only for errors.
         */
        void showErrMsg(String errMsg);

        /**
         * The presenter reads the "account_id" extra from this intent.
         */
        Intent getIntentData();
    }
}
