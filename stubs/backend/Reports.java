/*
 * Part of the stand-in for the app's backend, which cannot be had here: reports of group messages
 * (cmds 236-239). A member with a trade deposit reports a message (the first report of a message
 * posts a MSG_REPORT row to its group); the other members, neither reported nor reporting, judge it.
 * Once QUORUM of them voted (or all who may, when fewer may) the majority decides: the losing side
 * pays FINE each, shared out among the winning side (reporters and judges who voted the verdict, or
 * the reported user and judges who voted it). There is no appeal command, so no appeal window.
 */
package backend;

import com.client.tok.media.MediaUtil;
import com.client.tok.pagejump.GlobalParams;
import com.client.tok.ui.group.groupcore.BaseHandler;
import com.google.protobuf.ByteString;

import im.tox.proto.Group;
import im.tox.proto.Request;
import im.tox.proto.Response;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Reports {
    /** Answer codes the client explains: no deposit, review over, already took part, notice to show. */
    static final int DEPOSIT_LOW = 1606;
    static final int REVIEW_OVER = 1901;
    static final int HAVE_REVIEWED = 1903;
    static final int NOTICE = 1905;
    /** ReportInfo.judge_result: reviewing, then the verdict 1 violation, 2 no violation, 3 neutral. */
    static final int REVIEWING = 0;
    static final int QUORUM = 3;
    static final BigDecimal FINE = new BigDecimal(10);
    /** ParticipatorInfo.role. */
    static final int REPORTER = 1;
    static final int JUDGE = 2;

    /** A report type (reporters) or a vote 1..3 (judges), and when. */
    private static final class Vote {
        final int value;
        final long time = System.currentTimeMillis();

        Vote(int value) {
            this.value = value;
        }
    }

    /** One reported message and what became of it. */
    private static final class Report {
        final String id;
        final long groupId;
        final String groupName;
        final String shareId;
        final boolean must17p;
        final Group.GroupRealMsg msg;
        final String reportedPk;
        final Map<String, Vote> reporters = new LinkedHashMap<>();
        final Map<String, Vote> judges = new LinkedHashMap<>();
        int result = REVIEWING;
        /** What the verdict gave (+) or took (-) from each user it touched. */
        final Map<String, BigDecimal> amounts = new HashMap<>();

        Report(String id, Groups.Grp g, Group.GroupRealMsg msg) {
            this.id = id;
            this.groupId = g.id;
            this.groupName = g.name.toStringUtf8();
            this.shareId = g.type == 1 ? String.valueOf(g.id) : "";
            this.must17p = g.must17p;
            this.msg = msg;
            this.reportedPk = msg.getFrPk().toStringUtf8();
        }

        int count(int vote) {
            int n = 0;
            for (Vote v : judges.values()) {
                n += v.value == vote ? 1 : 0;
            }
            return n;
        }
    }

    private final Backend backend;
    /** Oldest first; a report's id is its place here, from 1. */
    private final List<Report> all = new ArrayList<>();

    Reports(Backend b) {
        backend = b;
        b.on(236, this::report);
        b.on(237, (call, res) -> {
            Report r = visible(call, call.data.getReportDetailReq().getReportId());
            res.setReportDetailRes(Response.ReportDetailRes.newBuilder()
                    .setReportInfo(r == null ? Response.ReportInfo.getDefaultInstance() : info(r, call.pk)));
        });
        b.on(238, this::judge);
        b.on(239, this::list);
    }

    private String name(String pk) {
        Users.User user = backend.users.get(pk);
        return user == null ? "" : user.name;
    }

    /**
     * The group the reporter is in that holds message msgId. Message ids count per group, so when
     * several do, the one with the newest such message not sent by the reporter is meant.
     */
    private Groups.Grp find(String pk, long msgId) {
        Groups.Grp found = null;
        for (Groups.Grp g : backend.groups.byId.values()) {
            if (g.members.contains(pk) && msgId >= 1 && msgId <= g.lastMsgId()) {
                Group.GroupRealMsg msg = g.msgs.get((int) msgId - 1);
                boolean own = msg.getFrPk().toStringUtf8().equals(pk);
                Group.GroupRealMsg best = found == null ? null : found.msgs.get((int) msgId - 1);
                boolean bestOwn = best != null && best.getFrPk().toStringUtf8().equals(pk);
                if (best == null || bestOwn && !own
                        || bestOwn == own && msg.getCreateTime() > best.getCreateTime()) {
                    found = g;
                }
            }
        }
        return found;
    }

    /** 236: the sender reports a message (type 1..3); the answer is the sender's place among its reporters. */
    private void report(Backend.Call call, Response.DataRes.Builder res) {
        Request.ReportReq req = call.data.getReportReq();
        Response.ReportRes.Builder out = Response.ReportRes.newBuilder();
        long msgId = req.getFeedMsgId().matches("\\d{1,18}") ? Long.parseLong(req.getFeedMsgId()) : 0;
        Groups.Grp g = find(call.pk, msgId);
        Group.GroupRealMsg msg = g == null ? null : g.msgs.get((int) msgId - 1);
        if (req.getReportType() < 1 || req.getReportType() > 3) {
            call.fail(Backend.BAD_REQUEST, "no report type " + req.getReportType());
        } else if (msg == null) {
            call.fail(Backend.NOT_FOUND, "no message " + req.getFeedMsgId() + " in your groups");
        } else if (msg.getFrPk().toStringUtf8().equals(call.pk)) {
            call.fail(NOTICE, "You cannot report your own message.");
        } else if (backend.wallets.deposit(call.pk).amount.signum() <= 0) {
            call.fail(DEPOSIT_LOW, "a trade deposit is needed to report");
        } else {
            Report r = null;
            for (Report each : all) {
                if (each.groupId == g.id && each.msg.getMsgId() == msg.getMsgId()) {
                    r = each;
                }
            }
            if (r != null && r.result != REVIEWING) {
                call.fail(REVIEW_OVER, "the review is over");
            } else if (r != null && (r.reporters.containsKey(call.pk) || r.judges.containsKey(call.pk))) {
                call.fail(HAVE_REVIEWED, "already reviewed");
            } else {
                boolean first = r == null;
                if (first) {
                    r = new Report(String.valueOf(all.size() + 1), g, msg);
                    all.add(r);
                }
                r.reporters.put(call.pk, new Vote(req.getReportType()));
                if (first) {
                    backend.chat.post(g, call.pk, Group.GroupRealMsg.newBuilder().setMsgType(BaseHandler.MSG_REPORT)
                            .setMsg(ByteString.copyFromUtf8("Reported content awaits review")).setReportId(r.id)
                            .setReportedName(name(r.reportedPk)).setReportedGroupName(r.groupName)
                            .setReportedType(types(r)).setReportedContentTime(msg.getCreateTime()));
                }
                out.setReportIndex(r.reporters.size()).setRewardNum(Wallets.str(FINE));
                settle(r);
            }
        }
        res.setReportRes(out);
    }

    /** The report when the sender may see it (group member or party to it), else null after failing the call. */
    private Report visible(Backend.Call call, String reportId) {
        Report r = reportId.matches("\\d{1,9}") && Integer.parseInt(reportId) >= 1
                && Integer.parseInt(reportId) <= all.size() ? all.get(Integer.parseInt(reportId) - 1) : null;
        Groups.Grp g = r == null ? null : backend.groups.byId.get(r.groupId);
        if (r == null || !(g != null && g.members.contains(call.pk) || r.reportedPk.equals(call.pk)
                || r.reporters.containsKey(call.pk) || r.judges.containsKey(call.pk))) {
            call.fail(Backend.NOT_FOUND, "no report " + reportId);
            return null;
        }
        return r;
    }

    /** 238: a member who is no party to the report votes on it. */
    private void judge(Backend.Call call, Response.DataRes.Builder res) {
        Request.JudgeReq req = call.data.getJudgeReq();
        Report r = visible(call, req.getReportId());
        Groups.Grp g = r == null ? null : backend.groups.byId.get(r.groupId);
        if (r == null) {
            // failed above
        } else if (r.result != REVIEWING) {
            call.fail(REVIEW_OVER, "the review is over");
        } else if (r.reportedPk.equals(call.pk) || r.reporters.containsKey(call.pk) || r.judges.containsKey(call.pk)) {
            call.fail(HAVE_REVIEWED, "already reviewed");
        } else if (g == null || !g.members.contains(call.pk)) {
            call.fail(NOTICE, "Only members of the group can review this report.");
        } else if (req.getJudgeResult() < 1 || req.getJudgeResult() > 3) {
            call.fail(Backend.BAD_REQUEST, "no judge result " + req.getJudgeResult());
        } else {
            r.judges.put(call.pk, new Vote(req.getJudgeResult()));
            settle(r);
        }
        res.setJudgeRes(Response.JudgeRes.newBuilder()
                .setReportInfo(r == null ? Response.ReportInfo.getDefaultInstance() : info(r, call.pk)));
    }

    /** Decides the report once enough of the members who may vote did, and moves the coins. */
    private void settle(Report r) {
        Groups.Grp g = backend.groups.byId.get(r.groupId);
        Set<String> voters = new LinkedHashSet<>(r.judges.keySet());
        if (g != null) {
            voters.addAll(g.members);
        }
        voters.remove(r.reportedPk);
        voters.removeAll(r.reporters.keySet());
        int needed = Math.min(QUORUM, voters.size());
        if (r.result != REVIEWING || needed == 0 || r.judges.size() < needed) {
            return;
        }
        int c1 = r.count(1);
        int c2 = r.count(2);
        r.result = c1 > c2 && c1 > r.count(3) ? 1 : c2 > c1 && c2 > r.count(3) ? 2 : 3;
        if (r.result == 3) {
            return;
        }
        List<String> losers = new ArrayList<>();
        List<String> winners = new ArrayList<>();
        (r.result == 1 ? losers : winners).add(r.reportedPk);
        (r.result == 1 ? winners : losers).addAll(r.reporters.keySet());
        for (Map.Entry<String, Vote> judge : r.judges.entrySet()) {
            if (judge.getValue().value == r.result) {
                winners.add(judge.getKey());
            }
        }
        BigDecimal share = FINE.multiply(BigDecimal.valueOf(losers.size()))
                .divide(BigDecimal.valueOf(winners.size()), 2, RoundingMode.DOWN);
        for (String pk : losers) {
            r.amounts.put(pk, FINE.negate());
            backend.wallets.move(pk, Wallets.TOK, FINE.negate(), 0, "Report fine", "Report " + r.id);
        }
        for (String pk : winners) {
            r.amounts.put(pk, share);
            backend.wallets.move(pk, Wallets.TOK, share, 0, "Report reward", "Report " + r.id);
        }
    }

    /** The distinct report types, in the order first given, joined as the client splits them. */
    private static String types(Report r) {
        Set<String> types = new LinkedHashSet<>();
        for (Vote v : r.reporters.values()) {
            types.add(String.valueOf(v.value));
        }
        return String.join(GlobalParams.STR_CONNECTOR, types);
    }

    /** The report as the user pk sees it. */
    private Response.ReportInfo info(Report r, String pk) {
        Groups.Grp g = backend.groups.byId.get(r.groupId);
        Response.ReportInfo.Builder info = Response.ReportInfo.newBuilder().setReportId(r.id)
                .setReportedName(name(r.reportedPk)).setReportedPk(r.reportedPk)
                .setGroupName(g == null ? r.groupName : g.name.toStringUtf8()).setMust17PAge(r.must17p)
                .setGroupShareId(r.shareId).setIllegalNum(r.count(1)).setLegalNum(r.count(2))
                .setSuspectNum(r.count(3)).setCreateTime(r.msg.getCreateTime()).setReportTypes(types(r))
                .setJudgeResult(r.result)
                .setMyReportType(r.reporters.containsKey(pk) ? r.reporters.get(pk).value : 0)
                .setMyJudgeResult(r.judges.containsKey(pk) ? r.judges.get(pk).value : 0)
                .setRewardPunishAmount(Wallets.str(r.amounts.getOrDefault(pk, BigDecimal.ZERO).abs()))
                .setCoinInfo(Response.CoinInfo.newBuilder().setCoinType(Wallets.TOK)
                        .setCoinName(Wallets.COIN_NAMES[Wallets.TOK]).setCoinUnit(Wallets.COIN_NAMES[Wallets.TOK]));
        if (r.msg.getMsgType() == BaseHandler.MSG_FILE) {
            info.addMediaList(Response.MediaInfo.newBuilder().setFileId(r.msg.getFileId())
                    .setType(MediaUtil.isImage(r.msg.getFileName().toStringUtf8()) ? 1 : 2)
                    .setThumbnailFileId(r.msg.getFileId()));
        }
        for (Map.Entry<String, Vote> e : r.reporters.entrySet()) {
            info.addReportList(participator(e.getKey(), REPORTER, e.getValue()).setReportType(e.getValue().value));
        }
        for (Map.Entry<String, Vote> e : r.judges.entrySet()) {
            info.addJudgeList(participator(e.getKey(), JUDGE, e.getValue()).setJudgeResult(e.getValue().value));
        }
        return info.build();
    }

    private Response.ParticipatorInfo.Builder participator(String pk, int role, Vote vote) {
        return Response.ParticipatorInfo.newBuilder().setPk(pk).setName(name(pk)).setRole(role)
                .setTime(vote.time).setLevel(backend.wallets.level(pk));
    }

    /**
     * 239: list 1 (reviewing) / 2 (decided) of the reports the sender filed or judged, 3 / 4 of
     * those about the sender; newest first, a page at a time.
     */
    private void list(Backend.Call call, Response.DataRes.Builder res) {
        Request.ReportListReq req = call.data.getReportListReq();
        List<Report> mine = new ArrayList<>();
        for (Report r : all) {
            boolean about = req.getListType() > 2 ? r.reportedPk.equals(call.pk)
                    : r.reporters.containsKey(call.pk) || r.judges.containsKey(call.pk);
            if (about && (r.result == REVIEWING) == (req.getListType() % 2 == 1)) {
                mine.add(r);
            }
        }
        Response.ReportListRes.Builder out = Response.ReportListRes.newBuilder();
        Wallets.page(req.getPageReq(), mine.size(), mine, r -> out.addReportList(info(r, call.pk)));
        res.setReportListRes(out);
    }
}
