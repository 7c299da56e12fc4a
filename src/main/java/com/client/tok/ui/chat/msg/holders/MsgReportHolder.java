/*
 * Binds a chat-list row that shows a report message from another user. The constructor looks up
 * the row's views once, and setMessage fills them each time a message is bound. A click on the
 * report card opens that report's detail page. Own messages only get the time row and a hidden
 * friend layout.
 */
package com.client.tok.ui.chat.msg.holders;

import android.view.View;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.bean.Message;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.ui.chat.msg.chatact.Contract;
import com.client.tok.widget.MsgReportView;
import com.client.tok.widget.PortraitView;

public class MsgReportHolder extends BaseMsgHolder implements View.OnClickListener {


    private TextView mTimeTv;

    //report param
    private View mFriendLayout;
    private TextView mSenderNameTv;
    private MsgReportView mFriendReportView;


    public MsgReportHolder(View itemView, Contract.IChatPresenter chatPresenter) {
        super(itemView, chatPresenter);
        initViews();
    }

    private void initViews() {
        mTimeTv = (TextView) itemView.findViewById(R.id.id_msg_time_tv);


        mFriendLayout = itemView.findViewById(R.id.id_msg_friend_layout);
        mSenderNameTv = (TextView) itemView.findViewById(R.id.id_msg_sender_name_tv);
        mFriendPortraitView = (PortraitView) itemView.findViewById(R.id.id_msg_friend_portrait_iv);
        mFriendReportView = (MsgReportView) itemView.findViewById(R.id.id_report_friend_view);
    }


    @Override
    public void setMessage(Message msg, Message preMsg) {
        // A null message returns before the base class sees it, so the row's views keep whatever
        // the previous binding left in them.
        if (msg == null) {
            return;
        }
        super.setMessage(msg, preMsg);
        setTime(msg, preMsg, mTimeTv);
        // Sets the inherited menu type field to this holder's fixed code, the same for every
        // report message.
        mMenuType = "11";
        // Own messages bind nothing here; the friend layout is hidden so a recycled row does not
        // keep its earlier content.
        if (!msg.isMine()) {
            mFriendLayout.setVisibility(View.VISIBLE);
            setPortrait(msg, mFriendPortraitView);
            mFriendReportView.setInfo(msg);
            showSenderName(mSenderNameTv);
            mFriendReportView.setOnLongClickListener(this);
            addLongClickListener(mFriendReportView);

            mFriendReportView.setOnClickListener(this);
        } else {
            mFriendLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // Reads the report id from mCurMsg, so it relies on that field holding the message now
        // shown. The listener is only set on the friend card, so own messages never reach this.
        PageJumpIn.jumpReportDetailPage(mContext,mCurMsg.getReportId());
    }
}
