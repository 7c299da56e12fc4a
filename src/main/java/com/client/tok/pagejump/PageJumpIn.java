/*
 * Static helpers that build an Intent for a screen, attach the extras that screen reads, and start
 * it, either plainly or for a result. Each extra's key and value type must match what the target
 * reads, because Intent extras are typed; group_id, for one, goes out as a String, int or long
 * depending on the page. Pages this build lacks route to notInBuild(), which only shows a toast
 * and ignores the arguments. Two jumps call a model first and act only when its callback answers.
 */
package com.client.tok.pagejump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.client.tok.R;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.rx.RxBus;
import com.client.tok.rx.event.RefreshEvent;
import com.client.tok.ui.chat.msg.chatfra.ChatHostActivity;
import com.client.tok.ui.chat.speak.speakadd.SpeakAddActivity;
import com.client.tok.ui.chat.speak.speakadd.SpeakLongAddActivity;
import com.client.tok.ui.countrylist.CountryListActivity;
import com.client.tok.ui.discover.editsignature.EditMySignatureActivity;
import com.client.tok.ui.feed.detail.FeedLongDetailActivity;
import com.client.tok.ui.feed.detail.FeedShortDetailActivity;
import com.client.tok.ui.feed.detail.list.FeedLikeRewardListActivity;
import com.client.tok.ui.feed.person.PersonInfoActivity;
import com.client.tok.ui.follow.FollowActivity;
import com.client.tok.ui.forward.ForwardActivity;
import com.client.tok.ui.group.groupcore.GroupModel;
import com.client.tok.ui.group.groupcreate.GroupCreateActivity;
import com.client.tok.ui.group.groupdelpeers.GroupDelPeersActivity;
import com.client.tok.ui.group.groupdetail.GroupDetailActivity;
import com.client.tok.ui.group.groupenter.GroupEnterAmountActivity;
import com.client.tok.ui.group.groupinfoedit.GroupEditActivity;
import com.client.tok.ui.group.groupquery.GroupQueryActivity;
import com.client.tok.ui.group.grouptype.GroupTypeActivity;
import com.client.tok.ui.group.income2.IncomeHomeActivity;
import com.client.tok.ui.group.speakprice.SpeakPriceNoteActivity;
import com.client.tok.ui.home.HomeActivity;
import com.client.tok.ui.mine.message.newmessage.NewMessageActivity;
import com.client.tok.ui.payaccount.accountedit.AccountEditActivity;
import com.client.tok.ui.payaccount.accountlist.AccountListActivity;
import com.client.tok.ui.redpacket.detail.PacketDetailActivity;
import com.client.tok.ui.redpacket.send.SendRedPacketActivity;
import com.client.tok.ui.report.ReportInfo;
import com.client.tok.ui.report.report.ReportActivity;
import com.client.tok.ui.report.review.ReviewDetailActivity;
import com.client.tok.ui.setting.netset.NetSetActivity;
import com.client.tok.ui.setting.netset.bootnode.BootNodeActivity;
import com.client.tok.ui.setting.netset.proxy.NetProxyActivity;
import com.client.tok.ui.trade.add.TradeAddActivity;
import com.client.tok.ui.trade.deposit.DepositDetailActivity;
import com.client.tok.ui.trade.detail.TradeDetailActivity;
import com.client.tok.ui.trade.home.TradeHomeActivity;
import com.client.tok.ui.video.PlayerActivity;
import com.client.tok.ui.wallet.detail.Wallet;
import com.client.tok.ui.wallet.detail.WalletDetailActivity;
import com.client.tok.ui.wallet.detail.WalletModel;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ToastUtils;
import com.client.tok.widget.dialog.DialogFactory;

/**
 * Opens the app's screens with the extras each one reads. Jumps to pages this build does not have
 * show a short toast instead.
 */
public class PageJumpIn {
    /**
     * From a non-Activity context (the application) the screen opens in a new task.
     */
    private static Intent page(Context context, Class<? extends Activity> cls) {
        Intent intent = new Intent(context, cls);
        // Android rejects starting an Activity from a non-Activity context without
        // FLAG_ACTIVITY_NEW_TASK; started from an Activity, the screen joins the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Shared by every jump to a page this build lacks; callers get no screen and no result.
     */
    private static void notInBuild() {
        ToastUtils.show(R.string.page_not_in_build);
    }

    // ---- start ----

    public static void jumpHomePage(Activity activity) {
        // Built without page() because it is always started from an Activity. CLEAR_TOP with
        // SINGLE_TOP finishes the screens above an existing HomeActivity and hands it this intent
        // instead of creating a second instance.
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
        activity.startActivity(page(activity, NetSetActivity.class));
    }

    /**
     * dbId 0 adds a new proxy.
     */
    public static void jumpNetProxyPage(Activity activity, long dbId) {
        // The parameter is long, so db_id is always a long extra, even when the caller passes an
        // int literal.
        activity.startActivity(page(activity, NetProxyActivity.class).putExtra("db_id", dbId));
    }

    /**
     * dbId 0 adds a new boot node.
     */
    public static void jumpBootNodePage(Activity activity, long dbId) {
        activity.startActivity(page(activity, BootNodeActivity.class).putExtra("db_id", dbId));
    }

    public static void jumpHowSetNetPage(Activity activity) {
        notInBuild();
    }

    // ---- chat ----

    public static void jumpFriendChatPage(Context context, String pk) {
        // chat_type is the string "0" for a friend and "1" for a group, the same convention
        // isGroup uses elsewhere, not an int.
        context.startActivity(page(context, ChatHostActivity.class)
                .putExtra("pk", pk).putExtra("chat_type", "0"));
    }

    public static void jumpGroupChatPage(Context context, String groupKey) {
        context.startActivity(page(context, ChatHostActivity.class)
                .putExtra("pk", groupKey).putExtra("chat_type", "1"));
    }

    /**
     * Forwards the stored message dbId (of MessageType value msgType) to a chat picked there.
     */
    public static void jumpForwardPage(Activity activity, long dbId, int msgType) {
        // This overload sets db_id and the text overload sets forward_txt, so each jump sets only
        // one of the two.
        activity.startActivity(page(activity, ForwardActivity.class).putExtra("db_id", dbId)
                .putExtra("msg_type", msgType));
    }

    public static void jumpGroupDetailPage(Activity activity, String groupKey) {
        // group_id is the group key as a String here, while other group pages take it as an int or
        // a long.
        activity.startActivity(page(activity, GroupDetailActivity.class).putExtra("group_id", groupKey));
    }

    /**
     * Reports a chat message (ReportInfo.getReport).
     */
    public static void jumpReportPage(Activity activity, ReportInfo reportInfo) {
        // putExtra accepts ReportInfo only if it is Parcelable or Serializable, so it travels as a
        // copy, not as the caller's object.
        activity.startActivity(page(activity, ReportActivity.class).putExtra("report_info", reportInfo));
    }

    public static void jumpSendRedPacketPage(Activity activity, String groupKey) {
        activity.startActivity(page(activity, SendRedPacketActivity.class).putExtra("group_id", groupKey));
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
        activity.startActivity(page(activity, ForwardActivity.class).putExtra("forward_txt", txt)
                .putExtra("msg_type", msgType));
    }

    /**
     * Plays a local file or a URL.
     */
    public static void jumpVideoPlayPage(Context context, String videoPath) {
        context.startActivity(page(context, PlayerActivity.class).putExtra("video_path", videoPath));
    }

    // ---- groups ----

    public static void jumpGroupTypeChoose(Activity activity) {
        // target is 1 here, 2 in jumpGroupTypeChange and 3 in jumpGroupTypeShow; the last two also
        // pass the current group_type.
        activity.startActivity(page(activity, GroupTypeActivity.class).putExtra("target", 1));
    }

    /**
     * The chosen type comes back with result code 106, extra "group_type".
     */
    public static void jumpGroupTypeChange(Activity activity, int groupType) {
        // Request code 106 is also used by jumpCountryListPage, so the request code alone in
        // onActivityResult does not say which screen answered.
        activity.startActivityForResult(page(activity, GroupTypeActivity.class)
                .putExtra("target", 2).putExtra("group_type", groupType), 106);
    }

    public static void jumpGroupTypeShow(Activity activity, int groupType) {
        activity.startActivity(page(activity, GroupTypeActivity.class)
                .putExtra("target", 3).putExtra("group_type", groupType));
    }

    public static void jumpGroupCreatePage(Activity activity, int groupType) {
        activity.startActivity(page(activity, GroupCreateActivity.class).putExtra("group_type", groupType));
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
        // Started for a result with request code 110 for both targets, with group_id sent as an
        // int.
        activity.startActivityForResult(page(activity, GroupEnterAmountActivity.class)
                .putExtra("group_id", groupId).putExtra("target", target)
                .putExtra("group_enter_amount", amount).putExtra("group_must_17p", must17p), 110);
    }

    public static void jumpGroupEditPage(Activity activity, int groupId) {
        // The int groupId is widened to long, so the edit page must read group_id with
        // getLongExtra; getIntExtra would return its default.
        activity.startActivity(page(activity, GroupEditActivity.class).putExtra("group_id", (long) groupId));
    }

    public static void jumpGroupPeerDelPage(Activity activity, String groupKey) {
        activity.startActivity(page(activity, GroupDelPeersActivity.class).putExtra("group_id", groupKey));
    }

    public static void jumpGroupAllPeersPage(Activity activity, int groupId, int peerType) {
        notInBuild();
    }

    /**
     * By a shared group id (or an invite message's text).
     */
    public static void jumpGroupQuery(Context context, String shareId) {
        // This overload sets group_share_id and the other sets group_id, so the query page gets
        // exactly one of the two.
        context.startActivity(page(context, GroupQueryActivity.class).putExtra("group_share_id", shareId));
    }

    public static void jumpGroupQuery(Context context, int groupId) {
        context.startActivity(page(context, GroupQueryActivity.class).putExtra("group_id", groupId));
    }

    public static void jumpGroupTokIdPage(Activity activity, String groupId) {
        notInBuild();
    }

    public static void jumpSpeakPriceNotePage(Activity activity, long groupId) {
        activity.startActivity(page(activity, SpeakPriceNoteActivity.class).putExtra("group_id", groupId));
    }

    public static void jumpTotalIncomePage(Activity activity, int groupId) {
        // IncomeHomeActivity gets group_id as an int, unlike the long that SpeakPriceNoteActivity
        // gets.
        activity.startActivity(page(activity, IncomeHomeActivity.class).putExtra("group_id", groupId));
    }

    public static void jumpFreeChargeGroupPage(Activity activity) {
        notInBuild();
    }

    public static void jumpLevelIntroPage(Activity activity) {
        notInBuild();
    }

    // ---- speaks and feed ----

    public static void jumpAddSpeakPage(Activity activity, long groupId, String speakType) {
        // speak_type is passed through as given; the short and long add pages take the same two
        // extras.
        activity.startActivity(page(activity, SpeakAddActivity.class)
                .putExtra("group_id", groupId).putExtra("speak_type", speakType));
    }

    public static void jumpAddSpeakLongPage(Activity activity, long groupId, String speakType) {
        activity.startActivity(page(activity, SpeakLongAddActivity.class)
                .putExtra("group_id", groupId).putExtra("speak_type", speakType));
    }

    public static void jumpFeedShortDetailPage(Context context, long msgId, long groupId, boolean showInput) {
        jumpFeedDetail(context, FeedShortDetailActivity.class, msgId, groupId, showInput);
    }

    public static void jumpFeedLongDetailPage(Context context, long msgId, long groupId, boolean showInput) {
        jumpFeedDetail(context, FeedLongDetailActivity.class, msgId, groupId, showInput);
    }

    /**
     * speakModel 1 is a long speak.
     */
    public static void jumpSpeakDetailPage(Context context, int speakModel, long msgId) {
        // Any speakModel other than 1 opens the short page; both open with groupId 0 and the input
        // box hidden.
        if (speakModel == 1) {
            jumpFeedLongDetailPage(context, msgId, 0, false);
        } else {
            jumpFeedShortDetailPage(context, msgId, 0, false);
        }
    }

    private static void jumpFeedDetail(Context context, Class<? extends Activity> cls, long msgId, long groupId, boolean showInput) {
        // One builder serves both detail pages, so the two read the same msg_id, group_id and
        // is_show_input extras.
        context.startActivity(page(context, cls).putExtra("msg_id", msgId)
                .putExtra("group_id", groupId).putExtra("is_show_input", showInput));
    }

    /**
     * type 0 likes, 1 rewards; count is shown in the title.
     */
    public static void jumpLikeRewardListPage(Activity activity, long feedId, long commentId, int type, int count) {
        // commentId is narrowed to int for comment_id, so ids outside the int range wrap; feedId
        // stays a long under msg_id.
        activity.startActivity(page(activity, FeedLikeRewardListActivity.class)
                .putExtra("msg_id", feedId).putExtra("comment_id", (int) commentId)
                .putExtra("list_type", type).putExtra("total", count));
    }

    public static void jumpPersonInfoPage(Context context, String pk, String name) {
        context.startActivity(page(context, PersonInfoActivity.class).putExtra("pk", pk).putExtra("name", name));
    }

    /**
     * The person page serves a group member's info too.
     */
    public static void jumpFriendInfoPage(Activity activity, long groupId, String pk, String name) {
        // groupId is ignored; the person page gets only pk and name.
        jumpPersonInfoPage(activity, pk, name);
    }

    /**
     * isFollow: the users pk follows (list_type 1), else pk's fans (2).
     */
    public static void jumpFollowPage(Activity activity, String pk, boolean isFollow) {
        // Only the values 1 or 2 are sent as list_type.
        activity.startActivity(page(activity, FollowActivity.class).putExtra("pk", pk)
                .putExtra("list_type", isFollow ? 1 : 2));
    }

    public static void jumpNewMessagePage(Context context, boolean isComment) {
        context.startActivity(page(context, NewMessageActivity.class).putExtra("is_comment", isComment));
    }

    public static void jumpEditBioPage(Activity activity) {
        activity.startActivity(page(activity, EditMySignatureActivity.class));
    }

    public static void jumpBioListPage(Activity activity) {
        notInBuild();
    }

    /**
     * No referee page: asks for the code of whoever invited the user and sets it (cmd 203); once
     * set, RefreshEvent type 2 reloads the invite list.
     */
    public static void jumpRefereePage(Context context) {
        // The cast throws ClassCastException for a non-Activity context, such as the application,
        // so callers must pass an Activity.
        DialogFactory.inputDialog((Activity) context, StringUtils.getTextFromResId(R.string.fill_referee_get_reward),
                null, null, false, new DialogFactory.ResultCallBack() {
                    @Override
                    public void input(String... values) {
                        // values[0] is the code the user typed; it is sent as given, empty text
                        // included.
                        new GroupModel().userRefereeSet(values[0], new RealCallBack<ResBean<Boolean>>() {
                            @Override
                            public void onSuccess(ResBean<Boolean> data) {
                                ToastUtils.show(R.string.successful);
                                // Published only after the server accepts the code; on failure
                                // nothing reloads and the server's message is shown instead.
                                RxBus.publish(new RefreshEvent(2));
                            }

                            @Override
                            public void onFailed(int errCode, String errMsg) {
                                ToastUtils.show(errMsg);
                            }
                        });
                    }
                });
    }

    // ---- wallet, trade, pay accounts, reports ----

    public static void jumpDepositDetailPage(Activity activity) {
        activity.startActivity(page(activity, DepositDetailActivity.class));
    }

    public static void jumpWalletDetailPage(Context context, String coinName, int coinType) {
        context.startActivity(page(context, WalletDetailActivity.class)
                .putExtra("coin_name", coinName).putExtra("coin_type", coinType));
    }

    /**
     * No buy page: the trade home, on its buy tab, for the Tok wallet (type 1), as the home's
     * trade entry opens it.
     */
    public static void jumpBuyTokPage(final Activity activity) {
        // The wallet arrives asynchronously: nothing opens until it does, and a failure only shows
        // errMsg.
        new WalletModel().getWallet(1, new RealCallBack<Wallet>() {
            @Override
            public void onSuccess(Wallet wallet) {
                // The activity may have finished while the request ran; in that case no screen is
                // started.
                if (!activity.isFinishing()) {
                    // coin_wallet carries the Wallet just fetched; jumpAddSellPage uses the same
                    // key for TradeAddActivity.
                    activity.startActivity(page(activity, TradeHomeActivity.class)
                            .putExtra("coin_wallet", wallet).putExtra("trade_type", 1));
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // errMsg is shown as given, whether it came from the server or from a local
                // failure.
                ToastUtils.show(errMsg);
            }
        });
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
        activity.startActivity(page(activity, TradeAddActivity.class).putExtra("coin_wallet", wallet));
    }

    public static void jumpRedPacketDetailPage(Activity activity, String orderId) {
        // Order, trade and report ids go in as Strings, unlike the numeric group and message ids.
        activity.startActivity(page(activity, PacketDetailActivity.class).putExtra("order_id", orderId));
    }

    public static void jumpTradeDetailPage(Context context, String orderId) {
        context.startActivity(page(context, TradeDetailActivity.class).putExtra("order_id", orderId));
    }

    /**
     * The chosen country comes back with result code 106, extra "country".
     */
    public static void jumpCountryListPage(Activity activity) {
        activity.startActivityForResult(page(activity, CountryListActivity.class), 106);
    }

    public static void jumpAccountListPage(Activity activity) {
        activity.startActivity(page(activity, AccountListActivity.class));
    }

    /**
     * accountId null adds a new account.
     */
    public static void jumpAddOrEditAccountPage(Activity activity, String accountId) {
        // A null accountId still sets the account_id key, with a null value, so getStringExtra on
        // the page returns null.
        activity.startActivity(page(activity, AccountEditActivity.class).putExtra("account_id", accountId));
    }

    public static void jumpPhonePage(Activity activity) {
        notInBuild();
    }

    public static void jumpReportDetailPage(Context context, String reportId) {
        context.startActivity(page(context, ReviewDetailActivity.class).putExtra("report_id", reportId));
    }

    public static void jumpReportRiskPage(Activity activity) {
        notInBuild();
    }
}
