/*
 * Shows the recent chats in a RecyclerView. updateDataList replaces the adapter's own list,
 * onBindViewHolder fills one row per item, and a row click is passed to the OnItemClickListener
 * with the row's current adapter position. The listener may be set at any time, because it is read
 * when the click happens and not when the row is bound.
 */
package com.client.tok.ui.recentmsg;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.bean.ConversationItem;
import com.client.tok.utils.ViewUtil;
import com.client.tok.widget.PortraitView;

import java.util.ArrayList;
import java.util.List;

/**
 * The recent conversations (newest first): portrait, name and last message of each chat.
 */
public class RecentMsgAdapter extends RecyclerView.Adapter<RecentMsgAdapter.Holder> {
    /**
     * Gets the clicked row view and its position in the list the adapter holds at click time.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private Activity mActivity;
    /**
     * Owned by the adapter and never replaced; updateDataList only clears it and refills it, so a
     * caller changing its own list later does not change the rows.
     */
    private List<ConversationItem> mDataList = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    public RecentMsgAdapter(Activity activity) {
        mActivity = activity;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Shows a copy of list; notify false leaves telling the view to the caller.
     */
    public void updateDataList(List<ConversationItem> list, boolean notify) {
        // Clearing first makes a null list show no rows at all rather than keeping the old rows.
        mDataList.clear();
        if (list != null) {
            mDataList.addAll(list);
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, because RecyclerView attaches the row itself.
        return new Holder(ViewUtil.inflateViewById(mActivity, R.layout.item_recent_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        ConversationItem item = mDataList.get(position);
        // The portrait is drawn from the item's cKey and name, so each chat gets its own portrait
        // text.
        holder.portraitView.setFriendText(item.getcKey(), item.getName());
        holder.nameTv.setText(item.getName());
        holder.msgTv.setText(item.getMessage());
        // A new listener is set on each bind, so a recycled row never keeps the click handling of
        // the item it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time instead of using the bound position, which
                // can be stale after inserts or removals; NO_POSITION means the row is being
                // removed, so the click is dropped.
                int pos = holder.getAdapterPosition();
                if (mItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(v, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Looks the three views up once, when the holder is created, so binding does not search the
     * view tree again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        PortraitView portraitView;
        TextView nameTv;
        TextView msgTv;

        Holder(View itemView) {
            super(itemView);
            portraitView = itemView.findViewById(R.id.id_recent_msg_portrait);
            nameTv = itemView.findViewById(R.id.id_recent_msg_name_tv);
            msgTv = itemView.findViewById(R.id.id_recent_msg_content_tv);
        }
    }
}
