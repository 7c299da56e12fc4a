/*
 * Shows a donation screen whose statement text is built from an HTML-formatted string resource,
 * and lets the user tap either of two address labels to copy its text to the clipboard. onCreate
 * binds the three text views, initView fills the statement and attaches this activity as the click
 * listener, and onClick dispatches on the tapped view's id.
 */
package com.client.tok.ui.donate;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.SystemUtils;
import com.client.tok.utils.ToastUtils;

public class DonateActivity extends BaseCommonTitleActivity implements View.OnClickListener {
    private TextView mDonateTv, mBtcTv, mEthTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate);
        mDonateTv = $(R.id.id_donate_statement_tv);
        mBtcTv = $(R.id.id_btc_tv);
        mEthTv = $(R.id.id_eth_tv);
        // initView dereferences the three fields, so it must run after the lookups above.
        initView();
    }

    private void initView() {
        mDonateTv.setText(StringUtils.formatHtmlTxFromResId(R.string.donate_statement));
        mBtcTv.setOnClickListener(this);
        mEthTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_btc_tv:
                // The copied value is whatever the label currently displays; nothing in this class
                // sets that text, and each successful copy is followed by the same toast.
                SystemUtils.copyTxt2Clipboard(DonateActivity.this, mBtcTv.getText().toString());
                ToastUtils.show(R.string.copy_success);
                break;

            case R.id.id_eth_tv:
                SystemUtils.copyTxt2Clipboard(DonateActivity.this, mEthTv.getText().toString());
                ToastUtils.show(R.string.copy_success);
                break;
        }
    }

    @Override
    public int getTitleId() {
        return R.string.donate;
    }
}
