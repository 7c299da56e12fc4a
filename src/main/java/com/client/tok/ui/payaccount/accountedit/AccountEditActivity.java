/*
 * Edits an existing payment account or creates a new one, with currency and payment-method pickers
 * and text fields for the account number, its confirmation, the holder name and the bank name.
 * AccountEditPresenter is created at the end of onCreate and at once pushes the currency list and
 * the current account back through showCurrency and showAccount, which fill the fields. Each text
 * change and each picker choice re-runs setSaveEnable, which copies the fields into the string
 * members and turns the Save menu on or off. onMenuClick then builds a PayAccount from those
 * copies and hands it to the presenter.
 */
package com.client.tok.ui.payaccount.accountedit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;
import com.client.tok.ui.payaccount.AccountUtil;
import com.client.tok.ui.payaccount.bean.PayAccount;
import com.client.tok.ui.trade.list.CurrencyInfo;
import com.client.tok.ui.trade.weiget.CurrencyPopWindow;
import com.client.tok.utils.LoadingUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ToastUtils;
import com.client.tok.widget.ItemInfoView;

import java.util.List;

public class AccountEditActivity extends BaseCommonTitleActivity implements Contract.IView ,
        View.OnClickListener{
    private Contract.IPresenter mPresenter;


    private EditText mFullNameEt;
    private ItemInfoView mCurrencyIIV, mPayMethodIIV;
    private EditText mAccountEt;
    private EditText mReAccountEt;
    private EditText mBankNameEt;
    private View mReAccountLayout;
    private View mBankNameLayout;

    /**
     * Copies of the field texts, refreshed by setSaveEnable; onMenuClick reads these copies, not
     * the views.
     */
    private String mNewAccount;
    private String mNewReAccount;
    private String mFullName;
    private String mBankName;

    /**
     * Assigned in setSaveEnable only after the required-field checks pass, which is also the only
     * path that can turn Save on.
     */
    private int mAccountType;
    private int mCurrencyType;

    /**
     * Values first loaded by the presenter, kept as the baseline for spotting a change to an
     * existing account; the mSel fields below hold the current picker choices.
     */
    private CurrencyInfo mOldCurrency;
    private PayAccount mOldAccount;

    private PayAccount mSelAccount;
    private CurrencyInfo mSelCurrency;
    private List<CurrencyInfo> mCurrencyList;
    private List<PayAccount> mAccountList;

    private String TAG = "WalletDetailFragment";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay_account_edit);

        mCurrencyIIV = $(R.id.id_account_currency_iiv);
        mCurrencyIIV.setOnClickListener(this);

        mPayMethodIIV = $(R.id.id_account_type_iiv);
        mPayMethodIIV.setOnClickListener(this);

        // One watcher serves all four fields, so any edit re-checks the Save state.
        AccountTextWatcher watcher = new AccountTextWatcher();

        mAccountEt = $(R.id.id_account_et);
        mAccountEt.addTextChangedListener(watcher);

        mReAccountLayout = $(R.id.id_account_confirm_layout);
        mReAccountEt = $(R.id.id_account_confirm_et);
        mReAccountEt.addTextChangedListener(watcher);

        mFullNameEt = $(R.id.id_account_full_name_et);
        mFullNameEt.addTextChangedListener(watcher);

        mBankNameLayout = $(R.id.id_account_bank_name_layout);
        mBankNameEt = $(R.id.id_account_bank_name_et);
        mBankNameEt.addTextChangedListener(watcher);
        // Must come after the views are found, because the presenter's constructor calls
        // showCurrency and showAccount synchronously and those write into these views.
        new AccountEditPresenter(this);
    }

    @Override
    public void onMenuClick() {
        // account type 1 requires the account number to be entered twice
        if(mSelAccount.getAccountType() == 1 &&
                !mNewAccount.equals(mNewReAccount)){
            ToastUtils.show(R.string.same_account_number_error);
            return;
        }

        // No account id is set here; the presenter fills it in from the intent extra before
        // sending.
        PayAccount account = new PayAccount();
        account.setAccount(mNewAccount);
        account.setAccountName(mFullName);
        account.setAccountType(mAccountType);
        account.setBankName(mBankName);
        // The currency goes as a separate argument; the presenter attaches it to the account only
        // after a successful commit.
        mPresenter.commitAccount(mSelCurrency, account);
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
    public void showCurrency(List<CurrencyInfo> currencyList, CurrencyInfo curCurrency) {
        mCurrencyList = currencyList;
        // Selection and baseline both start at the loaded currency, so the currency counts as
        // unchanged until the picker is used.
        mSelCurrency = curCurrency;
        mOldCurrency = curCurrency;
        mCurrencyIIV.setContent(StringUtils.formatTxFromResId(R.string.buy_filter_currency,curCurrency.getAbbreviate(),curCurrency.getSymbol()));
    }

    @Override
    public void showAccount(List<PayAccount> accountList, PayAccount curAccount) {
        mAccountList = accountList;
        // mSelAccount has to be set before the setText calls below, because each one fires the
        // watcher and setSaveEnable reads mSelAccount (and mSelCurrency, set earlier by
        // showCurrency).
        mSelAccount = curAccount;
        mOldAccount = curAccount;

        //show view
        mPayMethodIIV.setContent(AccountUtil.accountTypeName(curAccount.getAccountType()));
        mAccountEt.setText(curAccount.getAccount());
        mFullNameEt.setText(curAccount.getAccountName());
        mBankNameEt.setText(curAccount.getBankName());

        // Hides and clears the confirmation and bank-name fields for any type other than 1; the
        // setSaveEnable call after it re-checks with the final field contents.
        showLayoutByAccountType(mSelAccount.getAccountType());
        setSaveEnable();
    }

    @Override
    public void showErrMsg(String msg) {
        ToastUtils.showLong(msg);
    }

    private class AccountTextWatcher implements TextWatcher{
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            setSaveEnable();
        }
    }

    /**
     * Save needs the account number and full name, and for type 1 also the confirmation and bank
     * name. A new account needs nothing more, but an existing one must also differ from the loaded
     * values. Example: on a type 2 account loaded as "123" and "Ann", typing "1234" makes the
     * account differ, so Save turns on.
     */
    private void setSaveEnable(){
        mNewAccount = mAccountEt.getText().toString();
        mNewReAccount = mReAccountEt.getText().toString();
        mFullName = mFullNameEt.getText().toString();
        mBankName = mBankNameEt.getText().toString();

        if(StringUtils.isEmpty(mNewAccount) || StringUtils.isEmpty(mFullName)){
            setMenuEnable(false);
            return;
        }
        if(mSelAccount.getAccountType() == 1 &&
                (StringUtils.isEmpty(mNewReAccount) || StringUtils.isEmpty(mBankName))){
            setMenuEnable(false);
            return;
        }

        mAccountType = mSelAccount.getAccountType();
        mCurrencyType = mSelCurrency.getType();
        // An empty id means a new account, so there is no baseline to compare against.
        if(StringUtils.isEmpty(mOldAccount.getAccountId())){
            setMenuEnable(true);
            return;
        }
        // Bank name is compared only for type 1, the one type that shows it. Save is never
        // disabled on this path either, so it stays as it was from an earlier call.
        if(!mOldAccount.getAccount().equals(mNewAccount) ||
                mOldAccount.getAccountType() != mAccountType ||
                mOldCurrency.getType() != mCurrencyType ||
                !mOldAccount.getAccountName().equals(mFullName) ||
                (mAccountType == 1 && !mBankName.equals(mOldAccount.getBankName()))){
            setMenuEnable(true);
        }
    }

    @Override
    public Intent getIntentData() {
        return this.getIntent();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter's onDestroy drops its view, so a network reply that arrives later skips
        // all UI work.
        if(mPresenter != null){
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    @Override
    public void viewDestroy() {
        // Called by the presenter after a successful save; finishing the activity leads to
        // onDestroy, which releases the presenter.
        finish();
    }

    /**
     * Clearing the hidden fields fires the watcher and keeps leftover bank-name text out of both
     * the required-field checks and the saved account.
     */
    private void showLayoutByAccountType(int accountType){
        if(accountType == 1){
            mReAccountLayout.setVisibility(View.VISIBLE);
            mBankNameLayout.setVisibility(View.VISIBLE);
        } else{
            mReAccountLayout.setVisibility(View.GONE);
            mReAccountEt.setText(null);
            mBankNameLayout.setVisibility(View.GONE);
            mBankNameEt.setText(null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_account_currency_iiv:
                CurrencyPopWindow.showCurrencyList(getActivity(),mCurrencyList,new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Takes the picked entry by position from mCurrencyList, the same list
                        // handed to the pop-up.
                        mSelCurrency = mCurrencyList.get(position);
                        mCurrencyIIV.setContent(StringUtils.formatTxFromResId(R.string.buy_filter_currency,mSelCurrency.getAbbreviate(),mSelCurrency.getSymbol()));
                        setSaveEnable();
                    }
                }).showAsDropDown(mCurrencyIIV);
                break;

            case R.id.id_account_type_iiv:
                CurrencyPopWindow.showPayMethodList(getActivity(),mAccountList,new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // mSelAccount now comes from the method list while mOldAccount keeps the
                        // loaded account, so the type comparison in setSaveEnable sees the switch.
                        mSelAccount = mAccountList.get(position);
                        mPayMethodIIV.setContent(AccountUtil.accountTypeName(mSelAccount.getAccountType()));

                        showLayoutByAccountType(mSelAccount.getAccountType());
                        setSaveEnable();
                    }
                }).showAsDropDown(mPayMethodIIV);
                break;
        }
    }

    @Override
    public int getTitleId() {
        return R.string.payment_info;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getMenuTxtId() {
        return R.string.save;
    }
}
