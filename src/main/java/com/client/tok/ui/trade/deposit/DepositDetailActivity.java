/*
 * Shows the deposit page and passes user actions to the presenter. Pull to refresh reloads from
 * the first page and load-more appends the next one; load-more stays off until the presenter turns
 * it on through enableLoadMore. showDepositInfo rebuilds the pay buttons each time it is called. A
 * pay button asks for an order, showOrder shows it, and confirming it calls commitOrder. The
 * ledger list is updated through DiffUtil results into an adapter that is created when the first
 * rows arrive.
 */
package com.client.tok.ui.trade.deposit;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;
import com.client.tok.ui.wallet.Order;
import com.client.tok.utils.DigitUtil;
import com.client.tok.utils.LoadingUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ToastUtils;
import com.client.tok.utils.ViewUtil;
import com.client.tok.widget.EmptyPromptView;
import com.client.tok.widget.WrapContentLinearLayoutManager;
import com.client.tok.widget.dialog.DialogFactory;
import com.client.tok.widget.dialog.DialogView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import im.tox.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The deposit page (PageJumpIn.jumpDepositDetailPage, no extras): the deposit and what it allows,
 * one pay button per amount the server accepts, refund, and the deposit ledger.
 */
public class DepositDetailActivity extends BaseCommonTitleActivity implements Contract.IView {
    private SmartRefreshLayout mRefreshLayout;
    private TextView mAmountTv;
    private TextView mPromptTv;
    private TextView mPrompt2Tv;
    private LinearLayout mPayLayout;
    private Button mRefundBtn;
    private RecyclerView mDetailRv;
    private EmptyPromptView mEmptyView;
    /**
     * Null until the first non-empty ledger page; showEmpty does not create it.
     */
    private EntryAdapter mAdapter;
    private DialogView mOrderDialog;
    /**
     * Set only through setPresenter, so the presenter built in onCreate must register itself
     * there. It is nulled in viewDestroy.
     */
    private Contract.IPresenter mPresenter;

    @Override
    public int getTitleId() {
        return R.string.deposit_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_detail);
        mRefreshLayout = $(R.id.id_refresh_layout);
        mAmountTv = $(R.id.id_deposit_amount_tv);
        mPromptTv = $(R.id.id_deposit_prompt_tv);
        mPrompt2Tv = $(R.id.id_deposit_prompt2_tv);
        mPayLayout = $(R.id.id_deposit_pay_layout);
        mRefundBtn = $(R.id.id_deposit_refund_btn);
        mRefundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.refund();
            }
        });
        mDetailRv = $(R.id.id_deposit_detail_list);
        mDetailRv.setLayoutManager(new WrapContentLinearLayoutManager(this, true));
        mEmptyView = $(R.id.id_deposit_empty_view);
        // Built after all the views are found, so calls the presenter makes to the view at once
        // find them ready.
        new DepositDetailPresenter(this);
        // Off until the presenter learns there are more pages, so an empty or single-page ledger
        // never shows load-more.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getDepositDetail(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.getDepositDetail(false);
            }
        });
    }

    @Override
    public void setPresenter(Contract.IPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Activity getActivity() {
        return this;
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
    public void enableLoadMore(boolean enable) {
        mRefreshLayout.setEnableLoadMore(enable);
    }

    @Override
    public void showDepositInfo(DepositInfo info) {
        // Without coin info, coinType 1 and an empty unit are used so the page still shows its
        // text.
        final int coinType = info.getCoinInfo() != null ? info.getCoinInfo().getType() : 1;
        String unit = info.getCoinInfo() != null ? info.getCoinInfo().getUnit() : "";
        mAmountTv.setText(StringUtils.formatTxFromResId(R.string.deposit_amount, info.getDeposit(), unit));
        mPromptTv.setText(info.getDepositPrompt());
        mPrompt2Tv.setText(info.getDepositPrompt2());
        // The deposit string is parsed as a number, and Refund is enabled only when it is above
        // zero.
        mRefundBtn.setEnabled(DigitUtil.str2Float(info.getDeposit()) > 0);
        // The old buttons are removed first, so each refresh does not add the same amounts again.
        mPayLayout.removeAllViews();
        if (info.getSupportDeposit() == null) {
            return;
        }
        // One button per accepted amount; each click passes its own amount. Example: ["100","500"]
        // gives two buttons.
        for (final String amount : info.getSupportDeposit()) {
            Button pay = new Button(this);
            pay.setText(StringUtils.formatTxFromResId(R.string.deposit_pay, amount, unit));
            pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.generalOrder(amount, coinType);
                }
            });
            mPayLayout.addView(pay);
        }
    }

    @Override
    public void showDepositDetail(DiffUtil.DiffResult result, List<DepositEntry> entryList) {
        mDetailRv.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        if (mAdapter == null) {
            mAdapter = new EntryAdapter();
            mDetailRv.setAdapter(mAdapter);
        }
        // The adapter's data is swapped before the diff is sent, so the item counts it reports
        // already match the new list when the change notices arrive.
        mAdapter.entries.clear();
        mAdapter.entries.addAll(entryList);
        result.dispatchUpdatesTo(mAdapter);
    }

    @Override
    public void showEmpty() {
        mDetailRv.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setSubContent(R.string.no_trans_history);
        mEmptyView.setBtnTxtId1(0);
    }

    @Override
    public void showErrMsg(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showErrDialog(String msg) {
        DialogFactory.showPromptDialog(this, msg, StringUtils.getTextFromResId(R.string.i_got_it));
    }

    @Override
    public void showLoading() {
        LoadingUtil.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingUtil.dismiss();
    }

    @Override
    public void showOrder(final Order order) {
        // The dialog is kept in a field so its confirm button can close it before the commit
        // starts.
        mOrderDialog = DialogFactory.showOrderDialog(this, order, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOrderDialog.dismiss();
                mPresenter.commitOrder(order.getOrderId());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also releases the presenter, so replies that arrive after the page is closed are not
        // sent to this view.
        viewDestroy();
    }

    @Override
    public void viewDestroy() {
        // The null check lets this run more than once, from the presenter and again from
        // onDestroy, with no second release.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    /**
     * Ledger rows in the wallet history row layout: type 1 is a payment into the deposit, 2 a
     * refund out of it.
     */
    private class EntryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Filled only by showDepositDetail, which replaces its contents on each update.
         */
        final List<DepositEntry> entries = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass is used; each bind looks its
            // views up again.
            return new RecyclerView.ViewHolder(ViewUtil.inflateViewById(DepositDetailActivity.this,
                    R.layout.item_wallet_or_deposit_detail_list, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DepositEntry entry = entries.get(position);
            View v = holder.itemView;
            // Any type other than 1 is shown as a refund.
            boolean in = entry.getType() == 1;
            ((TextView) v.findViewById(R.id.id_money_trade_type_tv)).setText(in ? R.string.deposit_paid_in : R.string.deposit_refunded);
            TextView des = v.findViewById(R.id.id_money_des_tv);
            des.setText(entry.getUseDes());
            des.setVisibility(StringUtils.isEmpty(entry.getUseDes()) ? View.GONE : View.VISIBLE);
            // The remark line of the shared row layout is always hidden, because deposit entries
            // have no remark.
            v.findViewById(R.id.id_money_remark_tv).setVisibility(View.GONE);
            ((TextView) v.findViewById(R.id.id_money_time_tv)).setText(TimeUtil.getMDY_HMS(entry.getCreateTime()));
            TextView money = v.findViewById(R.id.id_money_number_tv);
            // The money style and the in or out text follow the same type check, so the colour
            // always matches the sign shown.
            TextViewCompat.setTextAppearance(money, in ? R.style.MoneyIn : R.style.MoneyOut);
            money.setText(StringUtils.formatTxFromResId(in ? R.string.money_in : R.string.money_out, entry.getCoinNum()));
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }
    }
}
