/*
 * Adapter that draws each group as a row with avatar, name, official and age badges, signature,
 * member count and entry amount, and shows a letter header only on the first row of each letter.
 * It depends on the list already being sorted by first letter, as the presenter sorts it, both for
 * these headers and for getPositionForSection, which returns the first match. setContactList
 * replaces the backing list and redraws, and rows reuse their child views through a ViewHolder
 * stored as the view's tag.
 */
package com.client.tok.ui.group.grouplist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.bean.ContactInfo;
import com.client.tok.ui.group.groupcore.GroupMsgSender;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ViewUtil;
import com.client.tok.widget.GroupAvatarView;

import java.util.List;

/**
 * 群聊列表适配器
 */
public class GroupListAdapter extends BaseAdapter {
    private String TAG = "GroupListAdapter";

    private Context mContext;
    /**
     * Null is allowed: getCount then reports zero, so the ListView asks for no rows.
     */
    private List<ContactInfo> mGroupList;

    public GroupListAdapter(Context mContext, List<ContactInfo> list) {
        this.mContext = mContext;
        this.mGroupList = list;
    }

    public void setContactList(List<ContactInfo> list) {
        mGroupList = list;
        notifyDataSetChanged();
    }

    /**
     * 在数据集合中查找指定字母
     *
     * @param letter 字母
     * @return 存在则返回字母数据的位置，否则返回-1
     */
    public int getPositionForSection(String letter) {
        // Scans from the top with a case-sensitive equals, so in a sorted list it finds the
        // letter's first row; e.g. for letters A, A, B, asking for B returns 2.
        for (int i = 0; i < getCount(); i++) {
            if (mGroupList.get(i).getFirstLetter().equals(letter))
                return i;
        }
        return -1;
    }

    @Override
    public int getCount() {
        return null != mGroupList ? mGroupList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mGroupList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when the ListView offers no recycled view; otherwise the holder
        // kept in the tag gives back the child views.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = ViewUtil.inflateViewById(mContext, R.layout.item_group_list);
            holder.firstLetter = convertView.findViewById(R.id.id_group_first_letter_tv);
            holder.groupAvatarView = convertView.findViewById(R.id.id_group_avatar_iv);
            holder.name = convertView.findViewById(R.id.id_group_name_tv);
            holder.authTag = convertView.findViewById(R.id.id_group_auth_iv);
            holder.age17pIv = convertView.findViewById(R.id.id_group_17p_iv);
            holder.signature = convertView.findViewById(R.id.id_group_signature_tv);
            holder.peerNumTv = convertView.findViewById(R.id.id_peer_num_tv);
            holder.enterAmountTv = convertView.findViewById(R.id.id_enter_amount_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ContactInfo groupInfo = mGroupList.get(position);
        // The header hides when the previous row has the same letter; for A, A, B, rows 0 and 2
        // show A and B while row 1 hides it, and both branches set visibility because recycled
        // rows keep their last state.
        if (position != 0 && mGroupList.get(position - 1).getFirstLetter().equals(groupInfo.getFirstLetter())) {
            holder.firstLetter.setVisibility(View.GONE);
        } else {
            holder.firstLetter.setVisibility(View.VISIBLE);
            holder.firstLetter.setText(groupInfo.getFirstLetter());
        }
        holder.groupAvatarView.setPeerList(groupInfo.getKey().getKey());
        final int enterAmount = groupInfo.getEnterAmount();
        holder.name.setText(groupInfo.getDisplayName());
        // The selected state marks groups whose entry amount is positive.
        holder.name.setSelected(enterAmount > 0);
        holder.authTag.setVisibility(GroupMsgSender.isOfficialGroup(groupInfo.getKey().getKey()) ? View.VISIBLE : View.GONE);
        holder.age17pIv.setVisibility(groupInfo.isMust17pAge() ? View.VISIBLE : View.GONE);
        holder.name.requestLayout();
        holder.signature.setText(groupInfo.getSignature());
        holder.peerNumTv.setText(StringUtils.formatTxFromResId(R.string.member_num2, groupInfo.getMemberSum()));
        // getAmountPrompt returns null for zero or less, which empties the text; e.g. 0 shows
        // nothing, while 5 fills group_charge_value with 5.
        holder.enterAmountTv.setText(getAmountPrompt(enterAmount));
        return convertView;
    }

    private String getAmountPrompt(final int enterAmount) {
        return enterAmount > 0 ? StringUtils.formatTxFromResId(R.string.group_charge_value, enterAmount) : null;
    }

    private static class ViewHolder {
        TextView firstLetter;
        GroupAvatarView groupAvatarView;
        TextView name;
        ImageView authTag;
        ImageView age17pIv;
        TextView signature;
        TextView peerNumTv;
        TextView enterAmountTv;
    }
}
