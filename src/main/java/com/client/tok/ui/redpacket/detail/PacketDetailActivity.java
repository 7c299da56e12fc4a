/*
 * Shows one red packet's detail screen: a header with the sender's avatar, name and message, the
 * current user's grabbed amount when there is one, an opened-count prompt, and a pull-to-refresh
 * list of grab entries. onCreate binds the views, attaches the layout manager and constructs
 * PacketDetailPresenter with this activity. Pull-to-refresh calls getPacketInfo and load-more
 * calls getPacketDetail. The presenter answers through the Contract.IView methods, which switch
 * between the list and an empty or error view. onDestroy releases the presenter through
 * viewDestroy.
 */
package com.client.tok.ui.redpacket.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.base.BaseTitleFullScreenActivity;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.widget.EmptyPromptView;
import com.client.tok.widget.PortraitView;
import com.client.tok.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class PacketDetailActivity extends BaseTitleFullScreenActivity implements Contract.IView {
    private String TAG = "WalletDetailFragment";
    private Contract.IPresenter mPresenter;

    private RecyclerView mDetailRv;
    private EmptyPromptView mEmptyView;
    private PacketDetailAdapter mDetailAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private PortraitView mSenderAvatarView;
    private TextView mSenderFromTv;
    private TextView mSenderMsgTv;
    private LinearLayout mGrabInfoLayout;
    private TextView mGrabMoneyTv;
    private TextView mGrabPromptTv;

    LinearLayoutManager mLayoutManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_detail);

        mRefreshLayout = $(R.id.id_refresh_layout);
        mSenderAvatarView = $(R.id.id_packet_avatar_view);
        mSenderFromTv = $(R.id.id_packet_from_tv);
        mSenderMsgTv = $(R.id.id_packet_msg_tv);
        mGrabInfoLayout = $(R.id.id_packet_grab_info_layout);
        mGrabMoneyTv = $(R.id.id_packet_grab_amount_tv);
        mGrabPromptTv = $(R.id.id_packet_grab_prompt_tv);
        mDetailRv = $(R.id.id_packet_detail_list);
        mEmptyView = $(R.id.id_packet_empty_view);

        mLayoutManager = new WrapContentLinearLayoutManager(this, true);
        mDetailRv.setLayoutManager(mLayoutManager);
        // The instance is not kept here; mPresenter is assigned only through setPresenter, and the
        // listeners added next call methods on mPresenter.
        new PacketDetailPresenter(this);
        addRefreshListener();
    }

    @Override
    public int getToolBarStyle() {
        return TOOL_BAR_TRANSLATE;
    }

    @Override
    public int getStatusBarStyle() {
        return STATUS_BAR_FULL_SCREEN_TRANSLATE;
    }

    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    public int getTitleId() {
        return R.string.red_packet_detail;
    }

    @Override
    public boolean isShowToolBar() {
        return true;
    }

    @Override
    public boolean isShowBackIcon() {
        return true;
    }


    @Override
    public void setPresenter(Contract.IPresenter presenter) {
        mPresenter = presenter;
    }

    private void addRefreshListener() {
        // Load-more starts disabled and only enableLoadMore turns it on later, while
        // pull-to-refresh stays enabled from the start.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtil.i(TAG, "onRefresh");
                // A refresh reloads the packet summary through getPacketInfo; load-more below asks
                // for more entries through getPacketDetail.
                mPresenter.getPacketInfo();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.i(TAG, "onLoadMore");
                mPresenter.getPacketDetail();
            }
        });
    }

    @Override
    public void startRefresh() {
        // SmartRefreshLayout's autoRefresh also fires onRefresh, so calling this (as the retry
        // button does) reloads the data through getPacketInfo.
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
    public Intent getIntentData() {
        return getIntent();
    }

    @Override
    public void showRedPacketInfo(PacketDetail detail) {
        // The grab-info row is made VISIBLE only when myPacket exists; otherwise it is INVISIBLE
        // rather than GONE, so it keeps its space and the layout below does not shift.
        mSenderAvatarView.setFriendText(detail.getSenderPk(), detail.getSenderName());
        mSenderFromTv.setText(StringUtils.formatTxFromResId(R.string.red_packet_from, detail.getSenderName()));
        mSenderMsgTv.setText(detail.getMessage());
        if (detail.getMyPacket() != null) {
            mGrabInfoLayout.setVisibility(View.VISIBLE);
            mGrabMoneyTv.setText(detail.getMyPacket().getGrabAmount());
        } else {
            mGrabInfoLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void updateOpenedInfo(PacketDetail detail) {
        // A null detail leaves the prompt unchanged. The grabbed count and the total are passed to
        // opened_percent in that order, for example 2 and 5 when two of five shares are taken.
        if (detail == null) {
            return;
        }
        mGrabPromptTv.setText(StringUtils.formatTxFromResId(R.string.opened_percent, detail.getHasGrabbedNum(),
                detail.getPacketNum()));
    }

    @Override
    public void enableLoadMore(boolean enable) {
        mRefreshLayout.setEnableLoadMore(enable);
    }

    @Override
    public void showRedPacketDetail(DiffUtil.DiffResult diffResult, List<PacketEntry> list) {
        // Any earlier empty or error view is hidden, and the adapter is created lazily on the
        // first data. The adapter's list is replaced before the diff is dispatched, so the
        // notified positions index into the new data.
        mDetailRv.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        if (mDetailAdapter == null) {
            mDetailAdapter = new PacketDetailAdapter(this);
            mDetailRv.setAdapter(mDetailAdapter);
        }
        mDetailAdapter.updateDataList(list);
        diffResult.dispatchUpdatesTo(mDetailAdapter);
    }

    @Override
    public void showEmpty() {
        // Passes null and 0 to the empty view where showErrMsg passes the error message and the
        // retry label.
        mDetailRv.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setSubContent(null);
        mEmptyView.setBtnTxtId1(0);
    }

    @Override
    public void showErrMsg(String msg) {
        mDetailRv.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setSubContent(msg);
        mEmptyView.setBtnTxtId1(R.string.retry);
        // The retry button restarts the refresh only while a presenter is attached, so after
        // viewDestroy a tap does nothing.
        mEmptyView.setBtn1Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    startRefresh();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown and nulls mPresenter, so later callbacks such as the
        // retry button find no presenter.
        viewDestroy();
    }

    @Override
    public void viewDestroy() {
        // The guard makes the presenter's onDestroy run at most once, even if viewDestroy is
        // called again.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }
}
