/*
 * Builds the protobuf requests that the client sends for group chat operations. Most public
 * methods take a Group request payload, serialize it to bytes and wrap it in a Core.GroupMessage
 * envelope whose cmd field comes from a GroupCmd value; the receiver needs that cmd to know how to
 * parse the bytes. The paired methods ending in Req return the inner request builder, not yet
 * built, and their envelope methods build and wrap it. fileInfoSend returns raw FileTransfer bytes
 * with no envelope. The only shared state is the log tag and the local public key, which is read
 * from ToxManager on each call.
 */
package com.client.tok.ui.group.groupcore;

import com.client.tok.constant.FileKind;
import com.client.tok.tox.ToxManager;
import com.client.tok.utils.ByteUtil;
import com.client.tok.utils.FileUtilsJ;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;
import com.google.protobuf.ByteString;

import im.tox.proto.Core;
import im.tox.proto.Group;

public class GroupMsgBuilder {
    /**
     * Log tag passed to every LogUtil call in this class.
     */
    private static String TAG = "GroupMsgBuilder";

    /**
     * Reads the local user's public key string from the ToxManager singleton on every call, with
     * no caching, so the result reflects whatever key the manager holds at that moment.
     */
    private static String getMySelfPk() {
        return ToxManager.getManager().toxBase.getSelfKey().key;
    }

    /**
     * Returns a new, empty envelope builder for each message, so no cmd or payload carries over
     * from one request to the next.
     */
    private static Core.GroupMessage.Builder generalGroupMsgBuilder() {
        Core.GroupMessage.Builder builder = Core.GroupMessage.newBuilder();
        return builder;
    }

    /**
     * create group
     */
    public static Core.GroupMessage createGroup(String groupName, int type,
                                                int levelTxt, int levelFile,
                                                int levelEnter, int enterAmount, boolean mustOver17) {
        Core.GroupMessage.Builder builder = generalGroupMsgBuilder();
        // The cmd value must match the payload type written below, or the receiver will parse the
        // bytes as the wrong message.
        builder.setCmd(GroupCmd.TOX_GROUP_CREATE_REQ.getType());
        // The inner request is fully built and serialized here, so the envelope holds it only as
        // opaque bytes.
        builder.setMessage(createGroupReq(groupName, type,
                levelTxt, levelFile,
                levelEnter, enterAmount, mustOver17).build().toByteString());
        // build() is called once for the log and again for the return value; both calls produce
        // messages with the same fields.
        LogUtil.i(TAG, "createGroupReq:" + builder.build().toString());
        return builder.build();
    }

    public static Group.GroupCreateReq.Builder createGroupReq(String groupName, int type,
                                                              int levelTxt, int levelFile,
                                                              int levelEnter, int enterAmount, boolean mustOver17) {
        Group.GroupCreateReq.Builder builder = Group.GroupCreateReq.newBuilder();
        // String.getBytes() encodes with the platform default charset, and a null groupName throws
        // NullPointerException here.
        builder.setGroupName(ByteString.copyFrom(groupName.getBytes()));
        builder.setType(type);
        builder.setLevelTxt(levelTxt);
        builder.setLevelFile(levelFile);
        // The like and comment levels are always fixed at 1, whatever the caller passes in.
        builder.setLevelLike(1);
        builder.setLevelComment(1);
        builder.setLevelEnter(levelEnter);
        builder.setEnterAmount(enterAmount);
        builder.setMust17PAge(mustOver17);
        return builder;
    }

    /**
     * invite person
     */
    public static Core.GroupMessage invitePeer(long groupId, String inviteePk, String verifyMsg) {
        Core.GroupMessage.Builder builder = generalGroupMsgBuilder();
        builder.setCmd(GroupCmd.TOX_GROUP_INVITE_REQ.getType());
        builder.setMessage(invitePeerReq(groupId, inviteePk, verifyMsg).build().toByteString());
        LogUtil.i(TAG, "invitePeer:" + builder.build().toString());
        return builder.build();
    }

    public static Group.GroupInviteReq.Builder invitePeerReq(long groupId, String inviteePk, String verifyMsg) {
        Group.GroupInviteReq.Builder builder = Group.GroupInviteReq.newBuilder();
        builder.setGroupId(groupId);
        // The inviter key is set only when the invitee is someone other than the local user. When
        // a user adds their own key, the field stays unset and serializes as empty bytes. A null
        // inviteePk passes this check but then fails with an exception two lines below.
        if (!getMySelfPk().equals(inviteePk)) {
            builder.setInviterPk(ByteString.copyFrom(getMySelfPk().getBytes()));
        }
        builder.setInviteePk(ByteString.copyFrom(inviteePk.getBytes()));
        return builder;
    }

    /**
     * get groupPeerList
     */
    @Deprecated
    public static Core.GroupMessage getPeerList(long groupId) {
        Core.GroupMessage.Builder builder = generalGroupMsgBuilder();
        builder.setCmd(GroupCmd.TOX_GROUP_GET_PEER_LIST_REQ.getType());
        Group.GroupPeerListReq.Builder req = Group.GroupPeerListReq.newBuilder();
        req.setGroupId(groupId);
        builder.setMessage(req.build().toByteString());
        LogUtil.i(TAG, "getPeerList:" + builder.build().toString());
        return builder.build();
    }

    /**
     * The page number is passed through without range checks; its meaning is defined by whoever
     * answers TOX_GROUP_PEER_LIST_PAGE_REQ.
     */
    public static Core.GroupMessage getPeerListPage(long groupId, int page) {
        Core.GroupMessage.Builder builder = generalGroupMsgBuilder();
        builder.setCmd(GroupCmd.TOX_GROUP_PEER_LIST_PAGE_REQ.getType());
        // The paged command carries a GroupPeerListNewReq, not the GroupPeerListReq used by the
        // deprecated getPeerList.
        Group.GroupPeerListNewReq.Builder req = Group.GroupPeerListNewReq.newBuilder();
        req.setGroupId(groupId);
        req.setPage(page);
        builder.setMessage(req.build().toByteString());
        LogUtil.i(TAG, "getGroupPeer page:" + builder.build().toString());
        return builder.build();
    }

    /**
     * set groupTitle
     */
    public static Core.GroupMessage setGroupTitle(long groupId, String groupTitle) {
        Core.GroupMessage.Builder builder = generalGroupMsgBuilder();
        builder.setCmd(GroupCmd.TOX_GROUP_SET_TITLE_REQ.getType());
        builder.setMessage(setGroupTitleReq(groupId, groupTitle).build().toByteString());
        LogUtil.i(TAG, "setGroupTitle:" + builder.build().toString());
        return builder.build();
    }

    public static Group.GroupSetTitleReq.Builder setGroupTitleReq(long groupId, String groupTitle) {
        Group.GroupSetTitleReq.Builder builder = Group.GroupSetTitleReq.newBuilder();
        builder.setGroupId(groupId);
        // The title is sent as raw bytes in the groupName field, encoded with the default charset;
        // a null title throws.
        builder.setGroupName(ByteString.copyFrom(groupTitle.getBytes()));
        return builder;
    }

    /**
     * get groupTitle
     */
    @Deprecated
    public static Core.GroupMessage getGroupTitle(long groupId) {
        Core.GroupMessage.Builder builder = generalGroupMsgBuilder();
        builder.setCmd(GroupCmd.TOX_GROUP_GET_TITLE_REQ.getType());
        Group.GroupTitleReq.Builder req = Group.GroupTitleReq.newBuilder();
        req.setGroupId(groupId);
        builder.setMessage(req.build().toByteString());
        LogUtil.i(TAG, "getGroupTitle:" + builder.build().toString());
        return builder.build();
    }

    /**
     * get groupInfo
     */
    public static Core.GroupMessage getGroupInfo(long groupId) {
        Core.GroupMessage.Builder builder = generalGroupMsgBuilder();
        builder.setCmd(GroupCmd.TOX_GROUP_INFO_REQ.getType());
        Group.GroupInfoReq.Builder req = Group.GroupInfoReq.newBuilder();
        req.setGroupId(groupId);
        builder.setMessage(req.build().toByteString());
        LogUtil.i(TAG, "getGroupIno:" + builder.build().toString());
        return builder.build();
    }

    /**
     * set group remark
     */
    public static Core.GroupMessage setGroupRemark(long groupId, String groupRemrk) {
        Core.GroupMessage.Builder builder = generalGroupMsgBuilder();
        builder.setCmd(GroupCmd.TOX_GROUP_REMARK_REQ.getType());
        builder.setMessage(setGroupRemarkReq(groupId, groupRemrk).build().toByteString());
        LogUtil.i(TAG, "setGroupRemarkIno:" + builder.build().toString());
        return builder.build();
    }

    public static Group.GroupRemarkReq.Builder setGroupRemarkReq(long groupId, String groupRemrk) {
        Group.GroupRemarkReq.Builder builder = Group.GroupRemarkReq.newBuilder();
        builder.setGroupId(groupId);
        // A null remark is replaced with an empty string, so the field is set to zero bytes
        // instead of throwing.
        builder.setRemark(ByteString.copyFrom((groupRemrk == null ? "" : groupRemrk).getBytes()));
        return builder;
    }

    /**
     * exit Group
     */
    public static Core.GroupMessage leaveGroup(long groupId) {
        Core.GroupMessage.Builder builder = generalGroupMsgBuilder();
        // Only the group id is sent. The request names no member, so it applies to whoever sends
        // it.
        builder.setCmd(GroupCmd.TOX_GROUP_LEAVE_REQ.getType());
        builder.setMessage(leaveGroupReq(groupId).build().toByteString());
        LogUtil.i(TAG, "leaveGroup:" + builder.build().toString());
        return builder.build();
    }

    public static Group.GroupLeaveReq.Builder leaveGroupReq(long groupId) {
        Group.GroupLeaveReq.Builder builder = Group.GroupLeaveReq.newBuilder();
        builder.setGroupId(groupId);
        return builder;
    }

    /**
     * kick out person
     */
    public static Core.GroupMessage kickOutGroup(long groupId, String peerPk) {
        Core.GroupMessage.Builder builder = generalGroupMsgBuilder();
        builder.setCmd(GroupCmd.TOX_GROUP_KICKOUT_REQ.getType());
        builder.setMessage(kickOutGroupReq(groupId, peerPk).build().toByteString());
        LogUtil.i(TAG, "kickOutGroup:" + builder.build().toString());
        return builder.build();
    }

    public static Group.GroupKickoutReq.Builder kickOutGroupReq(long groupId, String peerPk) {
        Group.GroupKickoutReq.Builder builder = Group.GroupKickoutReq.newBuilder();
        builder.setGroupId(groupId);
        // The peer to remove is identified by the bytes of its public key string; a null peerPk
        // throws here.
        builder.setPeerPk(ByteString.copyFrom(peerPk.getBytes()));
        return builder;
    }

    /**
     * dismiss group
     */
    public static Core.GroupMessage dismissGroup(long groupId) {
        Core.GroupMessage.Builder builder = generalGroupMsgBuilder();
        builder.setCmd(GroupCmd.TOX_GROUP_DISMISS_REQ.getType());
        builder.setMessage(dismissGroupReq(groupId).build().toByteString());
        LogUtil.i(TAG, "dismissGroup:" + builder.build().toString());
        return builder.build();
    }

    public static Group.GroupDismissReq.Builder dismissGroupReq(long groupId) {
        Group.GroupDismissReq.Builder builder = Group.GroupDismissReq.newBuilder();
        builder.setGroupId(groupId);
        return builder;
    }

    /**
     * mute group
     */
    public static Core.GroupMessage muteGroup(long groupId, boolean isMute) {
        Core.GroupMessage.Builder builder = generalGroupMsgBuilder();
        builder.setCmd(GroupCmd.TOX_GROUP_SET_MUTE_REQ.getType());
        builder.setMessage(muteGroupReq(groupId, isMute).build().toByteString());
        LogUtil.i(TAG, "muteGroup:" + builder.build().toString());
        return builder.build();
    }

    public static Group.GroupMuteReq.Builder muteGroupReq(long groupId, boolean isMute) {
        Group.GroupMuteReq.Builder builder = Group.GroupMuteReq.newBuilder();
        builder.setGroupId(groupId);
        // The boolean is sent as an int status: true gives 1 and false gives 0.
        builder.setStatus(isMute ? 1 : 0);
        return builder;
    }

    /**
     * send message
     */
    public static Core.GroupMessage sendMsg(long groupId, String msgTxt, long localMsgId) {
        // Convenience overload that always sends the text as type BaseHandler.MSG_TXT.
        return sendMsg(groupId, msgTxt, localMsgId, BaseHandler.MSG_TXT);
    }

    public static Core.GroupMessage sendMsg(long groupId, String msg, long localMsgId, int msgType) {
        Core.GroupMessage.Builder builder = generalGroupMsgBuilder();
        builder.setCmd(GroupCmd.TOX_GROUP_MESSAGE_REQ.getType());
        // Unlike the other envelopes, this one also carries a bot key from
        // GroupMsgSender.groupProxyPk() and the caller's localMsgId.
        builder.setBotPk(GroupMsgSender.groupProxyPk());
        builder.setLocalMsgId(localMsgId);
        Group.GroupMessageReq.Builder req = Group.GroupMessageReq.newBuilder();
        req.setGroupId(groupId);
        // The sender key is always the local user's key, read again at build time.
        req.setFrPk(ByteString.copyFrom(getMySelfPk().getBytes()));
        req.setMsg(ByteString.copyFrom(msg.getBytes()));
        // The same localMsgId is written both to the envelope and to the inner request.
        req.setLocalMsgId(localMsgId);
        req.setMsgType(msgType);
        // Logs the full message text along with its type.
        LogUtil.i(TAG, "msg:" + msg + ",msgType:" + msgType);
        builder.setMessage(req.build().toByteString());
        LogUtil.i(TAG, "sendMsg:" + builder.build().toString());
        return builder.build();
    }

    /**
     * get pullMessage
     */
    @Deprecated
    public static Core.GroupMessage pullMessage(long groupNum) {
        Core.GroupMessage.Builder builder = generalGroupMsgBuilder();
        builder.setCmd(GroupCmd.TOX_GROUP_MESSAGE_PULL_REQ.getType());
        Group.GroupMessagePullReq.Builder req = Group.GroupMessagePullReq.newBuilder();
        // groupNum is stored as the group id field; it is the same id the other builders take as
        // groupId.
        req.setGroupId(groupNum);
        builder.setMessage(req.build().toByteString());
        LogUtil.i(TAG, "groupNumber:" + groupNum + ",pullMessage:" + builder.build().toString());
        return builder.build();
    }

    public static Core.GroupMessage pullMessageNew(long groupNum, int direction, long startMsgId
            , long endMsgId, int count, boolean isTail) {
        Core.GroupMessage.Builder builder = generalGroupMsgBuilder();
        builder.setCmd(GroupCmd.TOX_GROUP_MESSAGE_PULL_NEW_REQ.getType());
        Group.GroupMessagePullNewReq.Builder req = Group.GroupMessagePullNewReq.newBuilder();
        req.setGroupId(groupNum);
        req.setDirection(direction);
        req.setStartMsgId(startMsgId);
        req.setEndMsgId(endMsgId);
        req.setCount(count);
        req.setTail(isTail ? 1 : 0);
        builder.setMessage(req.build().toByteString());
        return builder.build();
    }

    /**
     * delMessage
     */
    public static Core.GroupMessage delMessage(long groupNum, long lastMsgId) {
        Core.GroupMessage.Builder builder = generalGroupMsgBuilder();
        builder.setCmd(GroupCmd.TOX_GROUP_MESSAGE_DEL_REQ.getType());
        Group.GroupMessageDelReq.Builder req = Group.GroupMessageDelReq.newBuilder();
        req.setGroupId(groupNum);
        // Sends only a group id and a message id boundary; how far deletion reaches from lastMsgId
        // is left to the receiver.
        req.setLastMsgId(lastMsgId);
        builder.setMessage(req.build().toByteString());
        LogUtil.i(TAG, "delMessage:" + builder.build().toString());
        return builder.build();
    }

    //file begin

    /**
     * file meta data send
     */
    public static byte[] fileInfoSend(long groupId, String realName, long msgId) {
        // Builds no GroupMessage envelope and sets no cmd. The method returns the serialized
        // FileTransfer bytes directly, so the receiver gets just the group id, file name and
        // msgId.
        Group.FileTransfer.Builder builder = Group.FileTransfer.newBuilder();
        builder.setGroupId(groupId);
        builder.setRealName(ByteString.copyFrom(realName.getBytes()));
        builder.setMsgId(msgId);
        LogUtil.i(TAG, "fileInfoSend:" + builder.build().toString());
        return builder.build().toByteArray();
    }

    /**
     * group File pull req
     */
    public static Core.GroupMessage filePullReq(long groupNum, long pullMsgId) {
        // Asks for the file attached to the message pullMsgId in group groupNum.
        Core.GroupMessage.Builder builder = generalGroupMsgBuilder();
        builder.setCmd(GroupCmd.TOX_GROUP_FILE_PULL_REQ.getType());
        Group.GroupFilePullReq.Builder req = Group.GroupFilePullReq.newBuilder();
        req.setMsgId(pullMsgId);
        req.setGroupId(groupNum);
        builder.setMessage(req.build().toByteString());
        // Logs only the ids, not the serialized message.
        LogUtil.i(TAG, "group file pullReq msgId:" + pullMsgId + ",groupNumber:" + groupNum);
        return builder.build();
    }

    /**
     * group File cancel req
     */
    public static Core.GroupMessage fileCancelReq(long groupNum, long msgId) {
        // Cancels a file transfer, identified by the same group and message id pair that
        // filePullReq uses.
        Core.GroupMessage.Builder builder = generalGroupMsgBuilder();
        builder.setCmd(GroupCmd.TOX_GROUP_FILE_CANCEL_REQ.getType());
        Group.GroupFileCancelReq.Builder req = Group.GroupFileCancelReq.newBuilder();
        req.setMsgId(msgId);
        req.setGroupId(groupNum);
        builder.setMessage(req.build().toByteString());
        LogUtil.i(TAG, "group file file cancel msgId:" + msgId + ",groupNumber:" + groupNum);
        return builder.build();
    }

    /**
     * join group response
     */
    public static Core.GroupMessage joinGroupRes(long groupNum, int result) {
        Core.GroupMessage.Builder builder = generalGroupMsgBuilder();
        // A response to a join request rather than a request; result is passed through as given.
        builder.setCmd(GroupCmd.TOX_GROUP_ACCEPT_JOIN_RES.getType());
        Group.GroupAcceptJoinRes.Builder req = Group.GroupAcceptJoinRes.newBuilder();
        req.setGroupId(groupNum);
        req.setResult(result);
        builder.setMessage(req.build().toByteString());
        LogUtil.i(TAG, "group join response ,groupNumber:" + groupNum + ",result:" + result);
        return builder.build();
    }

    /**
     * request boot node file, sending the hash of the local copy if present
     */
    public static Core.GroupMessage bootNodeRes() {
        Core.GroupMessage.Builder builder = generalGroupMsgBuilder();
        builder.setCmd(GroupCmd.TOX_GROUP_NODES_FILE_PULL_REQUEST.getType());
        // The request always has the nodes-file pull command; the hash field is filled only when a
        // local copy exists.
        Group.NodesFileRequest.Builder req = Group.NodesFileRequest.newBuilder();
        // The local copy is read from a fixed file name inside the NODES_FILE storage directory.
        String file_path = FileKind.NODES_FILE.getStorageDir() + "boot_node.json";
        if (!StringUtils.isEmpty(file_path)) {
            // If the file is missing, the hash stays unset and the request goes out with an empty
            // hash field.
            if (FileUtilsJ.exist(file_path)) {
                byte[] result = FileUtilsJ.readToBytes(file_path);
                // The whole file is read into memory and hashed with toxBase.hash, and the hash is
                // hex-encoded. Each hash byte becomes two hex characters, so an n-byte hash yields
                // a 2n-character string.
                String local_file_id_str = ByteUtil.bytes2HexStr(ToxManager.getManager().toxBase.hash(result));
                LogUtil.i(TAG, "local_file_id:" + local_file_id_str);
                // The hex text's bytes are sent, not the raw hash bytes, so the receiver has to
                // compare against the same hex form.
                req.setHash(ByteString.copyFrom(local_file_id_str.getBytes()));
            }
        }
        builder.setMessage(req.build().toByteString());
        return builder.build();
    }

    /**
     * group recommend
     */
    public static Core.GroupMessage groupRecommend(int page, String keyword) {
        Core.GroupMessage.Builder builder = generalGroupMsgBuilder();
        builder.setCmd(GroupCmd.TOX_GROUP_RECOMMEND_REQ.getType());
        builder.setMessage(groupRecommendReq(page, keyword).build().toByteString());
        // Logs the page and keyword rather than the built envelope.
        LogUtil.i(TAG, "groupRecommendReq,page:" + page + ",keyword:" + keyword);
        return builder.build();
    }

    /**
     * The page number, and the keyword unless it is empty or null.
     */
    public static Group.GroupRecommendReq.Builder groupRecommendReq(int page, String keyword) {
        Group.GroupRecommendReq.Builder builder = Group.GroupRecommendReq.newBuilder();
        builder.setPage(page);
        // The keyword is set as a plain string, not as ByteString bytes like the other text fields
        // here; when it is empty the field is left at its protobuf default.
        if (!StringUtils.isEmpty(keyword)) {
            builder.setKeyWord(keyword);
        }
        return builder;
    }
}
