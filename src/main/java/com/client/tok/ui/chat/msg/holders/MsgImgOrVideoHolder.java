/*
 * Binds an image or video file message in the chat list. It shows either a sent-by-me bubble or a
 * received bubble, and resets every child view first because the holder is reused across rows.
 * setMessage records whether the file has a file id (isHttp) and gets mUiType from HolderUtil. The
 * click listeners are installed once in initViews and read mUiType, isHttp and mCurMsg at click
 * time, so they always act on the most recently bound message. Depending on mUiType, the option
 * icon starts or cancels a transfer through TransFileManager or ReceiverManager, or opens
 * ImgZoomManager on the surrounding images.
 */
package com.client.tok.ui.chat.msg.holders;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.bean.Message;
import com.client.tok.bean.ThumbViewInfo;
import com.client.tok.constant.MessageType;
import com.client.tok.msgmanager.receiver.ReceiverManager;
import com.client.tok.tox.State;
import com.client.tok.ui.chat.msg.chatact.Contract;
import com.client.tok.ui.file.TransFileManager;
import com.client.tok.ui.imgpreview.impl.ImgViewInfoList;
import com.client.tok.ui.imgpreview.impl.ImgZoomManager;
import com.client.tok.utils.FileUtilsJ;
import com.client.tok.utils.ImageLoadUtils;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.widget.CircleProgressView;
import com.client.tok.widget.PortraitView;

import java.util.List;

public class MsgImgOrVideoHolder extends BaseMsgHolder implements View.OnClickListener {

    private TextView mTimeTv;
    private View mFriendLayout;
    private TextView mSenderNameTv;
    private ImageView mFriendPlaceIv;
    private ImageView mFriendMsgBg;
    private TextView mFriendImgPromptTv;
    private ImageView mFriendOptionIv;
    private CircleProgressView mFriendProView;
    private TextView mFileSizeTv;
    private ImageView mFriendErrIv;

    private View mMineLayout;
    private PortraitView mMyPortraitView;
    private ImageView mMyImgIv;
    private ImageView mMineMsgBg;
    private ImageView mMineOptionIv;
    private TextView mMineFileSizeTv;
    private CircleProgressView mMineProView;
    private ImageView mMineErrIv;
    private String TAG = "MsgImgHolder";
    /**
     * Display state last computed by HolderUtil for the bound message; both option listeners
     * switch on it, so its value at click time decides what a tap does.
     */
    private int mUiType;
    /**
     * True when the bound message carries a non-empty file id; it picks TransFileManager over
     * ReceiverManager in the received option listener and decides whether the sent-side cancel or
     * upload icon is shown.
     */
    private boolean isHttp;
    /**
     * Fixed per holder at construction; it selects the image or video placeholder, the mask loader
     * and whether a play icon appears.
     */
    private boolean isImg;

    public MsgImgOrVideoHolder(View itemView, Contract.IChatPresenter presenter, boolean isImg) {
        super(itemView, presenter);
        this.isImg = isImg;
        initViews();
    }

    private void initViews() {
        mTimeTv = itemView.findViewById(R.id.id_msg_time_tv);
        mFriendLayout = itemView.findViewById(R.id.id_msg_friend_layout);
        mSenderNameTv = itemView.findViewById(R.id.id_msg_sender_name_tv);
        mFriendPortraitView = itemView.findViewById(R.id.id_msg_friend_portrait_iv);
        mFriendPlaceIv = itemView.findViewById(R.id.id_msg_friend_holder_iv);
        mFriendImgPromptTv = itemView.findViewById(R.id.id_msg_friend_img_prompt_tv);
        mFriendMsgBg = itemView.findViewById(R.id.id_msg_friend_msg_bg);
        mFriendProView = itemView.findViewById(R.id.id_msg_friend_pb);
        mFriendOptionIv = itemView.findViewById(R.id.id_msg_friend_option_iv);
        setROptionListener();
        mFileSizeTv = itemView.findViewById(R.id.id_msg_friend_size_tv);
        mFriendErrIv = itemView.findViewById(R.id.id_friend_img_err_iv);

        mMineLayout = itemView.findViewById(R.id.id_msg_mine_layout);
        mMyPortraitView = itemView.findViewById(R.id.id_msg_mine_portrait_iv);
        mMyImgIv = itemView.findViewById(R.id.id_msg_mine_iv);
        mMineMsgBg = itemView.findViewById(R.id.id_msg_mine_msg_bg);
        mMineOptionIv = itemView.findViewById(R.id.id_msg_mine_option_iv);
        setSOptionListener();
        mMineFileSizeTv = itemView.findViewById(R.id.id_msg_mine_size_tv);
        mMineProView = itemView.findViewById(R.id.id_msg_mine_progress);
        mMineErrIv = itemView.findViewById(R.id.id_mine_img_err_iv);
        // The error icon hands the current message to the presenter for failure handling;
        // mPresenter is null-checked here because the listener outlives any single binding.
        mMineErrIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mPresenter) {
                    mPresenter.onMsgFailDeal(mCurMsg);
                }
            }
        });

        itemView.findViewById(R.id.id_msg_mine_img_layout).setOnClickListener(this);
    }

    @Override
    public void setMessage(Message msg, Message preMsg) {
        super.setMessage(msg, preMsg);
        setTime(msg, preMsg, mTimeTv);
        mMenuType = "5";
        isHttp = !StringUtils.isEmpty(mCurMsg.getFileId());
        // Stamps this holder's image/video flag onto the message object itself, so later readers
        // of msg see which kind was rendered.
        msg.setImg(isImg);
        if (msg.isMine()) {
            sendImg();
        } else {
            receiverImg();
        }
    }

    /**
     * 发送文件
     */
    private void sendImg() {
        mFriendLayout.setVisibility(View.GONE);
        mMineLayout.setVisibility(View.VISIBLE);
        addLongClickListener(itemView.findViewById(R.id.id_msg_mine_img_layout));
        itemView.findViewById(R.id.id_msg_mine_img_layout).setOnClickListener(this);
        setPortrait(mCurMsg, mMyPortraitView);
        mUiType = HolderUtil.getUiSType(mCurMsg);
        //重用初始化
        mMyImgIv.setVisibility(View.VISIBLE);
        // Every sent-side child is hidden and the progress ring detached before the switch turns
        // on only what the current state needs; without this, icons from an earlier row would stay
        // visible.
        mMineOptionIv.setVisibility(View.GONE);
        mMineFileSizeTv.setVisibility(View.GONE);
        mMineProView.setVisibility(View.GONE);
        mMineErrIv.setVisibility(View.GONE);
        // cancelListener must run before listen in case 2, otherwise the ring could keep following
        // the transfer of the message this holder showed before.
        mMineProView.cancelListener();
        mMineProView.setProgress(0);
        mMineMsgBg.setVisibility(View.VISIBLE);
        // Sent files always have their local file loaded into the masked bubble, whatever the
        // state, while received files load only in case 1.
        loadImgWithMask(false);
        switch (mUiType) {
            // The progress ring follows the message id against its total size; the cancel icon
            // appears only for file-id transfers, so the sent option listener's uploadCancel is
            // reachable only then.
            case 2:
                mMineProView.setVisibility(View.VISIBLE);
                mMineProView.listen(mCurMsg.getId(), mCurMsg.getSize());
                if (isHttp) {
                    mMineOptionIv.setVisibility(View.VISIBLE);
                    mMineOptionIv.setImageResource(R.drawable.file_cancel);
                } else {
                    mMineOptionIv.setVisibility(View.GONE);
                }
                mMineFileSizeTv.setVisibility(View.VISIBLE);
                mMineFileSizeTv.setText(FileUtilsJ.formatSizeM(mCurMsg.getSize()));
                break;
            // Cases 3 and 4 render alike: error icon, file size, and an upload icon only when
            // isHttp.
            case 3:
            case 4:
                if (isHttp) {
                    mMineOptionIv.setVisibility(View.VISIBLE);
                    mMineOptionIv.setImageResource(R.drawable.file_upload);
                } else {
                    mMineOptionIv.setVisibility(View.GONE);
                }
                mMineErrIv.setVisibility(View.VISIBLE);
                mMineFileSizeTv.setVisibility(View.VISIBLE);
                mMineFileSizeTv.setText(FileUtilsJ.formatSizeM(mCurMsg.getSize()));
                break;
            case 1:
                mMenuType = "4";
                // getSuccessOptionImg returns -1 for images, so only videos get the play icon
                // here.
                if (getSuccessOptionImg() > 0) {
                    mMineOptionIv.setVisibility(View.VISIBLE);
                    mMineOptionIv.setImageResource(getSuccessOptionImg());
                }
                break;
        }
    }

    /**
     * 接收文件
     */
    private void receiverImg() {
        mFriendLayout.setVisibility(View.VISIBLE);
        mMineLayout.setVisibility(View.GONE);
        addLongClickListener(itemView.findViewById(R.id.id_msg_friend_img_layout));
        setPortrait(mCurMsg, mFriendPortraitView);
        showSenderName(mSenderNameTv);
        //重用初始化
        mFriendPlaceIv.setVisibility(View.GONE);
        mFriendMsgBg.setVisibility(View.GONE);
        mFriendOptionIv.setVisibility(View.GONE);
        mFriendImgPromptTv.setVisibility(View.GONE);
        mFileSizeTv.setVisibility(View.GONE);
        mFriendProView.setVisibility(View.GONE);
        mFriendErrIv.setVisibility(View.GONE);
        mFriendProView.cancelListener();
        mFriendProView.setProgress(0);
        int status = mCurMsg.getMsgStatus();
        // Statuses 1, 2 and 3 short-circuit: the error placeholder and the illegal image/video
        // prompt are shown and no file is loaded.
        if (status == 1 || status == 2 || status == 3) {
            mFriendPlaceIv.setVisibility(View.VISIBLE);
            mFriendPlaceIv.setImageResource(getErrorHolderImg());
            mFriendImgPromptTv.setVisibility(View.VISIBLE);
            mFriendImgPromptTv.setText(R.string.illegal_img_video);
            return;
        }
        mUiType = HolderUtil.getUiRType(mCurMsg);
        LogUtil.i(TAG, "receiver uiType:" + mUiType + ",msgDbId:" + mCurMsg.getId());
        switch (mUiType) {
            // Case 2 shows the progress ring, the placeholder, a cancel icon and the size; a tap
            // on the icon cancels through setROptionListener.
            case 2:
                mFriendProView.setVisibility(View.VISIBLE);
                mFriendProView.listen(mCurMsg.getId(), mCurMsg.getSize());
                mFriendPlaceIv.setVisibility(View.VISIBLE);
                mFriendPlaceIv.setImageResource(getPlaceHolderImg());
                mFriendOptionIv.setVisibility(View.VISIBLE);
                mFriendOptionIv.setImageResource(R.drawable.file_cancel);
                mFileSizeTv.setVisibility(View.VISIBLE);
                mFileSizeTv.setText(FileUtilsJ.formatSizeM(mCurMsg.getSize()));
                break;
            case 4:
                mFriendPlaceIv.setVisibility(View.VISIBLE);
                mFriendPlaceIv.setImageResource(getPlaceHolderImg());
                mFriendErrIv.setVisibility(View.VISIBLE);
                break;
            // Case 3 shows the placeholder with a download icon and the size; a tap then starts a
            // manual download in setROptionListener.
            case 3:
                mFriendPlaceIv.setVisibility(View.VISIBLE);
                mFriendPlaceIv.setImageResource(getPlaceHolderImg());
                mFriendOptionIv.setVisibility(View.VISIBLE);
                mFriendOptionIv.setImageResource(R.drawable.file_download);
                mFileSizeTv.setVisibility(View.VISIBLE);
                mFileSizeTv.setText(FileUtilsJ.formatSizeM(mCurMsg.getSize()));
                break;
            case 1:
                // Public groups get menu type "12" instead of "4" for a loaded received file.
                mMenuType = mPresenter.isPublicGroup()?"12":"4";
                mFriendMsgBg.setVisibility(View.VISIBLE);
                loadImgWithMask(true);
                if (getSuccessOptionImg() > 0) {
                    mFriendOptionIv.setVisibility(View.VISIBLE);
                    mFriendOptionIv.setImageResource(getSuccessOptionImg());
                }
                // The received bubble's click listener is set only here, but once set it survives
                // reuse; onClick guards against that by ignoring received messages whose mUiType
                // is not 1.
                itemView.findViewById(R.id.id_msg_friend_img_layout).setOnClickListener(this);
                break;
            // Case 5 shows the expired placeholder with the expired prompt and offers no option
            // icon.
            case 5:
                mFriendPlaceIv.setVisibility(View.VISIBLE);
                mFriendPlaceIv.setImageResource(getErrorHolderImg());
                mFriendImgPromptTv.setVisibility(View.VISIBLE);
                mFriendImgPromptTv.setText(R.string.expired);
                break;

        }
    }

    /**
     * Each branch matches a received state: 2 cancels, 3 starts a manual download, 1 opens the
     * zoom viewer. For transfers without a file id, the ReceiverManager call runs only when
     * presenter.canDownloadFile() allows it, otherwise the tap does nothing.
     */
    private void setROptionListener() {
        mFriendOptionIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (mUiType) {
                    case 2:
                        if (isHttp) {
                            TransFileManager.getManager().downloadCancel(mCurMsg.getId());
                        } else {
                            if (mPresenter.canDownloadFile()) {
                                ReceiverManager.getInstance().fileCancel(mCurMsg.getId());
                            }
                        }
                        break;
                    case 3:
                        if (isHttp) {
                            TransFileManager.getManager().downloadByHand(mCurMsg.getId());
                        } else {
                            if (mPresenter.canDownloadFile()) {
                                ReceiverManager.getInstance().fileAddByHand(mCurMsg.getId());
                            }
                        }
                        break;
                    case 1:
                        // The tapped view's bounds go to the repository with the message key and
                        // id, which returns the image list and this message's index for
                        // showImgList.
                        Rect rect = ImgZoomManager.computerBound(v);
                        ImgViewInfoList imgInfoList = State.infoRepo()
                                .getImgMessage(mCurMsg.getKey().toString(), mCurMsg.getId(), rect);
                        //显示图片
                        ImgZoomManager.showImgList(mContext, mCurMsg.getKey().getKey(),
                                imgInfoList.getImgViewInfoList(), imgInfoList.getCurIndex());
                        break;
                }
            }
        });
    }

    /**
     * Cases 3 and 4 start an upload, 2 cancels it, 1 opens the viewer. There is no isHttp check
     * here because sendImg shows the icon in states 2 to 4 only when isHttp.
     */
    private void setSOptionListener() {
        mMineOptionIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (mUiType) {
                    case 3:
                    case 4:
                            TransFileManager.getManager().upload(mCurMsg.getId());
                        break;
                    case 2:
                        TransFileManager.getManager().uploadCancel(mCurMsg.getId());
                        break;
                    case 1:
                        Rect rect = ImgZoomManager.computerBound(v);
                        ImgViewInfoList imgViewInfo = State.infoRepo()
                                .getImgMessage(mCurMsg.getKey().toString(),
                                        mCurMsg.getId(), rect);
                        //显示图片
                        ImgZoomManager.showImgList(mContext, mCurMsg.getKey().getKey(),
                                imgViewInfo.getImgViewInfoList(), imgViewInfo.getCurIndex());
                        break;
                }
            }
        });
    }

    /**
     * Received files are masked into mFriendMsgBg with the receive bubble and sent files into
     * mMyImgIv with the send bubble; videos use loadVideoMask on the same getFilePath.
     */
    private void loadImgWithMask(boolean isFriend) {
        int resId;
        ImageView imageView;
        if (isFriend) {
            resId = R.drawable.bubble_text_receive;
            imageView = mFriendMsgBg;
        } else {
            resId = R.drawable.bubble_text_send;
            imageView = mMyImgIv;
        }
        if (isImg) {
            ImageLoadUtils.loadMask(mContext, getFilePath(), imageView, resId);
        } else {
            ImageLoadUtils.loadVideoMask(mContext, getFilePath(), imageView, resId);
        }
    }

    /**
     * 占位图
     */
    private int getPlaceHolderImg() {
        return isImg ? R.drawable.default_img_placeholder : R.drawable.default_video_placeholder;
    }

    private int getErrorHolderImg() {
        return isImg ? R.drawable.img_expired : R.drawable.video_expired;
    }

    /**
     * -1 means no icon; callers test for a value above 0 before using it.
     */
    private int getSuccessOptionImg() {
        return isImg ? -1 : R.drawable.file_play;
    }

    @Override
    public void onClick(View v) {
        // Returns early for a missing message, a type other than FILE_TRANSFER, or a received file
        // not in state 1.
        if (null == mCurMsg || MessageType.FILE_TRANSFER.getType() != mCurMsg.getMsgTypeVal()
                || (!mCurMsg.isMine() && mUiType != 1)) {
            return;
        }
        String chatKey = mCurMsg.getKey().getKey();
        Rect rect = ImgZoomManager.computerBound(v);
        //计算查找大小范围
        long start = mPresenter.getShowList().get(0).getTimestamp();
        List<ThumbViewInfo> imgList = State.infoRepo()
                .getDisplayFileMsg(chatKey, start, Long.MAX_VALUE, Integer.MAX_VALUE);
        //保存当前点击图片属性
        int position = 0;
        if (null != imgList && imgList.size() > 0) {
            for (int i = 0; i < imgList.size(); i++) {
                ThumbViewInfo viewInfo = imgList.get(i);
                if (mCurMsg.getId() == viewInfo.getId()) {
                    position = i;
                    viewInfo.setBounds(rect);
                    break;
                }
            }
        }
        //显示图片
        ImgZoomManager.showImgList(mContext, chatKey, imgList, position);
    }
}
