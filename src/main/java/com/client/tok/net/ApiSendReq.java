/*
 * Static request facade for the app's HTTP back end. Each public request method builds a request
 * body with ReqBuilder, picks a service from ApiManager, and passes the resulting call to
 * ApiBaseRes.ApiSubscribe together with a BaseResObserver that wraps the caller's callback. No
 * method returns data directly: results reach the caller only through the BaseResCallBack, typed
 * as ResBean for single objects and ResListBean for paged lists. The class keeps no state besides
 * a log tag, so calls need no particular order. File downloads follow their own RxJava chain: they
 * write to a temporary file on an io thread and report progress and outcome by publishing one
 * shared DownloadEvent on RxBus.
 */
package com.client.tok.net;

import com.client.tok.bean.ContactInfo;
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
import com.client.tok.net.http.ApiManager;
import com.client.tok.net.http.BaseResCallBack;
import com.client.tok.net.http.BaseResObserver;
import com.client.tok.net.http.ResBean;
import com.client.tok.net.http.ResListBean;
import com.client.tok.rx.RxBus;
import com.client.tok.rx.event.DownloadEvent;
import com.client.tok.ui.chat.speak.speaks.SpeakLimit;
import com.client.tok.ui.feed.detail.CommentInfo;
import com.client.tok.ui.file.FileInfo;
import com.client.tok.ui.group.income.Income;
import com.client.tok.ui.group.income2.IncomeEntry;
import com.client.tok.ui.payaccount.bean.PayAccount;
import com.client.tok.ui.payaccount.bean.PhonePayAccount;
import com.client.tok.ui.redpacket.detail.PacketDetail;
import com.client.tok.ui.report.ReportIndex;
import com.client.tok.ui.report.ReportInfo;
import com.client.tok.ui.trade.TradeHandBean;
import com.client.tok.ui.trade.deposit.DepositDetail;
import com.client.tok.ui.trade.deposit.DepositInfo;
import com.client.tok.ui.trade.list.CurrencyInfo;
import com.client.tok.ui.trade.list.TradeOrder;
import com.client.tok.ui.wallet.Order;
import com.client.tok.ui.wallet.buytok.BuyTokNotice;
import com.client.tok.ui.wallet.detail.Wallet;
import com.client.tok.ui.wallet.detail.WalletDetail;
import com.client.tok.utils.FileUtilsJ;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StorageUtil;
import com.client.tok.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

public class ApiSendReq {

    /**
     * Log tag used by the download code below; it is the simple class name.
     */
    private static String TAG = ApiSendReq.class.getSimpleName();

    //WalletNew//////////////////////////////////////////////////////////////////////////////////////////////


    public static void getWallet(int walletType, BaseResCallBack<ResBean<Wallet>> callBack) {
        // walletType travels only inside the body built by ReqBuilder.walletReq. The single Wallet
        // result comes back wrapped in a ResBean and is handed to callBack by the BaseResObserver.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiWallet().getWallet(ReqBuilder.walletReq(walletType)), new BaseResObserver<>(callBack));
    }

    public static void getWalletList(int page, int pageSize, BaseResCallBack<ResListBean<Wallet>> callBack) {
        // As in every paged call in this class, page and pageSize go to ReqBuilder unchanged.
        // Nothing here checks their range, so invalid values are left for the server to handle.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiWallet().getWalletInfoList(ReqBuilder.walletListReq(page, pageSize)), new BaseResObserver<>(callBack));
    }

    public static void getWalletDetail(int type, int page, int pageSize, BaseResCallBack<ResListBean<WalletDetail>> callBack) {
        ApiBaseRes.ApiSubscribe(ApiManager.getApiWallet().getWalletDetail(ReqBuilder.walletDetailReq(type, page, pageSize)), new BaseResObserver<>(callBack));
    }

    public static void getBuyTokNotice(BaseResCallBack<ResBean<BuyTokNotice>> callBack) {
        ApiBaseRes.ApiSubscribe(ApiManager.getApiWallet().getBuyTokNotice(ReqBuilder.buyTokNoticeReq()), new BaseResObserver<>(callBack));
    }



    //Group//////////////////////////////////////////////////////////////////////////////////////////////

    public static void getSpeaks(String userId, long startId, int page, int pageSize, int type, BaseResCallBack<ResListBean<SpeakInfo>> callBack) {
        // startId and page are both sent, so a caller can pass the last seen id along with the
        // page index. type is forwarded as given.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().getSpeaks(ReqBuilder.speaksReq(userId, startId, page, pageSize, type)), new BaseResObserver<>(callBack));
    }

    public static void speakAddReq(long groupId, String text, String location, String tag, String topic, String[] filePaths, BaseResCallBack<ResBean<Long>> callBack) {
        // The file paths are handed to ReqBuilder.speakAddReq as an array. The result is a Long
        // wrapped in a ResBean.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().speakAddReq(ReqBuilder.speakAddReq(groupId, text, location, tag, topic, filePaths)), new BaseResObserver<>(callBack));
    }

    public static void speakRepostReq(String text, long groupId, BaseResCallBack<ResBean<Long>> callBack) {
        // Reposting calls the same speakAddReq endpoint as a new speak. Only the body differs,
        // because it is built by ReqBuilder.speakRepostReq from the text and group id.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().speakAddReq(ReqBuilder.speakRepostReq(text, groupId)), new BaseResObserver<>(callBack));
    }

    public static void commentAdd(long speakId, long commentId, String content, boolean isRepost, BaseResCallBack<ResBean<Long>> callBack) {
        // speakId, commentId and the isRepost flag are all sent together. The result is a Long,
        // just as for adding a speak.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().commentAdd(ReqBuilder.commentAdd(speakId, commentId, content, isRepost)), new BaseResObserver<>(callBack));
    }

    public static void speakDel(long speakId,BaseResCallBack<ResBean<BaseBean>> callBack){
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().speakDel(ReqBuilder.speakDel(speakId)), new BaseResObserver<>(callBack));
    }

    public static void commentDel(long commentId,BaseResCallBack<ResBean<BaseBean>> callBack){
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().commentDel(ReqBuilder.commentDel(commentId)), new BaseResObserver<>(callBack));
    }

    public static void rewardAmountList(long speakId,int page,int pageSize,BaseResCallBack<ResListBean<String>> callBack){
        // The list items come back as plain Strings rather than bean objects.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().rewardAmountList(ReqBuilder.rewardAmountList(speakId, page, pageSize)),new BaseResObserver<>(callBack));
    }

    public static void speakDetail(long speakId, BaseResCallBack<ResBean<SpeakInfo>> callBack) {
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().speakDetail(ReqBuilder.speakDetail(speakId)), new BaseResObserver<>(callBack));
    }

    public static void commentList(long speakId, long commentId, int page, int pageSize, boolean isHot, BaseResCallBack<ResListBean<CommentInfo>> callBack) {
        // isHot is passed through to ReqBuilder.commentListReq. Both orderings of the comment list
        // use the same commentList endpoint.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().commentList(ReqBuilder.commentListReq(speakId, commentId, page, pageSize, isHot)), new BaseResObserver<>(callBack));
    }

    public static void speakHasReadRes(long groupId, long speakId, int unread, BaseResCallBack<ResBean<BaseBean>> callBack) {
        // The caller supplies the unread count. This method does not compute it.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().speakHasRead(ReqBuilder.speakHasReadReq(groupId, speakId, unread)), new BaseResObserver<>(callBack));
    }

    public static void follow(String peerId, boolean follow, BaseResCallBack<ResBean<BaseBean>> callBack) {
        // One endpoint serves both follow and unfollow; the boolean travels only in the request
        // body.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().follow(ReqBuilder.followReq(peerId, follow)), new BaseResObserver<>(callBack));
    }

    public static void like(long speakId, long peerId, boolean like, BaseResCallBack<ResBean<BaseBean>> callBack) {
        // peerId is a long here, while follow, userInfo and the friend calls take peer ids as
        // Strings.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().like(ReqBuilder.likeReq(speakId, peerId, like)), new BaseResObserver<>(callBack));
    }

    public static void likeList(long speakId, long modifyTime, boolean follow, int page, int pageSize, BaseResCallBack<ResListBean<UserPageInfo>> callBack) {
        // modifyTime and the follow flag are sent together with the paging values.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().likeList(ReqBuilder.likeListReq(speakId, modifyTime, follow, page, pageSize)), new BaseResObserver<>(callBack));
    }

    public static void rewardList(long speakId, int page, int pageSize, BaseResCallBack<ResListBean<UserPageInfo>> callBack) {
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().rewardList(ReqBuilder.rewardListReq(speakId, page, pageSize)), new BaseResObserver<>(callBack));
    }

    public static void followList(String peerId, int page, int pageSize, int followType, BaseResCallBack<ResListBean<UserPageInfo>> callBack) {
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().followList(ReqBuilder.followListReq(peerId, page, pageSize, followType)), new BaseResObserver<>(callBack));
    }

    public static void getSpeakLimit(long groupId, BaseResCallBack<ResBean<SpeakLimit>> callBack) {
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().getSpeakLimit(ReqBuilder.speakLimit(groupId)), new BaseResObserver<>(callBack));
    }

    public static void getSpeakConfig(long groupId, BaseResCallBack<ResBean<SpeakConfig>> callBack) {
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().getSpeakConfig(ReqBuilder.speakConfig(groupId)), new BaseResObserver<>(callBack));
    }

    public static void getGroupInfo(long groupId, BaseResCallBack<ResBean<ContactInfo>> callBack) {
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().getGroupInfo(ReqBuilder.groupInfo(groupId)), new BaseResObserver<>(callBack));
    }

    public static void setSpeakPrice(long gid, int price, BaseResCallBack<ResBean<SpeakConfig>> callBack) {
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().speakPriceSet(ReqBuilder.speakPriceSet(gid, price)), new BaseResObserver<>(callBack));
    }

    public static void getSpeakUnread(long gid, int type, BaseResCallBack<ResBean<Integer>> callBack) {
        // The server's answer arrives as a single Integer in ResBean.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().speakUnread(ReqBuilder.speakUnread(gid, type)), new BaseResObserver<>(callBack));
    }

    public static void getUserUnread(BaseResCallBack<ResBean<UserUnreadBean>> callBack) {
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().userUnread(ReqBuilder.userUnread()), new BaseResObserver<>(callBack));
    }

    public static void getGroupIncomeDetail(long gid, int day, BaseResCallBack<ResBean<Income>> callBack) {
        // This income call goes through the order service, while getGroupIncomeNew and
        // getGroupIncomeList use the group service.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiOrder().getGroupIncomeDetail(ReqBuilder.groupIncomeDetailReq(gid, day)), new BaseResObserver<>(callBack));
    }

    public static void getGroupIncomeNew(long gid, BaseResCallBack<ResBean<Income>> callBack) {
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().getGroupIncomeNew(ReqBuilder.groupIncomeNewReq(gid)), new BaseResObserver<>(callBack));
    }

    public static void getGroupIncomeList(long gid, int page, int pageSize, BaseResCallBack<ResListBean<IncomeEntry>> callBack) {
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().getGroupIncomeList(ReqBuilder.groupIncomeListReq(gid, page, pageSize)), new BaseResObserver<>(callBack));
    }

    public static void adminSet(long gid, int giftLevel, BaseResCallBack<ResBean<Order>> callBack) {
        // This overload of adminSet takes a gift level and returns an Order. The overload further
        // down takes a type and a peer id and returns a GroupPeerBean; Java chooses between them
        // by argument count.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().adminSet(ReqBuilder.adminSet(gid, giftLevel)), new BaseResObserver<>(callBack));
    }

    public static void groupCreate(String title, int speakPrice, int giftLevel, int memberCount, int enterAmount, int must17p, boolean isPublic, BaseResCallBack<ResBean<BaseBean>> callBack) {
        // must17p is an int here, while groupMust17pSet takes it as a boolean. isPublic is a
        // boolean.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().groupCreate(ReqBuilder.groupCreate(title, speakPrice, giftLevel, memberCount, enterAmount, must17p, isPublic)), new BaseResObserver<>(callBack));
    }

    public static void groupInvite(long gid, String peerId, String content, BaseResCallBack<ResBean<BaseBean>> callBack) {
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().groupInvite(ReqBuilder.groupInvite(gid, peerId, content)), new BaseResObserver<>(callBack));
    }

    public static void groupLevelSet(int gid, int level, int speakPrice, int incomeRatio, BaseResCallBack<ResBean<BaseBean>> callBack) {
        // gid is an int here, as it is in groupMust17pSet, groupEnterAmountSet and groupRecommend.
        // The other group calls take a long, so callers holding a long id must narrow it first.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().groupSetLevel(ReqBuilder.groupSetLevel(gid, level, speakPrice, incomeRatio)), new BaseResObserver<>(callBack));
    }

    public static void groupMust17pSet(int gid, boolean must17p, BaseResCallBack<ResBean<BaseBean>> callBack) {
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().groupSet17p(ReqBuilder.groupMust17pSet(gid, must17p)), new BaseResObserver<>(callBack));
    }

    public static void groupEnterAmountSet(int gid, int amount, BaseResCallBack<ResBean<BaseBean>> callBack) {
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().groupSetEnterAmount(ReqBuilder.groupEnterAmount(gid, amount)), new BaseResObserver<>(callBack));
    }

    public static void userInfo(String peerId, BaseResCallBack<ResBean<UserPageInfo>> callBack) {
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().userInfo(ReqBuilder.userInfo(peerId)), new BaseResObserver<>(callBack));
    }

    public static void userInfoList(List<String> peerIds, BaseResCallBack<ResListBean<UserPageInfo>> callBack) {
        // All the ids go out in one request, and the users come back as a ResListBean.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().userInfoList(ReqBuilder.userInfoList(peerIds)), new BaseResObserver<>(callBack));
    }

    public static void userRefereeSet(String invitePeerId, BaseResCallBack<ResBean<Boolean>> callBack) {
        // The result is a Boolean in ResBean rather than a BaseBean.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().userRefereeSet(ReqBuilder.userRefereeSet(invitePeerId)), new BaseResObserver<>(callBack));
    }

    public static void userInviteInfo(int dayType, BaseResCallBack<ResBean<UserInviteInfo>> callBack) {
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().userInviteInfo(ReqBuilder.userInviteInfo(dayType)), new BaseResObserver<>(callBack));
    }

    public static void userInviteList(int page, int pageSize, BaseResCallBack<ResListBean<IncomeEntry>> callBack) {
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().userInviteList(ReqBuilder.userInviteList(page, pageSize)), new BaseResObserver<>(callBack));
    }

    public static void groupSetTitle(long gid, String title, BaseResCallBack<ResBean<BaseBean>> callBack) {
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().groupSetTitle(ReqBuilder.groupSetTitle(gid, title)), new BaseResObserver<>(callBack));
    }

    public static void groupLeave(long gid, BaseResCallBack<ResBean<BaseBean>> callBack) {
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().groupLeave(ReqBuilder.groupLeave(gid)), new BaseResObserver<>(callBack));
    }

    public static void groupMute(long gid, boolean mute, BaseResCallBack<ResBean<BaseBean>> callBack) {
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().groupMute(ReqBuilder.groupMute(gid, mute)), new BaseResObserver<>(callBack));
    }

    public static void groupDismiss(long gid, BaseResCallBack<ResBean<BaseBean>> callBack) {
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().groupDismiss(ReqBuilder.groupDismiss(gid)), new BaseResObserver<>(callBack));
    }

    public static void groupRemark(long gid, String remark, BaseResCallBack<ResBean<BaseBean>> callBack) {
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().groupRemark(ReqBuilder.groupRemark(gid, remark)), new BaseResObserver<>(callBack));
    }

    public static void groupRecommend(int gid, String refereeCode, BaseResCallBack<ResBean<BaseBean>> callBack) {
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().groupRecommend(ReqBuilder.groupRecommend(gid, refereeCode)), new BaseResObserver<>(callBack));
    }


    public static void getPeerList(long gid, int page, int pageSize, String searchKey, BaseResCallBack<ResListBean<GroupPeerBean>> callBack) {
        // searchKey is forwarded together with the paging values, and search uses the same
        // getPeerList endpoint as plain paging.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().getPeerList(ReqBuilder.peerList(gid, page, pageSize, searchKey)), new BaseResObserver<>(callBack));
    }

    /**
     * The second adminSet overload takes a role type and a target peer, and returns the updated
     * GroupPeerBean.
     */
    public static void adminSet(long gid, int type, String peerId, BaseResCallBack<ResBean<GroupPeerBean>> callBack) {
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().adminSet(ReqBuilder.adminSet(gid, type, peerId)), new BaseResObserver<>(callBack));
    }

    public static void getRoleInfo(long gid, String peerId, BaseResCallBack<ResBean<GroupPeerBean>> callBack) {
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().getRoleInfo(ReqBuilder.roleInfo(gid, peerId)), new BaseResObserver<>(callBack));
    }

    public static void kickOut(long gid, String peerId, BaseResCallBack<ResBean<BaseBean>> callBack) {
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().groupKickOut(ReqBuilder.kickOut(gid, peerId)), new BaseResObserver<>(callBack));
    }


    //Order//////////////////////////////////////////////////////////////////////////////////////////////


    public static void generalSpeakOrder(long gid, String outDealId, String currency, int amount, BaseResCallBack<ResBean<Order>> callBack) {
        // Each generalXxxOrder method posts to the same generalOrder endpoint. The kind of order
        // is set only by which ReqBuilder method builds the body. outDealId is supplied by the
        // caller, and commitOrder later sends an outDealId of its own.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiOrder().generalOrder(ReqBuilder.speakOrder(gid, outDealId, currency, amount)), new BaseResObserver<>(callBack));
    }

    public static void generalTransferOrder(String payee, String outDealId, String currency, int amount, BaseResCallBack<ResBean<Order>> callBack) {
        // A transfer names a payee String instead of a group id. Otherwise it takes the same
        // currency and amount as the speak order.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiOrder().generalOrder(ReqBuilder.transferOrder(payee, outDealId, currency, amount)), new BaseResObserver<>(callBack));
    }

    public static void generalRedPacketOrder(long gid, String outDealId, int type, String currency, int amount, int count, BaseResCallBack<ResBean<Order>> callBack) {
        // A red packet adds a type and a count on top of the amount. How the amount is split is
        // not decided in this class.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiOrder().generalOrder(ReqBuilder.redPacketOrder(gid, outDealId, type, currency, amount, count)), new BaseResObserver<>(callBack));
    }

    public static void generalDepositOrder(String outDealId, int amount, BaseResCallBack<ResBean<Order>> callBack) {
        // A deposit order carries no currency argument, only the deal id and the amount.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiOrder().generalOrder(ReqBuilder.depositOrder(outDealId, amount)), new BaseResObserver<>(callBack));
    }

    public static void generalRewardOrder(String payee, String outDealId, String currency, int amount, BaseResCallBack<ResBean<Order>> callBack) {
        ApiBaseRes.ApiSubscribe(ApiManager.getApiOrder().generalOrder(ReqBuilder.rewardOrder(payee, outDealId, currency, amount)), new BaseResObserver<>(callBack));
    }

    public static void generalEnterGroupOrder(int gid, String outDealId, int amount, String currency, BaseResCallBack<ResBean<Order>> callBack) {
        // The argument order here is amount before currency, unlike the other order calls.
        // Swapping a String and an int would not compile, so the compiler catches a mix-up.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiOrder().generalOrder(ReqBuilder.enterGroupOrder(gid, outDealId, amount, currency)), new BaseResObserver<>(callBack));
    }

    public static void getRedPacketDetail(String orderId, int count, BaseResCallBack<ResBean<PacketDetail>> callBack) {
        // count is forwarded with the order id to ReqBuilder.redPacketDetailReq.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiOrder().redPacketDetail(ReqBuilder.redPacketDetailReq(orderId, count)), new BaseResObserver<>(callBack));
    }


    public static void commitOrder(String outDealId, BaseResCallBack<ResBean<Order>> callBack) {
        // Only the outDealId is sent. The result is an Order, as it is for the order-creating
        // calls.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiOrder().orderCommit(ReqBuilder.commitOrder(outDealId)), new BaseResObserver<>(callBack));
    }

    public static void myInfoCommit(String mobile, String headurl, String sex, String birthday, String region, String realName, String city, BaseResCallBack<ResBean<BaseBean>> callBack){
        // This goes through the user service, and the seven strings are passed to ReqBuilder in
        // this exact order. Reordering arguments at a call site would not be caught, because every
        // parameter is a String.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiUsr().myInfoCommit(ReqBuilder.myInfoCommit(mobile,headurl,sex,birthday,region,realName,city)), new BaseResObserver<>(callBack));
    }//Common//////////////////////////////////////////////////////////////////////////////////////////////


    public static void getVersionInfo(BaseResCallBack<ResBean<NewVersion>> callBack){
        // This call takes no arguments besides the callback. It uses the fixed basic service.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiBasic().getVersionInfo(ReqBuilder.versionInfoReq()), new BaseResObserver<>(callBack));
    }

    public static void getNetUrlConfig(long toId,BaseResCallBack<ResBean<NetUrlConfig>> callBack){
        // The service here comes from ApiManager.getApiBasicDynamic(toId) instead of the fixed
        // basic service, so toId decides where the request is sent.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiBasicDynamic(toId).getNetUrlConfig(ReqBuilder.netConfigReq()), new BaseResObserver<>(callBack));
    }

    public static void getTokActivity(BaseResCallBack<ResBean<TokActivityInfo>> callBack){
        ApiBaseRes.ApiSubscribe(ApiManager.getApiBasic().getTokActivity(ReqBuilder.activityReq()), new BaseResObserver<>(callBack));
    }

    public static void  redPacketGrab(String redPacketId,BaseResCallBack<ResBean<GrabPacketResult>> callBack){
        // Grabbing a red packet goes through the order service, like red packet creation and
        // detail.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiOrder().redPacketGrab(ReqBuilder.grabRedPacketReq(redPacketId)), new BaseResObserver<>(callBack));
    }

    //    Trade//////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public static void getTradeOrder(String orderId,BaseResCallBack<ResBean<TradeOrder>> callBack){
        // All trade, pay account, deposit and report calls below go through the wallet service.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiWallet().getTradeOrder(ReqBuilder.tradeOrder(orderId)), new BaseResObserver<>(callBack));
    }

    public static void tradeOrderBuy(String tradeId,String currency,String content,String price,BaseResCallBack<ResBean<TradeOrder>> callBack){
        // price is a String here, whereas tradeOrderAdd takes an int price and a long amount.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiWallet().tradeOrderBuy(ReqBuilder.tradeOrderBuy(tradeId, currency, content, price)), new BaseResObserver<>(callBack));
    }

    public static void tradeGroupCreate(String orderId,BaseResCallBack<ResBean<ContactInfo>> callBack){
        ApiBaseRes.ApiSubscribe(ApiManager.getApiWallet().tradeOrderGroupCreate(ReqBuilder.tradeGroupCreate(orderId)), new BaseResObserver<>(callBack));
    }

    public static void tradeOrderHandle(String orderId, int handleType, BaseResCallBack<ResBean<TradeHandBean>> callBack){
        // handleType selects the action. It is forwarded unchanged to ReqBuilder.tradeOrderHandle.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiWallet().tradeOrderHandle(ReqBuilder.tradeOrderHandle(orderId, handleType)), new BaseResObserver<>(callBack));
    }

    public static void getTradeOrderList(int condition,int page,int pageSize,int type,int role,BaseResCallBack<ResListBean<TradeOrder>> callBack){
        // condition, type and role are forwarded with the paging values. This class does not
        // interpret them.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiWallet().getTradeOrderList(ReqBuilder.tradeOrderListReq(condition, page, pageSize, type, role)), new BaseResObserver<>(callBack));
    }

    public static void tradeOrderAdd(String peerId,String currency,int type,String content,int price,long amount,String desc,BaseResCallBack<ResBean<TradeOrder>> callBack){
        ApiBaseRes.ApiSubscribe(ApiManager.getApiWallet().tradeOrderAdd(ReqBuilder.tradeOrderAddReq(peerId, currency, type, content, price, amount, desc)), new BaseResObserver<>(callBack));
    }

    public static void commitPayAccount(CurrencyInfo currencyInfo, PayAccount payAccount,BaseResCallBack<ResBean<PayAccount>> callBack){
        // Whole CurrencyInfo and PayAccount objects are handed to ReqBuilder, and the saved
        // PayAccount comes back in the result.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiWallet().commitPayAccount(ReqBuilder.commitPayInfoReq(currencyInfo, payAccount)), new BaseResObserver<>(callBack));
    }

    public static void getPayAccountList(BaseResCallBack<ResBean<PhonePayAccount>> callBack){
        ApiBaseRes.ApiSubscribe(ApiManager.getApiWallet().getPayAccountList(ReqBuilder.payAccountListReq()), new BaseResObserver<>(callBack));
    }

    public static void setAccountStatus(String peerId, boolean isDisable, BaseResCallBack<ResBean<BaseBean>> callBack){
        // A single boolean covers both disabling and enabling an account.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiWallet().setPayAccountStatus(ReqBuilder.setAccountStatusReq(peerId, isDisable)), new BaseResObserver<>(callBack));
    }

    public static void delPayAccount(String peerId,BaseResCallBack<ResBean<BaseBean>> callBack){
        ApiBaseRes.ApiSubscribe(ApiManager.getApiWallet().delAccount(ReqBuilder.delAccountReq(peerId)), new BaseResObserver<>(callBack));
    }

    public static void payPhoneAdd(String peerId,String phoneNumber,String code,BaseResCallBack<ResBean<BaseBean>> callBack){
        // The code argument is sent along with the phone number for the given peer.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiWallet().payPhoneAdd(ReqBuilder.payPhoneAddReq(peerId, phoneNumber, code)), new BaseResObserver<>(callBack));
    }

    public static void getDepositInfo(BaseResCallBack<ResBean<DepositInfo>> callBack){
        ApiBaseRes.ApiSubscribe(ApiManager.getApiWallet().getDepositInfo(ReqBuilder.depositInfoReq()), new BaseResObserver<>(callBack));
    }

    public static void depositRefund(BaseResCallBack<ResBean<DepositInfo>> callBack){
        // Only the callback is passed. The refund answer is a DepositInfo.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiWallet().depositRefund(ReqBuilder.depositRefundReq()), new BaseResObserver<>(callBack));
    }

    public static void depositDetail(int page,BaseResCallBack<ResBean<DepositDetail>> callBack){
        // Only a page index is sent, with no page size. The result is a single DepositDetail in
        // ResBean rather than a ResListBean.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiWallet().depositDetail(ReqBuilder.depositDetailReq(page)), new BaseResObserver<>(callBack));
    }

    public static void commitReport(String reportId, int type, int orderId, BaseResCallBack<ResBean<ReportIndex>> callBack){
        // orderId is an int here, while the order and trade calls above use String ids.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiWallet().report(ReqBuilder.commitReport(reportId, type, orderId)), new BaseResObserver<>(callBack));

    }
    public static void  reportDetail(String reportId, BaseResCallBack<ResBean<ReportInfo>> callBack){
        ApiBaseRes.ApiSubscribe(ApiManager.getApiWallet().reportDetail(ReqBuilder.reportDetail(reportId)), new BaseResObserver<>(callBack));

    }
    public static void  judgeReport(String reportId, int result, BaseResCallBack<ResBean<ReportInfo>> callBack){
        // result is forwarded as an int to ReqBuilder.judgeReport.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiWallet().judge(ReqBuilder.judgeReport(reportId, result)), new BaseResObserver<>(callBack));

    }

    public static void  reportList(int type,int page ,int pageSize, BaseResCallBack<ResListBean<ReportInfo>> callBack){
        // type filters the report list and is forwarded with the paging values.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiWallet().getReportList(ReqBuilder.reportListReq(type, page, pageSize)), new BaseResObserver<>(callBack));

    }

    public static void strangerFindMe(boolean findMe,BaseResCallBack<ResBean<BaseBean>> callBack){
        // The stranger and friend-request calls below go back to the group service.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().strangerSet(ReqBuilder.findMe(findMe)), new BaseResObserver<>(callBack));
    }

    public static void strangerBioSet(String userBio,BaseResCallBack<ResBean<BaseBean>> callBack){
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().strangerBioSet(ReqBuilder.strangerBioSet(userBio)), new BaseResObserver<>(callBack));
    }

    public static void strangerList(BaseResCallBack<ResListBean<FindFriendBean>> callBack){
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().strangerGetList(ReqBuilder.strangerList()), new BaseResObserver<>(callBack));
    }

    public static void strangerBioGet(String peerId,BaseResCallBack<ResBean<FindFriendBean>> callBack){
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().strangerBioGet(ReqBuilder.strangerBioGet(peerId)), new BaseResObserver<>(callBack));
    }

    public static void addFriend(String peerId,String bio,boolean isDirectly,BaseResCallBack<ResBean<Boolean>> callBack){
        // isDirectly is forwarded with the bio text. The result is a Boolean.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().addFriend(ReqBuilder.addFriend(peerId, bio, isDirectly)), new BaseResObserver<>(callBack));
    }

    public static void addFriendList(int page ,int pageSize,BaseResCallBack<ResListBean<FriendReqNew>> callBack){
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().addFriendList(ReqBuilder.addFriendList(page, pageSize)), new BaseResObserver<>(callBack));
    }

    public static void addFriendDeal(String peerId,int status,BaseResCallBack<ResBean<BaseBean>> callBack){
        // status is forwarded as an int to ReqBuilder.addFriendDeal.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().addFriendDeal(ReqBuilder.addFriendDeal(peerId, status)), new BaseResObserver<>(callBack));
    }

    public static void addFriendDetail(String peerId,BaseResCallBack<ResBean<FriendReqNew>> callBack){
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().addFriendDetail(ReqBuilder.addFriendDetail(peerId)), new BaseResObserver<>(callBack));
    }

    public static void addFriendDelete(String peerId,BaseResCallBack<ResBean<BaseBean>> callBack){
        ApiBaseRes.ApiSubscribe(ApiManager.getApiGroup().addFriendDelete(ReqBuilder.addFriendDelete(peerId)), new BaseResObserver<>(callBack));
    }

    public static void filePreUpload(FileInfo fileInfo,BaseResCallBack<ResBean<String>> callBack){
        // The FileInfo object is handed whole to ReqBuilder. The answer is a single String.
        ApiBaseRes.ApiSubscribe(ApiManager.getApiFile().filePreUpload(ReqBuilder.filePreUploadReq(fileInfo)), new BaseResObserver<>(callBack));

    }



    /**
     * Passing a null folder makes the private overload fall back to the common download folder.
     * The returned value only says whether a download was started; progress and outcome arrive
     * later through DownloadEvent on RxBus.
     */
    public static boolean downloadFile(final String url,final String fileName){
        return downloadFile(url,null,fileName);
    }


    /**
     * Returns false only when url is empty, and returns true as soon as the RxJava chain is
     * subscribed, before any bytes arrive. Every later status is set on one DownloadEvent, which
     * is then published.
     */
    private static boolean downloadFile(String url, String folder, String fileName) {
        // An empty url stops the method before any event is created, so subscribers hear nothing.
        if (StringUtils.isEmpty(url)) return false;
        // Without a folder, StorageUtil's common download folder is used as returned, and no
        // folder is created on this branch.
        if (StringUtils.isEmpty(folder))
            folder = StorageUtil.getCommonDownloadFolder();
        else {
            // A trailing separator is added so that folder + fileName forms a path, as in the log
            // line below. For example, "a/b" becomes "a/b/" before it is joined with "x.apk".
            if (!folder.endsWith(File.separator)) {
                folder = folder + File.separator;
            }
            // Only a folder supplied by the caller goes through createFolders here.
            FileUtilsJ.createFolders(folder,false);
        }

        // With no file name, FileUtilsJ.getFileName derives one from the url.
        if (StringUtils.isEmpty(fileName)) {
            fileName = FileUtilsJ.getFileName(url);
        }
        // One final instance is shared by the map function and the observer below. It is mutated
        // and republished for each status, so subscribers receive the same object every time.
        final DownloadEvent downloadEvent = new DownloadEvent();
        downloadEvent.setFileUrl(url);
        downloadEvent.setDestFolder(folder);
        downloadEvent.setDestFileName(fileName);

        LogUtil.i(TAG, "start download, url:" + url + ",dest:" + folder + fileName);

        // The url is passed as given to downloadFileWithDynamicUrl. subscribeOn(io) moves the
        // request, the stream reading and the file writes off the main thread.
        ApiManager.getApiGroup().downloadFileWithDynamicUrl(url)
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, Boolean>() {
                    // Runs on the io thread. It returns true only when the body reported a
                    // positive length and the copy loop finished without an IOException.
                    @Override
                    public Boolean apply(ResponseBody responseBody) throws Exception {
                        boolean isOk = false;
                        InputStream in = null;
                        OutputStream out = null;
                        try {
                            // OkHttp reports -1 when the length is unknown. That case and a zero
                            // length both take the error branch, so a download without a
                            // Content-Length always fails here.
                            long contentLength = responseBody.contentLength();
                            if (contentLength > 0) {
                                // Deletes any leftover temp file or earlier final file at these
                                // paths before writing.
                                FileUtilsJ.delFile(downloadEvent.getTempDestPath());
                                FileUtilsJ.delFile(downloadEvent.getDestPath());
                                downloadEvent.setTotalLength(contentLength);
                                // The 4096-byte buffer size also drives the progress check below,
                                // because the check divides by buffer.length.
                                byte[] buffer = new byte[4096];
                                int len = 0;
                                in = responseBody.byteStream();
                                out = new FileOutputStream(downloadEvent.getTempDestPath());
                                long downloadLength = 0;
                                // read returns -1 at end of stream. A read may also fill only part
                                // of the buffer, so len is used for both the write and the running
                                // total.
                                while ((len = in.read(buffer)) != -1) {
                                    out.write(buffer, 0, len);
                                    downloadLength += len;
                                    // Worked example of the progress test, which uses integer
                                    // division. A total of 81920 gives 81920/4096 = 20 and 20 % 20
                                    // = 0, so the event is published; 86016 gives 21 and nothing
                                    // is published. A total below 4096 gives quotient 0, so a
                                    // short first read publishes. Several short reads that end in
                                    // the same block all publish.
                                    LogUtil.i(TAG, "downloadLength:" + downloadLength);
                                    // publish progress only every 20 buffers
                                    if (downloadLength / buffer.length % 20 == 0) {
                                        // The status is set again on each publish because the same
                                        // event object may have been changed elsewhere in the
                                        // meantime.
                                        downloadEvent.setStatus(DownloadEvent.DOWNING);
                                        downloadEvent.setDownloadLength(downloadLength);
                                        RxBus.publish(downloadEvent);
                                    }
                                }
                                // The final length is set to the announced contentLength, not to
                                // the counted bytes.
                                downloadEvent.setDownloadLength(contentLength);
                                // The temp file is renamed to the destination name only after the
                                // loop has run to the end of the stream.
                                FileUtilsJ.rename(downloadEvent.getTempDestPath(), downloadEvent.getDestFileName());
                                out.flush();
                                isOk = true;
                            } else {
                                // On a non-positive length, ERROR is published right away. isOk
                                // stays false, so onNext publishes ERROR as well.
                                downloadEvent.setStatus(DownloadEvent.ERROR);
                                RxBus.publish(downloadEvent);
                            }
                        } catch (IOException e) {
                            // An IOException from reading or writing is caught here and turned
                            // into a false result. An IOException thrown by close in the finally
                            // block is not caught, so it leaves apply and reaches onError.
                            downloadEvent.setStatus(DownloadEvent.ERROR);
                            RxBus.publish(downloadEvent);
                            e.printStackTrace();
                        } finally {
                            // Each stream is closed only if it was opened, so both checks are
                            // needed when the error branch leaves them null.
                            if (in != null) {
                                in.close();
                            }
                            if (out != null) {
                                out.close();
                            }
                        }
                        // false covers both the non-positive length case and a caught IOException.
                        return isOk;
                    }
                })
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResObserver<Boolean>(null) {
                    // observeOn moves this call to the Android main thread. The final COMPLETE or
                    // ERROR status is published from here, while progress events are published
                    // from the io thread.
                    @Override
                    public void onNext(Boolean isOk) {
                        LogUtil.i(TAG, "download onNext:" + isOk);
                        if (!isOk) {
                            downloadEvent.setStatus(DownloadEvent.ERROR);
                            RxBus.publish(downloadEvent);
                        } else {
                            downloadEvent.setStatus(DownloadEvent.COMPLETE);
                            RxBus.publish(downloadEvent);
                        }
                    }

                    // Receives any failure of the request itself, and any exception from apply
                    // that the catch above does not handle, and reports it as ERROR.
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "download onError:" + e.getMessage());
                        downloadEvent.setStatus(DownloadEvent.ERROR);
                        RxBus.publish(downloadEvent);
                    }
                });
        // true means only that the download was scheduled. The outcome is known only through the
        // RxBus events.
        return true;
    }
}
