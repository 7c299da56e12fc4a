/*
 * Hosts the wallet detail fragment for one coin. It reads the coin name and type from the
 * launching intent, titles the page with the name, and passes both to the fragment as arguments.
 * The title bar's menu item opens the receive QR page for the same coin type.
 */
package com.client.tok.ui.wallet.detail;

import android.content.Intent;
import android.os.Bundle;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;
import com.client.tok.pagejump.PageJumpIn;

public class WalletDetailActivity extends BaseCommonTitleActivity {
    private String mCoinName;
    private int mCoinType;

    @Override
    public int getMenuTxtId() {
        return R.string.receive_tok;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_detail);
        readData();
        if (savedInstanceState == null) loadFragment(); // a recreated activity keeps its fragment
    }

    private void readData() {
        Intent intent = getIntent();
        mCoinName = intent.getStringExtra("coin_name");
        // Falls back to type 1 when the intent carries no coin type.
        mCoinType = intent.getIntExtra("coin_type", 1);
        setPageTitle(mCoinName);
    }

    @Override
    public void onMenuClick() {
        PageJumpIn.jumpReceiveQrPage(WalletDetailActivity.this, mCoinType);
    }

    /**
     * The fragment's presenter reads coin_type from these arguments, so the key must match.
     */
    private void loadFragment() {
        Bundle data = new Bundle();
        data.putInt("coin_type",mCoinType);
        data.putString("coin_name",mCoinName);
        WalletDetailFragment fragment = (WalletDetailFragment) WalletDetailFragment.newInstance(this,WalletDetailFragment.class,data);
        getSupportFragmentManager().beginTransaction().add(R.id.id_detail_container,fragment).commitAllowingStateLoss();

    }
}
