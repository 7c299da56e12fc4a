package com.client.tok.ui.chat.msg.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.bean.Message;
import com.client.tok.ui.chat.msg.chatact.Contract;
import com.client.tok.widget.MsgTextView;
import com.client.tok.widget.PortraitView;

/**
 * Chat row for a plain text message, with mine and friend layouts; exactly one is shown per bind.
 */
public class MsgTextHolder extends BaseMsgHolder {
    private TextView mTimeTv;

    private View mFriendLayout;
    private TextView mSenderNameTv;
    private MsgTextView mFriendTv;

    private View mMineLayout;
    private PortraitView mMyPortraitView;
    private MsgTextView mMineTv;
    private ImageView mFailedIv;
    private ImageView mSentStatus2Iv;

    public MsgTextHolder(View itemView, Contract.IChatPresenter presenter) {
        super(itemView, presenter);
        mTimeTv = itemView.findViewById(R.id.id_msg_time_tv);
        mFriendLayout = itemView.findViewById(R.id.id_msg_friend_layout);
        mSenderNameTv = itemView.findViewById(R.id.id_msg_sender_name_tv);
        mFriendPortraitView = itemView.findViewById(R.id.id_msg_friend_portrait_iv);
        mFriendTv = itemView.findViewById(R.id.id_msg_friend_tv);
        mMineLayout = itemView.findViewById(R.id.id_msg_mine_layout);
        mMyPortraitView = itemView.findViewById(R.id.id_msg_mine_portrait_iv);
        mMineTv = itemView.findViewById(R.id.id_msg_mine_tv);
        mFailedIv = itemView.findViewById(R.id.id_msg_mine_send_status_iv);
        mSentStatus2Iv = itemView.findViewById(R.id.id_msg_mine_send_status2_iv);
        mFailedIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onMsgFailDeal(mCurMsg);
            }
        });
        addLongClickListener(mFriendTv);
        addLongClickListener(mMineTv);
    }

    @Override
    public void setMessage(Message msg, Message preMsg) {
        super.setMessage(msg, preMsg);
        setTime(msg, preMsg, mTimeTv);
        mMenuType = "1";
        boolean mine = msg.isMine();
        mFriendLayout.setVisibility(mine ? View.GONE : View.VISIBLE);
        mMineLayout.setVisibility(mine ? View.VISIBLE : View.GONE);
        MsgTextView textView = mine ? mMineTv : mFriendTv;
        // links stay plain in chats unless the chat allows them
        textView.setFromPage(MsgTextView.PAGE_NEVER_LAND);
        textView.setEnableOrderLink(mPresenter.isEnableOrderLink());
        textView.setMsg(msg.getMessage());
        if (mine) {
            setPortrait(msg, mMyPortraitView);
            showSentStatus(mFailedIv, mSentStatus2Iv, msg.getSentStatus());
        } else {
            setPortrait(msg, mFriendPortraitView);
            showSenderName(mSenderNameTv);
        }
    }
}
