/*
 * Shows a paged list of recommended groups in a RecyclerView inside a SmartRefreshLayout, and
 * opens a group's query page when a row is tapped. Pull-to-refresh and load-more forward to the
 * presenter's getFirstPage and getNextPage. The presenter calls back through the view methods to
 * stop the indicators, toggle load-more and show groups. onDestroy releases the presenter once.
 */
package com.client.tok.ui.group.grouprecommend;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;
import com.client.tok.bean.ContactInfo;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.ui.adapter.BaseAdapter;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.ToastUtils;
import com.client.tok.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * Description : 加群页面
 */

public class GroupRecommendActivity extends BaseCommonTitleActivity implements Contract.IGroupMoreView {
    private String TAG = "GroupMore";
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mMembersRv;
    private GroupRecommendAdapter mGroupAdapter;
    private Contract.IGroupRecommendPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_more);
        initViews();
        addRefreshListener();
        // The presenter must be created last. Its constructor calls setPresenter and then start(),
        // which uses mRefreshLayout through setRefresh and startRefresh. The automatic refresh
        // then fires onRefresh, which needs mPresenter and the listener to be in place.
        new GroupRecommendPresenter(this);
    }

    private void initViews() {
        mRefreshLayout = (SmartRefreshLayout) $(R.id.id_refresh_layout);
        mMembersRv = (RecyclerView) $(R.id.id_group_member_rv);
    }

    private void addRefreshListener() {
        // Both gestures stay off until the presenter enables refresh in start(), and load-more
        // after each response according to whether more pages exist.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                LogUtil.i(TAG, "onRefresh");
                // A refresh always restarts from page 0 with no search content.
                mPresenter.getFirstPage(null);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                LogUtil.i(TAG, "onLoadMore");
                mPresenter.getNextPage(null);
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
    public void showGroups(List<ContactInfo> groupList, boolean isFirstPage) {
        // The adapter and layout manager are built on the first call only, and the presenter calls
        // showGroups only when a response holds at least one group.
        if (mGroupAdapter == null) {
            mGroupAdapter = new GroupRecommendAdapter(this, groupList);
            mGroupAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onClick(View v, int position) {
                    // Ignores clicks whose position is beyond the current data list.
                    if (position < mGroupAdapter.getDataList().size()) {
                        ContactInfo group = mGroupAdapter.getDataList().get(position);
                        PageJumpIn.jumpGroupQuery(GroupRecommendActivity.this, group.getShareId());
                    }
                }

                @Override
                public void onLongClick(View v, int position) {

                }
            });
            LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mMembersRv.setLayoutManager(layoutManager);
            mMembersRv.setAdapter(mGroupAdapter);
        } else {
            // Later responses go to the adapter's notify together with isFirstPage, which is true
            // for the answer to a refresh.
            mGroupAdapter.notify(groupList, isFirstPage);
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void setPresenter(Contract.IGroupRecommendPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void viewDestroy() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and reset release the presenter only once. Its onDestroy drops its view
        // reference, disposes its event subscription and cancels its timeout.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getTitleId() {
        return R.string.popular_groups;
    }

}
