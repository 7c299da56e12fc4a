/*
 * Part of the stand-in for the app's backend, which cannot be had here: the groups it keeps
 * (settings, members, message history) and the group commands. Create, join, leave, kick-out,
 * dismiss and title changes finish with a notice pushed to the members over the chat websocket;
 * joining a paid group goes through an order (product 6, see Orders).
 */
package backend;

import com.client.tok.pagejump.GlobalParams;
import com.client.tok.ui.group.groupcore.BaseHandler;
import com.client.tok.ui.group.groupcore.GroupCmd;
import com.client.tok.utils.SodiumUtil;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import im.tox.proto.Group;
import im.tox.proto.Request;
import im.tox.proto.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Groups {
    /** GroupInfoRes.role / GroupPeer.role of the creator; other members have 0. */
    static final int ROLE_OWNER = 2;
    /** GroupErrorNotice code the client knows (GroupMsgSender.GROUP_ERR_*), beside Chat's. */
    static final int ERR_MEMBER_EXIST = 4;
    /** Answer code of a command the sender may not use on this group. */
    static final int NOT_ALLOWED = 403;
    /** A 17+ group charges at least this entry fee (9 a unit, 12 units). */
    static final int MIN_17P_FEE = 108;
    static final int SPEAK_PRICE_MIN = 1;
    static final int SPEAK_PRICE_MAX = 1000;
    static final int RECOMMEND_PAGE = 10;
    /** GeneralOrderReq.product_id of an entry fee. */
    static final long ENTER_GROUP = 6;

    /** One group: members in join order, messages in id order (ids 1, 2, 3 ...). */
    static final class Grp {
        final long id;
        final Set<String> members = new LinkedHashSet<>();
        final List<Group.GroupRealMsg> msgs = new ArrayList<>();
        /** Per member: the highest message id it has received (pulled or sent). */
        final Map<String, Long> received = new HashMap<>();
        /** Members that muted the group (their GroupInfoRes.status is 1). */
        final Set<String> muted = new HashSet<>();
        String owner = "";
        ByteString name = ByteString.EMPTY;
        ByteString remark = ByteString.EMPTY;
        /** 0 private (joined by invitation only), 1 public. */
        int type;
        int levelTxt;
        int levelFile;
        int levelLike;
        int levelComment;
        int levelEnter;
        int enterAmount;
        boolean must17p;
        int speakPrice = SPEAK_PRICE_MIN;
        /** orderId_buyerPk when the group is a trade's (see Trades), else "". */
        String tradeId = "";

        Grp(long id) {
            this.id = id;
        }

        long lastMsgId() {
            return msgs.size();
        }

        /** Messages the member has not received yet. */
        int unread(String pk) {
            return (int) (lastMsgId() - received.getOrDefault(pk, 0L));
        }
    }

    final Map<Long, Grp> byId = new HashMap<>();
    private final Backend backend;
    private long lastId = 10000;

    Groups(Backend b) {
        backend = b;
        official(641, "我教Tok做产品(中文社区)");
        official(734, "Make TOK Great");
        official(1556, "TOK coin");
        b.on(61, (call, res) -> {
            long id = call.data.getGroupInfoReq().getGroupId();
            Grp g = group(call, id);
            res.setGroupInfoRes(g == null ? Group.GroupInfoRes.newBuilder().setGroupId(id).build() : info(call.pk, g));
        });
        b.on(62, this::speakConfig);
        b.on(63, this::speakPrice);
        b.on(66, this::peers);
        b.on(67, this::kickOut);
        b.on(70, this::create);
        b.on(71, this::invite);
        b.on(72, this::title);
        b.on(73, this::leave);
        b.on(74, (call, res) -> {
            Request.DataReq d = call.data;
            Grp g = member(call, d.getGroupMuteReq().getGroupId());
            if (g != null && d.getGroupMuteReq().getStatus() == 1) {
                g.muted.add(call.pk);
            } else if (g != null) {
                g.muted.remove(call.pk);
            }
            reply(call, res, d.getGroupMuteReq().getGroupId());
        });
        b.on(75, this::dismiss);
        b.on(76, (call, res) -> {
            Grp g = owned(call, call.data.getGroupRemarkReq().getGroupId());
            if (g != null) {
                g.remark = call.data.getGroupRemarkReq().getRemark();
            }
            reply(call, res, call.data.getGroupRemarkReq().getGroupId());
        });
        b.on(77, this::recommend);
        b.on(78, this::setLevel);
        b.on(79, this::setEnterAmount);
        b.on(80, (call, res) -> {
            Grp g = owned(call, call.data.getGroupSet17PReq().getGroupId());
            // one way: a 17+ group stays 17+
            if (g != null && call.data.getGroupSet17PReq().getMust17PAge()) {
                g.must17p = true;
                g.enterAmount = Math.max(g.enterAmount, MIN_17P_FEE);
            }
            reply(call, res, call.data.getGroupSet17PReq().getGroupId());
        });
        b.orders.product(ENTER_GROUP, new Orders.Product() {
            @Override
            public void open(Backend.Call call, Request.GeneralOrderReq req, Response.GeneralOrderRes.Builder order) {
                Grp g = group(call, req.getGroupId());
                if (g != null && (g.enterAmount <= 0 || g.members.contains(call.pk))) {
                    call.fail(NOT_ALLOWED, g.enterAmount <= 0 ? "the group is free to join" : "already a member");
                } else if (g != null) {
                    order.setCost(String.valueOf(g.enterAmount)).setToPk(g.owner)
                            .setDesc("Entry fee of " + g.name.toStringUtf8());
                }
            }

            @Override
            public void pay(Backend.Call call, Orders.Order order) {
                Grp g = group(call, order.req.getGroupId());
                if (g != null) {
                    join(g, "", call.pk, call.pk);
                }
            }
        });
    }

    /**
     * One of the official groups (GroupMsgSender.isOfficialGroup) that RecommendView offers: public
     * and free, owned by the server's own account.
     */
    private void official(long id, String name) {
        Grp g = new Grp(id);
        g.owner = SodiumUtil.SERVER_PK;
        g.name = ByteString.copyFromUtf8(name);
        g.type = 1;
        g.members.add(g.owner);
        byId.put(id, g);
    }

    /** The group, or null after failing the call. */
    private Grp group(Backend.Call call, long id) {
        Grp g = byId.get(id);
        if (g == null) {
            call.fail(Backend.NOT_FOUND, "no group " + id);
        }
        return g;
    }

    /** The group when the sender is a member, else null after failing the call. */
    private Grp member(Backend.Call call, long id) {
        Grp g = group(call, id);
        if (g != null && !g.members.contains(call.pk)) {
            call.fail(NOT_ALLOWED, "not a member of group " + id);
            return null;
        }
        return g;
    }

    /** The group when the sender created it, else null after failing the call. */
    private Grp owned(Backend.Call call, long id) {
        Grp g = group(call, id);
        if (g != null && !g.owner.equals(call.pk)) {
            call.fail(NOT_ALLOWED, "not the owner of group " + id);
            return null;
        }
        return g;
    }

    /**
     * The answer of the commands whose reply the client reads only the code of: the group as the
     * sender sees it after the command (so the payload is never empty).
     */
    private void reply(Backend.Call call, Response.DataRes.Builder res, long id) {
        Grp g = byId.get(id);
        res.setGroupInfoRes(g == null ? Group.GroupInfoRes.newBuilder().setGroupId(id).build() : info(call.pk, g));
    }

    /** The group as the member pk sees it (role, mute status). */
    Group.GroupInfoRes info(String pk, Grp g) {
        return Group.GroupInfoRes.newBuilder().setGroupId(g.id).setGroupName(g.name)
                .setOwnerPk(ByteString.copyFrom(SodiumUtil.hex2Binary(g.owner)))
                .setMembersNum(g.members.size()).setType(g.type).setAdminNum(1)
                .setTotalIncome(backend.incomes.total(g, 0)).setSpeakPrice(String.valueOf(g.speakPrice))
                .setShareId(ByteString.copyFromUtf8(g.type == 1 ? String.valueOf(g.id) : ""))
                .setRemark(g.remark).setRole(g.owner.equals(pk) ? ROLE_OWNER : 0)
                .setStatus(g.muted.contains(pk) ? GlobalParams.VAL_TRUE : GlobalParams.VAL_FALSE)
                .setLevelTxt(g.levelTxt).setLevelFile(g.levelFile).setLevelLike(g.levelLike)
                .setLevelComment(g.levelComment).setLevelEnter(g.levelEnter)
                .setEnterAmount(g.enterAmount).setMust17PAge(g.must17p).setTradeId(g.tradeId).build();
    }

    private String name(String pk) {
        Users.User user = backend.users.get(pk);
        return user == null ? "" : user.name;
    }

    private void pushAll(Grp g, GroupCmd cmd, MessageLite notice) {
        for (String member : g.members) {
            backend.chat.push(member, cmd, notice);
        }
    }

    private void error(String pk, long id, int code) {
        backend.chat.push(pk, GroupCmd.TOX_GROUP_ERROR_NOTICE,
                Group.GroupErrorNotice.newBuilder().setGroupId(id).setCode(code).build());
    }

    private Group.GroupInviteNotice inviteNotice(long id, int code, String inviter, String invitee) {
        return Group.GroupInviteNotice.newBuilder().setGroupId(id).setCode(code)
                .setInviterPk(ByteString.copyFromUtf8(inviter)).setInviteePk(ByteString.copyFromUtf8(invitee))
                .setInviterName(ByteString.copyFromUtf8(name(inviter)))
                .setInviteeName(ByteString.copyFromUtf8(name(invitee))).build();
    }

    /**
     * Adds a member (who starts after the messages already sent) and tells every member, the new
     * one too; inviter "" for a join by the group's id or by paying. An existing member is
     * reported to the requester instead.
     */
    private void join(Grp g, String inviter, String invitee, String requester) {
        if (!g.members.add(invitee)) {
            error(requester, g.id, ERR_MEMBER_EXIST);
            return;
        }
        g.received.put(invitee, g.lastMsgId());
        pushAll(g, GroupCmd.TOX_GROUP_INVITE_NOTICE, inviteNotice(g.id, BaseHandler.SUCCESS, inviter, invitee));
    }

    /** Removes a member (after telling every member, the one leaving too). */
    private void remove(Grp g, String pk, GroupCmd cmd, MessageLite notice) {
        pushAll(g, cmd, notice);
        g.members.remove(pk);
        g.muted.remove(pk);
        g.received.remove(pk);
    }

    /** Ends a group: every member is told, then it is gone. */
    private void dismiss(Grp g) {
        pushAll(g, GroupCmd.TOX_GROUP_DISMISS_NOTICE, Group.GroupDismissNotice.newBuilder().setGroupId(g.id).build());
        byId.remove(g.id);
    }

    /** 70: the sender's new group; CREATE_NOTICE tells the sender its id. */
    private void create(Backend.Call call, Response.DataRes.Builder res) {
        Group.GroupCreateReq req = call.data.getGroupCreateReq();
        if (req.getGroupName().isEmpty() || req.getEnterAmount() < 0
                || req.getMust17PAge() && req.getEnterAmount() < MIN_17P_FEE) {
            call.fail(Backend.BAD_REQUEST, "a group needs a name, and a 17+ group a fee of " + MIN_17P_FEE);
            reply(call, res, 0);
            return;
        }
        Grp g = new Grp(++lastId);
        g.owner = call.pk;
        g.name = req.getGroupName();
        g.type = req.getType() == 0 ? 0 : 1;
        g.levelTxt = req.getLevelTxt();
        g.levelFile = req.getLevelFile();
        g.levelLike = req.getLevelLike();
        g.levelComment = req.getLevelComment();
        g.levelEnter = req.getLevelEnter();
        g.enterAmount = req.getEnterAmount();
        g.must17p = req.getMust17PAge();
        g.members.add(call.pk);
        byId.put(g.id, g);
        backend.chat.push(call.pk, GroupCmd.TOX_GROUP_CREATE_NOTICE, Group.GroupCreateRes.newBuilder()
                .setCode(BaseHandler.SUCCESS).setGroupId(g.id).setGroupName(g.name).build());
        reply(call, res, g.id);
    }

    /**
     * A new private group of two users, the first its owner: the chat of a trade (see Trades); both
     * are told as on an invitation. Returns the group.
     */
    Grp openTrade(String owner, String other, String name, String tradeId) {
        Grp g = new Grp(++lastId);
        g.owner = owner;
        g.name = ByteString.copyFromUtf8(name);
        g.tradeId = tradeId;
        g.members.add(owner);
        byId.put(g.id, g);
        join(g, owner, other, owner);
        return g;
    }

    /**
     * 71: invitee_pk holds one or more keys. Without an inviter (or with the invitee's own key)
     * the sender joins by the group's id: only free public groups let that through. Otherwise a
     * member adds the invitees.
     */
    private void invite(Backend.Call call, Response.DataRes.Builder res) {
        Group.GroupInviteReq req = call.data.getGroupInviteReq();
        Grp g = group(call, req.getGroupId());
        String inviter = req.getInviterPk().toStringUtf8().toUpperCase();
        for (String invitee : req.getInviteePk().toStringUtf8().toUpperCase().split(GlobalParams.STR_CONNECTOR)) {
            if (g == null || !Backend.validKey(invitee)) {
                continue;
            }
            if (inviter.isEmpty() || inviter.equals(invitee)) {
                if (!invitee.equals(call.pk)) {
                    continue;
                }
                if (g.type == 0 || g.enterAmount > 0) {
                    backend.chat.push(call.pk, GroupCmd.TOX_GROUP_INVITE_NOTICE,
                            inviteNotice(g.id, BaseHandler.INVITE_NOT_JOIN_GROUP, "", invitee));
                    continue;
                }
                join(g, "", invitee, call.pk);
            } else if (!inviter.equals(call.pk) || !g.members.contains(inviter)) {
                error(call.pk, g.id, Chat.ERR_NOT_MEMBER);
            } else {
                join(g, inviter, invitee, call.pk);
            }
        }
        reply(call, res, req.getGroupId());
    }

    /** 72: a new name, told to every member. */
    private void title(Backend.Call call, Response.DataRes.Builder res) {
        Group.GroupSetTitleReq req = call.data.getGroupSetTitleReq();
        Grp g = owned(call, req.getGroupId());
        if (g != null && req.getGroupName().isEmpty()) {
            call.fail(Backend.BAD_REQUEST, "a group needs a name");
        } else if (g != null) {
            g.name = req.getGroupName();
            pushAll(g, GroupCmd.TOX_GROUP_TITLE_SET_NOTICE, Group.GroupSetTitleNotice.newBuilder()
                    .setGroupId(g.id).setGroupName(g.name).build());
        }
        res.setGroupSetTitleRes(Group.GroupSetTitleRes.getDefaultInstance());
    }

    /** 73: the sender leaves; the owner leaving ends the group. */
    private void leave(Backend.Call call, Response.DataRes.Builder res) {
        long id = call.data.getGroupLeaveReq().getGroupId();
        Grp g = member(call, id);
        if (g != null && g.owner.equals(call.pk)) {
            dismiss(g);
        } else if (g != null) {
            remove(g, call.pk, GroupCmd.TOX_GROUP_LEAVE_NOTICE, Group.GroupLeaveNotice.newBuilder().setGroupId(id)
                    .setPeerPk(ByteString.copyFromUtf8(call.pk)).setPeerName(ByteString.copyFromUtf8(name(call.pk))).build());
        }
        reply(call, res, id);
    }

    /** 67: the owner removes members (peer_pk holds one or more keys). */
    private void kickOut(Backend.Call call, Response.DataRes.Builder res) {
        Group.GroupKickoutReq req = call.data.getKickOutReq();
        Grp g = owned(call, req.getGroupId());
        for (String pk : req.getPeerPk().toStringUtf8().toUpperCase().split(GlobalParams.STR_CONNECTOR)) {
            if (g != null && g.members.contains(pk) && !pk.equals(g.owner)) {
                remove(g, pk, GroupCmd.TOX_GROUP_KICKOUT_NOTICE, Group.GroupKickoutNotice.newBuilder().setGroupId(g.id)
                        .setPeerPk(ByteString.copyFromUtf8(pk)).setPeerName(ByteString.copyFromUtf8(name(pk))).build());
            }
        }
        res.setKickOutRes(Response.KickOutRes.getDefaultInstance());
    }

    /** 75: the owner ends the group, unless others paid to be in it. */
    private void dismiss(Backend.Call call, Response.DataRes.Builder res) {
        long id = call.data.getGroupDismissReq().getGroupId();
        Grp g = owned(call, id);
        if (g != null && g.enterAmount > 0 && g.members.size() > 1) {
            call.fail(NOT_ALLOWED, "a group with an entry fee cannot be dismissed while it has members");
        } else if (g != null) {
            dismiss(g);
        }
        reply(call, res, id);
    }

    /** 66: one page of the members (peer_type PEER_ADMIN: the owner only), owner first. */
    private void peers(Backend.Call call, Response.DataRes.Builder res) {
        Request.PeerListReq req = call.data.getPeerListReq();
        Response.PeerListRes.Builder out = Response.PeerListRes.newBuilder().setGroupId(req.getGroupId());
        Grp g = member(call, req.getGroupId());
        if (g != null) {
            List<String> pks = new ArrayList<>();
            pks.add(g.owner);
            for (String pk : g.members) {
                if (!pk.equals(g.owner) && req.getPeerType() != GlobalParams.PEER_ADMIN
                        && name(pk).contains(req.getKeyWord())) {
                    pks.add(pk);
                }
            }
            int size = Math.max(req.getPageReq().getPageSize(), 1);
            int page = Math.max(req.getPageReq().getCurPage(), 0);
            for (int i = page * size; i < Math.min(pks.size(), (page + 1) * size); i++) {
                String pk = pks.get(i);
                out.addPeers(Group.GroupPeer.newBuilder().setPeerPk(ByteString.copyFrom(SodiumUtil.hex2Binary(pk)))
                        .setPeerName(ByteString.copyFromUtf8(name(pk))).setRole(pk.equals(g.owner) ? ROLE_OWNER : 0)
                        .setLevel(backend.wallets.level(pk)));
            }
            out.setPageRes(Response.PageRes.newBuilder().setCurPage(page).setTotalPage((pks.size() + size - 1) / size));
        }
        res.setPeerListRes(out);
    }

    /**
     * 77: the public groups (with a keyword, those whose name holds it), the biggest first,
     * RECOMMEND_PAGE a page; end 1 on the last page.
     */
    private void recommend(Backend.Call call, Response.DataRes.Builder res) {
        List<Grp> open = new ArrayList<>();
        String keyWord = call.data.getGroupRecommendReq().getKeyWord();
        for (Grp g : byId.values()) {
            if (g.type == 1 && g.name.toStringUtf8().contains(keyWord)) {
                open.add(g);
            }
        }
        open.sort((a, b) -> a.members.size() != b.members.size() ? b.members.size() - a.members.size()
                : Long.compare(a.id, b.id));
        int from = Math.max(call.data.getGroupRecommendReq().getPage(), 0) * RECOMMEND_PAGE;
        Group.GroupRecommendRes.Builder out = Group.GroupRecommendRes.newBuilder()
                .setEnd(from + RECOMMEND_PAGE >= open.size() ? 1 : 0);
        for (Grp g : open.subList(Math.min(from, open.size()), Math.min(from + RECOMMEND_PAGE, open.size()))) {
            out.addInfo(Group.GroupRecommendInfo.newBuilder().setGroupId(g.id).setGroupName(g.name)
                    .setMembersNum(g.members.size()).setShareId(ByteString.copyFromUtf8(String.valueOf(g.id)))
                    .setRemark(g.remark).setMust17PAge(g.must17p).setEnterAmount(String.valueOf(g.enterAmount)));
        }
        res.setGroupRecommendRes(out);
    }

    /** 78: levels; -1 leaves one as it is. */
    private void setLevel(Backend.Call call, Response.DataRes.Builder res) {
        Group.GroupSetLevelReq req = call.data.getGroupSetLevelReq();
        Grp g = owned(call, req.getGroupId());
        if (g != null) {
            g.levelTxt = req.getLevelTxt() < 0 ? g.levelTxt : req.getLevelTxt();
            g.levelFile = req.getLevelFile() < 0 ? g.levelFile : req.getLevelFile();
            g.levelEnter = req.getLevelEnter() < 0 ? g.levelEnter : req.getLevelEnter();
            g.levelLike = req.getLevelLike() < 0 ? g.levelLike : req.getLevelLike();
            g.levelComment = req.getLevelComment() < 0 ? g.levelComment : req.getLevelComment();
        }
        res.setGroupSetLevelRes(Group.GroupSetLevelRes.getDefaultInstance());
    }

    /** 79: the entry fee (0 free); a 17+ group keeps at least MIN_17P_FEE. */
    private void setEnterAmount(Backend.Call call, Response.DataRes.Builder res) {
        Group.GroupSetEnterAmountReq req = call.data.getGroupSetEnterAmountReq();
        Grp g = owned(call, req.getGroupId());
        if (g != null && (req.getEnterAmount() < 0 || g.must17p && req.getEnterAmount() < MIN_17P_FEE)) {
            call.fail(Backend.BAD_REQUEST, "the entry fee of a 17+ group is at least " + MIN_17P_FEE);
        } else if (g != null) {
            g.enterAmount = req.getEnterAmount();
        }
        res.setGroupSetEnterAmountRes(Group.GroupSetEnterAmountRes.getDefaultInstance());
    }

    /** 62: the price of a speak in the group; the owner may change it. */
    private void speakConfig(Backend.Call call, Response.DataRes.Builder res) {
        long id = call.data.getSpeakConfigReq().getGroupId();
        Grp g = group(call, id);
        Response.SpeakConfigRes.Builder out = Response.SpeakConfigRes.newBuilder().setGroupId(id)
                .setPriceMin(SPEAK_PRICE_MIN).setPriceMax(SPEAK_PRICE_MAX);
        if (g != null) {
            out.setPrice(String.valueOf(g.speakPrice)).setCanSet(g.owner.equals(call.pk)).addAllNote(Arrays.asList(
                    "Each speak posted in this group costs " + g.speakPrice + " coins, paid to the group.",
                    "The group owner sets the price, from " + SPEAK_PRICE_MIN + " to " + SPEAK_PRICE_MAX + " coins."));
        }
        res.setSpeakConfigRes(out);
    }

    /** 63: the owner's new speak price. */
    private void speakPrice(Backend.Call call, Response.DataRes.Builder res) {
        Request.SpeakPriceSetReq req = call.data.getSpeakPriceSetReq();
        Grp g = owned(call, req.getGroupId());
        int price;
        try {
            price = Integer.parseInt(req.getPrice());
        } catch (NumberFormatException e) {
            price = -1;
        }
        if (g != null && (price < SPEAK_PRICE_MIN || price > SPEAK_PRICE_MAX)) {
            call.fail(Backend.BAD_REQUEST, "the price is from " + SPEAK_PRICE_MIN + " to " + SPEAK_PRICE_MAX);
        } else if (g != null) {
            g.speakPrice = price;
        }
        res.setSpeakPriceSetRes(Response.SpeakPriceSetRes.getDefaultInstance());
    }
}
