/*
 * Shows a group's total income and two tabbed income lists for the group id passed in the intent.
 * Creating the screen triggers an automatic pull-to-refresh, whose handler fetches the totals.
 * Each successful fetch rebuilds the pager with two list fragments, one per income type, and then
 * labels the tabs with the fetched amounts. A failed fetch only ends the refresh and shows a
 * toast.
 */
package com.client.tok.ui.group.income2;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.base.BaseTitleFullScreenActivity;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.ui.group.income.Income;
import com.client.tok.ui.group.income.TotalIncomeActivity;
import com.client.tok.ui.home.ViewPagerFragmentAdapter;
import com.client.tok.ui.wallet.detail.WalletModel;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class IncomeHomeActivity extends BaseTitleFullScreenActivity {


    private SmartRefreshLayout mRefreshLayout;
    private TextView mTotalIncomeTv;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private WalletModel mWalletModel = new WalletModel();

    /**
     * Read from the "group_id" int extra, 0 when absent, and passed to the totals request and to
     * both fragments.
     */
    private int mGroupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_home);
        initView();
        readData();
        addRefreshListener();
        startRefresh();
    }

    private void readData() {
        mGroupId = getIntent().getIntExtra("group_id", 0);
    }

    private void initView(){
        mRefreshLayout = $(R.id.id_refresh_layout);
        mTotalIncomeTv = $(R.id.id_income_total_tv);
        mTabLayout = $(R.id.id_income_tab_layout);
        mViewPager = $(R.id.id_income_vp);
        mTotalIncomeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The older page: totals and per-day income (cmd 64); it reads the group id as a long.
                startActivity(new Intent(IncomeHomeActivity.this, TotalIncomeActivity.class)
                        .putExtra("group_id", (long) mGroupId));
            }
        });
    }

    @Override
    public int getStatusBarStyle() {
        return STATUS_BAR_FULL_SCREEN_TRANSLATE;
    }

    @Override
    public int getTitleId() {
        return R.string.total_income;
    }

    @Override
    public int getToolBarStyle() {
        return TOOL_BAR_TRANSLATE;
    }

    @Override
    public boolean isShowToolBar() {
        return true;
    }

    private void addRefreshListener() {
        // Only pull-to-refresh is used on this screen; load more stays off, so onLoadMore has
        // nothing to do.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getTotalIncome();
            }
        });
    }

    private void getTotalIncome(){
        mWalletModel.getGroupIncomeNew(mGroupId, new RealCallBack<ResBean<Income>>() {

            @Override
            public void onSuccess(ResBean<Income> res) {
                stopRefresh();
                Income income = res.getData();
                loadFragment();
                showTotalIncome(income);
            }

            @Override
            public void onFailed(int code, String msg) {
                stopRefresh();
                ToastUtils.show(StringUtils.formatTxFromResId(R.string.http_error, msg, code));
            }
        });
    }

    private void showTotalIncome(Income income){
        // With null data the pager still holds the new fragments, but the tabs are neither linked
        // nor relabelled and the total text keeps its previous value.
        if(income != null){
            // Linking creates one tab per adapter page, so getTabAt finds tabs 0 and 1, which
            // belong to the income_type 1 and 2 fragments in loadFragment's order.
            mTabLayout.setupWithViewPager(mViewPager);
            mTotalIncomeTv.setText(StringUtils.diffSizeSpan(1.4f,R.string.tok_coin_num,income.getTotalIncome()));
            mTabLayout.getTabAt(0).setText(StringUtils.formatTxFromResId(R.string.speak_money,income.getSpeakNum()));
            mTabLayout.getTabAt(1).setText(StringUtils.formatTxFromResId(R.string.enter_group_money,income.getGroupEnterAmount()));
        }
    }

    public void startRefresh(){
        // Starts the refresh animation and, through the listener set in addRefreshListener, the
        // totals request.
        mRefreshLayout.autoRefresh();
    }

    public void stopRefresh(){
        mRefreshLayout.finishRefresh();
    }

    /**
     * Both fragments share the group id and differ only in income_type, 1 then 2; each fragment
     * creates its own presenter, which reads these arguments.
     */
    private void loadFragment(){
        Bundle bundle1 = new Bundle();
        bundle1.putInt("group_id",mGroupId);
        bundle1.putInt("income_type", 1);
        IncomeListFragment fragment1 = (IncomeListFragment) IncomeListFragment.newInstance(this, IncomeListFragment.class, bundle1);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("group_id",mGroupId);
        bundle2.putInt("income_type", 2);
        IncomeListFragment fragment2 = (IncomeListFragment) IncomeListFragment.newInstance(this, IncomeListFragment.class, bundle2);

        List<Fragment> fragments = new ArrayList<>(2);
        fragments.add(fragment1);
        fragments.add(fragment2);

        // With both pages kept offscreen, switching tabs does not destroy a page and restart its
        // presenter.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments, null));
    }
}
