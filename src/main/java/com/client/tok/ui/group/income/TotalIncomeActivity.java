/*
 * Shows a group's total income, a count and a list of income detail rows, with pull-to-refresh.
 * onCreate wires the views and creates IncomeDetailPresenter, which registers itself through
 * setPresenter and calls startRefresh. The refresh then calls the presenter's getIncomeDetail,
 * which answers through showTotalIncome, showIncomeDetail, showEmpty or showErrMsg. The detail
 * list and the empty or error view swap visibility. On destroy the presenter is told to drop this
 * view, so late responses are ignored.
 */
package com.client.tok.ui.group.income;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.base.BaseTitleFullScreenActivity;
import com.client.tok.widget.EmptyPromptView;
import com.client.tok.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class TotalIncomeActivity extends BaseTitleFullScreenActivity implements Contract.IView {
    private SmartRefreshLayout mRefreshLayout;
    private TextView mIncomeTv;
    private TextView mTimesTv;
    private RecyclerView mDetailRv;
    private IncomeDetailAdapter mDetailAdapter;
    private EmptyPromptView mEmptyView;
    private Contract.IPresenter mPresenter;
    LinearLayoutManager mLayoutManager;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_income_detail);
        mRefreshLayout = (SmartRefreshLayout) $(R.id.id_refresh_layout);
        mIncomeTv = (TextView) $(R.id.id_total_income_tv);
        mTimesTv = (TextView) $(R.id.id_total_times_tv);
        mDetailRv = (RecyclerView) $(R.id.id_income_detail_rv);
        mEmptyView = (EmptyPromptView) $(R.id.id_income_empty_view);
        mLayoutManager = new WrapContentLinearLayoutManager(this, true);
        mDetailRv.setLayoutManager(mLayoutManager);
        addRefreshListener();
        // The presenter is not stored here; it reaches mPresenter through setPresenter, which it
        // calls before its first refresh.
        new IncomeDetailPresenter(this);
    }

    @Override
    public int getTitleId() {
        return R.string.total_income;
    }

    @Override
    public boolean isShowToolBar() {
        return true;
    }

    @Override
    public int getToolBarStyle() {
        return TOOL_BAR_TRANSLATE;
    }

    @Override
    public int getStatusBarStyle() {
        return STATUS_BAR_FULL_SCREEN_TRANSLATE;
    }

    private void addRefreshListener() {
        // Load more is off, so every fetch comes from a refresh and replaces the whole list.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The presenter ignores this call while a request is already running.
                mPresenter.getIncomeDetail();
            }
        });
    }


    @Override
    public Intent getIntentData() {
        return getIntent();
    }

    @Override
    public void startRefresh() {
        // autoRefresh shows the refresh header and fires onRefresh, which starts the fetch; the
        // retry button uses the same path.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void stopRefresh() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showTotalIncome(String totalIncome, String timesTv) {
        mIncomeTv.setText(totalIncome);
        mTimesTv.setText(timesTv);
    }

    @Override
    public void showIncomeDetail(DiffUtil.DiffResult result, List<IncomeDetail> list) {
        mDetailRv.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        // The adapter is created on the first non-empty result and reused afterwards.
        if (mDetailAdapter == null) {
            mDetailAdapter = new IncomeDetailAdapter(this);
            mDetailRv.setAdapter(mDetailAdapter);
        }
        // The data must be replaced before the diff is dispatched, since the dispatched inserts
        // and removals describe the adapter's new list; the first load goes from 0 rows to the new
        // count as insertions.
        mDetailAdapter.updateDataList(list);
        result.dispatchUpdatesTo(mDetailAdapter);
    }

    @Override
    public void showEmpty() {
        mDetailRv.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setSubContent(R.string.no_trans_history);
        mEmptyView.setBtnTxtId1(0);
    }

    @Override
    public void showErrMsg(String errMsg) {
        // An error clears the totals shown before and hides the list, leaving only the message and
        // a retry button.
        mIncomeTv.setText("");
        mTimesTv.setText("");
        mDetailRv.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setSubContent(errMsg);
        mEmptyView.setBtnTxtId1(R.string.retry);
        mEmptyView.setBtn1Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After onDestroy mPresenter is null, so a late tap on retry does nothing.
                if (null != mPresenter) {
                    startRefresh();
                }
            }
        });
    }

    @Override
    public void setPresenter(Contract.IPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void viewDestroy() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // The presenter clears its view reference here, so a response that arrives after this
            // point is dropped.
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
