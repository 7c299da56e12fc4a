/*
 * Holds the shared parts of the chat rows that subclasses compose from setMessage. A subclass
 * calls super.setMessage first, so mCurMsg is set before getSenderName, getFilePath or a long
 * press reads it. The subclass also sets mMenuType to pick the menu items; if it stays null, a
 * long press does nothing. Sender names come from the presenter first, with the name stored on the
 * message as the fallback.
 */
package com.client.tok.ui.chat.msg.holders;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.bean.Message;
import com.client.tok.ui.chat.msg.chatact.Contract;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.SystemUtils;
import com.client.tok.widget.MenuPopWindow;
import com.client.tok.widget.PortraitView;

import im.tox.utils.TimeUtil;

/**
 * Base of the chat rows: keeps the bound message, and gives the rows their time header, portrait,
 * sender name and long-press menu (whose items depend on mMenuType).
 */
public class BaseMsgHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
    /**
     * A time header shows when a message comes this long after the one before it.
     */
    private static final long TIME_GAP = 5 * 60 * 1000;

    /**
     * Null until the first bind, which onLongClick checks for.
     */
    protected Message mCurMsg;
    protected Contract.IChatPresenter mPresenter;
    /**
     * The chat activity (the adapter inflates the rows with it).
     */
    protected Context mContext;
    /**
     * The menu kind handed to MenuPopWindow.getMenuView; subclasses set it while binding.
     */
    protected String mMenuType;
    protected PortraitView mFriendPortraitView;

    public BaseMsgHolder(View itemView, Contract.IChatPresenter presenter) {
        super(itemView);
        mPresenter = presenter;
        mContext = itemView.getContext();
    }

    public void setMessage(Message msg, Message preMsg) {
        mCurMsg = msg;
    }

    public void setTime(Message msg, Message preMsg, TextView timeTv) {
        // The first row always gets a header. Otherwise the gap must be strictly greater than
        // 300000: messages at 10:00 and 10:04 hide it, 10:00 and 10:06 show it, and a gap of
        // exactly five minutes still hides it.
        if (preMsg == null || msg.getTimestamp() - preMsg.getTimestamp() > TIME_GAP) {
            timeTv.setVisibility(View.VISIBLE);
            timeTv.setText(TimeUtil.getYMD_HM(msg.getTimestamp()));
        } else {
            timeTv.setVisibility(View.GONE);
        }
    }

    public void setPortrait(Message msg, PortraitView portraitView) {
        // A message with no sender key passes a null key to the presenter and the portrait.
        String pk = msg.getSenderKey() == null ? null : msg.getSenderKey().getKey();
        // The alias, else the name the row shows, as getSenderName() does.
        String name = mPresenter.getSenderName(pk);
        // The portrait gets the message's key and the sender key, and the text falls back to the
        // message's stored name when the presenter has none.
        portraitView.setFriendText(msg.getKey().getKey(), pk, StringUtils.isEmpty(name) ? msg.getSenderName() : name);
    }

    /**
     * Sender names show in group chats only.
     */
    public void showSenderName(TextView nameTv) {
        // The presenter decides; a hidden name view takes no space in the row.
        if (mPresenter.isShowSenderName()) {
            nameTv.setVisibility(View.VISIBLE);
            nameTv.setText(getSenderName());
        } else {
            nameTv.setVisibility(View.GONE);
        }
    }

    public String getSenderName() {
        String name = mCurMsg.getSenderKey() == null ? null
                : mPresenter.getSenderName(mCurMsg.getSenderKey().getKey());
        // The stored name is used when the sender key is null or the presenter returns an empty
        // name.
        return StringUtils.isEmpty(name) ? mCurMsg.getSenderName() : name;
    }

    /**
     * The send state of an own message: 1 sent, 0 sending, -1 failed (the failed icon is tapped
     * to resend or delete).
     */
    protected void showSentStatus(ImageView failedIv, ImageView statusIv, int sentStatus) {
        // Every value other than 1, including -1, sets the sending icon; with -1 that view is
        // hidden and only the failed icon shows.
        failedIv.setVisibility(sentStatus == -1 ? View.VISIBLE : View.GONE);
        statusIv.setVisibility(sentStatus == -1 ? View.GONE : View.VISIBLE);
        statusIv.setImageResource(sentStatus == 1 ? R.drawable.msg_success : R.drawable.msg_sending);
    }

    public void addLongClickListener(View view) {
        view.setOnLongClickListener(this);
    }

    /**
     * The local file of a file message: sent ones keep their source path, received ones the path
     * they are downloaded to.
     */
    public String getFilePath() {
        return mCurMsg.getMessage();
    }

    @Override
    public boolean onLongClick(View v) {
        // The popup needs an Activity to show in. Returning false leaves the long press unhandled
        // here.
        if (mCurMsg == null || mMenuType == null || !(mContext instanceof Activity)) {
            return false;
        }
        // Captured so the menu acts on the message that was long-pressed, even if the holder is
        // bound to another message before an item is tapped.
        final Message msg = mCurMsg;
        PopupWindow menu = MenuPopWindow.getMenuView((Activity) mContext, mMenuType,
                new MenuPopWindow.MenuClickListener() {
                    @Override
                    public void onDel() {
                        mPresenter.del(msg.getId());
                    }

                    @Override
                    public void onCopy() {
                        SystemUtils.copyTxt2Clipboard(mContext, msg.getMessage());
                    }

                    @Override
                    public void onForward() {
                        mPresenter.forward(msg.getId());
                    }

                    @Override
                    public void onSave() {
                        mPresenter.save(msg);
                    }

                    @Override
                    public void onReport() {
                        mPresenter.report(msg);
                    }
                });
        int[] pos = MenuPopWindow.calculatePopWindowPos(v, menu.getContentView());
        // With TOP | START gravity, pos is an offset from the window's top-left corner.
        menu.showAtLocation(v, Gravity.TOP | Gravity.START, pos[0], pos[1]);
        // True consumes the long press.
        return true;
    }
}
