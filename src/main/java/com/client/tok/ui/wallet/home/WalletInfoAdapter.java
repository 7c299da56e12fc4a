/*
 * RecyclerView adapter that binds a list of Wallet objects to rows inflated from
 * item_wallet_info_list. updateDataList replaces the adapter's own list, and getItemCount and
 * onBindViewHolder read from that list. Each bind sets the coin icon, name, balance and legal
 * tender text and attaches a click listener that opens the wallet detail page with the coin name
 * and type. No notify call is made inside the adapter, so the caller must signal changes after
 * updating.
 */
package com.client.tok.ui.wallet.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.ui.wallet.detail.Wallet;
import com.client.tok.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per coin wallet: icon, name, balance and its legal tender value. A tap opens that coin's
 * wallet page. The list is replaced through updateDataList; the caller dispatches the diff.
 */
public class WalletInfoAdapter extends RecyclerView.Adapter<WalletInfoAdapter.WalletHolder> {
    /**
     * The adapter's own list; updateDataList copies the caller's items into it, so later changes
     * to the caller's list show only after the next update.
     */
    private List<Wallet> mWalletList = new ArrayList<>();
    private Context mContext;

    public WalletInfoAdapter(Context context) {
        mContext = context;
    }

    /**
     * The old rows are cleared first, so a null argument throws from addAll with the list already
     * empty; nothing is shown until the caller dispatches a diff or a notify.
     */
    public void updateDataList(List<Wallet> newList) {
        mWalletList.clear();
        mWalletList.addAll(newList);
    }

    @Override
    public WalletHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new WalletHolder(ViewUtil.inflateViewById(mContext, R.layout.item_wallet_info_list, parent, false));
    }

    @Override
    public void onBindViewHolder(WalletHolder holder, int position) {
        // The wallet is final so the listener captures this row's wallet; the listener is set
        // again on every bind, so a recycled holder opens the wallet it now shows.
        final Wallet wallet = mWalletList.get(position);
        holder.logo.setImageResource(wallet.getCoinIconResId());
        holder.name.setText(wallet.getCoinName());
        holder.num.setText(wallet.getTokCoinNum());
        holder.legalTender.setText(wallet.getLegalTender());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageJumpIn.jumpWalletDetailPage(mContext, wallet.getCoinName(), wallet.getCoinType());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mWalletList.size();
    }

    public class WalletHolder extends RecyclerView.ViewHolder {
        ImageView logo;
        TextView name;
        TextView num;
        TextView legalTender;

        public WalletHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused across binds.
            logo = itemView.findViewById(R.id.id_wallet_coin_logo_iv);
            name = itemView.findViewById(R.id.id_wallet_coin_name_tv);
            num = itemView.findViewById(R.id.id_wallet_coin_num_tv);
            legalTender = itemView.findViewById(R.id.id_wallet_legal_tender_tv);
        }
    }
}
