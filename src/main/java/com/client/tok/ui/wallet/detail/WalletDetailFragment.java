/*
 * Shows one coin's wallet header and its paged transaction history, acting as the view for
 * WalletDetailPresenter. Pull-to-refresh asks the presenter for the wallet, which then requests
 * the first history page. Pull-up asks for the next page and is enabled only when the presenter
 * reports more pages. The presenter is created in onCreateView, registers itself back through
 * setPresenter, and is released in onDestroy. Failures replace the list with an empty-state view
 * carrying a retry button.
 */
package com.client.tok.ui.wallet.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.base.BaseFragment;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.widget.EmptyPromptView;
import com.client.tok.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class WalletDetailFragment extends BaseFragment implements Contract.IView, View.OnClickListener {

    private String TAG = "WalletDetailFragment";
    private SmartRefreshLayout mRefreshLayout;
    private TextView mWhatCoinIsTv;
    private ImageView mCoinLogoIv;
    private TextView mCoinNumTv;
    private TextView mAvailableTv;
    private TextView mOnOrdersTv;
    private TextView mReceiveTv;
    private TextView mGetTokTv;
    private RecyclerView mDetailRv;
    private EmptyPromptView mEmptyView;
    LinearLayoutManager mLayoutManager;
    private Contract.IPresenter mPresenter;
    private View mCoinGetLayout;

    private WalletDetailAdapter mDetailAdapter;
    private int mCoinType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.fragment_wallet_detail, container, false);

        mRefreshLayout = mRootView.findViewById(R.id.id_refresh_layout);
        mWhatCoinIsTv = mRootView.findViewById(R.id.id_wallet_coin_what);
        mWhatCoinIsTv.setOnClickListener(this);
        mCoinLogoIv = mRootView.findViewById(R.id.id_wallet_coin_logo_iv);
        mCoinNumTv = mRootView.findViewById(R.id.id_wallet_coin_num_tv);
        mAvailableTv = mRootView.findViewById(R.id.id_wallet_available_tv);
        mOnOrdersTv = mRootView.findViewById(R.id.id_wallet_on_order_tv);
        mCoinGetLayout = mRootView.findViewById(R.id.id_get_coin_layout);
        mReceiveTv = mRootView.findViewById(R.id.id_wallet_receive_tv);
        mReceiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.toReceive();
            }
        });

        mGetTokTv = mRootView.findViewById(R.id.id_wallet_buy_tok_tv);
        mGetTokTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.buyTok();
            }
        });

        mDetailRv = mRootView.findViewById(R.id.id_wallet_detail_list);
        mEmptyView = mRootView.findViewById(R.id.id_wallet_empty_view);
        mLayoutManager = new WrapContentLinearLayoutManager(getContext(),true);
        mDetailRv.setLayoutManager(mLayoutManager);

        // The constructor calls setPresenter on this fragment and then start(), which calls
        // startRefresh; the refresh callback that reaches getWallet is the one attached on the
        // next line.
        new WalletDetailPresenter(this);

        addRefreshListener();

        return mRootView;
    }

    @Override
    public void setPresenter(Contract.IPresenter presenter) {
        mPresenter = presenter;
    }

    private void addRefreshListener() {
        // 默认禁用上拉加载
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        // Refresh reloads the wallet and, from there, the first page, while load-more fetches the
        // next page using the page counter the presenter holds.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                LogUtil.i(TAG, "onLoadMore");
                mPresenter.getWalletDetail();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                LogUtil.i(TAG, "onRefresh");
                mPresenter.getWallet();
            }
        });
    }

    @Override
    public void startRefresh() {
        // Triggers the layout's refresh, whose listener calls getWallet; the retry button also
        // goes through here.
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
    public void showWallet(Wallet wallet) {
        mCoinType = wallet.getCoinType();
        mWhatCoinIsTv.setVisibility(View.GONE);
        mWhatCoinIsTv.setText(StringUtils.formatTxFromResId(R.string.what_is_coin, wallet.getCoinName()));
        mCoinLogoIv.setImageResource(wallet.getCoinIconResId());
        mCoinNumTv.setText(wallet.getTokCoinNum());

        String coinNum = wallet.getTokCoinNum();
        // The spans cover characters 0 to coinNum.length(), so they mark only the amount when the
        // coin_num_and_value format begins with it; coinNum must be non-null. With an amount of
        // 12.5, the first four characters are enlarged and drawn in black, and the legal-tender
        // part stays unstyled.
        SpannableString coinNumStr = new SpannableString(StringUtils.formatTxFromResId(R.string.coin_num_and_value, coinNum, wallet.getLegalTender()));
        coinNumStr.setSpan(new RelativeSizeSpan(1.7f), 0, coinNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);     //放大1.7f倍
        coinNumStr.setSpan(new ForegroundColorSpan(Color.BLACK), 0, coinNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);     //设置字体颜色
        mCoinNumTv.setText(coinNumStr);

        mAvailableTv.setText(wallet.getAvailableNum());
        mOnOrdersTv.setText(wallet.getOnOrderNum());
        // Set both ways because the header is refilled on every refresh.
        if(wallet.getCoinType() == 2){
            mCoinGetLayout.setVisibility(View.GONE);
        }else{
            mCoinGetLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void enableLoadMore(boolean enable) {
        mRefreshLayout.setEnableLoadMore(enable);
    }

    @Override
    public void showWalletDetail(DiffUtil.DiffResult result, List<WalletDetail> detailList) {
        mDetailRv.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        // The adapter is created on the first non-empty result and then reused, so later diffs
        // apply to the same adapter instance.
        if( mDetailAdapter == null ){
            mDetailAdapter = new WalletDetailAdapter(getContext());
            mDetailRv.setAdapter(mDetailAdapter);
        }

        // The list must be swapped in before the diff is dispatched, because dispatching triggers
        // rebinds that read positions from the adapter's new list.
        mDetailAdapter.updateDataList(detailList);
        result.dispatchUpdatesTo(mDetailAdapter);
    }

    @Override
    public void showEmpty() {
        mDetailRv.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setSubContent(R.string.no_trans_history);
        // Passes 0 as the button text id, unlike showErrMsg, which sets the retry text and a
        // listener.
        mEmptyView.setBtnTxtId1(0);
    }

    @Override
    public void showErrMsg(String msg) {
        // Clears the amount text and hides the list, so a failure leaves no stale figures beside
        // the message.
        mCoinNumTv.setText("");
        mDetailRv.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setSubContent(msg);
        mEmptyView.setBtnTxtId1(R.string.retry);
        mEmptyView.setBtn1Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once viewDestroy has cleared the presenter, retry does nothing.
                if( mPresenter != null ){
                    startRefresh();
                }
            }
        });
    }

    /**
     * Delegates to viewDestroy, whose null check makes a second call harmless.
     */
    public void onDestroy() {
        super.onDestroy();
        viewDestroy();
    }

    @Override
    public void viewDestroy() {
        // Detaches the presenter so its pending callbacks see a null view and its event
        // subscription is disposed; the field is then cleared.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_wallet_coin_what) {
            PageJumpIn.jumpHowToTradePage(getActivity());
        }
    }
}
