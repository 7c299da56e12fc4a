/*
 * Shows one invite page: a summary of invited, awarded and amount totals, a pull-to-refresh list
 * of entries, and an optional row for the referee invite code. Creating the presenter in
 * onCreateView hands it this view through setPresenter and starts the first load. A refresh
 * gesture reloads the summary, which then reloads the list, and load-more fetches the next page.
 * Either the list or an empty/error prompt is visible, and destroying the fragment detaches the
 * presenter.
 */
package com.client.tok.ui.invite.list;

import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.base.BaseFragment;
import com.client.tok.bean.UserInviteInfo;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.ui.group.income2.IncomeEntry;
import com.client.tok.ui.group.income2.IncomeListAdapter;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.widget.EmptyPromptView;
import com.client.tok.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class InviteListFragment extends BaseFragment implements Contract.IView, View.OnClickListener {

    private String TAG = "InviteListFragment";
    //pull to refresh layout
    private SmartRefreshLayout mRefreshLayout;

    //invite user number
    private TextView mTotalNumTv;

    //award user number
    private TextView mAwardNumTv;

    //award amount
    private TextView mAwardAmountTv;

    // trade details
    private RecyclerView mDetailRv;
    LinearLayoutManager mLayoutManager;
    private IncomeListAdapter mDetailAdapter;

    //no data tips
    private EmptyPromptView mEmptyView;
    //fill in invite code to get award
    private TextView mMyInviteCodeTv;

    /**
     * Set by the presenter's constructor through setPresenter, and null again after viewDestroy.
     */
    private Contract.IPresenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_invite_list, container, false);
        mRefreshLayout = v.findViewById(R.id.id_refresh_layout);
        mTotalNumTv = v.findViewById(R.id.id_total_num_tv);
        mAwardNumTv = v.findViewById(R.id.id_award_num_tv);
        mAwardAmountTv = v.findViewById(R.id.id_award_amount_tv);
        mDetailRv = v.findViewById(R.id.id_rv);
        mEmptyView = v.findViewById(R.id.id_empty_view);
        mMyInviteCodeTv = v.findViewById(R.id.id_invite_code_tv);
        mMyInviteCodeTv.setOnClickListener(this);
        mLayoutManager = new WrapContentLinearLayoutManager(getContext(), true);
        mDetailRv.setLayoutManager(mLayoutManager);
        addRefreshListener();
        // The presenter constructor calls setPresenter and then start(), which reads the arguments
        // and triggers autoRefresh. Every view and the refresh listener must therefore be bound
        // above this line.
        new InviteListPresenter(this);
        return v;
    }

    @Override
    public void setPresenter(Contract.IPresenter presenter) {
        mPresenter = presenter;
    }

    private void addRefreshListener() {
        // Load-more stays off until a list page reports that it is not the last; the presenter
        // toggles it through enableLoadMore.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtil.i(TAG,"onRefresh");
                // A refresh fetches the summary first, and the presenter resets paging and loads
                // page 0 of the list only after the summary arrives.
                mPresenter.getInviteInfo();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.i(TAG,"onLoadMore");
                // Asks for the page after the last loaded one; the presenter ignores the call
                // while another list request is still pending.
                mPresenter.getInviteList();
            }
        });
    }

    @Override
    public void startRefresh() {
        // autoRefresh plays the header animation and fires onRefresh, so this reloads the data and
        // does not only show the spinner.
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
    public void showInviteInfo(UserInviteInfo inviteInfo) {
        // A null summary leaves the previous texts unchanged.
        if (inviteInfo != null) {
            mTotalNumTv.setText(StringUtils.formatTxFromResId(R.string.invite_total_num, inviteInfo.getTotalNum()));
            mAwardNumTv.setText(StringUtils.formatTxFromResId(R.string.invite_award_num, inviteInfo.getAwardNum()));
            mAwardAmountTv.setText(StringUtils.formatTxFromResId(R.string.invite_award_amount, inviteInfo.getTotalAmount()));
        }
    }

    @Override
    public void enableLoadMore(boolean isEnable) {
        mRefreshLayout.setEnableLoadMore(isEnable);
    }

    @Override
    public void showInviteList(DiffUtil.DiffResult diffResult, List<IncomeEntry> curDetailList) {
        mDetailRv.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        // The adapter is created on the first non-empty list, so the RecyclerView has no adapter
        // while only the empty prompt has been shown.
        if (mDetailAdapter == null) {
            mDetailAdapter = new IncomeListAdapter(getContext());
            mDetailRv.setAdapter(mDetailAdapter);
        }
        // The adapter's data is replaced before the diff is dispatched, because the dispatched
        // notifications make the RecyclerView bind rows from the new list.
        mDetailAdapter.updateDataList(curDetailList);
        diffResult.dispatchUpdatesTo(mDetailAdapter);
    }

    @Override
    public void showEmpty() {
        mDetailRv.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setSubContent(R.string.no_history);
        mEmptyView.setBtnTxtId1(0);
    }

    @Override
    public void showErrMsg(String msg) {
        mDetailRv.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setSubContent(msg);
        mEmptyView.setBtnTxtId1(R.string.retry);
        // Retry goes through startRefresh, so it reruns the full summary-then-list load. After
        // viewDestroy has cleared the presenter, the click does nothing.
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
    public void showMyInviteCode(String inviteCode, boolean isShow) {
        if (isShow) {
            mMyInviteCodeTv.setVisibility(View.VISIBLE);
            // A non-empty code means a referee is already set, so the row shows the referee entry;
            // a null or empty code prompts the user to enter one. In both cases a tap opens the
            // referee page.
            if (!StringUtils.isEmpty(inviteCode)) {
                mMyInviteCodeTv.setText(R.string.my_referee);
            } else {
                //Fill in the superior invite code to get the reward
                mMyInviteCodeTv.setText(R.string.fill_referee_get_reward);
            }
        } else {
            //inGroupJobInviteFg
            mMyInviteCodeTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the presenter clears its view reference and RxBus subscription, so late
        // network callbacks and refresh events stop reaching this fragment.
        viewDestroy();
    }

    @Override
    public void viewDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_invite_code_tv) {
            //jump to the page of filling in the referrer's invitation code
            PageJumpIn.jumpRefereePage(getContext());
        }
    }
}
