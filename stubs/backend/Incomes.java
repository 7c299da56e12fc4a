/*
 * Part of the stand-in for the app's backend, which cannot be had here: what a group has earned its
 * owner (cmds 64, 143, 144), computed from the paid orders that brought the owner Tok: entry fees
 * (product 6) and paid speaks (product 7) of other users. Only the owner may read it.
 */
package backend;

import im.tox.proto.Request;
import im.tox.proto.Response;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Incomes {
    /** GroupIncomeListReq.income_type and IncomeNewEntry.income_type; 0 here means both. */
    static final int SPEAK = 1;
    static final int ENTRY = 2;
    private static final long DAY_MS = 86_400_000L;

    private final Backend backend;

    Incomes(Backend b) {
        backend = b;
        b.on(64, this::byDay);
        b.on(143, (call, res) -> {
            Groups.Grp g = owned(call, call.data.getGroupIncomeNewReq().getGroupId());
            res.setGroupIncomeNewRes(Response.GroupIncomeNewRes.newBuilder().setTotalAmount(total(g, 0))
                    .setTotalSpeakAmount(total(g, SPEAK)).setTotalEnterGroupAmount(total(g, ENTRY)));
        });
        b.on(144, (call, res) -> {
            Request.GroupIncomeListReq req = call.data.getGroupIncomeListReq();
            Response.GroupIncomeListRes.Builder out = Response.GroupIncomeListRes.newBuilder();
            List<Orders.Order> list = paid(owned(call, req.getGroupId()), req.getIncomeType());
            out.setPageRes(Wallets.page(req.getPageReq(), list.size(), list, o -> out.addIncomeEnters(entry(o))));
            res.setGroupIncomeListRes(out);
        });
    }

    /** The group when the sender owns it, else null after failing the call. */
    private Groups.Grp owned(Backend.Call call, long id) {
        Groups.Grp g = backend.groups.byId.get(id);
        if (g == null) {
            call.fail(Backend.NOT_FOUND, "no group " + id);
        } else if (!g.owner.equals(call.pk)) {
            call.fail(Groups.NOT_ALLOWED, "only the owner sees the income of group " + id);
            return null;
        }
        return g;
    }

    private static int type(Orders.Order o) {
        long product = o.req.getProductId();
        return product == Speaks.SPEAK ? SPEAK : product == Groups.ENTER_GROUP ? ENTRY : -1;
    }

    /** The paid orders that brought g's owner Tok, of one income type (0 both), oldest first. */
    private List<Orders.Order> paid(Groups.Grp g, int type) {
        List<Orders.Order> out = new ArrayList<>();
        for (Orders.Order o : backend.orders.byId.values()) {
            if (g != null && o.paid && o.req.getGroupId() == g.id && (type == 0 ? type(o) > 0 : type(o) == type)
                    && o.req.getCoinType() == Wallets.TOK && !o.payer.equals(g.owner)
                    && new BigDecimal(o.cost).signum() > 0) {
                out.add(o);
            }
        }
        out.sort(Comparator.comparingLong(o -> Long.parseLong(o.id)));
        return out;
    }

    /** What g has earned, of one income type (0 both); "0" for no group. */
    String total(Groups.Grp g, int type) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Orders.Order o : paid(g, type)) {
            sum = sum.add(new BigDecimal(o.cost));
        }
        return Wallets.str(sum);
    }

    private Response.IncomeNewEntry entry(Orders.Order o) {
        Users.User payer = backend.users.get(o.payer);
        return Response.IncomeNewEntry.newBuilder().setId(o.id).setPk(o.payer).setName(payer == null ? "" : payer.name)
                .setAmount(o.cost).setMoneyType(Wallets.TOK).setIncomeType(type(o)).setTime(o.time)
                .setLevel(backend.wallets.level(o.payer)).setDes(o.desc).build();
    }

    /** 64: the income per day (newest first, a day's time is its start), with the totals. */
    private void byDay(Backend.Call call, Response.DataRes.Builder res) {
        Request.GroupIncomeReq req = call.data.getGroupIncomeReq();
        Groups.Grp g = owned(call, req.getGroupId());
        Map<Long, BigDecimal> income = new LinkedHashMap<>();
        Map<Long, Integer> speaks = new HashMap<>();
        for (Orders.Order o : paid(g, 0)) {
            long day = o.time / DAY_MS * DAY_MS;
            income.merge(day, new BigDecimal(o.cost), BigDecimal::add);
            speaks.merge(day, type(o) == SPEAK ? 1 : 0, Integer::sum);
        }
        List<Long> days = new ArrayList<>(income.keySet());
        Response.GroupIncomeRes.Builder out = Response.GroupIncomeRes.newBuilder().setTotalIncome(total(g, 0))
                .setTotalSpeak(String.valueOf(paid(g, SPEAK).size()));
        out.setPageRes(Wallets.page(req.getPageReq(), days.size(), days, day -> out.addIncomeEntry(Response.GroupIncomeEntry
                .newBuilder().setTime(day).setIncome(Wallets.str(income.get(day))).setSpeakNum(String.valueOf(speaks.get(day))))));
        res.setGroupIncomeRes(out);
    }
}
