/*
 * Screen that lists a group's members with checkboxes and removes the checked ones when the
 * title's menu item is tapped. It creates GroupDelPeerPresenter in onCreate, forwards
 * pull-to-refresh and load-more gestures to getFirstPage and getNextPage, and renders the pages
 * the presenter delivers through a GroupPeerChooseAdapter. The presenter decides when refresh and
 * load-more are enabled, and it closes the screen through viewDestroy after a successful removal.
 */
package com.client.tok.ui.group.groupdelpeers;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;
import com.client.tok.bean.ContactInfo;
import com.client.tok.bean.GroupPeerBean;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ToastUtils;
import com.client.tok.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class GroupDelPeersActivity extends BaseCommonTitleActivity implements Contract.IGroupPeerDelView {

    private String TAG = "GroupAllPeers_";
    private Contract.IGroupPeerDelPresenter mPresenter;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mMembersRv;
    private GroupPeerChooseAdapter mPeersAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_all_peers);
        initViews();
        addRefreshListener();
        // Created last because its constructor reads the intent, shows the group title and starts
        // a refresh, and all of these need the views and listener set up above. It registers
        // itself through setPresenter.
        new GroupDelPeerPresenter(this);
    }

    @Override
    public int getMenuTxtId() {
        return R.string.delete;
    }

    @Override
    public int getTitleId() {
        return R.string.edit;
    }

    private void initViews() {
        mRefreshLayout = $(R.id.id_refresh_layout);
        mMembersRv = $(R.id.id_group_member_rv);
    }

    @Override
    public void onMenuClick() {
        // Nothing is sent until at least one member is checked. Before the first page arrives
        // there is no adapter, so that case shows the same prompt.
        if (mPeersAdapter == null || mPeersAdapter.getSelKeys().size() == 0) {
            ToastUtils.show(R.string.choose_one_friend);
        } else {
            mPresenter.delPees(mPeersAdapter.getSelKeys());
            // The screen closes once the kick succeeds; the presenter callback shows the result.
        }
    }

    private void addRefreshListener() {
        // Both gestures start off. The presenter turns refresh on at start, and turns load-more on
        // only when a page reports more to come.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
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
    public void showGroupInfo(ContactInfo group, boolean isOnlyApply) {
        // The title is the group's display name and the subtitle is its member count.
        setPageTitle(group.getDisplayName());
        setSubTitle(StringUtils.formatTxFromResId(R.string.group_member_num, group.getMemberSum()));
    }

    @Override
    public void showGroupPeers(List<GroupPeerBean> peerBeans, boolean isFirstPage) {
        // The first page delivered builds the adapter and sets up the list. Later pages go to the
        // adapter's notify together with isFirstPage.
        if (mPeersAdapter == null) {
            mPeersAdapter = new GroupPeerChooseAdapter(this, peerBeans);
            //recycle view
            LinearLayoutManager manager = new WrapContentLinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mMembersRv.setLayoutManager(manager);
            mMembersRv.setAdapter(mPeersAdapter);
        } else {
            mPeersAdapter.notify(peerBeans, isFirstPage);
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void setPresenter(Contract.IGroupPeerDelPresenter o) {
        mPresenter = o;
    }

    @Override
    public void viewDestroy() {
        // Closes the screen; onDestroy below then detaches the presenter.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Stops the presenter's event subscription and timeout and drops its reference to this
            // activity.
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
