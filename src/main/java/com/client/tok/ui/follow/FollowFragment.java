/*
 * Shows a pull-to-refresh list of user pages with their follow state, paged by FollowPresenter.
 * onCreateView inflates and wires the refresh layout, then builds the presenter. The presenter
 * registers itself through setPresenter and at once triggers autoRefresh. The refresh listener
 * asks the presenter for the first or next page, and the presenter calls back into showUserPage,
 * showEmpty and the refresh and load-more toggles. Destroying the fragment detaches the presenter,
 * so network callbacks that arrive late leave the UI alone.
 */
package com.client.tok.ui.follow;

import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.client.tok.R;
import com.client.tok.base.BaseFragment;
import com.client.tok.bean.UserPageInfo;
import com.client.tok.utils.LoadingUtil;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.ToastUtils;
import com.client.tok.widget.EmptyPromptView;
import com.client.tok.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class FollowFragment extends BaseFragment implements FollowContract.IView {
    private static final String TAG = FollowFragment.class.getSimpleName();

    private RecyclerView mMembersRv;
    private SmartRefreshLayout mRefreshLayout;
    private EmptyPromptView mEmptyView;

    /**
     * Created lazily on the first page result; later results reuse it and only swap in new data.
     */
    FollowAdapter mPeersAdapter;
    private FollowContract.IPresenter mPresenter;

    public FollowFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refresh_recycler, container, false);
        // initViews must run before the presenter is built, because the presenter's constructor
        // calls start, which calls startRefresh on mRefreshLayout; the layout and its listener
        // have to exist already.
        initViews(view);

        // the presenter registers itself through setPresenter
        new FollowPresenter(this);

        return view;
    }

    private void initViews(View view) {
        mRefreshLayout = view.findViewById(R.id.id_refresh_layout);
        mMembersRv = view.findViewById(R.id.id_group_member_rv);
        mEmptyView = view.findViewById(R.id.id_report_empty_view);

        mMembersRv.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));

        addRefreshListener();
    }

    private void addRefreshListener() {
        // Load more starts disabled; the presenter turns it on through enableLoadRefresh only
        // after a page comes back full.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                LogUtil.i(TAG, "onRefresh");
                // Resets paging to the first page. It also fires from autoRefresh in startRefresh,
                // which is how the very first load starts.
                mPresenter.getFirstPage();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                LogUtil.i(TAG, "onLoadMore");
                mPresenter.getNextPage();
            }
        });
    }

    @Override
    public void startRefresh() {
        // Animates the pull-down and fires onRefresh on the listener, so calling this loads the
        // first page.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void stopRefresh() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void setRefresh(boolean enable) {
        mRefreshLayout.setEnableRefresh(enable);
    }

    @Override
    public void stopLoadMore() {
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void setLoadMore(boolean enable) {
        mRefreshLayout.setEnableLoadMore(enable);
    }

    @Override
    public void showUserPage(DiffUtil.DiffResult result, List<UserPageInfo> list, int listType) {
        // listType and the presenter reach the adapter only when it is first created; later calls
        // ignore listType.
        if(mPeersAdapter == null) {
            mPeersAdapter = new FollowAdapter(getActivity(), list, listType);
            mPeersAdapter.setPresenter(mPresenter);
            mMembersRv.setAdapter(mPeersAdapter);
        }
        LogUtil.d(TAG, "refresh follow list: " + list.size());
        mMembersRv.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        // The new data is set before the diff is dispatched, so when RecyclerView rebinds the
        // changed positions the adapter already reads from the new list.
        mPeersAdapter.setNewData(list);
        result.dispatchUpdatesTo(mPeersAdapter);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showLoading() {
        LoadingUtil.show(getActivity());
    }

    @Override
    public void hideLoading() {
        LoadingUtil.dismiss();
    }

    @Override
    public Bundle getBundle() {
        return getArguments();
    }

    @Override
    public void setPresenter(FollowContract.IPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void viewDestroy() {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the presenter's view reference so its pending network callbacks skip the UI, then
        // drops our own reference.
        if(mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    @Override
    public void showEmpty() {
        mMembersRv.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setSubContent(R.string.no_history);
        mEmptyView.setBtnTxtId1(0);
    }

    @Override
    public void enableLoadRefresh(boolean enable) {
        // Same effect as setLoadMore: only load more is toggled, and refresh stays as it is.
        mRefreshLayout.setEnableLoadMore(enable);
    }

    @Override
    public void refreshByPosition(int position) {
        // Redraws one row after a follow toggle; the presenter has already changed that item in
        // its list before calling this.
        mPeersAdapter.notifyItemChanged(position);
    }
}
