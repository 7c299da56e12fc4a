/*
 * Hosts three OrderFragment pages in a ViewPager under title tabs for buy, sell and orders. Each
 * page gets a "trade_type" of 1, 2 or 3 and the "coin_wallet" extra from the launching Intent.
 * Title tab clicks, button clicks and page swipes keep the pager and the title tab selection in
 * step. The TradePresenter created at the end of onCreate picks the first tab at once, through
 * setSelectTab.
 */
package com.client.tok.ui.trade.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;
import com.client.tok.base.BaseFragment;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.ui.home.ViewPagerFragmentAdapter;
import com.client.tok.ui.trade.list.OrderFragment;
import com.client.tok.ui.wallet.detail.Wallet;
import com.client.tok.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TradeHomeActivity extends BaseCommonTitleActivity implements Contract.IView, View.OnClickListener {
    private Contract.IPresenter mPresenter;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_home);
        initView();
        showFragments();
        // This comes after the pager is built, because the presenter's constructor calls
        // setSelectTab synchronously.
        new TradePresenter(this);
    }

    public void initView() {
        mViewPager = (ViewPager) $(R.id.id_trade_home_vp);
    }

    @Override
    public boolean isShowBackIcon() {
        return true;
    }

    @Override
    public int getToolBarStyle() {
        return TOOL_BAR_STYLE_WHITE_BIG;
    }

    @Override
    public String[] getTabTitle() {
        return new String[]{
                StringUtils.getTextFromResId(R.string.buy),
                StringUtils.getTextFromResId(R.string.sell),
                StringUtils.getTextFromResId(R.string.order)
        };
    }

    @Override
    public void onMenuClick() {
        PageJumpIn.jumpNoticePage(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_home_msg_rb:
            case R.id.id_home_contacts_rb:
            case R.id.id_home_wallet_rb:
            case R.id.id_home_mine_rb:
                // The clicked view's tag must be a numeric String; it is parsed as the page index.
                setViewPagerSelected(Integer.valueOf((String) view.getTag()));
                break;
        }
    }

    @Override
    public void onTitleTabClick(int index) {
        super.onTitleTabClick(index);
        setViewPagerSelected(index);
    }

    @Override
    public Intent getIntentData() {
        return getIntent();
    }

    @Override
    public void setSelectTab(int select) {
        // The pages are built again here, replacing the adapter set in onCreate and adding another
        // page listener, before the tab is chosen.
        showFragments();
        mViewPager.setCurrentItem(select);
    }

    private void showFragments() {
        // Pages are added in the order buy, sell, order, matching getTabTitle and the trade_type
        // values 1, 2 and 3.
        List<Fragment> tabsFragment = new ArrayList<>(3);
        Wallet wallet = (Wallet) getIntent().getSerializableExtra("coin_wallet");

        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", 1);
        bundle.putSerializable("coin_wallet", wallet);
        tabsFragment.add(BaseFragment.newInstance(this, OrderFragment.class, bundle));

        bundle = new Bundle();
        bundle.putInt("trade_type", 2);
        bundle.putSerializable("coin_wallet", wallet);
        tabsFragment.add(BaseFragment.newInstance(this, OrderFragment.class, bundle));

        bundle = new Bundle();
        bundle.putInt("trade_type", 3);
        bundle.putSerializable("coin_wallet", wallet);
        tabsFragment.add(BaseFragment.newInstance(this, OrderFragment.class, bundle));

        // A limit of 3 keeps all three pages alive while switching.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), tabsFragment, null));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                //滑动标签栏选中也需要设置选中状态
                setTitleTabSel(position);
            }
        });
    }

    private void setViewPagerSelected(int which) {
        // false jumps to the page without a smooth scroll.
        mViewPager.setCurrentItem(which, false);
    }

    @Override
    public void setPresenter(Contract.IPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown is handed to the presenter, and the reference is dropped so it is not called
        // again.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    @Override
    public void viewDestroy() {
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
