/*
 * Binds each ContactInfo in a member list to a row from item_group_member_list, showing the
 * contact's portrait and display name. List handling and view holders come from the app's own
 * BaseAdapter, and convert fills each row.
 */
package com.client.tok.ui.group.groupcreate;

import android.content.Context;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.bean.ContactInfo;
import com.client.tok.ui.adapter.BaseAdapter;
import com.client.tok.ui.adapter.BaseViewHolder;
import com.client.tok.widget.PortraitView;

import java.util.List;

public class GroupMemberAdapter extends BaseAdapter<ContactInfo> {

    public GroupMemberAdapter(Context context, List list) {
        this(context, R.layout.item_group_member_list, list);
    }

    public GroupMemberAdapter(Context context, int layoutResId, List data) {
        super(context, layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ContactInfo item, int position) {
        PortraitView portraitIv = helper.itemView.findViewById(R.id.id_member_portrait_iv);
        TextView nameTv = helper.itemView.findViewById(R.id.id_member_name_tv);
        portraitIv.setFriendText(item.getKey().toString(), item.getDisplayName());
        nameTv.setText(item.getDisplayName());
    }
}
