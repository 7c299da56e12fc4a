/*
 * Shows a pull-to-refresh list of comments that an unseen NewMessagePresenter fills. onCreateView
 * inflates the layout and finds the refresh layout and RecyclerView, then creates the presenter
 * with this fragment. The presenter calls setPresenter, answers the refresh and load-more
 * gestures, and pushes each new list with a precomputed DiffUtil result to showCommentList.
 * onDestroy releases the presenter through viewDestroy.
 */
package com.client.tok.ui.mine.message.newmessage;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.client.tok.R;
import com.client.tok.base.BaseFragment;
import com.client.tok.bean.UserPageInfo;
import com.client.tok.ui.adapter.BaseAdapter;
import com.client.tok.ui.feed.detail.CommentInfo;
import com.client.tok.utils.LoadingUtil;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.ToastUtils;
import com.client.tok.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class MessageCommentFragment extends BaseFragment implements MessageContract.IView {
    private static final String TAG = MessageCommentFragment.class.getSimpleName();
    private MessageContract.IPresenter mPresenter;

    MessageCommentAdaptere mPeersAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mMembersRv;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refresh_recycler, null);

        // Views are looked up before the presenter is created, so any view call the presenter
        // makes while constructing finds them set.
        initViews(view);

        new NewMessagePresenter(this);

        return view;
    }

    private void initViews(View view) {
        mRefreshLayout = view.findViewById(R.id.id_refresh_layout);
        mMembersRv = view.findViewById(R.id.id_group_member_rv);

        addRefreshListener();
    }


    private void addRefreshListener() {
        // Unlike the focus list, both gestures start enabled here; the presenter can switch either
        // off with setRefresh or setLoadMore.
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                LogUtil.i(TAG, "onRefresh");
                // A pull reloads from the first page; scrolling to the end asks for the next page.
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
    public void startRefresh() {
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

    @Override
    public void showCommentList(DiffUtil.DiffResult diffResult, List<CommentInfo> peerList) {
        // The adapter, vertical layout manager and click listener are built only on the first
        // delivery; later calls reuse them and just swap the data.
        if (mPeersAdapter == null) {
            LogUtil.e(TAG, "init message comment adatepre");
            mPeersAdapter = new MessageCommentAdaptere(getActivity(), peerList);
            WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(getActivity());
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mMembersRv.setLayoutManager(mLayoutManager);

            mMembersRv.setAdapter(mPeersAdapter);

            mPeersAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    CommentInfo info = mPeersAdapter.getDataList().get(position);
                }

                @Override
                public void onLongClick(View view, int position) {
                }
            });
        }
        // The new list goes into the adapter before the diff is dispatched, so the insert, remove
        // and change notifications describe the data the adapter now holds.
        mPeersAdapter.setNewData(peerList);
        diffResult.dispatchUpdatesTo(mPeersAdapter);
    }

    @Override
    public void showLikeList(DiffUtil.DiffResult diffResult, List<UserPageInfo> peerList) {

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
        // Returns the fragment arguments, which the presenter may read.
        return getArguments();
    }

    @Override
    public void setPresenter(MessageContract.IPresenter iPresenter) {
        mPresenter = iPresenter;
    }

    @Override
    public Activity getSuperActivity() {
        // Returns the host activity, which is null while the fragment is detached.
        return getActivity();
    }

    @Override
    public void viewDestroy() {
        // The null check and the reset make this a no-op on a second call, so onDestroy and any
        // other caller can both invoke it.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewDestroy();
    }
}
