/*
 * Drives the report and review screens under Robolectric against a test backend, checking both the
 * app's UI and what the server returns when Bob or Carol query it. Every test starts with group(),
 * which sets gid and puts Bob's picture in the group; only then can the chat, the local store
 * lookups and the server calls all refer to one group. Screens are opened through open(), which
 * records each ActivityController in screens so close() can tear them down after the test. Bob and
 * Carol exist only as key pairs whose requests go through TestEnv.call, while the app's own user
 * is self().
 */
package com.client.tok.ui.report;

import static com.client.tok.TestEnv.await;
import static com.client.tok.TestEnv.call;
import static com.client.tok.TestEnv.count;
import static com.client.tok.TestEnv.hex;
import static com.client.tok.TestEnv.idle;
import static com.client.tok.TestEnv.row;
import static com.client.tok.TestEnv.self;
import static com.client.tok.TestEnv.text;
import static com.client.tok.TestEnv.utf8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.TestEnv;
import com.client.tok.bean.Message;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.tox.State;
import com.client.tok.ui.chat.msg.chatfra.ChatHostActivity;
import com.client.tok.ui.file.FileConstant;
import com.client.tok.ui.report.mine.home.ReportHomeActivity;
import com.client.tok.ui.report.report.ReportActivity;
import com.client.tok.ui.report.review.ReviewDetailActivity;
import com.client.tok.utils.SodiumUtil;
import com.client.tok.websocket.ChatWebSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import im.tox.proto.Group;
import im.tox.proto.Request;
import im.tox.proto.Response;
import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The report jobs against the backend replacement: Bob owns a public group that the app's user and
 * Carol are in, and posts a picture there (message 1); Bob and Carol talk to the server directly
 * (requests built as ReqBuilder builds them). With Bob reported and one member reporting, the one
 * member left decides the report with a single judgement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReportTest {
    /** A 1x1 PNG. */
    private static final byte[] PICTURE = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    /**
     * JUnit builds a new instance for every test, so each test gets fresh key pairs and therefore
     * a Bob and Carol the server has not seen before.
     */
    private final byte[][] bob = SodiumUtil.newKeyPair();
    private final byte[][] carol = SodiumUtil.newKeyPair();
    /**
     * Holds every controller in the order open() created it; a test that ends a screen early
     * removes it from here first so close() does not destroy it a second time.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /** Bob's group. */
    private long gid;

    @After
    public void close() {
        // Runs after each test, failing ones included, taking every recorded screen through pause,
        // stop and destroy in the order it was opened.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    /** The user reports Bob's picture from its chat row; the report reaches the server. */
    @Test
    public void fileReportWithPicture() throws Exception {
        // group() must run first: the report screen needs the picture in the group's chat and a
        // set gid.
        group();
        // The app's user needs the deposit, or the commit is refused as
        // reportWithoutDepositAsksForIt shows.
        TestEnv.deposit();
        ReportActivity report = reportScreen();
        // The screen counts one image, the one held by the long-pressed row.
        assertEquals(report.getString(R.string.img_num, 1), text(report, R.id.id_report_img_num_iv));
        assertEquals("Bob", text(report, R.id.id_reported_name_tv));
        // Choosing type2 here is why the filed report's types read "2" below.
        report.findViewById(R.id.id_report_type2_rb).performClick();
        report.findViewById(R.id.id_report_btn).performClick();
        // The first dialog is the confirmation; its right button sends the commit.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_right_tv).performClick();
        // The success dialog is recognised by its message, report_index filled with "1"; until it
        // shows, dialogMsg() returns null or other text and the wait goes on.
        String notice = report.getString(R.string.report_index, "1");
        await(() -> notice.equals(dialogMsg()));
        // Closing the success dialog is what finishes the report screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_right_tv).performClick();
        assertTrue(report.isFinishing());

        // Read back from the server with Bob's keys; index 0 is the only report filed in this
        // test.
        Response.ReportInfo filed = reportsAbout(bob).get(0);
        assertEquals("2", filed.getReportTypes());
        assertEquals(1, filed.getMediaList(0).getType());
        assertEquals(self(), filed.getReportList(0).getPk());
    }

    /**
     * Leaving the report screen while its commit is pending: the reply marks the picture reported
     * and does not crash the app (an error thrown in a reply goes to RxJava's error handler, which
     * on a device ends the app).
     */
    @Test
    public void reportRepliedAfterTheScreenIsGone() throws Exception {
        group();
        TestEnv.deposit();
        ReportActivity report = reportScreen();
        report.findViewById(R.id.id_report_type2_rb).performClick();
        report.findViewById(R.id.id_report_btn).performClick();
        // Errors that RxJava routes to its global handler are collected here instead of being
        // thrown, so the assertion at the end can list them.
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_right_tv).performClick();
            // Removing the controller before destroying it keeps close() from destroying it again,
            // and destroying it straight after the click makes the reply arrive with no screen
            // left.
            screens.remove(screens.size() - 1).pause().stop().destroy();
            // The reply is observed through the local store: the group's last message, the
            // picture, turns opened.
            await(() -> State.infoRepo().getLastMessage(String.valueOf(gid)).isOpened());
            // Extra idle time lets late callbacks run, and possibly fail, while the collecting
            // handler is still installed.
            idle(5);
        } finally {
            // Null puts back RxJava's default handling, so this handler cannot swallow errors from
            // later tests.
            RxJavaPlugins.setErrorHandler(null);
        }

        // The collected errors are the assertion message, so a failure shows what was thrown.
        assertTrue(crashes.toString(), crashes.isEmpty());
        assertEquals(1, reportsAbout(bob).size());
    }

    /** Carol reported the picture; the user opens the report from its chat row and judges it. */
    @Test
    public void reviewerJudgesFromTheChatRow() throws Exception {
        group();
        // Carol is the one filing here, so she needs the deposit instead of the app's user.
        deposit(carol);
        // Carol reports message 1 directly on the server; the app only learns of it through a row
        // in the group chat.
        call(carol, 236, Request.DataReq.newBuilder().setReportReq(Request.ReportReq.newBuilder()
                .setFeedMsgId("1").setFrom(2).setReportType(1)));
        ChatHostActivity chat = chat();
        // The row must be shown, not just bound, before it is clicked.
        View row = awaitView(chat.findViewById(R.id.id_chat_list), v -> v.getId() == R.id.id_report_friend_view && v.isShown());
        row.performClick();
        // Robolectric only records the started intent, so the review screen is opened from it by
        // hand.
        Intent next = shadowOf(chat).getNextStartedActivity();
        ReviewDetailActivity review = open(ReviewDetailActivity.class, next);
        await(() -> review.findViewById(R.id.id_review_layout).getVisibility() == View.VISIBLE);
        // The judgement is review1 followed by the dialog's confirm; the detail layout becoming
        // visible is the sign the server accepted it.
        review.findViewById(R.id.id_review1_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_right_tv).performClick();
        await(() -> review.findViewById(R.id.id_review_detail_layout).getVisibility() == View.VISIBLE);

        // Both the overall result and the user's own result are expected to carry review_type1,
        // the label matching the review1 choice.
        String violation = review.getString(R.string.review_type1);
        assertEquals(review.getString(R.string.review_result, violation), text(review, R.id.id_review_result_tv));
        assertEquals(review.getString(R.string.my_review_result, violation), text(review, R.id.id_review_my_result_tv));
        // Bob's fine, shared by Carol and the user
        assertTrue(text(review, R.id.id_review_my_reward_tv).contains("5"));
        // The report_id extra from the chat row is also the server's id: Carol reads the same
        // report and finds judge result 1.
        assertEquals(1, call(carol, 237, Request.DataReq.newBuilder().setReportDetailReq(Request.ReportDetailReq
                .newBuilder().setReportId(next.getStringExtra("report_id")))).getReportDetailRes().getReportInfo()
                .getJudgeResult());
    }

    /** Carol found the user's report false; the user's finished reports show it with its cost. */
    @Test
    public void myReportsShowTheResult() throws Exception {
        group();
        TestEnv.deposit();
        // Filed through ReportModel rather than the screen; result() turns its callback into a
        // return value or a thrown AssertionError.
        ResBean<ReportIndex> filed = result(cb -> new ReportModel().commitReport("1", 2, 1, cb));
        assertTrue(filed.isSuccess());
        // The server assigns the report id, so it is read back from Bob's lists.
        String reportId = reportsAbout(bob).get(0).getReportId();
        // Carol's judgement with result 2 is what the home screen must show as review_type2.
        call(carol, 238, Request.DataReq.newBuilder().setJudgeReq(Request.JudgeReq.newBuilder()
                .setReportId(reportId).setJudgeResult(2)));

        // With my_report_type 1 the screen's first tab stays empty and the judged report appears
        // on the second.
        ReportHomeActivity home = open(ReportHomeActivity.class, new Intent().putExtra("my_report_type", 1));
        // The list count reaching one means the second tab has loaded the finished report.
        await(() -> count(list(home, 1)) == 1);
        assertEquals(View.VISIBLE, page(home, 0).findViewById(R.id.id_report_empty_view).getVisibility());
        View row = row(list(home, 1), 0);
        assertEquals(home.getString(R.string.report_finish), text(row, R.id.id_report_status_tv));
        assertEquals(home.getString(R.string.review_result, home.getString(R.string.review_type2)),
                text(row, R.id.id_report_result_tv));
        assertTrue(text(row, R.id.id_report_my_reward_tv).contains("10"));
        row.performClick();
        // The row starts the detail screen with the same report_id it was listed with.
        assertEquals(reportId, shadowOf(home).getNextStartedActivity().getStringExtra("report_id"));
    }

    /** Without a deposit the report is refused: the screen offers the deposit and nothing is filed. */
    @Test
    public void reportWithoutDepositAsksForIt() throws Exception {
        group();
        // No deposit is made, unlike the other tests that report.
        ReportActivity report = reportScreen();
        report.findViewById(R.id.id_report_type1_rb).performClick();
        report.findViewById(R.id.id_report_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_right_tv).performClick();
        String ask = report.getString(R.string.report_deposit_not_enough);
        await(() -> ask.equals(dialogMsg()));

        // Neither list Bob can see holds anything: the refusal happened before anything was filed.
        assertTrue(reportsAbout(bob).isEmpty());
    }

    // ---- the app ----

    private <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        // The intent's class is overwritten with screen, so callers can pass a bare new Intent()
        // or one recorded by getNextStartedActivity; setup() takes the activity through create,
        // start and resume.
        ActivityController<T> c = Robolectric.buildActivity(screen,
                intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup();
        // Recorded so close() can destroy it after the test.
        screens.add(c);
        idle(5);
        return c.get();
    }

    private ChatHostActivity chat() throws InterruptedException {
        // The chat is addressed by the group id as a string, the same key the local store lookups
        // use.
        return open(ChatHostActivity.class, new Intent().putExtra("pk", String.valueOf(gid)).putExtra("chat_type", "1"));
    }

    /** The report screen as the picture's row menu opens it, once the picture is downloaded. */
    private ReportActivity reportScreen() throws Exception {
        ChatHostActivity chat = chat();
        // The picture row can be reported only once the picture is in; receive status 1 on the
        // group's last message is the sign waited for.
        await(() -> {
            Message last = State.infoRepo().getLastMessage(String.valueOf(gid));
            return last != null && last.getReceiveStatus() == 1;
        });
        idle(5);
        // Long-pressing the picture row opens a popup menu whose entry with the text of
        // R.string.report starts the report screen.
        awaitView(chat.findViewById(R.id.id_chat_list), v -> v.getId() == R.id.id_msg_friend_img_layout && v.isShown())
                .performLongClick();
        String report = chat.getString(R.string.report);
        // The popup is reached through the application's shadow because it is not part of the
        // chat's view tree.
        awaitView(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                v -> v instanceof TextView && report.equals(((TextView) v).getText().toString())).performClick();
        return open(ReportActivity.class, shadowOf(chat).getNextStartedActivity());
    }

    /** Tab i of the home screen: its list fragment's view. */
    private static View page(ReportHomeActivity home, int tab) {
        // Fragments are taken in the fragment manager's order, which these tests treat as the tab
        // order.
        Fragment page = home.getSupportFragmentManager().getFragments().get(tab);
        return page.getView();
    }

    private static RecyclerView list(ReportHomeActivity home, int tab) {
        return page(home, tab).findViewById(R.id.id_report_list_rv);
    }

    private static String dialogMsg() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog exists, when the latest one is no longer showing, or when it has no
        // message view; callers compare a constant against it, so null simply keeps the wait
        // going.
        TextView msg = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.id_dialog_msg_tv);
        return msg == null ? null : msg.getText().toString();
    }

    /** What a model hands its callback on success (a failure fails the test). */
    @SuppressWarnings("unchecked")
    private static <T> T result(Consumer<RealCallBack<T>> request) throws InterruptedException {
        // A one-slot array lets the anonymous callback store into it; it receives either the data
        // or an AssertionError built from the failure.
        Object[] got = new Object[1];
        request.accept(new RealCallBack<T>() {
            @Override
            public void onSuccess(T data) {
                got[0] = data;
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                got[0] = new AssertionError(errCode + " " + errMsg);
            }
        });
        // A success that delivers null would leave the slot empty, so the wait would never end.
        await(() -> got[0] != null);
        // The failure is thrown here, after the wait, so JUnit sees it on the test's own path
        // rather than inside the callback.
        if (got[0] instanceof AssertionError) {
            throw (AssertionError) got[0];
        }
        return (T) got[0];
    }

    /** The first view under root that matches, once there is one. */
    private static View awaitView(View root, Predicate<View> match) throws InterruptedException {
        // The tree is searched twice, once in the wait and once for the return value, so it must
        // not change in between.
        await(() -> find(root, match) != null);
        return find(root, match);
    }

    /**
     * Depth-first in pre-order: a view is tested before its children and children in index order,
     * so the first match is the highest and earliest one.
     */
    private static View find(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- Bob and Carol ----

    /** The reports about this user that are under review or decided, newest first. */
    private List<Response.ReportInfo> reportsAbout(byte[][] user) throws Exception {
        // Results for list type 3 come before those for list type 4; each call asks for one page
        // of at most 30 reports, and the list is empty when neither has any.
        List<Response.ReportInfo> all = new ArrayList<>();
        for (int listType = 3; listType <= 4; listType++) {
            all.addAll(call(user, 239, Request.DataReq.newBuilder().setReportListReq(Request.ReportListReq.newBuilder()
                    .setListType(listType).setPageReq(Request.PageReq.newBuilder().setPageSize(30))))
                    .getReportListRes().getReportListList());
        }
        return all;
    }

    /** A deposit for Bob or Carol: it lets Bob send files and Carol report. */
    private static void deposit(byte[][] user) throws Exception {
        // The credit must come first; then an order is placed for the credited 100 and committed
        // by the order id the first call returned, so the three calls only work in this order.
        TestEnv.credit(hex(user), 1, "100");
        String order = call(user, 43, Request.DataReq.newBuilder().setGeneralOrderReq(Request.GeneralOrderReq
                .newBuilder().setProductId(4).setAmount("100").setCoinType(1))).getGeneralOrderRes().getOrderId();
        call(user, 44, Request.DataReq.newBuilder().setOrderCommitReq(Request.OrderCommitReq.newBuilder()
                .setOrderId(order)));
    }

    /** Bob's public group with the app's user and Carol in it, and Bob's picture as its message 1. */
    private void group() throws Exception {
        // The app's socket must be up before Bob invites the app's user.
        await(ChatWebSocket.instance::isAlive);
        // the app's socket is bound to its user by its first frame
        Thread.sleep(300);
        // The nickname is set before the group exists so the report screen can show "Bob".
        call(bob, 111, Request.DataReq.newBuilder().setMyInfoCommitReq(Request.MyInfoCommitReq.newBuilder()
                .setNickName("Bob")));
        gid = call(bob, 70, Request.DataReq.newBuilder().setGroupCreateReq(Group.GroupCreateReq.newBuilder()
                .setGroupName(utf8("Painters")).setType(1))).getGroupInfoRes().getGroupId();
        // Bob invites as himself, first the app's user and then Carol.
        for (String member : new String[] {self(), hex(carol)}) {
            call(bob, 71, Request.DataReq.newBuilder().setGroupInviteReq(Group.GroupInviteReq.newBuilder()
                    .setGroupId(gid).setInviterPk(utf8(hex(bob))).setInviteePk(utf8(member))));
        }
        // The group must be in the app's store before chat() opens it by gid.
        await(() -> State.infoRepo().getFriendInfo(String.valueOf(gid)) != null);

        // The deposit is made before the pre-upload call, which needs it.
        deposit(bob);
        // The pre-upload gives the file id the upload URL is built on; the declared size is the
        // picture's byte count.
        String fileId = call(bob, 171, Request.DataReq.newBuilder().setFilePreUploadReq(Request.FilePreUploadReq
                .newBuilder().setType(FileConstant.FILE_GROUP).setGroupId(gid).setFileName("cat.png")
                .setFileSize(PICTURE.length).setMyPk(hex(bob)))).getFilePreUploadRes().getFileId();
        // signed as transFileParams() signs: pk, hex nonce, hex box of the key's own bytes
        byte[] nonce = SodiumUtil.getNonce();
        byte[] sign = SodiumUtil.encrypt(bob[0], nonce, SodiumUtil.hex2Binary(SodiumUtil.SERVER_PK), bob[1]);
        HttpUrl url = HttpUrl.get(TestEnv.base() + "/file/upload/" + fileId).newBuilder()
                .addQueryParameter("pk", hex(bob)).addQueryParameter("nonce", SodiumUtil.binary2Hex(nonce))
                .addQueryParameter("sign", SodiumUtil.binary2Hex(sign)).build();
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file",
                "cat.png", RequestBody.create(MediaType.parse("image/png"), PICTURE)).build();
        // Any status other than 200 fails the setup before a test acts on a group with no picture.
        assertEquals(200, TestEnv.HTTP.newCall(new okhttp3.Request.Builder().url(url).post(body).build()).execute().code());
    }
}
