package com.client.tok.ui.chat.msg.holders;

import android.view.View;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.bean.Message;
import com.client.tok.constant.MessageType;
import com.client.tok.ui.chat.msg.chatact.Contract;
import com.client.tok.utils.StringUtils;

/**
 * Chat row for a prompt line in the middle of the list: group notices (joined, left, ...) and a
 * contact's profile update, whose body is the profile as JSON.
 */
public class MsgPromptHolder extends BaseMsgHolder {
    private TextView mPromptTv;

    public MsgPromptHolder(View itemView, Contract.IChatPresenter presenter) {
        super(itemView, presenter);
        mPromptTv = itemView.findViewById(R.id.id_msg_prompt_tv);
        addLongClickListener(mPromptTv);
    }

    @Override
    public void setMessage(Message msg, Message preMsg) {
        super.setMessage(msg, preMsg);
        mMenuType = "3";
        mPromptTv.setVisibility(View.VISIBLE);
        if (msg.getMsgType() == MessageType.FRIEND_INFO_UPDATE) {
            mPromptTv.setText(StringUtils.formatTxFromResId(R.string.friend_info_updated, getSenderName()));
        } else {
            mPromptTv.setText(msg.getMessage());
        }
    }
}
