/*
 * Hosts two report list pages in tabs under one title. onCreate binds the tab layout and pager,
 * then builds the presenter, whose constructor reads the launch intent and calls showMyReportType
 * straight back. That method picks the title and the two list types, creates a ReportListFragment
 * for each with its type in the arguments, and links the pager to the tabs. The presenter
 * reference is dropped in onDestroy after the presenter releases its own view.
 */
package com.client.tok.ui.report.mine.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;
import com.client.tok.base.BaseFragment;
import com.client.tok.ui.home.ViewPagerFragmentAdapter;
import com.client.tok.ui.report.mine.list.ReportListFragment;

import java.util.ArrayList;
import java.util.List;

public class ReportHomeActivity extends BaseCommonTitleActivity implements Contract.IView {
    private Contract.IPresenter mPresenter;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_home);

        initView();

        // Must follow initView: the constructor registers itself and calls showMyReportType
        // synchronously, and that method uses both views.
        new ReportHomePresenter(this);
    }

    public void initView() {
        mTabLayout = $(R.id.id_report_tab_layout);
        mViewPager = $(R.id.id_report_vp);
    }

    @Override
    public Intent getIntentData() {
        return getIntent();
    }

    @Override
    public void showMyReportType(int type) {
        List<Fragment> fragmentData = new ArrayList<>(2);
        // Type 1 gives lists 1 and 2 under my_report; any other value gives lists 3 and 4 under
        // my_reported.
        boolean isMyReport = type == 1;
        int titleId = isMyReport ? R.string.my_report : R.string.my_reported;
        setPageTitle(titleId);
        int reportListType1 = isMyReport ? 1 : 3;
        int reportListType2 = isMyReport ? 2 : 4;

        Bundle bundle1 = new Bundle();
        bundle1.putInt("report_list_type", reportListType1);
        fragmentData.add(BaseFragment.newInstance(this, ReportListFragment.class, bundle1));
        Bundle bundle2 = new Bundle();
        bundle2.putInt("report_list_type", reportListType2);
        fragmentData.add(BaseFragment.newInstance(this, ReportListFragment.class, bundle2));
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild the other list.
        mViewPager.setOffscreenPageLimit(2);
        ViewPagerFragmentAdapter fragmentAdapter = new ViewPagerFragmentAdapter(
                getSupportFragmentManager(), fragmentData, null);

        mViewPager.setAdapter(fragmentAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // Set after setupWithViewPager, which rebuilds the tabs from the adapter; two fragments
        // were added, so tabs 0 and 1 exist.
        mTabLayout.getTabAt(0).setText(R.string.report_reviewing);
        mTabLayout.getTabAt(1).setText(R.string.report_finish);
    }

    @Override
    public void setPresenter(Contract.IPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
