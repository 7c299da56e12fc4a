/*
 * Shows a paged list of trade orders with pull-to-refresh and load-more, plus either a currency
 * filter for buying or a payment-account and deposit section for selling. It binds its views, then
 * creates an OrderPresenter, which registers itself through setPresenter and immediately calls
 * back into the view, so every view must be bound first. Refresh and load-more gestures call
 * getTradeOrderList, and results come back through showOrderList, showEmpty or showErrMsg.
 * Destroying the fragment detaches the presenter so late callbacks skip UI work.
 */
package com.client.tok.ui.trade.list;

import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.base.BaseFragment;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.ui.payaccount.bean.PayAccountItem;
import com.client.tok.ui.trade.weiget.CurrencyPopWindow;
import com.client.tok.utils.DensityUtil;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.widget.EmptyPromptView;
import com.client.tok.widget.ItemInfoView;
import com.client.tok.widget.PayAccountView;
import com.client.tok.widget.SpaceItemDecoration;
import com.client.tok.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class OrderFragment extends BaseFragment implements Contract.IView, View.OnClickListener{

    private String TAG = "OrderFragment";
    private SmartRefreshLayout mRefreshLayout;
    //payment information
    private View mPaymentLayout;
    private PayAccountView mPayAccountView;
    private TextView mPaymentEditTv;
    private ItemInfoView mDepositIiv;

    //select currency
    private View mFilterLayout;
    private TextView mFilterPromptTv;
    private TextView mFilterNameTv;

    /**
     * Currency chosen in the filter; compared by type so that picking the current one again does
     * not reload.
     */
    private CurrencyInfo mCurSelCurrency;
    private Contract.IPresenter mPresenter;

    private TextView mSellNowTv;

    private RecyclerView mDetailRv;
    private EmptyPromptView mEmptyView;
    private TradeOrderAdapter mDetailAdapter;
    private LinearLayoutManager mLayoutManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        mRefreshLayout = view.findViewById(R.id.id_refresh_layout);
        mPaymentLayout = view.findViewById(R.id.id_order_payment_layout);
        mPaymentEditTv = view.findViewById(R.id.id_order_payment_edit_tv);
        mPayAccountView = view.findViewById(R.id.id_order_account_view);
        mDepositIiv = view.findViewById(R.id.id_deposit_iiv);
        mDepositIiv.setOnClickListener(this);
        mFilterLayout = view.findViewById(R.id.id_order_filer_layout);
        mFilterPromptTv = view.findViewById(R.id.id_order_filter_prompt_tv);
        mFilterNameTv = view.findViewById(R.id.id_order_filter_tv);
        mDetailRv = view.findViewById(R.id.id_order_list);
        mEmptyView = view.findViewById(R.id.id_order_empty_view);
        mSellNowTv = view.findViewById(R.id.id_order_sell_now_tv);
        mSellNowTv.setOnClickListener(this);
        mLayoutManager = new WrapContentLinearLayoutManager(getContext(),true);
        mLayoutManager.setInitialPrefetchItemCount(5);
        mDetailRv.setLayoutManager(mLayoutManager);
        // The constructor runs start(), which may call showFilter, showPayAccount and
        // startRefresh, so this must stay after every findViewById above. The instance is kept
        // only through setPresenter.
        new OrderPresenter(this);
        addRefreshListener();

        return view;
    }

    @Override
    public void setPresenter(Contract.IPresenter presenter) {
        mPresenter = presenter;
    }

    private void addRefreshListener(){
        // Load-more starts disabled; the presenter enables it after each page, depending on
        // whether the server reported the last page.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableOverScrollDrag(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtil.i(TAG,"onRefresh");
                // true makes the presenter restart from the first page; false in onLoadMore
                // appends the next page instead.
                mPresenter.getTradeOrderList(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.i(TAG,"onLoadMore");
                mPresenter.getTradeOrderList(false);
            }
        });
    }


    @Override
    public void startRefresh() {
        // Plays the refresh animation and fires the onRefresh listener, so the filter change and
        // the retry button also reload data through this path.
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
    public void showPayAccount(List<PayAccountItem> items) {
        mPaymentLayout.setVisibility(View.VISIBLE);
        // With at least one account the header reads edit and the account list is shown; with a
        // null or empty list the account view is hidden and the header reads add.
        if(null != items && items.size() > 0){
            mPaymentEditTv.setText(R.string.edit);
            mPayAccountView.setVisibility(View.VISIBLE);
            mPayAccountView.setPayAccountItems(items,0);
        }else{
            mPayAccountView.setVisibility(View.GONE);
            mPaymentEditTv.setText(R.string.add);
        }
        // Tapping the section opens the account list page via onClick; the sell button becomes
        // visible only once this section has been shown.
        mPaymentLayout.setOnClickListener(this);
        mSellNowTv.setVisibility(View.VISIBLE);

    }

    @Override
    public void showDeposit(String deposit) {
        mDepositIiv.setVisibility(View.VISIBLE);
        mDepositIiv.setContent(deposit);
    }

    @Override
    public void showFilter(String coinName, List<CurrencyInfo> currencyList, CurrencyInfo selectedCurrency) {
        LogUtil.i(TAG,"fragment hashCode:" + hashCode());
        mFilterLayout.setVisibility(View.VISIBLE);
        // Prompt and label are formatted from string resources; the label combines the currency
        // abbreviation and symbol, e.g. CNY with ￥.
        mFilterPromptTv.setText(StringUtils.formatTxFromResId(R.string.buy_coin_with,coinName));
        mCurSelCurrency = selectedCurrency;
        mFilterNameTv.setText(StringUtils.formatTxFromResId(R.string.buy_filter_currency,mCurSelCurrency.getAbbreviate(),mCurSelCurrency.getSymbol()));
        mFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup lists the currencyList captured here, so the clicked position indexes
                // that same list directly.
                CurrencyPopWindow.showCurrencyList(getActivity(), currencyList, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        CurrencyInfo info = currencyList.get(position);
                        // Selecting the currency already in use returns early, so no needless
                        // reload is started.
                        if (info.getType() == mCurSelCurrency.getType()) {
                            return;
                        }
                        mCurSelCurrency = info;
                        mFilterNameTv.setText(StringUtils.formatTxFromResId(R.string.buy_filter_currency,mCurSelCurrency.getAbbreviate(),mCurSelCurrency.getSymbol()));
                        // The presenter must learn the new currency before startRefresh, because
                        // the refresh request reads it.
                        mPresenter.setUseCurrency(mCurSelCurrency.getType());
                        startRefresh();
                    }
                }).showAsDropDown(mFilterLayout);
            }
        });

    }

    @Override
    public void enableLoadMore(boolean enable) {
        mRefreshLayout.setEnableLoadMore(enable);
    }

    @Override
    public void showOrderList(DiffUtil.DiffResult methodResult, List<TradeOrder> list) {
        mDetailRv.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        // Adapter and spacing decoration are created together on the first non-empty result, so
        // the decoration is added once rather than on every update.
        if(null == mDetailAdapter){
            mDetailAdapter = new TradeOrderAdapter(getContext());
            mDetailRv.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(getActivity(), R.dimen.s_7)));
            mDetailRv.setAdapter(mDetailAdapter);
        }
        // The adapter must hold the new list before the diff is dispatched, since the dispatched
        // notifications make the RecyclerView read rows from the adapter.
        mDetailAdapter.updateDataList(list);
        methodResult.dispatchUpdatesTo(mDetailAdapter);


    }

    @Override
    public void showEmpty() {
        mDetailRv.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        // Shares the prompt view with the error state; only the message and button text differ.
        mEmptyView.setSubContent(R.string.no_trans_history);
        mEmptyView.setBtnTxtId1(0);
    }

    @Override
    public void showErrMsg(String errMsg) {
        mDetailRv.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setSubContent(errMsg);
        mEmptyView.setBtnTxtId1(R.string.retry);
        // Retry goes through startRefresh so it follows the normal pull-to-refresh path; it does
        // nothing once viewDestroy has released the presenter.
        mEmptyView.setBtn1Listener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPresenter != null) {
                    startRefresh();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_order_payment_layout:
                //jump to account list page

                PageJumpIn.jumpAccountListPage(getActivity());
                break;
            case R.id.id_deposit_iiv:
                //jump to deposit detail page
                PageJumpIn.jumpDepositDetailPage(getActivity());
                break;
            case R.id.id_order_sell_now_tv:
                    // Opening the sell page needs the wallet held by the presenter, so this click
                    // is delegated rather than jumping directly.
                    mPresenter.sellNow();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the presenter first makes it drop its view reference, so network callbacks
        // arriving later skip UI updates; the adapter's timers are then cancelled.
        viewDestroy();
        if (mDetailAdapter != null) {
            mDetailAdapter.cancelAllTimers();
        }
    }

    @Override
    public void viewDestroy() {
        // The null check makes repeated calls harmless: later calls find the presenter already
        // cleared.
        if(null != mPresenter){
            mPresenter.onDestroy();
            mPresenter = null;
        }

    }
}
