/*
 * Shows the like or reward users in a SmartRefreshLayout around a RecyclerView, acting as the view
 * for FeedLikeRewardListPresenter. onCreateView binds the views, registers the refresh and
 * load-more listener, and then builds the presenter. The presenter attaches through setPresenter,
 * reads the arguments and starts a refresh. Pull-to-refresh asks for the first page and load-more
 * asks for the next one; results come back through showList and the stop and enable calls.
 * viewDestroy finishes the activity and detaches the presenter, so network results that arrive
 * later are dropped.
 */
package com.client.tok.ui.feed.detail.list;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.client.tok.R;
import com.client.tok.base.BaseFragment;
import com.client.tok.bean.UserPageInfo;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.ui.adapter.BaseAdapter;
import com.client.tok.utils.LoadingUtil;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.ToastUtils;
import com.client.tok.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class FeedLikeRewardListFragment extends BaseFragment implements Contract.IGroupPeerView {

    private Contract.IGroupPeerPresenter mPresenter;

    private String TAG = "FeedLikeRewardListActivity";

    private FeedLikeRewardListAdapter mPeersAdapter;
    private EditText mSearchEt;

    private SmartRefreshLayout mRefreshLayout;

    private RecyclerView mMembersRv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_group_all_peers, container, false);
        initViews(view);
        // The listener must be registered before the presenter is built, because the presenter's
        // constructor starts a refresh that reaches onRefresh.
        addRefreshListener();
        // The instance is not stored here; it reaches mPresenter through setPresenter inside its
        // own constructor.
        new FeedLikeRewardListPresenter(this);
        return view;
    }

    private void initViews(View view) {
        mSearchEt = (EditText) view.findViewById(R.id.id_group_peers_search_et);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.id_refresh_layout);
        mMembersRv = (RecyclerView) view.findViewById(R.id.id_group_member_rv);
    }

    private void addRefreshListener() {
        // Both gestures start disabled. The presenter enables refresh at start and keeps load-more
        // on only while the server reports more pages.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                LogUtil.i(TAG, "onRefresh");
                mPresenter.getFirstPage(mSearchEt.getText().toString());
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
    public void showList(DiffUtil.DiffResult result, final List<UserPageInfo> peerList) {
        // The adapter and layout manager are created on the first delivered list only; later calls
        // reuse them.
        if (mPeersAdapter == null) {
            mPeersAdapter = new FeedLikeRewardListAdapter(getActivity(), peerList);
            LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            mMembersRv.setLayoutManager(layoutManager);
            mMembersRv.setAdapter(mPeersAdapter);
            mPeersAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // The presenter replaces its list on every load, so the row is read from the
                    // adapter's current list.
                    UserPageInfo peer = mPeersAdapter.getDataList().get(position);
                    if(peer != null) {
                        PageJumpIn.jumpFriendInfoPage(getActivity(), 0L, peer.getPk(), peer.getName());
                    }
                }

                @Override
                public void onLongClick(View view, int position) {
                }
            });
        }
        // The adapter's data is swapped before the diff is dispatched, so the position
        // notifications match the list the adapter now holds.
        mPeersAdapter.setNewData(peerList);
        // The presenter computed this result from its previous list to peerList.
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

    /**
     * Returns the arguments the activity set; the presenter reads list_type, msg_id and comment_id
     * from them.
     */
    @Override
    public Bundle getBundle() {
        return getArguments();
    }

    @Override
    public void setPresenter(Contract.IGroupPeerPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Activity getSuperActivity() {
        return getActivity();
    }

    @Override
    public void viewDestroy() {
        // Finishes the host activity, then has the presenter drop its view reference so callbacks
        // that arrive later do nothing.
        getActivity().finish();
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }
}
