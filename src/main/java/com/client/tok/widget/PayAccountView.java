/*
 * Shows one icon for each payment account type present in a list: bank card, PayPal, WeChat or
 * Alipay. Every constructor inflates the same layout and caches the four icons. The two setters
 * hide every icon, then call showItems for each entry. showItems reveals the matching icon when
 * the entry's currency passes the filter, so a type listed twice just stays visible.
 */
package com.client.tok.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.client.tok.R;
import com.client.tok.ui.payaccount.bean.PayAccount;
import com.client.tok.ui.payaccount.bean.PayAccountItem;
import com.client.tok.utils.ViewUtil;

import java.util.List;

/**
 * 收款账户内容展示
 */

public class PayAccountView extends FrameLayout {

    private ImageView mAliPayIv;
    private ImageView mPayPalIv;
    private ImageView mBankCardIv;
    private ImageView mWeChatIv;
    private Context mContext;

    public PayAccountView(Context context) {
        super(context);
        mContext=context;
        initView(mContext);
    }

    public PayAccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        initView(mContext);
    }

    public PayAccountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        initView(mContext);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PayAccountView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext=context;
        initView(mContext);
    }

    private void initView(final Context context) {

        // The inflated layout is added as this view's only child; the four ids must exist in it,
        // because findViewById returns null otherwise and the setters would then fail.
        View view= ViewUtil.inflateViewById(context,R.layout.view_pay_account);
        addView(view);
        mBankCardIv=(ImageView) view.findViewById(R.id.id_account_bank_card_iv);
        mPayPalIv=(ImageView) view.findViewById(R.id.id_account_paypal_iv);
        mWeChatIv=(ImageView) view.findViewById(R.id.id_account_wechat_iv);
        mAliPayIv=(ImageView) view.findViewById(R.id.id_account_alipay_iv);
    }

    public void setPayAccounts( List<PayAccount> payAccountList) {
        // Passing 0 turns off currency filtering, since showItems accepts every entry when
        // currencyType is 0 or less.
        setPayAccounts(payAccountList, 0);
    }

    public void setPayAccounts( List<PayAccount> payAccountList, int currencyType) {

        // Hiding all icons first makes each call show only the new list, and a null or empty list
        // leaves every icon hidden.
        mBankCardIv.setVisibility(View.GONE);
        mWeChatIv.setVisibility(View.GONE);
        mAliPayIv.setVisibility(View.GONE);
        mPayPalIv.setVisibility(View.GONE);

        if(null != payAccountList ) {

            for(PayAccount payAccount : payAccountList) {

                // A PayAccount carries its currency as a nested object, while a PayAccountItem,
                // below, gives the type directly.
                showItems(currencyType, payAccount.getAccountType(), payAccount.getCurrency().getType());
            }
        }
    }

    public void setPayAccountItems( List<PayAccountItem> payAccountItemList, int currencyType) {

        mBankCardIv.setVisibility(View.GONE);
        mWeChatIv.setVisibility(View.GONE);
        mAliPayIv.setVisibility(View.GONE);
        mPayPalIv.setVisibility(View.GONE);

        if(null != payAccountItemList ) {

            for(PayAccountItem payAccount : payAccountItemList) {

                showItems(currencyType, payAccount.getAccountType(), payAccount.getCurrencyType());
            }
        }
    }

    private void showItems(int currencyType, int accountType, int payCurrencyType) {

        // Example: with currencyType 2 only accounts in currency 2 light their icon; with 0 or a
        // negative value every account does.
        if(   currencyType <= 0
            ||payCurrencyType == currencyType) {

            // 账户类型：1 银行卡，2 支付宝，3 微信，4 PayPal
            if(accountType == 1) {

                mBankCardIv.setVisibility(View.VISIBLE);
            }
            else if(accountType == 4) {

                mPayPalIv.setVisibility(View.VISIBLE);
            }
            else if(accountType == 3) {

                mWeChatIv.setVisibility(View.VISIBLE);
            }
            else if(accountType == 2) {

                // Account types outside 1 to 4 show no icon.
                mAliPayIv.setVisibility(View.VISIBLE);
            }
        }
    }
}
