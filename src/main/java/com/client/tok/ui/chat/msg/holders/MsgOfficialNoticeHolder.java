/*
 * Shows an official notice as plain text with menu type "3"; only OFFICIAL_SAFE_NOTICE messages
 * become clickable, and a tap opens the safety page through PageJumpIn.
 */
package com.client.tok.ui.chat.msg.holders;

import android.view.View;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.bean.Message;
import com.client.tok.constant.MessageType;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.ui.chat.msg.chatact.Contract;
import com.client.tok.utils.DensityUtil;

public class MsgOfficialNoticeHolder extends BaseMsgHolder {

    private TextView mNoticeTv;
    private String TAG = "MsgOfficialNoticeHolder";

    public MsgOfficialNoticeHolder(View itemView, Contract.IChatPresenter presenter) {
        super(itemView,presenter);
        initViews();
    }

    private void initViews() {
        mNoticeTv = itemView.findViewById(R.id.id_msg_notice_tv);
    }

    @Override
    public void setMessage(Message msg, Message preMsg) {
        super.setMessage(msg, preMsg);
        mMenuType = "3";
        mNoticeTv.setText(msg.getMessage());
        // The else branch clears the listener, so a reused holder that once showed a safe notice
        // does not keep opening the safety page for other notices.
        if (msg.getMsgTypeVal() == MessageType.OFFICIAL_SAFE_NOTICE.getType()) {
            mNoticeTv.setCompoundDrawablePadding(DensityUtil.dip2px(mContext, R.dimen.s_4));
            mNoticeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageJumpIn.jumpSafePage(mContext);
                }
            });
        } else {
            mNoticeTv.setOnClickListener(null);
        }
    }
}
