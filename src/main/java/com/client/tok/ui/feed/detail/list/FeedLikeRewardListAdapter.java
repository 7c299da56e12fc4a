/*
 * Binds each UserPageInfo into a shared peer-row layout, showing only the avatar and the name.
 */
package com.client.tok.ui.feed.detail.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.bean.UserPageInfo;
import com.client.tok.ui.adapter.BaseAdapter;
import com.client.tok.ui.adapter.BaseViewHolder;
import com.client.tok.utils.LogUtil;
import com.client.tok.widget.PortraitView;

import java.util.List;

/**
 * The list adapter for users who liked or rewarded a feed
 */
public class FeedLikeRewardListAdapter extends BaseAdapter<UserPageInfo> {

    public FeedLikeRewardListAdapter(Context context, List<UserPageInfo> data) {
        // The one-argument form defaults to the item_group_peer_list2 row layout.
        this(context, R.layout.item_group_peer_list2, data);
    }

    public FeedLikeRewardListAdapter(Context context, int layoutResId, List<UserPageInfo> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, UserPageInfo item, int position) {
        PortraitView avatar = (PortraitView) holder.itemView.findViewById(R.id.id_peer_avatar);
        TextView nameTv = (TextView) holder.itemView.findViewById(R.id.id_peer_name_tv);
        TextView statusTv = (TextView) holder.itemView.findViewById(R.id.id_peer_status_tv);
        TextView typeTv = (TextView) holder.itemView.findViewById(R.id.id_peer_type_tv);
        // The shared row layout has status and type labels that this list does not use, so they
        // are hidden on every bind, including for recycled rows.
        statusTv.setVisibility(View.GONE);
        typeTv.setVisibility(View.GONE);
        // The avatar is given the user's pk and name.
        avatar.setFriendText(item.getPk(), item.getName());
        LogUtil.d("api","reward list " + item.getPk() + " "+item.getName());
        nameTv.setText(item.getName());
    }
}
