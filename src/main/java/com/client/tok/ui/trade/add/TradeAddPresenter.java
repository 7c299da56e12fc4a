/*
 * Runs the sell form. start reads the wallet, shows the default currency and watches the accounts
 * for that currency. Changing the currency swaps the LiveData observer. accountAvailable must run
 * before addTrade, because it fills mAccountIds, which addTrade sends as a comma-joined list.
 * After a successful listing the presenter opens the trade detail page and closes the form.
 */
package com.client.tok.ui.trade.add;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.text.TextUtils;

import com.client.tok.R;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.rx.RxBus;
import com.client.tok.rx.event.WalletEvent;
import com.client.tok.tox.State;
import com.client.tok.ui.payaccount.bean.PayAccount;
import com.client.tok.ui.trade.TradeModel;
import com.client.tok.ui.trade.list.CoinUtil;
import com.client.tok.ui.trade.list.CurrencyInfo;
import com.client.tok.ui.trade.list.TradeOrder;
import com.client.tok.ui.wallet.detail.Wallet;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The sell form: shows the coin of the wallet it was opened with (extra coin_wallet), the pay
 * accounts the user has opened in the chosen currency, and lists the coins for sale (cmd 49).
 */
public class TradeAddPresenter implements Contract.IPresenter {
    /**
     * Log tag for addTrade's request trace.
     */
    private String TAG = "TradeAddPresenter";
    /**
     * The step of a sale the form stands at: listing, the first of SellProgressView's steps.
     */
    private static final int STEP_LIST = 1;
    /**
     * Answer code of a trade the user's deposit does not cover.
     */
    private static final int ERR_DEPOSIT_NOT_ENOUGH = 1606;
    /**
     * Also used as the LifecycleOwner for mAccountLive, so observers stop on their own when the
     * view's lifecycle ends.
     */
    private Contract.IView mView;
    private Wallet mWallet;
    private TradeModel mTradeModel = new TradeModel();
    /**
     * The account query being watched for the currency now chosen; null until start has run.
     */
    private LiveData<List<PayAccount>> mAccountLive;
    /**
     * The accounts of the checked methods, found by the last accountAvailable.
     */
    private List<String> mAccountIds = new ArrayList<>();

    public TradeAddPresenter(Contract.IView view) {
        mView = view;
        mView.setPresenter(this);
        start();
    }

    @Override
    public void start() {
        // The wallet must be in the extras: its coin type is read later in addTrade.
        mWallet = (Wallet) mView.getIntentData().getSerializableExtra("coin_wallet");
        mView.showCoinInfo(mWallet, STEP_LIST);
        CurrencyInfo currency = CoinUtil.getDefCurrency();
        mView.showCurrency(CoinUtil.getCurrencyList(), currency);
        setAvailAccount(currency.getType());
    }

    @Override
    public void setAvailAccount(int currencyType) {
        // Removes the observer of the previous currency first. Without this, the old query would
        // keep pushing its accounts into the view.
        if (mAccountLive != null) {
            mAccountLive.removeObservers(mView);
        }
        mAccountLive = State.infoRepo().getPayAccountAvailLive(currencyType);
        mAccountLive.observe(mView, new Observer<List<PayAccount>>() {
            @Override
            public void onChanged(List<PayAccount> accounts) {
                if (mView != null) {
                    mView.showAvailAccount(accounts);
                }
            }
        });
    }

    /**
     * Every checked method (types above 0) needs an opened account in the currency; the ids of
     * those accounts are what the listing offers the buyer.
     */
    @Override
    public boolean accountAvailable(int currencyType, int... payAccountType) {
        List<String> ids = new ArrayList<>();
        for (int type : payAccountType) {
            // A type of 0 or less is an unchecked method and is skipped. Example: types (1, 0, 2)
            // look up methods 1 and 2, and the ids of both are kept.
            if (type > 0) {
                List<String> typeIds = State.infoRepo().getAccountAvailIds(currencyType, type);
                if (typeIds == null || typeIds.isEmpty()) {
                    // The first checked method with no account stops the check and tells the user;
                    // later methods are not looked up.
                    mView.showNoAccount();
                    return false;
                }
                ids.addAll(typeIds);
            }
        }
        mAccountIds = ids;
        return true;
    }

    @Override
    public void addTrade(float price, String quantity, String quota, CurrencyInfo currencyInfo) {
        mView.showLoading();
        // Float.toString gives the shortest decimal form, so 0.1f becomes "0.1" and not the
        // float's long binary value. toPlainString removes the exponent, so 1.0E-4 is sent as
        // "0.00010".
        String priceStr = new BigDecimal(Float.toString(price)).toPlainString();
        LogUtil.i(TAG, "addTrade price:" + priceStr + ",amount:" + quantity + ",total:" + quota);
        // quota is only logged and is not sent. The account ids are joined with commas, so
        // ["a","b"] becomes "a,b".
        mTradeModel.tradeOrderAdd(priceStr, quantity, mWallet.getCoinType(), TextUtils.join(",", mAccountIds),
                currencyInfo.getType(), 0L, null, new RealCallBack<ResBean<TradeOrder>>() {
                    @Override
                    public void onSuccess(ResBean<TradeOrder> res) {
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        RxBus.publish(new WalletEvent());
                        // The new order's id opens its detail page before this form is closed.
                        PageJumpIn.jumpTradeDetailPage(mView.getActivity(), res.getData().getOrderId());
                        mView.viewDestroy();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        // A deposit shortfall gets its own message through showDepositErr; any
                        // other code shows the server's text.
                        if (code == ERR_DEPOSIT_NOT_ENOUGH) {
                            mView.showDepositErr(StringUtils.getTextFromResId(R.string.trade_deposit_not_enough));
                        } else {
                            mView.showErrMsg(msg);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Observers are removed while the view is still known, because removeObservers needs the
        // owner.
        if (mAccountLive != null && mView != null) {
            mAccountLive.removeObservers(mView);
        }
        mView = null;
    }
}
