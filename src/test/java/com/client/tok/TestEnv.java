/*
 * Holds what every test shares: a Backend started lazily, an App subclass that clears the app's
 * static state before each onCreate, and helpers that drive Robolectric's main looper, read and
 * tap views, and act as other users. Calls to backend() from inside a sandbox are forwarded by
 * reflection to the copy of this class that JUnit's loader holds, so every sandbox reaches one
 * sBackend. The other-user helpers seal a DataReq in a TokReq envelope with the user's secret key
 * and SodiumUtil.SERVER_PK, send it over HTTP or a websocket, and open the answers with the same
 * key pair.
 */
package com.client.tok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.client.tok.net.ApiSendReq;
import com.client.tok.net.BaseBean;
import com.client.tok.net.exception.DataThrowable;
import com.client.tok.net.http.ApiManager;
import com.client.tok.net.http.BaseResCallBack;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.service.ServiceManager;
import com.client.tok.tox.State;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.file.TransFileManager;
import com.client.tok.ui.group.groupcore.GroupMsgSender;
import com.client.tok.ui.group.groupcore.ReqCache;
import com.client.tok.ui.wallet.Order;
import com.client.tok.utils.LoadingUtil;
import com.client.tok.utils.PasscodeUtil;
import com.client.tok.utils.SodiumUtil;
import com.client.tok.websocket.ChatWebSocket;
import com.google.protobuf.ByteString;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.function.BooleanSupplier;

import backend.Backend;
import im.tox.proto.Core;
import im.tox.proto.Group;
import im.tox.proto.Request;
import im.tox.proto.Response;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * What every test shares: one backend replacement per JVM on a free loopback port, a fresh app
 * for each test, and the helpers the tests have in common (the main thread, views, other users).
 * <p>
 * Robolectric gives each test a new Application and new data directories but keeps the app's static
 * state. src/test/resources/robolectric.properties makes {@link App} the application of every
 * Robolectric test: before the app starts it stops what the last test's app left running and
 * forgets its statics, so each test starts as a first start does (a new account, its own
 * databases, connections to the backend).
 * <p>
 * Robolectric loads a test's classes again in each of its sandboxes, so the backend is kept by the
 * copy of this class that the loader outside the sandboxes (JUnit's) loads; all tests, plain JUnit
 * ones too, reach that one instance.
 */
public final class TestEnv {
    /**
     * Holds the backend's base URL as a system property; backend() picks a port only when the
     * command line has not set it.
     */
    private static final String BACKEND_PROPERTY = "tok.backend";
    /** For the tests' own requests and websockets. */
    public static final OkHttpClient HTTP = new OkHttpClient();
    /** Set only in the outer loader's copy of this class. */
    private static Backend sBackend;

    private TestEnv() {
    }

    /** The app, reset before it starts. */
    public static class App extends TokApplication {
        @Override
        public void onCreate() {
            // reset() must run before super.onCreate(), so the new app starts with the last test's
            // service, keys and caches already gone.
            reset();
            super.onCreate();
        }
    }

    /**
     * The backend replacement (a backend.Backend of the outer loader), started on first use on a
     * free loopback port, or on the port of a tok.backend given on the command line. The setting
     * is made before the backend starts, hence before any app code reads it.
     */
    public static synchronized Object backend() {
        try {
            // JUnit's Test class is loaded by the loader outside the sandboxes, so its loader
            // identifies the outer copy of this class.
            ClassLoader outer = org.junit.Test.class.getClassLoader();
            if (TestEnv.class.getClassLoader() != outer) {
                // Inside a sandbox the call goes by reflection to the outer class's backend(). The
                // result comes back as Object because Backend from each loader is a different
                // class, which is also why credit() uses reflection.
                return outer.loadClass(TestEnv.class.getName()).getMethod("backend").invoke(null);
            }
            if (sBackend == null) {
                if (System.getProperty(BACKEND_PROPERTY) == null) {
                    // Nothing connects to this socket, so a backlog of 1 is enough, and the socket
                    // closes at the end of the try so the backend can bind the port.
                    try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                        System.setProperty(BACKEND_PROPERTY, "http://127.0.0.1:" + socket.getLocalPort());
                    }
                }
                Backend backend = new Backend();
                backend.start();
                // sBackend is set only after start returns, so a failed start leaves it null and
                // the next call tries again; synchronized keeps two callers from starting two
                // backends.
                sBackend = backend;
            }
            return sBackend;
        } catch (Exception e) {
            // Reflection and socket failures are all turned into one unchecked exception, so
            // callers need not declare checked ones.
            throw new IllegalStateException("the backend replacement did not start", e);
        }
    }

    /** The backend's address, e.g. http://127.0.0.1:40123. */
    public static String base() {
        // backend() is called here only so the address is set before it is read.
        backend();
        return AppConfig.backend();
    }

    /** Puts coins into a user's wallet on the backend, which hands out none by itself. */
    public static void credit(String pk, int coinType, String amount) {
        Object backend = backend();
        try {
            // The method is looked up on the instance's own class, which belongs to the outer
            // loader; a missing method or a credit that throws ends in IllegalStateException.
            backend.getClass().getMethod("credit", String.class, int.class, String.class)
                    .invoke(backend, pk, coinType, amount);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stops the last test's connections and forgets the statics it left, through the app's members. */
    private static void reset() {
        // backend() runs first, so the address is set before the app's onCreate reads it.
        backend();
        // The service is stopped before the secret key, API clients and State that it may use are
        // cleared.
        ServiceManager.stopToxService();
        SodiumUtil.setSecretKey(null);
        ApiManager.clear();
        State.close();
        State.setDestroyAccountPwd(null);
        ReqCache.delAll();
        PasscodeUtil.clearInvalidCountAndTime();
        LoadingUtil.dismiss();
        // TransFileManager keeps the info repository of the account it first served and has no
        // member that forgets it.
        try {
            // The private static sInstance is reached by reflection; if the field is renamed this
            // throws IllegalStateException, and no test's app can start.
            Field instance = TransFileManager.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the main thread ----

    /** Runs the main thread for n steps, its clock moving stepMs a step, 20 ms of real time apart. */
    public static void idle(int n, long stepMs) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            // idleFor moves the looper's clock on by stepMs and runs what falls due, and the real
            // sleep gives other threads time to post replies between steps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
            Thread.sleep(20);
        }
    }

    /** Runs the main thread (replies, database updates and frames reach it) for n steps of 20 ms. */
    public static void idle(int n) throws InterruptedException {
        // For example, idle(5) moves the clock on by 100 ms and takes at least 100 ms of real
        // time.
        idle(n, 20);
    }

    /** Runs the main thread until the condition holds, at most 15 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // 375 steps of 20 ms give the 15 s bound; the condition is checked before each step, so
        // one that already holds runs nothing.
        for (int i = 0; i < 375 && !done.getAsBoolean(); i++) {
            idle(1);
        }
        // The condition is checked again because the loop can also end by its count, and a timeout
        // then fails the test.
        assertTrue(done.getAsBoolean());
    }

    /** Runs what is due on the main thread (its clock stands still) until the condition holds, at most 10 s. */
    public static void awaitDue(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 20 ms give the 10 s bound; idle() runs only tasks already due, so tasks
        // posted with a delay never run here, unlike in await.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Runs what is due on the main thread twenty times, 50 ms apart (its clock stands still). */
    public static void settle() throws InterruptedException {
        // Twenty rounds of 50 ms take about a second of real time for background threads to post,
        // and the last idle runs what arrived during the final sleep.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- screens and views ----

    /** Starts screen with intent (its class set to screen) and runs the main thread a little. */
    public static <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent)
            throws InterruptedException {
        ActivityController<T> c = Robolectric.buildActivity(screen,
                intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup();
        // idle(5) lets the work posted during create and resume, and early replies, run before the
        // caller looks at the screen.
        idle(5);
        return c;
    }

    public static String text(View root, int id) {
        // The cast throws if the view is not a TextView, and getText throws if no view has this
        // id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        // The search starts at the decor view, so it also reaches views outside the content view,
        // such as the title bar.
        return text(screen.getWindow().getDecorView(), id);
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps the title bar's menu. */
    public static void menu(Activity screen) throws InterruptedException {
        // performClick runs the listener at once, and idle(5) then runs what the listener posted.
        screen.findViewById(R.id.id_title_menu_tv).performClick();
        idle(5);
    }

    public static int count(RecyclerView list) {
        // A list with no adapter set counts as empty.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Row i of a list, made and bound by its adapter. */
    public static View row(RecyclerView list, int i) {
        // The row is created and bound by the adapter directly, so this does not depend on the
        // list having been laid out, and the holder is never attached to the list.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
        list.getAdapter().bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** root or the view below it whose tag key is value; null if none. */
    public static View tagged(View root, int key, Object value) {
        // value.equals is called on value, so a null value throws; the search goes depth first and
        // returns the first match in child order.
        if (value.equals(root.getTag(key))) {
            return root;
        }
        // The instanceof test stops leaves from being cast, so for a leaf the loop ends at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = tagged(((ViewGroup) root).getChildAt(i), key, value);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // ---- the app's user ----

    public static String self() {
        return ToxManager.getManager().getSelfKey();
    }

    /** A deposit of 100 Tok (level 1), paid as the deposit page pays it. */
    public static void deposit() throws InterruptedException {
        // The backend hands out no coins, so the user is credited 100 of coin type 1 before the
        // order is made.
        credit(self(), 1, "100");
        // A one-element array lets the nested anonymous callbacks write the result.
        boolean[] paid = new boolean[1];
        // The order is created first, then the order id from its answer is committed, and paid
        // becomes true only if the commit reports success.
        ApiSendReq.generalDepositOrder("100", 1, new OrderCallback() {
            @Override
            public void onNext(ResBean<Order> order) {
                ApiSendReq.commitOrder(order.getData().getOrderId(), new OrderCallback() {
                    @Override
                    public void onNext(ResBean<Order> commit) {
                        paid[0] = commit.isSuccess();
                    }
                });
            }
        });
        // Waiting runs the main looper, where the callbacks arrive; a commit that is not a success
        // leaves paid false, and the wait fails after 15 s.
        await(() -> paid[0]);
    }

    private abstract static class OrderCallback implements BaseResCallBack<ResBean<Order>> {
        @Override
        public void onError(DataThrowable e) {
            // An error answer to either request becomes an AssertionError with the server's code
            // and message, thrown wherever the callback runs.
            throw new AssertionError(e.getErrCode() + " " + e.getErrMsg());
        }
    }

    /** A public group of the app's user with this entry fee, created as the create screen does; finder finds its id. */
    public static long myGroup(byte[][] finder, String name, int fee) throws Exception {
        // The answer is not read; the id is found afterwards by name among the public groups that
        // finder sees.
        GroupMsgSender.createGroup(name, 1, 0, 0, 0, fee, false, new RealCallBack<ResBean<BaseBean>>() {
            @Override
            public void onSuccess(ResBean<BaseBean> data) {
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                throw new AssertionError(errCode + " " + errMsg);
            }
        });
        return publicGroup(finder, name);
    }

    // ---- other users (SodiumUtil.newKeyPair()), talking to the server as ReqBuilder builds requests ----

    public static String hex(byte[][] user) {
        // user[0] is the public key and user[1] is the secret key, which tokReq and payload use.
        return SodiumUtil.binary2Hex(user[0]);
    }

    public static ByteString utf8(String text) {
        return ByteString.copyFromUtf8(text);
    }

    public static byte[] tokReq(byte[][] user, int cmd, Request.DataReq.Builder data) {
        // A new nonce is made for each request and sent in the clear beside the data it sealed.
        byte[] nonce = SodiumUtil.getNonce();
        // data.setPk changes the caller's builder, and the pk appears both in the envelope and
        // inside the sealed data, which is sealed with SERVER_PK and user's secret key.
        return Request.TokReq.newBuilder().setVersionCode(30101).setDeviceId("test").setLanguage("en")
                .setTimestamp(System.currentTimeMillis()).setPk(hex(user)).setCmd(cmd).setNonce(ByteString.copyFrom(nonce))
                .setEnData(ByteString.copyFrom(SodiumUtil.encrypt(data.setPk(hex(user)).build().toByteArray(), nonce,
                        SodiumUtil.hex2Binary(SodiumUtil.SERVER_PK), user[1]))).build().toByteArray();
    }

    /** The payload of an answer or push to user. */
    public static byte[] payload(byte[][] user, Response.TokRes res) {
        // The answer is opened with the same pair tokReq seals with, SERVER_PK and user's secret
        // key, so a push sealed for another user does not open.
        return SodiumUtil.decrypt(res.getEnData().toByteArray(), res.getNonce().toByteArray(),
                SodiumUtil.hex2Binary(SodiumUtil.SERVER_PK), user[1]);
    }

    public static Response.TokRes post(byte[][] user, int cmd, Request.DataReq.Builder data) throws Exception {
        // The raw protobuf is posted to base() + "/api", and the body is parsed whatever the HTTP
        // status, since refusals are read from the TokRes's own error code.
        okhttp3.Response res = HTTP.newCall(new okhttp3.Request.Builder().url(base() + "/api")
                .post(RequestBody.create(MediaType.parse("application/x-protobuf"), tokReq(user, cmd, data))).build())
                .execute();
        return Response.TokRes.parseFrom(res.body().bytes());
    }

    /** One request of user; fails unless answered with 200. */
    public static Response.DataRes call(byte[][] user, int cmd, Request.DataReq.Builder data) throws Exception {
        Response.TokRes tok = post(user, cmd, data);
        // The server's message is the assertion message, so a refusal shows its reason.
        assertEquals(tok.getErrMsg(), 200, tok.getErrCode());
        return Response.DataRes.parseFrom(payload(user, tok));
    }

    /** user's chat websocket, its pushes going into pushes; it and the app's are bound to their users by a first frame. */
    public static WebSocket online(byte[][] user, BlockingQueue<Core.GroupMessage> pushes) throws Exception {
        // The method first waits until the app's own chat socket is alive.
        await(ChatWebSocket.instance::isAlive);
        WebSocket ws = HTTP.newWebSocket(new okhttp3.Request.Builder().url(base().replace("http", "ws") + "/chat").build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket ws, okio.ByteString bytes) {
                        try {
                            // Each binary frame is opened with user's keys, parsed as a
                            // GroupMessage and added to the queue for the test to take.
                            pushes.add(Core.GroupMessage.parseFrom(payload(user, Response.TokRes.parseFrom(bytes.toByteArray()))));
                        } catch (Exception e) {
                            throw new AssertionError(e);
                        }
                    }
                });
        // The first frame is a request with command 141 and an empty DataReq, sealed like any
        // other request.
        ws.send(okio.ByteString.of(tokReq(user, 141, Request.DataReq.newBuilder())));
        // A fixed 300 ms pause gives the server time to handle that first frame before the socket
        // is returned.
        Thread.sleep(300);
        return ws;
    }

    /** The id of the newest public group with this name, as user finds it among the popular ones (every page). */
    public static long publicGroup(byte[][] user, String name) throws Exception {
        long[] gid = new long[1];
        await(() -> {
            try {
                Group.GroupRecommendRes page = null;
                // Pages are fetched from 0 until one reports a nonzero end, and the loop always
                // runs once because page starts as null.
                for (int i = 0; page == null || page.getEnd() == 0; i++) {
                    page = call(user, 77, Request.DataReq.newBuilder().setGroupRecommendReq(
                            Group.GroupRecommendReq.newBuilder().setPage(i))).getGroupRecommendRes();
                    for (Group.GroupRecommendInfo info : page.getInfoList()) {
                        // The highest id among groups with a matching name wins, so a name used
                        // again by an earlier test gives the newest group.
                        gid[0] = name.equals(info.getGroupName().toStringUtf8()) ? Math.max(gid[0], info.getGroupId()) : gid[0];
                    }
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            // Zero means the group is not listed yet, so await polls again and fetches every page
            // each time, for up to 15 s.
            return gid[0] > 0;
        });
        return gid[0];
    }
}
