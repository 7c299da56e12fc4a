/*
 * Binds a list of red-packet grab entries to RecyclerView rows that show the grabber's avatar,
 * name, amount, grab time and a luckiest marker. The adapter keeps its own list and refills it in
 * updateDataList without notifying the RecyclerView. The caller must dispatch the changes
 * afterwards, as PacketDetailActivity does with a DiffUtil result. Each row's child views are
 * looked up once in DetailHolder and reused on every bind.
 */
package com.client.tok.ui.redpacket.detail;

import android.content.Context;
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

public class PacketDetailAdapter extends RecyclerView.Adapter<PacketDetailAdapter.DetailHolder>{
    private Context mContext;
    /**
     * This list is refilled in place and never reassigned, so getItemCount and onBindViewHolder
     * always read the same list object.
     */
    private List<PacketEntry> mDetailList = new ArrayList<>();

    public PacketDetailAdapter(Context context){
        mContext = context;
    }

    public void updateDataList(List<PacketEntry> list) {
        // Clearing and then adding leaves exactly the given entries in order; a null list makes
        // addAll throw after the old entries are already cleared.
        mDetailList.clear();
        mDetailList.addAll(list);
    }

    @Override
    public DetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewUtil.inflateViewById(mContext, R.layout.item_red_packet_list);
        DetailHolder holder = new DetailHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(DetailHolder holder, int position) {
        PacketEntry entry = mDetailList.get(position);
        String senderPk = entry.getPk();
        String userName = entry.getName();
        long grabTime = entry.getGrabTime();
        boolean isLuckiest = entry.isLuckiest();

        holder.senderAvatar.setFriendText(senderPk, userName);
        holder.grabberName.setText(userName);
        // The amount goes through the tok_coin_num string and the time through
        // TimeUtil.getMDY_HMS. The luckiest label uses GONE, so rows without it take no space for
        // it.
        holder.grabMoney.setText(StringUtils.formatTxFromResId(R.string.tok_coin_num,entry.getGrabAmount()));
        holder.grabTime.setText(TimeUtil.getMDY_HMS(grabTime));
        holder.luckiest.setVisibility(isLuckiest ? View.VISIBLE : View.GONE);

    }

    @Override
    public int getItemCount() {
        return mDetailList.size();
    }

    /**
     * Looks up the row's five child views once, when the row is inflated, so binding does not
     * search for them again.
     */
    public class DetailHolder extends RecyclerView.ViewHolder{
        PortraitView senderAvatar;
        TextView grabberName;
        TextView grabMoney;
        TextView grabTime;
        TextView luckiest;

        public DetailHolder(View itemView) {
            super(itemView);

            senderAvatar = itemView.findViewById(R.id.id_packet_item_avatar);
            grabberName = itemView.findViewById(R.id.id_packet_item_name_tv);
            grabMoney = itemView.findViewById(R.id.id_packet_item_money_tv);
            grabTime = itemView.findViewById(R.id.id_packet_item_time_tv);
            luckiest = itemView.findViewById(R.id.id_packet_item_luck_tv);
        }
    }
}
