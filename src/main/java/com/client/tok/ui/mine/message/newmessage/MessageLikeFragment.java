/*
 * Shows the like list as one page of a two-tab message screen. It builds a pull-to-refresh list,
 * passes its pull and load-more gestures to a presenter, and renders the lists the presenter
 * returns. The presenter is created here and registers itself through setPresenter, then reads its
 * list type from this fragment's arguments and starts a refresh at once, so the refresh layout
 * must already exist when it is built. Each delivered list comes with a precomputed diff that is
 * applied to an adapter created lazily on first use.
 */
package com.client.tok.ui.mine.message.newmessage;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.client.tok.R;
import com.client.tok.base.BaseFragment;
import com.client.tok.bean.UserPageInfo;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.ui.adapter.BaseAdapter;
import com.client.tok.ui.feed.detail.CommentInfo;
import com.client.tok.ui.feed.detail.list.FeedLikeRewardListAdapter;
import com.client.tok.utils.LoadingUtil;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.ToastUtils;
import com.client.tok.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class MessageLikeFragment extends BaseFragment implements MessageContract.IView {
    private static final String TAG = MessageLikeFragment.class.getSimpleName();

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mMembersRv;

    private MessageContract.IPresenter mPresenter;
    /**
     * Stays null until the first showLikeList call, which creates it together with the layout
     * manager and the click handling.
     */
    FeedLikeRewardListAdapter mPeersAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_refresh_recycler, null);
        initViews(v);
        // Must come after initViews because the constructor calls startRefresh straight away, and
        // that uses mRefreshLayout. The instance is kept only through the setPresenter callback,
        // not from this expression.
        new NewMessagePresenter(this);
        return v;
    }

    private void initViews(View v) {
        mRefreshLayout = v.findViewById(R.id.id_refresh_layout);
        mMembersRv = v.findViewById(R.id.id_group_member_rv);
        addRefreshListener();
    }

    private void addRefreshListener() {
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        // A pull-down restarts from the first page and a pull-up asks for the page after the last
        // one loaded. Both depend on mPresenter having been set during onCreateView.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtil.i(TAG, "onRefresh");
                mPresenter.getFirstPage();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.i(TAG, "onLoadMore");
                mPresenter.getNextPage();
            }
        });
    }

    @Override
    public void startRefresh() {
        // autoRefresh shows the spinner and fires the onRefresh listener above, so the presenter's
        // start ends up in getFirstPage.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void stopRefresh() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void setRefresh(boolean isRefresh) {
        mRefreshLayout.setEnableRefresh(isRefresh);
    }

    @Override
    public void stopLoadMore() {
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void setLoadMore(boolean isLoadMore) {
        mRefreshLayout.setEnableLoadMore(isLoadMore);
    }

    @Override
    public void showLikeList(DiffUtil.DiffResult diffResult, List<UserPageInfo> peerList) {
        // The presenter always sends the whole accumulated list, so the adapter's data is replaced
        // on every call, never appended to.
        if (null == mPeersAdapter) {
            mPeersAdapter = new FeedLikeRewardListAdapter(getActivity(), peerList);
            LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mMembersRv.setLayoutManager(layoutManager);
            mMembersRv.setAdapter(mPeersAdapter);
            mPeersAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // The position indexes the adapter's current list, which setNewData replaces
                    // on each load.
                    UserPageInfo userPageInfo = mPeersAdapter.getDataList().get(position);
                    if (userPageInfo != null) {
                        PageJumpIn.jumpFriendInfoPage(getActivity(), 0, userPageInfo.getPk(), userPageInfo.getName());
                    }
                }

                @Override
                public void onLongClick(View view, int position) {

                }
            });
        }
        // The new data is set before the diff is dispatched so the adapter already reports the new
        // items when it is notified. In the other order the RecyclerView would bind the changed
        // positions against the old list.
        mPeersAdapter.setNewData(peerList);
        diffResult.dispatchUpdatesTo(mPeersAdapter);
    }

    /**
     * Left empty because this fragment only receives like lists; the presenter takes the comment
     * path only for list type 1.
     */
    @Override
    public void showCommentList(DiffUtil.DiffResult diffResult, List<CommentInfo> commentList) {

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
    public void setPresenter(MessageContract.IPresenter iPresenter) {
        mPresenter = iPresenter;
    }

    @Override
    public Activity getSuperActivity() {
        return getActivity();
    }

    /**
     * Closes the hosting activity and then releases the presenter. After onDestroy the presenter's
     * view reference is null, so any network reply still in flight is ignored.
     */
    @Override
    public void viewDestroy() {
        getActivity().finish();
        if (null != mPresenter) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }
}
