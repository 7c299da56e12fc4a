package com.client.tok.db.repository;

import android.arch.lifecycle.LiveData;
import android.graphics.Rect;

import com.client.tok.bean.BlankRang;
import com.client.tok.bean.CommentCacheInfo;
import com.client.tok.bean.ContactInfo;
import com.client.tok.bean.ContactsKey;
import com.client.tok.bean.Conversation;
import com.client.tok.bean.ConversationItem;
import com.client.tok.bean.FeedInfo;
import com.client.tok.bean.FindFriendBean;
import com.client.tok.bean.GroupPeerBean;
import com.client.tok.bean.Message;
import com.client.tok.bean.PeerKey;
import com.client.tok.bean.SpeakConfig;
import com.client.tok.bean.ThumbViewInfo;
import com.client.tok.bean.UserPageInfo;
import com.client.tok.constant.ContactType;
import com.client.tok.constant.FileKind;
import com.client.tok.constant.MessageType;
import com.client.tok.db.converter.ToxNicknameConverter;
import com.client.tok.db.info.InfoDB;
import com.client.tok.db.info.MsgDao;
import com.client.tok.media.MediaUtil;
import com.client.tok.tox.State;
import com.client.tok.ui.imgpreview.impl.ImgViewInfoList;
import com.client.tok.ui.payaccount.bean.PayAccount;
import com.client.tok.ui.payaccount.bean.PayAccountItem;
import com.client.tok.ui.phone.bean.PhoneInfo;
import com.client.tok.ui.trade.deposit.DepositInfo;

import im.tox.tox4j.core.data.ToxNickname;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The data of one account (its InfoDB): contacts and groups, group members, chats and messages,
 * the gaps of unsynchronised group messages, profiles, feeds, pay accounts and drafts.
 * Message states are those of MsgDao_Impl.
 */
public class InfoRepository {
    private final InfoDB mDb;
    private final String mSelfPk;

    /** A repository on the active account's database. */
    public InfoRepository() {
        this(State.infoRepo().mDb, State.infoRepo().mSelfPk);
    }

    /**
     * @param selfPk the account's public key (upper-case hex, as ToxManager.getSelfKey() gives)
     */
    public InfoRepository(InfoDB db, String selfPk) {
        mDb = db;
        mSelfPk = selfPk;
    }

    // ---- contacts and groups

    /** The contact (friend key, or group id in decimal), or null. */
    public ContactInfo getFriendInfo(String key) {
        return mDb.contactsDao().contactsInfo(key);
    }

    public LiveData<ContactInfo> getFriendInfoLive(String key) {
        return mDb.contactsDao().friendInfoObserver(key);
    }

    public String getFriendAlias(String pk) {
        return mDb.contactsDao().queryAlias(pk);
    }

    public boolean friendIsOnline(String pk) {
        return mDb.contactsDao().isContactOnline(pk);
    }

    public boolean doesContactExist(String key) {
        return mDb.contactsDao().countByKey(key) > 0;
    }

    /** Drops a contact or group with its chat and messages. */
    public void delContact(String key) {
        mDb.contactsDao().delContactByKey(key);
        mDb.messageDao().delMsgByKey(key);
        Conversation conversation = mDb.conversationDao().getConversation(key);
        if (conversation != null) {
            mDb.conversationDao().delete(conversation);
        }
    }

    public boolean doesGroupExist(long groupId) {
        return doesContactExist(String.valueOf(groupId));
    }

    /**
     * Stores a new group: defaultTitle is its name and name its alias (the title shown).
     */
    public void addGroup(ContactsKey key, String ownerPk, String defaultTitle, String name, String signature,
        long createTime) {
        ContactInfo group = new ContactInfo();
        group.setKey(key);
        group.setName(ToxNicknameConverter.make(defaultTitle));
        group.setAlias(ToxNicknameConverter.make(name));
        group.setOwnerPk(ownerPk);
        group.setSignature(signature);
        group.setCreateTime(createTime);
        group.setContactType(ContactType.GROUP.getType());
        group.setShowSpeak(true);
        mDb.contactsDao().insert(group);
    }

    /** Stores the group, replacing the stored one with the same key. */
    public void addOrUpdateGroup(ContactInfo group) {
        ContactInfo old = getFriendInfo(group.getKey().key);
        group.setId(old == null ? 0 : old.getId());
        mDb.contactsDao().insert(group);
    }

    /** Copies what the server tells of a group onto the stored group; an unknown group is not added. */
    public void updateGroupInfo(ContactInfo group) {
        ContactInfo old = getFriendInfo(group.getKey().key);
        if (old == null) {
            return;
        }
        old.setAlias(group.getAlias());
        old.setOwnerPk(group.getOwnerPk());
        old.setMemberSum(group.getMemberSum());
        old.setGroupType(group.getGroupType());
        old.setTotalIncome(group.getTotalIncome());
        old.setSpeakPrice(group.getSpeakPrice());
        old.setShareId(group.getShareId());
        old.setSignature(group.getSignature());
        old.setAdminNum(group.getAdminNum());
        old.setRole(group.getRole());
        old.setMute(group.isMute());
        old.setTradeId(group.getTradeId());
        old.setLevelTxt(group.getLevelTxt());
        old.setLevelFile(group.getLevelFile());
        old.setLevelLike(group.getLevelLike());
        old.setLevelComment(group.getLevelComment());
        old.setLevelEnter(group.getLevelEnter());
        old.setEnterAmount(group.getEnterAmount());
        old.setMust17pAge(group.isMust17pAge());
        mDb.contactsDao().update(old);
    }

    /** state: 0 normal, -2 left or dismissed, -3 kicked out. */
    public void setContactState(String key, int state) {
        mDb.contactsDao().setContactState(key, state);
    }

    public int getContactState(String key) {
        return mDb.contactsDao().getContactState(key);
    }

    public boolean isContactMute(String key) {
        ContactInfo contact = getFriendInfo(key);
        return contact != null && contact.isMute();
    }

    public void setContactMute(String key, boolean mute) {
        mDb.contactsDao().setContactMute(key, mute);
    }

    public void setShowSpeak(String key, boolean show) {
        mDb.contactsDao().setShowSpeak(key, show);
    }

    public void updateAlias(String key, String alias) {
        mDb.contactsDao().updateAliasByKey(key, alias);
    }

    /** Sets the "name" or the "note" (signature) of a contact. */
    public void updateContact(String key, String field, String value) {
        ContactInfo contact = getFriendInfo(key);
        if (contact != null) {
            String name = "name".equals(field) ? value : ToxNicknameConverter.parse(contact.getName());
            String note = "note".equals(field) ? value : contact.getSignature();
            mDb.contactsDao().updateInfo(key, name, note);
        }
    }

    public String getOwnerPk(String groupKey) {
        return mDb.contactsDao().getOwnerPk(groupKey);
    }

    public boolean isGroupOwner(long groupId, String pk) {
        return mDb.contactsDao().isOwner(String.valueOf(groupId), pk) > 0;
    }

    public boolean isMeGroupOwner(long groupId) {
        return isGroupOwner(groupId, mSelfPk);
    }

    public boolean isMeGroupAdmin(long groupId) {
        return mDb.contactsDao().getMyRole(String.valueOf(groupId)) >= 1;
    }

    public void updateGroupLevelTxt(int groupId, int level) {
        mDb.contactsDao().updateLevelTxt(groupId, level);
    }

    public void updateGroupLevelFile(int groupId, int level) {
        mDb.contactsDao().updateLevelFile(groupId, level);
    }

    public void updateGroupLevelEnter(int groupId, int level) {
        mDb.contactsDao().updateLevelEnter(groupId, level);
    }

    public void updateMust17p(int groupId, boolean must17p) {
        mDb.contactsDao().updateMust17p(groupId, must17p);
    }

    public void updateGroupEnterAmount(int groupId, int amount) {
        mDb.contactsDao().updateEnterAmount(groupId, amount);
    }

    /** Sets the speak price of the group and of its stored speak config. */
    public void updateSpeakPrice(String groupKey, String price) {
        ContactInfo group = getFriendInfo(groupKey);
        if (group != null) {
            group.setSpeakPrice(price);
            mDb.contactsDao().update(group);
        }
        mDb.speakDao().updatePrice(Long.parseLong(groupKey), price);
    }

    public ContactInfo getTradeGroup(String tradeId) {
        return mDb.contactsDao().tradeGroupInfo(tradeId);
    }

    public LiveData<List<ContactInfo>> groupList() {
        return mDb.contactsDao().contactsListObserver(ContactType.GROUP.getType());
    }

    /** The friends not yet told of my profile change. */
    public List<String> getUnNoticed() {
        return mDb.contactsDao().getUnNoticed();
    }

    public void setNoticed(String key, boolean noticed) {
        mDb.contactsDao().setNoticed(key, noticed);
    }

    // ---- group members

    /** Adds the member, or updates the stored one. */
    public void addPeer(long groupId, String peerPk, boolean isOwner, String name, String signature,
        int confirmFlag) {
        GroupPeerBean peer = mDb.groupPeerDao().getPeerBean(groupId, peerPk);
        if (peer == null) {
            peer = new GroupPeerBean();
            peer.setGroupNumber(groupId);
            peer.setPeerPk(peerPk);
        }
        peer.setOwner(isOwner);
        peer.setPeerName(name);
        peer.setPeerSignature(signature);
        peer.setConfirmFlag(confirmFlag);
        mDb.groupPeerDao().insert(peer);
    }

    public void delPeer(long groupId, String pk) {
        mDb.groupPeerDao().delPeer(groupId, pk);
    }

    public void delPeersByGroup(long groupId) {
        mDb.groupPeerDao().delPeersByGroup(groupId);
    }

    public List<GroupPeerBean> getPeers(long groupId) {
        return mDb.groupPeerDao().getAll(groupId);
    }

    public List<GroupPeerBean> getPeersLimit(long groupId, int limit) {
        return mDb.groupPeerDao().getAllLimit(groupId, limit);
    }

    public LiveData<List<GroupPeerBean>> getPeersLive(int groupId) {
        return mDb.groupPeerDao().getAllObserver(groupId);
    }

    /** Whether a member's key starts with pk. */
    public boolean isPeerLikeExist(long groupId, String pk) {
        return mDb.groupPeerDao().getPeerSizeLike(groupId, pk) > 0;
    }

    // ---- chats

    /** Adds an empty chat for the key unless one exists. */
    public void addConversation(String key) {
        if (getConversation(key) == null) {
            Conversation conversation = new Conversation();
            conversation.setToxKey(key);
            conversation.setUpdateTime(System.currentTimeMillis());
            mDb.conversationDao().insert(conversation);
        }
    }

    public Conversation getConversation(String key) {
        return mDb.conversationDao().getConversation(key);
    }

    /**
     * Shows lastMsg as the chat's last message with leftCount unread.
     *
     * @param isNotice the message came with a read notice: lastMsgId is kept as its notice id
     */
    public void updateConversation(String key, Message lastMsg, int leftCount, boolean isNotice, long lastMsgId) {
        Conversation conversation = getConversation(key);
        if (conversation == null) {
            conversation = new Conversation();
            conversation.setToxKey(key);
        }
        conversation.setLastMsgDbId(lastMsg.getId());
        conversation.setLastMsgId(lastMsg.getMessageId());
        conversation.setSenderKey(lastMsg.getSenderKey() == null ? null : lastMsg.getSenderKey().key);
        conversation.setSenderName(lastMsg.getSenderName());
        conversation.setMsgType(lastMsg.getMsgTypeVal());
        conversation.setMessage(lastMsg.getMessage());
        conversation.setUpdateTime(lastMsg.getTimestamp());
        conversation.setUnreadCount(leftCount);
        if (isNotice) {
            conversation.setNoticeMsgId(lastMsgId);
        }
        mDb.conversationDao().insert(conversation);
    }

    public void update2UnReadCount(String key, int leftCount) {
        Conversation conversation = getConversation(key);
        if (conversation != null) {
            conversation.setUnreadCount(leftCount);
            mDb.conversationDao().update(conversation);
        }
    }

    public int totalUnreadCount() {
        return mDb.conversationDao().totalUnreadCount();
    }

    public List<ConversationItem> conversationList() {
        return mDb.conversationDao().conversationList();
    }

    /** Deletes the chat's messages; delChat: the chat too, else it stays in the list, emptied. */
    public void clearChat(String key, boolean delChat) {
        mDb.messageDao().delMsgByKey(key);
        Conversation conversation = getConversation(key);
        if (conversation == null) {
            return;
        }
        if (delChat) {
            mDb.conversationDao().delete(conversation);
        } else {
            conversation.setMessage(null);
            conversation.setUnreadCount(0);
            mDb.conversationDao().update(conversation);
        }
    }

    // ---- messages

    public Message getMsg(long dbId) {
        return mDb.messageDao().getMessageByDbId(dbId);
    }

    /** The message of the chat with that server msg id, or null. */
    public Message getMsg(String key, long msgId) {
        return mDb.conversationDao().getMsgByMsgId(key, msgId);
    }

    public boolean msgExist(String key, long msgId) {
        return getMsg(key, msgId) != null;
    }

    public Message getLastMessage(String key) {
        return mDb.messageDao().getLastMessage(key);
    }

    /** The oldest message with a server id that selfPk did not send. */
    public Message getFirstHasMsgIdMessage(String key, String selfPk) {
        return mDb.messageDao().getFirstHasMsgIdMessage(key, selfPk);
    }

    public Message getLastHasMsgIdMessage(String key, String selfPk) {
        return mDb.messageDao().getLastHasMsgIdMessage(key, selfPk);
    }

    /** The time of the newest read message (0 if none). */
    public long getHasReadLastMsgTimestamp(String key) {
        return mDb.messageDao().getHasReadLastMsgTimestamp(key);
    }

    public void receiveTxtMsg(ContactsKey key, PeerKey sender, String proxyPk, ToxNickname senderName, String text,
        long timestamp, int sentStatus, int receiveStatus, boolean hasBeenRead, MessageType type, long msgId,
        int msgStatus, String groupName) {
        Message msg = newMsg(key, sender, proxyPk, senderName, text, timestamp, sentStatus, receiveStatus,
            hasBeenRead, type, msgId, msgStatus);
        msg.setGroupName(groupName);
        mDb.messageDao().insert(msg);
    }

    /** Stores a red packet or transfer message. */
    public void addTransferMsg(ContactsKey key, PeerKey sender, String proxyPk, ToxNickname senderName, String text,
        long timestamp, int sentStatus, int receiveStatus, boolean hasBeenRead, MessageType type, long msgId,
        String orderId, boolean opened, int orderStatus, int msgStatus) {
        Message msg = newMsg(key, sender, proxyPk, senderName, text, timestamp, sentStatus, receiveStatus,
            hasBeenRead, type, msgId, msgStatus);
        msg.setOrderId(orderId);
        msg.setOpened(opened);
        msg.setOrderStatus(orderStatus);
        mDb.messageDao().insert(msg);
    }

    public void receiveReportMsg(ContactsKey key, PeerKey sender, String proxyPk, ToxNickname senderName,
        String text, long timestamp, int sentStatus, int receiveStatus, boolean hasBeenRead, MessageType type,
        long msgId, int msgStatus, String reportId, String reportedName, String reportedGroupName,
        String reportedTypes, long reportedContentTime) {
        Message msg = newMsg(key, sender, proxyPk, senderName, text, timestamp, sentStatus, receiveStatus,
            hasBeenRead, type, msgId, msgStatus);
        msg.setReportId(reportId);
        msg.setReportedName(reportedName);
        msg.setReportedGroupName(reportedGroupName);
        msg.setReportedTypes(reportedTypes);
        msg.setReportedContentTime(reportedContentTime);
        mDb.messageDao().insert(msg);
    }

    /**
     * Stores a received file message: localPath is where it is (to be) saved.
     *
     * @return the message's db id
     */
    public long receiveFileMsg(long msgId, ContactsKey key, ContactsKey sender, String proxyPk,
        ToxNickname senderName, String localPath, String displayName, long timestamp, int sentStatus,
        int receiveStatus, boolean hasBeenRead, long fileSize, FileKind kind, int fileNumber, String checksum,
        String fileId, int msgStatus) {
        Message msg = newMsg(key, sender, proxyPk, senderName, localPath, timestamp, sentStatus, receiveStatus,
            hasBeenRead, MessageType.FILE_TRANSFER, msgId, msgStatus);
        msg.setDisplayName(displayName);
        msg.setSize(fileSize);
        msg.setFileKind(kind);
        msg.setFileNumber(fileNumber);
        msg.setCheckSum(checksum);
        msg.setFileId(fileId);
        return mDb.messageDao().insert(msg);
    }

    /** Stores a prompt line of the chat (a notice, not a message); returns its db id. */
    public long insertPromptMsg(long msgId, String key, MessageType type, String text, long createTime) {
        Message msg = newMsg(new ContactsKey(key), null, null, null, text, createTime, 1, 1, true, type, msgId, 0);
        return mDb.messageDao().insert(msg);
    }

    private static Message newMsg(ContactsKey key, ContactsKey sender, String proxyPk, ToxNickname senderName,
        String text, long timestamp, int sentStatus, int receiveStatus, boolean hasBeenRead, MessageType type,
        long msgId, int msgStatus) {
        Message msg = new Message();
        msg.setKey(key);
        msg.setSenderKey(sender);
        msg.setProxyKey(proxyPk);
        msg.setSenderName(ToxNicknameConverter.parse(senderName));
        msg.setMessage(text);
        msg.setTimestamp(timestamp);
        msg.setSentStatus(sentStatus);
        msg.setReceiveStatus(receiveStatus);
        msg.setHasBeenRead(hasBeenRead);
        msg.setMsgType(type);
        msg.setMessageId(msgId);
        msg.setMsgStatus(msgStatus);
        return msg;
    }

    /** Whether the chat has unread messages (below the unread tag). */
    public boolean hasUnReadMsgAfterTag(String key) {
        return mDb.messageDao().totalUnreadCountByKey(key) > 0;
    }

    /**
     * The images and videos of the chat sent between the times whose files are here, oldest
     * first, at most limit.
     */
    public List<ThumbViewInfo> getDisplayFileMsg(String key, long fromTime, long toTime, int limit) {
        List<ThumbViewInfo> list = new ArrayList<>();
        for (ThumbViewInfo info : mDb.messageDao().getDisplayFileMessage(key, fromTime, toTime,
            String.valueOf(MessageType.FILE_TRANSFER.getType()), FileKind.DATA.getKind())) {
            String path = info.getUrl();
            if (list.size() >= limit) {
                break;
            }
            if (path == null || !new File(path).isFile()) {
                continue;
            }
            if (MediaUtil.isVideo(path) || MediaUtil.isImage(path)) {
                info.setType(MediaUtil.isVideo(path) ? 2 : 1);
                list.add(info);
            }
        }
        return list;
    }

    /** All images and videos of the chat, starting at the message dbId, shown from bounds. */
    public ImgViewInfoList getImgMessage(String key, long dbId, Rect bounds) {
        List<ThumbViewInfo> list = getDisplayFileMsg(key, 0, Long.MAX_VALUE, Integer.MAX_VALUE);
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == dbId) {
                index = i;
                list.get(i).setBounds(bounds);
            }
        }
        return new ImgViewInfoList(list, index);
    }

    /** Marks a red packet or report message opened. */
    public void setOpened(long dbId, boolean opened) {
        mDb.messageDao().updateOpened(dbId, opened);
    }

    /** What a grab told of the red packet messages of the order: opened by the user, its status. */
    public void setRedPacketStatus(String orderId, boolean opened, int status) {
        mDb.messageDao().updateRedPacketStatus(orderId, opened, status);
    }

    /** Marks the report messages of the report opened. */
    public void setOpened(String reportId, boolean opened) {
        mDb.messageDao().updateOpened(reportId, opened);
    }

    // ---- the chat screen

    /** The time from which on the chat's newest count messages lie (0 when it has fewer). */
    public long getMsgObserverTimestamp(String key, boolean isGroup, int count) {
        MsgDao dao = mDb.messageDao();
        return isGroup ? dao.getGroupObserverTimestamp(key, Long.MAX_VALUE, count)
            : dao.getFriendObserverTimestamp(key, Long.MAX_VALUE, count);
    }

    /** The chat's messages from that time on, oldest first, kept current. */
    public LiveData<List<Message>> getMsgPageLive(String key, boolean isGroup, long timestamp) {
        MsgDao dao = mDb.messageDao();
        return isGroup ? dao.getGroupPageMsgLive(key, timestamp) : dao.getFriendPageMsgLive(key, timestamp);
    }

    public Message getFirstMessage(String key) {
        return mDb.messageDao().getFirstMessage(key);
    }

    public int getUnreadCount(String key) {
        return mDb.messageDao().totalUnreadCountByKey(key);
    }

    /** Marks the chat's messages up to that time read. */
    public void markReadBefore(String key, long timestamp) {
        mDb.messageDao().markReadByTimestamp(key, 0, timestamp);
    }

    public void delMsg(long dbId) {
        mDb.messageDao().delMsgByDbId(dbId);
    }

    public void setPlayed(long dbId) {
        mDb.messageDao().setHasPlayed(dbId, true);
    }

    /** Removes the chat's unread tag (a prompt without server id, stored read). */
    public void delUnReadTag(String key) {
        mDb.messageDao().delHasReadMsgTag(key);
    }

    /** Stores an own file message that waits for its upload; returns its db id. */
    public long addSendFileMsg(String key, String path, long size) {
        Message msg = newMsg(new ContactsKey(key), new ContactsKey(mSelfPk), null, null, path,
            System.currentTimeMillis(), 0, 1, true, MessageType.FILE_TRANSFER, 0, 0);
        msg.setDisplayName(new File(path).getName());
        msg.setSize(size);
        msg.setFileKind(FileKind.DATA);
        return mDb.messageDao().insert(msg);
    }

    /** The nearest gap of a group chat older than the time, or null. */
    public BlankRang getRangUp(String key, long time) {
        List<BlankRang> rangs = mDb.blankRangDao().queryRangUp(key, time);
        return rangs == null || rangs.isEmpty() ? null : rangs.get(0);
    }

    /** The nearest gap of a group chat ending at or after the time, or null. */
    public BlankRang getRangDown(String key, long time) {
        List<BlankRang> rangs = mDb.blankRangDao().queryRangDown(key, time);
        return rangs == null || rangs.isEmpty() ? null : rangs.get(0);
    }

    /** The newest gap of a group chat, or null. */
    public BlankRang getRangLatest(String key) {
        return mDb.blankRangDao().queryRangLatest(key);
    }

    // ---- file transfer

    public void fileSendWait(long dbId) {
        setSentStatus(dbId, 0);
    }

    public void fileSendStart(long dbId) {
        setSentStatus(dbId, 2);
    }

    public void fileSendSuccess(long dbId) {
        setSentStatus(dbId, 1);
    }

    public void fileSendFailed(long dbId) {
        setSentStatus(dbId, -1);
    }

    public void fileSendCancel(long dbId) {
        setSentStatus(dbId, 3);
    }

    private void setSentStatus(long dbId, int status) {
        MsgDao dao = mDb.messageDao();
        Message msg = dao.getMessageByDbId(dbId);
        if (msg != null) {
            dao.setFileStatus(dbId, status, msg.getSentStatus());
        }
    }

    public void updateFileId(long dbId, String fileId) {
        mDb.messageDao().setFileId(dbId, fileId);
    }

    public void setFileReceiving(long dbId) {
        mDb.messageDao().setFileReceiving(dbId);
    }

    public void setFileReceiveSuccess(long dbId) {
        mDb.messageDao().setFileReceiveSuccess(dbId);
    }

    public void setFileReceiveCancel(long dbId) {
        mDb.messageDao().setFileReceiveCancel(dbId);
    }

    public void setFileReceiveFail(long dbId, int code) {
        mDb.messageDao().setFileReceiveFail(dbId, code);
    }

    // ---- gaps of group messages

    public void insertRang(BlankRang rang) {
        mDb.blankRangDao().insert(rang);
    }

    public void updateRang(BlankRang rang) {
        mDb.blankRangDao().update(rang);
    }

    public void delRangByDbId(long dbId) {
        mDb.blankRangDao().delByDbId(dbId);
    }

    public void delRangByStartEndMsgId(String key, long startMsgId, long endMsgId) {
        mDb.blankRangDao().delByStartEndMsgId(key, startMsgId, endMsgId);
    }

    public List<BlankRang> getRangByMsgId(String key, long startMsgId, long endMsgId) {
        return mDb.blankRangDao().queryRangByMsgId(key, startMsgId, endMsgId);
    }

    public List<BlankRang> getRangByStartMsgId(String key, long startMsgId) {
        return mDb.blankRangDao().queryRangByStartMsgId(key, startMsgId);
    }

    public List<BlankRang> getRangByEndMsgId(String key, long endMsgId) {
        return mDb.blankRangDao().queryRangByEndMsgId(key, endMsgId);
    }

    public void updateRangEndMsgId(String key, long newEndMsgId, long oldEndMsgId, long endTime) {
        mDb.blankRangDao().updateEndMsgId(key, newEndMsgId, oldEndMsgId, endTime);
    }

    // ---- profiles

    public int getMineLevel() {
        return mDb.homePageInfoDao().getLevel(mSelfPk);
    }

    public void updateMyLevel(int level) {
        addUserLevel(mSelfPk, level);
    }

    public void addUserLevel(String pk, int level) {
        if (mDb.homePageInfoDao().setLevel(pk, level) == 0) {
            UserPageInfo info = new UserPageInfo();
            info.setPk(pk);
            info.setLevel(level);
            mDb.homePageInfoDao().insert(info);
        }
    }

    public void addUserLevelAndAvatar(String pk, int level, String avatarFileId) {
        if (mDb.homePageInfoDao().setLevelAvatar(pk, level, avatarFileId) == 0) {
            UserPageInfo info = new UserPageInfo();
            info.setPk(pk);
            info.setLevel(level);
            info.setAvatarFileId(avatarFileId);
            mDb.homePageInfoDao().insert(info);
        }
    }

    /** Stores the profile, replacing the stored one of the same pk. */
    public void addHomePageInfo(UserPageInfo info) {
        UserPageInfo old = mDb.homePageInfoDao().getHomePageInfo(info.getPk());
        info.setId(old == null ? 0 : old.getId());
        mDb.homePageInfoDao().insert(info);
    }

    public UserPageInfo getMyHomePageInfo() {
        return mDb.homePageInfoDao().getHomePageInfo(mSelfPk);
    }

    public LiveData<UserPageInfo> getHomePageInfo(String pk) {
        return mDb.homePageInfoDao().getHomePageInfoLive(pk);
    }

    public String getMyInviteCode() {
        return mDb.homePageInfoDao().getInviteCode(mSelfPk);
    }

    public String getMyRefereeCode() {
        return mDb.homePageInfoDao().getRefereeCode(mSelfPk);
    }

    // ---- feeds and comment drafts

    /** Stores the speak to post; returns its db id. */
    public long addFeed(FeedInfo feed) {
        return mDb.feedDao().insert(feed);
    }

    public void updateFeedStatus(long dbId, int status) {
        mDb.feedDao().setFeedStatus(dbId, status);
    }

    /** The speaks of the model whose status is not skipStatus, newest first. */
    public List<FeedInfo> getLastFeedBySpeakModel(int speakModel, int skipStatus) {
        return mDb.feedDao().getLastFeedBySpeakModel(speakModel, skipStatus);
    }

    public void deleteFeed(FeedInfo feed) {
        mDb.feedDao().delete(feed);
    }

    public FeedInfo getFeed(long dbId) {
        return mDb.feedDao().getFeedByDbId(dbId);
    }

    public void completeFeedBySpeakModel(int speakModel, int status) {
        mDb.feedDao().completeFeedBySpeakModel(speakModel, status);
    }

    /** The drafts, newest first. */
    public List<CommentCacheInfo> getCommentByParam(long feedId, int status, long commentId, String pk) {
        return mDb.commentDao().getCommentByParam(feedId, status, commentId, pk);
    }

    public void addComment(CommentCacheInfo comment) {
        mDb.commentDao().insert(comment);
    }

    public void updateCommentByParam(long feedId, int status, long commentId, String pk) {
        mDb.commentDao().updateCommentByParam(feedId, status, commentId, pk);
    }

    // ---- pay accounts, phone, deposit, speak config, strangers

    /** Replaces all stored pay accounts. */
    public void addPayAccount(final List<PayAccount> accounts) {
        mDb.runInTransaction(new Runnable() {
            @Override
            public void run() {
                mDb.payAccountDao().delAll();
                mDb.currencyInfoDao().delAll();
                for (PayAccount account : accounts) {
                    addPayAccount(account);
                }
            }
        });
    }

    /** Stores the account and its currency, replacing those of the same account id. */
    public void addPayAccount(PayAccount account) {
        PayAccount old = mDb.payAccountDao().getAccountById(account.getAccountId());
        account.setId(old == null ? 0 : old.getId());
        mDb.payAccountDao().insert(account);
        mDb.currencyInfoDao().delByAccountId(account.getAccountId());
        if (account.getCurrency() != null) {
            account.getCurrency().setAccountId(account.getAccountId());
            mDb.currencyInfoDao().insert(account.getCurrency());
        }
    }

    /** The account with its currency, or null. */
    public PayAccount getPayAccount(String accountId) {
        PayAccount account = mDb.payAccountDao().getAccountById(accountId);
        if (account != null) {
            account.setCurrency(mDb.currencyInfoDao().getCurrency(accountId));
        }
        return account;
    }

    public LiveData<List<PayAccountItem>> getPayAccountLive() {
        return mDb.payAccountDao().getPayAccountListLive();
    }

    /** The opened accounts. */
    public LiveData<List<PayAccountItem>> getPayAccountAvailLive() {
        return mDb.payAccountDao().getPayAccountAvailListLive();
    }

    /** The opened accounts that take this currency. */
    public LiveData<List<PayAccount>> getPayAccountAvailLive(int currencyType) {
        return mDb.payAccountDao().getPayAccountAvailListLive(currencyType);
    }

    /** The ids of the opened accounts of this type that take this currency. */
    public List<String> getAccountAvailIds(int currencyType, int accountType) {
        return mDb.payAccountDao().getAccountAvailIds(currencyType, accountType);
    }

    public void setAccountStatus(String accountId, boolean opened) {
        mDb.payAccountDao().setStatus(accountId, opened);
    }

    public void delAccount(String accountId) {
        mDb.payAccountDao().delByAccountId(accountId);
        mDb.currencyInfoDao().delByAccountId(accountId);
    }

    /** Keeps only this phone (none when null). */
    public void addPhoneInfo(PhoneInfo phone) {
        mDb.phoneInfoDao().delAll();
        if (phone != null) {
            mDb.phoneInfoDao().insert(phone);
        }
    }

    public LiveData<PhoneInfo> getPhoneInfoLive() {
        return mDb.phoneInfoDao().getPhoneLive();
    }

    public void addDepositInfo(DepositInfo deposit) {
        mDb.depositInfoDao().delAll();
        mDb.depositInfoDao().insert(deposit);
    }

    public LiveData<DepositInfo> getDepositInfoLive() {
        return mDb.depositInfoDao().getDepositInfoLive();
    }

    /** Keeps this config as the group's only one. */
    public void addSpeakConfig(SpeakConfig config) {
        mDb.speakDao().delByGroupId(config.getGroupId());
        mDb.speakDao().insert(config);
    }

    public SpeakConfig getSpeakConfig(long groupId) {
        return mDb.speakDao().getByGroupId(groupId);
    }

    public FindFriendBean getFindFriend(String tokId) {
        return mDb.findFriendDao().getFindFriend(tokId);
    }
}
