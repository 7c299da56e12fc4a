/*
 * Part of the stand-in for the app's backend, which cannot be had here: who invited whom. A user
 * names, once, the invite code of whoever brought it here (its referee, cmd 203); a user who pays a
 * group's entry fee with a member's invite code (from a shared group link) was brought into the
 * group by that member. Cmds 204 and 205 give a user these invitees; no rewards are paid for them.
 */
package backend;

import im.tox.proto.Request;
import im.tox.proto.Response;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Invites {
    /** UserInviteInfoReq.type: new users who named my code, users I brought into groups. */
    static final int NEWER = 1;
    static final int GROUP_PEER = 2;

    /** One invitee of an inviter. */
    private static final class Invite {
        final String id;
        final String inviter;
        final String invitee;
        final long time;
        final String des;

        Invite(String id, String inviter, String invitee, long time, String des) {
            this.id = id;
            this.inviter = inviter;
            this.invitee = invitee;
            this.time = time;
            this.des = des;
        }
    }

    private final Backend backend;
    /** Per user that named its referee: that naming, in the order they came. */
    private final Map<String, Invite> referees = new LinkedHashMap<>();

    Invites(Backend b) {
        backend = b;
        b.on(203, (call, res) -> {
            Users.User referee = b.users.byInviteCode(call.data.getUserRefereeSetReq().getRefereeInviteCode().trim());
            if (referee == null || referee.pk.equals(call.pk)) {
                call.fail(Backend.NOT_FOUND, "no other user has this invite code");
            } else if (referees.containsKey(call.pk)) {
                call.fail(Groups.NOT_ALLOWED, "your referee is set already");
            } else {
                referees.put(call.pk, new Invite("r" + call.pk, referee.pk, call.pk, System.currentTimeMillis(),
                        "Named your invite code"));
            }
            res.setUserRefereeSetRes(Response.UserRefereeSetRes.getDefaultInstance());
        });
        b.on(204, (call, res) -> res.setUserInviteInfoRes(Response.UserInviteInfoRes.newBuilder()
                .setTotalInviteNum(invites(call.pk, call.data.getUserInviteInfoReq().getType()).size()).setTotalAmount("0")));
        b.on(205, (call, res) -> {
            Request.UserInviteListReq req = call.data.getUserInviteListReq();
            Response.UserInviteListRes.Builder out = Response.UserInviteListRes.newBuilder();
            List<Invite> list = invites(call.pk, req.getType());
            out.setPageRes(Wallets.page(req.getPageReq(), list.size(), list, i -> {
                Users.User u = b.users.get(i.invitee);
                out.addIncomeEnters(Response.IncomeNewEntry.newBuilder().setId(i.id).setPk(i.invitee)
                        .setName(u == null ? "" : u.name).setAmount("0").setMoneyType(Wallets.TOK)
                        .setIncomeType(req.getType()).setTime(i.time).setLevel(b.wallets.level(i.invitee)).setDes(i.des));
            }));
            res.setUserInviteListRes(out);
        });
    }

    /** The invite code of pk's referee, "" while it named none. */
    String refereeCode(String pk) {
        Invite invite = referees.get(pk);
        return invite == null ? "" : backend.users.get(invite.inviter).inviteCode;
    }

    /** pk's invitees of one type, oldest first. */
    private List<Invite> invites(String pk, int type) {
        List<Invite> out = new ArrayList<>();
        if (type == NEWER) {
            for (Invite i : referees.values()) {
                if (i.inviter.equals(pk)) {
                    out.add(i);
                }
            }
        } else if (type == GROUP_PEER) {
            String code = backend.users.get(pk).inviteCode;
            for (Orders.Order o : backend.orders.byId.values()) {
                Groups.Grp g = backend.groups.byId.get(o.req.getGroupId());
                if (o.paid && o.req.getProductId() == Groups.ENTER_GROUP && !o.payer.equals(pk)
                        && code.equalsIgnoreCase(o.req.getRefereeInviteCode())) {
                    out.add(new Invite(o.id, pk, o.payer, o.time, g == null ? "Joined a group"
                            : "Joined " + g.name.toStringUtf8()));
                }
            }
            out.sort((x, y) -> Long.compare(Long.parseLong(x.id), Long.parseLong(y.id)));
        }
        return out;
    }
}
