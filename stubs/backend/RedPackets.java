/*
 * Part of the stand-in for the app's backend, which cannot be had here: group red packets. A
 * packet is an order (product 3, see Orders): paying it takes the amount from the sender, splits
 * it into red_packet_num shares and posts a MSG_RED_PACKET message to the group; each member may
 * grab one share (cmd 45), which is paid into the grabber's wallet; cmd 46 shows who got what.
 * Shares left after EXPIRE_MS go back to the sender.
 */
package backend;

import com.client.tok.ui.group.groupcore.BaseHandler;
import com.google.protobuf.ByteString;

import im.tox.proto.Group;
import im.tox.proto.Request;
import im.tox.proto.Response;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class RedPackets {
    static final long RED_PACKET = 3;
    /** red_packet_type of an even split; any other type splits at random ("luckiest" wins most). */
    static final int EVEN = 2;
    static final int MAX_NUM = 100;
    static final long EXPIRE_MS = 24 * 3600 * 1000L;
    /** RedPacketGrabRes.status / the chat row's order status: shares left, all grabbed, expired. */
    static final int OPEN = 0;
    static final int EMPTY = 1;
    static final int EXPIRED = 2;

    /** One paid packet: shares still to grab (in grab order) and the grabs so far, oldest first. */
    private static final class Packet {
        final Orders.Order order;
        final long groupId;
        final long created = System.currentTimeMillis();
        final List<Long> shares = new ArrayList<>();
        final List<Response.RedPacketPeopleEntry> grabs = new ArrayList<>();
        int status = OPEN;

        Packet(Orders.Order order) {
            this.order = order;
            this.groupId = order.req.getGroupId();
        }

        Response.RedPacketPeopleEntry grabOf(String pk) {
            for (Response.RedPacketPeopleEntry grab : grabs) {
                if (grab.getPk().equals(pk)) {
                    return grab;
                }
            }
            return null;
        }
    }

    private final Backend backend;
    private final Map<String, Packet> byId = new HashMap<>();

    RedPackets(Backend b) {
        backend = b;
        b.on(45, this::grab);
        b.on(46, this::detail);
        b.orders.product(RED_PACKET, new Orders.Product() {
            @Override
            public void open(Backend.Call call, Request.GeneralOrderReq req, Response.GeneralOrderRes.Builder order) {
                Groups.Grp g = b.groups.byId.get(req.getGroupId());
                long amount = req.getAmount().matches("\\d{1,12}") ? Long.parseLong(req.getAmount()) : 0;
                if (g == null || !g.members.contains(call.pk)) {
                    call.fail(Groups.NOT_ALLOWED, "not a member of group " + req.getGroupId());
                } else if (req.getRedPacketNum() < 1 || req.getRedPacketNum() > MAX_NUM) {
                    call.fail(Backend.BAD_REQUEST, "a packet has 1 to " + MAX_NUM + " shares");
                } else if (amount < req.getRedPacketNum()) {
                    call.fail(Backend.BAD_REQUEST, "the amount must be a whole number, at least 1 a share");
                } else {
                    order.setCost(req.getAmount()).setRemark(req.getMessage()).setDesc("Red packet");
                }
            }

            @Override
            public void pay(Backend.Call call, Orders.Order order) {
                Packet p = new Packet(order);
                split(p, Long.parseLong(order.cost), order.req.getRedPacketNum(), order.req.getRedPacketType());
                byId.put(order.id, p);
                b.chat.post(b.groups.byId.get(p.groupId), call.pk, Group.GroupRealMsg.newBuilder()
                        .setMsgType(BaseHandler.MSG_RED_PACKET).setOrderId(order.id)
                        .setMsg(ByteString.copyFromUtf8(order.req.getMessage())));
            }
        });
    }

    /** Whole-coin shares of total, at least 1 each: even (remainder to the first ones) or at random. */
    private static void split(Packet p, long total, int num, int type) {
        Random random = new Random(p.order.id.hashCode());
        long left = total;
        for (int i = num; i > 0; i--) {
            long share;
            if (i == 1) {
                share = left;
            } else if (type == EVEN) {
                share = (left + i - 1) / i;
            } else {
                // up to twice the mean of what is left, keeping 1 for each share after this one
                long max = Math.min(left - (i - 1), Math.max(1, 2 * left / i));
                share = 1 + (long) (random.nextDouble() * max);
            }
            p.shares.add(share);
            left -= share;
        }
    }

    /** The packet when the sender of the call may see it (sender or group member), else null after failing the call. */
    private Packet visible(Backend.Call call, String orderId) {
        Packet p = byId.get(orderId);
        Groups.Grp g = p == null ? null : backend.groups.byId.get(p.groupId);
        if (p == null || !p.order.payer.equals(call.pk) && (g == null || !g.members.contains(call.pk))) {
            call.fail(Backend.NOT_FOUND, "no red packet " + orderId);
            return null;
        }
        if (p.status == OPEN && System.currentTimeMillis() - p.created > EXPIRE_MS) {
            long left = 0;
            for (long share : p.shares) {
                left += share;
            }
            p.shares.clear();
            p.status = EXPIRED;
            backend.wallets.move(p.order.payer, p.order.req.getCoinType(), BigDecimal.valueOf(left),
                    (int) RED_PACKET, "Red packet refund", "");
        }
        return p;
    }

    /** 45: the sender takes the next share, once; the answer says whether it holds one and what is left. */
    private void grab(Backend.Call call, Response.DataRes.Builder res) {
        String orderId = call.data.getRedPacketGrabReq().getOrderId();
        Response.RedPacketGrabRes.Builder out = Response.RedPacketGrabRes.newBuilder().setOrderId(orderId);
        Packet p = visible(call, orderId);
        if (p != null) {
            if (p.grabOf(call.pk) == null && p.status == OPEN) {
                long share = p.shares.remove(0);
                Users.User user = backend.users.get(call.pk);
                p.grabs.add(Response.RedPacketPeopleEntry.newBuilder().setPk(call.pk)
                        .setName(user == null ? "" : user.name).setGrabAmount(String.valueOf(share))
                        .setGrabTime(System.currentTimeMillis()).build());
                backend.wallets.move(call.pk, p.order.req.getCoinType(), BigDecimal.valueOf(share),
                        (int) RED_PACKET, "Red packet", p.order.req.getMessage());
                if (p.shares.isEmpty()) {
                    p.status = EMPTY;
                }
            }
            out.setOpened(p.grabOf(call.pk) != null).setStatus(p.status);
        }
        res.setRedPacketGrabRes(out);
    }

    /** 46: the packet, the sender's own grab and a page of grabs (newest first); the largest is luckiest once all are grabbed. */
    private void detail(Backend.Call call, Response.DataRes.Builder res) {
        Request.RedPacketDetailReq req = call.data.getRedPacketDetailReq();
        Response.RedPacketDetailRes.Builder out = Response.RedPacketDetailRes.newBuilder().setOrderId(req.getOrderId());
        Packet p = visible(call, req.getOrderId());
        if (p != null) {
            List<Response.RedPacketPeopleEntry> grabs = new ArrayList<>(p.grabs);
            if (p.status == EMPTY && grabs.size() > 1) {
                int luckiest = 0;
                for (int i = 1; i < grabs.size(); i++) {
                    if (Long.parseLong(grabs.get(i).getGrabAmount()) > Long.parseLong(grabs.get(luckiest).getGrabAmount())) {
                        luckiest = i;
                    }
                }
                grabs.set(luckiest, grabs.get(luckiest).toBuilder().setLuckiest(true).build());
            }
            Users.User sender = backend.users.get(p.order.payer);
            out.setSenderPk(p.order.payer).setSenderName(sender == null ? "" : sender.name)
                    .setMessage(p.order.req.getMessage()).setMoney(Long.parseLong(p.order.cost))
                    .setPacketNum(p.order.req.getRedPacketNum()).setRedPacketType(p.order.req.getRedPacketType())
                    .setHasGrabbedNum(grabs.size());
            for (Response.RedPacketPeopleEntry grab : grabs) {
                if (grab.getPk().equals(call.pk)) {
                    out.setMyPacket(grab);
                }
            }
            out.setPageRes(Wallets.page(req.getPageReq(), grabs.size(), grabs, out::addPacketEntries));
        }
        res.setRedPacketDetailRes(out);
    }
}
