/*
 * Binds one selectable row per group member and keeps the public keys of the rows the user has
 * checked. A name comes from the local contact record when one exists, and from the peer data
 * otherwise. The group owner's row has no checkbox and cannot be picked. The selection survives
 * view recycling because each bind restores the checkbox from the selection list.
 */
package com.client.tok.ui.group.groupdelpeers;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.bean.ContactInfo;
import com.client.tok.bean.GroupPeerBean;
import com.client.tok.tox.State;
import com.client.tok.ui.adapter.BaseAdapter;
import com.client.tok.ui.adapter.BaseViewHolder;
import com.client.tok.widget.PortraitView;

import java.util.ArrayList;
import java.util.List;

public class GroupPeerChooseAdapter extends BaseAdapter<GroupPeerBean> {
    private String mOwnerPk;
    /**
     * Public keys of the selected members, in the order they were picked.
     */
    private List<String> mSelKeyList=new ArrayList<>();

    public GroupPeerChooseAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    public GroupPeerChooseAdapter(Context context, List datas) {
        this(context, R.layout.item_group_peer_sel_list, datas);
    }

    @Override
    public void convert(BaseViewHolder holder, GroupPeerBean peerBean, int position) {
        CheckBox checkBox = (CheckBox) holder.itemView.findViewById(R.id.id_sel_peer_cb);
        PortraitView avatarPv = (PortraitView) holder.itemView.findViewById(R.id.id_sel_peer_avatar);
        TextView tv = (TextView) holder.itemView.findViewById(R.id.id_sel_peer_name_tv);
        ContactInfo peerContact = State.infoRepo().getFriendInfo(peerBean.getPeerPk());
        String peerName = peerBean.getPeerName();
        if (peerContact != null) {
            peerName = peerContact.getDisplayName();
        }
        String groupKey = String.valueOf(peerBean.getGroupNumber());
        // The owner key is looked up from the first row whose group record exists, then reused for
        // every later row.
        if (mOwnerPk == null) {
            ContactInfo groupContact = State.infoRepo().getFriendInfo(groupKey);
            if (groupContact != null) {
                mOwnerPk = groupContact.getOwnerPk();
            }
        }
        avatarPv.setFriendText(groupKey, String.valueOf(peerBean.getPeerPk()), peerName);
        tv.setText(peerName);
        // Owner rows also clear any listener left over from a recycled view, so tapping them does
        // nothing.
        if (peerBean.getPeerPk().equals(mOwnerPk)) {
            checkBox.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(null);
        } else {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setEnabled(true);
            // Recycled views carry another member's state, so the flag is restored from the list
            // on every bind. Selection lives in the view's selected state, not its checked state.
            checkBox.setSelected(mSelKeyList.contains(peerBean.getPeerPk()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkBox.setSelected(!checkBox.isSelected());
                    if(checkBox.isSelected()){
                        mSelKeyList.add(peerBean.getPeerPk());
                    }else{
                        mSelKeyList.remove(peerBean.getPeerPk());
                    }
                }
            });
        }
    }

    /**
     * Returns the list itself, so the caller sees the same list the row clicks edit.
     */
    public List<String> getSelKeys(){
        return mSelKeyList;
    }
}
