/*
 * Binds a list of PayAccountItem objects to rows showing a logo, a type name with optional bank,
 * the currency and account, and an on/off switch. The list is replaced as a whole through
 * updateDataList. Row clicks, long presses and switch taps are passed as the row's item to the
 * AdapterListener, which the activity sets. The switch always shows the item's stored status; a
 * change becomes visible only when a new list is passed in.
 */
package com.client.tok.ui.payaccount.accountlist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.client.tok.R;
import com.client.tok.ui.payaccount.AccountUtil;
import com.client.tok.ui.payaccount.bean.PayAccountItem;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class AccountListAdapter extends RecyclerView.Adapter<AccountListAdapter.DetailHolder> {

    /**
     * Owned by the adapter: updateDataList copies the elements in, so later changes to the
     * caller's list are not reflected until it is passed again.
     */
    private List<PayAccountItem> mAccountList = new ArrayList<>();
    private Context mContext;
    private AccountListAdapter.AdapterListener mListener;

    public AccountListAdapter(Context context) {
        this.mContext = context;
    }

    public void updateDataList(List<PayAccountItem> list){
        mAccountList.clear();
        mAccountList.addAll(list);
        // Every row is rebound, which resets each switch to its item's isOpened value.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AccountListAdapter.DetailHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = ViewUtil.inflateViewById(mContext,R.layout.item_account_list);
        AccountListAdapter.DetailHolder holder = new AccountListAdapter.DetailHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AccountListAdapter.DetailHolder detailHolder, final int position) {
        final PayAccountItem item = mAccountList.get(position);
        int accountType = item.getAccountType();
        // A non-positive logo id leaves the image view unchanged.
        int logoId = AccountUtil.accountTypeLogo(accountType);
        if (logoId>0) {
            detailHolder.accountTypeLogo.setImageResource(logoId);
        }
        // With a bank name the type name and bank go into the account_name_and_from pattern;
        // without one only the type name is shown.
        if (!StringUtils.isEmpty(item.getBankName())) {
            detailHolder.accountTypeName.setText(StringUtils.formatHtmlTxFromResId(R.string.account_name_and_from,
                    AccountUtil.accountTypeName(accountType), item.getBankName()));
        }else {
            detailHolder.accountTypeName.setText(AccountUtil.accountTypeName(accountType));
        }
        detailHolder.currencyAccount.setText(StringUtils.formatHtmlTxFromResId(R.string.currency_and_account,
                item.getAbbreviate(), item.getAccount()));
        detailHolder.openedTb.setChecked(item.isOpened());

        // Listeners are rebuilt on each bind so they capture this position's item rather than a
        // recycled row's earlier one.
        detailHolder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false when no listener is set leaves the long press unconsumed.
                if (mListener!=null){
                    mListener.onLongClick(item);
                    return true;
                }
                return false;
            }
        });

        detailHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null){
                    mListener.onClick(item);
                }
            }
        });

        // ToggleButton flips its checked state before this listener runs, so it is set back at
        // once; e.g. tapping an opened account's switch shows off for a moment, then on again
        // until onToggle succeeds and the list is rebound.
        detailHolder.openedTb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle keeps the item's stored status until the list is updated.
                ((ToggleButton) v).setChecked(item.isOpened());
                if (mListener!=null){
                    mListener.onToggle(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAccountList.size();
    }

    public void setAdapterListener(AccountListAdapter.AdapterListener listener) {
        this.mListener = listener;
    }

    /**
     * Implemented by the activity; each callback gets the bound item, not a position.
     */
    public interface AdapterListener{
        void onLongClick(PayAccountItem account);
        void onClick(PayAccountItem account);
        void onToggle(PayAccountItem account);
    }

    /**
     * Looks up the row's views once so binding does not search the layout again.
     */
    public class DetailHolder extends RecyclerView.ViewHolder {

        View rootView;
        ImageView accountTypeLogo;
        TextView accountTypeName;
        TextView currencyAccount;
        ToggleButton openedTb;

        public DetailHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            accountTypeLogo = itemView.findViewById(R.id.id_account_logo_iv);
            accountTypeName = itemView.findViewById(R.id.id_account_type_name_tv);
            currencyAccount = itemView.findViewById(R.id.id_account_tv);
            openedTb = itemView.findViewById(R.id.id_account_tb);
        }
    }
}
