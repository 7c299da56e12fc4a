/*
 * Binds income entries to rows of a RecyclerView. The fragment hands it the presenter's full
 * accumulated list through updateDataList and then dispatches a DiffUtil result to it, so row
 * changes come from that diff rather than from this adapter. Each row shows avatar, name, pk,
 * optional description, time and amount, with a deposit icon for entries flagged as going to
 * deposit.
 */
package com.client.tok.ui.group.income2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ViewUtil;
import com.client.tok.widget.PortraitView;

import im.tox.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class IncomeListAdapter extends RecyclerView.Adapter<IncomeListAdapter.DetailHolder> {


    private Context mContext;
    /**
     * Holds its own copy of the entry references, so later changes to the caller's list do not
     * reach the rows until updateDataList is called again.
     */
    private List<IncomeEntry> mList = new ArrayList<>();

    public IncomeListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the contents without notifying; the caller must dispatch change events afterwards
     * or the shown rows and getItemCount disagree. A null list throws from addAll.
     */
    public void updateDataList(List<IncomeEntry> list) {
        mList.clear();
        mList.addAll(list);
    }

    @Override
    public DetailHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View convertView = ViewUtil.inflateViewById(mContext, R.layout.item_group_income_list);
        return new DetailHolder(convertView);
    }

    @Override
    public void onBindViewHolder(DetailHolder holder, int i) {
        IncomeEntry entry = mList.get(i);
        holder.avatarView.setFriendText(entry.getPk(), entry.getName());
        holder.nameTv.setText(entry.getName());
        holder.pkTv.setText(StringUtils.formatTxFromResId(R.string.participator_pk, entry.getPk()));
        // The description collapses when its text is empty, so entries without one take no space.
        holder.desTv.setVisibility(StringUtils.isEmpty(entry.getDes()) ? View.GONE : View.VISIBLE);
        holder.desTv.setText(entry.getDes());
        holder.timeTv.setText(TimeUtil.getYMD_HM(entry.getTime()));
        holder.moneyTv.setText(StringUtils.formatTxFromResId(R.string.tok_coin_num, entry.getAmount()));

        // Starting from null means non-deposit entries clear any icon left on a recycled holder.
        Drawable drawable = null;
        if(entry.isToDeposit()){
            drawable = mContext.getDrawable(R.drawable.deposit_tok);
        }
        if(drawable != null) {
            //调用setBounds 方法设置使图标显示
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        holder.moneyTv.setCompoundDrawablesRelative(drawable, null, null, null);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class DetailHolder extends RecyclerView.ViewHolder {
        PortraitView avatarView;
        TextView nameTv;
        TextView pkTv;
        TextView desTv;
        TextView moneyTv;
        TextView timeTv;
        public DetailHolder(View convertView) {
            super(convertView);
            avatarView = convertView.findViewById(R.id.id_avatar_view);
            nameTv = convertView.findViewById(R.id.id_name_tv);
            pkTv = convertView.findViewById(R.id.id_pk_tv);
            desTv = convertView.findViewById(R.id.id_des_tv);
            timeTv = convertView.findViewById(R.id.id_money_time_tv);
            moneyTv = convertView.findViewById(R.id.id_money_num_tv);
        }
    }
}
