/*
 * Stand-in for the app's backend, which cannot be had here: a small in-memory server on 127.0.0.1
 * that answers the app's real requests (HTTP POSTs of Request.TokReq, file transfer, the chat
 * websocket). Built on okhttp's MockWebServer; nothing it answers is canned, every reply is
 * computed from what earlier requests stored.
 */
package backend;

import com.client.tok.AppConfig;
import com.client.tok.utils.SodiumUtil;
import com.google.protobuf.ByteString;

import im.tox.proto.Request;
import im.tox.proto.Response;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The server. Its address is the setting the app reads (AppConfig.backend(): system property
 * tok.backend, default http://127.0.0.1:18080); it listens on 127.0.0.1 at that port. Routes:
 * <ul>
 * <li>POST on any path with a Request.TokReq body: opened, dispatched on cmd to the handler
 * registered for it, answered with a Response.TokRes;</li>
 * <li>multipart POST (file upload) and GET .../download/&lt;id&gt;, .../downloadNocheck/&lt;id&gt;:
 * see {@link Files};</li>
 * <li>GET /chat: the chat websocket, see {@link Chat}.</li>
 * </ul>
 * Handlers live per area (BasicArea, Users, Files, Chat, ...) and register themselves with
 * {@link #on}. All state is guarded by this object's lock.
 */
public class Backend {
    static final Logger LOG = Logger.getLogger("backend");

    /** This server's secret key; the app holds its public half, SodiumUtil.SERVER_PK. */
    static final byte[] SERVER_SECRET_KEY =
            SodiumUtil.hex2Binary("6E0A9DFC459D2AFFEF23280E5FE637B5483000EDD834A72D2A54B640AAC25EE3");

    /** Error codes of the envelope itself (handlers pick their own). */
    public static final int OK = 200;
    public static final int BAD_REQUEST = 400;
    public static final int UNAUTHORIZED = 401;
    public static final int NOT_FOUND = 404;

    /** One command's work: reads the call, sets its command's field on res (always, even on failure). */
    public interface Handler {
        void handle(Call call, Response.DataRes.Builder res);
    }

    /** One opened request: the sender, the command, its decrypted payload and the answer's status. */
    public static final class Call {
        public final String pk;
        public final int cmd;
        public final Request.DataReq data;
        int errCode = OK;
        String errMsg = "";

        Call(String pk, int cmd, Request.DataReq data) {
            this.pk = pk;
            this.cmd = cmd;
            this.data = data;
        }

        /** Refuses the request; the handler still sets its (empty) field so the client reads the code. */
        public void fail(int code, String msg) {
            errCode = code;
            errMsg = msg;
        }
    }

    private final String baseUrl;
    private final MockWebServer server = new MockWebServer();
    private final Map<Integer, Handler> handlers = new HashMap<>();

    final Users users;
    final Files files;
    final Orders orders;
    final Wallets wallets;
    final Groups groups;
    final Chat chat;
    final Speaks speaks;
    final Trades trades;
    final Incomes incomes;
    final Invites invites;

    public Backend() {
        baseUrl = AppConfig.backend();
        new BasicArea(this);
        users = new Users(this);
        files = new Files(this);
        orders = new Orders(this);
        wallets = new Wallets(this);
        groups = new Groups(this);
        chat = new Chat(this);
        speaks = new Speaks(this);
        new RedPackets(this);
        new Reports(this);
        trades = new Trades(this);
        incomes = new Incomes(this);
        invites = new Invites(this);
        new PayAccounts(this);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return route(request);
            }
        });
    }

    /** Starts listening; returns the base URL (the setting's value). */
    public String start() throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), HttpUrl.get(baseUrl).port());
        LOG.info("backend listening on " + baseUrl);
        return baseUrl;
    }

    /**
     * Puts amount coins of coinType into pk's wallet. Wallets open empty and this server hands out
     * no coins by itself: this is the one way coins come in (tests call it).
     */
    public synchronized void credit(String pk, int coinType, String amount) {
        wallets.move(pk.toUpperCase(), coinType, new BigDecimal(amount), 0, "Credit", "");
    }

    /** Registers the handler of one command (one handler per command). */
    void on(int cmd, Handler handler) {
        handlers.put(cmd, handler);
    }

    private MockResponse route(RecordedRequest request) {
        try {
            // MockWebServer keeps every request it saw; drop them, this server keeps its own state.
            while (server.takeRequest(0, TimeUnit.SECONDS) != null) {
                // drained
            }
            List<String> path = request.getRequestUrl().pathSegments();
            String last = path.get(path.size() - 1);
            String method = request.getMethod();
            if ("GET".equals(method) && "chat".equals(last)) {
                return new MockResponse().withWebSocketUpgrade(chat.listener());
            }
            if ("GET".equals(method)) {
                return files.download(request, path);
            }
            String type = request.getHeader("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                return files.upload(request, path, type);
            }
            byte[] reply = answer(request.getBody().readByteArray());
            if (reply == null) {
                return new MockResponse().setResponseCode(BAD_REQUEST);
            }
            return new MockResponse().setHeader("Content-Type", "application/x-protobuf")
                    .setBody(new Buffer().write(reply));
        } catch (Exception e) {
            LOG.warning("request failed: " + e);
            return new MockResponse().setResponseCode(500);
        }
    }

    /**
     * Answers one serialized TokReq with a serialized TokRes, or null when the bytes are no
     * request with a usable key.
     */
    byte[] answer(byte[] body) {
        Request.TokReq req;
        try {
            req = Request.TokReq.parseFrom(body);
        } catch (IOException e) {
            return null;
        }
        if (!validKey(req.getPk())) {
            return null;
        }
        Response.TokRes.Builder res = Response.TokRes.newBuilder().setCmd(req.getCmd());
        Response.DataRes.Builder data = Response.DataRes.newBuilder();
        Call call = open(req);
        if (call == null) {
            res.setErrCode(UNAUTHORIZED).setErrMsg("payload does not open with key " + req.getPk());
        } else {
            Handler handler = handlers.get(req.getCmd());
            if (handler == null) {
                call.fail(NOT_FOUND, "unknown command " + req.getCmd());
            } else {
                synchronized (this) {
                    users.seen(call.pk);
                    handler.handle(call, data);
                }
            }
            res.setErrCode(call.errCode).setErrMsg(call.errMsg);
        }
        byte[] plain = data.build().toByteArray();
        if (plain.length == 0) {
            // The client treats an empty payload as a failed decrypt (801).
            LOG.warning("cmd " + req.getCmd() + ": empty answer, " + res.getErrCode() + " " + res.getErrMsg());
        }
        byte[] nonce = SodiumUtil.getNonce();
        res.setNonce(ByteString.copyFrom(nonce))
                .setEnData(ByteString.copyFrom(seal(plain, nonce, req.getPk())));
        LOG.fine("cmd " + req.getCmd() + " from " + req.getPk() + ": " + res.getErrCode());
        return res.build().toByteArray();
    }

    /** Opens a request's payload with the sender's key; null when it does not open. */
    Call open(Request.TokReq req) {
        if (!validKey(req.getPk())) {
            return null;
        }
        byte[] plain = unseal(req.getEnData().toByteArray(), req.getNonce().toByteArray(), req.getPk());
        if (plain == null) {
            return null;
        }
        try {
            return new Call(req.getPk().toUpperCase(), req.getCmd(), Request.DataReq.parseFrom(plain));
        } catch (IOException e) {
            return null;
        }
    }

    static boolean validKey(String pk) {
        return pk != null && pk.matches("[0-9a-fA-F]{64}");
    }

    /** Encrypts for the holder of pkHex, from this server's key pair. */
    static byte[] seal(byte[] plain, byte[] nonce, String pkHex) {
        return SodiumUtil.encrypt(plain, nonce, SodiumUtil.hex2Binary(pkHex), SERVER_SECRET_KEY);
    }

    /** Decrypts what the holder of pkHex sealed for this server; null when it does not open. */
    static byte[] unseal(byte[] cipher, byte[] nonce, String pkHex) {
        // checked here: SodiumUtil logs a failure through android.util.Log, which a plain JVM lacks
        if (nonce.length != 24) {
            return null;
        }
        return SodiumUtil.decrypt(cipher, nonce, SodiumUtil.hex2Binary(pkHex), SERVER_SECRET_KEY);
    }

    /** Starts the server alone: java -Dtok.backend=http://127.0.0.1:18080 backend.Backend */
    public static void main(String[] args) throws Exception {
        new Backend().start();
        Thread.currentThread().join();
    }
}
