/*
 * Screen for posting a trade of one coin: the user enters a price and an amount, picks a currency
 * and one or more payment methods, then confirms in a dialog before the presenter submits the
 * trade. Text watchers on both inputs recompute the total and re-evaluate the confirm button on
 * every edit. Checkbox clicks and account updates keep mPayMethodTypes in step with the
 * checkboxes. The presenter feeds coin, currency and account data back through the IView methods.
 * showCurrency must run before any edit, because the total label uses the selected currency's
 * symbol.
 */
package com.client.tok.ui.trade.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.ui.payaccount.AccountUtil;
import com.client.tok.ui.payaccount.bean.PayAccount;
import com.client.tok.ui.trade.list.CoinUtil;
import com.client.tok.ui.trade.list.CurrencyInfo;
import com.client.tok.ui.trade.weiget.CurrencyPopWindow;
import com.client.tok.ui.trade.weiget.SellProgressView;
import com.client.tok.ui.wallet.detail.Wallet;
import com.client.tok.utils.DecimalFilter;
import com.client.tok.utils.DigitUtil;
import com.client.tok.utils.LoadingUtil;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ToastUtils;
import com.client.tok.widget.dialog.DialogFactory;
import com.client.tok.widget.dialog.DialogView;

import java.math.BigDecimal;
import java.util.List;

public class TradeAddActivity extends BaseCommonTitleActivity implements Contract.IView, View.OnClickListener {

    private String TAG = TradeAddActivity.this.getClass().getSimpleName();
    private ImageView mCoinLogoIv;
    private TextView mCoinNameTv;
    private SellProgressView mProgressView;
    private EditText mPriceEt;
    //货币类型
    private View mCurrencyLayout;
    private TextView mCurrencyTv;

    private EditText mAmountEt;
    private TextView mAvailableTv;
    private TextView mTotalTv;
    private CheckBox mBankCardCb;
    private CheckBox mAliPayCb;
    private CheckBox mWeChatCb;
    private CheckBox mPayPalCb;
    private TextView mNoPaymentTv;
    private TextView mTradeFeeTv;
    private Button mConfirmBtn;

    /**
     * Values from the last computerAmount run; mPrice and mAmount drive the button check and are
     * what addTrade receives.
     */
    private long mAmount;
    private float mPrice;
    private String mTotal;
    /**
     * Minimum amount thresholds; minAmount starts at 500, and showCoinInfo lowers it to 100 for
     * coin type 2.
     */
    private int MIN_AMOUNT_TOK = 500;
    private int MIN_AMOUNT_T = 100;
    //支付方式
    private int[] mPayMethodTypes = new int[4];

    private Contract.IPresenter mPresenter;

    private DialogView mDialogView;

    private String mCoinName;

    private String mFeeQues;

    private List<CurrencyInfo> mCurrencyList;

    private CurrencyInfo mSelCurrency;

    /**
     * Watches the price field; the amount field gets its own instance, which behaves identically.
     */
    private AmountTextWatcher mTextWatcher = new AmountTextWatcher();


    /**
     * Available balance as text from the wallet; setCommitEnable parses it as a float to cap the
     * amount.
     */
    private String mAvailableNum;

    private int minAmount = MIN_AMOUNT_TOK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_trade);

        mCoinLogoIv = $(R.id.id_add_coin_logo_iv);
        mCoinNameTv = $(R.id.id_add_coin_name_iv);
        mProgressView = $(R.id.id_add_progress_view);

        mPriceEt = $(R.id.id_add_price_et);
        // Price input is limited by DecimalFilter and to 8 characters, and the watcher added next
        // recomputes the total on every change.
        mPriceEt.setFilters(new InputFilter[]{new DecimalFilter(), new InputFilter.LengthFilter(8)});
        mPriceEt.addTextChangedListener(mTextWatcher);

        mCurrencyLayout = $(R.id.id_add_currency_layout);
        mCurrencyTv = $(R.id.id_add_currency_tv);
        mCurrencyTv.setOnClickListener(this);

        mAmountEt = $(R.id.id_add_amount_et);
        mAmountEt.addTextChangedListener(new AmountTextWatcher());

        mAvailableTv = $(R.id.id_add_available_tv);
        mTotalTv = $(R.id.id_add_total_tv);

        mBankCardCb = $(R.id.id_add_bank_card_cb);
        mBankCardCb.setOnClickListener(this);
        mAliPayCb = $(R.id.id_add_alipay_cb);
        mAliPayCb.setOnClickListener(this);
        mWeChatCb = $(R.id.id_add_wechat_cb);
        mWeChatCb.setOnClickListener(this);
        mPayPalCb = $(R.id.id_add_paypal_cb);
        mPayPalCb.setOnClickListener(this);
        mNoPaymentTv = $(R.id.id_add_no_payment_tv);
        mNoPaymentTv.setOnClickListener(this);
        mTradeFeeTv = $(R.id.id_add_trade_fee_tv);
        mTradeFeeTv.setOnClickListener(this);

        mConfirmBtn = $(R.id.id_add_confirm_btn);
        mConfirmBtn.setOnClickListener(this);
        // The presenter instance is not kept here; mPresenter is assigned only in setPresenter.
        new TradeAddPresenter(this);
    }


    @Override
    public Intent getIntentData() {
        return getIntent();
    }

    /**
     * Parses the price as a float and the amount as a long, then sets mTotal from
     * DigitUtil.multiply on the raw field texts, so the displayed total comes from the strings
     * rather than from mPrice and mAmount. The BigDecimal product is only logged. mSelCurrency
     * must already be set, since its symbol is formatted into the total.
     */
    private void computerAmount() {
        mPrice = DigitUtil.str2Float(mPriceEt.getText().toString());
        mAmount = DigitUtil.str2Long(mAmountEt.getText().toString());
        BigDecimal priceDecimal = new BigDecimal(mPrice);
        BigDecimal amountDecimal = new BigDecimal(mAmount);
        BigDecimal totalDecimal = amountDecimal.multiply(priceDecimal);
        LogUtil.i(TAG, "total:" + totalDecimal);

        mTotal = DigitUtil.multiply(mPriceEt.getText().toString(), mAmountEt.getText().toString());
        mTotalTv.setText(StringUtils.formatTxFromResId(R.string.total_value, mTotal, mSelCurrency.getSymbol()));

    }

    private void setCommitEnable() {
        // Enabled only when the price is positive, the amount lies between minAmount and the
        // available balance inclusive, and at least one payment box is checked. Example: minAmount
        // 500, balance "800", price 1.5, Alipay checked; an amount of 600 enables the button,
        // while 400 or 900 disables it.
        if (mPrice > 0 && mAmount >= minAmount && mAmount <= DigitUtil.str2Float(mAvailableNum)) {
            if (mBankCardCb.isChecked() || mAliPayCb.isChecked() || mWeChatCb.isChecked() || mPayPalCb.isChecked()) {
                mConfirmBtn.setEnabled(true);
                return;
            }
        }
        mConfirmBtn.setEnabled(false);
    }

    @Override
    public void setPresenter(Contract.IPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showLoading() {
        LoadingUtil.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingUtil.dismiss();
    }

    @Override
    public void showCurrency(List<CurrencyInfo> currencyList, CurrencyInfo currencyInfo) {
        mCurrencyList = currencyList;
        mSelCurrency = currencyInfo;
        mCurrencyTv.setText(StringUtils.formatTxFromResId(R.string.buy_filter_currency, mSelCurrency.getAbbreviate(), mSelCurrency
                .getSymbol()));
    }

    @Override
    public void showAvailAccount(List<PayAccount> accountList) {
        // All four boxes are reset first, so payment types absent from the new list do not stay
        // visible or checked.
        mBankCardCb.setChecked(false);
        mBankCardCb.setVisibility(View.GONE);
        mAliPayCb.setChecked(false);
        mAliPayCb.setVisibility(View.GONE);
        mWeChatCb.setChecked(false);
        mWeChatCb.setVisibility(View.GONE);
        mPayPalCb.setChecked(false);
        mPayPalCb.setVisibility(View.GONE);

        if (accountList != null && accountList.size() > 0) {
            boolean checked = false;
            // A box is pre-checked only when the list holds exactly one account; with two
            // accounts, even of the same type, nothing is checked.
            if (accountList.size() == 1) {
                checked = true;
            }
            mNoPaymentTv.setVisibility(View.GONE);
            for (PayAccount account : accountList) {

                // Types 1 to 4 map to the bank card, Alipay, WeChat and PayPal boxes; any other
                // type is ignored.
                if (account.getAccountType() == 1) {
                    mBankCardCb.setVisibility(View.VISIBLE);
                    mBankCardCb.setChecked(checked);
                } else if (account.getAccountType() == 2) {
                    mAliPayCb.setVisibility(View.VISIBLE);
                    mAliPayCb.setChecked(checked);
                } else if (account.getAccountType() == 3) {
                    mWeChatCb.setVisibility(View.VISIBLE);
                    mWeChatCb.setChecked(checked);
                } else if (account.getAccountType() == 4) {
                    mPayPalCb.setVisibility(View.VISIBLE);
                    mPayPalCb.setChecked(checked);
                }
            }
            // The type array is rebuilt from the new check states before the button is
            // re-evaluated, because the confirm flow reads that array.
            initPayMethodType();
            setCommitEnable();
        } else {
            // With no accounts, the prompt leading to the account list is shown; every box is
            // unchecked, so the button ends up disabled.
            mNoPaymentTv.setVisibility(View.VISIBLE);
            initPayMethodType();
            setCommitEnable();
        }
    }

    @Override
    public void showNoAccount() {
        // The dialog's single action opens the account list page; mDialogView is overwritten, so
        // only the latest dialog is tracked.
        mDialogView = DialogFactory.showNormal1ChooseDialog(this, StringUtils.getTextFromResId(R.string.no_account_for_currency), StringUtils
                .getTextFromResId(R.string.set_now), new View
                .OnClickListener() {
            @Override
            public void onClick(View view) {
                PageJumpIn.jumpAccountListPage(TradeAddActivity.this);
            }
        });
    }


    @Override
    public void showCoinInfo(Wallet wallet, int pause) {

        mCoinName = wallet.getCoinName();
        // Coin type 2 uses the lower minimum; the hint below shows whichever minimum applies.
        if (wallet.getCoinType() == 2) {
            minAmount = MIN_AMOUNT_T;
        }

        mAmountEt.setHint(StringUtils.formatTxFromResId(R.string.amount_prompt, minAmount));
        setPageTitle(StringUtils.formatTxFromResId(R.string.sell_coin, mCoinName));

        mCoinLogoIv.setImageResource(CoinUtil.getCoinIconResId(wallet.getCoinType()));
        mCoinNameTv.setText(mCoinName);
        mAvailableNum = wallet.getAvailableNum();
        mAvailableTv.setText(StringUtils.formatTxFromResId(R.string.available_balance, mAvailableNum, wallet.getCoinUnit()));

        // The pause value is handed to the progress view as its trade status.
        mProgressView.setTradeStatus(pause);

        // Without fee info the line is hidden; mFeeQues is set only here, so the fee-question
        // dialog has text only when a fee was supplied.
        if (wallet.getTradeFee() != null) {
            mTradeFeeTv.setVisibility(View.VISIBLE);
            mTradeFeeTv.setText(StringUtils.formatTxFromResId(R.string.trade_fee_money, wallet.getTradeFee().getPrompt()));
            mFeeQues = wallet.getTradeFee().getQuestion();
        } else {
            mTradeFeeTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrMsg(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void showDepositErr(String msg) {
        // Unlike showNoAccount, this dialog is not stored in mDialogView; its action opens the
        // deposit detail page.
        DialogFactory.showNormal1ChooseDialog(this, msg, StringUtils
                .getTextFromResId(R.string.deposit_to_pay), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageJumpIn.jumpDepositDetailPage(TradeAddActivity.this);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Notifies the presenter and clears the field; the null check covers the case where
        // setPresenter never ran.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    /**
     * Closing the view finishes the activity.
     */
    @Override
    public void viewDestroy() {
        finish();
    }

    /**
     * Each slot holds its account type (1 bank card, 2 Alipay, 3 WeChat, 4 PayPal) when the box is
     * checked, or 0 otherwise; for example, Alipay and PayPal checked gives [0, 2, 0, 4]. This
     * array is passed as the varargs to accountAvailable.
     */
    private void initPayMethodType() {
        mPayMethodTypes[0] = mBankCardCb.isChecked() ? 1 : 0;
        mPayMethodTypes[1] = mAliPayCb.isChecked() ? 2 : 0;
        mPayMethodTypes[2] = mWeChatCb.isChecked() ? 3 : 0;
        mPayMethodTypes[3] = mPayPalCb.isChecked() ? 4 : 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Confirm first asks the presenter whether accounts exist for the selected currency
            // and the checked payment types; only then is the summary dialog shown, and addTrade
            // runs only when the user accepts it.
            case R.id.id_add_confirm_btn:
                //判断是否设置了对应的支付账号
                if (mPresenter.accountAvailable(mSelCurrency.getType(), mPayMethodTypes)) {

                    mDialogView = DialogFactory.showTradeAddDialog(this, mCoinName, String.valueOf(mPrice), String.valueOf(mAmount),
                            mTotal,
                            mSelCurrency.getSymbol(), mTradeFeeTv.getText().toString(), getPaymentName(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The amount is sent as the whole-number string of mAmount and
                                    // the total as the mTotal text, both from the last
                                    // recomputation.
                                    mPresenter.addTrade(mPrice, String.valueOf(mAmount), mTotal, mSelCurrency);
                                    mDialogView.dismiss();
                                }
                            });

                }
                break;
            // By the time onClick fires the box has already toggled, so the button check and the
            // type array see the new state.
            case R.id.id_add_bank_card_cb:
            case R.id.id_add_alipay_cb:
            case R.id.id_add_wechat_cb:
            case R.id.id_add_paypal_cb:
                setCommitEnable();
                initPayMethodType();
                break;

            case R.id.id_add_currency_tv:
                CurrencyPopWindow.showCurrencyList(getActivity(), mCurrencyList, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                        mSelCurrency = mCurrencyList.get(pos);
                        mCurrencyTv.setText(StringUtils.formatTxFromResId(R.string.buy_filter_currency, mSelCurrency.getAbbreviate(), mSelCurrency
                                .getSymbol()));
                        // Recomputing makes the total label switch to the new currency's symbol;
                        // the presenter is then asked for the accounts valid in that currency.
                        computerAmount();
                        mPresenter.setAvailAccount(mSelCurrency.getType());
                    }
                }).showAsDropDown(mCurrencyLayout);
                break;

            case R.id.id_add_no_payment_tv:
                PageJumpIn.jumpAccountListPage(this);
                break;

            case R.id.id_add_trade_fee_tv:
                // The fee explanation appears only when showCoinInfo supplied a non-empty
                // question.
                if (!StringUtils.isEmpty(mFeeQues)) {
                    DialogFactory.showPromptDialog(this, mFeeQues, StringUtils.getTextFromResId(R.string
                            .i_got_it));
                }
                break;


        }

    }

    /**
     * Joins the names of the checked types in slot order, each followed by a space; [0, 2, 0, 4]
     * yields the name AccountUtil gives type 2, a space, the name for type 4, and a space.
     */
    private String getPaymentName() {
        StringBuilder builder = new StringBuilder();
        for (int i : mPayMethodTypes) {
            if (i > 0) builder.append(AccountUtil.accountTypeName(i)).append(" ");
        }

        return builder.toString();
    }


    @Override
    public Activity getActivity() {
        return this;
    }

    private class AmountTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit of either field; recomputing first means setCommitEnable sees
            // fresh mPrice and mAmount values.
            computerAmount();
            setCommitEnable();

        }
    }
}
