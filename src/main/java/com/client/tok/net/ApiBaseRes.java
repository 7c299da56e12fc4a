/*
 * Turns encrypted protobuf responses from HTTP calls into the app's ResBean and ResListBean
 * results, and hands them to an observer on the Android main thread. ApiSubscribe runs on an
 * RxJava io thread. It parses the outer TokRes envelope, decrypts the payload with SodiumUtil,
 * parses the inner DataRes and switches on the command number to pick one private handler per
 * response kind. Each handler copies the envelope's error code and message, then maps protobuf
 * fields onto UI beans through shared converters such as getUserPageInfo, getTradeOrder,
 * getReportInfo and getCoinInfo, and logs through resLog. Many converters also write user levels
 * and avatars into State.infoRepo(), and some group handlers pass raw bytes to GroupMsgHandler, so
 * those side effects happen on the io thread before the observer sees any result.
 */
package com.client.tok.net;

import com.client.tok.bean.ContactInfo;
import com.client.tok.bean.ContactsKey;
import com.client.tok.bean.FindFriendBean;
import com.client.tok.bean.FriendReqNew;
import com.client.tok.bean.GrabPacketResult;
import com.client.tok.bean.GroupPeerBean;
import com.client.tok.bean.NetUrlConfig;
import com.client.tok.bean.NewVersion;
import com.client.tok.bean.SpeakConfig;
import com.client.tok.bean.SpeakInfo;
import com.client.tok.bean.TokActivityInfo;
import com.client.tok.bean.UserInviteInfo;
import com.client.tok.bean.UserPageInfo;
import com.client.tok.bean.UserUnreadBean;
import com.client.tok.constant.ContactType;
import com.client.tok.net.exception.DataThrowable;
import com.client.tok.net.http.BaseResObserver;
import com.client.tok.net.http.ResBean;
import com.client.tok.net.http.ResListBean;
import com.client.tok.tox.State;
import com.client.tok.ui.chat.speak.speaks.SpeakLimit;
import com.client.tok.ui.feed.detail.CommentInfo;
import com.client.tok.ui.group.groupcore.GroupCmd;
import com.client.tok.ui.group.groupcore.GroupMsgHandler;
import com.client.tok.ui.group.income.Income;
import com.client.tok.ui.group.income.IncomeDetail;
import com.client.tok.ui.group.income2.IncomeEntry;
import com.client.tok.ui.payaccount.bean.PayAccount;
import com.client.tok.ui.payaccount.bean.PhonePayAccount;
import com.client.tok.ui.phone.bean.PhoneInfo;
import com.client.tok.ui.redpacket.detail.PacketDetail;
import com.client.tok.ui.redpacket.detail.PacketEntry;
import com.client.tok.ui.report.MediaInfo;
import com.client.tok.ui.report.ParticipatorInfo;
import com.client.tok.ui.report.ReportIndex;
import com.client.tok.ui.report.ReportInfo;
import com.client.tok.ui.trade.TradeHandBean;
import com.client.tok.ui.trade.deposit.DepositDetail;
import com.client.tok.ui.trade.deposit.DepositEntry;
import com.client.tok.ui.trade.deposit.DepositInfo;
import com.client.tok.ui.trade.list.CoinInfo;
import com.client.tok.ui.trade.list.CurrencyInfo;
import com.client.tok.ui.trade.list.TradeOrder;
import com.client.tok.ui.wallet.Order;
import com.client.tok.ui.wallet.buytok.BuyTokNotice;
import com.client.tok.ui.wallet.detail.TradeFee;
import com.client.tok.ui.wallet.detail.Wallet;
import com.client.tok.ui.wallet.detail.WalletDetail;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.PkUtils;
import com.client.tok.utils.SodiumUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.SystemUtils;

import im.tox.proto.FindFriend;
import im.tox.proto.Group;
import im.tox.proto.Offline;
import im.tox.proto.Request;
import im.tox.proto.Response;
import im.tox.tox4j.core.data.ToxNickname;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Package-private holder of static methods only. No state is kept between calls apart from what
 * the handlers write to State.infoRepo() and pass on to GroupMsgHandler.
 */
class ApiBaseRes {

    /**
     * Tag for every LogUtil line written here; resLog adds its own label after this tag, so all
     * response logs can be filtered together.
     */
    private static String TAG = "ApiBaseRes";

    /**
     * Subscribes the observer to the response stream and does all decoding off the main thread.
     * Failures found while decoding do not go to onError. An empty body, a null or empty
     * decryption result, an IOException from reading or parsing, and an unknown command each
     * produce a DataThrowable with an ErrCode, emitted as an ordinary item. Other exceptions
     * thrown inside map, and errors from the source Observable, still reach the observer's error
     * path, as RxJava does for any map function.
     */
    static <V> void ApiSubscribe(Observable<ResponseBody> observable, BaseResObserver<V> observer) {
        // subscribeOn(io) makes the HTTP call, the parsing, the decryption and every handler below
        // run on an io thread, including their State.infoRepo() and GroupMsgHandler calls. The
        // observeOn(mainThread) further down moves only the delivery to the observer onto the main
        // thread.
        observable.subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, V>() {
                    @Override
                    public V apply(ResponseBody responseBody) throws Exception {
                        // Created up front for every body, so each failure branch below only sets
                        // an error code on it and falls through to the single return at the end of
                        // apply.
                        DataThrowable dataThrowable = new DataThrowable();
                        if (responseBody != null) {
                            try {
                                // responseBody.bytes() reads the whole body into memory in one go.
                                // The outer TokRes holds the command, error code and message in
                                // plain form, and the real payload only as encrypted bytes plus
                                // the nonce needed to open them.
                                Response.TokRes tokRes = Response.TokRes.parseFrom(responseBody.bytes());
                                LogUtil.i(TAG, "response pb cmd:" + tokRes.getCmd());
                                byte[] encryptBytes = tokRes.getEnData().toByteArray();
                                byte[] nonce = tokRes.getNonce().toByteArray();
                                // The nonce travels with each response and must be the one from
                                // this same TokRes. A null or zero-length result counts as a
                                // decryption failure, and then no handler runs at all.
                                byte[] bytes = SodiumUtil.decrypt(encryptBytes, nonce);
                                if (bytes != null && bytes.length > 0) {
                                    Response.DataRes dataRes = Response.DataRes.parseFrom(bytes);
                                    // The command value decides which DataRes field is read.
                                    // Reading the wrong field would not fail, because protobuf
                                    // returns a default instance for an unset message field, so
                                    // each case must pair a command with its own response field.
                                    // Every handler gets the envelope's error code and message, so
                                    // a server-side error still yields a bean, with whatever
                                    // default data that handler builds.
                                    switch (tokRes.getCmd()) {
                                        case ReqCmd.SPEAK_UNREAD: //未读信息
                                            return (V) handFeedUnread(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getSpeakNewRes());
                                        case ReqCmd.GROUP_INCOME_NEW_CMD: //群收益统计
                                            return (V) handGroupIncomeNew(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getGroupIncomeNewRes());
                                        case ReqCmd.GROUP_INCOME_LIST_CMD: //本群收益账单
                                            // The group-income and invite-list commands share
                                            // handIncomeList, which picks its source by which of
                                            // its last two arguments is non-null. This call fills
                                            // only the group argument; the next case fills only
                                            // the invite argument.
                                            return (V) handIncomeList(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getGroupIncomeListRes(),null);
                                        case ReqCmd.USER_INVITE_LIST_CMD://邀请详情
                                            return (V) handIncomeList(tokRes.getErrCode(), tokRes.getErrMsg(), null, dataRes.getUserInviteListRes());
                                        // commands that only carry an error code and message
                                        case ReqCmd.GROUP_CREATE_CMD:
                                        case ReqCmd.GROUP_INVITE_CMD:
                                        case ReqCmd.GROUP_LEAVE_CMD:
                                        case ReqCmd.GROUP_MUTE_CMD:
                                        case ReqCmd.GROUP_DISMISS_CMD:
                                        case ReqCmd.GROUP_SET_MUST_17P:
                                        case ReqCmd.SPEAK_DEL_CMD:
                                        case ReqCmd.SPEAK_HAS_READ:
                                        case ReqCmd.COMMENT_DEL_CMD:
                                        case ReqCmd.LIKE_CMD:
                                        case ReqCmd.FOLLOW_CMD:
                                        case ReqCmd.STRANGER_FIND_ME_SET_CMD:
                                        case ReqCmd.STRANGER_BIO_SET_CMD:
                                        case ReqCmd.ADD_FRIEND_DELETE_CMD:
                                            // handCommonRes is also given the command, so its
                                            // single log line says which request the bare result
                                            // answers. The bean it returns carries only the code
                                            // and message, with no data set.
                                            return (V) handCommonRes(tokRes.getErrCode(), tokRes.getErrMsg(), tokRes.getCmd());

                                        //举报
                                        case ReqCmd.REPORT_CMD:
                                            return (V) handReport(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getReportRes());
                                        case ReqCmd.REPORT_DETAIL_CMD:
                                            return (V) handDetailReport(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getReportDetailRes());
                                        case ReqCmd.JUDGE_CMD:
                                            return (V) handJudge(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getJudgeRes());
                                        case ReqCmd.REPORT_LIST_CMD:
                                            return (V) handReportList(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getReportListRes());
                                        case ReqCmd.STRANGER_BIO_GET_CMD:
                                            return (V) strangerBioGet(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getStrangerBioRes());
                                        case ReqCmd.SPEAK_PRICE_SET_CMD:
                                            return (V) handSpeakPriceSet(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getSpeakPriceSetRes());
                                        case ReqCmd.SPEAK_ADD_CMD:
                                            return (V) handSpeakAdd(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getSpeakAddRes());
                                        case ReqCmd.SPEAKS_CMD:
                                            return (V) handSpeaks(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getSpeaksRes());
                                        case ReqCmd.SPEAKS_LIMIT_CMD:
                                            return (V) handSpeakLimit(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getSpeakLimitRes());
                                        case ReqCmd.SPEAKS_DETAIL_CMD:
                                            return (V) handSpeakDetail(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getSpeakDetailRes());
                                        case ReqCmd.TOK_ACTIVITY_CMD:
                                            return (V) handActivity(tokRes.getErrCode(), tokRes.getErrMsg(),
                                                    dataRes.hasActivityRes() ? dataRes.getActivityRes() : null);
                                        // These cases match literal command numbers instead of
                                        // ReqCmd constants and route them to the pay-account
                                        // handlers below. A response only reaches them when its
                                        // cmd equals the literal exactly.
                                        case 162:
                                            return (V) handPayAccountList(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getPayInfoListRes());
                                        case 161:
                                            return (V) handCommitAccount(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getPayInfoCommitRes());
                                        case 163:
                                            return (V) handSetAccountStatus(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getPayAccountStatusSetRes());
                                        case 164:
                                            return (V) handDelAccount(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getPayAccountDelRes());
                                        case 165:
                                            return (V) handPayPhone(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getPayPhoneAddRes());
                                        case ReqCmd.VERSION_INFO_CMD:
                                            return (V) handNewVersion(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getVersionInfoRes());
                                        case ReqCmd.NET_CONFIG_CMD:
                                            return (V) handNetConfig(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getNetConfigRes());
                                        case ReqCmd.WALLET_DETAIL_CMD:
                                            return (V) handWalletDetail(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getWalletDetailRes());
                                        case ReqCmd.BUY_TOK_NOTICE_CMD:
                                            return (V) handBuyTokNotice(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getBuyTokNoticeRes());
                                        case ReqCmd.GROUP_INFO_CMD:
                                            return (V) handGroupInfo(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getGroupInfoRes());
                                        case ReqCmd.GROUP_INCOME_CMD:
                                            return (V) handGroupIncome(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getGroupIncomeRes());
                                        case ReqCmd.GROUP_ADMIN_SET_CMD:
                                            return (V) handAdminSet(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getAdminSetRes());
                                        case ReqCmd.GROUP_PEER_LIST_CMD:
                                            return (V) handGroupPeerList(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getPeerListRes());
                                        case ReqCmd.GROUP_ROLE_INFO_CMD:
                                            return (V) handRoleInfo(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getRoleInfoRes());
                                        case ReqCmd.GROUP_RECOMMEND_CMD:
                                            return (V) handGroupRecommend(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getGroupRecommendRes());
                                        case ReqCmd.GROUP_SET_TITLE_CMD:
                                            return (V) handSetGroupTitle(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getGroupSetTitleRes());
                                        case ReqCmd.GROUP_KICK_OUT_CMD:
                                            return (V) handKickOut(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getKickOutRes());

                                        case ReqCmd.USER_INVITE_INFO_CMD:
                                            return (V) handInviteInfo(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getUserInviteInfoRes());
                                        case ReqCmd.USER_REFEREE_SET_CMD:
                                            return (V) handInviteeSet(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getUserRefereeSetRes());
                                        case ReqCmd.STRANGER_LIST_CMD:
                                            return (V) handStrangerList(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getStrangerGetListRes());

                                        case ReqCmd.WALLET_CMD:
                                            return (V) handWalletInfo(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getWalletInfoRes());
                                        case ReqCmd.TRADE_ORDER_CMD:
                                            return (V) handTradeOrder(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getTradeOrderInfoRes());
                                        case ReqCmd.GENERAL_ORDER_CMD:
                                            return (V) handGeneralOrder(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getGeneralOrderRes());
                                        case ReqCmd.SPEAKS_CONFIG_CMD:
                                            return (V) handSpeakConfig(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getSpeakConfigRes());
                                        case ReqCmd.TRADE_ORDER_GROUP_CMD:
                                            return (V) handTradeGroupCreate(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getTradeOrderGroupCreateRes());
                                        case ReqCmd.WALLET_LIST_CMD:
                                            return (V) handWalletList(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getWalletInfoListRes());
                                        case ReqCmd.TRADE_ORDER_ADD_CMD:
                                            return (V) handTradeOrderAdd(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getTradeOrderAddRes());
                                        case ReqCmd.TRADE_ORDER_LIST_CMD:
                                            return (V) handOrderList(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getTradeOrderListRes());
                                        case ReqCmd.TRADE_ORDER_BUY_CMD:
                                            return (V) handOrderBuy(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getTraderOrderBuyRes());
                                        case ReqCmd.ORDER_COMMIT_CMD:
                                            return (V) handOrderCommit(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getOrderCommitRes());
                                        case ReqCmd.USER_INFO_CMD:
                                            // Same pattern as the activity case: without a user
                                            // info message the handler gets null and leaves the
                                            // data unset, instead of building a profile from
                                            // default values.
                                            return (V) handUserInfo(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.hasUserInfoRes() ? dataRes.getUserInfoRes() : null);
                                        case ReqCmd.USER_INFO_LIST_CMD:
                                            return (V) handUserInfoList(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getUserInfoListRes());
                                        case ReqCmd.TRADE_ORDER_HANDLE_CMD:
                                            return (V) handOrderHandle(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getTradeOrderHandleRes());
                                        case ReqCmd.RED_PACKET_DETAIL_CMD:
                                            return (V) handRedPacketDetail(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getRedPacketDetailRes());
                                        case ReqCmd.RED_PACKET_GRAB_CMD:
                                            return (V) handGrabResult(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getRedPacketGrabRes());
                                        case ReqCmd.DEPOSIT_INFO_CMD:
                                            return (V) handDepositInfo(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getDepositInfoRes());
                                        case ReqCmd.DEPOSIT_DETAIL_CMD:
                                            return (V) handDepositDetail(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getDepositDetailRes());
                                        case ReqCmd.DEPOSIT_REFUND_CMD:
                                            return (V) handDepositRefund(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getDepositRefundRes());
                                        case ReqCmd.MY_INFO_COMMIT_CMD:
                                            return (V) handMyInfo(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getMyInfoCommitRes());
                                        case ReqCmd.ADD_FRIEND_CMD:
                                            return (V) handAddFriend(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getAddFriendRes());
                                        case ReqCmd.ADD_FRIEND_LIST_CMD:
                                            return (V) handAddFriendList(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getAddFriendListRes());
                                        case ReqCmd.ADD_FRIEND_DEAL_CMD:
                                            return (V) handAddFriendDeal(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getAddFriendDealRes());
                                        case ReqCmd.ADD_FRIEND_DETAIL_CMD:
                                            return (V) handAddFriendDetail(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getAddFriendDetailRes());
                                        case ReqCmd.FILE_PRE_UPLOAD_CMD:
                                            return (V) handPreUpload(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getFilePreUploadRes());
                                        case ReqCmd.GROUP_SET_LEVEL_CMD:
                                            return (V) handGroupSetLevel(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getGroupSetLevelRes());
                                        case ReqCmd.GROUP_SET_ENTER_AMOUNT:
                                            return (V) handGroupEnterAmount(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getGroupSetEnterAmountRes());
                                        case ReqCmd.USER_UNREAD_CMD:
                                            return (V) handUserUnread(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getUserUnreadRes());
                                        case ReqCmd.COMMENT_ADD_CMD:
                                            return (V) handCommentAdd(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getCommentAddRes());
                                        case ReqCmd.FEED_COMMENT_LIST_CMD:
                                            return (V) handCommentList(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getCommentListRes());
                                        case ReqCmd.LIKE_LIST_CMD:
                                            return (V) handLikeList(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getLikeListRes());
                                        case ReqCmd.REWARD_LIST_CMD:
                                            return (V) handRewardList(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getRewardListRes());
                                        case ReqCmd.FOLLOW_LIST_CMD:
                                            return (V) handFollowList(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getFollowListRes());
                                        case ReqCmd.REWARD_AMOUT_LIST_CMD:
                                            return (V) handRewardAmountList(tokRes.getErrCode(), tokRes.getErrMsg(), dataRes.getRewardAmountListRes());
                                        // A command not listed here has already been decrypted and
                                        // parsed, but with no handler its payload is dropped. The
                                        // observer gets a DataThrowable with NOT_SUPPORT_CMD_ERR.
                                        default:
                                            dataThrowable.setErrCode(ErrCode.NOT_SUPPORT_CMD_ERR);
                                            // The cast to V is unchecked and erased at run time,
                                            // so the DataThrowable passes through map unchanged
                                            // whatever result type the observer was declared with.
                                            // The same holds for every handler result returned
                                            // above.
                                            return (V) dataThrowable;
                                    }
                                } else {
                                    // Reached when decrypt gives null or an empty array. The error
                                    // code is set and control falls to the final return below the
                                    // try block.
                                    dataThrowable.setErrCode(ErrCode.DATA_DECRYPT_ERR);
                                }
                            } catch (IOException e) {
                                // Only IOException is caught here, covering the body read and both
                                // protobuf parses. The stack trace goes to standard error and the
                                // observer receives DATA_IO_ERR as a normal item.
                                e.printStackTrace();
                                dataThrowable.setErrCode(ErrCode.DATA_IO_ERR);
                            }
                        } else {
                            // A null body never reaches parsing; the observer gets DATA_EMPTY_ERR
                            // through the final return.
                            dataThrowable.setErrCode(ErrCode.DATA_EMPTY_ERR);
                        }
                        return (V) dataThrowable;
                    }
                })
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Result for one wallet. The data is whatever getWallet returns, which is null only when
     * resInfo itself is null; otherwise it is a fully copied Wallet with its nested fee info.
     */
    private static ResBean<Wallet> handWalletInfo(int errCode, String msg, Response.WalletInfoRes resInfo) {
        ResBean<Wallet> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        resBean.setData(getWallet(resInfo));
        resLog("handWalletInfo ", resInfo);
        return resBean;
    }

    /**
     * Shared by handWalletInfo and handWalletList. It copies each balance and coin field one for
     * one and converts the nested fee message through getTradeFee, so a new wallet field has to be
     * added here to appear in both results. Returns null only for null input.
     */
    private static Wallet getWallet(Response.WalletInfoRes resInfo) {
        Wallet wallet = null;
        if (resInfo != null) {
            wallet = new Wallet();
            wallet.setTokCoinNum(resInfo.getTokCoinNum());
            wallet.setLegalTender(resInfo.getLegalTender());
            wallet.setAvailableNum(resInfo.getAvailableNum());
            wallet.setCoinIcon(resInfo.getCoinIcon());
            wallet.setCoinName(resInfo.getCoinName());
            wallet.setCoinType(resInfo.getCoinType());
            wallet.setCoinUnit(resInfo.getCoinUnit());
            wallet.setOnOrderNum(resInfo.getOnOrderNum());
            wallet.setTradeFee(getTradeFee(resInfo.getTradeFee()));
            wallet.setOneCoinLegalTender(resInfo.getOneCoinLegalTender());
        }
        return wallet;
    }

    /**
     * Maps the fee text onto TradeFee's prompt and the help question onto its question. Returns
     * null only for null input.
     */
    private static TradeFee getTradeFee(Response.TradeFeeInfo feeInfo) {
        TradeFee tradeFee = null;
        if (feeInfo != null) {
            tradeFee = new TradeFee();
            tradeFee.setPrompt(feeInfo.getTradeFee());
            tradeFee.setQuestion(feeInfo.getTradeFeeQuestion());
        }
        return tradeFee;
    }

    /**
     * Converts every wallet in server order through getWallet. The data list is always set, and is
     * empty when the response holds no wallets, so the observer never gets null data from this
     * handler.
     */
    private static ResListBean<Wallet> handWalletList(int errCode, String msg, Response.WalletInfoListRes resInfo) {
        ResListBean<Wallet> resBean = new ResListBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        List<Wallet> walletList = new ArrayList<>();
        List<Response.WalletInfoRes> walletInfoResList = resInfo.getWalletInfoListList();
        if (walletInfoResList != null && walletInfoResList.size() > 0) {
            for (Response.WalletInfoRes walletInfoRes : walletInfoResList) {
                walletList.add(getWallet(walletInfoRes));
            }
        }
        resBean.setData(walletList);
        resLog("handWalletList ", resInfo);
        return resBean;
    }

    /**
     * Paged wallet history: current and total page come from the nested PageRes, and each entry
     * becomes a WalletDetail whose useDes holds the entry's desc text. The data list is always
     * set, possibly empty.
     */
    private static ResListBean<WalletDetail> handWalletDetail(int errCode, String msg, Response.WalletDetailRes resInfo) {
        ResListBean<WalletDetail> resBean = new ResListBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        Response.PageRes page = resInfo.getPageRes();
        resBean.setCurPage(page.getCurPage());
        resBean.setTotalPage(page.getTotalPage());
        List<WalletDetail> resList = new ArrayList<>();
        for (Response.WalletDetailEntryRes detailInfo : resInfo.getWalletDetailEntryResList()) {
            WalletDetail detail = new WalletDetail();
            detail.setSerialNum(detailInfo.getSerialNum());
            detail.setTokCoinNum(detailInfo.getTokCoinNum());
            detail.setType(detailInfo.getType());
            detail.setTradeType(detailInfo.getTradeType());
            detail.setUseDes(detailInfo.getDesc());
            detail.setRemark(detailInfo.getRemark());
            detail.setCreateTime(detailInfo.getCreateTime());
            resList.add(detail);
        }
        resBean.setData(resList);
        resLog("handWalletDetail ", resInfo);
        return resBean;
    }

    /**
     * Copies the conversion rates, the volunteer id and the discount note into one BuyTokNotice.
     * The data is always set, even when the error code reports a failure.
     */
    private static ResBean<BuyTokNotice> handBuyTokNotice(int errCode, String msg, Response.BuyTokNoticeRes resInfo) {
        ResBean<BuyTokNotice> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        BuyTokNotice notice = new BuyTokNotice();
        notice.setToBtc(resInfo.getToBtc());
        notice.setToUsdt(resInfo.getToUsdt());
        notice.setToUsd(resInfo.getToUsd());
        notice.setVolunteerTokId(resInfo.getVolunteerTokId());
        notice.setDiscountNote(resInfo.getDiscountNote());
        resBean.setData(notice);
        resLog("handBuyTokNotice ", resInfo);
        return resBean;
    }

    /**
     * Converts one page of speaks in server order through speakMsgEntry2SpeakInfo, which also
     * records each author's level and avatar as it goes. Paging comes from the nested PageRes, and
     * the list is always set.
     */
    private static ResListBean<SpeakInfo> handSpeaks(int errCode, String msg, Response.SpeaksRes speaksRes) {
        LogUtil.d(TAG, "hand speaks,size: " + speaksRes.getPageRes().getTotalPage());
        ResListBean<SpeakInfo> resListBean = new ResListBean<>();
        resListBean.setErrCode(errCode);
        resListBean.setMsg(msg);
        Response.PageRes page = speaksRes.getPageRes();
        resListBean.setCurPage(page.getCurPage());
        resListBean.setTotalPage(page.getTotalPage());
        List<SpeakInfo> speakMsgList = new ArrayList<>();
        for (Response.SpeakMsgEntry msgEntry : speaksRes.getSpeakMsgEntryList()) {
            speakMsgList.add(speakMsgEntry2SpeakInfo(msgEntry));
        }
        resListBean.setData(speakMsgList);
        resLog("handSpeaks ", speaksRes);
        return resListBean;
    }

    /**
     * Recursive converter shared by handSpeaks and handSpeakDetail. It adds to the SpeakInfo's own
     * media, like-user and reward-user lists, so a new SpeakInfo must already hold those lists,
     * because the code calls add on what the getters return. A reposted speak is converted by a
     * nested call, and the author's level and avatar are stored in State.infoRepo() as a side
     * effect.
     */
    private static SpeakInfo speakMsgEntry2SpeakInfo(Response.SpeakMsgEntry msgEntry) {
        SpeakInfo speakInfo = new SpeakInfo();
        speakInfo.setGroupId(msgEntry.getGroupId());
        speakInfo.setFromPk(msgEntry.getFrPk());
        speakInfo.setFromName(msgEntry.getFrName());
        speakInfo.setCreateTime(msgEntry.getCreateTime());
        speakInfo.setMsg(msgEntry.getMsg());
        speakInfo.setSpeakType(msgEntry.getSpeakType());
        speakInfo.setSpeakModel(msgEntry.getSpeakModel());
        speakInfo.setTitle(msgEntry.getTitle());
        for (int i = 0; i < msgEntry.getMediaListList().size(); i++) {
            Response.MediaInfo tokMsgEntry = msgEntry.getMediaListList().get(i);
            // Media entries of type 3 are left out, and the rest keep their order. Example: media
            // types [1, 3, 2] give a list of two MediaInfo entries, of types 1 and 2.
            if (tokMsgEntry.getType() == 3) {
                continue;
            }
            MediaInfo mediaInfo = new MediaInfo();
            mediaInfo.setFileId(tokMsgEntry.getFileId());
            mediaInfo.setType(tokMsgEntry.getType());
            mediaInfo.setThumbnailFileId(tokMsgEntry.getThumbnailFileId());
            speakInfo.getMediaList().add(mediaInfo);
        }
        speakInfo.setLikeNum(msgEntry.getLikeNum());
        speakInfo.setLike(msgEntry.getIsILike());
        for (Response.UserInfo likeEntry : msgEntry.getLikeUserListList()) {
            // Each like user goes through the UserInfo overload of getUserPageInfo, which also
            // records that user's level; reward users below are handled the same way.
            speakInfo.getLikeUserList().add(getUserPageInfo(likeEntry));
        }
        speakInfo.setRewardNum(msgEntry.getRewardNum());
        for (Response.UserInfo rewardEntry : msgEntry.getRewardUserListList()) {
            speakInfo.getRewardUserList().add(getUserPageInfo(rewardEntry));
        }
        speakInfo.setCommentNum(msgEntry.getCommentNum());
        speakInfo.setGroupName(msgEntry.getGroupName());

        speakInfo.setLevelLikeNeed(msgEntry.getLevelLikeNeed());
        speakInfo.setLevelCommentNeed(msgEntry.getLevelCommentNeed());
        speakInfo.setMsgId(msgEntry.getMsgId());
        speakInfo.setFrom(msgEntry.getFrom());

        // The repost is converted only when the field is present and its msgId is above zero, so a
        // repost with id 0 leaves repostSpeak unset. Each nesting level recurses once, so a chain
        // of reposts is converted all the way down.
        if (msgEntry.hasRepostSpeak()) {//有转发内容
            if (msgEntry.getRepostSpeak().getMsgId() > 0) {
                speakInfo.setRepostSpeak(speakMsgEntry2SpeakInfo(msgEntry.getRepostSpeak()));
            }
        }
        speakInfo.setRepostNum(msgEntry.getRepostNum());

        // Runs for every converted speak, reposts included, so each author's level reaches
        // State.infoRepo(); an empty avatar id stores only the level.
        addLevelAndAvatar(msgEntry.getFrPk(), msgEntry.getFrLevel(), msgEntry.getAvatarFileId());
        return speakInfo;
    }

    /**
     * Returns the server-assigned msgId of the new speak as the data. The log line joins the
     * response with the error code, message and id for one-line tracing.
     */
    private static ResBean<Long> handSpeakAdd(int errCode, String msg, Response.SpeakAddRes speakAddRes) {
        ResBean<Long> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        resBean.setData(speakAddRes.getMsgId());
        resLog("handSpeakAdd ", speakAddRes + " ,errCode: " + errCode + " errMsg: " + msg + " msgId: " + speakAddRes.getMsgId());
        return resBean;
    }

    /**
     * The response's rest count becomes SpeakLimit's left value, next to the used count and the
     * current speak price.
     */
    private static ResBean<SpeakLimit> handSpeakLimit(int errCode, String msg, Response.SpeakLimitRes speakLimitRes) {
        ResBean<SpeakLimit> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        SpeakLimit speakLimit = new SpeakLimit();
        speakLimit.setLeft(speakLimitRes.getRest());
        speakLimit.setUsed(speakLimitRes.getUsed());
        speakLimit.setSpeakPrice(speakLimitRes.getSpeakPrice());
        resBean.setData(speakLimit);
        resLog("handSpeakLimit ", speakLimitRes);
        return resBean;
    }

    /**
     * Data stays null when the detail response holds no speak entry, so callers can tell "no such
     * speak" apart from an empty SpeakInfo.
     */
    private static ResBean<SpeakInfo> handSpeakDetail(int errCode, String msg, Response.SpeakDetailRes speakDetailRes) {
        ResBean<SpeakInfo> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        if (speakDetailRes.hasSpeakMsgEntry()) {
            resBean.setData(speakMsgEntry2SpeakInfo(speakDetailRes.getSpeakMsgEntry()));
        }
        resLog("handSpeakDetail ", speakDetailRes);
        return resBean;
    }

    /**
     * Data is the DepositInfo built by getDepositInfo, the same converter that handDepositRefund
     * and handDepositDetail use.
     */
    private static ResBean<DepositInfo> handDepositInfo(int errCode, String msg, Response.DepositInfoRes depositRes) {
        ResBean<DepositInfo> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        resBean.setData(getDepositInfo(depositRes));
        resLog("handDepositInfo ", depositRes);
        return resBean;
    }

    /**
     * The refund answer carries the updated deposit info nested inside it. It is converted exactly
     * as in handDepositInfo, so the caller sees one DepositInfo shape for both commands.
     */
    private static ResBean<DepositInfo> handDepositRefund(int errCode, String msg, Response.DepositRefundRes depositRes) {
        ResBean<DepositInfo> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        Response.DepositInfoRes infoRes = depositRes.getDepositInfo();
        DepositInfo depositInfo = getDepositInfo(infoRes);
        resBean.setData(depositInfo);
        resLog("handDepositRefund ", depositRes);
        return resBean;
    }

    /**
     * Combines the deposit summary with one page of deposit entries. The entry list is set on
     * DepositDetail only when at least one entry was converted; otherwise DepositDetail keeps
     * whatever list it starts with.
     */
    private static ResBean<DepositDetail> handDepositDetail(int errCode, String msg, Response.DepositDetailRes depositRes) {
        ResBean<DepositDetail> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        Response.PageRes page = depositRes.getPageRes();
        resBean.setCurPage(page.getCurPage());
        resBean.setTotalPage(page.getTotalPage());
        DepositDetail depositDetail = new DepositDetail();
        if (depositRes.getDepositInfo() != null) {
            depositDetail.setDepositInfo(getDepositInfo(depositRes.getDepositInfo()));
        }
        List<DepositEntry> entryList = new ArrayList<>();
        for (Response.DepositEntry entry : depositRes.getDepositDetailListList()) {
            DepositEntry depositEntry = getDepositEntry(entry);
            if (depositEntry != null) {
                entryList.add(depositEntry);
            }
        }
        if (entryList.size() > 0) {
            depositDetail.setEntryList(entryList);
        }
        resBean.setData(depositDetail);
        resLog("handDepositDetail ", depositRes);
        return resBean;
    }

    /**
     * Returns null only for null input. The supported-deposit list is passed through as the
     * protobuf list, and the coin is converted through getCoinInfo.
     */
    private static DepositInfo getDepositInfo(Response.DepositInfoRes depositRes) {
        DepositInfo depositInfo = null;
        if (depositRes != null) {
            depositInfo = new DepositInfo();
            depositInfo.setDeposit(depositRes.getDeposit());
            depositInfo.setOneTradeDeposit(depositRes.getOneTradeDeposit());
            depositInfo.setUnFinishTrade(depositRes.getUnFinishTrade());
            depositInfo.setSupportDeposit(depositRes.getSupportDepositList());
            depositInfo.setCoinInfo(getCoinInfo(depositRes.getCoinInfo()));
            depositInfo.setLevel(depositRes.getLevel());
        }
        return depositInfo;
    }

    /**
     * Copies one deposit ledger row; the server's desc text becomes useDes. Returns null only for
     * null input.
     */
    private static DepositEntry getDepositEntry(Response.DepositEntry depositEntry) {
        DepositEntry entry = null;
        if (depositEntry != null) {
            entry = new DepositEntry();
            entry.setSerialNum(depositEntry.getSerialNum());
            entry.setCoinNum(depositEntry.getCoinNum());
            entry.setUseDes(depositEntry.getDesc());
            entry.setValueType(depositEntry.getValueType());
            entry.setType(depositEntry.getType());
            entry.setCreateTime(depositEntry.getCreateTime());
        }
        return entry;
    }

    /**
     * Besides copying the price and its limits, this stamps createTime with the local current time
     * and turns the note list into one numbered block of text. Example: notes ["a", "b"] give "1.
     * a\n2. b\n", and an empty list gives an empty string.
     */
    private static ResBean<SpeakConfig> handSpeakConfig(int errCode, String msg, Response.SpeakConfigRes speakConfigRes) {
        ResBean<SpeakConfig> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        SpeakConfig speakConfig = new SpeakConfig();
        speakConfig.setGroupId(speakConfigRes.getGroupId());
        speakConfig.setPrice(speakConfigRes.getPrice());
        speakConfig.setMaxPrice(speakConfigRes.getPriceMax());
        speakConfig.setMinPrice(speakConfigRes.getPriceMin());
        speakConfig.setCanSetPrice(speakConfigRes.getCanSet());
        speakConfig.setCreateTime(SystemUtils.getCurrentTime());
        List<String> noteList = speakConfigRes.getNoteList();
        StringBuilder noteSB = new StringBuilder();
        if (noteList != null && noteList.size() > 0) {
            for (int i = 0; i < noteList.size(); i++) {
                // Numbering uses i + 1 so it starts at 1, and every line, the last one included,
                // ends with a newline.
                noteSB.append(i + 1).append(". ").append(noteList.get(i)).append("\n");
            }
        }
        speakConfig.setNote(noteSB.toString());
        resBean.setData(speakConfig);
        resLog("handSpeakConfig ", speakConfigRes);
        return resBean;
    }

    /**
     * The response body is not read. A fresh empty SpeakConfig is returned as the data, so the
     * observer always has a non-null object alongside the error code.
     */
    private static ResBean<SpeakConfig> handSpeakPriceSet(int errCode, String msg, Response.SpeakPriceSetRes speakPriceSetRes) {
        ResBean<SpeakConfig> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        resBean.setData(new SpeakConfig());
        return resBean;
    }

    /**
     * Copies a general order: id, cost, balance, product, trade type, target pk and remark. desc
     * becomes des, and the coin goes through getCoinInfo.
     */
    private static ResBean<Order> handGeneralOrder(int errCode, String msg, Response.GeneralOrderRes generalOrderRes) {
        ResBean<Order> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        Order orderRes = new Order();
        orderRes.setOrderId(generalOrderRes.getOrderId());
        orderRes.setCost(generalOrderRes.getCost());
        orderRes.setBalance(generalOrderRes.getBalance());
        orderRes.setDes(generalOrderRes.getDesc());
        orderRes.setProductId(generalOrderRes.getProductId());
        orderRes.setTradeType(generalOrderRes.getTradeType());
        orderRes.setToPk(generalOrderRes.getToPk());
        orderRes.setRemark(generalOrderRes.getRemark());
        orderRes.setCoinInfo(getCoinInfo(generalOrderRes.getCoinInfo()));
        resBean.setData(orderRes);
        resLog("handGeneralOrder ", generalOrderRes);
        return resBean;
    }

    /**
     * The commit response is only logged. resId is set to the local current time, so the result
     * carries the moment this response was handled rather than any value from the server.
     */
    private static ResBean<Order> handOrderCommit(int errCode, String msg, Response.OrderCommitRes orderCommitRes) {
        ResBean<Order> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        Order orderRes = new Order();
        orderRes.setResId(SystemUtils.getCurrentTime());
        resBean.setData(orderRes);
        resLog("handOrderCommit ", orderCommitRes);
        return resBean;
    }

    /**
     * Copies the grab outcome (order id, opened flag and status) into a GrabPacketResult that is
     * always set as data.
     */
    private static ResBean<GrabPacketResult> handGrabResult(int errCode, String msg, Response.RedPacketGrabRes redPacketGrabRes) {
        ResBean<GrabPacketResult> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        GrabPacketResult grabPacketResult = new GrabPacketResult();
        grabPacketResult.setOrderId(redPacketGrabRes.getOrderId());
        grabPacketResult.setOpened(redPacketGrabRes.getOpened());
        grabPacketResult.setStatus(redPacketGrabRes.getStatus());
        resBean.setData(grabPacketResult);
        resLog("handGrabResult", redPacketGrabRes);
        return resBean;
    }

    /**
     * Builds the red packet detail together with paging from PageRes: sender, message, amount,
     * packet count, type and how many packets have been grabbed, plus the user's own grab and the
     * list of all grabs.
     */
    private static ResBean<PacketDetail> handRedPacketDetail(int errCode, String msg, Response.RedPacketDetailRes redPacketDetailRes) {
        ResBean<PacketDetail> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        Response.PageRes page = redPacketDetailRes.getPageRes();
        resBean.setCurPage(page.getCurPage());
        resBean.setTotalPage(page.getTotalPage());
        PacketDetail packetDetail = new PacketDetail();
        packetDetail.setOrderId(redPacketDetailRes.getOrderId());
        packetDetail.setSenderPk(redPacketDetailRes.getSenderPk());
        packetDetail.setSenderName(redPacketDetailRes.getSenderName());
        packetDetail.setMessage(redPacketDetailRes.getMessage());
        packetDetail.setMoney(redPacketDetailRes.getMoney());
        packetDetail.setPacketNum(redPacketDetailRes.getPacketNum());
        packetDetail.setRedPacketType(redPacketDetailRes.getRedPacketType());
        packetDetail.setHasGrabbedNum(redPacketDetailRes.getHasGrabbedNum());

        // The grab-time check decides whether the user's own grab is shown. An unset myPacket
        // arrives as a default entry with grab time 0, so only a real grab with a time above 0
        // fills myPacket.
        if (redPacketDetailRes.getMyPacket() != null && redPacketDetailRes.getMyPacket().getGrabTime() > 0) {
            Response.RedPacketPeopleEntry myEntry = redPacketDetailRes.getMyPacket();
            PacketEntry entry = new PacketEntry();
            entry.setPk(myEntry.getPk());
            entry.setName(myEntry.getName());
            entry.setGrabAmount(myEntry.getGrabAmount());
            entry.setGrabTime(myEntry.getGrabTime());
            entry.setLuckiest(myEntry.getLuckiest());
            packetDetail.setMyPacket(entry);
        }
        // Every grabber is copied in server order into a list that is always set on the detail,
        // even when empty.
        List<Response.RedPacketPeopleEntry> peopleEntryList = redPacketDetailRes.getPacketEntriesList();
        List<PacketEntry> packetEntries = new ArrayList<>();
        if (peopleEntryList != null) {
            for (Response.RedPacketPeopleEntry peopleEntry : peopleEntryList) {
                PacketEntry entry = new PacketEntry();
                entry.setPk(peopleEntry.getPk());
                entry.setName(peopleEntry.getName());
                entry.setGrabAmount(peopleEntry.getGrabAmount());
                entry.setGrabTime(peopleEntry.getGrabTime());
                entry.setLuckiest(peopleEntry.getLuckiest());
                packetEntries.add(entry);
            }
        }
        packetDetail.setPacketEntries(packetEntries);
        resBean.setData(packetDetail);
        resLog("handGroupIncome ", redPacketDetailRes);
        return resBean;
    }

    /**
     * Paged income report. Each entry's income, speak count and time become an IncomeDetail, and
     * the totals for income and speaks come from the top level of the response.
     */
    private static ResBean<Income> handGroupIncome(int errCode, String msg, Response.GroupIncomeRes groupIncomeRes) {
        ResBean<Income> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        Response.PageRes page = groupIncomeRes.getPageRes();
        resBean.setCurPage(page.getCurPage());
        resBean.setTotalPage(page.getTotalPage());
        Income income = new Income();
        List<IncomeDetail> incomeDetailList = new ArrayList<>();
        for (Response.GroupIncomeEntry entry : groupIncomeRes.getIncomeEntryList()) {
            IncomeDetail detail = new IncomeDetail();
            detail.setIncome(entry.getIncome());
            detail.setSpeakNum(entry.getSpeakNum());
            detail.setTime(entry.getTime());
            incomeDetailList.add(detail);
        }
        income.setTotalIncome(groupIncomeRes.getTotalIncome());
        income.setSpeakNum(groupIncomeRes.getTotalSpeak());
        income.setList(incomeDetailList);
        resBean.setData(income);
        resLog("handRedPacketDetail ", groupIncomeRes);
        return resBean;
    }

    /**
     * Summary form of group income: only the three totals (income, speak income and group-entry
     * income), with no list and no paging.
     */
    private static ResBean<Income> handGroupIncomeNew(int errCode, String msg, Response.GroupIncomeNewRes groupIncomeRes) {
        ResBean<Income> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        Income income = new Income();
        income.setTotalIncome(groupIncomeRes.getTotalAmount());
        income.setSpeakNum(groupIncomeRes.getTotalSpeakAmount());
        income.setGroupEnterAmount(groupIncomeRes.getTotalEnterGroupAmount());
        resBean.setData(income);
        resLog("handGroupIncomeNew ", groupIncomeRes);
        return resBean;
    }

    /**
     * Serves both GROUP_INCOME_LIST_CMD and USER_INVITE_LIST_CMD. Whichever of the last two
     * arguments is non-null supplies the page and the entries, with the group response checked
     * first. Data stays unset when the list is empty, so callers get null there rather than an
     * empty list.
     */
    private static ResListBean<IncomeEntry> handIncomeList(int errCode, String msg, Response.GroupIncomeListRes groupIncomeRes, Response.UserInviteListRes userInviteListRes) {
        ResListBean<IncomeEntry> resBean = new ResListBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);

        Response.PageRes page;
        List<Response.IncomeNewEntry> list;
        if (groupIncomeRes != null) {
            page = groupIncomeRes.getPageRes();
            list = groupIncomeRes.getIncomeEntersList();
        } else {
            page = userInviteListRes.getPageRes();
            list = userInviteListRes.getIncomeEntersList();
        }

        resBean.setCurPage(page.getCurPage());
        resBean.setTotalPage(page.getTotalPage());
        if (list != null && list.size() > 0) {
            List<IncomeEntry> incomeEntryList = new ArrayList<>();
            for (Response.IncomeNewEntry entry : list) {
                incomeEntryList.add(getIncomeEntry(entry));
            }
            resBean.setData(incomeEntryList);
        }
        resLog("handIncomeList ", list + ",errCode:" + errCode);
        return resBean;
    }

    /**
     * Copies one income row and records its owner's level and avatar in State.infoRepo(), so user
     * badges can be shown without a separate profile request.
     */
    private static IncomeEntry getIncomeEntry(Response.IncomeNewEntry entry) {
        IncomeEntry incomeEntry = new IncomeEntry();
        incomeEntry.setId(entry.getId());
        incomeEntry.setPk(entry.getPk());
        incomeEntry.setName(entry.getName());
        incomeEntry.setAvatarFileId(entry.getAvatarFileId());
        incomeEntry.setAmount(entry.getAmount());
        incomeEntry.setMoneyType(entry.getMoneyType());
        incomeEntry.setIncomeType(entry.getIncomeType());
        incomeEntry.setTime(entry.getTime());
        incomeEntry.setLevel(entry.getLevel());
        incomeEntry.setToDeposit(entry.getToDeposit());
        incomeEntry.setDes(entry.getDes());

        addLevelAndAvatar(entry.getPk(), entry.getLevel(), entry.getAvatarFileId());
        return incomeEntry;
    }

    /**
     * On success the bean holds an empty ContactInfo as a marker only. The group details go as
     * serialized bytes to GroupMsgHandler under TOX_GROUP_INFO_RES and are applied there. On
     * failure the data stays null and nothing is passed on.
     */
    private static ResBean<ContactInfo> handGroupInfo(int errCode, String msg, Group.GroupInfoRes groupInfoRes) {
        ResBean<ContactInfo> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        if (errCode == ErrCode.SUCCESS){
            resBean.setData(new ContactInfo());
            GroupMsgHandler.handle(GroupCmd.TOX_GROUP_INFO_RES.getType(), groupInfoRes.toByteArray());
        }

        resLog("handGroupInfo ", groupInfoRes);
        return resBean;
    }

    /**
     * The admin change answer is only logged; the bean carries the code and message with no data.
     */
    private static ResBean<GroupPeerBean> handAdminSet(int errCode, String msg, Response.AdminSetRes adminSetRes) {
        ResBean<GroupPeerBean> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        resLog("handAdminSet ", adminSetRes);
        return resBean;
    }

    /**
     * Each successful page is re-encoded as a GroupPeerListNewRes with an end flag and passed to
     * GroupMsgHandler; page 0 is also sent as a plain GroupPeerListRes. Example: a group fetched
     * as pages 0, 1 and 2 produces four handler calls, two for page 0 and one each for pages 1 and
     * 2. isLastPage is asked only after the page numbers have been set on the bean.
     */
    private static ResListBean<GroupPeerBean> handGroupPeerList(int errCode, String msg, Response.PeerListRes peerListRes) {
        ResListBean<GroupPeerBean> resListBean = new ResListBean<>();
        resListBean.setErrCode(errCode);
        resListBean.setMsg(msg);
        Response.PageRes page = peerListRes.getPageRes();
        resListBean.setCurPage(page.getCurPage());
        resListBean.setTotalPage(page.getTotalPage());

        if (errCode == ErrCode.SUCCESS){
            Group.GroupPeerListNewRes.Builder newRes = Group.GroupPeerListNewRes.newBuilder();
            newRes.setGroupId(peerListRes.getGroupId());
            newRes.addAllGroupPeer(peerListRes.getPeersList());
            // The end flag is 1 on the last page and 0 otherwise; the receiver gets it in the
            // message, not as a separate call.
            newRes.setEnd(resListBean.isLastPage() ? 1 : 0);
            GroupMsgHandler.handle(GroupCmd.TOX_GROUP_PEER_LIST_PAGE_RES.getType(), newRes.build().toByteArray());

            if (page.getCurPage() == 0){
                Group.GroupPeerListRes.Builder res = Group.GroupPeerListRes.newBuilder();
                res.setGroupId(peerListRes.getGroupId());
                res.addAllGroupPeer(peerListRes.getPeersList());
                GroupMsgHandler.handle(GroupCmd.TOX_GROUP_GET_PEER_LIST_RES.getType(), res.build().toByteArray());
            }
        }

        resLog("handGroupPeerList ", peerListRes);
        return resListBean;
    }

    /**
     * The kick-out answer is only logged; the result holds the code and message, with no data.
     */
    private static ResBean<BaseBean> handKickOut(int errCode, String msg, Response.KickOutRes kickOutRes) {
        ResBean<BaseBean> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        resLog("handKickOut ", kickOutRes);
        return resBean;
    }

    /**
     * Maps the role query onto a GroupPeerBean: the group id becomes groupNumber, next to the peer
     * pk and role.
     */
    private static ResBean<GroupPeerBean> handRoleInfo(int errCode, String msg, Response.RoleInfoRes roleInfoRes) {
        ResBean<GroupPeerBean> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        GroupPeerBean peerBean = new GroupPeerBean();
        peerBean.setGroupNumber(roleInfoRes.getGroupId());
        peerBean.setPeerPk(roleInfoRes.getPk());
        peerBean.setRole(roleInfoRes.getRole());
        resBean.setData(peerBean);
        resLog("handAdminSet ", roleInfoRes);
        return resBean;
    }

    /**
     * The set-title answer is not read; only the error code is logged and returned with the
     * message.
     */
    private static ResBean<BaseBean> handSetGroupTitle(int errCode, String msg, Group.GroupSetTitleRes res) {
        ResBean<BaseBean> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        resLog("handGroupSetTitle errorCode:", errCode);
        return resBean;
    }

    /**
     * Unlike handGroupInfo, this passes the recommendation bytes to GroupMsgHandler whatever the
     * error code, and always sets an empty BaseBean as data.
     */
    private static ResBean<BaseBean> handGroupRecommend(int errCode, String msg, Group.GroupRecommendRes res) {
        ResBean<BaseBean> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        resBean.setData(new BaseBean());

        GroupMsgHandler.handle(GroupCmd.TOX_GROUP_RECOMMEND_RES.getType(), res.toByteArray());

        resLog("handGroupRecommend ", res);
        return resBean;
    }

    /**
     * An empty BaseBean is set so the observer gets non-null data; the level answer itself is only
     * logged.
     */
    private static ResBean<BaseBean> handGroupSetLevel(int errCode, String msg, Group.GroupSetLevelRes res) {
        ResBean<BaseBean> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        resBean.setData(new BaseBean());
        resLog("handGroupSetLevel ", res);
        return resBean;
    }

    /**
     * Same shape as handGroupSetLevel: an empty BaseBean as data, with the response only logged.
     */
    private static ResBean<BaseBean> handGroupEnterAmount(int errCode, String msg, Group.GroupSetEnterAmountRes res) {
        ResBean<BaseBean> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        resBean.setData(new BaseBean());
        resLog("handGroupEnterAmount ", res);
        return resBean;
    }

    /**
     * The profile commit answer is only logged, with the code and message; the data is an empty
     * BaseBean.
     */
    private static ResBean<BaseBean> handMyInfo(int errCode, String msg, Response.MyInfoCommitRes myInfoCommitRes) {
        ResBean<BaseBean> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        resBean.setData(new BaseBean());
        resLog("handMyInfo ", myInfoCommitRes + ",errCode:" + errCode + ",errMsg:" + msg);
        return resBean;
    }

    /**
     * Byte fields (version name, download URL, update text and website) become strings through
     * StringUtils.byte2Str, while the two pure download URLs are already strings. checkTime
     * records when this answer was handled on the device. Data stays null only when resInfo is
     * null.
     */
    private static ResBean<NewVersion> handNewVersion(int errCode, String msg, Offline.VersionInfoRes resInfo) {
        ResBean<NewVersion> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        if (resInfo != null) {
            NewVersion newVersion = new NewVersion();
            newVersion.setVersionCode(resInfo.getVersionCode());
            newVersion.setVersionName(StringUtils.byte2Str(resInfo.getVersion()));
            newVersion.setUpdateUrl(StringUtils.byte2Str(resInfo.getDownloadUrl()));
            newVersion.setUpdateUrlPure(resInfo.getDownloadUrlPure());
            newVersion.setUpdateUrlPure2(resInfo.getDownloadUrlPure2());
            newVersion.setUpdateContent(StringUtils.byte2Str(resInfo.getUpdateDesc()));
            newVersion.setCheckTime(SystemUtils.getCurrentTime());
            newVersion.setUpdateType(resInfo.getUpdateType());
            newVersion.setBackUpWebSite(StringUtils.byte2Str(resInfo.getOfficialWebsite()));
            resBean.setData(newVersion);
        }
        resLog("handNewVersion ", resInfo);
        return resBean;
    }

    /**
     * Copies every service base URL from the config answer and stamps createTime with the local
     * current time. The bean is always set as data.
     */
    private static ResBean<NetUrlConfig> handNetConfig(int errCode, String msg, Response.NetConfigRes resInfo) {
        ResBean<NetUrlConfig> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        NetUrlConfig netConfig = new NetUrlConfig();
        netConfig.setChatUrl(resInfo.getChatUrl());
        netConfig.setBasicUrl(resInfo.getBasicUrl());
        netConfig.setGroupUrl(resInfo.getGroupUrl());
        netConfig.setOrderUrl(resInfo.getOrderUrl());
        netConfig.setUsrUrl(resInfo.getUsrUrl());
        netConfig.setWalletUrl(resInfo.getWalletUrl());
        netConfig.setFileUrl(resInfo.getFileUrl());
        netConfig.setCreateTime(SystemUtils.getCurrentTime());
        resBean.setData(netConfig);
        resLog("handNetConfig ", resInfo);
        return resBean;
    }

    /**
     * Data is left null when the dispatch passed null for an absent activity; otherwise all
     * activity fields are copied, including the minimum version code and the show interval.
     */
    private static ResBean<TokActivityInfo> handActivity(int errCode, String msg, Response.ActivityRes resInfo) {
        ResBean<TokActivityInfo> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        if (resInfo != null) {
            TokActivityInfo activity = new TokActivityInfo();
            activity.setActivityId(resInfo.getActivityId());
            activity.setTitle(resInfo.getTitle());
            activity.setContent(resInfo.getContent());
            activity.setType(resInfo.getType());
            activity.setUrl(resInfo.getUrl());
            activity.setMinVersionCode(resInfo.getMinVersionCode());
            activity.setNewVersionUrl(resInfo.getNewVersionUrl());
            activity.setShowInterval(resInfo.getShowInterval());
            activity.setAvailable(resInfo.getAvailable());
            resBean.setData(activity);
        }
        resLog("handActivity ", resInfo);
        return resBean;
    }

    /**
     * A new trade order answer carries only the order id, so that is the only field set on the
     * TradeOrder.
     */
    private static ResBean<TradeOrder> handTradeOrderAdd(int errCode, String msg, Response.TradeOrderAddRes resInfo) {
        ResBean<TradeOrder> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        TradeOrder order = new TradeOrder();
        order.setOrderId(resInfo.getOrderId());
        resBean.setData(order);
        resLog("handTradeOrderAdd ", resInfo);
        return resBean;
    }

    /**
     * Central order converter shared by handTradeOrder, handOrderList, handOrderBuy and
     * handOrderHandle. It resolves phones, pay accounts, coin and currency through the other
     * converters and keeps only non-null seller accounts. The selected account stays null unless
     * the response has one. initTime is stamped with the local current time next to the server's
     * remainingTime. The seller's level is recorded; the buyer's is not.
     */
    private static TradeOrder getTradeOrder(Response.TradeOrderInfoRes resInfo) {
        TradeOrder order = null;
        if (resInfo != null) {
            order = new TradeOrder();
            order.setOrderId(resInfo.getOrderId());

            order.setSellerPk(resInfo.getSellerPk());
            order.setSellerName(resInfo.getSellerName());
            order.setSellerPhone(getPhoneInfo(resInfo.getSellerPhone()));
            if (resInfo.getSellerSupportAccountsList() != null) {
                List<PayAccount> accounts = new ArrayList<>();
                for (Request.PayAccount accountInfo : resInfo.getSellerSupportAccountsList()) {
                    PayAccount account = getPayAccount(accountInfo);
                    if (account != null) {
                        accounts.add(account);
                    }
                }
                order.setSupportAccounts(accounts);
            }

            order.setBuyerPk(resInfo.getBuyerPk());
            order.setBuyerName(resInfo.getBuyerName());
            order.setBuyerPhone(getPhoneInfo(resInfo.getBuyerPhone()));
            order.setSelAccount(resInfo.hasPayAccountSel() ? getPayAccount(resInfo.getPayAccountSel()) : null);

            order.setCoinInfo(getCoinInfo(resInfo.getCoinInfo()));
            order.setPrice(resInfo.getPrice());
            order.setNumber(resInfo.getNumber());
            order.setTotalValue(resInfo.getTotalValue());
            // The trade currency is converted with a null account id, since here it belongs to the
            // order rather than to one pay account.
            order.setCurrencyInfo(getCurrency(resInfo.getTradeCurrency(), null));

            order.setStatus(resInfo.getStatus());
            order.setRemainingTime(resInfo.getRemainingTime());
            order.setInitTime(SystemUtils.getCurrentTime());
            order.setReferCode(resInfo.getReferenceCode());
            order.setCreateTime(resInfo.getCreateTime());
            order.setBuyerOrderTime(resInfo.getBuyerOrderTime());
            order.setLastHandType(resInfo.getLastHandType());

            addLevel(resInfo.getSellerPk(), resInfo.getSellerLevel());
        }
        return order;
    }

    /**
     * Data is the converted order, or null when resInfo is null.
     */
    private static ResBean<TradeOrder> handTradeOrder(int errCode, String msg, Response.TradeOrderInfoRes resInfo) {
        ResBean<TradeOrder> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        TradeOrder order = getTradeOrder(resInfo);
        resBean.setData(order);
        resLog("handTradeOrder ", resInfo);
        return resBean;
    }

    /**
     * Logs the error code before any conversion, then converts each order in server order through
     * getTradeOrder, which records each seller's level. The list is always set.
     */
    private static ResListBean<TradeOrder> handOrderList(int errCode, String msg, Response.TradeOrderListRes resInfo) {
        resLog("handOrderList errorCode:", errCode);
        ResListBean<TradeOrder> listBean = new ResListBean<>();
        listBean.setErrCode(errCode);
        listBean.setMsg(msg);
        Response.PageRes page = resInfo.getPageRes();
        listBean.setCurPage(page.getCurPage());
        listBean.setTotalPage(page.getTotalPage());
        List<TradeOrder> orderList = new ArrayList<>();
        List<Response.TradeOrderInfoRes> orderInfoResList = resInfo.getTradeOrderInfoResList();
        if (orderInfoResList != null) {
            for (Response.TradeOrderInfoRes order : orderInfoResList) {
                orderList.add(getTradeOrder(order));
            }
        }
        listBean.setData(orderList);
        resLog("handOrderList ", resInfo);
        return listBean;
    }

    /**
     * Data is set only when the nested order converts to a non-null TradeOrder; otherwise the bean
     * carries just the code and message.
     */
    private static ResBean<TradeOrder> handOrderBuy(int errCode, String msg, Response.TradeOrderBuyRes resInfo) {
        ResBean<TradeOrder> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        Response.TradeOrderInfoRes infoRes = resInfo.getTradeOrderInfoRes();
        if (infoRes != null) {
            TradeOrder tradeOrder = getTradeOrder(infoRes);
            if (tradeOrder != null) {
                resBean.setData(tradeOrder);
            }
        }
        resLog("handOrderBuy ", resInfo);
        return resBean;
    }

    /**
     * Data is the group chat created for the trade, built by getTradeGroupInfo from the nested
     * group info.
     */
    private static ResBean<ContactInfo> handTradeGroupCreate(int errCode, String msg, Response.TradeOrderGroupCreateRes resInfo) {
        resLog("handTradeGroupCreate ", "errorCode:" + errCode + "res:" + resInfo);
        ResBean<ContactInfo> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        resBean.setData(getTradeGroupInfo(resInfo.getGroupInfo()));
        return resBean;
    }

    /**
     * Returns the updated order and its trade group together in one TradeHandBean, each built by
     * the shared converters.
     */
    private static ResBean<TradeHandBean> handOrderHandle(int errCode, String msg, Response.TradeOrderHandleRes resInfo) {
        ResBean<TradeHandBean> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        if (resInfo != null) {
            TradeHandBean handBean = new TradeHandBean();
            handBean.setTradeOrder(getTradeOrder(resInfo.getTradeOrderInfoRes()));
            handBean.setTradeGroupInfo(getTradeGroupInfo(resInfo.getGroupInfo()));
            resBean.setData(handBean);
        }
        resLog("handOrderHandle ", resInfo);
        return resBean;
    }

    /**
     * Builds a group ContactInfo from a GroupInfoRes. Name and alias both take the raw group-name
     * bytes through ToxNickname.unsafeFromValue, the byte fields become strings, the contact type
     * is GROUP and the contact state is 0. Returns null only for null input.
     */
    private static ContactInfo getTradeGroupInfo(Group.GroupInfoRes groupInfo) {
        if (groupInfo != null) {
            ContactInfo contactInfo = new ContactInfo();
            contactInfo.setKey(new ContactsKey(groupInfo.getGroupId()));
            ToxNickname nickname = ToxNickname.unsafeFromValue(groupInfo.getGroupName().toByteArray());
            contactInfo.setName(nickname);
            contactInfo.setAlias(nickname);
            contactInfo.setContactType(ContactType.GROUP.getType());
            contactInfo.setOwnerPk(StringUtils.byte2Str(groupInfo.getOwnerPk()));
            contactInfo.setMemberSum(groupInfo.getMembersNum());
            contactInfo.setSignature(StringUtils.byte2Str(groupInfo.getRemark()));
            contactInfo.setShareId(StringUtils.byte2Str(groupInfo.getShareId()));
            contactInfo.setContactState(0);
            contactInfo.setSpeakPrice(groupInfo.getSpeakPrice());
            contactInfo.setTotalIncome(groupInfo.getTotalIncome());
            contactInfo.setAdminNum(groupInfo.getAdminNum());
            contactInfo.setRole(groupInfo.getRole());
            contactInfo.setTradeId(groupInfo.getTradeId());
            contactInfo.setLevelTxt(groupInfo.getLevelTxt());
            contactInfo.setLevelFile(groupInfo.getLevelFile());
            contactInfo.setLevelLike(groupInfo.getLevelLike());
            contactInfo.setLevelComment(groupInfo.getLevelComment());
            return contactInfo;
        }
        return null;
    }

    /**
     * When resInfo is present, the data holds every account converted through getPayAccount in
     * server order. The phone is set only when the response has one, and is null otherwise.
     */
    private static ResBean<PhonePayAccount> handPayAccountList(int errCode, String msg, Response.PayInfoListRes resInfo) {
        ResBean<PhonePayAccount> resBean = new ResBean<>();
        PhonePayAccount phoneInfo = new PhonePayAccount();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        if (resInfo != null) {
            List<PayAccount> accountList = new ArrayList<>();
            List<Request.PayAccount> objAccountList = resInfo.getPayAccountListList();
            for (Request.PayAccount accountInfo : objAccountList) {
                accountList.add(getPayAccount(accountInfo));
            }
            phoneInfo.setAccountList(accountList);
            phoneInfo.setPhoneInfo(resInfo.hasPhone() ? getPhoneInfo(resInfo.getPhone()) : null);
            resBean.setData(phoneInfo);
        }
        resLog("handPayAccountList ", resInfo);
        return resBean;
    }

    /**
     * Returns null only for null input. The account's own id is handed to getCurrency, so the
     * currency info records which account it belongs to.
     */
    private static PayAccount getPayAccount(Request.PayAccount accountInfo) {
        PayAccount account = null;
        if (accountInfo != null) {
            account = new PayAccount();
            account.setAccountId(accountInfo.getAccountId());
            account.setAccount(accountInfo.getAccount());
            account.setAccountName(accountInfo.getAccountName());
            account.setAccountType(accountInfo.getAccountType());
            account.setBankName(accountInfo.getBankName());
            account.setOpened(accountInfo.getOpened());
            if (accountInfo.getSupportCurrency() != null) {
                account.setCurrency(getCurrency(accountInfo.getSupportCurrency(), accountInfo.getAccountId()));
            }
        }
        return account;
    }

    /**
     * Returns null only for null input; accountId may be null, as for an order's trade currency.
     */
    private static CurrencyInfo getCurrency(Request.TradeCurrency tradeCurrency, String accountId) {
        if (tradeCurrency != null) {
            CurrencyInfo info = new CurrencyInfo();
            info.setAccountId(accountId);
            info.setType(tradeCurrency.getType());
            info.setSymbol(tradeCurrency.getSymbol());
            info.setAbbreviate(tradeCurrency.getAbbreviate());
            return info;
        }
        return null;
    }

    /**
     * Renames the coin fields onto CoinInfo (type, name, unit and icon). Returns null only for
     * null input.
     */
    private static CoinInfo getCoinInfo(Response.CoinInfo coinInfoRes) {
        if (coinInfoRes != null) {
            CoinInfo info = new CoinInfo();
            info.setType(coinInfoRes.getCoinType());
            info.setName(coinInfoRes.getCoinName());
            info.setUnit(coinInfoRes.getCoinUnit());
            info.setIcon(coinInfoRes.getCoinIcon());
            return info;
        }
        return null;
    }

    /**
     * Copies the country calling code, number and country name. Returns null only for null input.
     */
    private static PhoneInfo getPhoneInfo(Request.PhoneInfo phoneInfo) {
        PhoneInfo info = null;
        if (phoneInfo != null) {
            info = new PhoneInfo();
            info.setCcc(phoneInfo.getCcc());
            info.setPhoneNum(phoneInfo.getPhoneNum());
            info.setCountryName(phoneInfo.getCountryName());
        }
        return info;
    }

    /**
     * The commit answer carries only the account id assigned to the submitted account, so that is
     * the only field set.
     */
    private static ResBean<PayAccount> handCommitAccount(int errCode, String msg, Response.PayInfoCommitRes resInfo) {
        ResBean<PayAccount> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        PayAccount accountInfo = new PayAccount();
        accountInfo.setAccountId(resInfo.getAccountId());
        resBean.setData(accountInfo);
        resLog("handCommitAccount ", resInfo);
        return resBean;
    }

    /**
     * Status change answers carry nothing the caller uses; an empty BaseBean keeps the data
     * non-null.
     */
    private static ResBean<BaseBean> handSetAccountStatus(int errCode, String msg, Response.PayAccountStatusSetRes resInfo) {
        ResBean<BaseBean> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        resBean.setData(new BaseBean());
        resLog("handSetAccountStatus ", resInfo);
        return resBean;
    }

    /**
     * Same shape as handSetAccountStatus: an empty BaseBean as data, with the response only
     * logged.
     */
    private static ResBean<BaseBean> handDelAccount(int errCode, String msg, Response.PayAccountDelRes resInfo) {
        ResBean<BaseBean> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        resBean.setData(new BaseBean());
        resLog("handDelAccount ", resInfo);
        return resBean;
    }

    /**
     * Phone-add answers are logged only; the data is an empty BaseBean.
     */
    private static ResBean<BaseBean> handPayPhone(int errCode, String msg, Response.PayPhoneAddRes resInfo) {
        ResBean<BaseBean> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        resBean.setData(new BaseBean());
        resLog("handPayPhone ", resInfo);
        return resBean;
    }

    /**
     * Data is the file id returned for the upcoming upload, set whatever the error code is.
     */
    private static ResBean<String> handPreUpload(int errCode, String msg, Response.FilePreUploadRes resInfo) {
        ResBean<String> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        // 1606: deposit not enough to send the file
        if (errCode == 1606){
            // Only for this code is the server message replaced by a local string resource; every
            // other code keeps the server's own text.
            resBean.setMsg(StringUtils.getTextFromResId(com.client.tok.R.string.send_file_deposit_not_enough));
        }else {
            resBean.setMsg(msg);
        }
        resBean.setData(resInfo.getFileId());
        resLog("handPreUpload ", resInfo +"errCode:"+errCode);
        return resBean;
    }

    /**
     * Paging is read from the comment list response itself, with the total page filled from its
     * page size field. Each comment's author is converted through getUserPageInfo, which also
     * records that user's level. Comments keep server order, and the list is always set.
     */
    private static ResListBean<CommentInfo> handCommentList(int errCode, String msg, Response.CommentListRes resInfo) {
        resLog("handCommentList ", resInfo.toString());
        ResListBean<CommentInfo> resBean = new ResListBean<>();
        resBean.setCurPage(resInfo.getCurPage());
        resBean.setTotalPage(resInfo.getPageSize());
        resBean.setMsg(msg);
        resBean.setErrCode(errCode);
        List<CommentInfo> commentInfos = new ArrayList<>();
        int size = resInfo.getCommentListCount();
        for (int i = 0; i < size; i++) {
            Response.CommentInfo commentInfo = resInfo.getCommentList(i);
            CommentInfo info = new CommentInfo();
            info.setCommentator(getUserPageInfo(commentInfo.getCommentator()));
            info.setCommentId(commentInfo.getCommentId());
            info.setContent(commentInfo.getContent());
            info.setCreateTime(commentInfo.getCreateTime());
            info.setLike(commentInfo.getIsILike());
            info.setLikeNum(commentInfo.getLikeNum());
            info.setParentCommentId(commentInfo.getParentCommentId());
            info.setReplyNum(commentInfo.getReplyNum());
            commentInfos.add(info);
        }
        resBean.setData(commentInfos);
        return resBean;
    }

    /**
     * Data stays null when the dispatch found no user info message; otherwise it holds the full
     * profile built by getUserPageInfo.
     */
    private static ResBean<UserPageInfo> handUserInfo(int errCode, String msg, Response.UserInfoRes resInfo) {
        ResBean<UserPageInfo> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        if (resInfo != null) {
            resBean.setData(getUserPageInfo(resInfo));
        }
        resLog("handHomePageInfo ", resInfo);
        return resBean;
    }

    /**
     * Profiles are gathered into a LinkedList in server order; the data is set whenever resInfo is
     * non-null.
     */
    private static ResListBean<UserPageInfo> handUserInfoList(int errCode, String msg, Response.UserInfoListRes resInfo) {
        ResListBean<UserPageInfo> resBean = new ResListBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        if (resInfo != null && resInfo.getUserInfosList() != null) {
            List<UserPageInfo> infoList = new LinkedList<>();
            for (Response.UserInfoRes res : resInfo.getUserInfosList()) {
                infoList.add(getUserPageInfo(res));
            }
            resBean.setData(infoList);
        }
        resLog("handHomePageInfo ", resInfo);
        return resBean;
    }

    /**
     * Converter for full profile messages. The pk comes from queryPk, the user whose page was
     * requested, and the level and avatar are recorded in State.infoRepo(). Returns null only for
     * null input.
     */
    private static UserPageInfo getUserPageInfo(Response.UserInfoRes userInfoRes) {
        UserPageInfo info = null;
        if (userInfoRes != null) {
            info = new UserPageInfo();
            info.setPk(userInfoRes.getQueryPk());
            info.setName(userInfoRes.getName());
            info.setIntro(userInfoRes.getIntro());
            info.setLevel(userInfoRes.getLevel());
            info.setFollowHe(userInfoRes.getIFollowHe());
            info.setLikeNum(userInfoRes.getLikeNum());
            info.setFollowNum(userInfoRes.getFollowNum());
            info.setFansNum(userInfoRes.getFansNum());
            info.setMyInviteCode(userInfoRes.getMyInviteCode());
            info.setRefereeInviteCode(userInfoRes.getRefereeInviteCode());
            info.setFeedNum(userInfoRes.getFeedNum());
            info.setAvatarFileId(userInfoRes.getAvatarFileId());

            addLevelAndAvatar(info.getPk(),info.getLevel(), userInfoRes.getAvatarFileId());
        }
        return info;
    }

    /**
     * Converter for the short user entries in like, reward, follow and comment lists. Unlike the
     * full form, it also sets followMe. It records the level through addLevelAndAvatar using the
     * avatar id held by the new info. Returns null only for null input.
     */
    private static UserPageInfo getUserPageInfo(Response.UserInfo userInfo) {
        UserPageInfo info = null;
        if (userInfo != null) {
            info = new UserPageInfo();
            info.setName(userInfo.getName());
            info.setPk(userInfo.getPk());
            info.setLevel(userInfo.getLevel());
            info.setFollowHe(userInfo.getIFollowHe());
            info.setFollowMe(userInfo.getHeFollowMe());

            addLevelAndAvatar(info.getPk(), info.getLevel(), info.getAvatarFileId());
        }
        return info;
    }


    /**
     * Copies the invite totals (invite count, awarded invites and total amount) into a
     * UserInviteInfo that is always set.
     */
    private static ResBean<UserInviteInfo> handInviteInfo(int errCode, String msg, Response.UserInviteInfoRes infoRes) {
        ResBean<UserInviteInfo> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        UserInviteInfo inviteInfo = new UserInviteInfo();
        inviteInfo.setTotalNum(infoRes.getTotalInviteNum());
        inviteInfo.setAwardNum(infoRes.getAwardInviteNum());
        inviteInfo.setTotalAmount(infoRes.getTotalAmount());
        resBean.setData(inviteInfo);
        resLog("handInviteInfo ", infoRes);
        return resBean;
    }

    /**
     * Data is true only when the response exists and its outTime flag is set; a null response
     * gives false, not null.
     */
    private static ResBean<Boolean> handInviteeSet(int errCode, String msg, Response.UserRefereeSetRes res) {
        ResBean<Boolean> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        resBean.setData(res != null && res.getOutTime());
        resLog("handInviteeSet ", res + ",errCode:" + errCode);
        return resBean;
    }

    /**
     * Copies the reward number and the report index into a ReportIndex, which is set as data
     * together with the code and message.
     */
    private static ResBean<ReportIndex> handReport(int errCode, String msg, Response.ReportRes reportRes) {
        ResBean<ReportIndex> resBean = new ResBean<>();
        ReportIndex index = new ReportIndex();
        index.setReward(reportRes.getRewardNum());
        index.setReportIndex(reportRes.getReportIndex());
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        resBean.setData(index);
        resLog("handReport", reportRes);
        return resBean;
    }

    private static ResBean<ReportInfo> handDetailReport(int errCode, String msg, Response.ReportDetailRes reportDetailRes) {
        ResBean<ReportInfo> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        resBean.setData(getReportInfo(reportDetailRes.getReportInfo()));
        resLog("handDetailReport ", reportDetailRes);
        return resBean;
    }

    /**
     * Shared by handDetailReport, handJudge and handReportList. The media list and the two
     * participant lists are set only when non-empty, so they stay at ReportInfo's defaults
     * otherwise. Participants are numbered from 1, and the last one is flagged.
     */
    private static ReportInfo getReportInfo(Response.ReportInfo obj) {
        ReportInfo reportInfo = new ReportInfo();
        reportInfo.setReportId(obj.getReportId());
        reportInfo.setReportedName(obj.getReportedName());
        reportInfo.setReportedPk(obj.getReportedPk());
        reportInfo.setReportedGroup(obj.getGroupName());
        reportInfo.setMust17pAge(obj.getMust17PAge());
        reportInfo.setGroupShareId(obj.getGroupShareId());
        reportInfo.setIllegalNum(obj.getIllegalNum());
        reportInfo.setLegalNum(obj.getLegalNum());
        reportInfo.setSuspectNum(obj.getSuspectNum());
        reportInfo.setCreateTime(obj.getCreateTime());
        if (obj.getMediaListList() != null && obj.getMediaListCount() > 0) {
            List<MediaInfo> list = new ArrayList<>();
            for (Response.MediaInfo mediaEntry : obj.getMediaListList()) {
                MediaInfo mediaInfo = new MediaInfo();
                mediaInfo.setFileId(mediaEntry.getFileId());
                mediaInfo.setType(mediaEntry.getType());
                mediaInfo.setThumbnailFileId(mediaEntry.getThumbnailFileId());
                list.add(mediaInfo);
            }
            reportInfo.setMediaList(list);
        }
        reportInfo.setReportTypes(obj.getReportTypes());
        reportInfo.setJudgeResult(obj.getJudgeResult());
        reportInfo.setMyReportType(obj.getMyReportType());
        reportInfo.setMyJudgeResult(obj.getMyJudgeResult());
        reportInfo.setRewardPunishAmount(obj.getRewardPunishAmount());
        reportInfo.setCoinInfo(getCoinInfo(obj.getCoinInfo()));
        reportInfo.setInAppealDate(obj.getInAppealDate());
        if (obj.getReportListList() != null && obj.getReportListList().size() > 0) {
            List<ParticipatorInfo> list = new ArrayList<>();
            int size = obj.getReportListCount();
            for (int i = 0; i < size; i++) {
                // Example: three reporters get indexes 1, 2 and 3, and only the third has last
                // set, because its index equals the size. The judge list below is numbered the
                // same way, separately.
                ParticipatorInfo pInfo = getParticipatorInfo(obj.getReportList(i));
                pInfo.setIndex(i + 1);
                pInfo.setLast(pInfo.getIndex() == size);
                list.add(pInfo);
            }
            reportInfo.setReportList(list);
        }
        if (obj.getJudgeListList() != null && obj.getJudgeListList().size() > 0) {
            List<ParticipatorInfo> list = new ArrayList<>();
            int size = obj.getJudgeListCount();
            for (int i = 0; i < size; i++) {
                ParticipatorInfo pInfo = getParticipatorInfo(obj.getJudgeList(i));
                pInfo.setIndex(i + 1);
                pInfo.setLast(pInfo.getIndex() == size);
                list.add(pInfo);
            }
            reportInfo.setJudgeList(list);
        }
        return reportInfo;
    }

    /**
     * Copies one reporter or judge, with the server's time as createTime, and records that user's
     * level in State.infoRepo().
     */
    private static ParticipatorInfo getParticipatorInfo(Response.ParticipatorInfo obj) {
        ParticipatorInfo participatorInfo = new ParticipatorInfo();
        participatorInfo.setPk(obj.getPk());
        participatorInfo.setName(obj.getName());
        participatorInfo.setRole(obj.getRole());
        participatorInfo.setReportType(obj.getReportType());
        participatorInfo.setJudgeResult(obj.getJudgeResult());
        participatorInfo.setCreateTime(obj.getTime());
        addLevel(participatorInfo.getPk(), obj.getLevel());
        return participatorInfo;
    }

    private static ResBean<ReportInfo> handJudge(int errCode, String msg, Response.JudgeRes judgeRes) {
        ResBean<ReportInfo> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        resBean.setData(getReportInfo(judgeRes.getReportInfo()));
        resLog("handJudge ", judgeRes);
        return resBean;
    }

    /**
     * Data is null, not an empty list, when the response has no reports; each report goes through
     * getReportInfo.
     */
    private static ResListBean<ReportInfo> handReportList(int errCode, String msg, Response.ReportListRes reportRes) {
        ResListBean<ReportInfo> resBean = new ResListBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        List<ReportInfo> list = null;
        if (reportRes.getReportListList() != null && reportRes.getReportListCount() > 0) {
            list = new ArrayList<>();
            for (Response.ReportInfo obj : reportRes.getReportListList()) {
                list.add(getReportInfo(obj));
            }
        }
        resBean.setData(list);
        resLog("handReportList ", reportRes);
        return resBean;
    }

    /**
     * Builds the stranger list. Each tok id is trimmed, its public key is derived from it, and
     * that key is looked up in the local friend repository to set hasAdded. Level and avatar are
     * recorded for each stranger. Data is null when there are no strangers.
     */
    private static ResListBean<FindFriendBean> handStrangerList(int errCode, String msg, FindFriend.StrangerGetListRes res) {
        ResListBean<FindFriendBean> resBean = new ResListBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        List<FindFriendBean> friendList = null;
        if (res != null && res.getStrangerCount() > 0) {
            LogUtil.i(TAG, "stranger list size:" + res.getStrangerCount());
            friendList = new ArrayList<>();
            for (FindFriend.Stranger stranger : res.getStrangerList()) {
                FindFriendBean findFriendBean = new FindFriendBean();
                // The string is trimmed before it is stored and before the public key is derived
                // from it, so surrounding whitespace cannot change either value.
                String tokId = StringUtils.byte2Str(stranger.getTokId()).trim();
                findFriendBean.setTokId(tokId);
                String pk = PkUtils.getPkFromAddress(tokId);
                ContactInfo friendInfo = State.infoRepo().getFriendInfo(pk);
                findFriendBean.setName(StringUtils.byte2Str(stranger.getNickName()));
                findFriendBean.setBio(StringUtils.byte2Str(stranger.getBio()));
                findFriendBean.setSignature(StringUtils.byte2Str(stranger.getStrangerBio()));
                findFriendBean.setAvatarFileName(StringUtils.byte2Str(stranger.getAvatarFileName()));
                findFriendBean.setHasAdded(friendInfo != null);
                friendList.add(findFriendBean);

                addLevelAndAvatar(pk,stranger.getLevel(), StringUtils.byte2Str(stranger.getAvatarFileId()));
            }
        }
        resBean.setData(friendList);
        resLog("handStrangerList ", res);
        return resBean;
    }

    /**
     * Converts the bio answer: pk and signature are decoded from bytes, and opened is copied as
     * is.
     */
    private static ResBean<FindFriendBean> strangerBioGet(int errCode, String msg, FindFriend.StrangerBioRes res) {
        ResBean<FindFriendBean> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        FindFriendBean friendBean = new FindFriendBean();
        friendBean.setPk(StringUtils.byte2Str(res.getPk()));
        friendBean.setSignature(StringUtils.byte2Str(res.getSignature()));
        friendBean.setOpened(res.getOpened());
        resBean.setData(friendBean);
        resLog("strangerBioGet ", res + ",errorCode:" + errCode);
        return resBean;
    }

    /**
     * Data is the server's hasAgree flag for the friend request just sent.
     */
    private static ResBean<Boolean> handAddFriend(int errCode, String msg, Response.AddFriendRes res) {
        ResBean<Boolean> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        resBean.setData(res.getHasAgree());
        resLog("handAddFriend ", res + ",errCode:" + errCode + ",errMsg:" + msg);
        return resBean;
    }

    /**
     * Data is null when there are no requests; each request goes through getFriendReqInfo in
     * server order.
     */
    private static ResListBean<FriendReqNew> handAddFriendList(int errCode, String msg, Response.AddFriendListRes res) {
        ResListBean<FriendReqNew> resBean = new ResListBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        List<FriendReqNew> friendList = null;
        if (res != null && res.getAddFriendInfoListCount() > 0) {
            friendList = new ArrayList<>();
            for (Response.AddFriendInfo friendInfo : res.getAddFriendInfoListList()) {
                friendList.add(getFriendReqInfo(friendInfo));
            }
        }
        resBean.setData(friendList);
        resLog("handAddFriendList ", res);
        return resBean;
    }

    /**
     * The deal answer is only logged; no data is set on the bean.
     */
    private static ResBean<BaseBean> handAddFriendDeal(int errCode, String msg, Response.AddFriendDealRes res) {
        ResBean<BaseBean> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        resLog("handAddFriendDeal ", res);
        return resBean;
    }

    /**
     * Data is the single request converted by getFriendReqInfo, which also records both users'
     * levels.
     */
    private static ResBean<FriendReqNew> handAddFriendDetail(int errCode, String msg, Response.AddFriendDetailRes res) {
        ResBean<FriendReqNew> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        resBean.setData(getFriendReqInfo(res.getAddFriendInfo()));
        resLog("handAddFriendDetail ", res);
        return resBean;
    }

    /**
     * Copies both sides of a friend request and records the level and avatar of the adder and of
     * the added user. Returns null only for null input.
     */
    private static FriendReqNew getFriendReqInfo(Response.AddFriendInfo friendInfo) {
        FriendReqNew infoNew = null;
        if (friendInfo != null) {
            infoNew = new FriendReqNew();
            infoNew.setInfoId(friendInfo.getInfoId());
            infoNew.setAdderPk(friendInfo.getAdderPk());
            infoNew.setAdderName(friendInfo.getAdderName());
            infoNew.setAdderLevel(friendInfo.getAdderLevel());
            infoNew.setBeAddedPk(friendInfo.getBeAddedPk());
            infoNew.setBeAddedName(friendInfo.getBeAddedName());
            infoNew.setBeAddedLevel(friendInfo.getBeAddedLevel());
            infoNew.setAddMsg(friendInfo.getAddMsg());
            infoNew.setStatus(friendInfo.getStatus());
            infoNew.setTime(friendInfo.getTime());

            addLevelAndAvatar(infoNew.getAdderPk(), infoNew.getAdderLevel(), friendInfo.getAdderAvatarFileId());
            addLevelAndAvatar(infoNew.getBeAddedPk(), infoNew.getBeAddedLevel(), friendInfo.getBeAdderAvatarFileId());

        }
        return infoNew;
    }

    /**
     * Level-only form: the null avatar id sends addLevelAndAvatar down its addUserLevel branch.
     */
    private static void addLevel(String pk, int level) {
        addLevelAndAvatar(pk, level, null);
    }

    /**
     * Chooses between two repository writes. With a non-empty avatar id, the level and avatar go
     * to addUserLevelAndAvatar; with a null or empty id, only addUserLevel is called. It runs on
     * the io thread like the rest of the decoding.
     */
    private static void addLevelAndAvatar(String pk, int level, String avatarFileId){
        if (!StringUtils.isEmpty(avatarFileId)){
            State.infoRepo().addUserLevelAndAvatar(pk, level, avatarFileId);
        }else {
            State.infoRepo().addUserLevel(pk, level);
        }
    }

    /**
     * Used for every command whose response carries no payload. The bean holds the code and
     * message only, and the log line names the command.
     */
    private static ResBean<BaseBean> handCommonRes(int errCode, String msg, int reqCmd) {
        ResBean<BaseBean> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        resLog("handCommonRes", "reqCmd:" + reqCmd + ",errCode:" + errCode + ",errMsg:" + msg);
        return resBean;
    }

    /**
     * The unread counts for comments and likes are copied, and the last unread user goes through
     * the full-profile converter, which also records that user's level and avatar.
     */
    private static ResBean<UserUnreadBean> handUserUnread(int errCode, String msg, Response.UserUnreadRes res) {
        ResBean<UserUnreadBean> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        UserUnreadBean unreadBean = new UserUnreadBean();
        unreadBean.setCommentUnreadNum(res.getCommentUnreadNum());
        unreadBean.setLikeUnreadNum(res.getLikeUnreadNum());
        unreadBean.setLastUnreadUser(getUserPageInfo(res.getLastUnreadUser()));
        resLog("handUserUnread", "CommentUnreadNum:" + res.getCommentUnreadNum() + ",LikeUnreadNum:" + res.getLikeUnreadNum());
        resBean.setData(unreadBean);
        return resBean;
    }

    /**
     * Data is the unread speak count for the feed.
     */
    private static ResBean<Integer> handFeedUnread(int errCode, String msg, Response.SpeakUnReadRes res) {
        ResBean<Integer> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        resBean.setData(res.getSpeakUnreadNum());
        resLog("handFeedUnread", " speak unread num: " + res.getSpeakUnreadNum());
        return resBean;
    }

    /**
     * Data is the server-assigned id of the new comment.
     */
    private static ResBean<Long> handCommentAdd(int errCode, String msg, Response.CommentAddRes res) {
        ResBean<Long> resBean = new ResBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        resBean.setData(res.getCommentId());
        resLog("handCommentAdd", " commentId: " + res.getCommentId());
        return resBean;
    }

    /**
     * Paging comes from the like list response, with the total page taken from its page size
     * field. Each liker is converted through the short-entry getUserPageInfo, and the list is
     * always set.
     */
    private static ResListBean<UserPageInfo> handLikeList(int errCode, String msg, Response.LikeListRes res) {
        ResListBean<UserPageInfo> resBean = new ResListBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        resBean.setCurPage(res.getCurPage());
        resBean.setTotalPage(res.getPageSize());
        List<UserPageInfo> userList = new ArrayList<>();
        int size = res.getLikeUserListCount();
        for (int i = 0; i < size; i++) {
            userList.add(getUserPageInfo(res.getLikeUserList(i)));
        }
        resBean.setData(userList);
        resLog("handLike", " errCode: " + errCode + " ,errMsg: " + msg + " ,size: " + size);
        return resBean;
    }

    /**
     * Same shape as handLikeList, built from the reward response's user list.
     */
    private static ResListBean<UserPageInfo> handRewardList(int errCode, String msg, Response.RewardListRes res) {
        ResListBean<UserPageInfo> resBean = new ResListBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        resBean.setCurPage(res.getCurPage());
        resBean.setTotalPage(res.getPageSize());
        List<UserPageInfo> userList = new ArrayList<>();
        int size = res.getUserInfoList().size();
        for (int i = 0; i < size; i++) {
            userList.add(getUserPageInfo(res.getUserInfoList().get(i)));
        }
        resBean.setData(userList);
        resLog("handRewardList", " errCode: " + errCode + " ,errMsg: " + msg + " ,size: " + userList.size());
        return resBean;
    }

    /**
     * Same shape again, built from the follow response's user list, with the whole response
     * logged.
     */
    private static ResListBean<UserPageInfo> handFollowList(int errCode, String msg, Response.FollowListRes res) {
        ResListBean<UserPageInfo> resBean = new ResListBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        resBean.setCurPage(res.getCurPage());
        resBean.setTotalPage(res.getPageSize());
        List<UserPageInfo> userList = new ArrayList<>();
        for (int i = 0; i < res.getUserListList().size(); i++) {
            userList.add(getUserPageInfo(res.getUserListList().get(i)));
        }
        resBean.setData(userList);
        resLog("handFollowList", res);
        return resBean;
    }

    /**
     * Copies the suggested reward amounts as strings in server order; the list is always set,
     * possibly empty.
     */
    private static ResListBean<String> handRewardAmountList(int errCode, String msg, Response.RewardAmountListRes res) {
        ResListBean<String> resBean = new ResListBean<>();
        resBean.setErrCode(errCode);
        resBean.setMsg(msg);
        List<String> amountList = new ArrayList<>();
        int size = res.getRecommendAmountList().size();
        for (int i = 0; i < size; i++) {
            amountList.add(res.getRecommendAmount(i));
        }
        resBean.setData(amountList);
        resLog("handRewardAmountList", " errCode: " + errCode + " ,errMsg: " + msg + " ,size: " + amountList.size());
        return resBean;
    }

    /**
     * Null-tolerant logging: a null value prints as "null" instead of throwing, so handlers can
     * log absent responses.
     */
    private static void resLog(String tag, Object log) {
        LogUtil.i(TAG, tag + ":" + (log == null ? "null" : log.toString()));
    }
}
