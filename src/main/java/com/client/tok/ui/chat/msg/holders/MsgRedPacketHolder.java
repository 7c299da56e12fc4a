/*
 * Renders a red packet message either as a friend bubble with the sender name or as a mine bubble
 * with a send-status icon, hiding the other side's layout on each bind. Both RedPacketView widgets
 * receive the whole message through setInfo. Long presses go through addLongClickListener, and
 * tapping the failed icon passes the current message to the presenter's failure handling.
 */
package com.client.tok.ui.chat.msg.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.bean.Message;
import com.client.tok.ui.chat.msg.chatact.Contract;
import com.client.tok.utils.LogUtil;
import com.client.tok.widget.PortraitView;
import com.client.tok.widget.RedPacketView;

public class MsgRedPacketHolder extends BaseMsgHolder {

    private TextView mTimeTv;
    private View mFriendLayout;
    private TextView mSenderNameTv;
    private ImageView mFailedIv;
    private ImageView mSentStatus2Iv;
    private RedPacketView mFriendRedPacketView;
    private PortraitView mMyPortraitView;
    private View mMineLayout;
    private RedPacketView mMyRedPacketView;
    private String TAG = "MsgTextHolder";

    public MsgRedPacketHolder(View itemView, Contract.IChatPresenter presenter) {
        super(itemView,presenter);
        initViews();
    }

    private void initViews() {
        mTimeTv = itemView.findViewById(R.id.id_msg_time_tv);
        mFriendLayout = itemView.findViewById(R.id.id_msg_friend_layout);
        mSenderNameTv = itemView.findViewById(R.id.id_msg_sender_name_tv);
        mFriendPortraitView = itemView.findViewById(R.id.id_msg_friend_portrait_iv);
        mFriendRedPacketView = (RedPacketView) itemView.findViewById(R.id.id_red_packet_friend);

        mMineLayout = itemView.findViewById(R.id.id_msg_mine_layout);
        mMyPortraitView = itemView.findViewById(R.id.id_msg_mine_portrait_iv);
        mMyRedPacketView = (RedPacketView) itemView.findViewById(R.id.id_red_packet_mine);
        mFailedIv = itemView.findViewById(R.id.id_msg_mine_send_status_iv);
        // mCurMsg and mPresenter are read at click time, so the failure handling always targets
        // the latest bound message.
        mFailedIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mPresenter) {
                    mPresenter.onMsgFailDeal(mCurMsg);
                }
            }
        });
        mSentStatus2Iv = itemView.findViewById(R.id.id_msg_mine_send_status2_iv);
    }

    @Override
    public void setMessage(Message msg, Message preMsg) {
        // A null message returns before super.setMessage, leaving the views as the last binding
        // set them.
        if (null == msg) {
            return;
        }
        super.setMessage(msg, preMsg);
        setTime(msg, preMsg, mTimeTv);
        mMenuType = "10";
        if (!msg.isMine()) {
            mFriendLayout.setVisibility(View.VISIBLE);
            setPortrait(msg, mFriendPortraitView);
            mFriendRedPacketView.setInfo(msg);
            showSenderName(mSenderNameTv);
            // The friend bubble also gets this holder directly as its long-click listener, in
            // addition to addLongClickListener.
            mFriendRedPacketView.setOnLongClickListener(this);
            mMineLayout.setVisibility(View.GONE);
            addLongClickListener(mFriendRedPacketView);
        } else {
            mMineLayout.setVisibility(View.VISIBLE);
            setPortrait(msg, mMyPortraitView);
            mMyRedPacketView.setInfo(msg);
            mFriendLayout.setVisibility(View.GONE);
            // Only sent messages show a status; the friend layout has no status views.
            setMsgStatus(msg.getSentStatus());
            addLongClickListener(mMyRedPacketView);
        }
    }


    /**
     * Maps sentStatus to the two status icons: 1 shows the success icon, -1 shows the clickable
     * failed icon, and 0 shows the sending icon. Any other value leaves both icons as the previous
     * binding set them.
     */
    private void setMsgStatus(int sentStatus) {
        LogUtil.i(TAG, "msg red packet sentStatus:" + sentStatus);
        switch (sentStatus) {
            case 1:
                mFailedIv.setVisibility(View.GONE);
                mSentStatus2Iv.setVisibility(View.VISIBLE);
                mSentStatus2Iv.setImageResource(R.drawable.msg_success);
                break;
            case -1:
                mFailedIv.setVisibility(View.VISIBLE);
                mSentStatus2Iv.setVisibility(View.GONE);
                break;
            case 0:
                mFailedIv.setVisibility(View.GONE);
                mSentStatus2Iv.setVisibility(View.VISIBLE);
                mSentStatus2Iv.setImageResource(R.drawable.msg_sending);
                break;
        }
    }

}
