/*
 * Binds GroupPeerBean items to rows of a contact-selection layout: each row shows a portrait built
 * from the peer's group number, public key and name, and a text label with the peer's name.
 */
package com.client.tok.ui.group.groupdetail;

import android.content.Context;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.bean.GroupPeerBean;
import com.client.tok.ui.adapter.BaseAdapter;
import com.client.tok.ui.adapter.BaseViewHolder;
import com.client.tok.widget.PortraitView;

import java.util.List;

public class GroupPeerAdapter extends BaseAdapter<GroupPeerBean> {

    public GroupPeerAdapter(Context context, List<GroupPeerBean> contacts) {
        // Uses the contact-selection row layout by default; the three-argument constructor accepts
        // any layout that has the same two view ids.
        this(context, R.layout.item_sel_contact_list, contacts);
    }

    public GroupPeerAdapter(Context context, int layoutResId, List<GroupPeerBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, GroupPeerBean item, int position) {
        PortraitView mPortraitIv = (PortraitView) holder.itemView.findViewById(R.id.id_sel_contact_portrait_iv);
        TextView mMessageNamePreviewTv = (TextView) holder.itemView.findViewById(R.id.id_sel_contact_name_tv);
        // Group number and public key are turned into strings for the portrait, which also gets
        // the peer name.
        mPortraitIv.setFriendText(String.valueOf(item.getGroupNumber()), String.valueOf(item.getPeerPk()),
                item.getPeerName());

        mMessageNamePreviewTv.setText(item.getPeerName());
    }

}
