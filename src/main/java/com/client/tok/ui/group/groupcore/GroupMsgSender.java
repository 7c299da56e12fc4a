/*
 * Static entry points that send group commands either over a server path or over a peer-to-peer
 * path to a bot contact. Each operation checks HttpControl first. Most management calls use
 * GroupModel when groupHttp() is true. Otherwise they serialize a GroupMsgBuilder message and hand
 * it to MsgHelper.sendGroupCmd, addressed to the group bot's public key. Message pulls and join
 * replies instead switch on groupMsgWS(), choosing between ChatWebSocket and that same bot route.
 * Deletes, file pull/cancel and boot-node requests go only over the bot route, and the file ones
 * target whichever file bot is online. Int-returning methods return VAL_TRUE as soon as a
 * GroupModel call is issued, without waiting for any result.
 */
package com.client.tok.ui.group.groupcore;

import com.client.tok.bean.ContactInfo;
import com.client.tok.bean.GroupPeerBean;
import com.client.tok.bot.BotManager;
import com.client.tok.net.BaseBean;
import com.client.tok.net.ReqBuilder;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.net.http.ResListBean;
import com.client.tok.pagejump.GlobalParams;
import com.client.tok.tox.MsgHelper;
import com.client.tok.tox.State;
import com.client.tok.tox.ToxCoreBase;
import com.client.tok.ui.group.groupdetail.GroupDetailPresenter;
import com.client.tok.utils.DigitUtil;
import com.client.tok.utils.LogUtil;
import com.client.tok.websocket.ChatWebSocket;

public class GroupMsgSender {
    private static String TAG = "GroupMsgSender";

    //最大消息拉取数
    public static final int MSG_COUNT = 30;
    /**
     * Page size for every websocket pull and for the bot-route pull-up; MSG_COUNT (30) is used
     * only by the bot-route pull-down and tail pulls.
     */
    public static final int MSG_COUNT_WS = 50;

    /**
     * Parses the name as a number with DigitUtil.str2Long and checks the result against the fixed
     * official ids in isOfficialGroup(long).
     */
    public static boolean isOfficialGroup(String groupName){
        long groupNumber = DigitUtil.str2Long(groupName);

        return isOfficialGroup(groupNumber);
    }

    public static String groupProxyPk(){
        return BotManager.getInstance().getGroupBotPk();
    }

    public static String groupProxyTokId(){
        return BotManager.getInstance().getGroupBotTokId();
    }

    /**
     * HttpControl.groupHttp() returns true unconditionally, so as the code stands this always
     * yields true; the group bot's online state matters only when that switch is false.
     */
    public static boolean groupBotOnline(){
        boolean groupHttp = HttpControl.groupHttp();

        if(groupHttp || State.infoRepo().friendIsOnline(groupProxyPk())){
            return true;
        }

        return false;
    }

    /**
     * Picks a target in priority order: the file bot if it is online, else the group bot if it is
     * online, else the file bot's key anyway, so a caller always gets a key to send to even when
     * both bots are offline.
     */
    public static String groupFileProxyPk() {
        //is group file bot online
        String groupFilePk = BotManager.getInstance().getGroupFileBotPk();
        if(State.infoRepo().friendIsOnline(groupFilePk)){
            return groupFilePk;
        }

        if(State.infoRepo().friendIsOnline(groupProxyPk())){
            return groupProxyPk();
        }

        return groupFilePk;
    }

    public static String groupFileProxyTokId(){
        return BotManager.getInstance().getGroupFileBotTokId();
    }

    /**
     * Reports whether a contact key is one of the three bot identities (group bot, file bot,
     * expired bot), checked in that order, so messages from any of them can be routed as group
     * file traffic.
     */
    public static boolean isBelong2GroupFile(String frdId){
        //old groupClient
        if(GroupMsgSender.groupProxyPk().equals(frdId)){
            return true;
        }
        //new groupClient
        if(BotManager.getInstance().getGroupFileBotPk().equals(frdId)){
            return true;
        }
        //expired groupClient
        if(BotManager.getInstance().getExpiredPk().equals(frdId)){
            return  true;
        }
        return false;
    }

    /**
     * On the HTTP route the result is VAL_TRUE once the request is issued and callBack gets the
     * outcome; on the bot route callBack is unused and the return value is whatever sendGroupCmd
     * reports.
     */
    public static int createGroup(String groupName, int privacyState, int groupType,
                                  int voiceState, int topicLimit, int lan, boolean isShow, RealCallBack<ResBean<BaseBean>> callBack){
        int ret = GlobalParams.VAL_FALSE;
        if(HttpControl.groupHttp()){
            new GroupModel().getGroupCreate(groupName, privacyState, groupType
                    , voiceState, topicLimit, lan, isShow, callBack);

            ret = GlobalParams.VAL_TRUE;
        }else{
            byte[] msg = GroupMsgBuilder.createGroup(groupName, privacyState, groupType, voiceState
                    , topicLimit, lan, isShow).toByteArray();
            ret = MsgHelper.sendGroupCmd(groupProxyPk(), msg);
        }

        return ret;
    }

    /**
     * peerPks holds the invitees and peerPk is passed through unchanged to both routes; the HTTP
     * route batches all invitees into one request, while the bot route sends one command per
     * invitee.
     */
    public static void invitePeer(long groupId, String peerPk, RealCallBack<ResBean<BaseBean>> callBack, String... peerPks){
        LogUtil.i(TAG, "invitePeer invitee pks");
        boolean groupHttp = HttpControl.groupHttp();
        if(groupHttp){
            StringBuilder sb = new StringBuilder();
            for(String pk : peerPks){
                sb.append(pk);
                sb.append(GlobalParams.STR_CONNECTOR);
            }

            // Drops the connector appended after the last key, e.g. keys A and B build A+sep+B+sep
            // and become A+sep+B; at least one key is required, because an empty builder would
            // make this deleteCharAt(-1) and throw.
            sb.deleteCharAt(sb.length() - 1);

            new GroupModel().groupInvitePeers(groupId, sb.toString(), peerPk, callBack);
        }else{
            for(String pk : peerPks){
                // One command per invitee; the individual send results are ignored and callBack is
                // never invoked on this route.
                byte[] msg = GroupMsgBuilder.invitePeer(groupId, pk, peerPk).toByteArray();
                MsgHelper.sendGroupCmd(groupProxyPk(), msg);
            }
        }
    }

    /**
     * Shortcut that asks for page 0 of all peer categories with no search text.
     */
    @Deprecated
    public static void getPeerList(long groupId, RealCallBack<ResListBean<GroupPeerBean>> realCallBack){
        getPeerList(groupId, 0, GlobalParams.PEER_ALL, null, realCallBack);
    }

    /**
     * The bot route sends only the group id and page index, so category and search take effect
     * only on the HTTP route.
     */
    public static void getPeerList(long groupId, int index, int category, String search
            , RealCallBack<ResListBean<GroupPeerBean>> realCallBack) {
        LogUtil.i(TAG, "getPeerPage groupNumber:" + groupId + ",page:" + index);
        if(HttpControl.groupHttp()){
            new GroupModel().getGroupPeerList(groupId, index, category, search, realCallBack);
        }else{
            byte[] msg = GroupMsgBuilder.getPeerListPage(groupId, index).toByteArray();
            MsgHelper.sendGroupCmd(groupProxyPk(), msg);
        }
    }

    /**
     * Same dual-route pattern as createGroup; realCallBack is used only on the HTTP route.
     */
    public static int setGroupTitle(long groupId, String title, RealCallBack<ResBean<BaseBean>> realCallBack){
        LogUtil.i(TAG, "setGroupTitle groupNumber:" + groupId + ",newTitle:" + title);
        int ret = GlobalParams.VAL_FALSE;
        if(HttpControl.groupHttp()){
            new GroupModel().groupSetTitle(groupId, title, realCallBack);
            ret = GlobalParams.VAL_TRUE;
        }else{
            byte[] msg = GroupMsgBuilder.setGroupTitle(groupId, title).toByteArray();
            ret = MsgHelper.sendGroupCmd(groupProxyPk(), msg);
        }

        return ret;
    }

    public static int setGroupRemark(long groupId, String remark, RealCallBack<ResBean<BaseBean>> realCallBack){
        LogUtil.i(TAG, "setGroupRemark groupNumber:" + groupId + ",newRemark:" + remark);
        int ret = GlobalParams.VAL_FALSE;
        boolean groupHttp = HttpControl.groupHttp();

        if(groupHttp){
            new GroupModel().groupRemark(groupId, remark, realCallBack);
            ret = GlobalParams.VAL_TRUE;
        }else{
            byte[] msg = GroupMsgBuilder.setGroupRemark(groupId, remark).toByteArray();
            ret = MsgHelper.sendGroupCmd(groupProxyPk(), msg);
        }

        return ret;
    }

    /**
     * On the bot route only the request is sent, and realCallBack is never invoked here.
     */
    public static void getGroupInfo(long groupId, RealCallBack<ResBean<ContactInfo>> realCallBack){
        LogUtil.i(TAG, "getGroupInfo groupNumber:" + groupId);
        if(HttpControl.groupHttp()){
            new GroupModel().getGroupInfo(groupId, realCallBack);
        }else{
            byte[] msg = GroupMsgBuilder.getGroupInfo(groupId).toByteArray();
            MsgHelper.sendGroupCmd(groupProxyPk(), msg);
        }
    }

    public static int leaveGroup(long groupId, RealCallBack<ResBean<BaseBean>> realCallBack){
        LogUtil.i(TAG, "leaveGroup groupNumber:" + groupId);
        int ret = GlobalParams.VAL_FALSE;
        if(HttpControl.groupHttp()){
            new GroupModel().groupLeave(groupId, realCallBack);
            ret = GlobalParams.VAL_TRUE;
        }else{
            byte[] msg = GroupMsgBuilder.leaveGroup(groupId).toByteArray();
            ret = MsgHelper.sendGroupCmd(groupProxyPk(), msg);
        }

        return ret;
    }

    /**
     * Like invitePeer, this joins all keys into one HTTP request or sends one bot command per key,
     * and it needs at least one key for the trailing-connector trim to succeed.
     */
    public static void kickOutPeer(long groupId, RealCallBack<ResBean<BaseBean>> realCallBack, String... peerPks){
        LogUtil.i(TAG, "kickOutPeer groupNumber:" + groupId);
        boolean groupHttp = HttpControl.groupHttp();
        if(groupHttp){
            StringBuilder sb = new StringBuilder();
            for(String pk : peerPks){
                sb.append(pk);
                sb.append(GlobalParams.STR_CONNECTOR);
            }

            sb.deleteCharAt(sb.length() - 1);

            new GroupModel().groupKickOut(groupId, sb.toString(), realCallBack);
        }else{
            for(String pk : peerPks){
                byte[] msg = GroupMsgBuilder.kickOutGroup(groupId, pk).toByteArray();
                MsgHelper.sendGroupCmd(groupProxyPk(), msg);
            }
        }
    }

    /**
     * Uses the detail presenter's callback type instead of RealCallBack, which is passed only to
     * the HTTP route.
     */
    public static void setMute(long groupId, boolean isMute, GroupDetailPresenter.CommentCallBack<BaseBean> realCallBack){
        LogUtil.i(TAG, "setMute groupNumber:" + groupId);
        boolean groupHttp = HttpControl.groupHttp();
        if(groupHttp){
            new GroupModel().groupMute(groupId, isMute, realCallBack);
        }else{
            byte[] msg = GroupMsgBuilder.muteGroup(groupId, isMute).toByteArray();
            MsgHelper.sendGroupCmd(groupProxyPk(), msg);
        }
    }

    public static int dismissGroup(long groupId, RealCallBack<ResBean<BaseBean>> realCallBack){
        LogUtil.i(TAG, "dismissGroup groupNumber:" + groupId);
        int ret = GlobalParams.VAL_FALSE;
        boolean groupHttp = HttpControl.groupHttp();
        if(groupHttp){
            new GroupModel().groupDismiss(groupId, realCallBack);
            ret = GlobalParams.VAL_TRUE;
        }else{
            byte[] msg = GroupMsgBuilder.dismissGroup(groupId).toByteArray();
            ret = MsgHelper.sendGroupCmd(groupProxyPk(), msg);
        }

        return ret;
    }

    //群组错误码
    public static final int GROUP_ERR_NOT_MEMBER    = 1;
    /**
     * Error codes kept in this class alongside GROUP_ERR_NOT_MEMBER, numbered 1 to 5.
     */
    public static final int GROUP_ERR_NOT_OWNER     = 2;
    public static final int GROUP_ERR_NOT_EXIST     = 3;
    public static final int GROUP_ERR_MEMBER_EXIST  = 4;
    public static final int GROUP_ERR_MEMBER_FULL   = 5;

    /**
     * Requests an older page (direction 1, tail false), and both routes ask for MSG_COUNT_WS
     * messages.
     */
    public static int sendMsgPullUpReq(long groupId, long startMsgId, long endMsgId){
        boolean tail = false;

        int ret = GlobalParams.VAL_FALSE;
        LogUtil.i(TAG, "pull UP groupId:" + groupId + ",startMsgId:" + startMsgId + ",endMsgId:" + endMsgId
                + ",tail:" + tail);

        if(HttpControl.groupMsgWS()){
            // The websocket's boolean send result becomes 1 or 0 here, whereas sendJoinGroupRes
            // maps it to VAL_TRUE or ToxCoreBase.SEND_MSG_FAIL.
            ret = ChatWebSocket.instance.sendMsg(ReqBuilder.groupPullMsgReq(groupId, 1 ,startMsgId, endMsgId, MSG_COUNT_WS, tail)) ? 1 : 0;
        }else{
            byte[] msg = GroupMsgBuilder.pullMessageNew(groupId, 1, startMsgId, endMsgId, MSG_COUNT_WS, tail).toByteArray();
            ret = MsgHelper.sendGroupCmd(groupProxyPk(), msg);
        }

        return ret;
    }

    /**
     * Direction 0 with tail false; the page size differs by route, 50 over the websocket and 30
     * over the bot.
     */
    public static int sendMsgPullDownReq(long groupId, long startMsgId, long endMsgId){
        boolean tail = false;

        int ret = GlobalParams.VAL_FALSE;
        LogUtil.i(TAG, "pull DOWN groupId:" + groupId + ",startMsgId:" + startMsgId + ",endMsgId:" + endMsgId
                + ",tail:" + tail);

        if(HttpControl.groupMsgWS()){
            ret = ChatWebSocket.instance.sendMsg(ReqBuilder.groupPullMsgReq(groupId, 0 ,startMsgId, endMsgId, MSG_COUNT_WS, tail)) ? 1 : 0;
        }else{
            byte[] msg = GroupMsgBuilder.pullMessageNew(groupId, 0, startMsgId, endMsgId, MSG_COUNT, tail).toByteArray();
            ret = MsgHelper.sendGroupCmd(groupProxyPk(), msg);
        }

        return ret;
    }

    /**
     * Same direction as pull-up (1) but with tail set to true, using 50 messages over the
     * websocket and 30 over the bot.
     */
    public static int sendMsgPullTailReq(long groupId, long startMsgId, long endMsgId){
        boolean tail = true;

        int ret = GlobalParams.VAL_FALSE;
        LogUtil.i(TAG, "pull TAIL groupId:" + groupId + ",startMsgId:" + startMsgId + ",endMsgId:" + endMsgId
                + ",tail:" + tail);

        if(HttpControl.groupMsgWS()){
            ret = ChatWebSocket.instance.sendMsg(ReqBuilder.groupPullMsgReq(groupId, 1 ,startMsgId, endMsgId, MSG_COUNT_WS, tail)) ? 1 : 0;
        }else{
            byte[] msg = GroupMsgBuilder.pullMessageNew(groupId, 1, startMsgId, endMsgId, MSG_COUNT, tail).toByteArray();
            ret = MsgHelper.sendGroupCmd(groupProxyPk(), msg);
        }

        return ret;
    }

    /**
     * Has no HTTP or websocket branch, so it always goes to the group bot regardless of the
     * HttpControl switches.
     */
    public static int sendDelMsgReq(long groupId, long msgId){
        LogUtil.i(TAG, "sendDelReq groupNumber:" + groupId + ",msgId:" + msgId);
        int ret = GlobalParams.VAL_FALSE;
        byte[] msg = GroupMsgBuilder.delMessage(groupId, msgId).toByteArray();
        ret = MsgHelper.sendGroupCmd(groupProxyPk(), msg);

        return ret;
    }

    /**
     * The target comes from groupFileProxyPk, so the request goes to the group bot only when that
     * bot is online and the file bot is not.
     */
    public static int sendFilePullReq(long groupId, long msgId){
        String pk = groupFileProxyPk();

        LogUtil.i(TAG, "sendFilePull groupNumber:" + groupId + ",msgId:" + msgId + ",filePk:" + pk);

        int ret = GlobalParams.VAL_FALSE;
        byte[] msg = GroupMsgBuilder.filePullReq(groupId, msgId).toByteArray();
        ret = MsgHelper.sendGroupCmd(pk, msg);

        return ret;
    }

    public static int sendFileCancelReq(long groupId, long msgId){
        String pk = groupFileProxyPk();
        LogUtil.i(TAG, "sendFileCancel msgId:" + msgId + ",filePk:" + pk);

        int ret = GlobalParams.VAL_FALSE;
        byte[] msg = GroupMsgBuilder.fileCancelReq(groupId, msgId).toByteArray();
        ret = MsgHelper.sendGroupCmd(pk, msg);

        return ret;
    }

    /**
     * err is forwarded as the reply's result code. A failed websocket send returns
     * ToxCoreBase.SEND_MSG_FAIL rather than VAL_FALSE.
     */
    public static int sendJoinGroupRes(long groupId, int err){
        LogUtil.i(TAG, "sendJoinGroupRes groupId:" + groupId + ",result:" + err);

        int res = GlobalParams.VAL_FALSE;
        if(HttpControl.groupMsgWS()){
            if(ChatWebSocket.instance.sendMsg(ReqBuilder.groupJoinRes(groupId, err))){
                res = GlobalParams.VAL_TRUE;
            }else{
                res = ToxCoreBase.SEND_MSG_FAIL;
            }
        }else{
            byte[] msg = GroupMsgBuilder.joinGroupRes(groupId, err).toByteArray();
            res = MsgHelper.sendGroupCmd(groupProxyPk(), msg);
        }

        return res;
    }

    /**
     * Always sent to the group bot over the bot route, with no HTTP or websocket alternative.
     */
    public static int sendBootNodeReq(){
        LogUtil.i(TAG, "sendBootNodeReq");

        int ret = GlobalParams.VAL_FALSE;
        byte[] msg = GroupMsgBuilder.bootNodeRes().toByteArray();
        ret = MsgHelper.sendGroupCmd(groupProxyPk(), msg);

        return ret;
    }

    /**
     * realCallBack is a raw type and is handed only to the HTTP route.
     */
    public static void getGroupRecommendReq(int index, String search, RealCallBack realCallBack){
        LogUtil.i(TAG, "sendGroupMoreReq page:" + index + ",keyword:" + search);
        if(HttpControl.groupHttp()){
            new GroupModel().groupRecommend(index, search, realCallBack);
        }else{
            byte[] msg = GroupMsgBuilder.groupRecommend(index, search).toByteArray();
            MsgHelper.sendGroupCmd(groupProxyPk(), msg);
        }
    }

    //validate is official groupClient
    public static boolean isOfficialGroup(long groupId){
        if(641 == groupId || 734 == groupId || 1556 == groupId){
            return true;
        }

        return false;
    }


}
