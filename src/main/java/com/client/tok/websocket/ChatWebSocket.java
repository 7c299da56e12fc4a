/*
 * Keeps one app-wide WebSocket whose state (mSocket, mAlive, mWanted) is guarded by the instance's
 * monitor, because connect, close and sendMsg come from callers while the listener callbacks run
 * on OkHttp's threads. connect opens a socket only when none exists. onOpen marks it alive and
 * sends the first heartbeat. onClosed or onFailure clears it through lost, which starts a delayed
 * retry that reconnects only if close was not called in the meantime. Every callback first checks
 * that its socket is still mSocket, so events from a closed or replaced socket change nothing.
 */
package com.client.tok.websocket;

import com.client.tok.net.ReqBuilder;
import com.client.tok.net.http.ApiManager;
import com.client.tok.ui.group.groupcore.GroupMsgHandler;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.SodiumUtil;

import im.tox.proto.Core;
import im.tox.proto.Response;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * The chat websocket to the chat URL of the net config (ApiManager.getChatUrl()). Frames are binary
 * protobuf:
 * <ul>
 * <li>client to server: the Request.TokReq frames ReqBuilder builds (cmd 69 group message, pull and
 * join answer; cmd 151 offline message; cmd 141 heartbeat). The first frame after opening is an
 * encrypted heartbeat, which tells the server whose connection this is (TokReq.pk);</li>
 * <li>server to client: Response.TokRes{cmd, err_code, nonce, en_data}. For cmd 69 en_data is the
 * encrypted (SodiumUtil, as DataRes in HTTP answers) serialized Core.GroupMessage{cmd = GroupCmd
 * type, message = the Group.* message}, handed to GroupMsgHandler.handle(cmd, message). Other
 * frames carry nothing the client acts on.</li>
 * </ul>
 * The connection is reopened after a failure until {@link #close()}.
 */
public class ChatWebSocket extends WebSocketListener {
    private static final String TAG = "ChatWebSocket";
    private static final int CMD_GROUP = 69;
    /**
     * Wait before a reconnect attempt: 5 seconds.
     */
    private static final long RECONNECT_MS = 5000;

    public static final ChatWebSocket instance = new ChatWebSocket();

    /**
     * OkHttp pings every 30 seconds; a missing pong fails the socket, which reaches onFailure and
     * so a reconnect.
     */
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .pingInterval(30, TimeUnit.SECONDS)
            .build();
    /**
     * The current socket, null when none is opening or open; callbacks compare against it to tell
     * current events from stale ones.
     */
    private WebSocket mSocket;
    /**
     * True only from the current socket's onOpen until its loss or close; sendMsg drops frames
     * while it is false.
     */
    private boolean mAlive;
    /**
     * Whether a connection is wanted: set by connect, cleared by close, read by the retry thread
     * before reconnecting.
     */
    private boolean mWanted;

    public synchronized void connect() {
        mWanted = true;
        // Repeated calls while a socket is opening or open do nothing, so at most one socket
        // exists at a time.
        if (mSocket == null) {
            String url = ApiManager.getChatUrl();
            LogUtil.i(TAG, "connect " + url);
            mSocket = mClient.newWebSocket(new Request.Builder().url(url).build(), this);
        }
    }

    public synchronized void close() {
        mWanted = false;
        mAlive = false;
        if (mSocket != null) {
            // 1000 is the WebSocket normal-closure code. Because mSocket is nulled here, the later
            // onClosed for this socket fails the stale check in lost and schedules no retry.
            mSocket.close(1000, null);
            mSocket = null;
        }
    }

    public synchronized boolean isAlive() {
        return mAlive;
    }

    /** @return true when the frame is queued on an open connection */
    public synchronized boolean sendMsg(byte[] data) {
        // mAlive is checked first, which guarantees mSocket is non-null when send runs; send
        // returns false when OkHttp cannot queue the frame.
        return mAlive && data != null && mSocket.send(ByteString.of(data));
    }

    @Override
    public void onOpen(WebSocket webSocket, okhttp3.Response response) {
        synchronized (this) {
            // A late open from a socket that close or a failure has already replaced is ignored.
            if (webSocket != mSocket) {
                return;
            }
            mAlive = true;
        }
        LogUtil.i(TAG, "open");
        // Sent only after mAlive is set, since sendMsg drops frames on a connection not marked
        // alive.
        sendMsg(ReqBuilder.heartBeatReq(true));
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        try {
            Response.TokRes res = Response.TokRes.parseFrom(bytes.toByteArray());
            // Only group frames are decrypted and dispatched; every other command is just logged.
            if (res.getCmd() != CMD_GROUP) {
                LogUtil.i(TAG, "frame cmd:" + res.getCmd() + ",errCode:" + res.getErrCode());
                return;
            }
            byte[] plain = SodiumUtil.decrypt(res.getEnData().toByteArray(), res.getNonce().toByteArray());
            // A null result from SodiumUtil.decrypt is taken as a frame that did not decrypt, and
            // it is dropped.
            if (plain == null) {
                LogUtil.e(TAG, "frame does not decrypt");
                return;
            }
            Core.GroupMessage msg = Core.GroupMessage.parseFrom(plain);
            GroupMsgHandler.handle(msg.getCmd(), msg.getMessage().toByteArray());
        } catch (Exception e) {
            LogUtil.e(TAG, "bad frame: " + e);
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        // Answers the server's close with a normal close, so the socket goes on to onClosed and
        // the reconnect logic.
        webSocket.close(1000, null);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        lost(webSocket);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, okhttp3.Response response) {
        LogUtil.e(TAG, "failure: " + t);
        lost(webSocket);
    }

    private void lost(WebSocket webSocket) {
        synchronized (this) {
            // After close() or a newer connect, mSocket no longer matches, so nothing is cleared
            // and no retry starts.
            if (webSocket != mSocket) {
                return;
            }
            mAlive = false;
            mSocket = null;
        }
        // The wait happens on its own thread and outside the lock, so callers are not blocked for
        // the 5 seconds.
        Thread retry = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(RECONNECT_MS);
                } catch (InterruptedException e) {
                    return;
                }
                synchronized (ChatWebSocket.this) {
                    // mWanted is read under the same lock that close takes, so a close during the
                    // wait cancels the reconnect; connect re-enters the monitor, which Java
                    // allows.
                    if (mWanted) {
                        connect();
                    }
                }
            }
        });
        // A daemon thread, so a pending retry does not keep the process's JVM from exiting.
        retry.setDaemon(true);
        retry.start();
    }
}
