/*
 * Binds a list of transaction records into rows showing type, description, remark, time and signed
 * amount. The adapter never notifies on its own: the caller replaces its list through
 * updateDataList and then dispatches a DiffUtil result, which produces the change notifications.
 */
package com.client.tok.ui.wallet.detail;

import android.content.Context;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ViewUtil;
import com.client.tok.widget.AutoFocusTextView;

import im.tox.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class WalletDetailAdapter extends RecyclerView.Adapter<WalletDetailAdapter.DetailHolder> {
    private List<WalletDetail> mWalletDetailList = new ArrayList<>();
    private Context mContext;

    public WalletDetailAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies the entries into the adapter's own list rather than keeping the caller's reference,
     * so replacing or appending to the caller's list later does not alter the rows.
     */
    public void updateDataList(List<WalletDetail> newList) {
        mWalletDetailList.clear();
        mWalletDetailList.addAll(newList);
    }

    @Override
    public DetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewUtil.inflateViewById(mContext, R.layout.item_wallet_or_deposit_detail_list);
        return new DetailHolder(view);
    }

    @Override
    public void onBindViewHolder(DetailHolder holder, int position) {
        WalletDetail detail = mWalletDetailList.get(position);
        holder.tradeTypeDes.setText(detail.getTradeTypeDes());
        holder.des.setText(detail.getUseDes());
        // Rows are recycled, so visibility is set on every bind in both directions; an empty
        // description hides the line instead of leaving a blank gap.
        holder.des.setVisibility(StringUtils.isEmpty(detail.getUseDes()) ? View.GONE : View.VISIBLE);

        holder.remark.setText(detail.getRemark());
        holder.remark.setVisibility(StringUtils.isEmpty(detail.getRemark()) ? View.GONE : View.VISIBLE);

        holder.createTime.setText(TimeUtil.getMDY_HMS(detail.getCreateTime()));

        String money = null;
        int moneyStyleId = R.style.MoneyOut;
        // 提币中的
        if (detail.getTradeType() == 8 || detail.getTradeType() == 9) {
            money = detail.getTokCoinNum();
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setEnabled(detail.getTradeType() == 9);
        } else {
            holder.status.setVisibility(View.GONE);
            // For other types the amount is wrapped in the in or out format string chosen by
            // isIn(), and incoming rows get the MoneyIn style.
            int formatRes = detail.isIn() ? R.string.money_in : R.string.money_out;
            money = StringUtils.formatTxFromResId(formatRes, detail.getTokCoinNum());
            if( detail.isIn() ){
                moneyStyleId = R.style.MoneyIn;
            }
        }
        // Applied on every bind so a recycled holder that last showed an incoming row is reset to
        // the outgoing style.
        TextViewCompat.setTextAppearance(holder.money,moneyStyleId);
        holder.money.setText(money);
    }

    @Override
    public int getItemCount() {
        return mWalletDetailList.size();
    }

    public class DetailHolder extends RecyclerView.ViewHolder {
        TextView tradeTypeDes;
        AutoFocusTextView des;
        AutoFocusTextView remark;
        TextView createTime;
        ImageView status;
        TextView money;

        public DetailHolder(View itemView) {
            super(itemView);
            tradeTypeDes = (TextView) itemView.findViewById(R.id.id_money_trade_type_tv);
            des = itemView.findViewById(R.id.id_money_des_tv);
            remark = itemView.findViewById(R.id.id_money_remark_tv);
            createTime = itemView.findViewById(R.id.id_money_time_tv);
            status = itemView.findViewById(R.id.id_money_status_iv);
            money = itemView.findViewById(R.id.id_money_number_tv);
        }
    }
}
