/*
 * Builds the requests the client sends to its server as protobuf TokReq envelopes. baseReqBuilder
 * fills the header (version literal, device type and id, timestamp, language, own public key), a
 * command code selects the operation, and a DataReq holding the operation's fields is serialized
 * and handed to setEncrypt, which stores a nonce and the encrypted bytes in the envelope. Most
 * public methods wrap the serialized envelope in an OkHttp RequestBody of type
 * application/x-protobuf through buildBody, while the group-message, heartbeat and offline-message
 * builders return the raw bytes instead. Apart from static constants and the device id cached at
 * class initialization, nothing is shared between calls, and each call reads the self key from
 * ToxManager at that moment. transFileParams takes a separate path, producing a string map with
 * the public key, a hex nonce and a hex sign value rather than an envelope.
 */
package com.client.tok.net;

import com.client.tok.TokApplication;
import com.client.tok.pagejump.GlobalParams;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.file.FileConstant;
import com.client.tok.ui.file.FileInfo;
import com.client.tok.ui.group.groupcore.BaseHandler;
import com.client.tok.ui.group.groupcore.GroupMsgBuilder;
import com.client.tok.ui.offlinecore.OfflineBuilder;
import com.client.tok.ui.payaccount.bean.PayAccount;
import com.client.tok.ui.trade.list.CurrencyInfo;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.SodiumUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.SystemUtils;
import com.google.protobuf.ByteString;

import im.tox.proto.Core;
import im.tox.proto.FindFriend;
import im.tox.proto.Group;
import im.tox.proto.Offline;
import im.tox.proto.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Each public builder creates its own TokReq and DataReq builders per call, so no builder object
 * is shared between two requests; the only values shared across calls are the static fields below.
 */
public class ReqBuilder {

    /**
     * Log tag passed to LogUtil by the builders that log their arguments; not every builder logs.
     */
    private static String TAG = "ReqBuilder";

    /**
     * Device id read from SystemUtils.getAndroidId once, when the class is first initialized, and
     * reused in the header of every envelope made by baseReqBuilder; myInfoCommit reads it again
     * directly instead of using this field.
     */
    private static String ANDROID_ID = SystemUtils.getAndroidId(TokApplication.getInstance());

    /**
     * Fixed page size for the group-income list requests: groupIncomeDetailReq and
     * groupIncomeListReq take no size argument and always ask for 7 entries per page.
     */
    private static int PAGE_SIZE_INCOME = 7;

    /**
     * Fixed page size of 30 for the builders that take only a page number: peerList,
     * userInviteList, redPacketDetailReq, depositDetailReq and addFriendList. Builders with a
     * pageSize parameter pass the caller's value instead.
     */
    private static int PAGE_SIZE = 30;

    /**
     * Creates the envelope header used by every envelope except the unencrypted heartbeat; callers
     * then set the command and call setEncrypt before building. A new builder is returned on every
     * call, so each request gets its own header values taken at that moment.
     */
    public static Request.TokReq.Builder baseReqBuilder() {
        Request.TokReq.Builder builder = Request.TokReq.newBuilder();
        // Hard-coded version code; versionInfoReq puts the same literal into its payload, so the
        // two must be changed together.
        builder.setVersionCode(30101);
        builder.setDeviceType(GlobalParams.DEVICE_ANDROID);
        builder.setDeviceId(ANDROID_ID);
        // The timestamp is captured here, at build time, so a request that is built and sent later
        // carries the earlier time.
        builder.setTimestamp(SystemUtils.getCurrentTime());
        // The language comes from the JVM default locale, e.g. a device set to French sends "fr".
        builder.setLanguage(Locale.getDefault().getLanguage());
        // Read from ToxManager on every call rather than cached like the device id.
        builder.setPk(ToxManager.getManager().getSelfKey());
        return builder;
    }

    /**
     * Starts the inner payload, which carries the same self key as the envelope header. Each
     * builder sets at most one sub-request on it before it is serialized and passed to setEncrypt.
     */
    public static Request.DataReq.Builder dataReqBuilder() {
        Request.DataReq.Builder builder = Request.DataReq.newBuilder();
        builder.setPk(ToxManager.getManager().getSelfKey());
        return builder;
    }

    /**
     * Asks for wallet info for one coin type under WALLET_CMD; the coin type is the only field of
     * the sub-request.
     */
    public static RequestBody walletReq(int coinType) {
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.WALLET_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.WalletInfoReq.Builder walletReqBuilder = Request.WalletInfoReq.newBuilder()
                .setCoinType(coinType);
        dataReqBuilder.setWalletInfoReq(walletReqBuilder);
        // The data request is built and serialized only after all its fields are set; anything
        // added to dataReqBuilder after this line would not reach the encrypted payload. Every
        // builder in the class follows this order.
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        // Serializes the whole envelope, header plus nonce and encrypted data, and wraps it in a
        // protobuf-typed OkHttp body.
        return buildBody(tokReqBuilder.build().toByteArray());
    }


    /**
     * Sends an empty WalletInfoListReq under WALLET_LIST_CMD, so the request names the list
     * operation without any filter fields.
     */
    public static RequestBody walletListReq(int curPage, int pageSize) {
        LogUtil.i(TAG, "walletListReq curPage:" + curPage + ",pageSize:" + pageSize);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.WALLET_LIST_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.WalletInfoListReq.Builder walletInfoReq = Request.WalletInfoListReq.newBuilder();
        dataReqBuilder.setWalletInfoListReq(walletInfoReq);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Requests one page of a coin type's wallet history; curPage and pageSize go into a nested
     * PageReq, e.g. curPage 2 and pageSize 20 produce a PageReq holding exactly those two values.
     */
    public static RequestBody walletDetailReq(int coinType, int curPage, int pageSize) {
        LogUtil.i(TAG, "walletDetailReq curPage:" + curPage + ",coinType:" + coinType);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.WALLET_DETAIL_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.WalletDetailReq.Builder walletDetailBuilder = Request.WalletDetailReq.newBuilder();
        Request.PageReq.Builder pageBuilder = Request.PageReq.newBuilder()
                .setCurPage(curPage)
                .setPageSize(pageSize);
        walletDetailBuilder.setCoinType(coinType).setPageReq(pageBuilder);
        dataReqBuilder.setWalletDetailReq(walletDetailBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Sends BUY_TOK_NOTICE_CMD with a DataReq that holds only the self key, the same shape
     * noParamsReq produces for a numeric command.
     */
    public static RequestBody buyTokNoticeReq() {
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.BUY_TOK_NOTICE_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Fetches a page of speaks; listType decides whether the group id is sent, while pk, list type
     * and paging are set in every call.
     */
    public static RequestBody speaksReq(String pk, long groupId, int listType, int curPage, int pageSize) {
        LogUtil.i(TAG, "speaksReq groupId:" + groupId + " ,listType: " + listType + ",curPage:" + curPage + ",pageSize:" + pageSize + " ,pk: " + pk);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.SPEAKS_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.SpeaksReq.Builder speaksReqBuilder = Request.SpeaksReq.newBuilder();
        // Only list type 0 is scoped to a group: listType 0 with groupId 42 sends group 42, while
        // listType 1 drops the groupId argument and leaves the field unset.
        if (listType == 0) {
            speaksReqBuilder.setGroupId(groupId);
        }
        speaksReqBuilder.setPk(pk);
        Request.PageReq.Builder pageBuilder = Request.PageReq.newBuilder()
                .setCurPage(curPage)
                .setPageSize(pageSize);
        speaksReqBuilder.setListType(listType);
        speaksReqBuilder.setPageReq(pageBuilder);
        dataReqBuilder.setSpeaksReq(speaksReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Fetches a page of comments, identified either by a comment id or by a feed id, plus an
     * unread flag; the sub-request also carries the self key in its own pk field.
     */
    public static RequestBody commentListReq(long feedId, long commentId, int curPage, int pageSize, boolean isUnread) {
        LogUtil.i(TAG, "commentList feedId:" + feedId + " ,commentId: " + commentId + ",curPage:" + curPage + ",pageSize:" + pageSize);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.FEED_COMMENT_LIST_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.CommentListReq.Builder commentListBuilder = Request.CommentListReq.newBuilder();
        // A nonzero commentId takes precedence and the feed id is then not sent: feedId 10 with
        // commentId 4 sends only commentId 4, while feedId 10 with commentId 0 sends only feedId
        // 10.
        if (commentId != 0) {
            commentListBuilder.setCommentId(commentId);
        } else {
            commentListBuilder.setFeedId(feedId);
        }
        commentListBuilder.setCurPage(curPage);
        commentListBuilder.setPageSize(pageSize);
        commentListBuilder.setIsUnread(isUnread);
        commentListBuilder.setPk(ToxManager.getManager().getSelfKey());
        dataReqBuilder.setCommentListReq(commentListBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Marks a feed as read; the feed id and list type are sent in every call.
     */
    public static RequestBody speakHasReadReq(long feedId,long groupId,int listType) {
        LogUtil.i(TAG, "speakHasReadReq feedId:" + feedId + " ,groupId: " + groupId + ",listType:" +listType);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.SPEAK_HAS_READ);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.SpeakHasReadReq.Builder hasReadReqBuilder = Request.SpeakHasReadReq.newBuilder();
        hasReadReqBuilder.setFeedId(feedId);
        // As in speaksReq, the group id is included only for list type 0 and ignored for any other
        // list type.
        if (listType == 0) {
            hasReadReqBuilder.setGroupId(groupId);
        }
        hasReadReqBuilder.setListType(listType);
        dataReqBuilder.setSpeakHasReadReq(hasReadReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Adds a comment or a repost; the self key is stored as the author pk and the content is sent
     * as given.
     */
    public static RequestBody commentAdd(long feedId, long commentId, String content, boolean isRepost) {
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.COMMENT_ADD_CMD);
        LogUtil.i(TAG, "feedId:" + feedId + ",commentId:" + commentId + ",repost:" + isRepost);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.CommentAddReq.Builder commentAddReqBuilder = Request.CommentAddReq.newBuilder();
        // Zero means absent for both ids: each nonzero id is set independently, so both, one or
        // neither may reach the request. The feed id goes into the msgId field, e.g. feedId 88
        // with commentId 0 sends msgId 88 and no comment id.
        if (commentId != 0) {
            commentAddReqBuilder.setCommentId(commentId);
        }
        //评论
        if (feedId != 0) {
            commentAddReqBuilder.setMsgId(feedId);
        }
        commentAddReqBuilder.setContent(content);
        commentAddReqBuilder.setPk(ToxManager.getManager().getSelfKey());
        commentAddReqBuilder.setIsRepost(isRepost);
        dataReqBuilder.setCommentAddReq(commentAddReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Deletes one of the caller's speaks; the feed id is sent as msgId next to the self key.
     */
    public static RequestBody speakDel(long feedId) {
        LogUtil.d(TAG, " speakDel, feedId: " + feedId);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.SPEAK_DEL_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.SpeakDelReq.Builder speakDelBuilder = Request.SpeakDelReq.newBuilder();
        speakDelBuilder.setPk(ToxManager.getManager().getSelfKey());
        speakDelBuilder.setMsgId(feedId);
        dataReqBuilder.setSpeakDelReq(speakDelBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Deletes one comment by id; unlike speakDel no pk is added to the sub-request, so only the
     * DataReq and envelope keys identify the caller.
     */
    public static RequestBody commentDel(long commentId) {
        LogUtil.d(TAG, " commentDel, commentId: " + commentId);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.COMMENT_DEL_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.CommentDelReq.Builder commentDelBuilder = Request.CommentDelReq.newBuilder();
        commentDelBuilder.setCommentId(commentId);
        dataReqBuilder.setCommentDelReq(commentDelBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());

        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Requests a page of rewards for a feed under REWARD_AMOUT_LIST_CMD. It fills the same
     * RewardListReq message as rewardListReq; only the command code differs.
     */
    public static RequestBody rewardAmountList(long feedId, int curPage, int pageSize) {
        LogUtil.d(TAG, "rewardAmountList , feedId: " + feedId + " ,curPage: " + curPage + " pageSize: " + pageSize);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.REWARD_AMOUT_LIST_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.RewardListReq.Builder builder = Request.RewardListReq.newBuilder();
        builder.setPageSize(pageSize);
        builder.setCurPage(curPage);
        builder.setFeedId(feedId);
        dataReqBuilder.setRewardListReq(builder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Reposts an existing speak through the private speakAddReq with group id 0, no title,
     * speakType "1", speakModel "0", no files and the reposted id. Because the type is not "0" no
     * group id is sent, and because the model is not "1" the null title never reaches setTitle.
     */
    public static RequestBody speakRepostReq(String message, long repostMsgId) {
        return speakAddReq(0,null,message,"1","0",null,repostMsgId);
    }

    /**
     * Posts a new speak that is not a repost; passing 0 as repostMsgId makes the private overload
     * skip the repost field.
     */
    public static RequestBody speakAddReq(long groupId, String title, String message, String speakType,
                                          String speakModel, String[] fileIds) {
        return speakAddReq(groupId,title,message,speakType,speakModel,fileIds,0);
    }

    /**
     * Shared body of both public speak-add calls. speakType and speakModel must be non-null
     * because equals is called on them; groupId and title are used only for the matching type and
     * model values.
     */
    private static RequestBody speakAddReq(long groupId, String title, String message, String speakType,
                                   String speakModel, String[] fileIds,long repostMsgId) {
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.SPEAK_ADD_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.SpeakAddReq.Builder speakAddReqBuilder = Request.SpeakAddReq.newBuilder();
        // Type "0" is the only type that attaches the group id; any other string leaves it unset.
        if (speakType.equals("0")) {
            speakAddReqBuilder.setGroupId(groupId);
        }
        // The title is sent only for model "1", so callers may pass null for any other model.
        if (speakModel.equals("1")) {
            speakAddReqBuilder.setTitle(title);
        }
        // msgId is explicitly 0 in every add request.
        speakAddReqBuilder.setMsgId(0);
        speakAddReqBuilder.setMessage(message);
        speakAddReqBuilder.setSpeakType(speakType);
        speakAddReqBuilder.setSpeakModel(speakModel);
        // A null fileIds array sends no files; otherwise ids are appended in array order, so
        // ["a","b"] becomes the repeated list a, b.
        if (fileIds != null) {
            for (int i = 0; i < fileIds.length; i++) {
                speakAddReqBuilder.addFileIds(fileIds[i]);
            }
        }

        // Only a positive id marks the speak as a repost; 0, as passed by the public overload, and
        // negative values leave the field unset.
        if(repostMsgId > 0){
            speakAddReqBuilder.setRepostMsgId(repostMsgId);
        }
        dataReqBuilder.setSpeakAddReq(speakAddReqBuilder);

        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());

        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Loads one speak by id, sending the self key alongside it.
     */
    public static RequestBody speakDetail(long msgId) {
        LogUtil.d(TAG, "request speak detail,msgId: " + msgId);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.SPEAKS_DETAIL_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.SpeakDetailReq.Builder speakDetailReqBuilder = Request.SpeakDetailReq.newBuilder();
        speakDetailReqBuilder.setMsgId(msgId);
        speakDetailReqBuilder.setPk(ToxManager.getManager().getSelfKey());
        dataReqBuilder.setSpeakDetailReq(speakDetailReqBuilder);

        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());

        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Queries the speak limit for a group; the group id is the only field.
     */
    public static RequestBody speakLimit(long groupId) {
        LogUtil.i(TAG, "speakLimitReq groupId:" + groupId);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.SPEAKS_LIMIT_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.SpeakLimitReq.Builder speakLimitReqBuilder = Request.SpeakLimitReq.newBuilder();
        speakLimitReqBuilder.setGroupId(groupId);
        dataReqBuilder.setSpeakLimitReq(speakLimitReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }


    /**
     * Asks for unread speak counts; the list type and self key are set in every call.
     */
    public static RequestBody speakUnread(long groupId, int listType) {
        LogUtil.i(TAG, "speakUnread groupId:" + groupId + " ,listTYpe: " + listType);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.SPEAK_UNREAD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.SpeakUnreadReq.Builder unreadReqBuilder = Request.SpeakUnreadReq.newBuilder();
        unreadReqBuilder.setListType(listType);
        unreadReqBuilder.setPk(ToxManager.getManager().getSelfKey());
        // Again only list type 0 carries the group id, matching speaksReq and speakHasReadReq.
        if (listType == 0) {
            unreadReqBuilder.setGroupId(groupId);
        }
        dataReqBuilder.setSpeakUnreadReq(unreadReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());

        return buildBody(tokReqBuilder.build().toByteArray());
    }


    /**
     * Asks for the user's unread counts with only the self key in the sub-request.
     */
    public static RequestBody userUnread() {
        LogUtil.i(TAG, "userUnread");
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.USER_UNREAD_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.UserUnreadReq.Builder userUnreadReqBuilder = Request.UserUnreadReq.newBuilder();
        userUnreadReqBuilder.setPk(ToxManager.getManager().getSelfKey());
        dataReqBuilder.setUserUnreadReq(userUnreadReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Fetches a group's speak configuration by group id.
     */
    public static RequestBody speakConfig(long groupId) {
        LogUtil.i(TAG, "speakConfig groupId:" + groupId);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.SPEAKS_CONFIG_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.SpeakConfigReq.Builder speakConfigReqBuilder = Request.SpeakConfigReq.newBuilder();
        speakConfigReqBuilder.setGroupId(groupId);
        dataReqBuilder.setSpeakConfigReq(speakConfigReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Sets the speak price for a group.
     */
    public static RequestBody speakPriceSet(long groupId, int price) {
        LogUtil.i(TAG, "speakPriceSet groupId:" + groupId);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.SPEAK_PRICE_SET_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.SpeakPriceSetReq.Builder speakPriceSetReqBuilder = Request.SpeakPriceSetReq.newBuilder();
        speakPriceSetReqBuilder.setGroupId(groupId);
        // The integer price is sent as its decimal string, e.g. 25 becomes "25"; negative values
        // pass through unchanged, so -3 becomes "-3".
        speakPriceSetReqBuilder.setPrice(String.valueOf(price));
        dataReqBuilder.setSpeakPriceSetReq(speakPriceSetReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Creates a paid-speak order under GENERAL_ORDER_CMD with group, message, message id and coin
     * type. Here the message id is a String, unlike the long ids taken by the speak builders.
     */
    public static RequestBody speakOrder(long groupId, String msgId, String message, int coinType) {
        LogUtil.i(TAG, "speakOrder groupId:" + groupId + " , feedId: " + msgId);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.GENERAL_ORDER_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.GeneralOrderReq.Builder generalOrderReqBuilder = Request.GeneralOrderReq.newBuilder();
        generalOrderReqBuilder.setGroupId(groupId);
        generalOrderReqBuilder.setMessage(message);
        // The product id literal 7 distinguishes this order among the builders sharing
        // GENERAL_ORDER_CMD; each order builder sets its own literal and its own subset of fields.
        generalOrderReqBuilder.setProductId(7L);
        generalOrderReqBuilder.setCoinType(coinType);
        generalOrderReqBuilder.setMsgId(msgId);
        dataReqBuilder.setGeneralOrderReq(generalOrderReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Creates a transfer order to another user's key with product id 2; the amount stays a string,
     * so the caller's formatting is sent unchanged.
     */
    public static RequestBody transferOrder(String toPk, String amount, String remark, int coinType) {
        LogUtil.i(TAG, "transferOrder toPk:" + toPk);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.GENERAL_ORDER_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.GeneralOrderReq.Builder payOrderReqBuilder = Request.GeneralOrderReq.newBuilder();
        payOrderReqBuilder.setToPk(toPk);
        payOrderReqBuilder.setProductId(2L);
        payOrderReqBuilder.setAmount(amount);
        payOrderReqBuilder.setRemark(remark);
        payOrderReqBuilder.setCoinType(coinType);
        dataReqBuilder.setGeneralOrderReq(payOrderReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Creates a red-packet order for a group with product id 3, sending amount, packet count,
     * message, packet type and coin type.
     */
    public static RequestBody redPacketOrder(long groupId, String amount, int redPacketNum,
                                             String message, int redPacketType, int coinType) {
        LogUtil.i(TAG, "redPacketOrder groupId:" + groupId);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.GENERAL_ORDER_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.GeneralOrderReq.Builder generalOrderReqBuilder = Request.GeneralOrderReq.newBuilder();
        generalOrderReqBuilder.setProductId(3L);
        generalOrderReqBuilder.setGroupId(groupId);
        generalOrderReqBuilder.setAmount(amount);
        generalOrderReqBuilder.setMessage(message);
        generalOrderReqBuilder.setRedPacketNum(redPacketNum);
        generalOrderReqBuilder.setRedPacketType(redPacketType);
        generalOrderReqBuilder.setCoinType(coinType);
        dataReqBuilder.setGeneralOrderReq(generalOrderReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Creates a deposit order with product id 4; only amount and coin type are set.
     */
    public static RequestBody depositOrder(String amount, int coinType) {
        LogUtil.i(TAG, "depositOrder deposit:" + amount);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.GENERAL_ORDER_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.GeneralOrderReq.Builder generalOrderBuilder = Request.GeneralOrderReq.newBuilder();
        generalOrderBuilder.setProductId(4L);
        generalOrderBuilder.setAmount(amount);
        generalOrderBuilder.setCoinType(coinType);
        dataReqBuilder.setGeneralOrderReq(generalOrderBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Creates a reward order with product id 5, carrying the target message id and the receiver's
     * key.
     */
    public static RequestBody rewardOrder(String msgId, String amount, String toPk, int coinType) {
        LogUtil.i(TAG, "rewardOrder deposit:" + amount + " ,toPk: " + toPk);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.GENERAL_ORDER_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.GeneralOrderReq.Builder generalOrderBuilder = Request.GeneralOrderReq.newBuilder();
        generalOrderBuilder.setProductId(5L);
        generalOrderBuilder.setAmount(amount);
        generalOrderBuilder.setCoinType(coinType);
        generalOrderBuilder.setMsgId(msgId);
        generalOrderBuilder.setToPk(toPk);
        dataReqBuilder.setGeneralOrderReq(generalOrderBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Creates a group-entry order with product id 6; groupId is an int here and is widened when
     * stored.
     */
    public static RequestBody enterGroupOrder(int groupId, String amount, int coinType, String refereeCode) {
        LogUtil.i(TAG, "enterGroupOrder:" + groupId+",refereeCode:"+refereeCode);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.GENERAL_ORDER_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.GeneralOrderReq.Builder entergroupOrderReqBuilder = Request.GeneralOrderReq.newBuilder();
        entergroupOrderReqBuilder.setProductId(6L);
        entergroupOrderReqBuilder.setAmount(amount);
        entergroupOrderReqBuilder.setCoinType(coinType);
        entergroupOrderReqBuilder.setGroupId(groupId);
        // The referee code is optional: a null or empty code, as judged by StringUtils.isEmpty,
        // leaves the field unset.
        if(!StringUtils.isEmpty(refereeCode)){
            entergroupOrderReqBuilder.setRefereeInviteCode(refereeCode);
        }
        dataReqBuilder.setGeneralOrderReq(entergroupOrderReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }


    /**
     * Commits a previously created order by its id; no product id or amount is sent at this stage.
     */
    public static RequestBody commitOrder(String orderId) {
        LogUtil.i(TAG, "commitOrder orderId:" + orderId);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.ORDER_COMMIT_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.OrderCommitReq.Builder commitReqBuilder = Request.OrderCommitReq.newBuilder();
        commitReqBuilder.setOrderId(orderId);
        dataReqBuilder.setOrderCommitReq(commitReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Requests one page of group income detail, always 7 entries per page through
     * PAGE_SIZE_INCOME.
     */
    public static RequestBody groupIncomeDetailReq(long groupId, int curPage) {
        LogUtil.i(TAG, "groupIncomeDetailReq groupId:" + groupId + ",curPage:" + curPage);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.GROUP_INCOME_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.GroupIncomeReq.Builder incomeReqBuilder = Request.GroupIncomeReq.newBuilder();
        Request.PageReq.Builder pageBuilder = Request.PageReq.newBuilder()
                .setCurPage(curPage)
                .setPageSize(PAGE_SIZE_INCOME);
        incomeReqBuilder.setPageReq(pageBuilder);
        incomeReqBuilder.setGroupId(groupId);
        dataReqBuilder.setGroupIncomeReq(incomeReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Asks for new income of a group, keyed only by group id.
     */
    public static RequestBody groupIncomeNewReq(long groupId) {
        LogUtil.i(TAG, "groupIncomeNewReq groupId:" + groupId);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.GROUP_INCOME_NEW_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.GroupIncomeNewReq.Builder incomeNewReqBuilder = Request.GroupIncomeNewReq.newBuilder();
        incomeNewReqBuilder.setGroupId(groupId);
        dataReqBuilder.setGroupIncomeNewReq(incomeNewReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Requests one page of group income filtered by incomeType, with the fixed income page size of
     * 7.
     */
    public static RequestBody groupIncomeListReq(long groupId, int incomeType,int curPage) {
        LogUtil.i(TAG, "groupIncomeListReq groupId:" + groupId+",incomeType:"+incomeType+",curPage:"+curPage);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.GROUP_INCOME_LIST_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.GroupIncomeListReq.Builder incomeListReqBuilder = Request.GroupIncomeListReq.newBuilder();
        Request.PageReq.Builder pageBuilder = Request.PageReq.newBuilder()
                .setCurPage(curPage)
                .setPageSize(PAGE_SIZE_INCOME);
        incomeListReqBuilder.setPageReq(pageBuilder);
        incomeListReqBuilder.setGroupId(groupId);
        incomeListReqBuilder.setIncomeType(incomeType);
        dataReqBuilder.setGroupIncomeListReq(incomeListReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Creates a group; GroupMsgBuilder.createGroupReq builds the sub-request from the name, type,
     * four level values and the must17p flag, and this method only wraps it in the envelope.
     */
    public static RequestBody groupCreate(String groupName, int groupType, int levelTxt,
                                          int levelFile, int levelEnter, int levelLike, boolean must17p) {
        LogUtil.i(TAG, "groupCreate groupName:" + groupName);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.GROUP_CREATE_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        dataReqBuilder.setGroupCreateReq(GroupMsgBuilder.createGroupReq(groupName, groupType,
                levelTxt, levelFile, levelEnter, levelLike, must17p));
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Invites peers to a group; pks is handed to GroupMsgBuilder.invitePeerReq as a single string
     * together with the referee code.
     */
    public static RequestBody groupInvite(long groupId, String pks,String refereeCode) {
        LogUtil.i(TAG, "groupInvite groupId:" + groupId + ",pks:" + pks+"refereeCode:"+refereeCode);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.GROUP_INVITE_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        dataReqBuilder.setGroupInviteReq(GroupMsgBuilder.invitePeerReq(groupId, pks,refereeCode));
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Sets the entry amount for a group; both the group id and the amount are ints.
     */
    public static RequestBody groupEnterAmount(int groupId, int enterAmount) {
        LogUtil.i(TAG, "groupEnterAmount groupId:" + groupId + ",enterAmount:" + enterAmount);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.GROUP_SET_ENTER_AMOUNT);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Group.GroupSetEnterAmountReq.Builder enterAmountReqBuilder = Group.GroupSetEnterAmountReq.newBuilder();
        enterAmountReqBuilder.setGroupId(groupId);
        enterAmountReqBuilder.setEnterAmount(enterAmount);
        dataReqBuilder.setGroupSetEnterAmountReq(enterAmountReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Updates the text, file and entry levels of a group from the caller's values.
     */
    public static RequestBody groupSetLevel(int groupId, int levelTxt, int levelFile, int levelEnter) {
        LogUtil.i(TAG, "groupSetLevel groupId:" + groupId + ",levelTxt:" + levelTxt + ",levelFile:"
                + levelFile + ",levelEnter:" + levelEnter);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.GROUP_SET_LEVEL_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Group.GroupSetLevelReq.Builder groupSetLevelReqBuilder = Group.GroupSetLevelReq.newBuilder();
        groupSetLevelReqBuilder.setGroupId(groupId);
        groupSetLevelReqBuilder.setLevelTxt(levelTxt);
        groupSetLevelReqBuilder.setLevelFile(levelFile);
        groupSetLevelReqBuilder.setLevelEnter(levelEnter);
        // Like and comment levels are pinned to -1 in every call; this method offers no parameter
        // to set them.
        groupSetLevelReqBuilder.setLevelLike(-1);
        groupSetLevelReqBuilder.setLevelComment(-1);
        dataReqBuilder.setGroupSetLevelReq(groupSetLevelReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Sets the must17p flag for a group through GroupSet17pReq.
     */
    public static RequestBody groupMust17pSet(int groupId, boolean must17p) {
        LogUtil.i(TAG, "groupMust17pSet groupId:" + groupId);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.GROUP_SET_MUST_17P);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Group.GroupSet17pReq.Builder set17pReqBuilder = Group.GroupSet17pReq.newBuilder();
        set17pReqBuilder.setGroupId(groupId);
        set17pReqBuilder.setMust17PAge(must17p);
        dataReqBuilder.setGroupSet17PReq(set17pReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Sets a group's title; the sub-request comes from GroupMsgBuilder.setGroupTitleReq.
     */
    public static RequestBody groupSetTitle(long groupId, String title) {
        LogUtil.i(TAG, "groupSetTitle groupId:" + groupId);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.GROUP_SET_TITLE_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        dataReqBuilder.setGroupSetTitleReq(GroupMsgBuilder.setGroupTitleReq(groupId, title));
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Leaves a group; like the other GroupMsgBuilder-backed builders below, it adds only the
     * command code and encryption around the prebuilt sub-request.
     */
    public static RequestBody groupLeave(long groupId) {
        LogUtil.i(TAG, "groupLeave groupId:" + groupId);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.GROUP_LEAVE_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        dataReqBuilder.setGroupLeaveReq(GroupMsgBuilder.leaveGroupReq(groupId));
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Mutes or unmutes a group according to the mute flag.
     */
    public static RequestBody groupMute(long groupId, boolean mute) {
        LogUtil.i(TAG, "groupMute groupId:" + groupId);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.GROUP_MUTE_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        dataReqBuilder.setGroupMuteReq(GroupMsgBuilder.muteGroupReq(groupId, mute));
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Dismisses a group by id.
     */
    public static RequestBody groupDismiss(long groupId) {
        LogUtil.i(TAG, "groupDismiss groupId:" + groupId);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.GROUP_DISMISS_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        dataReqBuilder.setGroupDismissReq(GroupMsgBuilder.dismissGroupReq(groupId));
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Sets the caller's remark for a group.
     */
    public static RequestBody groupRemark(long groupId, String remark) {
        LogUtil.i(TAG, "groupRemark groupId:" + groupId);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.GROUP_REMARK_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        dataReqBuilder.setGroupRemarkReq(GroupMsgBuilder.setGroupRemarkReq(groupId, remark));
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Requests a page of recommended groups; page number and keyword go to
     * GroupMsgBuilder.groupRecommendReq unchanged.
     */
    public static RequestBody groupRecommend(int page, String keyWord) {
        LogUtil.i(TAG, "groupRecommend page:" + page);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.GROUP_RECOMMEND_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        dataReqBuilder.setGroupRecommendReq(GroupMsgBuilder.groupRecommendReq(page, keyWord));
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Fetches group info by id.
     */
    public static RequestBody groupInfo(long groupId) {
        LogUtil.i(TAG, "groupInfo groupId:" + groupId);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.GROUP_INFO_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Group.GroupInfoReq.Builder groupInfoReqBuilder = Group.GroupInfoReq.newBuilder();
        groupInfoReqBuilder.setGroupId(groupId);
        dataReqBuilder.setGroupInfoReq(groupInfoReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Sets the admin flag on a group without naming a member key; the three-argument overload
     * below also sets pk.
     */
    public static RequestBody adminSet(long groupId, int adminFlag) {
        LogUtil.i(TAG, "adminSet groupId:" + groupId);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.GROUP_ADMIN_SET_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.AdminSetReq.Builder adminSetReqBuilder = Request.AdminSetReq.newBuilder();
        adminSetReqBuilder.setGroupId(groupId);
        adminSetReqBuilder.setAdminSet(adminFlag);
        dataReqBuilder.setAdminSetReq(adminSetReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Requests a page of group members of the given peer type, 30 per page.
     */
    public static RequestBody peerList(long groupId, int curPage, int peerType, String keyWord) {
        LogUtil.i(TAG, "peerList groupId:" + groupId);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.GROUP_PEER_LIST_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.PeerListReq.Builder peerListReqBuilder = Request.PeerListReq.newBuilder();
        peerListReqBuilder.setGroupId(groupId);
        peerListReqBuilder.setPeerType(peerType);
        // The keyword is sent only when non-empty; null or empty leaves the field unset.
        if (!StringUtils.isEmpty(keyWord)) {
            peerListReqBuilder.setKeyWord(keyWord);
        }
        Request.PageReq.Builder pageBuilder = Request.PageReq.newBuilder()
                .setCurPage(curPage)
                .setPageSize(PAGE_SIZE);
        peerListReqBuilder.setPageReq(pageBuilder);
        dataReqBuilder.setPeerListReq(peerListReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }


    /**
     * Same as the two-argument adminSet but also sets pk to the given key.
     */
    public static RequestBody adminSet(long groupId, int adminFlag, String pk) {
        LogUtil.i(TAG, "adminSet groupId:" + groupId);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.GROUP_ADMIN_SET_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.AdminSetReq.Builder adminSetReqBuilder = Request.AdminSetReq.newBuilder();
        adminSetReqBuilder.setGroupId(groupId);
        adminSetReqBuilder.setAdminSet(adminFlag);
        adminSetReqBuilder.setPk(pk);
        dataReqBuilder.setAdminSetReq(adminSetReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Asks for the role of the member with the given key in a group.
     */
    public static RequestBody roleInfo(long groupId, String pk) {
        LogUtil.i(TAG, "roleInfo groupId:" + groupId);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.GROUP_ROLE_INFO_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.RoleInfoReq.Builder roleInfoReqBuilder = Request.RoleInfoReq.newBuilder();
        roleInfoReqBuilder.setGroupId(groupId);
        roleInfoReqBuilder.setPk(pk);
        dataReqBuilder.setRoleInfoReq(roleInfoReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Removes the member with the given key from a group via GroupMsgBuilder.kickOutGroupReq.
     */
    public static RequestBody kickOut(long groupId, String pk) {
        LogUtil.i(TAG, "kickOut groupId:" + groupId);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.GROUP_KICK_OUT_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        dataReqBuilder.setKickOutReq(GroupMsgBuilder.kickOutGroupReq(groupId, pk));
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }


    /**
     * Looks up one user; the sub-request carries both the self key as myPk and the queried key.
     */
    public static RequestBody userInfo(String pk) {
        LogUtil.i(TAG, "userInfo pk:" + pk);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.USER_INFO_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.UserInfoReq.Builder userInfoReq = Request.UserInfoReq.newBuilder();
        userInfoReq.setMyPk(ToxManager.getManager().getSelfKey());
        userInfoReq.setQueryPk(pk);
        dataReqBuilder.setUserInfoReq(userInfoReq);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Looks up several users at once; the keys are joined into one string by
     * StringUtils.getStrFromList before sending.
     */
    public static RequestBody userInfoList(List<String> pks) {
        // The list must be non-null: size() is called on it before anything else, so a null list
        // throws NullPointerException here.
        LogUtil.i(TAG, "userInfoList pks:" + pks.size());
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.USER_INFO_LIST_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.UserInfoListReq.Builder userInfoListReq = Request.UserInfoListReq.newBuilder();
        userInfoListReq.setMyPk(ToxManager.getManager().getSelfKey());
        userInfoListReq.setQueryPks(StringUtils.getStrFromList(pks));
        dataReqBuilder.setUserInfoListReq(userInfoListReq);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Sets the caller's referee invite code, sent next to the self key.
     */
    public static RequestBody userRefereeSet(String code) {
        LogUtil.i(TAG, "userRefereeSet code:" + code);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.USER_REFEREE_SET_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.UserRefereeSetReq.Builder userRefereeSetReq = Request.UserRefereeSetReq.newBuilder();
        userRefereeSetReq.setMyPk(ToxManager.getManager().getSelfKey());
        userRefereeSetReq.setRefereeInviteCode(code);
        dataReqBuilder.setUserRefereeSetReq(userRefereeSetReq);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Requests invite info of the given type for the caller.
     */
    public static RequestBody userInviteInfo(int type) {
        LogUtil.i(TAG, "userInviteInfo type:" + type);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.USER_INVITE_INFO_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.UserInviteInfoReq.Builder userInviteInfoReq = Request.UserInviteInfoReq.newBuilder();
        userInviteInfoReq.setMyPk(ToxManager.getManager().getSelfKey());
        userInviteInfoReq.setType(type);
        dataReqBuilder.setUserInviteInfoReq(userInviteInfoReq);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Requests one page of the caller's invites of a type, 30 per page.
     */
    public static RequestBody userInviteList(int type, int curPage) {
        LogUtil.i(TAG, "userInviteList type:" + type + ",page:" + curPage);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.USER_INVITE_LIST_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.PageReq.Builder pageBuilder = Request.PageReq.newBuilder()
                .setCurPage(curPage)
                .setPageSize(PAGE_SIZE);
        Request.UserInviteListReq.Builder userInviteListReq = Request.UserInviteListReq.newBuilder();
        userInviteListReq.setMyPk(ToxManager.getManager().getSelfKey());
        userInviteListReq.setPageReq(pageBuilder);
        userInviteListReq.setType(type);
        dataReqBuilder.setUserInviteListReq(userInviteListReq);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Asks for version info for the package name and version code set below.
     */
    public static RequestBody versionInfoReq() {
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.VERSION_INFO_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Offline.VersionInfoReq.Builder versionInfoReqBuilder = Offline.VersionInfoReq.newBuilder();
        // The package name is sent as UTF-8 bytes rather than as a string field.
        versionInfoReqBuilder.setPackageName(ByteString.copyFromUtf8("com.client.tok.pure"));
        // Same version literal as baseReqBuilder; keep the two in step.
        versionInfoReqBuilder.setVersionCode(30101);
        dataReqBuilder.setVersionInfoReq(versionInfoReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Sends a text group message by delegating with BaseHandler.MSG_TXT as the message type.
     */
    public static byte[] groupMsg(long groupId, String message, long replyMsgId) {
        return groupMsg(groupId, message, replyMsgId, BaseHandler.MSG_TXT);
    }


    /**
     * Builds a group message of any type; replyMsgId is passed through unchanged to
     * GroupMsgBuilder.sendMsg.
     */
    public static byte[] groupMsg(long groupId, String message, long replyMsgId, int msgType) {
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.GROUP_MSG_OR_NOTICE_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();

        dataReqBuilder.setGroupMsgReq(GroupMsgBuilder.sendMsg(groupId, message, replyMsgId, msgType));
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        // Returns the serialized envelope bytes instead of a RequestBody, so the caller sends them
        // itself; the other byte[] builders below work the same way.
        return tokReqBuilder.build().toByteArray();
    }

    /**
     * Builds a message-pull request for a group, forwarding pull type, id range, page size and the
     * isNew flag to GroupMsgBuilder.pullMessageNew; it shares GROUP_MSG_OR_NOTICE_CMD with
     * groupMsg and groupJoinRes.
     */
    public static byte[] groupPullMsgReq(long groupId, int pullType, long startMsgId,
                                         long endMsgId, int pageSize, boolean isNew) {
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.GROUP_MSG_OR_NOTICE_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        dataReqBuilder.setGroupMsgReq(GroupMsgBuilder.pullMessageNew(groupId, pullType,
                startMsgId, endMsgId, pageSize, isNew));
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return tokReqBuilder.build().toByteArray();
    }


    /**
     * Answers a group join with an integer result, again under GROUP_MSG_OR_NOTICE_CMD.
     */
    public static byte[] groupJoinRes(long groupId, int result) {
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.GROUP_MSG_OR_NOTICE_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        dataReqBuilder.setGroupMsgReq(GroupMsgBuilder.joinGroupRes(groupId, result));
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return tokReqBuilder.build().toByteArray();
    }


    /**
     * Builds a heartbeat in one of two forms chosen by encrypt: a full envelope with headers and
     * an encrypted DataReq holding only the self key, or a bare TokReq.
     */
    public static byte[] heartBeatReq(boolean encrypt) {
        if (encrypt) {
            Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
            tokReqBuilder.setCmd(ReqCmd.HEART_BEAT_CMD);
            Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
            setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
            return tokReqBuilder.build().toByteArray();
        } else {
            // The unencrypted form skips baseReqBuilder, so it carries only the command code: no
            // version, device, timestamp, key, nonce or data.
            Request.TokReq.Builder tokReqBuilder = Request.TokReq.newBuilder();
            tokReqBuilder.setCmd(ReqCmd.HEART_BEAT_CMD);
            return tokReqBuilder.build().toByteArray();
        }
    }

    /**
     * Commits the caller's profile and the keys of the offline, group, file and find-friend bots.
     * myPk is taken from the argument, not from ToxManager, although the DataReq and envelope
     * still carry the ToxManager self key.
     */
    public static RequestBody myInfoCommit(String myPk, String nickName, String bio,
                                           String offlineBotPk, String groupBotPk, String fileBotPk,
                                           String findFriendBotPk) {
        LogUtil.i(TAG, "myInfoCommit myPk:" + myPk + ",nickName:" + nickName);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.MY_INFO_COMMIT_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.MyInfoCommitReq.Builder myInfoReqBuilder = Request.MyInfoCommitReq.newBuilder();
        myInfoReqBuilder.setMyPk(myPk);
        myInfoReqBuilder.setNickName(nickName);
        myInfoReqBuilder.setBio(bio);
        myInfoReqBuilder.setOfflineBotPk(offlineBotPk);
        myInfoReqBuilder.setGroupBotPk(groupBotPk);
        myInfoReqBuilder.setFileBotPk(fileBotPk);
        myInfoReqBuilder.setFindFriendBotPk(findFriendBotPk);
        // The unique id is read again from SystemUtils rather than from ANDROID_ID; both come from
        // the same call on the application instance.
        myInfoReqBuilder.setUniqueId(SystemUtils.getAndroidId(TokApplication.getInstance()));
        dataReqBuilder.setMyInfoCommitReq(myInfoReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }


    /**
     * Asks for network configuration using the raw command literal 122 and no payload fields.
     */
    public static RequestBody netConfigReq() {
        return noParamsReq(122);
    }

    /**
     * Uses the raw command literal 123 with no payload fields.
     */
    public static RequestBody activityReq() {
        return noParamsReq(123);
    }

    /**
     * Sends a text offline message by delegating with BaseHandler.MSG_TXT.
     */
    public static byte[] offlineMsg(long id, String pk, String message) {
        return offlineMsg(id, pk, message, BaseHandler.MSG_TXT);
    }


    /**
     * Wraps an OfflineMessageWs built by OfflineBuilder.offlineMsgSend in an envelope under
     * OFFLINE_MSG_WS_CMD; of the offline builders, only this one checks for null and can return
     * it.
     */
    public static byte[] offlineMsg(long id, String pk, String message, int msgType) {
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.OFFLINE_MSG_WS_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Core.OfflineMessageWs messageWs = OfflineBuilder.offlineMsgSend(id, pk, message, msgType);
        // When OfflineBuilder returns null, no envelope is built and null is returned, so callers
        // must check the result before sending.
        if (messageWs == null) return null;
        dataReqBuilder.setOfflineMsgWs(messageWs);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return tokReqBuilder.build().toByteArray();
    }

    /**
     * Sends a friend request as an OfflineMessageWs from OfflineBuilder.addFriend under
     * OFFLINE_MSG_WS_CMD, returning raw bytes; addFriend further down builds the RequestBody form.
     */
    public static byte[] addFriendReq(long id, String pk, String addMsg) {
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.OFFLINE_MSG_WS_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        dataReqBuilder.setOfflineMsgWs(OfflineBuilder.addFriend(id, pk, addMsg));
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return tokReqBuilder.build().toByteArray();
    }

    /**
     * Reports the status of a friend request, as an int, under the same offline command.
     */
    public static byte[] addFriendReqStatus(long id, String pk, int status) {
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.OFFLINE_MSG_WS_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        dataReqBuilder.setOfflineMsgWs(OfflineBuilder.friendReqStatus(id, pk, status));
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return tokReqBuilder.build().toByteArray();
    }

    /**
     * Asks to pull pending offline messages; OfflineBuilder.offlineMsgPullReq supplies the payload
     * with no arguments from here.
     */
    public static byte[] offlineMsgPullReq() {
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.OFFLINE_MSG_WS_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        dataReqBuilder.setOfflineMsgWs(OfflineBuilder.offlineMsgPullReq());
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return tokReqBuilder.build().toByteArray();
    }

    /**
     * Deletes an offline message by id under OFFLINE_MSG_WS_CMD.
     */
    public static byte[] offlineDelReq(long id) {
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.OFFLINE_MSG_WS_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        dataReqBuilder.setOfflineMsgWs(OfflineBuilder.offlineDelReq(id));
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return tokReqBuilder.build().toByteArray();

    }


    /**
     * Grabs a red packet by its order id.
     */
    public static RequestBody grabRedPacketReq(String orderId) {
        LogUtil.i(TAG, "grabRedPacketReq orderId:" + orderId);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.RED_PACKET_GRAB_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.RedPacketGrabReq.Builder grabReqBuilder = Request.RedPacketGrabReq.newBuilder();
        grabReqBuilder.setOrderId(orderId);
        dataReqBuilder.setRedPacketGrabReq(grabReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Requests one page of a red packet's detail, 30 per page.
     */
    public static RequestBody redPacketDetailReq(String orderId, int curPage) {
        LogUtil.i(TAG, "redPacketDetailReq order:" + orderId + ",curPage:" + curPage);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.RED_PACKET_DETAIL_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.RedPacketDetailReq.Builder detailReqBuilder = Request.RedPacketDetailReq.newBuilder();
        Request.PageReq.Builder pageBuilder = Request.PageReq.newBuilder()
                .setCurPage(curPage)
                .setPageSize(PAGE_SIZE);
        detailReqBuilder.setPageReq(pageBuilder);
        detailReqBuilder.setOrderId(orderId);
        dataReqBuilder.setRedPacketDetailReq(detailReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Posts a trade order with price, amount, coin type, accepted pay account ids and currency
     * type; price and amount stay strings, so the caller's formatting is sent as is.
     */
    public static RequestBody tradeOrderAddReq(String price, String amount, int coinType, String supportPayAccountIds,
                                               int useCurrencyType, long toGroupId, String toFriendPk) {
        LogUtil.i(TAG, "tradeOrderAddReq coinType:" + coinType);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.TRADE_ORDER_ADD_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.TradeOrderAddReq.Builder addReqBuilder = Request.TradeOrderAddReq.newBuilder();
        addReqBuilder.setPrice(price);
        addReqBuilder.setAmount(amount);
        addReqBuilder.setCoinType(coinType);
        addReqBuilder.setSupportPayAccountIds(supportPayAccountIds);
        addReqBuilder.setUseCurrencyType(useCurrencyType);
        // A group target is added only for a positive id; 0 or a negative id leaves it unset.
        if (toGroupId > 0) {
            addReqBuilder.setToGroupId(toGroupId);
        }
        // A friend target is added only when the key is non-empty; both targets may be set in one
        // request, e.g. toGroupId 9 with a friend key sends both.
        if (!StringUtils.isEmpty(toFriendPk)) {
            addReqBuilder.setToFriendPk(toFriendPk);
        }
        dataReqBuilder.setTradeOrderAddReq(addReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Fetches one trade order by id.
     */
    public static RequestBody tradeOrder(String orderId) {
        LogUtil.i(TAG, "tradeOrder orderId:" + orderId);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.TRADE_ORDER_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.TradeOrderInfoReq.Builder infoReqBuilder = Request.TradeOrderInfoReq.newBuilder();
        infoReqBuilder.setOrderId(orderId);
        dataReqBuilder.setTradeOrderInfoReq(infoReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Buys a trade order with the chosen pay account, optionally adding the buyer's phone.
     */
    public static RequestBody tradeOrderBuy(String orderId, String payAccountId,
                                            String ccc, String phoneNum) {
        LogUtil.i(TAG, "tradeOrderBuy orderId:" + orderId);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.TRADE_ORDER_BUY_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.TradeOrderBuyReq.Builder buyReqBuilder = Request.TradeOrderBuyReq.newBuilder();
        buyReqBuilder.setOrderId(orderId);
        buyReqBuilder.setPayAccountId(payAccountId);
        // The phone block is built only when phoneNum is non-empty; ccc is then sent as given, so
        // it must be non-null whenever a phone number is passed.
        if (!StringUtils.isEmpty(phoneNum)) {
            Request.PhoneInfo.Builder phoneBuilder = Request.PhoneInfo.newBuilder();
            phoneBuilder.setCcc(ccc);
            phoneBuilder.setPhoneNum(phoneNum);
            buyReqBuilder.setBuyerPhone(phoneBuilder);
        }
        dataReqBuilder.setTraderOrderBuyReq(buyReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Asks to create a group for a trade order.
     */
    public static RequestBody tradeGroupCreate(String orderId) {
        LogUtil.i(TAG, "tradeGroupCreate orderId:" + orderId);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.TRADE_ORDER_GROUP_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.TradeOrderGroupCreateReq.Builder groupCreateReqBuilder = Request.TradeOrderGroupCreateReq.newBuilder();
        groupCreateReqBuilder.setOrderId(orderId);
        dataReqBuilder.setTradeOrderGroupCreateReq(groupCreateReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Applies a handle action, given as an int, to a trade order.
     */
    public static RequestBody tradeOrderHandle(String orderId, int handleType) {
        LogUtil.i(TAG, "tradeOrderHandle orderId:" + orderId);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.TRADE_ORDER_HANDLE_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.TradeOrderHandleReq.Builder handleReqBuilder = Request.TradeOrderHandleReq.newBuilder();
        handleReqBuilder.setOrderId(orderId);
        handleReqBuilder.setHandleType(handleType);
        dataReqBuilder.setTradeOrderHandReq(handleReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Requests a page of trade orders filtered by order type, coin type and currency type, with a
     * caller-chosen page size.
     */
    public static RequestBody tradeOrderListReq(int orderType, int coinType, int useCurrencyType, int curPage, int pageSize) {
        LogUtil.i(TAG, "tradeOrderListReq tradeType:" + orderType + ",useCurrencyType:" + useCurrencyType + ",coinType:" + coinType
                + ",curPage:" + curPage + ",pageSize:" + pageSize);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.TRADE_ORDER_LIST_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.TradeOrderListReq.Builder listReqBuilder = Request.TradeOrderListReq.newBuilder();
        Request.PageReq.Builder pageBuilder = Request.PageReq.newBuilder()
                .setCurPage(curPage)
                .setPageSize(pageSize);
        listReqBuilder.setOrderType(orderType);
        listReqBuilder.setCoinType(coinType);
        listReqBuilder.setUseCurrencyType(useCurrencyType);
        listReqBuilder.setPageReq(pageBuilder);
        dataReqBuilder.setTradeOrderListReq(listReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Commits a pay account together with its supported currency; fields are copied one by one
     * from the PayAccount and CurrencyInfo objects, so both must be non-null.
     */
    public static RequestBody commitPayInfoReq(CurrencyInfo currencyInfo, PayAccount payAccount) {
        LogUtil.i(TAG, "commitPayInfoReq");
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        // Uses the raw command literal 161 instead of a ReqCmd constant, as payAccountListReq,
        // setAccountStatusReq, delAccountReq and payPhoneAddReq do with 162 to 165.
        tokReqBuilder.setCmd(161);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.PayAccount.Builder accountBuilder = Request.PayAccount.newBuilder();
        // The account id is copied only when present; a PayAccount without an id is sent with the
        // field unset.
        if (payAccount.getAccountId() != null) {
            accountBuilder.setAccountId(payAccount.getAccountId());
        }
        accountBuilder.setAccount(payAccount.getAccount());
        accountBuilder.setAccountType(payAccount.getAccountType());
        accountBuilder.setAccountName(payAccount.getAccountName());
        accountBuilder.setBankName(payAccount.getBankName());
        // Every committed account is marked opened regardless of the caller's object;
        // setAccountStatusReq is the builder that sends an explicit opened flag.
        accountBuilder.setOpened(true);
        Request.TradeCurrency.Builder currencyBuilder = Request.TradeCurrency.newBuilder();
        currencyBuilder.setType(currencyInfo.getType());
        currencyBuilder.setAbbreviate(currencyInfo.getAbbreviate());
        currencyBuilder.setSymbol(currencyInfo.getSymbol());
        // The currency is nested inside the account, not beside it in PayInfoCommitReq.
        accountBuilder.setSupportCurrency(currencyBuilder);
        Request.PayInfoCommitReq.Builder commitReqBuilder = Request.PayInfoCommitReq.newBuilder();
        commitReqBuilder.setPayAccount(accountBuilder);
        dataReqBuilder.setPayInfoCommitReq(commitReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Lists pay accounts with command 162 and no payload fields.
     */
    public static RequestBody payAccountListReq() {
        LogUtil.i(TAG, "payAccountListReq");
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(162);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Asks for deposit info with a payload holding only the self key.
     */
    public static RequestBody depositInfoReq() {
        LogUtil.i(TAG, "depositInfoReq");
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.DEPOSIT_INFO_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Requests a deposit refund with a payload holding only the self key.
     */
    public static RequestBody depositRefundReq() {
        LogUtil.i(TAG, "depositRefundReq");
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.DEPOSIT_REFUND_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Requests one page of deposit detail, 30 per page.
     */
    public static RequestBody depositDetailReq(int curPage) {
        LogUtil.i(TAG, "depositDetailReq");
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.DEPOSIT_DETAIL_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.PageReq.Builder pageBuilder = Request.PageReq.newBuilder()
                .setCurPage(curPage)
                .setPageSize(PAGE_SIZE);
        Request.DepositDetailReq.Builder detailBuilder = Request.DepositDetailReq.newBuilder();
        detailBuilder.setPageReq(pageBuilder);
        dataReqBuilder.setDepositDetailReq(detailBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Sets one pay account opened or closed, command 163.
     */
    public static RequestBody setAccountStatusReq(String accountId, boolean open) {
        LogUtil.i(TAG, "setPayAccountStatusReq");
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(163);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.PayAccountStatusSetReq.Builder statusSetReqBuilder = Request.PayAccountStatusSetReq.newBuilder();
        statusSetReqBuilder.setAccountId(accountId);
        statusSetReqBuilder.setOpened(open);
        dataReqBuilder.setPayAccountStatusSetReq(statusSetReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Deletes a pay account by id, command 164.
     */
    public static RequestBody delAccountReq(String accountId) {
        LogUtil.i(TAG, "delAccountReq");
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(164);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.PayAccountDelReq.Builder delReqBuilder = Request.PayAccountDelReq.newBuilder();
        delReqBuilder.setAccountId(accountId);
        dataReqBuilder.setPayAccountDelReq(delReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Adds a pay phone with country calling code, number and country name, command 165.
     */
    public static RequestBody payPhoneAddReq(String ccc, String phoneNum, String countryName) {
        LogUtil.i(TAG, "payPhoneAddReq");
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(165);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.PayPhoneAddReq.Builder phoneAddReqBuilder = Request.PayPhoneAddReq.newBuilder();
        Request.PhoneInfo.Builder phoneBuilder = Request.PhoneInfo.newBuilder();
        phoneBuilder.setCcc(ccc);
        phoneBuilder.setPhoneNum(phoneNum);
        phoneBuilder.setCountryName(countryName);
        phoneAddReqBuilder.setPhoneInfo(phoneBuilder);
        dataReqBuilder.setPayPhoneAddReq(phoneAddReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Files a report against a feed message; from and reportType are ints passed as given.
     */
    public static RequestBody commitReport(String feedMsgId, int from, int reportType) {
        LogUtil.i(TAG, "commitReport id:" + feedMsgId);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.REPORT_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.ReportReq.Builder reportReqBuilder = Request.ReportReq.newBuilder();
        reportReqBuilder.setFeedMsgId(feedMsgId);
        reportReqBuilder.setFrom(from);
        reportReqBuilder.setReportType(reportType);
        dataReqBuilder.setReportReq(reportReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Fetches one report by id.
     */
    public static RequestBody reportDetail(String reportId) {
        LogUtil.i(TAG, "reportDetail reportId:" + reportId);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.REPORT_DETAIL_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.ReportDetailReq.Builder detailReqBuilder = Request.ReportDetailReq.newBuilder();
        detailReqBuilder.setReportId(reportId);
        dataReqBuilder.setReportDetailReq(detailReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }


    /**
     * Submits a judgement for a report as an int result.
     */
    public static RequestBody judgeReport(String reportId, int judgeResult) {
        LogUtil.i(TAG, "judgeReport reportId:" + reportId);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.JUDGE_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.JudgeReq.Builder judgeReqBuilder = Request.JudgeReq.newBuilder();
        judgeReqBuilder.setReportId(reportId);
        judgeReqBuilder.setJudgeResult(judgeResult);
        dataReqBuilder.setJudgeReq(judgeReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Requests a page of reports of a list type with a caller-chosen page size.
     */
    public static RequestBody reportListReq(int listType, int curPage, int pageSize) {
        LogUtil.i(TAG, "reportListReq listType:" + listType + ",curPage:" + curPage + ",pageSize:" + pageSize);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.REPORT_LIST_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.ReportListReq.Builder listReqBuilder = Request.ReportListReq.newBuilder();
        Request.PageReq.Builder pageBuilder = Request.PageReq.newBuilder()
                .setCurPage(curPage)
                .setPageSize(pageSize);
        listReqBuilder.setListType(listType);
        listReqBuilder.setPageReq(pageBuilder);
        dataReqBuilder.setReportListReq(listReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Turns on or off whether strangers can find the caller.
     */
    public static RequestBody findMe(boolean findMe) {
        LogUtil.i(TAG, "findMe findMe:" + findMe);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.STRANGER_FIND_ME_SET_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        FindFriend.StrangerSetReq.Builder strangerReqBuilder = FindFriend.StrangerSetReq.newBuilder();
        strangerReqBuilder.setOpened(findMe);
        // This sub-request identifies the caller by getSelfAddress, not by getSelfKey as most
        // other builders do.
        strangerReqBuilder.setTokId(ToxManager.getManager().getSelfAddress());
        dataReqBuilder.setStrangerSetReq(strangerReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Sets the bio shown to strangers, sent with the self key.
     */
    public static RequestBody strangerBioSet(String bio) {
        LogUtil.i(TAG, "strangerBioSet bio:" + bio);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.STRANGER_BIO_SET_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        FindFriend.StrangerBioSetReq.Builder strangerReqBuilder = FindFriend.StrangerBioSetReq.newBuilder();
        strangerReqBuilder.setStrangerBio(bio);
        strangerReqBuilder.setPk(ToxManager.getManager().getSelfKey());
        dataReqBuilder.setStrangerBioSetReq(strangerReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Fetches a stranger's bio.
     */
    public static RequestBody strangerBioGet(String pk) {
        LogUtil.i(TAG, "strangerBioGet pk:" + pk);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.STRANGER_BIO_GET_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        FindFriend.StrangerBioReq.Builder strangerReqBuilder = FindFriend.StrangerBioReq.newBuilder();
        // The key string is sent as its UTF-8 bytes, not hex-decoded: a 64-character hex string
        // becomes 64 bytes of text, not 32 bytes of key.
        strangerReqBuilder.setPk(ByteString.copyFromUtf8(pk));
        dataReqBuilder.setStrangerBioReq(strangerReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Asks for the stranger list.
     */
    public static RequestBody strangerList() {
        LogUtil.i(TAG, "strangerList");
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.STRANGER_LIST_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        // An empty StrangerGetListReq is still set so the DataReq names this request type; without
        // it the payload would hold only pk.
        dataReqBuilder.setStrangerGetListReq(FindFriend.StrangerGetListReq.newBuilder());
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Sends a friend request as a RequestBody with the self key as adder, the target key, a
     * message and a bot flag; addFriendReq above builds the offline-message form instead.
     */
    public static RequestBody addFriend(String beAddPk, String addMsg, boolean isBot) {
        LogUtil.i(TAG, "addFriend beAddPk:" + beAddPk);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.ADD_FRIEND_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.AddFriendReq.Builder addFriendReqBuilder = Request.AddFriendReq.newBuilder();
        addFriendReqBuilder.setAdderPk(ToxManager.getManager().getSelfKey());
        addFriendReqBuilder.setBeAddedPk(beAddPk);
        addFriendReqBuilder.setAddMsg(addMsg);
        addFriendReqBuilder.setIsBot(isBot);
        dataReqBuilder.setAddFriendReq(addFriendReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Requests a page of friend requests of a type for the caller, 30 per page.
     */
    public static RequestBody addFriendList(int curPage, int pageType) {
        LogUtil.i(TAG, "addFriendList, type:" + pageType);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.ADD_FRIEND_LIST_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.AddFriendListReq.Builder listReqBuilder = Request.AddFriendListReq.newBuilder();
        Request.PageReq.Builder pageBuilder = Request.PageReq.newBuilder()
                .setCurPage(curPage)
                .setPageSize(PAGE_SIZE);
        listReqBuilder.setPk(ToxManager.getManager().getSelfKey());
        listReqBuilder.setType(pageType);
        listReqBuilder.setPageReq(pageBuilder);
        dataReqBuilder.setAddFriendListReq(listReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Accepts or rejects a friend request by status.
     */
    public static RequestBody addFriendDeal(String addPk, int status) {
        LogUtil.i(TAG, "addFriendDeal");
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.ADD_FRIEND_DEAL_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.AddFriendDealReq.Builder dealReqBuilder = Request.AddFriendDealReq.newBuilder();
        // The parameter named addPk is stored as infoId, the same field addFriendDetail and
        // addFriendDelete fill.
        dealReqBuilder.setInfoId(addPk);
        dealReqBuilder.setStatus(status);
        dataReqBuilder.setAddFriendDealReq(dealReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Fetches one friend-request record by its info id.
     */
    public static RequestBody addFriendDetail(String pkAdded) {
        LogUtil.i(TAG, "addFriendDetail");
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.ADD_FRIEND_DETAIL_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.AddFriendDetailReq.Builder detailReqBuilder = Request.AddFriendDetailReq.newBuilder();
        detailReqBuilder.setInfoId(pkAdded);
        dataReqBuilder.setAddFriendDetailReq(detailReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Deletes a friend-request record by info id, sending the self key with it.
     */
    public static RequestBody addFriendDelete(String infoId) {
        LogUtil.i(TAG, "addFriendDelete infoId:" + infoId);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.ADD_FRIEND_DELETE_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.AddFriendDeleteReq.Builder deleteReqBuilder = Request.AddFriendDeleteReq.newBuilder();
        deleteReqBuilder.setInfoId(infoId);
        deleteReqBuilder.setPk(ToxManager.getManager().getSelfKey());
        dataReqBuilder.setAddFriendDeleteReq(deleteReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Announces an upload with type, name, size and self key before the file is sent; fileInfo
     * must be non-null.
     */
    public static RequestBody filePreUploadReq(FileInfo fileInfo) {
        LogUtil.i(TAG, "filePreUploadReq");
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.FILE_PRE_UPLOAD_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.FilePreUploadReq.Builder preUploadReqBuilder = Request.FilePreUploadReq.newBuilder();
        preUploadReqBuilder.setType(fileInfo.getType());
        // A group id is sent only for FileConstant.FILE_GROUP uploads; other types never carry one
        // even if the FileInfo holds it.
        if (fileInfo.getType() == FileConstant.FILE_GROUP) {
            preUploadReqBuilder.setGroupId(fileInfo.getGroupId());
        }
        // The receiver key is added only when non-empty, independent of the type check above.
        if (!StringUtils.isEmpty(fileInfo.getToPk())) {
            preUploadReqBuilder.setToPk(fileInfo.getToPk());
        }
        preUploadReqBuilder.setFileName(fileInfo.getFileName());
        preUploadReqBuilder.setFileSize(fileInfo.getFileSize());
        preUploadReqBuilder.setMyPk(ToxManager.getManager().getSelfKey());
        dataReqBuilder.setFilePreUploadReq(preUploadReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Follows or unfollows a user, sending the target key, the flag and the self key.
     */
    public static RequestBody followReq(String followPk, boolean follow) {
        LogUtil.i(TAG, "followReq ,follow:" + follow + ",followPk:" + followPk);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.FOLLOW_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.FollowReq.Builder followReqBuilder = Request.FollowReq.newBuilder();
        followReqBuilder.setFollowPk(followPk);
        followReqBuilder.setFollow(follow);
        followReqBuilder.setPk(ToxManager.getManager().getSelfKey());
        dataReqBuilder.setFollowReq(followReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Likes or unlikes a feed or a comment.
     */
    public static RequestBody likeReq(long feedId, long commentId, boolean like) {
        LogUtil.i(TAG, "like :feedId" + feedId + ",commentId:" + commentId + ",like:" + like);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.LIKE_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.LikeReq.Builder likeReqBuilder = Request.LikeReq.newBuilder();
        // Both ids are optional and set independently when nonzero, as in commentAdd: feedId 5
        // with commentId 0 sends only msgId 5.
        if (commentId != 0) {
            likeReqBuilder.setCommentId(commentId);
        }
        if (feedId != 0) {
            likeReqBuilder.setMsgId(feedId);
        }
        likeReqBuilder.setLike(like);
        likeReqBuilder.setPk(ToxManager.getManager().getSelfKey());
        dataReqBuilder.setLikeReq(likeReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Requests a page of likes for a comment or a feed, with an unread flag and the self key.
     */
    public static RequestBody likeListReq(long commentId, long feedId, boolean isUnread, int curPage, int pageSize) {
        LogUtil.i(TAG, "likeListReq commentId:" + commentId + ",feedId:" + feedId + " ,isUnread: " + isUnread + " ,curPage: " + curPage + " ,pageSize: " + pageSize);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.LIKE_LIST_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.LikeListReq.Builder likeListReqBuilder = Request.LikeListReq.newBuilder();
        likeListReqBuilder.setCurPage(curPage);
        // As in commentListReq, a nonzero commentId wins and the feed id is then not sent.
        if (commentId != 0) {
            likeListReqBuilder.setCommentId(commentId);
        } else {
            likeListReqBuilder.setFeedId(feedId);
        }
        likeListReqBuilder.setIsUnread(isUnread);
        likeListReqBuilder.setPageSize(pageSize);
        likeListReqBuilder.setPk(ToxManager.getManager().getSelfKey());
        dataReqBuilder.setLikeListReq(likeListReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }


    /**
     * Requests a page of rewards for a feed under REWARD_LIST_CMD; rewardAmountList fills the same
     * message under another command.
     */
    public static RequestBody rewardListReq(long feedId, int curPage,int pageSize) {
        LogUtil.i(TAG, "rewardListReq feedId:" + feedId);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.REWARD_LIST_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.RewardListReq.Builder rewardListReqBuilder = Request.RewardListReq.newBuilder();
        rewardListReqBuilder.setCurPage(curPage);
        rewardListReqBuilder.setFeedId(feedId);
        rewardListReqBuilder.setPageSize(pageSize);
        dataReqBuilder.setRewardListReq(rewardListReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    /**
     * Requests a page of follow relations of a type for the given user, sending the self key as
     * myPk.
     */
    public static RequestBody followListReq(String pk, int followType, int curPage, int pageSize) {
        LogUtil.i(TAG, "followListReq :" + pk + ",followType:" + followType);
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(ReqCmd.FOLLOW_LIST_CMD);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        Request.FollowListReq.Builder followListReqBuilder = Request.FollowListReq.newBuilder();
        followListReqBuilder.setCurPage(curPage);
        followListReqBuilder.setType(followType);
        followListReqBuilder.setPageSize(pageSize);
        followListReqBuilder.setPk(pk);
        followListReqBuilder.setMyPk(ToxManager.getManager().getSelfKey());
        dataReqBuilder.setFollowListReq(followListReqBuilder);
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }


    /**
     * Generic builder for commands without request fields: the DataReq holds only the self key and
     * is still encrypted. netConfigReq and activityReq route through it.
     */
    public static RequestBody noParamsReq(int cmd) {
        Request.TokReq.Builder tokReqBuilder = baseReqBuilder();
        tokReqBuilder.setCmd(cmd);
        Request.DataReq.Builder dataReqBuilder = dataReqBuilder();
        setEncrypt(tokReqBuilder, dataReqBuilder.build().toByteString());
        return buildBody(tokReqBuilder.build().toByteArray());
    }

    // Encrypts the serialized data request with a fresh nonce; on failure the payload is left empty
    private static void setEncrypt(Request.TokReq.Builder tokReqBuilder, ByteString dataReq) {
        // The nonce is stored on the envelope before encryption runs, so if encrypt throws, the
        // request still carries that nonce next to empty data.
        try {
            // A nonce is requested on every call; none is cached in this class.
            byte[] nonce = SodiumUtil.getNonce();
            tokReqBuilder.setNonce(ByteString.copyFrom(nonce));
            // The nonce passed here is the same one already placed in the envelope, so the
            // ciphertext and its nonce travel together.
            byte[] bytes = SodiumUtil.encrypt(dataReq.toByteArray(), nonce);
            tokReqBuilder.setEnData(bytes != null ? ByteString.copyFrom(bytes) : ByteString.EMPTY);
        } catch (Exception e) {
            tokReqBuilder.setEnData(ByteString.EMPTY);
        }
    }

    /**
     * Builds file-transfer parameters outside the TokReq envelope: pk is the self key string,
     * nonce is the hex of a new nonce, and sign is the hex of SodiumUtil.encrypt applied to the
     * key's binary form under that nonce.
     */
    public static Map<String, String> transFileParams() {
        Map<String, String> map = new HashMap<>();
        String pk = ToxManager.getManager().getSelfKey();
        map.put("pk", pk);
        byte[] nonce = SodiumUtil.getNonce();
        map.put("nonce", SodiumUtil.binary2Hex(nonce));
        // The key is hex-decoded before encryption, so the pk string is treated here as hex rather
        // than as text.
        byte[] sign = SodiumUtil.encrypt(SodiumUtil.hex2Binary(pk), nonce);
        map.put("sign", SodiumUtil.binary2Hex(sign));
        return map;
    }

    /**
     * ByteString overload that converts to a byte array and defers to the array version.
     */
    private static RequestBody buildBody(ByteString bytes) {
        return buildBody(bytes.toByteArray());
    }

    /**
     * Wraps bytes in an OkHttp RequestBody with media type application/x-protobuf; every
     * RequestBody this class returns is created here.
     */
    private static RequestBody buildBody(byte[] bytes) {
        return RequestBody.create(MediaType.parse("application/x-protobuf"), bytes);
    }

}
