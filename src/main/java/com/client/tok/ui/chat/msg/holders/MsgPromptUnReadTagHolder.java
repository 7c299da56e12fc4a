/*
 * Shows the unread-tag prompt with the message text, but only when the repository reports unread
 * messages after the tag for this chat key.
 */
package com.client.tok.ui.chat.msg.holders;

import android.view.View;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.bean.Message;
import com.client.tok.tox.State;
import com.client.tok.ui.chat.msg.chatact.Contract;

public class MsgPromptUnReadTagHolder extends BaseMsgHolder {

    private TextView mPromptTv;
    /**
     * Sticky flag: once the query returns true it stays true for this holder, so later binds skip
     * the repository call and always show the prompt.
     */
    private boolean mNeedShow;

    public MsgPromptUnReadTagHolder(View itemView, Contract.IChatPresenter presenter) {
        super(itemView,presenter);
        initViews();
    }

    private void initViews() {
        mPromptTv = itemView.findViewById(R.id.id_msg_prompt_tv);
    }

    @Override
    public void setMessage(Message msg, Message preMsg) {
        super.setMessage(msg, preMsg);
        if (!mNeedShow) {
            mNeedShow = State.infoRepo().hasUnReadMsgAfterTag(msg.getKey().getKey());
        }
        mMenuType = "3";
        if (mNeedShow) {
            mPromptTv.setText(msg.getMessage());
            mPromptTv.setVisibility(View.VISIBLE);
        } else {
            mPromptTv.setVisibility(View.GONE);
        }
    }
}
