/*
 * Part of the stand-in for the app's backend, which cannot be had here: the chat websocket on
 * /chat. It takes the binary frames ReqBuilder builds (a Request.TokReq like the HTTP body; cmd 69
 * carries a Core.GroupMessage, cmd 141 is the heartbeat) and sends each answer or push as one
 * binary Response.TokRes {cmd 69, err_code 200, nonce, en_data = the serialized Core.GroupMessage
 * {cmd = GroupCmd type, message = the inner Group.* message} boxed for the socket's user}, which
 * ChatWebSocket opens and hands to GroupMsgHandler.handle(cmd, message).
 */
package backend;

import com.client.tok.ui.group.groupcore.BaseHandler;
import com.client.tok.ui.group.groupcore.GroupCmd;
import com.client.tok.utils.SodiumUtil;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import im.tox.proto.Core;
import im.tox.proto.Group;
import im.tox.proto.Request;
import im.tox.proto.Response;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

final class Chat {
    /** Work for one websocket command (TokReq.cmd) from a socket whose sender is known. */
    interface FrameHandler {
        void handle(WebSocket ws, Backend.Call call) throws InvalidProtocolBufferException;
    }

    /** Work for one group command (Core.GroupMessage.cmd inside a cmd 69 frame). */
    interface GroupHandler {
        void handle(WebSocket ws, String pk, Core.GroupMessage msg) throws InvalidProtocolBufferException;
    }

    /** GroupErrorNotice codes the client knows (GroupMsgSender.GROUP_ERR_*). */
    static final int ERR_NOT_MEMBER = 1;
    static final int ERR_NOT_EXIST = 3;

    private final Backend backend;
    private final Map<Integer, FrameHandler> frames = new HashMap<>();
    private final Map<Integer, GroupHandler> groupCmds = new HashMap<>();
    /** Connected sockets by the key that signed their frames: who can be pushed to. */
    private final Map<String, Set<WebSocket>> sockets = new HashMap<>();
    private final Map<WebSocket, String> owners = new HashMap<>();

    Chat(Backend b) {
        backend = b;
        onFrame(141, (ws, call) -> {
            // heartbeat: binding the socket to its sender is all it does
        });
        onFrame(69, (ws, call) -> {
            Core.GroupMessage msg = call.data.getGroupMsgReq();
            GroupHandler handler = groupCmds.get(msg.getCmd());
            if (handler == null) {
                Backend.LOG.warning("group cmd " + msg.getCmd() + " not handled");
            } else {
                handler.handle(ws, call.pk, msg);
            }
        });
        onGroup(GroupCmd.TOX_GROUP_MESSAGE_REQ, this::message);
        onGroup(GroupCmd.TOX_GROUP_MESSAGE_PULL_NEW_REQ, this::pull);
    }

    void onFrame(int cmd, FrameHandler handler) {
        frames.put(cmd, handler);
    }

    void onGroup(GroupCmd cmd, GroupHandler handler) {
        groupCmds.put(cmd.getType(), handler);
    }

    WebSocketListener listener() {
        return new WebSocketListener() {
            @Override
            public void onMessage(WebSocket ws, okio.ByteString bytes) {
                received(ws, bytes.toByteArray());
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(code, null);
                closed(ws);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, okhttp3.Response response) {
                closed(ws);
            }
        };
    }

    private void received(WebSocket ws, byte[] frame) {
        Backend.Call call;
        try {
            Request.TokReq req = Request.TokReq.parseFrom(frame);
            // frames that do not open (e.g. the plain heartbeat, which has no key) are ignored
            call = backend.open(req);
        } catch (InvalidProtocolBufferException e) {
            call = null;
        }
        if (call == null) {
            return;
        }
        synchronized (backend) {
            backend.users.seen(call.pk);
            bind(ws, call.pk);
            FrameHandler handler = frames.get(call.cmd);
            try {
                if (handler == null) {
                    Backend.LOG.warning("websocket cmd " + call.cmd + " not handled");
                } else {
                    handler.handle(ws, call);
                }
            } catch (InvalidProtocolBufferException e) {
                Backend.LOG.warning("websocket cmd " + call.cmd + ": " + e);
            }
        }
    }

    /** Binds a socket to its sender; on the first bind the sender gets the news it missed. */
    private void bind(WebSocket ws, String pk) {
        String before = owners.put(ws, pk);
        if (pk.equals(before)) {
            return;
        }
        if (before != null) {
            sockets.get(before).remove(ws);
        }
        sockets.computeIfAbsent(pk, k -> new HashSet<>()).add(ws);
        Group.GroupMessageReadNotice.Builder notice = Group.GroupMessageReadNotice.newBuilder();
        for (Groups.Grp g : backend.groups.byId.values()) {
            if (g.members.contains(pk) && g.unread(pk) > 0) {
                notice.addMsgRead(readOf(g, pk));
            }
        }
        if (notice.getMsgReadCount() > 0) {
            send(ws, GroupCmd.TOX_GROUP_MESSAGE_READ_NOTICE, notice.build());
        }
    }

    private void closed(WebSocket ws) {
        synchronized (backend) {
            String pk = owners.remove(ws);
            if (pk != null && sockets.containsKey(pk)) {
                sockets.get(pk).remove(ws);
            }
        }
    }

    /** Pushes a group command to every socket of a user (none when the user is offline). */
    void push(String pk, GroupCmd cmd, MessageLite message) {
        for (WebSocket ws : sockets.getOrDefault(pk, new HashSet<>())) {
            send(ws, cmd, message);
        }
    }

    /** Sends a group command to a bound socket, boxed for its user. */
    private void send(WebSocket ws, GroupCmd cmd, MessageLite message) {
        byte[] nonce = SodiumUtil.getNonce();
        byte[] plain = Core.GroupMessage.newBuilder().setCmd(cmd.getType()).setMessage(message.toByteString())
                .build().toByteArray();
        ws.send(okio.ByteString.of(Response.TokRes.newBuilder().setCmd(69).setErrCode(Backend.OK)
                .setNonce(ByteString.copyFrom(nonce))
                .setEnData(ByteString.copyFrom(Backend.seal(plain, nonce, owners.get(ws))))
                .build().toByteArray()));
    }

    /** The group the sender may use, or null after telling it why not (GroupErrorNotice). */
    private Groups.Grp memberGroup(WebSocket ws, String pk, long groupId) {
        Groups.Grp g = backend.groups.byId.get(groupId);
        int code = g == null ? ERR_NOT_EXIST : g.members.contains(pk) ? 0 : ERR_NOT_MEMBER;
        if (code != 0) {
            send(ws, GroupCmd.TOX_GROUP_ERROR_NOTICE,
                    Group.GroupErrorNotice.newBuilder().setCode(code).setGroupId(groupId).build());
            return null;
        }
        return g;
    }

    /** MESSAGE_REQ: stores the message and tells every member (the sender too). */
    private void message(WebSocket ws, String pk, Core.GroupMessage msg) throws InvalidProtocolBufferException {
        Group.GroupMessageReq req = Group.GroupMessageReq.parseFrom(msg.getMessage());
        Groups.Grp g = memberGroup(ws, pk, req.getGroupId());
        if (g != null) {
            post(g, pk, Group.GroupRealMsg.newBuilder().setMsg(req.getMsg()).setMsgType(req.getMsgType()));
        }
    }

    /**
     * Adds a message to a group (id, time, sender filled in here) and pushes a MESSAGE_READ_NOTICE
     * with it and each member's unread count to every member.
     */
    void post(Groups.Grp g, String frPk, Group.GroupRealMsg.Builder msg) {
        long now = System.currentTimeMillis();
        Users.User sender = backend.users.get(frPk);
        msg.setGroupId(g.id).setMsgId(g.lastMsgId() + 1).setCreateTime(now)
                .setFrPk(ByteString.copyFromUtf8(frPk))
                .setFrName(ByteString.copyFromUtf8(sender == null ? "" : sender.name))
                .setSenderLevel(backend.wallets.level(frPk));
        g.msgs.add(msg.build());
        g.received.put(frPk, g.lastMsgId());
        for (String member : g.members) {
            push(member, GroupCmd.TOX_GROUP_MESSAGE_READ_NOTICE,
                    Group.GroupMessageReadNotice.newBuilder().addMsgRead(readOf(g, member)).build());
        }
    }

    /**
     * A chat file uploaded for a group (see Files): a MSG_FILE message that the members fetch by its
     * file id. Only members post into a group.
     */
    void postFile(long groupId, String pk, String fileId, String name, long size) {
        Groups.Grp g = backend.groups.byId.get(groupId);
        if (g != null && g.members.contains(pk)) {
            ByteString fileName = ByteString.copyFromUtf8(name);
            post(g, pk, Group.GroupRealMsg.newBuilder().setMsgType(BaseHandler.MSG_FILE).setFileId(fileId)
                    .setFileName(fileName).setFileDisplayName(fileName).setFileSize(size));
        }
    }

    private static Group.GroupMessageRead readOf(Groups.Grp g, String pk) {
        return Group.GroupMessageRead.newBuilder().setGroupId(g.id).setLastMsg(withLinks(g, g.lastMsgId()))
                .setLatestMsgId(g.lastMsgId()).setLeftCount(g.unread(pk)).build();
    }

    /** A stored message with its neighbours' ids (0 at either end). */
    private static Group.GroupRealMsg withLinks(Groups.Grp g, long id) {
        return g.msgs.get((int) id - 1).toBuilder().setPrevMsgId(id - 1)
                .setNextMsgId(id < g.lastMsgId() ? id + 1 : 0).build();
    }

    /**
     * MESSAGE_PULL_NEW_REQ: messages with startMsgId &lt; id &lt;= endMsgId (0 or a tail pull:
     * up to the newest), at most count of them, the newest ones for direction 1 (up, tail), the
     * oldest for 0 (down). left_count is what the range still holds; end is 1 when nothing is left.
     */
    private void pull(WebSocket ws, String pk, Core.GroupMessage msg) throws InvalidProtocolBufferException {
        Group.GroupMessagePullNewReq req = Group.GroupMessagePullNewReq.parseFrom(msg.getMessage());
        Groups.Grp g = memberGroup(ws, pk, req.getGroupId());
        if (g == null) {
            return;
        }
        long lo = Math.max(req.getStartMsgId(), 0) + 1;
        long hi = req.getEndMsgId() <= 0 || req.getTail() == 1 ? g.lastMsgId()
                : Math.min(req.getEndMsgId(), g.lastMsgId());
        long count = Math.max(Math.min(req.getCount(), hi - lo + 1), 0);
        long from = req.getDirection() == 1 ? hi - count + 1 : lo;
        Group.GroupMessagePullNewRes.Builder res = Group.GroupMessagePullNewRes.newBuilder()
                .setGroupId(g.id).setDirection(req.getDirection()).setTail(req.getTail())
                .setStartMsgId(req.getStartMsgId()).setEndMsgId(req.getEndMsgId());
        for (long id = from; id < from + count; id++) {
            res.addMsg(withLinks(g, id));
        }
        long left = Math.max(hi - lo + 1, 0) - count;
        res.setLeftCount((int) left).setEnd(left == 0 ? 1 : 0);
        if (count > 0) {
            g.received.put(pk, Math.max(g.received.getOrDefault(pk, 0L), from + count - 1));
        }
        send(ws, GroupCmd.TOX_GROUP_MESSAGE_PULL_NEW_RES, res.build());
    }
}
