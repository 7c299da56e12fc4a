/*
 * Runs the app's request paths end to end against TestEnv's backend and checks both answers and
 * refusals. Every result lands in Got, a recorder that implements both RealCallBack and
 * BaseResCallBack, so one type serves every API style. Answers arrive on Robolectric's main
 * looper, so each wait idles that looper until the recorder is done. The last tests skip the
 * network: answer() seals a net-config payload itself, wraps it in a TokRes and passes it to
 * ApiBaseRes.ApiSubscribe, which reaches the decrypt and unknown-command branches.
 */
package com.client.tok.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.client.tok.TestEnv;
import com.client.tok.bean.NetUrlConfig;
import com.client.tok.bean.NewVersion;
import com.client.tok.bean.UserPageInfo;
import com.client.tok.net.exception.DataThrowable;
import com.client.tok.net.http.ApiManager;
import com.client.tok.net.http.BaseResCallBack;
import com.client.tok.net.http.BaseResObserver;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.rx.RxBus;
import com.client.tok.rx.event.GroupEvent;
import com.client.tok.tox.State;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.about.aboutus.ConfigModel;
import com.client.tok.ui.file.FileInfo;
import com.client.tok.ui.file.FileModel;
import com.client.tok.ui.group.groupcore.GroupCmd;
import com.client.tok.ui.group.groupcore.GroupModel;
import com.client.tok.ui.group.groupcore.GroupMsgSender;
import com.client.tok.ui.wallet.Order;
import com.client.tok.utils.SodiumUtil;
import com.client.tok.websocket.ChatWebSocket;
import com.google.protobuf.ByteString;

import im.tox.proto.Response;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The net layer: requests through the app's models, ApiSendReq, ReqBuilder and ApiBaseRes against
 * the backend replacement (each answer a round trip of the envelope through SodiumUtil), the
 * refusals as the client reports them, and ApiBaseRes's own error paths fed a crafted TokRes.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    /** What a callback got: the data, or the error code and message. */
    private static final class Got<T> implements RealCallBack<T>, BaseResCallBack<T> {
        /**
         * done is volatile because a callback may set it on another thread while the test thread
         * polls; data, code and msg are written before it, so they are visible once done reads
         * true.
         */
        private volatile boolean done;
        T data;
        /**
         * code stays 0 on success, so tests read it only after a failure.
         */
        int code;
        String msg;

        @Override
        public void onSuccess(T t) {
            data = t;
            done = true;
        }

        @Override
        public void onFailed(int errCode, String errMsg) {
            code = errCode;
            msg = errMsg;
            done = true;
        }

        @Override
        public void onNext(T t) {
            // onNext and onError fill the same fields as the RealCallBack methods, with an error's
            // code and message going into code and msg.
            onSuccess(t);
        }

        @Override
        public void onError(DataThrowable e) {
            onFailed(e.getErrCode(), e.getErrMsg());
        }

        Got<T> await() throws InterruptedException {
            // The outer static await is named in full because this no-argument method of the same
            // name hides it.
            ApiTest.await(() -> done);
            return this;
        }
    }

    /** Runs the main looper (answers reach it) until the condition holds, at most 10 s. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // As in TestEnv.awaitDue, only tasks already due run, with 500 rounds of 20 ms for the 10
        // s bound.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static String self() {
        return ToxManager.getManager().getSelfKey();
    }

    @Test
    public void versionCheck() throws Exception {
        Got<ResBean<NewVersion>> got = new Got<>();
        ApiSendReq.getVersionInfo(got);
        NewVersion version = got.await().data.getData();
        assertEquals(30101, version.getVersionCode());
        assertEquals("3.1.1", version.getVersionName());
    }

    @Test
    public void netConfigIsFetchedAndStored() throws Exception {
        // The time is taken before the request, so only a config stored at or after it counts, not
        // one stored by the app's own start.
        long asked = System.currentTimeMillis();
        new ConfigModel().getNetUrlConfig(asked);
        await(() -> {
            NetUrlConfig stored = State.userRepo().getNetConfig();
            return stored != null && stored.getCreateTime() >= asked;
        });
        NetUrlConfig stored = State.userRepo().getNetConfig();
        assertEquals(TestEnv.base() + "/file/", stored.getFileUrl());
        assertEquals(TestEnv.base().replace("http", "ws") + "/chat", stored.getChatUrl());
    }

    @Test
    public void userInfoOfKnownAndUnknownUsers() throws Exception {
        Got<ResBean<UserPageInfo>> me = new Got<>();
        new GroupModel().userInfo(self(), me);
        // The user's own invite code has 6 characters, and userInfo also writes it to the info
        // repository.
        assertEquals(6, me.await().data.getData().getMyInviteCode().length());
        assertEquals(me.data.getData().getMyInviteCode(), State.infoRepo().getMyHomePageInfo().getMyInviteCode());

        Got<ResBean<UserPageInfo>> stranger = new Got<>();
        // A newly generated key is unknown to the backend, so the answer is a 404 with no data.
        new GroupModel().userInfo(SodiumUtil.binary2Hex(SodiumUtil.newKeyPair()[0]), stranger);
        assertEquals(404, stranger.await().code);
        assertNull(stranger.data);
    }

    /** Sending files needs a deposit: refused (1606) before one is paid, given an id after. */
    @Test
    public void filePreUploadNeedsADeposit() throws Exception {
        FileInfo file = new FileInfo();
        file.setFileName("a.bin");
        file.setFileSize(6);
        Got<String> refused = new Got<>();
        new FileModel().preUpload(file, refused);
        assertEquals(1606, refused.await().code);
        assertFalse(refused.msg.isEmpty());

        // These are the same steps as TestEnv.deposit, but through the recorder, so each step can
        // be awaited and checked.
        TestEnv.credit(self(), 1, "100");
        Got<ResBean<Order>> order = new Got<>();
        ApiSendReq.generalDepositOrder("100", 1, order);
        Got<ResBean<Order>> paid = new Got<>();
        ApiSendReq.commitOrder(order.await().data.getData().getOrderId(), paid);
        assertTrue(paid.await().data.isSuccess());
        Got<String> id = new Got<>();
        new FileModel().preUpload(file, id);
        assertFalse(id.await().data.isEmpty());
    }

    /** The signature is checked before the file is looked up: a forged one never gets that far. */
    @Test
    public void fileDownloadWithForgedSignatureIsRefused() throws Exception {
        // transFileParams signs as the app's own user, and an unknown file then gets 404, which
        // shows the signature passed.
        Map<String, String> params = ReqBuilder.transFileParams();
        assertEquals(404, ApiManager.getApiFile().download("none", params).execute().code());
        // With a stranger's pk the signature no longer matches, and the answer is 401 even for a
        // missing file, so the signature is checked first.
        params.put("pk", SodiumUtil.binary2Hex(SodiumUtil.newKeyPair()[0]));
        assertEquals(401, ApiManager.getApiFile().download("none", params).execute().code());
    }

    /** A request sealed with a key other than its pk's does not open: 401 (read raw). */
    @Test
    public void requestThatDoesNotOpenIsRefused() throws Exception {
        // The static secret key is replaced with a random one; TestEnv.App's reset sets it back to
        // null for the next test.
        SodiumUtil.setSecretKey(SodiumUtil.newKeyPair()[1]);
        // blockingFirst reads the raw body on the test thread without going through ApiBaseRes, so
        // the TokRes error code is read directly.
        ResponseBody body = ApiManager.getApiBasic().getNetUrlConfig(ReqBuilder.netConfigReq()).blockingFirst();
        assertEquals(401, Response.TokRes.parseFrom(body.bytes()).getErrCode());
    }

    /** A pull from a group that does not exist comes back on the socket as the group's error notice. */
    @Test
    public void groupRequestTheServerRefusesComesBackAsErrorNotice() throws Exception {
        await(ChatWebSocket.instance::isAlive);
        List<GroupEvent> events = new CopyOnWriteArrayList<>();
        // The subscription starts before the request, so the notice cannot arrive unseen, and it
        // is disposed at the end so it does not outlive the test.
        Disposable listening = RxBus.listen(GroupEvent.class).subscribe(events::add);
        GroupMsgSender.sendMsgPullTailReq(999_999, 0, 0);
        await(() -> events.stream().anyMatch(e -> e.getCmd() == GroupCmd.TOX_GROUP_ERROR_NOTICE
                && e.getGroupId() == 999_999));
        listening.dispose();
    }

    // ---- ApiBaseRes's own error paths, fed a TokRes directly ----

    /** ApiBaseRes's verdict on a TokRes of cmd whose payload (a net config) is sealed with sk. */
    private static Got<Object> answer(int cmd, byte[] sk) throws InterruptedException {
        // With sk null the two-argument encrypt is used, which the last test shows ApiBaseRes
        // opens; a given sk seals with SERVER_PK and that secret key instead.
        byte[] nonce = SodiumUtil.getNonce();
        byte[] plain = Response.DataRes.newBuilder().setNetConfigRes(Response.NetConfigRes.newBuilder()
                .setFileUrl(TestEnv.base())).build().toByteArray();
        byte[] sealed = sk == null ? SodiumUtil.encrypt(plain, nonce)
                : SodiumUtil.encrypt(plain, nonce, SodiumUtil.hex2Binary(SodiumUtil.SERVER_PK), sk);
        // The error code is SUCCESS, so any failure reported comes from ApiBaseRes's own handling
        // of the command or the payload.
        byte[] res = Response.TokRes.newBuilder().setCmd(cmd).setErrCode(ErrCode.SUCCESS)
                .setNonce(ByteString.copyFrom(nonce)).setEnData(ByteString.copyFrom(sealed)).build().toByteArray();
        Got<Object> got = new Got<>();
        // The body goes to ApiSubscribe directly as a one-item Observable, with Got wrapped in a
        // BaseResObserver.
        ApiBaseRes.ApiSubscribe(Observable.just(ResponseBody.create(null, res)), new BaseResObserver<>(got));
        return got.await();
    }

    @Test
    public void answerSealedWithAnotherKeyIs801() throws Exception {
        // Sealed with a random secret key, the payload does not open, so the verdict is
        // DATA_DECRYPT_ERR with no data.
        Got<Object> got = answer(122, SodiumUtil.newKeyPair()[1]);
        assertEquals(ErrCode.DATA_DECRYPT_ERR, got.code);
        assertNull(got.data);
    }

    @Test
    public void answerOfUnknownCommandIs802() throws Exception {
        // Command 9999 is refused as not supported even though its payload would open, and no data
        // is handed out.
        Got<Object> got = answer(9999, null);
        assertEquals(ErrCode.NOT_SUPPORT_CMD_ERR, got.code);
        assertNull(got.data);
        // the same payload under a known command opens
        assertEquals(TestEnv.base(), ((NetUrlConfig) ((ResBean<?>) answer(122, null).data).getData()).getFileUrl());
    }
}
