/*
 * Binds a chat row for a trade message, choosing the own-message or friend-message layout by
 * msg.isMine(). Views are found once in the constructor. setMessage sets the time, the inherited
 * menu code "10", the portrait and the trade card's content, and registers the visible card
 * through addLongClickListener.
 */
package com.client.tok.ui.chat.msg.holders;

import android.view.View;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.bean.Message;
import com.client.tok.ui.chat.msg.chatact.Contract;
import com.client.tok.widget.MsgTradeView;
import com.client.tok.widget.PortraitView;

public class MsgTradeHolder extends BaseMsgHolder {
    private String TAG = "MsgTradeHolder";

    private TextView mTimeTv;

    //mine param
    private View mMineLayout;
    private PortraitView mMyPortraitView;
    private MsgTradeView mMyTradeView;


    //friend param
    private View mFriendLayout;
    private TextView mSenderNameTv;
    private MsgTradeView mFriendTradeView;


    public MsgTradeHolder(View itemView, Contract.IChatPresenter chatPresenter) {
        super(itemView, chatPresenter);
        initViews();
    }

    private void initViews() {
        mTimeTv = (TextView) itemView.findViewById(R.id.id_msg_time_tv);


        mFriendLayout = itemView.findViewById(R.id.id_msg_friend_layout);
        mSenderNameTv = (TextView) itemView.findViewById(R.id.id_msg_sender_name_tv);
        mFriendPortraitView = (PortraitView) itemView.findViewById(R.id.id_msg_friend_portrait_iv);
        mFriendTradeView = (MsgTradeView) itemView.findViewById(R.id.id_trade_friend);


        mMineLayout = itemView.findViewById(R.id.id_msg_mine_layout);
        mMyPortraitView = (PortraitView) itemView.findViewById(R.id.id_msg_mine_portrait_iv);
        mMyTradeView = (MsgTradeView) itemView.findViewById(R.id.id_trade_mine);

    }


    @Override
    public void setMessage(Message msg, Message preMsg) {
        // A null message returns early, so neither the base class nor any view is touched.
        if (msg == null) {
            return;
        }
        super.setMessage(msg, preMsg);
        setTime(msg, preMsg, mTimeTv);
        mMenuType = "10";
        // Both branches set both layouts' visibility, so a reused row shows only the side that
        // matches the current message.
        if (!msg.isMine()) {
            mFriendLayout.setVisibility(View.VISIBLE);
            setPortrait(msg, mFriendPortraitView);
            mFriendTradeView.setInfo(msg);
            // The sender name is only filled for friend messages; the mine layout has no name
            // view.
            showSenderName(mSenderNameTv);
            mFriendTradeView.setOnLongClickListener(this);
            mMineLayout.setVisibility(View.GONE);
            addLongClickListener(mFriendTradeView);
        } else {
            mMineLayout.setVisibility(View.VISIBLE);
            setPortrait(msg, mMyPortraitView);
            mMyTradeView.setInfo(msg);
            mFriendLayout.setVisibility(View.GONE);
            // The own trade card is registered through addLongClickListener only, without also
            // setting this holder directly as its long-click listener as the friend branch does.
            addLongClickListener(mMyTradeView);
        }
    }

}
