/*
 * Offers one radio button per payment account type and reports the account id of the checked one.
 * Each constructor inflates the same layout and caches the four buttons. setAccount makes a button
 * visible for each account type in the list and stores that account's id. It pre-checks the
 * buttons only when the list holds exactly one account. getSelAccountId then maps the checked
 * button back to its stored id.
 */
package com.client.tok.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.client.tok.R;
import com.client.tok.ui.payaccount.bean.PayAccount;
import com.client.tok.utils.ViewUtil;

import java.util.List;

/**
 * 收款账户内容展示
 */

public class PayMethodView extends RelativeLayout {

    private Context          context;
    private RadioButton      bankRb;
    private RadioButton      weChatRb;
    private RadioButton      aliPayRb;
    private RadioButton      payPalRb;

    /**
     * One id per type; when a list has two accounts of the same type, the later one's id replaces
     * the earlier.
     */
    private String      bankId;
    private String      weChatId;
    private String      aliPayId;
    private String      payPayId;

    public PayMethodView(Context context) {
        super(context);
        this.context=context;
        initView(context);
    }

    public PayMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView(context);
    }

    public PayMethodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PayMethodView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context=context;
        initView(context);
    }

    private void initView(final Context context) {

        View view= ViewUtil.inflateViewById(context,R.layout.view_paymethod);
        addView(view);
        bankRb= (RadioButton) view.findViewById(R.id.id_bank_card_cb);
        weChatRb=(RadioButton) view.findViewById(R.id.id_wechat_cb);
        aliPayRb=(RadioButton) view.findViewById(R.id.id_alipay_cb);
        payPalRb=(RadioButton) view.findViewById(R.id.id_paypal_cb);

    }

    /**
     * Buttons are never hidden and ids are never cleared here, so buttons and ids from an earlier
     * call remain alongside the new ones.
     */
    public void setAccount( List<PayAccount> payAccountList)
    {
        if(null != payAccountList)
        {
            boolean isChecked=false;
            // Example: a list with a single PayPal account checks the PayPal button; with two or
            // more accounts each listed button gets setChecked(false), which also drops an earlier
            // check.
            if(payAccountList.size()==1)
                isChecked=true;
            // 账户类型：1 银行卡，2 支付宝，3 微信，4 PayPal
            for (PayAccount payAccount: payAccountList) {
                // Account types outside 1 to 4 are skipped without showing anything.
                if(payAccount.getAccountType()==1)
                {
                    bankRb.setVisibility(View.VISIBLE);
                    bankId=payAccount.getAccountId();
                    bankRb.setChecked(isChecked);
                }
                else if(payAccount.getAccountType()==3)
                {
                    weChatRb.setVisibility(View.VISIBLE);
                    weChatId=payAccount.getAccountId();
                    weChatRb.setChecked(isChecked);
                }
                else if(payAccount.getAccountType()==2)
                {
                    aliPayRb.setVisibility(View.VISIBLE);
                    aliPayId=payAccount.getAccountId();
                    aliPayRb.setChecked(isChecked);
                }
                else if(payAccount.getAccountType()==4)
                {
                    payPalRb.setVisibility(View.VISIBLE);
                    payPayId=payAccount.getAccountId();
                    payPalRb.setChecked(isChecked);
                }
            }
        }
    }

    public String getSelAccountId()
    {
        // Buttons are tested in the order bank, WeChat, Alipay, PayPal, so if more than one is
        // checked, the first in that order wins.
        if(bankRb.isChecked())
            return bankId;
        else if(weChatRb.isChecked())
            return weChatId;
        else if(aliPayRb.isChecked())
            return aliPayId;
        else if(payPalRb.isChecked())
            return payPayId;

        // null means no button is checked.
        return null;
    }
}
