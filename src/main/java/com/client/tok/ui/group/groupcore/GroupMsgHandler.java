package com.client.tok.ui.group.groupcore;

import com.client.tok.R;
import com.client.tok.bean.BlankRang;
import com.client.tok.bean.ContactInfo;
import com.client.tok.bean.ContactsKey;
import com.client.tok.bean.Conversation;
import com.client.tok.bean.GroupPeerBean;
import com.client.tok.bean.Message;
import com.client.tok.bean.PeerKey;
import com.client.tok.bean.UserInfo;
import com.client.tok.constant.FileKind;
import com.client.tok.constant.MessageType;
import com.client.tok.db.repository.InfoRepository;
import com.client.tok.notification.NotifyManager;
import com.client.tok.pagejump.GlobalParams;
import com.client.tok.rx.RxBus;
import com.client.tok.rx.event.GroupEvent;
import com.client.tok.tox.State;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.contacts.ContactModel;
import com.client.tok.ui.file.TransFileManager;
import com.client.tok.utils.DigitUtil;
import com.client.tok.utils.FileUtilsJ;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StorageUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.SystemUtils;
import com.client.tok.widget.GroupAvatarView;
import com.google.protobuf.ByteString;

import im.tox.proto.Group;
import im.tox.tox4j.core.data.ToxNickname;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Handle the message data received from the tox chat group */
public class GroupMsgHandler extends BaseHandler {

    private static String TAG = "groupMsgHandler";

    /**
     * Synchronized so commands are applied one at a time; each payload is parsed as the protobuf
     * type for its command.
     */
    public static synchronized void handle(int cmdId, byte[] data) {

        try {

            GroupCmd cmd = GroupCmd.get(cmdId);

            // Unknown command ids are ignored.
            if (cmd == null) {
                return;
            }

            LogUtil.i(TAG, "group cmd:" + cmd.name());

            switch (cmd) {

                case TOX_GROUP_CREATE_NOTICE:
                    Group.GroupCreateRes groupCreateRes = Group.GroupCreateRes.parseFrom(data);
                    // Only a successful create adds the group locally, but the event is published
                    // either way so the caller sees the result.
                    boolean createSuccess = groupCreateRes.getCode() == SUCCESS;

                    if (createSuccess) {
                        //Success to create a group, add the group local
                        addGroup(groupCreateRes.getGroupId(), ToxManager.getManager().getSelfKey(),
                                convert2Str(groupCreateRes.getGroupName()), true, 0);
                    }

                    GroupEvent groupEvent = new GroupEvent(GroupCmd.TOX_GROUP_CREATE_NOTICE);
                    groupEvent.setSuccess(createSuccess);
                    groupEvent.setGroupId(groupCreateRes.getGroupId());
                    RxBus.publish(groupEvent);
                    break;

                case TOX_GROUP_INVITE_NOTICE:  //invite notice
                    addInviteNotice(Group.GroupInviteNotice.parseFrom(data), GlobalParams.NO_MSG_ID, 0);
                    break;

                case TOX_GROUP_GET_PEER_LIST_RES:   //get peer list response
                    updatePeerList(Group.GroupPeerListRes.parseFrom(data));
                    break;

                case TOX_GROUP_PEER_LIST_PAGE_RES:   //get peer list page response
                    Group.GroupPeerListNewRes groupPeerListNewRes = Group.GroupPeerListNewRes.parseFrom(data);
                    peerPage(groupPeerListNewRes.getGroupId(),
                            groupPeerListNewRes.getGroupPeerList(),
                            groupPeerListNewRes.getEnd());
                    break;

                case TOX_GROUP_TITLE_SET_NOTICE:    //modify the group name notice
                    Group.GroupSetTitleNotice titleRes = Group.GroupSetTitleNotice.parseFrom(data);
                    updateTitle(titleRes.getGroupId(), convert2Str(titleRes.getGroupName()));
                    break;

                case TOX_GROUP_INFO_RES:    //get group information response
                    updateInfo(Group.GroupInfoRes.parseFrom(data));
                    break;

                case TOX_GROUP_LEAVE_NOTICE:    //leave group notice
                    leaveNotice(Group.GroupLeaveNotice.parseFrom(data), GlobalParams.NO_MSG_ID, 0);
                    break;

                case TOX_GROUP_KICKOUT_NOTICE:  //kick out notice
                    kickOutNotice(Group.GroupKickoutNotice.parseFrom(data), GlobalParams.NO_MSG_ID, 0);
                    break;

                case TOX_GROUP_DISMISS_NOTICE:  //dismiss group notice
                    dismissGroup(Group.GroupDismissNotice.parseFrom(data), GlobalParams.NO_MSG_ID, 0);
                    break;

                case TOX_GROUP_ERROR_NOTICE:    //error notice
                    errorNotice(Group.GroupErrorNotice.parseFrom(data), GlobalParams.NO_MSG_ID);
                    break;

                case TOX_GROUP_MESSAGE_READ_NOTICE:  //message read notice
                    msgReadNotice(Group.GroupMessageReadNotice.parseFrom(data));
                    break;

                case TOX_GROUP_MESSAGE_PULL_NEW_RES:   //pull new message response
                    msgPullNewRes(Group.GroupMessagePullNewRes.parseFrom(data));
                    break;

                case TOX_GROUP_ACCEPT_JOIN_REQ:   //accept join group req
                    joinGroupReq(Group.GroupAcceptJoinReq.parseFrom(data));
                    break;

                case TOX_GROUP_RECOMMEND_RES:  //group recommendations
                    Group.GroupRecommendRes groupRecommendRes =
                            Group.GroupRecommendRes.parseFrom(data);
                    groupMorePage(groupRecommendRes.getInfoList(), groupRecommendRes.getEnd());
                    break;

                default:
                    //nothing to do
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void groupMorePage(List<Group.GroupRecommendInfo> groupRecommendInfos, int end) {
        GroupEvent groupEvent = new GroupEvent(GroupCmd.TOX_GROUP_RECOMMEND_RES);
        List<ContactInfo> groupList = new ArrayList<>();

        if (groupRecommendInfos != null) {
            LogUtil.i(TAG, "page size:" + groupRecommendInfos.size() + ",end:" + end);

            for (Group.GroupRecommendInfo groupRecommendInfo : groupRecommendInfos) {
                if (groupRecommendInfo != null) {
                    ContactInfo group = new ContactInfo();
                    ContactsKey contactsKey = new ContactsKey(groupRecommendInfo.getGroupId());
                    group.setKey(contactsKey);
                    group.setName(ToxNickname.unsafeFromValue(groupRecommendInfo.getGroupName().toByteArray()));
                    group.setMemberSum(groupRecommendInfo.getMembersNum());
                    group.setShareId(convert2Str(groupRecommendInfo.getShareId()));
                    group.setSignature(convert2Str(groupRecommendInfo.getRemark()));
                    group.setMust17pAge(groupRecommendInfo.getMust17PAge());
                    // An empty enter amount is not parsed, so the field keeps its default.
                    if (!StringUtils.isEmpty(groupRecommendInfo.getEnterAmount())) {
                        group.setEnterAmount(DigitUtil.str2Int(groupRecommendInfo.getEnterAmount()));
                    }
                    groupList.add(group);
                }
            }
        }
        groupEvent.setGroupList(groupList);
        // end 0 means more pages follow; any other value marks the last page.
        groupEvent.setHasMore(end == 0);
        RxBus.publish(groupEvent);
    }


    /**
     * create group
     *
     * @param groupId      group chat number
     * @param owner        group owner
     * @param groupName    group name
     * @param invite       if you create it
     * @param creationTime for group creation time
     */
    private static void addGroup(long groupId, String owner, String groupName,
                                 boolean invite, long creationTime) {
        ContactsKey contactsKey = new ContactsKey(groupId);
        InfoRepository infoRepo = State.infoRepo();

        // Existing groups are left untouched, so repeated invite, title or read notices never
        // reset stored data or add another welcome message.
        if (!infoRepo.doesContactExist(contactsKey.key)) {
            infoRepo.addGroup(contactsKey, owner,
                    StringUtils.formatTxFromResId(R.string.default_group_title, groupId),
                    StringUtils.isEmpty(groupName) ? StringUtils.getTextFromResId(R.string.group) : groupName,
                    StringUtils.getTextFromResId(R.string.default_group_signature),
                    creationTime);

            // Back-dating by PRE_TIME places the official notice before any prompt that carries
            // the current time.
            insertOfficialMsg(GlobalParams.NO_MSG_ID, groupId, StringUtils.getTextFromResId(R.string.group_official_notice),
                    SystemUtils.getCurrentTime() - GlobalParams.PRE_TIME);

            infoRepo.addConversation(contactsKey.key);
            //get group information
            GroupMsgSender.getGroupInfo(groupId, null);
        }
    }

    /**
     * invite notice
     *
     * @param inviteNotice notice
     */
    private static long addInviteNotice(Group.GroupInviteNotice inviteNotice, long notificationMsgId,
                                        long createTime) {

        // 0 is returned when no prompt message was written.
        long promptMsgId = 0;

        if (inviteNotice == null) {
            return promptMsgId;
        }

        LogUtil.i(TAG, "inviteNotice id:" + inviteNotice.getGroupId() + ",code:" + inviteNotice.getCode());
        long groupId = inviteNotice.getGroupId();
        String inviterPk = convert2Str(inviteNotice.getInviterPk());
        String inviteePk = convert2Str(inviteNotice.getInviteePk());

        // A local friend display name is preferred over the name carried in the notice.
        ContactInfo inviteeInfo = State.infoRepo().getFriendInfo(inviteePk);
        String inviteeNickName = inviteeInfo != null ? inviteeInfo.getDisplayName() : null;
        inviteeNickName = StringUtils.isEmpty(inviteeNickName) ?
                convert2Str(inviteNotice.getInviteeName()) : inviteeNickName;

        if (inviteNotice.getCode() == SUCCESS) {    //invite is success

            addGroup(inviteNotice.getGroupId(), null, null, false, createTime);
            // State 0 marks the group active again, clearing an earlier left, kicked or dismissed
            // state.
            State.infoRepo().setContactState(String.valueOf(groupId), 0);

            //if you are inviter
            boolean mySelfInvite = inviterPk.equals(getMySelfPk());
            //if you are invitee
            boolean beInvite = convert2Str(inviteNotice.getInviteePk()).equals(getMySelfPk());
            String inviterName = convert2Str(inviteNotice.getInviterName());

            ContactInfo group = State.infoRepo().getFriendInfo(String.valueOf(groupId));
            // getFriendInfo is expected to be non-null because addGroup just ran or the group
            // already existed.
            boolean isPublicGroup = group.getGroupType() == 1;

            String groupChangeText = null;
            boolean insertPromptMsg = true;

            // An empty inviter, or one equal to the invitee, means the member joined through a
            // link.
            if (StringUtils.isEmpty(inviterPk) || inviterPk.equals(inviteePk)) { //join by invite link

                groupChangeText = StringUtils.formatTxFromResId(R.string.someone_join_group,
                        inviteeNickName);

                if (inviteePk.equals(getMySelfPk())) {   //you join this group
                    groupChangeText = StringUtils.getTextFromResId(R.string.you_join_group);
                    //publish event to change main chat list.
                    GroupEvent groupEvent = new GroupEvent(GroupCmd.TOX_GROUP_INVITE_NOTICE);
                    groupEvent.setGroupId(groupId);
                    groupEvent.setSuccess(true);
                    RxBus.publish(groupEvent);
                } else {
                    insertPromptMsg = false;
                }

            } else {      //invite by friend

                if (!StringUtils.isEmpty(inviterPk)) {   //get the nickname of inviter
                    groupChangeText =
                            StringUtils.formatTxFromResId(R.string.who_invite_to_group, inviterName,
                                    inviteeNickName);
                }

                if (mySelfInvite) {
                    groupChangeText = StringUtils.formatTxFromResId(R.string.you_invite_to_group,
                            inviteeNickName);
                } else if (!beInvite) {
                    insertPromptMsg = false;   //but this time it's someone invites another person
                } else {     //you are beInvited
                    groupChangeText = StringUtils.formatTxFromResId(R.string.be_invited_to_group,
                            inviterName);
                    GroupMsgSender.getPeerList(groupId, null);  //update peer list
                }
            }

            // In type 1 groups, prompts for other members' joins are not written; other group
            // types always get a prompt, even one with null text.
            if (!isPublicGroup || insertPromptMsg) {
                promptMsgId = insertPromptMsg(notificationMsgId, groupId,
                        groupChangeText, createTime);
            }

            // The invitee is always added to the local peer table, then the avatar is rechecked
            // against the new peer count.
            updatePeerDb(groupId, inviteePk, false, inviteeNickName, 0);
            if (!beInvite) {
                //someone else joined: update member size
                updateGroupMemberNum(groupId, 1);
            }

            dealGroupAvatar(groupId);

        } else {     //invite is fail

            String groupChangeText = null;

            // When the group is unreachable, the text depends on whether a friend or a group link
            // was used.
            if (inviteNotice.getCode() == INVITE_NOT_JOIN_GROUP) {  //not in group

                if (!StringUtils.isEmpty(inviterPk) && !inviterPk.equals(inviteePk)) { //join by friend link
                    groupChangeText = StringUtils.getTextFromResId(R.string.has_been_in_black_list);
                } else {        //join by group link
                    groupChangeText = StringUtils.getTextFromResId(R.string.group_no_accessible);
                }
            } else {
                groupChangeText = StringUtils.formatTxFromResId(R.string.group_invite_fail,
                        inviteeNickName);
            }

            // The prompt is written only if the group is stored locally, since a failed join may
            // leave no group row.
            if(State.infoRepo().doesContactExist(String.valueOf(groupId))){
                promptMsgId = insertPromptMsg(notificationMsgId, groupId, groupChangeText, createTime);
            }

            GroupEvent groupEvent = new GroupEvent(GroupCmd.TOX_GROUP_INVITE_NOTICE);
            groupEvent.setGroupId(groupId);
            groupEvent.setSuccess(false);
            groupEvent.setErrorMsg(groupChangeText);
            RxBus.publish(groupEvent);
        }
        return promptMsgId;
    }


    private static long insertOfficialMsg(long msgId, long groupId, String content,
                                          long currentTime) {
        return insertPromptMsg(msgId, groupId, MessageType.OFFICIAL_NOTICE, content, currentTime);
    }

    /**
     * insert prompt message
     *
     * @param groupId      group chat number
     * @param message      content
     * @param creationTime for group creation time
     */
    private static long insertPromptMsg(long msgId, long groupId, String message, long creationTime) {
        return insertPromptMsg(msgId, groupId, MessageType.PROMPT_NORMAL, message, creationTime);
    }


    /**
     * Insert prompt message by message type
     */
    private static long insertPromptMsg(long id, long groupId, MessageType type, String message, long creationTime) {

        // NO_MSG_ID means the event did not come from a stored message, so the current time is
        // used as its message id.
        long msgId = (id == GlobalParams.NO_MSG_ID) ? SystemUtils.getCurrentTime() : id;

        return State.infoRepo().insertPromptMsg(
                msgId,
                String.valueOf(groupId),
                type,
                message,
                creationTime);
    }


    /**
     * update peer list
     *
     * @param peerRes peer list
     */
    private static void updatePeerList(Group.GroupPeerListRes peerRes) {

        if (peerRes == null) {
            return;
        }

        InfoRepository infoRepository = State.infoRepo();

        List<Group.GroupPeer> groupPeerList = peerRes.getGroupPeerList();
        long groupId = peerRes.getGroupId();

        String ownerKey = infoRepository.getOwnerPk(String.valueOf(groupId));

        // Existing peers are cleared only when the response holds at least one peer; an empty list
        // keeps the old peers.
        if (groupPeerList != null && groupPeerList.size() > 0) {

            infoRepository.delPeersByGroup(groupId);

            for (Group.GroupPeer groupPeer : groupPeerList) {

                String peerPk = convert2HexStr(groupPeer.getPeerPk());

                String friendAlias = infoRepository.getFriendAlias(peerPk);

                if (StringUtils.isEmpty(friendAlias)) {
                    friendAlias = convert2Str(groupPeer.getPeerName());
                }

                // A peer whose key equals the stored owner key is flagged as owner.
                updatePeerDb(groupId, peerPk, peerPk.equals(ownerKey), friendAlias,
                        groupPeer.getConfirmFlag());
            }

            dealGroupAvatar(groupId);
        }
    }


    /**
     * Get group member paging information
     */
    public static void peerPage(long groupId, List<Group.GroupPeer> peers, int end) {

        GroupEvent groupEvent = new GroupEvent(GroupCmd.TOX_GROUP_PEER_LIST_PAGE_RES);
        groupEvent.setGroupId(groupId);

        List<GroupPeerBean> peerBeans = new ArrayList<>();

        if (peers != null) {
            for (Group.GroupPeer peer : peers) {
                String pk = convert2HexStr(peer.getPeerPk());
                int level = peer.getLevel();

                LogUtil.i(TAG, "peer pk:" + pk + ",peerLevel:" + level + ",peerAvatar:" + peer.getAvatarFileId());
                State.infoRepo().addUserLevelAndAvatar(pk, level, peer.getAvatarFileId());

                GroupPeerBean peerBean = new GroupPeerBean();
                peerBean.setGroupNumber(groupId);
                peerBean.setPeerPk(pk);
                peerBean.setPeerName(convert2Str(peer.getPeerName()));
                peerBean.setConfirmFlag(peer.getConfirmFlag());
                peerBean.setRole(peer.getRole());
                peerBeans.add(peerBean);
            }
        }

        groupEvent.setPeerList(peerBeans);
        // end 0 means more member pages follow.
        groupEvent.setHasMore(end == 0);

        RxBus.publish(groupEvent);
    }

    private static void dealGroupAvatar(long groupId) {

        ContactInfo group = State.infoRepo().getFriendInfo(String.valueOf(groupId));
        long peerSize = State.infoRepo().getPeers(groupId).size();

        boolean avatarMatch = true;

        if (group != null && peerSize > 0) {

            String avatar = group.getAvatar();

            if (!StringUtils.isEmpty(avatar)) {
                String[] peerPks = avatar.split("_");
                // An avatar name splits into a leading part plus one part per peer key, capped at
                // MAX_SIZE keys. For example, with MAX_SIZE 9 and 3 peers, "x_a_b_c" matches and
                // "x_a_b" does not.
                if (peerSize <= GroupAvatarView.MAX_SIZE && (peerPks.length > GroupAvatarView.MAX_SIZE + 1
                        || peerSize != peerPks.length - 1)) {   //avatar parts no longer match the peer count
                    avatarMatch = false;
                } else if (peerSize > GroupAvatarView.MAX_SIZE
                        && peerPks.length != GroupAvatarView.MAX_SIZE + 1) {
                    avatarMatch = false;
                } else {
                    // Index 0 is the leading part; every later part must still match a stored
                    // peer, or the avatar is rebuilt.
                    for (int i = 1; i < peerPks.length; i++) {
                        if (!State.infoRepo().isPeerLikeExist(groupId, peerPks[i])) {
                            avatarMatch = false;
                            break;
                        }
                    }
                }

            } else {
                avatarMatch = false;
            }

        } else {
            avatarMatch = false;
        }

        // A mismatch, a missing group, no peers or an empty avatar all delete the cached file and
        // publish a change so the view redraws it.
        if (!avatarMatch) {
            delGroupAvatar(groupId);
            GroupEvent groupEvent = new GroupEvent(GroupCmd.TOX_GROUP_AVATAR_CHANGE);
            groupEvent.setGroupId(groupId);
            groupEvent.setAvatarChange(true);
            RxBus.publish(groupEvent);
            LogUtil.i(TAG, "peerList change,and group:" + groupId + ",old avatar be delete");
        }
    }

    private static void delGroupAvatar(long groupId) {
        ContactInfo group = State.infoRepo().getFriendInfo(String.valueOf(groupId));
        if (group != null) {
            // The file is named after the avatar string plus ".png" in the avatars folder.
            FileUtilsJ.delFile(StorageUtil.getAvatarsFolder() + group.getAvatar() + ".png");
        }
    }

    /**
     * update peer list
     */
    private static void updatePeerDb(long groupId, String peerPk, boolean peerOwner,
                                     String friendAlias, int confirmFlag) {

        State.infoRepo().addPeer(groupId, peerPk, peerOwner, friendAlias, "", confirmFlag);
    }


    /**
     * Convert group information to a contact object
     */
    private static ContactInfo generalGroup(Group.GroupInfoRes groupInfoRes) {

        ContactInfo group = null;

        if (groupInfoRes != null) {

            group = new ContactInfo();
            ContactsKey contactsKey = new ContactsKey(groupInfoRes.getGroupId());
            group.setKey(contactsKey);
            group.setAlias(ToxNickname.unsafeFromValue(groupInfoRes.getGroupName().toByteArray()));
            group.setOwnerPk(convert2HexStr(groupInfoRes.getOwnerPk()));
            group.setMemberSum(groupInfoRes.getMembersNum());
            group.setGroupType(groupInfoRes.getType());
            group.setTotalIncome(groupInfoRes.getTotalIncome());
            group.setSpeakPrice(groupInfoRes.getSpeakPrice());
            group.setShareId(convert2Str(groupInfoRes.getShareId()));
            group.setSignature(convert2Str(groupInfoRes.getRemark()));
            group.setAdminNum(groupInfoRes.getAdminNum());
            group.setRole(groupInfoRes.getRole());
            group.setMute(groupInfoRes.getStatus() == GlobalParams.VAL_TRUE);
            group.setTradeId(groupInfoRes.getTradeId());
            group.setLevelTxt(groupInfoRes.getLevelTxt());
            group.setLevelFile(groupInfoRes.getLevelFile());
            group.setLevelLike(groupInfoRes.getLevelLike());
            group.setLevelComment(groupInfoRes.getLevelComment());
            group.setEnterAmount(groupInfoRes.getEnterAmount());
            group.setLevelEnter(groupInfoRes.getLevelEnter());
            group.setMust17pAge(groupInfoRes.getMust17PAge());
        }

        return group;
    }

    /**
     * Updating group members
     *
     * @param groupId  group chat number
     * @param flagType 1: a member entered the group and the count is increased,
     *                 0: a member left or got kicked out and the count is decreased
     */
    private static void updateGroupMemberNum(long groupId, int flagType) {

        ContactInfo groupInfo = State.infoRepo().getFriendInfo(String.valueOf(groupId));

        if (groupInfo != null) {

            int memberSum = groupInfo.getMemberSum();

            // A count of 0 or below is treated as unknown, so full group info is requested instead
            // of adjusting it. For example, 5 becomes 6 on a join and 4 on a leave.
            if (memberSum > 0) {

                if (flagType == 1) {
                    memberSum++;
                } else if (flagType == 0) {
                    memberSum--;
                }

                groupInfo.setMemberSum(memberSum);
                State.infoRepo().updateGroupInfo(groupInfo);
            } else {
                GroupMsgSender.getGroupInfo(groupId, null);
            }
        }
    }

    /**
     * update group information
     *
     * @param groupInfoRes group information
     */
    private static void updateInfo(Group.GroupInfoRes groupInfoRes) {

        InfoRepository infoRepo = State.infoRepo();

        // generalGroup returns null for a null response, but the group id read below would then
        // throw; the dispatcher's catch absorbs it.
        ContactInfo group = generalGroup(groupInfoRes);

        infoRepo.updateGroupInfo(group);

        GroupEvent groupEvent = new GroupEvent(GroupCmd.TOX_GROUP_INFO_RES);
        groupEvent.setGroupId(groupInfoRes.getGroupId());
        groupEvent.setGroupInfo(group);
        RxBus.publish(groupEvent);
    }

    /**
     * Modifying group name
     *
     * @param groupId   group chat number
     * @param groupName group name
     */
    private static void updateTitle(long groupId, String groupName) {
        // The group name is passed in the owner position here; since addGroup does nothing for
        // stored groups, it only matters when the group is new.
        addGroup(groupId, null, groupName, false, 0);
        State.infoRepo().updateAlias(String.valueOf(groupId), groupName);

        insertOfficialMsg(GlobalParams.NO_MSG_ID, groupId,
                StringUtils.formatTxFromResId(R.string.group_name_change_to, groupName), 0);
    }

    /**
     * Leave group notice
     *
     * @param leaveNotice notice
     */
    private static long leaveNotice(Group.GroupLeaveNotice leaveNotice, long notificationMsgId, long createTime) {

        long groupId = leaveNotice.getGroupId();
        ContactInfo group = State.infoRepo().getFriendInfo(String.valueOf(groupId));

        long promptMsgId = 0;

        if (group == null) {
            return promptMsgId;
        }

        String peerPk = convert2Str(leaveNotice.getPeerPk());
        boolean isOwner = State.infoRepo().isGroupOwner(groupId, peerPk);
        boolean mySelfLeave = getMySelfPk().equals(peerPk);

        String peerName = convert2Str(leaveNotice.getPeerName());

        ContactInfo peerInfo = State.infoRepo().getFriendInfo(peerPk);
        String displayName = (peerInfo != null) ? peerInfo.getDisplayName() : peerName;

        boolean isPublicGroup = group.getGroupType() == 1;

        String groupChangeText = null;

        int state;
        boolean insertPromptMsg = true;

        // A departing owner means the group is dismissed (state -2); your own leave is state -3;
        // another member's leave keeps state 0 and removes that peer.
        if (isOwner) {                //group dismiss

            state = -2;
            groupChangeText = StringUtils.getTextFromResId(R.string.group_dismiss);

        } else if (mySelfLeave) {    //you leave this group

            state = -3;
            groupChangeText = StringUtils.getTextFromResId(R.string.you_leave_group);

        } else {      //some one leave this group

            groupChangeText = StringUtils.formatTxFromResId(R.string.someone_leave_group,
                    displayName);
            State.infoRepo().delPeer(groupId, peerPk);
            state = 0;
            insertPromptMsg = false;
        }

        State.infoRepo().setContactState(String.valueOf(groupId), state);

        // In type 1 groups, another member's leave writes no prompt.
        if (!isPublicGroup || insertPromptMsg) {
            promptMsgId = insertPromptMsg(notificationMsgId, groupId, groupChangeText, createTime);
        }

        //publish event for updating chat list and group setting
        GroupEvent groupEvent = new GroupEvent(GroupCmd.TOX_GROUP_LEAVE_NOTICE);
        groupEvent.setGroupId(groupId);
        // The owner flag on this event carries whether you were the one who left.
        groupEvent.setOwner(mySelfLeave);
        groupEvent.setErrorMsg(groupChangeText);
        RxBus.publish(groupEvent);

        // A group you left is deleted locally, so the member count is updated only when someone
        // else left.
        if (mySelfLeave) {
            //delete the group
            ContactModel contactModel = new ContactModel();
            contactModel.delContact(String.valueOf(groupId), false);
        } else {
            //update member size
            updateGroupMemberNum(groupId, 0);
        }
        return promptMsgId;
    }

    /**
     * dismissGroup the group
     *
     * @param dismissNotice notice
     */
    private static long dismissGroup(Group.GroupDismissNotice dismissNotice, long notificationId, long createTime) {
        long groupId = dismissNotice.getGroupId();
        String groupDismiss = StringUtils.getTextFromResId(R.string.group_dismiss);
        // State -2 marks the group as dismissed before the prompt is written and the event is
        // published.
        State.infoRepo().setContactState(String.valueOf(groupId), -2);
        long promptMsgId = insertPromptMsg(notificationId, groupId, groupDismiss, createTime);

        //publish event for updating chat list and group setting
        GroupEvent groupEvent = new GroupEvent(GroupCmd.TOX_GROUP_DISMISS_NOTICE);
        groupEvent.setGroupId(groupId);
        groupEvent.setOwner(State.infoRepo().isMeGroupOwner(groupId));
        groupEvent.setErrorMsg(groupDismiss);
        RxBus.publish(groupEvent);

        // The local group is deleted only when you owned it; members keep it in the dismissed
        // state.
        if (groupEvent.isOwner()) {
            //delete the group
            ContactModel contactModel = new ContactModel();
            contactModel.delContact(String.valueOf(groupId), false);
        }

        return promptMsgId;
    }

    /**
     * error notice
     *
     * @param errorNotice notice
     */
    private static void errorNotice(Group.GroupErrorNotice errorNotice, long notificationMsgId) {

        long groupId = errorNotice.getGroupId();

        // Ids at or below zero carry no group to attach the error to.
        if (groupId <= 0) {
            LogUtil.i(TAG, "error notice group number is " + groupId);
            return;
        }

        int resId = 0;
        int code = errorNotice.getCode();

        LogUtil.i(TAG, "errorNotice:" + code);

        switch (code) {

            // Code 1 sets state -3 (no longer a member) and code 3 sets state -2 (group gone),
            // matching the leave and dismiss states.
            case 1: {     //not group member
                resId = R.string.not_group_member;
                State.infoRepo().setContactState(String.valueOf(groupId), -3);
            }
            break;

            case 2: {   //not group owner
                resId = R.string.not_group_owner;
            }
            break;

            case 3: {  //group not exist
                resId = R.string.group_not_exist;
                State.infoRepo().setContactState(String.valueOf(groupId), -2);
            }
            break;

            case 4: {   //member already exists
                resId = R.string.group_member_has_exist;
            }
            break;

            case 5: { //group member full
                resId = R.string.group_member_full;
            }
            break;

            default:
                //nothing to do
                break;
        }

        // Codes without a string resource are only logged.
        if (resId != 0) {

            String errorMsg = StringUtils.getTextFromResId(resId);

            InfoRepository infoRepo = State.infoRepo();

            if(infoRepo.doesContactExist(String.valueOf(groupId))){
                insertPromptMsg(notificationMsgId, groupId, errorMsg, 0);
            }

            //publish event for updating chat list and group setting
            GroupEvent groupEvent = new GroupEvent(GroupCmd.TOX_GROUP_ERROR_NOTICE);
            groupEvent.setErrorMsg(errorMsg);
            groupEvent.setGroupId(groupId);
            RxBus.publish(groupEvent);
        }
    }

    /**
     * kick out notice
     *
     * @param kickoutNotice notice
     */
    private static long kickOutNotice(Group.GroupKickoutNotice kickoutNotice, long notificationMsgId,
                                      long createTime) {
        long groupId = kickoutNotice.getGroupId();
        ContactInfo groupInfo = State.infoRepo().getFriendInfo(String.valueOf(groupId));

        if (groupInfo == null) {
            return 0;
        }

        String peerPk = convert2Str(kickoutNotice.getPeerPk());
        boolean mySelfKickout = getMySelfPk().equals(peerPk);
        String peerName = convert2Str(kickoutNotice.getPeerName());

        ContactInfo peerInfo = State.infoRepo().getFriendInfo(peerPk);
        String displayName = peerInfo != null ? peerInfo.getDisplayName() : peerName;

        String groupChangeText = StringUtils.formatTxFromResId(R.string.someone_kicked_out_group,
                displayName);

        //kick out you by someone
        if (mySelfKickout) {
            groupChangeText = StringUtils.getTextFromResId(R.string.you_kicked_out_group);
            // Being kicked out sets state -3, the same state as leaving; the group is kept so the
            // prompt remains visible.
            State.infoRepo().setContactState(String.valueOf(groupId), -3);
        }

        long promptMsgId = insertPromptMsg(notificationMsgId, groupId, groupChangeText, createTime);

        // When another member is removed, the peer list is fetched again and the member count is
        // lowered by one.
        if (!mySelfKickout) {
            //update peer list
            GroupMsgSender.getPeerList(groupId, null);
            //Update member size
            updateGroupMemberNum(groupId, 0);
        }

        //publish event for updating chat list and group setting
        GroupEvent groupEvent = new GroupEvent(GroupCmd.TOX_GROUP_KICKOUT_NOTICE);
        groupEvent.setErrorMsg(groupChangeText);
        groupEvent.setOwner(mySelfKickout);
        groupEvent.setGroupId(groupId);
        RxBus.publish(groupEvent);

        return promptMsgId;
    }


    /**
     * publish read notice for every group
     *
     * @param readNotice notice
     */
    private static void msgReadNotice(Group.GroupMessageReadNotice readNotice) {

        if (readNotice == null || readNotice.getMsgReadList() == null
                || readNotice.getMsgReadList().size() <= 0) {
            LogUtil.i(TAG, "notice is empty");
            return;
        }

        for (Group.GroupMessageRead groupMessageRead : readNotice.getMsgReadList()) {

            long groupId = groupMessageRead.getGroupId();
            Group.GroupRealMsg lastMsg = groupMessageRead.getLastMsg();

            if (lastMsg == null || lastMsg.getMsgId() <= 0) {
                LogUtil.i(TAG, "msgId is 0,continue, groupId:" + groupId);
                continue;
            }

            long newLastMsgId = lastMsg.getMsgId();
            long lastMsgTime = lastMsg.getCreateTime();

            //create group if not exist
            createGroupIfNotExist(groupId, lastMsgTime);

            // The key is taken from lastMsg's group id while the rest of the loop uses the outer
            // groupId; the two are expected to be the same group.
            String groupKey = String.valueOf(lastMsg.getGroupId());
            Conversation conversation = State.infoRepo().getConversation(groupKey);

            //block the same message coming
            if (conversation != null && conversation.getNoticeMsgId() >= newLastMsgId) {
                LogUtil.i(TAG, "Repeat readNotice,groupId:" + groupKey + ",newMsgId:" + newLastMsgId);
                continue;
            }

            int msgType = lastMsg.getMsgType();

            LogUtil.i(TAG, "msgReadNotice groupId:" + groupId + ",lastMsgId:" + groupMessageRead.getLatestMsgId()
                    + ",newLastMsgId:" + newLastMsgId + ",leftCount:" + groupMessageRead.getLeftCount() +
                    ",msgType:" + msgType);

            //general blank message area
            generalBlankRang(String.valueOf(groupId), newLastMsgId, lastMsgTime);

            int leftCount = groupMessageRead.getLeftCount();

            //publish event for updating read status
            GroupEvent groupEvent = new GroupEvent();
            groupEvent.setCmd(GroupCmd.TOX_GROUP_MESSAGE_READ_NOTICE);
            groupEvent.setGroupId(groupId);
            groupEvent.setUnGetCount(leftCount);
            RxBus.publish(groupEvent);

            boolean sendNotify = false;
            String content = null;

            Message conversationMsg = new Message();
            String peerPk = convert2Str(lastMsg.getFrPk());
            ContactsKey contactsKey = new ContactsKey(peerPk);
            conversationMsg.setSenderKey(contactsKey);
            conversationMsg.setMessageId(newLastMsgId);

            String peerName = convert2Str(lastMsg.getFrName());
            String friendAlias = State.infoRepo().getFriendAlias(peerPk);
            peerName = StringUtils.isEmpty(friendAlias) ? peerName : friendAlias;

            conversationMsg.setSenderName(peerName);
            conversationMsg.setTimestamp(lastMsg.getCreateTime());

            if (msgType == MSG_FILE) {

                conversationMsg.setMessage(convert2Str(lastMsg.getFileName()));
                conversationMsg.setMsgType(MessageType.FILE_TRANSFER);
                content = StringUtils.getTextFromResId(R.string.file);
                sendNotify = true;

            } else if (msgType == MSG_TXT) {

                conversationMsg.setMessage(convert2Str(lastMsg.getMsg()));
                conversationMsg.setMsgType(MessageType.MESSAGE);
                content = conversationMsg.getMessage();
                sendNotify = true;

            } else if (msgType == MSG_RED_PACKET) {

                conversationMsg.setMessage(convert2Str(lastMsg.getMsg()));
                conversationMsg.setMsgType(MessageType.RED_PACKET);
                content = StringUtils.getTextFromResId(R.string.tok_red_packet);
                sendNotify = true;

            } else if (msgType == MSG_REPORT) {
                conversationMsg.setMessage(convert2Str(lastMsg.getMsg()));
                conversationMsg.setMsgType(MessageType.REPORT);
                content = StringUtils.getTextFromResId(R.string.report);
                sendNotify = true;

            } else if (msgType == MSG_TRADE) {
                conversationMsg.setMessage(convert2Str(lastMsg.getMsg()));
                conversationMsg.setMsgType(MessageType.TRADE);
                content = StringUtils.getTextFromResId(R.string.trade);
                sendNotify = true;
            } else if (msgType == MSG_SPEAK) {
                conversationMsg.setMessage(convert2Str(lastMsg.getMsg()));
                conversationMsg.setMsgType(MessageType.SPEAK);
                content = StringUtils.getTextFromResId(R.string.repost);
                sendNotify = true;

            } else {
                conversationMsg.setMessage("");
                conversationMsg.setMsgType(MessageType.PROMPT_NORMAL);

                //notification messages, such as join, exit group, etc
                handMemberChangeNotice(lastMsg.getMsg(), String.valueOf(lastMsg.getGroupId())
                        , msgType, newLastMsgId, lastMsgTime);
            }

            LogUtil.i(TAG, "last message in notice is:" + conversationMsg.getMessage());
            // Stores the latest message as the preview, leftCount as unread, and newLastMsgId as
            // the notice id that the repeat check above compares against.
            State.infoRepo().updateConversation(groupKey, conversationMsg, leftCount, true, newLastMsgId);

            String groupIdStr = String.valueOf(groupId);
            boolean isChatActivity = State.isChatActive(groupIdStr);
            boolean isMute = State.infoRepo().isContactMute(groupIdStr);

            //send notify message for inactive group
            if (!isChatActivity && !isMute && sendNotify && !StringUtils.isEmpty(content)) {
                int unreadCount = State.infoRepo().totalUnreadCount();
                NotifyManager.getInstance().createMsgNotify("1", groupIdStr,
                        conversationMsg.getSenderName(), content, unreadCount);
            }
        }
    }


    /**
     * generate blank area.
     * @param groupId group number
     * @param currentLastMsgId msgId
     * @param currentLastMsgTime truth message's creation time for the last blank area terminus
     */
    private static synchronized void generalBlankRang(String groupId, long currentLastMsgId, long currentLastMsgTime) {

        long noticeStartDbId = 0;
        long noticeEndDbId = 0;
        long noticeStartMsgId = 0;
        long noticeEndMsgId = currentLastMsgId;
        long noticeStartTime = 0;
        long noticeEndTime = currentLastMsgTime;

        InfoRepository infoRepo = State.infoRepo();
        Conversation conversation = infoRepo.getConversation(groupId);

        long noticeMsgId = conversation != null ? conversation.getNoticeMsgId() : 0;

        // A notice msgId above zero means an earlier read notice already set the end of a blank
        // range.
        if (noticeMsgId > 0) {  //there are blank areas in the database

            List<BlankRang> blankRangs = infoRepo.getRangByEndMsgId(groupId, noticeMsgId);

            // With no range ending at the stored notice id, a new range opens at the last stored
            // message and runs from the old notice id to the new last msgId. noticeEndDbId stays 0
            // because the end message is not stored locally.
            if (blankRangs == null || blankRangs.size() == 0) {    //end point is empty.

                Message message = infoRepo.getLastMessage(groupId);
                if (message != null) {
                    noticeStartDbId = message.getId();
                    noticeStartTime = message.getTimestamp();
                }
                LogUtil.i(TAG, "===groupId:" + groupId + "general blank rang 1...");
                BlankRang blankRange = new BlankRang(groupId, noticeStartDbId, noticeEndDbId, noticeMsgId
                        , noticeEndMsgId, noticeStartTime, noticeEndTime);
                infoRepo.insertRang(blankRange);

            } else {

                // The same end id means this notice adds nothing past the existing range, so it is
                // left unchanged.
                if (noticeEndMsgId == noticeMsgId) {   //the terminal point is complete and cannot generate blank area

                    LogUtil.i(TAG, "===groupId:" + groupId + "general blank rang 2...");
                } else {
                    // Otherwise the range that ended at the old notice id is pushed out to the new
                    // last msgId and time.
                    infoRepo.updateRangEndMsgId(groupId, noticeEndMsgId, noticeMsgId, noticeEndTime);
                    LogUtil.i(TAG, "===groupId:" + groupId + "general blank rang 3...");
                }
            }

        } else {

            String selfKey = ToxManager.getManager().getSelfKey();
            Message firstMsg = infoRepo.getFirstHasMsgIdMessage(groupId, selfKey);
            Message lastMsg = infoRepo.getLastHasMsgIdMessage(groupId, selfKey);

            // With zero messages, or one distinct msgId among messages from others, a single range
            // covers everything from msgId 0 to the new last msgId.
            if (lastMsg == null || firstMsg == null
                    || firstMsg.getMessageId() == lastMsg.getMessageId()) {   //The database has no message records or only one record

                BlankRang blankRange = new BlankRang(groupId, noticeStartDbId, noticeEndDbId, noticeStartMsgId
                        , noticeEndMsgId, noticeStartTime, noticeEndTime);
                infoRepo.insertRang(blankRange);

                LogUtil.i(TAG, "===groupId:" + groupId + "general blank rang 6...");
            } else {

                noticeEndDbId = firstMsg.getId();
                long firstMsgId = firstMsg.getMessageId();
                long firstMsgTime = firstMsg.getTimestamp();

                //blank area before the first stored message
                BlankRang blankRange = new BlankRang(groupId, noticeStartDbId, noticeEndDbId, noticeStartMsgId
                        , firstMsgId, noticeStartTime, firstMsgTime);
                infoRepo.insertRang(blankRange);

                LogUtil.i(TAG, "===groupId:" + groupId + "general blank rang 4...");

                noticeStartDbId = lastMsg.getId();
                noticeStartMsgId = lastMsg.getMessageId();
                noticeStartTime = lastMsg.getTimestamp();

                // noticeEndDbId still holds the first message's db id from above, so the second
                // range carries it as its end db id.
                blankRange = new BlankRang(groupId, noticeStartDbId, noticeEndDbId, noticeStartMsgId
                        , noticeEndMsgId, noticeStartTime, noticeEndTime);
                infoRepo.insertRang(blankRange);
                LogUtil.i(TAG, "===groupId:" + groupId + "general blank rang 5...");
            }
        }

        LogUtil.i(TAG, "generalBlankRang groupId:" + groupId + ",startDbId:" + noticeStartDbId
                + ",endDbId:" + noticeEndDbId + ",startMsgId:" + noticeStartMsgId + ",endMsgId:" + noticeEndMsgId
                + ",startTime:" + noticeStartTime + ",endTime:" + noticeEndTime);
    }

    /**
     * the message response after pulling the message
     *
     * @param pullRes pull response
     */
    private static void msgPullNewRes(Group.GroupMessagePullNewRes pullRes) {

        if (pullRes == null) {
            return;
        }

        receiveMsg(pullRes);
    }


    /**
     * receive pull new msg res
     *
     * @param receiveMsgRes message response
     */
    private static void receiveMsg(Group.GroupMessagePullNewRes receiveMsgRes) {

        LogUtil.i(TAG, "receiveMsg groupId:" + receiveMsgRes.getGroupId()
                + ",leftCount:" + receiveMsgRes.getLeftCount());

        long groupId = receiveMsgRes.getGroupId();

        // A non-empty page is stored; an empty page only updates the unread count and deletes the
        // blank range it was meant to fill.
        if (receiveMsgRes.getMsgList() != null && receiveMsgRes.getMsgList().size() > 0) {

            //deal with received message
            handNewMsg(groupId, receiveMsgRes.getMsgList(), receiveMsgRes.getDirection(),
                    receiveMsgRes.getTail() == 1, receiveMsgRes.getLeftCount());

        } else {

            String groupKey = String.valueOf(receiveMsgRes.getGroupId());

            InfoRepository infoRepository = State.infoRepo();
            infoRepository.update2UnReadCount(groupKey, receiveMsgRes.getLeftCount());

            infoRepository.delRangByStartEndMsgId(groupKey, receiveMsgRes.getStartMsgId()
                    , receiveMsgRes.getEndMsgId());

            LogUtil.i(TAG, "receive msg but msg list size is 0,startMsgId:" + receiveMsgRes.getStartMsgId() +
                    ",endMsgId:" + receiveMsgRes.getEndMsgId());
        }


        // Queued requests are released once the server marks the end or nothing is left to pull.
        if (receiveMsgRes.getEnd() == 1 || receiveMsgRes.getLeftCount() == 0) {

            //begin to process message cache
            handCacheReq(groupId, receiveMsgRes.getStartMsgId(), receiveMsgRes.getEndMsgId()
                    , receiveMsgRes.getDirection(), receiveMsgRes.getTail() == 1);
        }
    }


    /**
     * Create group if not exist
     *
     * @param time creation time
     */
    private static void createGroupIfNotExist(long groupId, long time) {
        String groupKey = String.valueOf(groupId);
        if (!State.infoRepo().doesContactExist(groupKey)) {
            // The name is empty, so addGroup stores the default group name until the info response
            // arrives.
            addGroup(groupId, null, "", false, time);
            GroupMsgSender.getPeerList(groupId, null);
            //get group information
            GroupMsgSender.getGroupInfo(groupId, null);
        }

        // Any message activity marks the group active again.
        if(State.infoRepo().getContactState(groupKey) != 0){
            State.infoRepo().setContactState(groupKey, 0);
        }
    }

    /**
     * deal with new message
     */
    private static synchronized void handNewMsg(long groupId, List<Group.GroupRealMsg> msgList, int dir,
                                                boolean isTail, int leftCount) {

        String from;
        String pk;

        String groupKey = String.valueOf(groupId);
        InfoRepository infoRepository = State.infoRepo();

        List<Group.GroupRealMsg> sortedMsgList = new ArrayList<>(msgList);

        //sort list
        if (sortedMsgList.size() > 1) {
            Collections.sort(sortedMsgList, new Comparator<Group.GroupRealMsg>() {
                @Override
                public int compare(Group.GroupRealMsg msg1, Group.GroupRealMsg msg2) {

                    if (msg1 == null && msg2 == null) {
                        return 0;
                    }

                    if (msg1 == null) {
                        return -1;
                    }

                    if (msg2 == null) {
                        return 1;
                    }
                    // Orders by msgId so startMsg is the lowest and endMsg the highest id; the
                    // long difference is cast to int, so ids more than about 2^31 apart can wrap
                    // and flip the sign. Null entries sort first.
                    return (int) (msg1.getMsgId() - msg2.getMsgId());
                }
            });
        }

        ContactsKey groupContactsKey = new ContactsKey(groupId);

        // Both reads are safe because receiveMsg only calls this with a non-empty list; an empty
        // list here would throw IndexOutOfBoundsException.
        Group.GroupRealMsg startMsg = sortedMsgList.get(0);
        Group.GroupRealMsg endMsg = sortedMsgList.get(sortedMsgList.size() - 1);
        long firstMsgId = startMsg.getMsgId();
        long firstMsgTime = startMsg.getCreateTime();
        long lastMsgId = endMsg.getMsgId();
        long lastMsgTime = endMsg.getCreateTime();

        // The next id is raised to at least lastMsgId, so a missing or zero nextMsgId still yields
        // a range that reaches the last message received. For example, prev 100, first 101, last
        // 150 and next 0 look up ranges between 100 and 150.
        updateBlankRang(dir, groupKey, startMsg.getPrevMsgId(),
                Math.max(endMsg.getNextMsgId(), lastMsgId), firstMsgId, lastMsgId,
                firstMsgTime, lastMsgTime);

        //The creation time of the last read message for the current chat record
        long hasReadLastMsgTimestamp = infoRepository.getHasReadLastMsgTimestamp(groupKey);

        // This loop walks the unsorted msgList; only the blank range bookkeeping above uses the
        // sorted copy.
        for (Group.GroupRealMsg msgRes : msgList) {

            long msgId = msgRes.getMsgId();
            long messageTimestamp = msgRes.getCreateTime();

            //The sent and downloaded messages do not need to be viewed as unreadable
            // (the pull down history message, not the latest message after the end flag is not marked as unreadable)
            boolean hasLook = (messageTimestamp < hasReadLastMsgTimestamp)
                    | (dir == 1 && !isTail);

            //sender's pk
            pk = convert2Str(msgRes.getFrPk());

            int msgType = msgRes.getMsgType();

            LogUtil.i(TAG, "receiveMsg msgId:" + msgId + ",senderPk:" + pk + ",msgType:" + msgType);

            // Messages already stored under this msgId are skipped, so a page that overlaps
            // earlier pages inserts nothing twice.
            if (!infoRepository.msgExist(groupKey, msgId)) {

                from = convert2Str(msgRes.getFrName());

                String friendAlias = infoRepository.getFriendAlias(pk);
                from = StringUtils.isEmpty(friendAlias) ? from : friendAlias;

                int peerLevel = msgRes.getSenderLevel();

                LogUtil.i(TAG, "updateLevel  pk:" + pk + ",level:" + peerLevel + ",avatarId:" + msgRes.getAvatarFileId());

                infoRepository.addUserLevelAndAvatar(pk, peerLevel, msgRes.getAvatarFileId());

                if (msgType == MSG_TXT) {

                    // Your own text messages are not stored from the pull; the same rule applies
                    // to every typed branch below.
                    if (!pk.equals(getMySelfPk())) {

                        String content = convert2Str(msgRes.getMsg());

                        infoRepository.receiveTxtMsg(groupContactsKey,
                                new PeerKey(pk),
                                GroupMsgSender.groupProxyPk(),
                                ToxNickname.unsafeFromValue(from.getBytes()),
                                content,
                                messageTimestamp,
                                1,
                                1,
                                hasLook,
                                MessageType.MESSAGE,
                                msgId,
                                msgRes.getMsgStatus(),
                                null);
                    }

                } else if (msgType == MSG_TRADE) {

                    if (!pk.equals(getMySelfPk())) {

                        String content = convert2Str(msgRes.getMsg());
                        LogUtil.i(TAG, "tradeMsg:" + content);

                        infoRepository.receiveTxtMsg(groupContactsKey,
                                new PeerKey(pk),
                                GroupMsgSender.groupProxyPk(),
                                ToxNickname.unsafeFromValue(from.getBytes()),
                                content,
                                messageTimestamp,
                                1,
                                1,
                                hasLook,
                                MessageType.TRADE,
                                msgId,
                                msgRes.getMsgStatus(),
                                null);
                    }

                } else if (msgType == MSG_SPEAK) {

                    if (!pk.equals(getMySelfPk())) {   //The repost message is forwarded to itself and does not need to be received

                        String content = convert2Str(msgRes.getMsg());

                        LogUtil.i(TAG, "speakMsg:" + content + ",senderName:" + from + ",size:" + msgRes.getMsg().size());
                        infoRepository.receiveTxtMsg(groupContactsKey,
                                new PeerKey(pk),
                                GroupMsgSender.groupProxyPk(),
                                ToxNickname.unsafeFromValue(from.getBytes()),
                                content,
                                messageTimestamp,
                                1,
                                1,
                                hasLook,
                                MessageType.SPEAK,
                                msgId,
                                msgRes.getMsgStatus(),
                                null);
                    }

                } else if (msgType == MSG_RED_PACKET) {

                    if (!pk.equals(getMySelfPk())) {

                        String content = convert2Str(msgRes.getMsg());
                        PeerKey peerKey = new PeerKey(pk);

                        String orderId = msgRes.getOrderId();
                        // If orderId is empty, the order id is taken from the fileName bytes
                        // instead.
                        if (StringUtils.isEmpty(orderId)) {
                            orderId = StringUtils.byte2Str(msgRes.getFileName());
                        }
                        infoRepository.addTransferMsg(groupContactsKey,
                                peerKey,
                                GroupMsgSender.groupProxyPk(),
                                ToxNickname.unsafeFromValue(from.getBytes()),
                                content,
                                messageTimestamp,
                                1,
                                1,
                                hasLook,
                                MessageType.RED_PACKET,
                                msgId,
                                orderId,
                                GlobalParams.FALSE,
                                0,
                                msgRes.getMsgStatus());
                    }

                } else if (msgType == MSG_FILE) {

                    if (!pk.equals(getMySelfPk())) {

                        //display name
                        String displayName = convert2Str(msgRes.getFileDisplayName());
                        //generate new name
                        displayName = FileUtilsJ.generalName(displayName);
                        //receive automatically only for unread messages when auto receive is enabled
                        int fileStatus = hasLook || !State.getAutoRecGroupFile() ? 3 : 2;

                        LogUtil.i("GroupFileMsg", "msg_id:" + msgRes.getMsgId() + ",file_id:" + msgRes.getFileId()
                                + ",status:" + msgRes.getMsgStatus());

                        ContactsKey senderKey = new ContactsKey(pk);

                        long fileMsgId = State.infoRepo().receiveFileMsg(msgId, groupContactsKey,
                                senderKey,
                                GroupMsgSender.groupFileProxyPk(),
                                ToxNickname.unsafeFromValue(from.getBytes()),
                                FileKind.DATA.getStorageDir() + displayName,
                                convert2Str(msgRes.getFileDisplayName()), messageTimestamp,
                                2,
                                fileStatus,
                                hasLook,
                                msgRes.getFileSize(),
                                FileKind.DATA,
                                0,
                                convert2Str(msgRes.getChecksum()),
                                msgRes.getFileId(),
                                msgRes.getMsgStatus());

                        // Downloads start only for unseen files with msgStatus 0 while group auto
                        // receive is enabled, which matches the fileStatus choice above.
                        if (!hasLook && State.getAutoRecGroupFile()
                                && msgRes.getMsgStatus() == 0) {
                            TransFileManager.getManager().download(fileMsgId);
                        }
                    }

                } else if (msgType == MSG_REPORT) {

                    if (!pk.equals(getMySelfPk())) {
                        String content = convert2Str(msgRes.getMsg());

                        infoRepository.receiveReportMsg(groupContactsKey,
                                new PeerKey(pk),
                                GroupMsgSender.groupProxyPk(),
                                ToxNickname.unsafeFromValue(from.getBytes()),
                                content,
                                messageTimestamp,
                                1,
                                1,
                                hasLook,
                                MessageType.REPORT,
                                msgId,
                                msgRes.getMsgStatus(),
                                msgRes.getReportId(),
                                msgRes.getReportedName(),
                                msgRes.getReportedGroupName(),
                                msgRes.getReportedType(),
                                msgRes.getReportedContentTime());
                    }

                } else if (msgType == MSG_GROUP_INVITE_NOTICE
                        || msgType == MSG_GROUP_LEAVE_NOTICE
                        || msgType == MSG_GROUP_KICKOUT_NOTICE
                        || msgType == MSG_GROUP_DISMISS_NOTICE) {

                    handMemberChangeNotice(msgRes.getMsg(), String.valueOf(msgRes.getGroupId()),
                            msgType, msgId, messageTimestamp);

                } else {   //unSupport Message

                    LogUtil.i(TAG, "not support msg");
                    // Unknown types are stored as a placeholder text marked seen, so they occupy
                    // the msgId and add nothing to the unread count.
                    infoRepository.receiveTxtMsg(groupContactsKey,
                            new PeerKey(pk),
                            GroupMsgSender.groupProxyPk(),
                            ToxNickname.unsafeFromValue(from.getBytes()),
                            StringUtils.getTextFromResId(R.string.not_support_type),
                            messageTimestamp,
                            1,
                            1,
                            true,
                            MessageType.MESSAGE,
                            msgId,
                            msgRes.getMsgStatus(),
                            null);
                }
            }
        }

        // After storing the page, the unread count is overwritten with the server's leftCount
        // rather than incremented.
        infoRepository.update2UnReadCount(groupKey, leftCount);
    }


    /**
     * update blank area
     *
     * @param currentMethodFlag   Current interface method
     * @param groupId             group number
     * @param blockPreMsgId       blank area msgId start point
     * @param blockNextMsgId      blank area  msgId end
     * @param currentFirstMsgId   The msgId of the first message of the current interface
     * @param currentLastMsgId    The msgId of the last message in the current interface
     * @param currentFirstMsgTime The creation time of the first message of the current interface
     * @param currentLastMsgTime  The creation time of the last message in the current interface
     */
    private static void updateBlankRang(int currentMethodFlag, String groupId, long blockPreMsgId,
                                        long blockNextMsgId, long currentFirstMsgId, long currentLastMsgId,
                                        long currentFirstMsgTime, long currentLastMsgTime) {

        long startDbId = 0;
        long endDbId = 0;

        InfoRepository infoRepository = State.infoRepo();

        LogUtil.i(TAG,"groupId" + groupId + ",blockPreMsgId:"+blockPreMsgId
                + ",blockNextMsgId:" + blockNextMsgId + ",dir:" + currentMethodFlag);

        // Looks for blank ranges inside the window from prevMsgId to nextMsgId; when any exist,
        // this page fills them and they are deleted below.
        List<BlankRang> blankRangs = infoRepository.getRangByMsgId(groupId, blockPreMsgId, blockNextMsgId);

        if (blankRangs == null || blankRangs.size() <= 0) {

            // dir 0 (pull down): a range that begins at prevMsgId now begins after this page, so
            // its start moves to the last message of the page.
            if (currentMethodFlag == 0) {   //query locally by the start of the rang

                LogUtil.i(TAG, "pull down,query rang by blockPreMsgId:" + blockPreMsgId);

                List<BlankRang> rangs = infoRepository.getRangByStartMsgId(groupId, blockPreMsgId);

                if (rangs != null && rangs.size() > 0) {

                    LogUtil.i(TAG, "query rang startMsgId " + blockPreMsgId + " size is:" + rangs.size());

                    // The start db id stays 0 when the last message of the page is not yet stored
                    // locally.
                    Message message = infoRepository.getMsg(groupId, currentLastMsgId);
                    startDbId = (message != null) ? message.getId() : startDbId;

                    for (BlankRang rang : rangs) {
                        rang.setStartMsgId(currentLastMsgId);
                        rang.setStartDbId(startDbId);
                        rang.setStartTime(currentLastMsgTime);
                        //update
                        infoRepository.updateRang(rang);
                    }
                }

            } else if (currentMethodFlag == 1) {   //query locally by the end of the rang

                LogUtil.i(TAG, "pull up or tail,query rang by blockEndMsgId:" + currentLastMsgId);

                List<BlankRang> rangs = infoRepository.getRangByEndMsgId(groupId, currentLastMsgId);

                if (rangs != null && rangs.size() > 0) {

                    // This log prints blockNextMsgId, but the query above used currentLastMsgId.
                    LogUtil.i(TAG, "query rang endMsgId =" + blockNextMsgId + " size is:" + rangs.size());
                    Message message = infoRepository.getMsg(groupId, currentLastMsgId);
                    endDbId = (message != null) ? message.getId() : endDbId;

                    for (BlankRang rang : rangs) {
                        rang.setEndMsgId(blockPreMsgId);
                        rang.setEndDbId(endDbId);
                        rang.setEndTime(currentFirstMsgTime);
                        //update
                        infoRepository.updateRang(rang);
                    }
                }

            }

        } else {   //The blank area can cover the current message list

            // Every range that overlaps the page is removed, because the received messages now
            // fill it.
            for (BlankRang rang : blankRangs) {
                //delete the blank area
                LogUtil.i(TAG, "has cover blankRang,and del this rang," + rang.toString());
                infoRepository.delRangByDbId(rang.getId());
            }
        }
    }

    /**
     * handle the message cache
     *
     * @param startMsgId msgId
     * @param endMsgId   msgId
     * @param dir        processing order 0 for pull down, 1 for pull up or tail
     */
    private static void handCacheReq(long groupId, long startMsgId, long endMsgId, int dir, boolean isTail) {
        ReqCache.delReq(groupId, startMsgId, endMsgId, dir, isTail);
    }


    /**
     * Message notifications such as added, withdrawn, removed, etc.
     *
     * @param msgType message type
     */
    private static long handMemberChangeNotice(ByteString msg, String groupId, int msgType,
                                               long preMsgId, long createTime) {

        long promptMsgId = 0;

        try {
            //Historical message notifications do not need to be processed
            ContactInfo groupInfo = State.infoRepo().getFriendInfo(groupId);
            // Notices older than the group's local creation time are historical and are skipped,
            // so a fresh join does not replay earlier joins and leaves. A missing group also skips
            // them.
            if (groupInfo != null && groupInfo.getCreateTime() <= createTime) {

                // The notice msgId doubles as the prompt message id, so an existing message with
                // that id means the notice was already applied.
                if (State.infoRepo().msgExist(groupId, preMsgId)) {
                    return promptMsgId;
                }
                if (msgType == MSG_GROUP_INVITE_NOTICE) {         //invite Notice

                    promptMsgId = addInviteNotice(Group.GroupInviteNotice.parseFrom(msg), preMsgId, createTime);

                } else if (msgType == MSG_GROUP_LEAVE_NOTICE) {    //leave Notice

                    promptMsgId = leaveNotice(Group.GroupLeaveNotice.parseFrom(msg), preMsgId, createTime);

                } else if (msgType == MSG_GROUP_KICKOUT_NOTICE) {   //kick out Notice

                    promptMsgId = kickOutNotice(Group.GroupKickoutNotice.parseFrom(msg), preMsgId, createTime);

                } else if (msgType == MSG_GROUP_DISMISS_NOTICE) {  //dismiss group Notice

                    promptMsgId = dismissGroup(Group.GroupDismissNotice.parseFrom(msg), preMsgId, createTime);
                }
            } else {
                LogUtil.i(TAG, "ignore history invite notice");
            }
        } catch (Exception e) {
            // Parse failures are only logged, and 0 is returned as the prompt id.
            e.printStackTrace();
        }
        return promptMsgId;
    }


    private static void joinGroupReq(Group.GroupAcceptJoinReq groupAcceptJoinReq) {
        if (groupAcceptJoinReq == null || groupAcceptJoinReq.getInfoList() == null) {
            return;
        }

        for (Group.GroupAcceptJoinInfo info : groupAcceptJoinReq.getInfoList()) {
            long groupId = info.getGroupId();
            String inviter = convert2Str(info.getInviterPk());
            // The result starts as 1 and drops to 0 only when the user's added-group setting is 0
            // and the inviter is a stored friend with contact state 0.
            int result = 1;

            UserInfo userModel = State.userRepo().getActiveUserDetails();
            // getActiveUserDetails is assumed to return a user; a null here would throw out of the
            // whole loop.
            if (userModel.getAddedGroupBy() == 0) {
                ContactInfo friend = State.infoRepo().getFriendInfo(inviter);
                if (friend != null && friend.getContactState() == 0) {
                    result = 0;
                }
            }

            LogUtil.i(TAG, "groupId:" + groupId + ",inviter:" + inviter + ",result:" + result);

            GroupMsgSender.sendJoinGroupRes(groupId, result);
        }
    }
}
