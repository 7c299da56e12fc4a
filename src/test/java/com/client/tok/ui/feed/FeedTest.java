/*
 * Robolectric tests that drive the feed screens (the feed list fragment, the short and long detail
 * pages, and the like and reward lists) against the test backend, then check the result both on
 * screen and on the server. A second key pair, bob, talks to the server directly through
 * TestEnv.call with protobuf DataReq messages. Bob posts speaks, comments and groups, and reads
 * them back to confirm what the app's user did. The app-side helpers open a screen and wait with
 * awaitDue until its asynchronous data has arrived, because server replies come later than the
 * clicks that ask for them. One test points the app at a second backend on a free port and
 * restores the shared setting afterwards.
 */
package com.client.tok.ui.feed;

import static com.client.tok.TestEnv.awaitDue;
import static com.client.tok.TestEnv.call;
import static com.client.tok.TestEnv.count;
import static com.client.tok.TestEnv.row;
import static com.client.tok.TestEnv.self;
import static com.client.tok.TestEnv.tagged;
import static com.client.tok.TestEnv.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.TestEnv;
import com.client.tok.bean.FeedInfo;
import com.client.tok.bean.NetUrlConfig;
import com.client.tok.bean.SpeakInfo;
import com.client.tok.net.ApiSendReq;
import com.client.tok.net.BaseBean;
import com.client.tok.net.exception.DataThrowable;
import com.client.tok.net.http.ApiManager;
import com.client.tok.net.http.BaseResCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.rx.RxBus;
import com.client.tok.rx.event.FeedFileUploadEvent;
import com.client.tok.tox.State;
import com.client.tok.ui.feed.detail.FeedLongDetailActivity;
import com.client.tok.ui.feed.detail.FeedShortDetailActivity;
import com.client.tok.ui.feed.detail.list.FeedLikeRewardListActivity;
import com.client.tok.ui.home.HomeActivity;
import com.client.tok.utils.SodiumUtil;
import com.google.protobuf.ByteString;

import backend.Backend;
import im.tox.proto.Group;
import im.tox.proto.Request;
import im.tox.proto.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * The feed jobs through their screens, against the backend replacement: Bob, a second
 * user talking to the server directly, posts; the app's user (Alice) reads, likes, comments,
 * replies and rewards.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * JUnit builds a new instance for each test, so every test gets a fresh key pair and Bob is a
     * new user each time.
     */
    private final byte[][] bob = SodiumUtil.newKeyPair();

    /**
     * Runs before each test, so the feed rows, the like list and the reward list can show the
     * names "Bob" and "Alice", which the tests assert.
     */
    @Before
    public void names() throws Exception {
        // Bob sets his nickname straight on the server, with request kind 111; the app's user is
        // named through the app's own API call below.
        call(bob, 111, Request.DataReq.newBuilder().setMyInfoCommitReq(
                Request.MyInfoCommitReq.newBuilder().setNickName("Bob")));
        // This is a one-element array because the anonymous callback can only capture effectively
        // final locals; the callback writes the flag that awaitDue polls.
        boolean[] done = new boolean[1];
        ApiSendReq.myInfoCommit(self(), "Alice", "", "", "", "", "", new BaseResCallBack<ResBean<BaseBean>>() {
            @Override
            public void onNext(ResBean<BaseBean> res) {
                // The flag becomes true only on a successful reply; a reply without success leaves
                // it false, so the wait below never sees true.
                done[0] = res.isSuccess();
            }

            @Override
            public void onError(DataThrowable e) {
                // A failed naming call fails the test with the server's error code and message.
                throw new AssertionError(e.getErrCode() + " " + e.getErrMsg());
            }
        });
        // Blocks until the callback has set the flag, so no test starts before both names are
        // stored.
        awaitDue(() -> done[0]);
    }

    // ---- Bob, a second client built as ReqBuilder builds requests ----

    /** Bob posts a speak (model "1": a long one with a title), in no group or in his own; returns its id. */
    private long bobPosts(String text, long groupId, String model, String... fileIds) throws Exception {
        // The speak type is "1" without a group and "0" inside one. Only model "1" gets a title,
        // which is "Title " plus the text. For example, bobPosts("a long text", 0, "1") gives the
        // title "Title a long text", which the long-detail test checks.
        Request.SpeakAddReq.Builder req = Request.SpeakAddReq.newBuilder().setMessage(text).setSpeakModel(model)
                .setSpeakType(groupId == 0 ? "1" : "0").setGroupId(groupId).setTitle("1".equals(model) ? "Title " + text : "");
        // File ids are added in the order given; two ids produce the two-cell picture grid that
        // picturesOpenInTheViewer expects.
        for (String id : fileIds) {
            req.addFileIds(id);
        }
        // The id the server assigns is what every later read, comment and detail page uses to find
        // this speak.
        long msgId = call(bob, 81, Request.DataReq.newBuilder().setSpeakAddReq(req)).getSpeakAddRes().getMsgId();
        // Skipped when groupId is 0. Otherwise the order id from the first call is fed into the
        // commit call, so the two calls must run in this order.
        if (groupId != 0) {
            // a group speak shows once its order (product 7) is paid
            String orderId = call(bob, 43, Request.DataReq.newBuilder().setGeneralOrderReq(Request.GeneralOrderReq.newBuilder()
                    .setProductId(7).setGroupId(groupId).setMsgId(String.valueOf(msgId)).setCoinType(1)))
                    .getGeneralOrderRes().getOrderId();
            call(bob, 44, Request.DataReq.newBuilder().setOrderCommitReq(Request.OrderCommitReq.newBuilder().setOrderId(orderId)));
        }
        // This id is returned even for a group speak, whose order is paid by then.
        return msgId;
    }

    /** The speak as Bob sees it. */
    private Response.SpeakMsgEntry bobReads(long msgId) throws Exception {
        // This is the server's own record of the speak. Tests read its like, reward and repost
        // counts to confirm that a tap in the app reached the server.
        return call(bob, 85, Request.DataReq.newBuilder().setSpeakDetailReq(
                Request.SpeakDetailReq.newBuilder().setMsgId(msgId))).getSpeakDetailRes().getSpeakMsgEntry();
    }

    /**
     * With commentId 0 this lists a speak's top-level comments. With feed id 0 and a comment's id
     * it lists that comment's replies, as replyToAComment does. At most 30 entries come back.
     */
    private Response.CommentListRes bobReadsComments(long msgId, long commentId) throws Exception {
        return call(bob, 182, Request.DataReq.newBuilder().setCommentListReq(Request.CommentListReq.newBuilder()
                .setFeedId(msgId).setCommentId(commentId).setPageSize(30))).getCommentListRes();
    }

    // ---- the app ----

    /** Row i as the list itself shows it (its click handlers ask the list for their position). */
    private static View shown(RecyclerView list, int i) {
        // Width is exactly 720 px and height at most 1280 px, followed by a layout pass so holders
        // are bound and attached. A row that falls outside that height has no holder, and itemView
        // then throws a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Hosts a FeedFragment in a bare AppCompatActivity and returns it once its list has at least
     * one row.
     */
    private static FeedFragment feed() throws InterruptedException {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme goes on before setup(), so the activity is created and its views inflated with
        // it.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity host = controller.setup().get();
        FeedFragment fragment = new FeedFragment();
        // commitNow attaches the fragment synchronously, so getView() on the next line is not
        // null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.id_feed_recyclerview);
        // This waits for a first row, so a caller must already have a post on the server; every
        // test that uses feed() posts first.
        awaitDue(() -> count(list) > 0);
        return fragment;
    }

    /**
     * Opens a detail page for a speak outside any group (group_id 0) with the input box hidden. It
     * returns once the sender name is filled in, which means the speak has loaded.
     */
    private static <T extends Activity> T detail(Class<T> page, long msgId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).putExtra("msg_id", msgId)
                .putExtra("group_id", 0L).putExtra("is_show_input", false);
        T activity = Robolectric.buildActivity(page, intent).setup().get();
        awaitDue(() -> text(activity, R.id.id_speak_sender_name_tv).length() > 0);
        return activity;
    }

    private static RecyclerView comments(Activity detail) {
        return detail.findViewById(R.id.id_feed_detail_info_content_rv);
    }

    /** Opens the comment box, types text and sends it. */
    private static void comment(Activity detail, String text) throws InterruptedException {
        // Tapping the comment bar opens the input dialog, which is then the latest dialog
        // ShadowDialog knows of.
        detail.findViewById(R.id.id_feed_comment_bottom_bar_comment).performClick();
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.id_comment_input)).setText(text);
        // Sending goes through the dialog's own button, so the app's send path, including any
        // empty-text check, runs.
        box.findViewById(R.id.id_comment_input_send).performClick();
    }

    /** Bob's post shows in Alice's feed; a newer one shows as "1 new", and the badge reloads. */
    @Test
    public void feedShowsPostsAndTheUnreadBadge() throws Exception {
        // A post exists before the feed opens, because feed() waits for a first row.
        bobPosts("hello feed", 0, "0");
        FeedFragment fragment = feed();
        RecyclerView list = fragment.getView().findViewById(R.id.id_feed_recyclerview);
        // The count is taken after loading so the later checks can look for exactly one more row.
        int before = count(list);
        assertEquals("Bob", text(row(list, 0), R.id.id_speak_sender_name_tv));

        // This second post appears after the list has loaded, so only the unread check can reveal
        // it.
        bobPosts("second post", 0, "0");
        ((FeedPresenter) fragment.mPresenter).unread();
        View badge = fragment.getView().findViewById(R.id.id_feed_list_unread_msg);
        awaitDue(() -> badge.getVisibility() == View.VISIBLE);
        // One post newer than the loaded list gives the badge text "New posts: 1".
        assertEquals("New posts: 1", text(badge, R.id.id_unread_msg_tv));
        // Tapping the badge reloads the list, which must grow by exactly one row, and the badge
        // must hide.
        badge.performClick();
        awaitDue(() -> count(list) == before + 1);
        assertEquals(View.GONE, badge.getVisibility());
    }

    /** The upload bar follows a post being published, then the post becomes the newest row. */
    @Test
    public void uploadBarFollowsAPublish() throws Exception {
        bobPosts("something to show", 0, "0");
        FeedFragment fragment = feed();
        RecyclerView list = fragment.getView().findViewById(R.id.id_feed_recyclerview);
        int before = count(list);
        // The upload event carries a local FeedInfo and a progress of 45. Nothing goes to the
        // server; the bar reacts to the bus event alone.
        FeedInfo feed = new FeedInfo(1, 0, "my own post", "", self(), 2, "1", "0");
        RxBus.publish(new FeedFileUploadEvent(feed, 45));
        ProgressBar progress = fragment.getView().findViewById(R.id.id_upload_feed_progressbar);
        // The progress bar copies the event's percentage, and include2 is the bar's container,
        // which becomes visible.
        awaitDue(() -> progress.getProgress() == 45);
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.include2).getVisibility());
        assertEquals("my own post", text(fragment.getView(), R.id.id_upload_feed_title));

        SpeakInfo posted = new SpeakInfo();
        posted.setMsgId(999);
        posted.setMsg("my own post");
        posted.setFromPk(self());
        // This FeedInfo differs from the first only in one constructor argument. The event now has
        // progress 100 and a SpeakInfo attached.
        FeedInfo done = new FeedInfo(1, 0, "my own post", "", self(), 4, "1", "0");
        FeedFileUploadEvent finished = new FeedFileUploadEvent(done, 100);
        finished.setSpeakInfo(posted);
        RxBus.publish(finished);
        // The attached SpeakInfo becomes a new row with no server call; it sits first in the
        // presenter's list with msgId 999, and the bar shows the upload-success text.
        awaitDue(() -> count(list) == before + 1);
        assertEquals(fragment.getString(R.string.upload_success), text(fragment.getView(), R.id.id_upload_feed_upload));
        assertEquals(999, ((FeedPresenter) fragment.mPresenter).mCurDetailList.get(0).getMsgId());
    }

    /** A failed publish in the upload bar goes out again with Resend; Delete drops it and its draft. */
    @Test
    public void failedPublishIsResentOrDeleted() throws Exception {
        bobPosts("something to show", 0, "0");
        FeedFragment fragment = feed();
        RecyclerView list = fragment.getView().findViewById(R.id.id_feed_recyclerview);
        int before = count(list);
        // The draft is stored in the local repository first, because Resend and Delete act on the
        // stored row; the returned id looks it up again.
        long resent = State.infoRepo().addFeed(new FeedInfo(0, 0, "try me again", "", self(), -1, "1", "0"));
        // Progress 0 is used for this event, and the bar then offers Resend, which the next line
        // waits for.
        RxBus.publish(new FeedFileUploadEvent(State.infoRepo().getFeed(resent), 0));
        awaitDue(() -> fragment.getView().findViewById(R.id.id_upload_feed_click_resent).isShown());
        fragment.getView().findViewById(R.id.id_upload_feed_click_resent).performClick();
        // The resent draft becomes the newest row, which is checked through the presenter's list
        // rather than the view.
        awaitDue(() -> count(list) == before + 1);
        assertEquals("try me again", ((FeedPresenter) fragment.mPresenter).mCurDetailList.get(0).getMsg());

        long dropped = State.infoRepo().addFeed(new FeedInfo(0, 0, "drop me", "", self(), -1, "1", "0"));
        RxBus.publish(new FeedFileUploadEvent(State.infoRepo().getFeed(dropped), 0));
        awaitDue(() -> text(fragment.getView(), R.id.id_upload_feed_title).equals("drop me"));
        // According to the test's own description, this upload view is the Delete action in the
        // failed state. It must hide the bar and remove the stored draft, so getFeed returns null.
        fragment.getView().findViewById(R.id.id_upload_feed_upload).performClick();
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.include2).getVisibility());
        assertNull(State.infoRepo().getFeed(dropped));
    }

    /**
     * A first group post into an empty feed (a new server with no posts) shows in it, though
     * the server lists it only once its order is paid, after the publish.
     */
    @Test
    public void firstPostIntoAnEmptyFeedShowsInIt() throws Exception {
        // The current backend setting is kept so the finally block can put it back for the tests
        // that follow.
        String shared = System.getProperty("tok.backend");
        // Port 0 asks the system for a free loopback port. The socket closes at the end of this
        // block, so the new backend can bind that port.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("tok.backend", "http://127.0.0.1:" + socket.getLocalPort());
        }
        try {
            new Backend().start();
            // the services' addresses the last server handed out go: the setting's take their place
            State.userRepo().addNetConfig(new NetUrlConfig());
            // ApiManager.clear() is called both here, right after the switch, and in the finally
            // block, so the switch is bracketed on both sides.
            ApiManager.clear();
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // A new server has no posts, so the home screen shows its empty view; the test waits
            // for it before publishing.
            awaitDue(() -> home.findViewById(R.id.id_report_empty_view).isShown());

            SpeakInfo posted = new SpeakInfo();
            posted.setMsgId(1);
            posted.setMsg("my first post");
            posted.setFromPk(self());
            // The finished event carries its own SpeakInfo, so the row can appear before the
            // server lists the post.
            FeedFileUploadEvent finished = new FeedFileUploadEvent(new FeedInfo(1, 7, "my first post", "", self(), 4, "0", "0"), 100);
            finished.setSpeakInfo(posted);
            RxBus.publish(finished);
            RecyclerView list = home.findViewById(R.id.id_feed_recyclerview);
            // The list must hold this one row and be visible, replacing the empty view, even
            // though the server has no listed posts yet.
            awaitDue(() -> count(list) == 1 && list.isShown());
            assertEquals(View.GONE, home.findViewById(R.id.id_report_empty_view).getVisibility());
        } finally {
            // The setting is restored even when an assertion fails, because it is shared with the
            // other tests.
            System.setProperty("tok.backend", shared);
            ApiManager.clear();
        }
    }

    /** Liking a row in the feed likes the post on the server. */
    @Test
    public void likeFromTheFeedRow() throws Exception {
        long msgId = bobPosts("like me", 0, "0");
        FeedFragment fragment = feed();
        RecyclerView list = fragment.getView().findViewById(R.id.id_feed_recyclerview);
        // The like button in the first row, Bob's only post, is tapped directly in the feed.
        row(list, 0).findViewById(R.id.id_feed_social_bar_like_btn).performClick();
        // Waits until the presenter's copy of the post is marked liked, which happens after the
        // server replies.
        awaitDue(() -> ((FeedPresenter) fragment.mPresenter).mCurDetailList.get(0).isLike());
        assertEquals(1, bobReads(msgId).getLikeNum());
        // The liker's name is "Alice" because of the naming step before each test.
        assertEquals("Alice", bobReads(msgId).getLikeUserList(0).getName());
    }

    /** The short detail shows the post, its author and its comments. */
    @Test
    public void shortDetailShowsThePostAndComments() throws Exception {
        long msgId = bobPosts("a short post", 0, "0");
        // Bob comments before the page opens, so the page must load the single comment itself.
        call(bob, 180, Request.DataReq.newBuilder().setCommentAddReq(
                Request.CommentAddReq.newBuilder().setMsgId(msgId).setContent("first!")));
        FeedShortDetailActivity page = detail(FeedShortDetailActivity.class, msgId);
        assertEquals("Bob", text(page, R.id.id_speak_sender_name_tv));
        assertEquals("a short post", text(page, R.id.id_feed_detail_short_content));
        awaitDue(() -> count(comments(page)) == 1);
        assertEquals("first!", text(row(comments(page), 0), R.id.id_comment_content));
        // The count label follows the number of loaded comments: 1 gives "Comments: 1".
        assertEquals("Comments: 1", text(page, R.id.id_feed_detail_info_comment_num));
    }

    /** Alice likes the post; the like list shows her. */
    @Test
    public void likeThePostAndTheLikeListShowsWho() throws Exception {
        long msgId = bobPosts("like this", 0, "0");
        FeedShortDetailActivity page = detail(FeedShortDetailActivity.class, msgId);
        page.findViewById(R.id.id_feed_social_bar_like_btn).performClick();
        // The like counter shows "1" once the server has accepted the like.
        awaitDue(() -> "1".equals(text(page, R.id.id_feed_social_bar_like)));
        assertEquals(1, bobReads(msgId).getLikeNum());

        page.findViewById(R.id.id_feed_detail_info_like_portrait_cover).performClick();
        // Robolectric records the intent but does not launch the activity, so the like list is
        // built from that intent by hand.
        Intent next = shadowOf(page).getNextStartedActivity();
        FeedLikeRewardListActivity likes = Robolectric.buildActivity(FeedLikeRewardListActivity.class, next).setup().get();
        RecyclerView list = likes.findViewById(R.id.id_group_member_rv);
        awaitDue(() -> count(list) == 1);
        assertEquals("Alice", text(row(list, 0), R.id.id_peer_name_tv));
    }

    /** An unsent comment stays as a draft; sending posts it; an empty one is not sent. */
    @Test
    public void commentDraftComesBackAndEmptyCommentIsNotSent() throws Exception {
        long msgId = bobPosts("comment here", 0, "0");
        FeedShortDetailActivity page = detail(FeedShortDetailActivity.class, msgId);
        page.findViewById(R.id.id_feed_comment_bottom_bar_comment).performClick();
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.id_comment_input)).setText("half a thought");
        // Dismissed without sending, so the text should survive as a draft.
        box.dismiss();

        page.findViewById(R.id.id_feed_comment_bottom_bar_comment).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // Reopening the box must bring back the dismissed text unchanged.
        assertEquals("half a thought", ((EditText) again.findViewById(R.id.id_comment_input)).getText().toString());
        again.findViewById(R.id.id_comment_input_send).performClick();
        awaitDue(() -> count(comments(page)) == 1);
        assertEquals("half a thought", bobReadsComments(msgId, 0).getCommentList(0).getContent());

        // An empty comment goes through the same send button as a real one.
        comment(page, "");
        // Nothing is expected to change here, so there is no condition to wait on. Instead the
        // main looper runs before and after a 300 ms pause, letting any request and reply finish
        // before the counts are checked.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Both the server and the page must still hold only the one earlier comment.
        assertEquals(1, bobReadsComments(msgId, 0).getCommentListCount());
        assertEquals(1, count(comments(page)));
    }

    /** After liking the post, liking a comment likes the comment (not unlikes it). */
    @Test
    public void likeAComment() throws Exception {
        long msgId = bobPosts("comments to like", 0, "0");
        call(bob, 180, Request.DataReq.newBuilder().setCommentAddReq(
                Request.CommentAddReq.newBuilder().setMsgId(msgId).setContent("like my comment")));
        FeedShortDetailActivity page = detail(FeedShortDetailActivity.class, msgId);
        // The post is liked first, so the comment like that follows must be counted as a like, not
        // an unlike.
        page.findViewById(R.id.id_feed_social_bar_like_btn).performClick();
        awaitDue(() -> "1".equals(text(page, R.id.id_feed_social_bar_like)));
        awaitDue(() -> count(comments(page)) == 1);
        row(comments(page), 0).findViewById(R.id.id_comment_like_icon).performClick();
        awaitDue(() -> "1".equals(text(row(comments(page), 0), R.id.id_comment_like_num)));
        // The comment's like count is read back from the server to confirm it.
        assertEquals(1, bobReadsComments(msgId, 0).getCommentList(0).getLikeNum());
    }

    /** Deleting an own comment on a long post removes it. */
    @Test
    public void deleteOwnCommentOnALongPost() throws Exception {
        // Model "1" makes a long post, which opens in FeedLongDetailActivity and shows a title.
        long msgId = bobPosts("a long text", 0, "1");
        FeedLongDetailActivity page = detail(FeedLongDetailActivity.class, msgId);
        assertEquals("Title a long text", text(page, R.id.id_feed_detail_long_title));
        comment(page, "to be deleted");
        awaitDue(() -> count(comments(page)) == 1);
        comment(page, "to stay");
        awaitDue(() -> count(comments(page)) == 2);

        // Row 0 is the comment to delete: after deletion the only row left is "to stay", so the
        // list shows the older comment first.
        row(comments(page), 0).findViewById(R.id.id_comment_more).performClick();
        // The More menu opens a confirm dialog, and its right button deletes.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_right_tv).performClick();
        awaitDue(() -> count(comments(page)) == 1);
        assertEquals("to stay", text(row(comments(page), 0), R.id.id_comment_content));
        assertEquals(1, bobReadsComments(msgId, 0).getCommentListCount());
    }

    /** A tapped comment opens its reply thread; Alice's reply shows there and to Bob. */
    @Test
    public void replyToAComment() throws Exception {
        long msgId = bobPosts("discuss", 0, "0");
        // The comment's id from Bob's reply is kept so its replies can be read back by that id.
        long commentId = call(bob, 180, Request.DataReq.newBuilder().setCommentAddReq(
                Request.CommentAddReq.newBuilder().setMsgId(msgId).setContent("what do you think?")))
                .getCommentAddRes().getCommentId();
        FeedShortDetailActivity page = detail(FeedShortDetailActivity.class, msgId);
        awaitDue(() -> count(comments(page)) == 1);
        // The reply thread opens from the row's click handler, which asks the list for its
        // position, so the row must come from shown() rather than row().
        shown(comments(page), 0).performClick();
        Dialog thread = ShadowDialog.getLatestDialog();
        // The thread dialog repeats the parent comment in its header view before the reply list.
        assertEquals("what do you think?", text(thread.findViewById(R.id.include), R.id.id_comment_content));
        ((TextView) thread.findViewById(R.id.id_comment_input)).setText("I agree");
        thread.findViewById(R.id.id_comment_input_send).performClick();
        RecyclerView replies = thread.findViewById(R.id.id_feed_recyclerview);
        awaitDue(() -> count(replies) == 1);
        assertEquals("I agree", text(row(replies, 0), R.id.id_comment_content));
        // The parent's reply count on the server goes to 1, and listing by that comment id returns
        // Alice's text.
        assertEquals(1, bobReadsComments(msgId, 0).getCommentList(0).getReplyNum());
        assertEquals("I agree", bobReadsComments(0, commentId).getCommentList(0).getContent());
    }

    /** Alice rewards Bob 5; the reward list shows her. */
    @Test
    public void rewardTheAuthorAndTheRewardListShowsWho() throws Exception {
        // The app's user gets exactly 5 to spend, enough for the reward of 5 chosen below.
        TestEnv.credit(self(), 1, "5");
        long msgId = bobPosts("worth a reward", 0, "0");
        FeedShortDetailActivity page = detail(FeedShortDetailActivity.class, msgId);
        page.findViewById(R.id.id_feed_detail_info_reward).performClick();
        // Waits for a dialog whose views include one tagged with the value "5". That dialog is
        // replaced by a confirm dialog in the next steps.
        awaitDue(() -> ShadowDialog.getLatestDialog() != null
                && tagged(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.deposit_val_tag, "5") != null);
        tagged(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.deposit_val_tag, "5").performClick();
        awaitDue(() -> ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_right_tv) != null);
        // The right button of the confirm dialog pays the reward, which then shows a success
        // toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_right_tv).performClick();
        awaitDue(() -> page.getString(R.string.successful).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, bobReads(msgId).getRewardNum());

        page.findViewById(R.id.id_feed_detail_info_reward_click_view).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        // The reward list is opened with the total of 1 passed as an intent extra.
        assertEquals(1, next.getIntExtra("total", 0));
        FeedLikeRewardListActivity rewards = Robolectric.buildActivity(FeedLikeRewardListActivity.class, next).setup().get();
        RecyclerView list = rewards.findViewById(R.id.id_group_member_rv);
        awaitDue(() -> count(list) == 1);
        assertEquals("Alice", text(row(list, 0), R.id.id_peer_name_tv));
    }

    /** The group row of a group post opens the group's page. */
    @Test
    public void groupRowOpensTheGroup() throws Exception {
        // Bob creates a group so the post can belong to it; bobPosts then pays the group order so
        // the speak is shown.
        long groupId = call(bob, 70, Request.DataReq.newBuilder().setGroupCreateReq(Group.GroupCreateReq.newBuilder()
                .setGroupName(ByteString.copyFromUtf8("Bob's club")).setType(1))).getGroupInfoRes().getGroupId();
        long msgId = bobPosts("in my club", groupId, "0");
        FeedShortDetailActivity page = detail(FeedShortDetailActivity.class, msgId);
        assertEquals("Bob's club", text(page, R.id.id_speak_from_group_name));
        page.findViewById(R.id.id_feed_long_detail_group_layout).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("GroupQueryActivity"));
        // The group page reads group_id as an int, so the long id is cast to match.
        assertEquals((int) groupId, next.getIntExtra("group_id", 0));
    }

    /** The repost menu reposts the post to Alice's feed. */
    @Test
    public void repostFromTheDetail() throws Exception {
        long msgId = bobPosts("share this", 0, "0");
        FeedShortDetailActivity page = detail(FeedShortDetailActivity.class, msgId);
        page.findViewById(R.id.id_feed_social_bar_repost).performClick();
        // The repost menu is a PopupWindow, not a dialog, so it is fetched from the application's
        // shadow.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup items = menu.getContentView().findViewById(R.id.id_menu_layout);
        // The first menu item reposts to the user's own feed; success shows a toast, and the
        // server's repost count goes to 1.
        items.getChildAt(0).performClick();
        awaitDue(() -> page.getString(R.string.repost_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, bobReads(msgId).getRepostNum());
    }

    /** A post's pictures show in a grid; tapping one opens the viewer. */
    @Test
    public void picturesOpenInTheViewer() throws Exception {
        // Two file ids give a grid of two picture cells.
        long msgId = bobPosts("two pictures", 0, "0", "pic1", "pic2");
        FeedShortDetailActivity page = detail(FeedShortDetailActivity.class, msgId);
        RecyclerView grid = page.findViewById(R.id.id_feed_single_image_recyclerview);
        assertEquals(2, count(grid));
        // Tapping the second cell opens the viewer dialog with its preview pager, and the test
        // checks that it is showing.
        row(grid, 1).findViewById(R.id.id_feed_image).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertNotNull(viewer.findViewById(R.id.id_preview_vp));
        assertTrue(viewer.isShowing());
    }
}
