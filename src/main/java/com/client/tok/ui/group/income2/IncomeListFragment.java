/*
 * Shows one income list for the group id and income type given in its arguments. Creating its view
 * also creates the presenter, which registers itself here and at once loads the first page; later
 * pages come only from load-more, which the presenter switches on while more pages remain. Results
 * land in the list, the empty state, or an error state with a retry button, and destroying the
 * fragment detaches the presenter.
 */
package com.client.tok.ui.group.income2;

import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.client.tok.R;
import com.client.tok.base.BaseFragment;
import com.client.tok.utils.LogUtil;
import com.client.tok.widget.EmptyPromptView;
import com.client.tok.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class IncomeListFragment extends BaseFragment implements  Contract.IView {

    private String TAG = "WalletDetailFragment";


    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mDetailRv;
    private EmptyPromptView mEmptyView;
    private IncomeListAdapter mDetailAdapter;
    LinearLayoutManager mLayoutManager;

    /**
     * Set by the presenter's constructor through setPresenter and cleared in viewDestroy, after
     * which retry clicks do nothing.
     */
    private Contract.IPresenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_income_list, container,false);
        mRefreshLayout = view.findViewById(R.id.id_refresh_layout);
        mDetailRv = view.findViewById(R.id.id_income_rv);
        mEmptyView = view.findViewById(R.id.id_income_empty_view);


        mLayoutManager = new WrapContentLinearLayoutManager(getContext(), true);
        mDetailRv.setLayoutManager(mLayoutManager);

        // Must come after the views are found: the constructor calls start, which reads the
        // arguments and sends a request whose callbacks use these views.
        new IncomeListPresenter(this);
        addRefreshListener();
        return view;
    }


    @Override
    public void setPresenter(Contract.IPresenter presenter) {
        this.mPresenter = presenter;
    }


    private void addRefreshListener() {
        // Pull-to-refresh stays off here; load-more starts off and is turned on by enableLoadMore
        // when a response is not the last page.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.i(TAG, "onLoadMore");
                // Asks for the page after the last one loaded; the presenter ignores the call
                // while a request is still running.
                mPresenter.getIncomeList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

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
    public void showIncomeList(DiffUtil.DiffResult diffResult, List<IncomeEntry> list) {
        mDetailRv.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        if (mDetailAdapter == null) {
            mDetailAdapter = new IncomeListAdapter(getContext());
            mDetailRv.setAdapter(mDetailAdapter);
        }

        // The data must be replaced before the diff is dispatched so the adapter's size matches
        // the new list when the change events arrive.
        mDetailAdapter.updateDataList(list);
        diffResult.dispatchUpdatesTo(mDetailAdapter);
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
        mDetailRv.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setSubContent(errMsg);
        mEmptyView.setBtnTxtId1(R.string.retry);
        mEmptyView.setBtn1Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry continues from the presenter's page counter, so a failed first load
                // retries page 0 and a failed later load retries that same page.
                if (mPresenter != null) {
                    mPresenter.getIncomeList();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewDestroy();
    }

    @Override
    public void viewDestroy() {
        // The presenter drops its view reference, so responses arriving after destruction skip all
        // UI calls.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }
}
