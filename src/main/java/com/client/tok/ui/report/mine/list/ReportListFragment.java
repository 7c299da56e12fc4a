/*
 * Shows one report list page whose type comes from its fragment arguments. onCreateView finds the
 * views and sets the layout manager before creating the presenter, because the presenter's
 * constructor reads the arguments and calls startRefresh right away. Pull-to-refresh and load-more
 * gestures call the presenter, which answers through showReportList, showEmpty or showErrMsg; each
 * of these swaps which of the list and the empty view is visible. The adapter is made on the first
 * non-empty result.
 */
package com.client.tok.ui.report.mine.list;

import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.client.tok.R;
import com.client.tok.base.BaseFragment;
import com.client.tok.ui.report.ReportInfo;
import com.client.tok.utils.DensityUtil;
import com.client.tok.utils.LogUtil;
import com.client.tok.widget.EmptyPromptView;
import com.client.tok.widget.SpaceItemDecoration;
import com.client.tok.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class ReportListFragment extends BaseFragment implements Contract.IView, View.OnClickListener {
    private String TAG = "OrderFragment";
    private Contract.IPresenter mPresenter;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mListRv;
    private EmptyPromptView mEmptyView;

    private LinearLayoutManager mLayoutManager;
    private ReportListAdapter mListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_report_list, container, false);

        mRefreshLayout = rootView.findViewById(R.id.id_refresh_layout);
        mListRv = rootView.findViewById(R.id.id_report_list_rv);
        mEmptyView = rootView.findViewById(R.id.id_report_empty_view);

        mLayoutManager = new WrapContentLinearLayoutManager(getContext(), true);
        mLayoutManager.setInitialPrefetchItemCount(5);
        mListRv.setLayoutManager(mLayoutManager);

        new ReportListPresenter(this);

        addRefreshListener();

        return rootView;
    }

    @Override
    public void setPresenter(Contract.IPresenter presenter) {
        mPresenter = presenter;
    }

    private void addRefreshListener() {
        // Load more starts off; the presenter turns it on only when a page says it is not the
        // last.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableOverScrollDrag(false);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtil.i(TAG, "onRefresh");
                // true restarts from the first page.
                mPresenter.getReportList(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // load more
                LogUtil.i(TAG, "onLoadMore");
                // false asks for the page after the last one loaded.
                mPresenter.getReportList(false);
            }
        });
    }

    @Override
    public void startRefresh() {
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void stopRefresh() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void stopLoadMore() {
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public Bundle getBundleData() {
        return getArguments();
    }

    @Override
    public void enableLoadMore(boolean enable) {
        mRefreshLayout.setEnableLoadMore(enable);
    }

    @Override
    public void showReportList(DiffUtil.DiffResult result, List<ReportInfo> reportList) {
        mListRv.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        // Adapter and decoration are set up once; adding the decoration on every result would
        // stack the spacing.
        if (mListAdapter == null) {
            mListAdapter = new ReportListAdapter(getContext());
            mListRv.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(getActivity(), R.dimen.s_3)));
            mListRv.setAdapter(mListAdapter);
        }

        // Data first, then dispatch: the diff's positions refer to the old and new lists, and the
        // adapter must already report the new size.
        mListAdapter.updateDataList(reportList);
        result.dispatchUpdatesTo(mListAdapter);
    }

    @Override
    public void showEmpty() {
        mListRv.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setSubContent(R.string.no_data);
        mEmptyView.setBtnTxtId1(0);
    }

    @Override
    public void showErrMsg(String errObj) {
        mListRv.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setSubContent(errObj);
        mEmptyView.setBtnTxtId1(R.string.retry);
        // Retry goes through autoRefresh, so the refresh listener, not this handler, issues the
        // request.
        mEmptyView.setBtn1Listener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // refresh
                if (mPresenter != null) {
                    startRefresh();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter clears its view reference here, so a response arriving later skips all
        // view calls.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void viewDestroy() {
        // Closing the view finishes the whole host activity, not just this page.
        getActivity().finish();
    }
}
