/*
 * Chat adapter that maps each Message to one of thirteen row types and builds the matching holder.
 * getItemViewType chooses the type from the message type and, for file transfers, from the file
 * name. onCreateViewHolder inflates that type's layout and gives every holder the chat presenter.
 * onBindViewHolder gives each holder its message and the message above it. The list is swapped by
 * reference in update, and the adapter never calls notify by itself.
 */
package com.client.tok.ui.chat.msg;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.client.tok.R;
import com.client.tok.bean.Message;
import com.client.tok.constant.MessageType;
import com.client.tok.media.MediaUtil;
import com.client.tok.ui.chat.msg.chatact.Contract;
import com.client.tok.ui.chat.msg.holders.BaseMsgHolder;
import com.client.tok.ui.chat.msg.holders.MsgFileHolder;
import com.client.tok.ui.chat.msg.holders.MsgGroupInviteHolder;
import com.client.tok.ui.chat.msg.holders.MsgImgOrVideoHolder;
import com.client.tok.ui.chat.msg.holders.MsgOfficialNoticeHolder;
import com.client.tok.ui.chat.msg.holders.MsgPromptHolder;
import com.client.tok.ui.chat.msg.holders.MsgPromptUnReadTagHolder;
import com.client.tok.ui.chat.msg.holders.MsgRedPacketHolder;
import com.client.tok.ui.chat.msg.holders.MsgReportHolder;
import com.client.tok.ui.chat.msg.holders.MsgSpeakHolder;
import com.client.tok.ui.chat.msg.holders.MsgTextHolder;
import com.client.tok.ui.chat.msg.holders.MsgTradeHolder;
import com.client.tok.ui.chat.msg.holders.MsgVoiceHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat rows, oldest first. The presenter owns the list: update() swaps it without notifying,
 * the caller then dispatches the diff.
 */
public class MsgAdapter extends RecyclerView.Adapter<BaseMsgHolder> {
    /**
     * View type ids used only by this adapter. They only need to be distinct, and the switch in
     * onCreateViewHolder must handle every value that getItemViewType returns.
     */
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_IMG = 2;
    private static final int TYPE_VIDEO = 3;
    private static final int TYPE_FILE = 4;
    private static final int TYPE_VOICE = 5;
    private static final int TYPE_RED_PACKET = 6;
    private static final int TYPE_REPORT = 7;
    private static final int TYPE_TRADE = 8;
    private static final int TYPE_SPEAK = 9;
    private static final int TYPE_PROMPT = 10;
    private static final int TYPE_UNREAD_TAG = 11;
    private static final int TYPE_NOTICE = 12;
    private static final int TYPE_GROUP_INVITE = 13;

    private Context mContext;
    private Contract.IChatPresenter mPresenter;
    /**
     * Starts empty so getItemCount works before the first update; after that it is the caller's
     * list, not a copy.
     */
    private List<Message> mMsgList = new ArrayList<>();

    public MsgAdapter(Context context, Contract.IChatPresenter presenter) {
        mContext = context;
        mPresenter = presenter;
    }

    /**
     * If the count changes and no notify or DiffUtil dispatch follows, RecyclerView works with a
     * stale item count.
     */
    public void update(List<Message> msgList) {
        mMsgList = msgList;
    }

    @Override
    public int getItemCount() {
        return mMsgList.size();
    }

    @Override
    public int getItemViewType(int position) {
        Message msg = mMsgList.get(position);
        MessageType type = msg.getMsgType();
        // The file name is tested in a fixed order: image, then video, then audio, otherwise a
        // generic file. A name that matches more than one kind takes the first that matches.
        if (type == MessageType.FILE_TRANSFER) {
            // the local path, or for a received file the path it is stored under
            String name = msg.getMessage();
            if (MediaUtil.isImage(name)) {
                return TYPE_IMG;
            }
            if (MediaUtil.isVideo(name)) {
                return TYPE_VIDEO;
            }
            return MediaUtil.isAudio(name) ? TYPE_VOICE : TYPE_FILE;
        }
        if (type == MessageType.RED_PACKET) {
            return TYPE_RED_PACKET;
        }
        if (type == MessageType.REPORT) {
            return TYPE_REPORT;
        }
        if (type == MessageType.TRADE) {
            return TYPE_TRADE;
        }
        if (type == MessageType.SPEAK) {
            return TYPE_SPEAK;
        }
        if (type == MessageType.PROMPT_NORMAL) {
            // the unread marker is the one prompt that no server message stands behind
            return msg.getMessageId() == 0 ? TYPE_UNREAD_TAG : TYPE_PROMPT;
        }
        // A friend profile update is drawn as a plain prompt whatever its message id, so it can
        // never become the unread tag.
        if (type == MessageType.FRIEND_INFO_UPDATE) {
            return TYPE_PROMPT;
        }
        if (type == MessageType.OFFICIAL_NOTICE || type == MessageType.OFFICIAL_SAFE_NOTICE) {
            return TYPE_NOTICE;
        }
        if (type == MessageType.GROUP_INVITE) {
            return TYPE_GROUP_INVITE;
        }
        // Plain text, and every type not listed above, falls back to the text row.
        return TYPE_TEXT;
    }

    @Override
    public BaseMsgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case TYPE_IMG:
            case TYPE_VIDEO:
                // Images and videos share one layout and holder class, and the boolean tells the
                // holder which of the two it shows. Because their view types differ, an image
                // holder is never recycled for a video row.
                return new MsgImgOrVideoHolder(inflate(inflater, R.layout.item_msg_img, parent), mPresenter,
                        viewType == TYPE_IMG);
            case TYPE_FILE:
                return new MsgFileHolder(inflate(inflater, R.layout.item_msg_file, parent), mPresenter);
            case TYPE_VOICE:
                return new MsgVoiceHolder(inflate(inflater, R.layout.item_msg_voice, parent), mPresenter);
            case TYPE_RED_PACKET:
                return new MsgRedPacketHolder(inflate(inflater, R.layout.item_msg_red_packet, parent), mPresenter);
            case TYPE_REPORT:
                return new MsgReportHolder(inflate(inflater, R.layout.item_msg_report, parent), mPresenter);
            case TYPE_TRADE:
                return new MsgTradeHolder(inflate(inflater, R.layout.item_msg_trade, parent), mPresenter);
            case TYPE_SPEAK:
                return new MsgSpeakHolder(inflate(inflater, R.layout.item_msg_speak, parent), mPresenter);
            case TYPE_PROMPT:
                return new MsgPromptHolder(inflate(inflater, R.layout.item_msg_prompt, parent), mPresenter);
            case TYPE_UNREAD_TAG:
                // Uses the same layout as ordinary prompts but a different holder class for the
                // unread tag.
                return new MsgPromptUnReadTagHolder(inflate(inflater, R.layout.item_msg_prompt, parent), mPresenter);
            case TYPE_NOTICE:
                return new MsgOfficialNoticeHolder(inflate(inflater, R.layout.item_msg_notice, parent), mPresenter);
            case TYPE_GROUP_INVITE:
                return new MsgGroupInviteHolder(inflate(inflater, R.layout.item_msg_group_invite, parent), mPresenter);
            default:
                // default also covers TYPE_TEXT.
                return new MsgTextHolder(inflate(inflater, R.layout.item_msg_text, parent), mPresenter);
        }
    }

    private static View inflate(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        return inflater.inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(BaseMsgHolder holder, int position) {
        // The holder also receives the message above; the top row gets null, so holders have to
        // accept a null previous message.
        holder.setMessage(mMsgList.get(position), position > 0 ? mMsgList.get(position - 1) : null);
    }
}
