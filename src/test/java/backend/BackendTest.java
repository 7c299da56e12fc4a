package backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.client.tok.TestEnv;
import com.client.tok.ui.group.groupcore.GroupCmd;
import com.client.tok.utils.SodiumUtil;
import com.google.protobuf.ByteString;

import im.tox.proto.Core;
import im.tox.proto.Group;
import im.tox.proto.Offline;
import im.tox.proto.Request;
import im.tox.proto.Response;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.Test;

/**
 * The backend replacement answering requests built the way ReqBuilder builds them (TokReq header,
 * DataReq boxed with SodiumUtil for the server's key), read the way ApiBaseRes reads them.
 */
public class BackendTest {
    private final OkHttpClient http = new OkHttpClient();
    private final Backend backend = (Backend) TestEnv.backend();
    private final String base = TestEnv.base();

    /** A user's key pair, {pk, sk}. */
    private static byte[][] user() {
        return SodiumUtil.newKeyPair();
    }

    private static String hex(byte[][] user) {
        return SodiumUtil.binary2Hex(user[0]);
    }

    /** As ReqBuilder.baseReqBuilder + dataReqBuilder + setEncrypt, for the given user. */
    private static byte[] tokReq(byte[][] user, int cmd, Request.DataReq.Builder data) {
        byte[] nonce = SodiumUtil.getNonce();
        byte[] plain = data.setPk(hex(user)).build().toByteArray();
        return Request.TokReq.newBuilder().setVersionCode(30101).setDeviceId("test")
                .setTimestamp(System.currentTimeMillis()).setLanguage("en").setPk(hex(user)).setCmd(cmd)
                .setNonce(ByteString.copyFrom(nonce))
                .setEnData(ByteString.copyFrom(SodiumUtil.encrypt(plain, nonce,
                        SodiumUtil.hex2Binary(SodiumUtil.SERVER_PK), user[1])))
                .build().toByteArray();
    }

    private Response.TokRes post(String svc, byte[] body) throws Exception {
        okhttp3.Response res = http.newCall(new okhttp3.Request.Builder().url(base + "/" + svc + "/api")
                .post(RequestBody.create(MediaType.parse("application/x-protobuf"), body)).build()).execute();
        assertEquals(200, res.code());
        return Response.TokRes.parseFrom(res.body().bytes());
    }

    /** As ApiBaseRes: open the answer with the user's key. */
    private static byte[] open(byte[][] user, Response.TokRes res) {
        return SodiumUtil.decrypt(res.getEnData().toByteArray(), res.getNonce().toByteArray(),
                SodiumUtil.hex2Binary(SodiumUtil.SERVER_PK), user[1]);
    }

    @Test
    public void netConfigAndVersion() throws Exception {
        byte[][] me = user();
        Response.TokRes res = post("basic", tokReq(me, 122, Request.DataReq.newBuilder()));
        assertEquals(122, res.getCmd());
        assertEquals(200, res.getErrCode());
        Response.NetConfigRes config = Response.DataRes.parseFrom(open(me, res)).getNetConfigRes();
        assertEquals(base + "/file/", config.getFileUrl());
        assertEquals(base.replace("http://", "ws://") + "/chat", config.getChatUrl());

        res = post("basic", tokReq(me, 121, Request.DataReq.newBuilder().setVersionInfoReq(
                Offline.VersionInfoReq.newBuilder().setPackageName(ByteString.copyFromUtf8("com.client.tok.pure"))
                        .setVersionCode(30101))));
        assertEquals(30101, Response.DataRes.parseFrom(open(me, res)).getVersionInfoRes().getVersionCode());
    }

    @Test
    public void userInfoOfKnownAndUnknownUsers() throws Exception {
        byte[][] me = user();
        Request.DataReq.Builder info = Request.DataReq.newBuilder().setUserInfoReq(
                Request.UserInfoReq.newBuilder().setMyPk(hex(me)).setQueryPk(hex(me)));
        Response.TokRes res = post("group", tokReq(me, 201, info));
        assertEquals(200, res.getErrCode());
        Response.DataRes data = Response.DataRes.parseFrom(open(me, res));
        assertEquals(hex(me), data.getUserInfoRes().getQueryPk());
        assertEquals(6, data.getUserInfoRes().getMyInviteCode().length());

        String stranger = hex(user());
        res = post("group", tokReq(me, 201, Request.DataReq.newBuilder().setUserInfoReq(
                Request.UserInfoReq.newBuilder().setMyPk(hex(me)).setQueryPk(stranger))));
        assertEquals(404, res.getErrCode());
        assertTrue(open(me, res).length > 0);
    }

    @Test
    public void payloadThatDoesNotOpenIsRefused() throws Exception {
        byte[][] me = user();
        Request.TokReq forged = Request.TokReq.parseFrom(tokReq(me, 122, Request.DataReq.newBuilder()))
                .toBuilder().setPk(hex(user())).build();
        Response.TokRes res = post("basic", forged.toByteArray());
        assertEquals(401, res.getErrCode());
    }

    /** transFileParams(): pk, hex nonce, hex sign = box of the key's own bytes. */
    private HttpUrl signed(String path, byte[][] me) {
        byte[] nonce = SodiumUtil.getNonce();
        byte[] sign = SodiumUtil.encrypt(me[0], nonce, SodiumUtil.hex2Binary(SodiumUtil.SERVER_PK), me[1]);
        return HttpUrl.get(base + "/file/" + path).newBuilder().addQueryParameter("pk", hex(me))
                .addQueryParameter("nonce", SodiumUtil.binary2Hex(nonce))
                .addQueryParameter("sign", SodiumUtil.binary2Hex(sign)).build();
    }

    @Test
    public void fileUploadedAfterPreUploadIsServed() throws Exception {
        byte[][] me = user();
        byte[] content = {1, 2, 3, (byte) 0xff, 13, 10};
        Request.DataReq.Builder preUpload = Request.DataReq.newBuilder().setFilePreUploadReq(
                Request.FilePreUploadReq.newBuilder().setFileName("a.bin").setFileSize(content.length)
                        .setMyPk(hex(me)));
        // sending files needs a deposit (level 1): pay one through an order
        assertEquals(1606, post("file", tokReq(me, 171, preUpload)).getErrCode());
        backend.credit(hex(me), 1, "100");
        String order = Response.DataRes.parseFrom(open(me, post("order", tokReq(me, 43, Request.DataReq.newBuilder()
                .setGeneralOrderReq(Request.GeneralOrderReq.newBuilder().setProductId(4).setAmount("100")
                        .setCoinType(1)))))).getGeneralOrderRes().getOrderId();
        assertEquals(200, post("order", tokReq(me, 44, Request.DataReq.newBuilder().setOrderCommitReq(
                Request.OrderCommitReq.newBuilder().setOrderId(order)))).getErrCode());
        Response.TokRes res = post("file", tokReq(me, 171, preUpload));
        String id = Response.DataRes.parseFrom(open(me, res)).getFilePreUploadRes().getFileId();
        assertEquals(200, res.getErrCode());

        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file",
                "a.bin", RequestBody.create(MediaType.parse("application/octet-stream"), content)).build();
        assertEquals(200, http.newCall(new okhttp3.Request.Builder().url(signed("upload/" + id, me)).post(body)
                .build()).execute().code());

        assertArrayEquals(content, http.newCall(new okhttp3.Request.Builder()
                .url(base + "/file//downloadNocheck/" + id).build()).execute().body().bytes());
        assertArrayEquals(content, http.newCall(new okhttp3.Request.Builder()
                .url(signed("download/" + id, me)).build()).execute().body().bytes());
        HttpUrl forged = signed("download/" + id, me).newBuilder().setQueryParameter("pk", hex(user())).build();
        assertEquals(401, http.newCall(new okhttp3.Request.Builder().url(forged).build()).execute().code());
    }

    /** As ChatWebSocket: each frame a TokRes whose payload is a Core.GroupMessage. */
    private WebSocket connect(byte[][] user, BlockingQueue<Core.GroupMessage> frames) {
        return http.newWebSocket(new okhttp3.Request.Builder().url(base.replace("http", "ws") + "/chat").build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket ws, okio.ByteString bytes) {
                        try {
                            Response.TokRes res = Response.TokRes.parseFrom(bytes.toByteArray());
                            assertEquals(69, res.getCmd());
                            frames.add(Core.GroupMessage.parseFrom(open(user, res)));
                        } catch (Exception e) {
                            throw new AssertionError(e);
                        }
                    }
                });
    }

    private static byte[] groupFrame(byte[][] user, GroupCmd cmd, com.google.protobuf.MessageLite inner) {
        return tokReq(user, 69, Request.DataReq.newBuilder().setGroupMsgReq(Core.GroupMessage.newBuilder()
                .setCmd(cmd.getType()).setMessage(inner.toByteString())));
    }

    @Test
    public void groupMessageIsPushedAndPulled() throws Exception {
        byte[][] a = user();
        byte[][] b = user();
        Groups.Grp g = new Groups.Grp(7);
        g.members.add(hex(a));
        g.members.add(hex(b));
        synchronized (backend) {
            backend.groups.byId.put(g.id, g);
        }
        BlockingQueue<Core.GroupMessage> toA = new LinkedBlockingQueue<>();
        BlockingQueue<Core.GroupMessage> toB = new LinkedBlockingQueue<>();
        WebSocket wsA = connect(a, toA);
        WebSocket wsB = connect(b, toB);
        wsB.send(okio.ByteString.of(tokReq(b, 141, Request.DataReq.newBuilder())));
        // the answer to this pull shows that B's socket is bound before A writes
        wsB.send(okio.ByteString.of(groupFrame(b, GroupCmd.TOX_GROUP_MESSAGE_PULL_NEW_REQ,
                Group.GroupMessagePullNewReq.newBuilder().setGroupId(7).setDirection(1).setCount(50).setTail(1)
                        .build())));
        assertEquals(0, Group.GroupMessagePullNewRes.parseFrom(toB.poll(5, TimeUnit.SECONDS).getMessage())
                .getMsgCount());

        wsA.send(okio.ByteString.of(groupFrame(a, GroupCmd.TOX_GROUP_MESSAGE_REQ, Group.GroupMessageReq.newBuilder()
                .setGroupId(7).setFrPk(ByteString.copyFromUtf8(hex(a))).setMsg(ByteString.copyFromUtf8("hi"))
                .setLocalMsgId(5).build())));
        Core.GroupMessage notice = toB.poll(5, TimeUnit.SECONDS);
        assertEquals(GroupCmd.TOX_GROUP_MESSAGE_READ_NOTICE.getType(), notice.getCmd());
        Group.GroupMessageRead read = Group.GroupMessageReadNotice.parseFrom(notice.getMessage()).getMsgRead(0);
        assertEquals(1, read.getLastMsg().getMsgId());
        assertEquals(1, read.getLeftCount());
        assertEquals(hex(a), read.getLastMsg().getFrPk().toStringUtf8());

        wsB.send(okio.ByteString.of(groupFrame(b, GroupCmd.TOX_GROUP_MESSAGE_PULL_NEW_REQ,
                Group.GroupMessagePullNewReq.newBuilder().setGroupId(7).setDirection(1).setCount(50).setTail(1)
                        .build())));
        Group.GroupMessagePullNewRes pulled = Group.GroupMessagePullNewRes.parseFrom(
                toB.poll(5, TimeUnit.SECONDS).getMessage());
        assertEquals("hi", pulled.getMsg(0).getMsg().toStringUtf8());
        assertEquals(1, pulled.getEnd());
        assertEquals(0, pulled.getLeftCount());

        wsA.send(okio.ByteString.of(groupFrame(a, GroupCmd.TOX_GROUP_MESSAGE_PULL_NEW_REQ,
                Group.GroupMessagePullNewReq.newBuilder().setGroupId(8).setCount(50).build())));
        Core.GroupMessage error = toA.poll(5, TimeUnit.SECONDS);
        while (error.getCmd() != GroupCmd.TOX_GROUP_ERROR_NOTICE.getType()) {
            error = toA.poll(5, TimeUnit.SECONDS);
        }
        assertEquals(3, Group.GroupErrorNotice.parseFrom(error.getMessage()).getCode());
        wsA.close(1000, null);
        wsB.close(1000, null);
    }
}
