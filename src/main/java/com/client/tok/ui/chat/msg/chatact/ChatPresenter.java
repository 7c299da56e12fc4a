/*
 * Presenter for one chat screen; it is created with its view and started at once. start reads the
 * chat key and whether the chat is a group, deletes any unread tag left from before, and begins
 * observing a LiveData window of the newest messages. Every change to that window goes through
 * showMsg. It releases answered pulls, widens the window when needed, places the unread tag once,
 * and gives the view a DiffUtil result along with the new list. For group chats, pull requests go
 * through GroupMsgSender, and RxBus events are observed on the main thread, the same thread
 * LiveData delivers on.
 */
package com.client.tok.ui.chat.msg.chatact;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.text.TextUtils;

import com.client.tok.R;
import com.client.tok.bean.BlankRang;
import com.client.tok.bean.ContactInfo;
import com.client.tok.bean.Message;
import com.client.tok.bean.UserInfo;
import com.client.tok.constant.ContactType;
import com.client.tok.constant.MessageType;
import com.client.tok.db.repository.InfoRepository;
import com.client.tok.msgmanager.sender.SenderManager;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.pagejump.GlobalParams;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.rx.RxBus;
import com.client.tok.rx.event.GroupEvent;
import com.client.tok.rx.event.ProxyOrNodeEvent;
import com.client.tok.rx.event.ReqEvent;
import com.client.tok.tox.State;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.chat.msg.ChatModel;
import com.client.tok.ui.file.TransFileManager;
import com.client.tok.ui.group.groupcore.GroupCmd;
import com.client.tok.ui.group.groupcore.GroupMsgSender;
import com.client.tok.ui.group.groupcore.ReqCache;
import com.client.tok.ui.report.ReportInfo;
import com.client.tok.ui.wallet.detail.Wallet;
import com.client.tok.ui.wallet.detail.WalletModel;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ToastUtils;
import com.client.tok.widget.MsgTextView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The chat of one friend or group. It shows the newest messages of the chat from the database
 * (growing by a page as the user scrolls up), keeps read state and the unread tag, sends text and
 * files, and for groups pulls what the server holds (cmd 69 pulls) into the database: the newest
 * on opening and on each read notice, the gaps (blank_rang) as the user scrolls towards them.
 */
public class ChatPresenter implements Contract.IChatPresenter {
    /**
     * Rows added per page: the window grows by this many when older local messages exist.
     */
    private static final int PAGE_SIZE = 20;

    private Contract.IChatView mView;
    private String mKey;
    private boolean mIsGroup;
    private ContactInfo mContact;
    /**
     * The list last given to the view; every new LiveData list is diffed against it.
     */
    private List<Message> mShowList = new ArrayList<>();
    /**
     * How many of the newest messages the window should hold; it is only used to compute the
     * window's start timestamp.
     */
    private int mShowCount = PAGE_SIZE;
    /**
     * Start timestamp of the window being observed; placing the unread tag widens the window when
     * the tag would fall before this value.
     */
    private long mShowFrom;
    private LiveData<List<Message>> mMsgLive;
    /**
     * Only the first list shown restores the saved reading position.
     */
    private boolean mFirstShow = true;
    /**
     * The unread tag is placed at most once, and not after the user has read something.
     */
    private boolean mTagDone;
    /**
     * Older messages were asked from the server because none were left here: the list widens
     * when they come.
     */
    private boolean mWaitUp;
    /**
     * The pull on its way {start, end, dir, tail 1/0}: released (ReqCache) when rows come.
     */
    private long[] mPulling;
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    private final ChatModel mChatModel = new ChatModel();

    /**
     * Every change to the window arrives here; null is treated as an empty chat.
     */
    private final Observer<List<Message>> mMsgObserver = new Observer<List<Message>>() {
        @Override
        public void onChanged(List<Message> msgList) {
            showMsg(msgList == null ? new ArrayList<Message>() : msgList);
        }
    };

    public ChatPresenter(Contract.IChatView view) {
        mView = view;
        mView.setPresenter(this);
        // start runs inside the constructor, so the view must already return its intent and be
        // able to act as a lifecycle owner when the presenter is built.
        start();
    }

    /**
     * The chat's extras: "pk" (a friend's key or a group id) and "chat_type" ("0" friend, "1"
     * group, used while the contact is not stored).
     */
    protected Bundle getArgs(Contract.IChatView view) {
        Intent intent = view.getDataIntent();
        // A missing intent or missing extras give an empty Bundle, and mKey is then null.
        return intent == null || intent.getExtras() == null ? new Bundle() : intent.getExtras();
    }

    private void start() {
        Bundle args = getArgs(mView);
        mKey = args.getString("pk");
        InfoRepository repo = State.infoRepo();
        mContact = repo.getFriendInfo(mKey);
        // A stored contact's type takes priority; the chat_type extra is only a fallback while the
        // contact is not stored.
        mIsGroup = mContact != null ? mContact.getContactType() == ContactType.GROUP.getType()
                : "1".equals(args.getString("chat_type"));
        // An unread tag left from an earlier visit is deleted before observing starts, so showMsg
        // can place a new one.
        repo.delUnReadTag(mKey);
        showContact();
        // The window starts at the timestamp where the newest mShowCount (20) messages begin.
        observeMsg(repo.getMsgObserverTimestamp(mKey, mIsGroup, mShowCount));
        listen();
        // Group chats pull the server's newest messages right away; for friend chats reqTail
        // returns at once.
        reqTail();
    }

    private void showContact() {
        // Read again on every call, because group events can change the name, mute flag, member
        // count or contact state.
        mContact = State.infoRepo().getFriendInfo(mKey);
        String[] line = getContactLine(mKey, mIsGroup);
        mView.setContactName(line[0]);
        mView.setTitleImg(mContact != null && mContact.isMute() ? R.drawable.chat_mute : 0);
        mView.showOnlineStatus(line[1], line[2]);
        // left, dismissed or kicked out: the chat can be read but not written to
        mView.setChatMenuVisible(mContact != null && mContact.getContactState() == 0);
    }

    /**
     * The chat's title line: {name, a friend's online state, a group's member count}.
     */
    public static String[] getContactLine(String key, boolean isGroup) {
        ContactInfo contact = State.infoRepo().getFriendInfo(key);
        // An unknown contact shows its raw key as its name.
        String name = contact == null ? key : contact.getDisplayName();
        if (isGroup) {
            return new String[]{name, null, contact == null ? null
                    : StringUtils.formatTxFromResId(R.string.group_member_num, contact.getMemberSum())};
        }
        return new String[]{name, StringUtils.getTextFromResId(contact != null && contact.isOnline()
                ? R.string.online : R.string.offline), null};
    }

    /**
     * The old LiveData's observer is removed first, so only one window ever feeds showMsg.
     */
    private void observeMsg(long from) {
        if (mMsgLive != null) {
            mMsgLive.removeObserver(mMsgObserver);
        }
        mShowFrom = from;
        mMsgLive = State.infoRepo().getMsgPageLive(mKey, mIsGroup, from);
        // Using the view as lifecycle owner stops delivery while the view is not started and
        // removes the observer when the view is destroyed.
        mMsgLive.observe(mView, mMsgObserver);
    }

    private void listen() {
        mDisposable.add(RxBus.listen(GroupEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // Events for other groups, events in a friend chat, and events after destroy
                    // are ignored.
                    if (mView == null || !mIsGroup || !mKey.equals(String.valueOf(event.getGroupId()))) {
                        return;
                    }
                    if (event.getCmd() == GroupCmd.TOX_GROUP_MESSAGE_READ_NOTICE) {
                        // new messages on the server: fetch the newest
                        reqTail();
                    } else {
                        // Any other group command may have changed the group's details, so the
                        // title line is refreshed.
                        showContact();
                    }
                }));
        mDisposable.add(RxBus.listen(ReqEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (mView != null && mIsGroup && mKey.equals(String.valueOf(event.getId()))) {
                        // A reply to a request for this group stops the spinner, even if no rows
                        // came with it.
                        mView.setReqLoading(false);
                    }
                }));
        mDisposable.add(RxBus.listen(ProxyOrNodeEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // Only events raised from this page type are handled here.
                    if (event.getFromPage() == MsgTextView.PAGE_NEVER_LAND) {
                        dealProxyOrNodeEvent(event);
                    }
                }));
    }

    private void showMsg(List<Message> msgList) {
        if (mView == null) {
            return;
        }
        InfoRepository repo = State.infoRepo();
        // A change in size means rows arrived, so the pull counts as answered and its ReqCache
        // entry is removed, which lets the same range be pulled again later.
        if (mPulling != null && msgList.size() != mShowList.size()) {
            ReqCache.delReq(Long.parseLong(mKey), mPulling[0], mPulling[1], (int) mPulling[2], mPulling[3] == 1);
            mPulling = null;
        }
        // The rows pulled for the gap above are now stored older than the top row. This list is
        // not shown; the window is widened, and the larger page is shown on the next delivery.
        if (mWaitUp && !mShowList.isEmpty() && hasOlderLocal()) {
            mWaitUp = false;
            loadUpMore();
            return;
        }
        if (!mTagDone) {
            for (Message msg : msgList) {
                if (!msg.isHasBeenRead()) {
                    // just before the first unread message; the list widens to keep it in view
                    mTagDone = true;
                    // Example: a first unread message at 1000 ms gives a tag at 999 ms, which
                    // sorts just above it. This list is then dropped, and the next delivery from
                    // the window, widened if needed, shows the tag.
                    long time = msg.getTimestamp() - 1;
                    repo.insertPromptMsg(0, mKey, MessageType.PROMPT_NORMAL,
                            StringUtils.getTextFromResId(R.string.unread_msg_below), time);
                    // The window is only replaced when the tag would fall before its start.
                    if (time < mShowFrom) {
                        observeMsg(time);
                    }
                    return;
                }
            }
        }
        // The diff is computed against the previous list before mShowList is replaced.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new MsgDiff(mShowList, msgList));
        int index = -1;
        int top = 0;
        if (mFirstShow) {
            mFirstShow = false;
            long[] location = ChatModel.getLocation(mKey);
            // The saved position is matched by db id. If that message is no longer in the window,
            // index stays -1 and the chat opens at the bottom.
            for (int i = 0; location != null && i < msgList.size(); i++) {
                if (msgList.get(i).getId() == location[0]) {
                    index = i;
                    top = (int) location[1];
                }
            }
            // Decided only on the first show; sendFile and sendMsgText set it again later.
            mView.setScroll2Bottom(index < 0);
        }
        mShowList = msgList;
        mView.showDiffMsg(diff, msgList, index, top);
        mView.setReqLoading(false);
        // Checked again after every list, so load more disappears once there are neither older
        // local rows nor a gap.
        mView.setLoadMore(hasMoreUp());
        mView.showUnReadCount(repo.getUnreadCount(mKey));
    }

    /**
     * Older messages are stored locally beyond the list, or (groups) a gap lies in it.
     */
    private boolean hasMoreUp() {
        // An empty chat never offers more, because both checks read the ends of mShowList.
        return !mShowList.isEmpty() && (hasOlderLocal() || gapInList() != null);
    }

    /**
     * The newest gap of a group chat older than the newest row (local prompts may be older than
     * the messages missing).
     */
    private BlankRang gapInList() {
        return mIsGroup ? State.infoRepo().getRangUp(mKey,
                mShowList.get(mShowList.size() - 1).getTimestamp() + 1) : null;
    }

    private boolean hasOlderLocal() {
        Message first = State.infoRepo().getFirstMessage(mKey);
        // Equal timestamps do not count as an older message.
        return first != null && first.getTimestamp() < mShowList.get(0).getTimestamp();
    }

    @Override
    public void loadUpMore() {
        if (mShowList.isEmpty()) {
            return;
        }
        if (hasOlderLocal()) {
            // Example: with 40 rows shown, the window becomes the newest 60. The start is
            // recomputed rather than moved, so messages that arrived in the meantime are kept as
            // well.
            mShowCount = mShowList.size() + PAGE_SIZE;
            observeMsg(State.infoRepo().getMsgObserverTimestamp(mKey, mIsGroup, mShowCount));
        } else {
            BlankRang rang = gapInList();
            if (rang != null) {
                // Set before the request, so that showMsg widens the window once the pulled rows
                // are stored older than the top row.
                mWaitUp = true;
                pull(rang.getStartMsgId(), rang.getEndMsgId(), 1, false);
            }
        }
    }

    @Override
    public List<Message> getShowList() {
        return mShowList;
    }

    @Override
    public void markReadWhenScrolling(int lastVisiblePosition) {
        // Scrolling and the end of a scroll are handled the same way.
        markRead(lastVisiblePosition);
    }

    @Override
    public void markReadAfterScrolling(int lastVisiblePosition) {
        markRead(lastVisiblePosition);
    }

    /**
     * Marks every message up to the one at the position read.
     */
    private void markRead(int position) {
        if (position < 0 || position >= mShowList.size()) {
            return;
        }
        // The scan stops at the first unread row; if every row up to position is read, nothing is
        // written.
        for (int i = 0; i <= position; i++) {
            if (!mShowList.get(i).isHasBeenRead()) {
                // Once anything has been read, the unread tag is no longer placed.
                mTagDone = true;
                InfoRepository repo = State.infoRepo();
                // Marks by the timestamp of the row at position rather than the first unread row,
                // so one write covers everything down to the bottom of the screen.
                repo.markReadBefore(mKey, mShowList.get(position).getTimestamp());
                // The stored unread count is recomputed from the database after marking.
                repo.update2UnReadCount(mKey, repo.getUnreadCount(mKey));
                return;
            }
        }
    }

    /**
     * Pulls the gap above the first message on screen.
     */
    @Override
    public void reqUp(int firstVisiblePosition) {
        if (mIsGroup && firstVisiblePosition >= 0 && firstVisiblePosition < mShowList.size()) {
            BlankRang rang = State.infoRepo().getRangUp(mKey,
                    mShowList.get(firstVisiblePosition).getTimestamp() + 1);
            if (rang != null) {
                pull(rang.getStartMsgId(), rang.getEndMsgId(), 1, false);
            }
        }
    }

    /**
     * Pulls the gap below the last message on screen.
     */
    @Override
    public void reqDown(int lastVisiblePosition) {
        if (mIsGroup && lastVisiblePosition >= 0 && lastVisiblePosition < mShowList.size()) {
            // No +1 here: the downward search starts from the last visible row's own timestamp.
            BlankRang rang = State.infoRepo().getRangDown(mKey, mShowList.get(lastVisiblePosition).getTimestamp());
            if (rang != null) {
                pull(rang.getStartMsgId(), rang.getEndMsgId(), 0, false);
            }
        }
    }

    /**
     * Pulls the newest messages: those after the newest gap's start, or after the newest
     * message received.
     */
    @Override
    public void reqTail() {
        if (!mIsGroup) {
            return;
        }
        BlankRang rang = State.infoRepo().getRangLatest(mKey);
        if (rang != null) {
            pull(rang.getStartMsgId(), rang.getEndMsgId(), 1, true);
        } else {
            Message last = State.infoRepo().getLastHasMsgIdMessage(mKey, ToxManager.getManager().getSelfKey());
            // With no gap, the newest message that carries a server id gives the start (0 when
            // there is none), and the end is 0.
            pull(last == null ? 0 : last.getMessageId(), 0, 1, true);
        }
    }

    /**
     * A pull already on its way (ReqCache) is not sent again; the spinner runs until its answer.
     */
    private void pull(long startMsgId, long endMsgId, int dir, boolean tail) {
        // mKey is a group id here, because every caller of pull only reaches it in group chats.
        long groupId = Long.parseLong(mKey);
        if (ReqCache.isReqExist(groupId, startMsgId, endMsgId, dir, tail)) {
            return;
        }
        int ret;
        // dir 0 pulls downward; dir 1 pulls upward, or pulls the tail when the tail flag is set.
        if (dir == 0) {
            ret = GroupMsgSender.sendMsgPullDownReq(groupId, startMsgId, endMsgId);
        } else if (tail) {
            ret = GroupMsgSender.sendMsgPullTailReq(groupId, startMsgId, endMsgId);
        } else {
            ret = GroupMsgSender.sendMsgPullUpReq(groupId, startMsgId, endMsgId);
        }
        if (ret == GlobalParams.VAL_TRUE) {
            // Only the latest pull is remembered; a second pull replaces it, so showMsg releases
            // only that one.
            mPulling = new long[]{startMsgId, endMsgId, dir, tail ? 1 : 0};
            mView.setReqLoading(true);
        } else {
            // A failed send removes the range from ReqCache, so a later call sends it again.
            ReqCache.delReq(groupId, startMsgId, endMsgId, dir, tail);
        }
    }

    @Override
    public int getUnReadPromptPosition() {
        for (int i = 0; i < mShowList.size(); i++) {
            Message msg = mShowList.get(i);
            // The unread tag is the PROMPT_NORMAL row with message id 0, the same test MsgAdapter
            // uses; returns -1 when there is no tag.
            if (msg.getMsgType() == MessageType.PROMPT_NORMAL && msg.getMessageId() == 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Own name for the own key, a friend's alias; empty when neither is known.
     */
    @Override
    public String getSenderName(String senderPk) {
        if (StringUtils.isEmpty(senderPk)) {
            return "";
        }
        // The key comparison ignores case.
        if (senderPk.equalsIgnoreCase(ToxManager.getManager().getSelfKey())) {
            UserInfo me = State.userRepo().getActiveUserDetails();
            return me == null || me.getNickname() == null ? "" : me.getNickname().toString();
        }
        String alias = State.infoRepo().getFriendAlias(senderPk);
        return alias == null ? "" : alias;
    }

    @Override
    public void resentMsgText(Message msg) {
        // Resending text deletes the failed row and sends a new message, so the text moves to the
        // bottom; a file is retried on its existing row.
        del(msg.getId());
        sendMsgText(msg.getMessage());
    }

    @Override
    public void resentMsgFile(Message msg) {
        TransFileManager.getManager().upload(msg.getId());
    }

    @Override
    public void del(long id) {
        State.infoRepo().delMsg(id);
    }

    @Override
    public void saveLocation(int index, int top) {
        if (index >= 0 && index < mShowList.size()) {
            // Stored as the row's db id and its pixel offset; the first showMsg of the next visit
            // looks it up.
            ChatModel.saveLocation(mKey, mShowList.get(index).getId(), top);
        }
    }

    @Override
    public void onMsgFailDeal(Message msg) {
        if (mView == null || msg == null) {
            return;
        }
        if (msg.getMsgType() == MessageType.FILE_TRANSFER) {
            mView.showFileFail(msg);
        } else {
            mView.showTxtFail(msg);
        }
    }

    /**
     * The chat on screen gets no notifications.
     */
    @Override
    public void onResume() {
        State.setActiveChat(mKey);
    }

    @Override
    public void onPause() {
        // The mark is cleared only if this chat still holds it, so a newer chat screen that has
        // already taken it over keeps it.
        if (State.isChatActive(mKey)) {
            State.setActiveChat(null);
        }
    }

    @Override
    public void destroy() {
        // onPause is reused to release the active-chat mark before the subscriptions and the
        // observer are dropped.
        onPause();
        mDisposable.clear();
        if (mMsgLive != null) {
            mMsgLive.removeObserver(mMsgObserver);
        }
        // Callbacks still running, such as the wallet lookup and send results, check mView for
        // null and stop.
        mView = null;
    }

    @Override
    public String getDraft() {
        return ChatModel.getDraft(mKey);
    }

    @Override
    public void saveDraft(String msg) {
        ChatModel.saveDraft(mKey, msg);
    }

    @Override
    public void dealProxyOrNodeEvent(ProxyOrNodeEvent event) {
        if (mView == null || event == null) {
            return;
        }
        // Type 1 carries proxy info and type 2 a boot node; any other type is ignored.
        if (event.getType() == 1) {
            mView.showProxyInfo(event.getProxyInfo());
        } else if (event.getType() == 2) {
            mView.showBootNode(event.getBootNode());
        }
    }

    /**
     * Links to trade orders are live in groups, where orders are posted.
     */
    @Override
    public boolean isEnableOrderLink() {
        return mIsGroup;
    }

    @Override
    public boolean isPublicGroup() {
        // Group type 1 counts as public; a group that is not stored is never public.
        return mIsGroup && mContact != null && mContact.getGroupType() == 1;
    }

    @Override
    public void addTrade() {
        mView.showCoinSel();
    }

    /**
     * Opens the sell page with the wallet of the coin chosen (1 or 2).
     */
    @Override
    public void jump2AddTrade(int coinType) {
        new WalletModel().getWallet(coinType, new RealCallBack<Wallet>() {
            @Override
            public void onSuccess(Wallet wallet) {
                if (mView != null) {
                    PageJumpIn.jumpAddSellPage(mView.getRealActivity(), wallet);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (mView != null) {
                    mView.showErrorMsg(msg);
                }
            }
        });
    }

    @Override
    public void appendContent(String msg) {
        mView.appendContent(msg);
    }

    /**
     * Groups ask for the level their text setting requires.
     */
    @Override
    public boolean canSendTxt() {
        // With no stored contact, the required level is 0.
        return levelReached(mContact == null ? 0 : mContact.getLevelTxt(), R.string.level_to_send_txt);
    }

    @Override
    public boolean canSendFile() {
        return levelReached(mContact == null ? 0 : mContact.getLevelFile(), R.string.level_to_send_file);
    }

    private boolean levelReached(int level, int tipId) {
        // Friend chats always pass; in a group, too low a level shows the deposit dialog with the
        // required level and blocks the send.
        if (!mIsGroup || State.infoRepo().getMineLevel() >= level) {
            return true;
        }
        mView.showDepositDialog(StringUtils.formatTxFromResId(tipId, level));
        return false;
    }

    /**
     * Files sent without HTTP come through the group file bot.
     */
    @Override
    public boolean canDownloadFile() {
        return !mIsGroup || GroupMsgSender.groupBotOnline();
    }

    @Override
    public boolean isShowSenderName() {
        return mIsGroup;
    }

    @Override
    public boolean supportRedPacket() {
        return mIsGroup;
    }

    @Override
    public void sendRedPacket() {
        PageJumpIn.jumpSendRedPacketPage(mView.getRealActivity(), mKey);
    }

    @Override
    public void forward(long id) {
        Message msg = State.infoRepo().getMsg(id);
        // A message that has already been deleted is forwarded with type 0.
        PageJumpIn.jumpForwardPage(mView.getRealActivity(), id, msg == null ? 0 : msg.getMsgTypeVal());
    }

    @Override
    public void report(Message msg) {
        PageJumpIn.jumpReportPage(mView.getRealActivity(), ReportInfo.getReport(msg));
    }

    @Override
    public void save(Message msg) {
        // For a file message, the message text is its local path.
        String path = mChatModel.saveFile(msg.getMessage());
        if (path == null) {
            ToastUtils.show(R.string.save_failed);
        } else {
            ToastUtils.show(StringUtils.formatTxFromResId(R.string.saved_to, path));
        }
    }

    @Override
    public void sendFile(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return;
        }
        // Requested before the message is stored, so the new row is scrolled to when the window
        // updates.
        mView.setScroll2Bottom(true);
        mChatModel.sendFile(mKey, filePath, new ChatModel.SendFileCallBack() {
            @Override
            public void sendResult(boolean success, String path, String msg) {
                if (!success && mView != null) {
                    // Only failures are shown; on success the new row appears in the list.
                    mView.showErrorMsg(msg);
                }
            }
        });
    }

    @Override
    public void sendMsgText(String content) {
        if (StringUtils.isEmpty(content) || StringUtils.isEmpty(content.trim())) {
            return;
        }
        mView.setScroll2Bottom(true);
        // The chat type is sent as "1" for groups and "0" for friends, the same codes as the
        // chat_type extra.
        SenderManager.getInstance().addTxtMsg(mKey, mIsGroup ? "1" : "0", content);
    }

    @Override
    public void setPlayed(long id) {
        State.infoRepo().setPlayed(id);
    }

    @Override
    public void jumpDetail() {
        jumpDetail(mView.getRealActivity(), mKey, mIsGroup);
    }

    /**
     * The group's detail page, or the friend's person page; the chat host's menu opens it too.
     */
    public static void jumpDetail(Activity activity, String key, boolean isGroup) {
        if (isGroup) {
            PageJumpIn.jumpGroupDetailPage(activity, key);
        } else {
            ContactInfo contact = State.infoRepo().getFriendInfo(key);
            PageJumpIn.jumpPersonInfoPage(activity, key, contact == null ? "" : contact.getDisplayName());
        }
    }

    /**
     * Rows are the same when their db ids are; their content when everything a row shows is.
     */
    private static class MsgDiff extends DiffUtil.Callback {
        private final List<Message> mOld;
        private final List<Message> mNew;

        MsgDiff(List<Message> oldList, List<Message> newList) {
            mOld = oldList;
            mNew = newList;
        }

        @Override
        public int getOldListSize() {
            return mOld.size();
        }

        @Override
        public int getNewListSize() {
            return mNew.size();
        }

        @Override
        public boolean areItemsTheSame(int oldPosition, int newPosition) {
            // Matching rows by db id lets DiffUtil change a row in place when its status changes,
            // instead of removing and inserting it.
            return mOld.get(oldPosition).getId() == mNew.get(newPosition).getId();
        }

        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            // Every field a holder draws has to be compared here, or a change to that field would
            // not rebind the row.
            Message o = mOld.get(oldPosition);
            Message n = mNew.get(newPosition);
            return o.getSentStatus() == n.getSentStatus() && o.getReceiveStatus() == n.getReceiveStatus()
                    && o.isHasBeenRead() == n.isHasBeenRead() && o.isHasPlayed() == n.isHasPlayed()
                    && o.isOpened() == n.isOpened() && o.getOrderStatus() == n.getOrderStatus()
                    && o.getMsgStatus() == n.getMsgStatus() && TextUtils.equals(o.getMessage(), n.getMessage())
                    && TextUtils.equals(o.getFileId(), n.getFileId())
                    // the row above decides whether a time header shows
                    && (oldPosition == 0) == (newPosition == 0);
        }
    }
}
