/*
 * Hosts one pull-to-refresh list page. onCreateView inflates the layout and creates a
 * FocusPresenter bound to this fragment. It then forwards the refresh and load-more gestures to
 * the presenter's getFirstPage and getNextPage. The presenter in turn drives the refresh layout
 * through the IView methods below.
 */
package com.client.tok.ui.mine.focus;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.client.tok.R;
import com.client.tok.base.BaseFragment;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class FocusListFragment extends BaseFragment implements FocusContract.IView {
    private static final String TAG = "FocusListFragment";
    FocusContract.IPresenter mPresenter;
    private SmartRefreshLayout mRefreshLayout;

    RecyclerView mRecyclerView;
    private RecyclerView mMembersRv;

    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_group_all_peers, parent, false);

        mRefreshLayout = view.findViewById(R.id.id_refresh_layout);
        mMembersRv = view.findViewById(R.id.id_group_member_rv);
        // FocusPresenter reads getBundleData in its constructor, so this fragment must be created
        // with an arguments Bundle before onCreateView runs.
        new FocusPresenter(this);
        addRefreshListener();

        return view;
    }

    private void addRefreshListener() {
        // Both gestures start disabled; only setRefresh and setLoadMore turn them back on.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                LogUtil.i(TAG, "onRefresh");
                mPresenter.getFirstPage();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LogUtil.i(TAG, "onLoadMore");
                mPresenter.getNextPage();
            }
        });
    }

    @Override
    public void showMsg(String content) {
        ToastUtils.show(content);
    }

    @Override
    public Bundle getBundleData() {
        // Returns the fragment arguments, which the presenter reads its "focus_type" string from.
        return getArguments();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setPresenter(FocusContract.IPresenter iPresenter) {
        mPresenter = iPresenter;
    }

    @Override
    public void viewDestroy() {
        mPresenter.onDestroy();
    }

    @Override
    public void startRefresh() {
        // Starts the refresh animation from code, which also fires the onRefresh callback
        // registered in addRefreshListener.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void stopRefresh() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void setRefresh(boolean has) {
        mRefreshLayout.setEnableRefresh(has);
    }

    @Override
    public void stopLoadMore() {
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void setLoadMore(boolean has) {
        mRefreshLayout.setEnableLoadMore(has);
    }

}
