/*
 * A RecyclerView adapter that renders a list of trade orders. It shows each order in one of two
 * ways, depending on whether the local user is the seller or buyer or neither. For parties it
 * shows the role, coin, order id and a status label; for statuses 2 and 3 that label counts down
 * live through a CountDownTimer stored on the holder. When that timer finishes, the adapter
 * refetches the order through TradeModel and rebinds the row if the holder still shows it. For
 * non-parties it shows the seller's avatar, the payment accounts and, for open orders, a buy
 * button. Every timer is also registered in countDownMap, so cancelAllTimers can stop them all at
 * once.
 */
package com.client.tok.ui.trade.list;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.trade.TradeModel;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.SystemUtils;
import com.client.tok.utils.ViewUtil;
import com.client.tok.widget.PayAccountView;
import com.client.tok.widget.PortraitView;

import im.tox.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class TradeOrderAdapter extends RecyclerView.Adapter<TradeOrderAdapter.DetailHolder> {

    private List<TradeOrder> mOrderList = new ArrayList<>();

    private Context mContext;
    /**
     * Keyed by the hashCode of each holder's operate view, so a recycled holder that starts a new
     * timer overwrites its own earlier entry. Entries are never removed, only cancelled.
     */
    private SparseArray<CountDownTimer> countDownMap;
    private String TAG = "TradeAdapter";
    /**
     * Read once when the adapter is constructed. It decides the role branch in setViewData for
     * every row.
     */
    private String myPk = ToxManager.getManager().getSelfKey();

    public TradeOrderAdapter(Context context) {
        mContext = context;
        countDownMap = new SparseArray();
    }

    /**
     * Copies the given list into the adapter's own list, so later changes to the caller's list
     * have no effect. It does not call any notify method, so the RecyclerView does not redraw on
     * its own.
     */
    public void updateDataList(List<TradeOrder> list) {
        mOrderList.clear();
        mOrderList.addAll(list);
    }

    @Override
    public DetailHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = ViewUtil.inflateViewById(mContext, R.layout.item_trade_order_list);
        DetailHolder vh = new DetailHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final DetailHolder holder, final int position) {
        TradeOrder tradeOrder = mOrderList.get(position);
        setViewData(holder, tradeOrder);
    }

    /**
     * Also called again from a timer's onFinish callback after a refetch, so every view must be
     * set explicitly on each pass; recycled holders keep whatever the previous order left behind.
     */
    private void setViewData(final DetailHolder holder, final TradeOrder item) {

        // Always the seller's key and name. They are only used in the branch where the local user
        // is not a party, so the counterpart shown there is the seller.
        String friendKey = item.getSellerPk();
        String friendName = item.getSellerName();

        boolean isSeller = myPk.equals(item.getSellerPk());
        boolean isBuyer = myPk.equals(item.getBuyerPk());

        final CurrencyInfo currencyInfo = item.getCurrencyInfo();

        // Holders are recycled, so a timer left over from a previous binding would keep writing
        // another order's countdown into this row's operate view.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }

        if (isSeller || isBuyer) {
            if (isSeller) {
                holder.createTime.setText(TimeUtil.getMDY_HMS(item.getCreateTime()));
            } else {
                holder.createTime.setText(TimeUtil.getMDY_HMS(item.getBuyerOrderTime()));
            }

            holder.tradeNameTv.setVisibility(View.VISIBLE);
            holder.coinLogo.setVisibility(View.VISIBLE);
            holder.avatarView.setVisibility(View.GONE);

            holder.tradeNameTv.setSelected(isSeller);
            holder.tradeNameTv.setText(isSeller ? R.string.sell : R.string.buy);

            CoinInfo coinInfo = item.getCoinInfo();

            holder.coinLogo.setImageResource(CoinUtil.getCoinIconResId(coinInfo.getType()));
            holder.coinNameTv.setText(coinInfo.getName());
            holder.accountView.setVisibility(View.GONE);


            holder.orderId.setVisibility(View.VISIBLE);
            holder.orderId.setText(StringUtils.formatTxFromResId(R.string.trade_order_id, item.getOrderId()));
            holder.operate.setVisibility(View.VISIBLE);
            // The style is reapplied because the non-party branch may have given this recycled
            // holder's operate view the blue button style.
            TextViewCompat.setTextAppearance(holder.operate, R.style.TradeStatusTxt);

            // Any status outside 1 to 7 leaves the operate text and enabled state as the previous
            // binding left them.
            switch (item.getStatus()) {
                case 1:
                    holder.operate.setText(R.string.no_buyer_now);
                    holder.operate.setEnabled(false);
                    break;
                case 2:
                    // Stored on the holder rather than in a local variable, so the timer's onTick
                    // can reformat the same label every second.
                    holder.statusResId = isBuyer ? R.string.order_wait_pay2 : R.string.order_wait_receive2;
                    String countString = "";
                    if (item.getCountTime() > 0) {
                        countString = TimeUtil.getMin(item.getCountTime());
                    }
                    holder.operate.setText(StringUtils.formatTxFromResId(holder.statusResId, countString));
                    holder.operate.setEnabled(true);
                    break;
                case 3:
                    holder.statusResId = R.string.order_wait_release2;
                    String countString2 = "";
                    if (item.getCountTime() > 0) {
                        countString2 = TimeUtil.getMin(item.getCountTime());
                    }
                    holder.operate.setText(StringUtils.formatTxFromResId(holder.statusResId, countString2));
                    holder.operate.setEnabled(true);
                    break;
                case 4:
                    holder.operate.setText(R.string.order_complete);
                    holder.operate.setEnabled(false);
                    break;
                case 5:
                case 6:
                    holder.operate.setText(R.string.order_in_appeal);
                    holder.operate.setEnabled(false);
                    break;
                case 7:
                    holder.operate.setText(R.string.order_canceled);
                    holder.operate.setEnabled(false);
                    break;
                default:
            }

            // Example: getCountTime() of 90 with status 2 creates a timer of 90,000 ms that ticks
            // every 1,000 ms. Each tick rewrites the label with the remaining time, and onFinish
            // fires after about 90 seconds.
            if (item.getCountTime() > 0 && (item.getStatus() == 2 || item.getStatus() == 3)) {
                holder.countDownTimer = new CountDownTimer(item.getCountTime() * 1000, 1000) {
                    @Override
                    public void onTick(long l) {
                        String time = "";
                        if (l > 0) {
                            // The tick value is in milliseconds, and TimeUtil.getMin receives it
                            // in seconds, as the initial text did.
                            time = TimeUtil.getMin(l / 1000);
                        }
                        holder.operate.setText(StringUtils.formatTxFromResId(holder.statusResId, time));
                    }

                    @Override
                    public void onFinish() {
                        // reload the order once the countdown runs out and rebind with the fresh state
                        new TradeModel().getTradeOrder(item.getOrderId(), new RealCallBack<ResBean<TradeOrder>>() {
                            @Override
                            public void onSuccess(ResBean<TradeOrder> resBean) {
                                if (resBean != null) {
                                    TradeOrder order = resBean.getData();
                                    if (item.getOrderId().equals(order.getOrderId())) {
                                        item.setStatus(order.getStatus());
                                        item.setRemainingTime(order.getRemainingTime());
                                        // Pairs the new remainingTime with the current time, so
                                        // getCountTime counts down from the fresh server value
                                        // rather than from the old initTime.
                                        item.setInitTime(SystemUtils.getCurrentTime());
                                        int pos = holder.getAdapterPosition();
                                        // While the request was pending, the holder may have been
                                        // recycled for another row or the list replaced. Rebinding
                                        // only when the holder's current position still holds this
                                        // order id keeps the stale item out of that row. A rebind
                                        // with status 2 or 3 and time left starts a new timer.
                                        if (pos >= 0 && pos < mOrderList.size() && item.getOrderId().equals(mOrderList.get(pos).getOrderId())) {
                                            setViewData(holder, item);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                            }
                        });
                    }
                };
                holder.countDownTimer.start();

                // Registering the timer here is what lets cancelAllTimers reach timers whose
                // holders are no longer bound.
                countDownMap.put(holder.operate.hashCode(), holder.countDownTimer);
            }

        } else {
            // Non-party view: the avatar and payment accounts take the place of the role label,
            // coin logo and order id.
            holder.tradeNameTv.setVisibility(View.GONE);
            holder.coinLogo.setVisibility(View.GONE);
            holder.avatarView.setVisibility(View.VISIBLE);
            holder.avatarView.setFriendText(friendKey, friendName);
            holder.coinNameTv.setText(friendName);
            holder.accountView.setVisibility(View.VISIBLE);
            holder.orderId.setVisibility(View.GONE);

            // Falls back to 0 when the order has no currency info; PayAccountView receives it with
            // the supported accounts.
            int currencyType = 0;
            if (currencyInfo != null) {
                currencyType = currencyInfo.getType();
            }
            holder.accountView.setPayAccounts(item.getSupportAccounts(), currencyType);

            // Only an order with no buyer yet (status 1) offers a Buy now action; in every other
            // status the operate view is hidden.
            if (item.getStatus() == 1) {
                holder.operate.setVisibility(View.VISIBLE);
                TextViewCompat.setTextAppearance(holder.operate, R.style.BtBgBlueFontWhiteSmall2);
                holder.operate.setText(R.string.buy_now);
                holder.operate.setEnabled(true);
            } else {
                holder.operate.setVisibility(View.GONE);
            }
        }

        holder.price.setText(StringUtils.formatTxFromResId(R.string.trade_value, item.getPrice(), currencyInfo.getSymbol()));
        holder.amount.setText(item.getNumber());
        holder.total.setText(StringUtils.formatTxFromResId(R.string.trade_value, item.getTotalValue(), currencyInfo.getSymbol()));

        // The listener is replaced on every bind, so a recycled row always opens the detail page
        // of the order it currently shows.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageJumpIn.jumpTradeDetailPage(mContext, item.getOrderId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mOrderList.size();
    }

    /**
     * Caches the row's views, plus the status string resource and the running timer that belong to
     * the order last bound to it.
     */
    public class DetailHolder extends RecyclerView.ViewHolder {

        public int statusResId;
        public CountDownTimer countDownTimer;
        private View rootView;
        TextView tradeNameTv;
        PortraitView avatarView;
        ImageView coinLogo;
        TextView coinNameTv;
        TextView createTime;
        TextView price;
        TextView amount;
        TextView total;

        PayAccountView accountView;

        TextView orderId;
        TextView operate;

        public DetailHolder(View v) {
            super(v);

            rootView = v;

            tradeNameTv = (TextView) v.findViewById(R.id.id_trade_name_tv);
            avatarView = (PortraitView) v.findViewById(R.id.id_trade_avatar_iv);
            coinLogo = (ImageView) v.findViewById(R.id.id_trade_coin_logo_iv);
            coinNameTv = (TextView) v.findViewById(R.id.id_trade_coin_name_tv);
            createTime = (TextView) v.findViewById(R.id.id_trade_create_time_tv);
            price = (TextView) v.findViewById(R.id.id_trade_price_tv);
            amount = (TextView) v.findViewById(R.id.id_trade_amount_tv);
            total = (TextView) v.findViewById(R.id.id_trade_total_tv);

            orderId = (TextView) v.findViewById(R.id.id_trade_order_id_tv);
            accountView = (PayAccountView) v.findViewById(R.id.id_trade_order_accounts_view);
            operate = (TextView) v.findViewById(R.id.id_trade_operate_tv);
        }

    }

    /**
     * Cancels every timer ever registered in countDownMap, including ones already finished or
     * replaced on their holders, without clearing the map.
     */
    public void cancelAllTimers() {
        LogUtil.i(TAG, "cancelAllTimes");
        if (countDownMap == null) {
            return;
        }

        int length = countDownMap.size();
        for (int i = 0; i < length; i++) {
            CountDownTimer countDownTimer = countDownMap.get(countDownMap.keyAt(i));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

}
