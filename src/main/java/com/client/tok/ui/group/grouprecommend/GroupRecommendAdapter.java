/*
 * Binds each recommended group to an item_group_list row. Each row loads up to nine of the group's
 * peers from the local info repository to build a composite avatar. When none are stored, it falls
 * back to a single default group portrait. It then fills in the name, the official and 17+ badges,
 * the signature, the member count and the entry-amount text.
 */
package com.client.tok.ui.group.grouprecommend;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.bean.ContactInfo;
import com.client.tok.bean.GroupPeerBean;
import com.client.tok.tox.State;
import com.client.tok.ui.adapter.BaseAdapter;
import com.client.tok.ui.adapter.BaseViewHolder;
import com.client.tok.ui.group.groupcore.GroupMsgSender;
import com.client.tok.utils.StringUtils;
import com.client.tok.widget.GroupAvatarView;
import com.client.tok.widget.PortraitView;

import java.util.List;

/**
 * description: 热门群聊列表adapter
 */

public class GroupRecommendAdapter extends BaseAdapter<ContactInfo> {

    public GroupRecommendAdapter(Context context, List<ContactInfo> data) {
        this(context, R.layout.item_group_list, data);
    }

    public GroupRecommendAdapter(Context context, int layoutId, List<ContactInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, ContactInfo group, int position) {
        GroupAvatarView avatar = (GroupAvatarView) holder.itemView.findViewById(R.id.id_group_avatar_iv);
        PortraitView avatar2 = (PortraitView) holder.itemView.findViewById(R.id.id_group_avatar_iv2);
        TextView firstLetter = (TextView) holder.itemView.findViewById(R.id.id_group_first_letter_tv);
        TextView name = (TextView) holder.itemView.findViewById(R.id.id_group_name_tv);
        ImageView thirdAuthIv = (ImageView) holder.itemView.findViewById(R.id.id_group_auth_iv);
        ImageView age17pIv = (ImageView) holder.itemView.findViewById(R.id.id_group_17p_iv);
        TextView signature = (TextView) holder.itemView.findViewById(R.id.id_group_signature_tv);
        TextView memberNum = (TextView) holder.itemView.findViewById(R.id.id_peer_num_tv);
        TextView enterAmount = (TextView) holder.itemView.findViewById(R.id.id_enter_amount_tv);
        firstLetter.setVisibility(View.GONE);
        // The group key string is parsed as a long for the lookup, so a non-numeric key throws
        // NumberFormatException here.
        List<GroupPeerBean> members = State.infoRepo().getPeersLimit(Long.valueOf(group.getKey().getKey()), 9);
        // Rows are recycled, so any click listener left on the fallback portrait is cleared before
        // binding.
        avatar2.setOnClickListener(null);
        if (members != null && members.size() > 0) {
            avatar.setVisibility(View.VISIBLE);
            avatar2.setVisibility(View.GONE);
            avatar.setPeerList(group.getKey().getKey(), members);
        } else {
            avatar.setVisibility(View.GONE);
            avatar2.setVisibility(View.VISIBLE);
            avatar2.setAvatarId(R.drawable.default_group_avatar);
        }
        int amount = group.getEnterAmount();
        name.setText(group.getDisplayName());
        // The name is put in the selected state only when the group has a positive entry amount.
        name.setSelected(amount > 0);
        // The official badge is decided from the group key through GroupMsgSender, not from a
        // ContactInfo field.
        thirdAuthIv.setVisibility((GroupMsgSender.isOfficialGroup(group.getKey().getKey())) ? View.VISIBLE : View.GONE);
        age17pIv.setVisibility(group.isMust17pAge() ? View.VISIBLE : View.GONE);
        name.requestLayout();
        signature.setText(group.getSignature());
        memberNum.setText(StringUtils.formatTxFromResId(R.string.member_num2, group.getMemberSum()));
        enterAmount.setText(getAmountPrompt(amount));
    }

    /**
     * Returns null for zero or negative amounts, so a reused row's amount text is cleared. For
     * example, 20 gives the group_charge_value string formatted with 20.
     */
    private String getAmountPrompt(int amount) {
        return amount > 0 ? StringUtils.formatTxFromResId(R.string.group_charge_value, amount) : null;
    }
}
