package com.client.tok.pagejump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.client.tok.R;
import com.client.tok.ui.home.HomeActivity;
import com.client.tok.ui.report.ReportInfo;
import com.client.tok.ui.wallet.detail.Wallet;
import com.client.tok.utils.ToastUtils;

/**
 * Opens the app's screens with the extras each one reads. Screens are named by class name (as in
 * the manifest), so this class does not depend on them. Jumps to pages this build does not have
 * show a short toast instead.
 */
public class PageJumpIn {
    private static final String UI = "com.client.tok.ui.";

    /**
     * From a non-Activity context (the application) the screen opens in a new task.
     */
    private static Intent page(Context context, String cls) {
        Intent intent = new Intent().setClassName(context, UI + cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private static void notInBuild() {
        ToastUtils.show(R.string.page_not_in_build);
    }

    // ---- start ----

    public static void jumpHomePage(Activity activity) {
        activity.startActivity(new Intent(activity, HomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /**
     * No login screen: the start logs the local user in again.
     */
    public static void jumpLoginPage(Activity activity) {
        jumpHomePage(activity);
    }

    public static void jumpSplashPage(Activity activity) {
        jumpHomePage(activity);
    }

    // ---- network settings ----

    public static void jumpNetSettingPage(Activity activity) {
        activity.startActivity(page(activity, "setting.netset.NetSetActivity"));
    }

    /**
     * dbId 0 adds a new proxy.
     */
    public static void jumpNetProxyPage(Activity activity, long dbId) {
        activity.startActivity(page(activity, "setting.netset.proxy.NetProxyActivity").putExtra("db_id", dbId));
    }

    /**
     * dbId 0 adds a new boot node.
     */
    public static void jumpBootNodePage(Activity activity, long dbId) {
        activity.startActivity(page(activity, "setting.netset.bootnode.BootNodeActivity").putExtra("db_id", dbId));
    }

    public static void jumpHowSetNetPage(Activity activity) {
        notInBuild();
    }

    // ---- chat ----

    public static void jumpFriendChatPage(Context context, String pk) {
        context.startActivity(page(context, "chat.msg.chatfra.ChatHostActivity")
                .putExtra("pk", pk).putExtra("chat_type", "0"));
    }

    public static void jumpGroupChatPage(Context context, String groupKey) {
        context.startActivity(page(context, "chat.msg.chatfra.ChatHostActivity")
                .putExtra("pk", groupKey).putExtra("chat_type", "1"));
    }

    /**
     * Forwards the stored message dbId (of MessageType value msgType) to a chat picked there.
     */
    public static void jumpForwardPage(Activity activity, long dbId, int msgType) {
        activity.startActivity(page(activity, "forward.ForwardActivity").putExtra("db_id", dbId)
                .putExtra("msg_type", msgType));
    }

    public static void jumpGroupDetailPage(Activity activity, String groupKey) {
        activity.startActivity(page(activity, "group.groupdetail.GroupDetailActivity").putExtra("group_id", groupKey));
    }

    /**
     * Reports a chat message (ReportInfo.getReport).
     */
    public static void jumpReportPage(Activity activity, ReportInfo reportInfo) {
        activity.startActivity(page(activity, "report.report.ReportActivity").putExtra("report_info", reportInfo));
    }

    public static void jumpSendRedPacketPage(Activity activity, String groupKey) {
        notInBuild();
    }

    public static void jumpContactSel(Activity activity) {
        notInBuild();
    }

    public static void jumpSafePage(Context context) {
        notInBuild();
    }

    /**
     * Forwards text to a chat picked on the forward page; msgType MessageType.SPEAK sends it as a
     * speak.
     */
    public static void jumpForwardPage(Activity activity, String txt, int msgType) {
        activity.startActivity(page(activity, "forward.ForwardActivity").putExtra("forward_txt", txt)
                .putExtra("msg_type", msgType));
    }

    /**
     * Plays a local file or a URL.
     */
    public static void jumpVideoPlayPage(Context context, String videoPath) {
        context.startActivity(page(context, "video.PlayerActivity").putExtra("video_path", videoPath));
    }

    // ---- groups ----

    public static void jumpGroupTypeChoose(Activity activity) {
        activity.startActivity(page(activity, "group.grouptype.GroupTypeActivity").putExtra("target", 1));
    }

    /**
     * The chosen type comes back with result code 106, extra "group_type".
     */
    public static void jumpGroupTypeChange(Activity activity, int groupType) {
        activity.startActivityForResult(page(activity, "group.grouptype.GroupTypeActivity")
                .putExtra("target", 2).putExtra("group_type", groupType), 106);
    }

    public static void jumpGroupTypeShow(Activity activity, int groupType) {
        activity.startActivity(page(activity, "group.grouptype.GroupTypeActivity")
                .putExtra("target", 3).putExtra("group_type", groupType));
    }

    public static void jumpGroupCreatePage(Activity activity, int groupType) {
        activity.startActivity(page(activity, "group.groupcreate.GroupCreateActivity").putExtra("group_type", groupType));
    }

    public static void jumpCreateGroupChooseMember(Activity activity, int groupType, String selPks) {
        notInBuild();
    }

    public static void jumpGroupAddMember(Activity activity, String excludedPks) {
        notInBuild();
    }

    /**
     * target 1: choose for a new group (result code 110, extra "group_enter_amount"); 2: set it
     * for the group groupId.
     */
    public static void jumpGroupEnterAmountPage(Activity activity, int groupId, int target, int amount, boolean must17p) {
        activity.startActivityForResult(page(activity, "group.groupenter.GroupEnterAmountActivity")
                .putExtra("group_id", groupId).putExtra("target", target)
                .putExtra("group_enter_amount", amount).putExtra("group_must_17p", must17p), 110);
    }

    public static void jumpGroupEditPage(Activity activity, int groupId) {
        activity.startActivity(page(activity, "group.groupinfoedit.GroupEditActivity").putExtra("group_id", (long) groupId));
    }

    public static void jumpGroupPeerDelPage(Activity activity, String groupKey) {
        activity.startActivity(page(activity, "group.groupdelpeers.GroupDelPeersActivity").putExtra("group_id", groupKey));
    }

    public static void jumpGroupAllPeersPage(Activity activity, int groupId, int peerType) {
        notInBuild();
    }

    /**
     * By a shared group id (or an invite message's text).
     */
    public static void jumpGroupQuery(Context context, String shareId) {
        context.startActivity(page(context, "group.groupquery.GroupQueryActivity").putExtra("group_share_id", shareId));
    }

    public static void jumpGroupQuery(Context context, int groupId) {
        context.startActivity(page(context, "group.groupquery.GroupQueryActivity").putExtra("group_id", groupId));
    }

    public static void jumpGroupTokIdPage(Activity activity, String groupId) {
        notInBuild();
    }

    public static void jumpSpeakPriceNotePage(Activity activity, long groupId) {
        activity.startActivity(page(activity, "group.speakprice.SpeakPriceNoteActivity").putExtra("group_id", groupId));
    }

    public static void jumpTotalIncomePage(Activity activity, int groupId) {
        activity.startActivity(page(activity, "group.income2.IncomeHomeActivity").putExtra("group_id", groupId));
    }

    public static void jumpFreeChargeGroupPage(Activity activity) {
        notInBuild();
    }

    public static void jumpLevelIntroPage(Activity activity) {
        notInBuild();
    }

    // ---- speaks and feed ----

    public static void jumpAddSpeakPage(Activity activity, long groupId, String speakType) {
        activity.startActivity(page(activity, "chat.speak.speakadd.SpeakAddActivity")
                .putExtra("group_id", groupId).putExtra("speak_type", speakType));
    }

    public static void jumpAddSpeakLongPage(Activity activity, long groupId, String speakType) {
        activity.startActivity(page(activity, "chat.speak.speakadd.SpeakLongAddActivity")
                .putExtra("group_id", groupId).putExtra("speak_type", speakType));
    }

    public static void jumpFeedShortDetailPage(Context context, long msgId, long groupId, boolean showInput) {
        jumpFeedDetail(context, "feed.detail.FeedShortDetailActivity", msgId, groupId, showInput);
    }

    public static void jumpFeedLongDetailPage(Context context, long msgId, long groupId, boolean showInput) {
        jumpFeedDetail(context, "feed.detail.FeedLongDetailActivity", msgId, groupId, showInput);
    }

    /**
     * speakModel 1 is a long speak.
     */
    public static void jumpSpeakDetailPage(Context context, int speakModel, long msgId) {
        if (speakModel == 1) {
            jumpFeedLongDetailPage(context, msgId, 0, false);
        } else {
            jumpFeedShortDetailPage(context, msgId, 0, false);
        }
    }

    private static void jumpFeedDetail(Context context, String cls, long msgId, long groupId, boolean showInput) {
        context.startActivity(page(context, cls).putExtra("msg_id", msgId)
                .putExtra("group_id", groupId).putExtra("is_show_input", showInput));
    }

    /**
     * type 0 likes, 1 rewards; count is shown in the title.
     */
    public static void jumpLikeRewardListPage(Activity activity, long feedId, long commentId, int type, int count) {
        activity.startActivity(page(activity, "feed.detail.list.FeedLikeRewardListActivity")
                .putExtra("msg_id", feedId).putExtra("comment_id", (int) commentId)
                .putExtra("list_type", type).putExtra("total", count));
    }

    public static void jumpPersonInfoPage(Context context, String pk, String name) {
        context.startActivity(page(context, "feed.person.PersonInfoActivity").putExtra("pk", pk).putExtra("name", name));
    }

    /**
     * The person page serves a group member's info too.
     */
    public static void jumpFriendInfoPage(Activity activity, long groupId, String pk, String name) {
        jumpPersonInfoPage(activity, pk, name);
    }

    /**
     * isFollow: the users pk follows (list_type 1), else pk's fans (2).
     */
    public static void jumpFollowPage(Activity activity, String pk, boolean isFollow) {
        activity.startActivity(page(activity, "follow.FollowActivity").putExtra("pk", pk)
                .putExtra("list_type", isFollow ? 1 : 2));
    }

    public static void jumpNewMessagePage(Context context, boolean isComment) {
        context.startActivity(page(context, "mine.message.newmessage.NewMessageActivity").putExtra("is_comment", isComment));
    }

    public static void jumpEditBioPage(Activity activity) {
        activity.startActivity(page(activity, "discover.editsignature.EditMySignatureActivity"));
    }

    public static void jumpBioListPage(Activity activity) {
        notInBuild();
    }

    public static void jumpRefereePage(Context context) {
        notInBuild();
    }

    // ---- wallet, trade, pay accounts, reports ----

    public static void jumpDepositDetailPage(Activity activity) {
        activity.startActivity(page(activity, "trade.deposit.DepositDetailActivity"));
    }

    public static void jumpWalletDetailPage(Context context, String coinName, int coinType) {
        context.startActivity(page(context, "wallet.detail.WalletDetailActivity")
                .putExtra("coin_name", coinName).putExtra("coin_type", coinType));
    }

    public static void jumpBuyTokPage(Activity activity) {
        notInBuild();
    }

    public static void jumpReceiveQrPage(Activity activity, int coinType) {
        notInBuild();
    }

    public static void jumpHowToTradePage(Activity activity) {
        notInBuild();
    }

    public static void jumpNoticePage(Activity activity) {
        notInBuild();
    }

    public static void jumpAddSellPage(Activity activity, Wallet wallet) {
        activity.startActivity(page(activity, "trade.add.TradeAddActivity").putExtra("coin_wallet", wallet));
    }

    public static void jumpRedPacketDetailPage(Activity activity, String orderId) {
        activity.startActivity(page(activity, "redpacket.detail.PacketDetailActivity").putExtra("order_id", orderId));
    }

    public static void jumpTradeDetailPage(Context context, String orderId) {
        context.startActivity(page(context, "trade.detail.TradeDetailActivity").putExtra("order_id", orderId));
    }

    /**
     * The chosen country comes back with result code 106, extra "country".
     */
    public static void jumpCountryListPage(Activity activity) {
        activity.startActivityForResult(page(activity, "countrylist.CountryListActivity"), 106);
    }

    public static void jumpAccountListPage(Activity activity) {
        activity.startActivity(page(activity, "payaccount.accountlist.AccountListActivity"));
    }

    /**
     * accountId null adds a new account.
     */
    public static void jumpAddOrEditAccountPage(Activity activity, String accountId) {
        activity.startActivity(page(activity, "payaccount.accountedit.AccountEditActivity").putExtra("account_id", accountId));
    }

    public static void jumpPhonePage(Activity activity) {
        notInBuild();
    }

    public static void jumpReportDetailPage(Context context, String reportId) {
        context.startActivity(page(context, "report.review.ReviewDetailActivity").putExtra("report_id", reportId));
    }

    public static void jumpReportRiskPage(Activity activity) {
        notInBuild();
    }
}
