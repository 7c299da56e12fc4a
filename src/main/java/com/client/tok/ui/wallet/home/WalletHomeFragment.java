/*
 * Shows the user's wallets in a pull-to-refresh list and forwards each refresh or load-more
 * gesture to a WalletHomePresenter created in onCreateView. The presenter calls back through
 * Contract.IView to stop the spinners, toggle load-more and switch between the list, an empty
 * prompt and an error prompt with a retry button. List changes arrive as a precomputed DiffUtil
 * result that is applied to WalletInfoAdapter. Deposit and how-to-trade buttons open other pages
 * through PageJumpIn. Destroying the fragment releases the presenter, so results that arrive later
 * no longer reach this view.
 */
package com.client.tok.ui.wallet.home;

import android.content.Intent;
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
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.ui.wallet.detail.Wallet;
import com.client.tok.utils.LogUtil;
import com.client.tok.widget.EmptyPromptView;
import com.client.tok.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class WalletHomeFragment extends BaseFragment implements Contract.IView , View.OnClickListener {
    private String TAG = "WalletHomeFragment";
    private SmartRefreshLayout mRefreshLayout;
    private EmptyPromptView mEmptyView;
    private RecyclerView mDetailRv;
    /**
     * Created lazily on the first non-empty list, so it stays null while only the empty or error
     * prompt has been shown.
     */
    private WalletInfoAdapter mDetailAdapter;

    private TextView mDepositTv;
    private TextView mHowToTradeTv;

    private Contract.IPresenter mPresenter;

    LinearLayoutManager mLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet_home , container , false);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.id_refresh_layout);
        mDetailRv = (RecyclerView)view.findViewById(R.id.id_wallet_detail_list);
        mDepositTv = (TextView)view.findViewById(R.id.id_deposit_tv);
        // The deposit button is clickable from the start; the how-to-trade button gets its
        // listener only once a list has been shown.
        mDepositTv.setOnClickListener(this);
        mHowToTradeTv = (TextView)view.findViewById(R.id.id_wallet_trade_tv);
        mEmptyView = (EmptyPromptView)view.findViewById(R.id.id_wallet_empty_view);
        mLayoutManager = new WrapContentLinearLayoutManager(getContext() , true);
        mDetailRv.setLayoutManager(mLayoutManager);
        // The presenter registers itself through setPresenter and requests a refresh from its
        // constructor; the listener that forwards gestures to it is attached on the next line.
        new WalletHomePresenter(this);
        addRefreshListener();
        return view;
    }

    @Override
    public void setPresenter(Contract.IPresenter presenter) {
        this.mPresenter = presenter;
    }

    private void addRefreshListener(){
        // Load-more starts disabled and is switched on by the presenter only after a page arrives
        // that is not the last.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtil.i(TAG ,"onRefresh");
                // Pull-to-refresh restarts paging from the first page, while load-more below asks
                // for the page after the last one loaded.
                mPresenter.getWalletList(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.i(TAG ,"onLoadMore");
                mPresenter.getWalletList(false);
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
    public Intent getIntentData() {
        return getActivity().getIntent();
    }

    @Override
    public void enableLoadMore(boolean isLastPage) {
        // The flag is applied as given; WalletHomePresenter passes the negation of isLastPage, so
        // load-more stays on while more pages exist.
        mRefreshLayout.setEnableLoadMore(isLastPage);
    }

    @Override
    public void showWalletList(DiffUtil.DiffResult result, List<Wallet> walletList) {
        mDetailRv.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        if(mDetailAdapter == null){
            mDetailAdapter = new WalletInfoAdapter(getContext());
            mDetailRv.setAdapter(mDetailAdapter);
        }
        // The adapter receives the new list before the diff is dispatched, so the position changes
        // it is notified of match the data it now holds.
        mDetailAdapter.updateDataList(walletList);
        result.dispatchUpdatesTo(mDetailAdapter);

        mHowToTradeTv.setOnClickListener(this);
        mHowToTradeTv.setVisibility(View.VISIBLE);
        mDepositTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        mDetailRv.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        // The empty state and the error state share mEmptyView; this state shows the no-data text
        // and passes 0 as the button text id, where the error state passes the retry text.
        mEmptyView.setSubContent(R.string.no_data);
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
                if (mPresenter != null) {
                    // Retry reuses startRefresh, the same call the presenter makes on start, so
                    // the reload follows the refresh layout's own refresh path.
                    startRefresh();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the Fragment's own teardown, and viewDestroy then releases the presenter.
        viewDestroy();
    }

    @Override
    public void viewDestroy() {
        // Clearing the reference makes repeated calls do nothing and disables the retry button,
        // which checks mPresenter before it refreshes.
        if(mPresenter != null){
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.id_deposit_tv:
                PageJumpIn.jumpDepositDetailPage(getActivity());
                break;
            case R.id.id_wallet_trade_tv:
                PageJumpIn.jumpHowToTradePage(getActivity());
                break;
        }

    }
}
