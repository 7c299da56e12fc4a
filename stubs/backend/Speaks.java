/*
 * Part of the stand-in for the app's backend, which cannot be had here: speaks (posts, in a group
 * or, when free, in no group) with their likes, comments and replies, rewards (orders of product 5,
 * see Orders) and read marks, and the feed built from them. A paid group speak (speak_type "0")
 * shows once its order (product 7) is paid: free for the owner and while the member has free speaks
 * left that day, else at the group's speak price, paid to the group's owner.
 */
package backend;

import im.tox.proto.Request;
import im.tox.proto.Response;

import java.math.BigDecimal;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Speaks {
    /** SpeaksReq / SpeakHasReadReq / SpeakUnreadReq list types: one group, one person, the feed. */
    static final int LIST_GROUP = 0;
    static final int LIST_PERSON = 1;
    static final int LIST_FEED = 2;
    /** MediaInfo.type of a picture and of a video. */
    static final int IMAGE = 1;
    static final int VIDEO = 2;
    /** GeneralOrderReq.product_id of a reward to a speak's author. */
    static final long REWARD = 5;
    /** GeneralOrderReq.product_id of a paid group speak, and the free ones a member has a day. */
    static final long SPEAK = 7;
    static final int FREE_SPEAKS_A_DAY = 3;
    /** The reward amounts offered first (RewardAmountListRes). */
    private static final List<String> REWARD_AMOUNTS = Arrays.asList("1", "5", "10", "50", "100");

    /** One speak; ids count from 1 in posting order. */
    static final class Speak {
        final long id;
        final String from;
        final long groupId;
        final long time = System.currentTimeMillis();
        final Request.SpeakAddReq req;
        final List<Response.MediaInfo> media = new ArrayList<>();
        /** Likers and rewarders in the order they came (a rewarder once per reward). */
        final Set<String> likes = new LinkedHashSet<>();
        final List<String> rewards = new ArrayList<>();
        int reposts;
        /** False while a paid group speak's order is not paid. */
        boolean paid = true;

        Speak(long id, String from, long groupId, Request.SpeakAddReq req) {
            this.id = id;
            this.from = from;
            this.groupId = groupId;
            this.req = req;
        }
    }

    /** A comment on a speak, or (parent != 0) a reply to a comment. */
    static final class Comment {
        final long id;
        final long speakId;
        final long parent;
        final String pk;
        final String content;
        final long time = System.currentTimeMillis();
        final Set<String> likes = new LinkedHashSet<>();

        Comment(long id, long speakId, long parent, String pk, String content) {
            this.id = id;
            this.speakId = speakId;
            this.parent = parent;
            this.pk = pk;
            this.content = content;
        }
    }

    private final Backend backend;
    final Map<Long, Speak> byId = new LinkedHashMap<>();
    private final Map<Long, Comment> comments = new LinkedHashMap<>();
    /** Per "pk/listType/groupId": the newest speak id the user has seen in that list. */
    private final Map<String, Long> read = new HashMap<>();
    /** Per "pk/groupId/day": the paid group speaks posted. */
    private final Map<String, Integer> spoken = new HashMap<>();
    private long lastSpeak;
    private long lastComment;

    Speaks(Backend b) {
        backend = b;
        b.on(81, this::add);
        b.on(82, this::list);
        b.on(83, (call, res) -> {
            long gid = call.data.getSpeakLimitReq().getGroupId();
            Groups.Grp g = backend.groups.byId.get(gid);
            int used = spoken.getOrDefault(day(call.pk, gid), 0);
            res.setSpeakLimitRes(Response.SpeakLimitRes.newBuilder().setUsed(used)
                    .setRest(Math.max(0, FREE_SPEAKS_A_DAY - used)).setSpeakPrice(g == null ? 0 : g.speakPrice));
        });
        b.on(84, (call, res) -> {
            Speak s = visible(call, call.data.getSpeakDelReq().getMsgId());
            if (s != null && !s.from.equals(call.pk)) {
                call.fail(Groups.NOT_ALLOWED, "not your speak");
            } else if (s != null) {
                byId.remove(s.id);
                comments.values().removeIf(c -> c.speakId == s.id);
            }
            res.setSpeakDetailRes(Response.SpeakDetailRes.getDefaultInstance());
        });
        b.on(85, (call, res) -> detail(call, res, visible(call, call.data.getSpeakDetailReq().getMsgId())));
        b.on(87, (call, res) -> {
            Request.SpeakHasReadReq req = call.data.getSpeakHasReadReq();
            String key = call.pk + "/" + req.getListType() + "/" + req.getGroupId();
            read.put(key, Math.max(read.getOrDefault(key, 0L), req.getFeedId()));
            res.setSpeakNewRes(unread(call.pk, req.getListType(), req.getGroupId()));
        });
        b.on(88, (call, res) -> res.setSpeakNewRes(unread(call.pk,
                call.data.getSpeakUnreadReq().getListType(), call.data.getSpeakUnreadReq().getGroupId())));
        b.on(180, this::comment);
        b.on(181, this::uncomment);
        b.on(182, this::comments);
        b.on(186, this::like);
        b.on(187, this::likes);
        b.on(190, (call, res) -> {
            int size = Math.max(call.data.getRewardListReq().getPageSize(), 1);
            res.setRewardAmountListRes(Response.RewardAmountListRes.newBuilder()
                    .addAllRecommendAmount(REWARD_AMOUNTS.subList(0, Math.min(size, REWARD_AMOUNTS.size()))));
        });
        b.on(191, (call, res) -> {
            Request.RewardListReq req = call.data.getRewardListReq();
            Speak s = visible(call, req.getFeedId());
            Response.RewardListRes.Builder out = Response.RewardListRes.newBuilder();
            if (s != null) {
                List<String> who = new ArrayList<>(new LinkedHashSet<>(newestFirst(s.rewards)));
                out.setCurPage(req.getCurPage()).setPageSize(pages(who.size(), req.getPageSize()));
                for (String pk : page(who, req.getCurPage(), req.getPageSize())) {
                    out.addUserInfo(user(pk));
                }
            }
            res.setRewardListRes(out);
        });
        b.orders.product(REWARD, new Orders.Product() {
            @Override
            public void open(Backend.Call call, Request.GeneralOrderReq req, Response.GeneralOrderRes.Builder order) {
                Speak s = req.getMsgId().matches("\\d{1,18}") ? visible(call, Long.parseLong(req.getMsgId())) : null;
                if (s == null) {
                    call.fail(Backend.NOT_FOUND, "no speak " + req.getMsgId());
                } else if (s.from.equals(call.pk)) {
                    call.fail(Groups.NOT_ALLOWED, "you cannot reward your own speak");
                } else if (!req.getAmount().matches("\\d{1,9}(\\.\\d{1,8})?") || new BigDecimal(req.getAmount()).signum() <= 0) {
                    call.fail(Backend.BAD_REQUEST, "the amount must be a positive number");
                } else {
                    order.setCost(req.getAmount()).setToPk(s.from).setDesc("Reward");
                }
            }

            @Override
            public void pay(Backend.Call call, Orders.Order order) {
                Speak s = visible(call, Long.parseLong(order.req.getMsgId()));
                if (s != null) {
                    s.rewards.add(call.pk);
                }
            }
        });
        b.orders.product(SPEAK, new Orders.Product() {
            @Override
            public void open(Backend.Call call, Request.GeneralOrderReq req, Response.GeneralOrderRes.Builder order) {
                Speak s = req.getMsgId().matches("\\d{1,18}") ? byId.get(Long.parseLong(req.getMsgId())) : null;
                Groups.Grp g = s == null ? null : group(s);
                if (s == null || s.paid || g == null || !s.from.equals(call.pk) || s.groupId != req.getGroupId()) {
                    call.fail(Backend.NOT_FOUND, "no unpaid speak " + req.getMsgId());
                } else {
                    boolean free = g.owner.equals(call.pk) || spoken.getOrDefault(day(call.pk, g.id), 0) < FREE_SPEAKS_A_DAY;
                    order.setCost(free ? "0" : String.valueOf(g.speakPrice)).setToPk(g.owner).setDesc("Speak in a group");
                }
            }

            @Override
            public void pay(Backend.Call call, Orders.Order order) {
                Speak s = byId.get(Long.parseLong(order.req.getMsgId()));
                if (s == null || s.paid) {
                    call.fail(Backend.NOT_FOUND, "no unpaid speak " + order.req.getMsgId());
                } else {
                    s.paid = true;
                    spoken.merge(day(call.pk, s.groupId), 1, Integer::sum);
                }
            }
        });
    }

    /** The key of pk's paid speaks in a group today. */
    private static String day(String pk, long groupId) {
        return pk + "/" + groupId + "/" + System.currentTimeMillis() / 86_400_000L;
    }

    /** The group of a speak, null for a speak in no group. */
    private Groups.Grp group(Speak s) {
        return backend.groups.byId.get(s.groupId);
    }

    /** A paid group speak shows to the group's members, or to anyone when the group is public. */
    private boolean canSee(String pk, Speak s) {
        Groups.Grp g = group(s);
        return s.paid && (s.groupId == 0 || g != null && (g.type == 1 || g.members.contains(pk)));
    }

    /** The speak when it exists and the sender may see it, else null after failing the call. */
    private Speak visible(Backend.Call call, long id) {
        Speak s = byId.get(id);
        if (s == null || !canSee(call.pk, s)) {
            call.fail(Backend.NOT_FOUND, "no speak " + id);
            return null;
        }
        return s;
    }

    /** The user level (Wallets.level) a like or comment needs in the speak's group. */
    private boolean levelFails(Backend.Call call, Speak s, boolean comment) {
        Groups.Grp g = group(s);
        int need = g == null ? 0 : comment ? g.levelComment : g.levelLike;
        if (backend.wallets.level(call.pk) < need) {
            call.fail(Groups.NOT_ALLOWED, "your level is below " + need);
            return true;
        }
        return false;
    }

    private Response.UserInfo user(String pk) {
        Users.User u = backend.users.get(pk);
        return Response.UserInfo.newBuilder().setPk(pk).setName(u == null ? "" : u.name)
                .setLevel(backend.wallets.level(pk)).build();
    }

    private static <T> List<T> newestFirst(List<T> list) {
        List<T> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }

    /** Page page (from 0) of size entries. */
    private static <T> List<T> page(List<T> list, int page, int size) {
        size = size > 0 ? size : 30;
        int from = Math.min(Math.max(page, 0) * size, list.size());
        return list.subList(from, Math.min(from + size, list.size()));
    }

    /** The page count of n entries; the list answers carry it in page_size (ApiBaseRes reads it so). */
    private static int pages(int n, int size) {
        size = size > 0 ? size : 30;
        return (n + size - 1) / size;
    }

    /** The speak as pk sees it. */
    Response.SpeakMsgEntry entry(String pk, Speak s) {
        Groups.Grp g = group(s);
        Users.User u = backend.users.get(s.from);
        int commentNum = 0;
        for (Comment c : comments.values()) {
            commentNum += c.speakId == s.id && c.parent == 0 ? 1 : 0;
        }
        Response.SpeakMsgEntry.Builder e = Response.SpeakMsgEntry.newBuilder().setMsgId(s.id).setGroupId(s.groupId)
                .setFrPk(s.from).setFrName(u == null ? "" : u.name).setFrLevel(backend.wallets.level(s.from))
                .setCreateTime(s.time).setMsg(s.req.getMessage()).setTitle(s.req.getTitle())
                .setSpeakType(number(s.req.getSpeakType())).setSpeakModel(number(s.req.getSpeakModel()))
                .addAllMediaList(s.media).setLikeNum(s.likes.size()).setIsILike(s.likes.contains(pk))
                .setRewardNum(s.rewards.size()).setCommentNum(commentNum).setRepostNum(s.reposts)
                .setGroupName(g == null ? "" : g.name.toStringUtf8())
                .setLevelLikeNeed(g == null ? 0 : g.levelLike).setLevelCommentNeed(g == null ? 0 : g.levelComment);
        for (String liker : newestFirst(new ArrayList<>(s.likes))) {
            e.addLikeUserList(user(liker));
        }
        for (String rewarder : new LinkedHashSet<>(newestFirst(s.rewards))) {
            e.addRewardUserList(user(rewarder));
        }
        Speak reposted = byId.get(s.req.getRepostMsgId());
        if (reposted != null && reposted != s) {
            e.setRepostSpeak(entry(pk, reposted));
        }
        return e.build();
    }

    private static int number(String s) {
        return s.matches("\\d{1,9}") ? Integer.parseInt(s) : 0;
    }

    private void detail(Backend.Call call, Response.DataRes.Builder res, Speak s) {
        Response.SpeakDetailRes.Builder out = Response.SpeakDetailRes.newBuilder();
        if (s != null) {
            out.setSpeakMsgEntry(entry(call.pk, s));
        }
        res.setSpeakDetailRes(out);
    }

    /** 81: a new speak: in a group its member posts to (paid speaks), or in no group; maybe a repost. */
    private void add(Backend.Call call, Response.DataRes.Builder res) {
        Request.SpeakAddReq req = call.data.getSpeakAddReq();
        Groups.Grp g = backend.groups.byId.get(req.getGroupId());
        Speak reposted = req.getRepostMsgId() > 0 ? visible(call, req.getRepostMsgId()) : null;
        Response.SpeakAddRes.Builder out = Response.SpeakAddRes.newBuilder();
        if (req.getGroupId() != 0 && (g == null || !g.members.contains(call.pk))) {
            call.fail(Groups.NOT_ALLOWED, "not a member of group " + req.getGroupId());
        } else if (req.getRepostMsgId() > 0 && reposted == null) {
            // failed by visible()
        } else if (req.getMessage().trim().isEmpty() && req.getFileIdsCount() == 0 && reposted == null) {
            call.fail(Backend.BAD_REQUEST, "an empty speak");
        } else {
            out.setMsgId(post(call.pk, req.getGroupId(), req).id);
        }
        res.setSpeakAddRes(out);
    }

    /** Stores a new speak of pk, its files as media (by their names: videos and pictures). */
    private Speak post(String pk, long groupId, Request.SpeakAddReq req) {
        Speak s = new Speak(++lastSpeak, pk, groupId, req);
        s.paid = groupId == 0 || !"0".equals(req.getSpeakType());
        for (String fileId : req.getFileIdsList()) {
            Files.StoredFile f = backend.files.get(fileId);
            String type = f == null ? null : URLConnection.guessContentTypeFromName(f.name);
            s.media.add(Response.MediaInfo.newBuilder().setFileId(fileId).setThumbnailFileId(fileId)
                    .setType(type != null && type.startsWith("video/") ? VIDEO : IMAGE).build());
        }
        Speak reposted = byId.get(req.getRepostMsgId());
        if (reposted != null) {
            reposted.reposts++;
        }
        byId.put(s.id, s);
        return s;
    }

    /** The speaks of a list as pk sees them, oldest first. */
    private List<Speak> speaks(String pk, int listType, long groupId, String whose) {
        List<Speak> out = new ArrayList<>();
        for (Speak s : byId.values()) {
            boolean in = listType == LIST_GROUP ? s.groupId == groupId
                    : listType == LIST_PERSON ? s.from.equalsIgnoreCase(whose) : listType == LIST_FEED;
            if (in && canSee(pk, s)) {
                out.add(s);
            }
        }
        return out;
    }

    /** The speaks of a list others posted after the newest one pk has marked read. */
    private Response.SpeakUnReadRes unread(String pk, int listType, long groupId) {
        long seen = read.getOrDefault(pk + "/" + listType + "/" + groupId, 0L);
        int n = 0;
        for (Speak s : speaks(pk, listType, groupId, pk)) {
            n += s.id > seen && !s.from.equals(pk) ? 1 : 0;
        }
        return Response.SpeakUnReadRes.newBuilder().setSpeakUnreadNum(n).build();
    }

    /** 82: a list of speaks, newest first: a group's, a person's or the sender's feed. */
    private void list(Backend.Call call, Response.DataRes.Builder res) {
        Request.SpeaksReq req = call.data.getSpeaksReq();
        Response.SpeaksRes.Builder out = Response.SpeaksRes.newBuilder();
        List<Speak> list = speaks(call.pk, req.getListType(), req.getGroupId(), req.getPk());
        out.setPageRes(Wallets.page(req.getPageReq(), list.size(), list, s -> out.addSpeakMsgEntry(entry(call.pk, s))));
        res.setSpeaksRes(out);
    }

    private Response.CommentInfo info(String pk, Comment c) {
        int replies = 0;
        for (Comment r : comments.values()) {
            replies += r.parent == c.id ? 1 : 0;
        }
        return Response.CommentInfo.newBuilder().setCommentator(user(c.pk)).setCommentId(c.id).setContent(c.content)
                .setCreateTime(c.time).setIsILike(c.likes.contains(pk)).setLikeNum(c.likes.size())
                .setParentCommentId(c.parent).setReplyNum(replies).build();
    }

    /**
     * 180: a comment on a speak, or a reply to a comment (comment_id); with is_repost the text is
     * also posted as a repost of the speak.
     */
    private void comment(Backend.Call call, Response.DataRes.Builder res) {
        Request.CommentAddReq req = call.data.getCommentAddReq();
        Comment parent = comments.get(req.getCommentId());
        Speak s = visible(call, parent != null ? parent.speakId : req.getMsgId());
        Response.CommentAddRes.Builder out = Response.CommentAddRes.newBuilder();
        if (s == null) {
            // failed by visible()
        } else if (req.getCommentId() != 0 && parent == null) {
            call.fail(Backend.NOT_FOUND, "no comment " + req.getCommentId());
        } else if (req.getContent().trim().isEmpty()) {
            call.fail(Backend.BAD_REQUEST, "an empty comment");
        } else if (!levelFails(call, s, true)) {
            Comment c = new Comment(++lastComment, s.id, parent == null ? 0 : parent.id, call.pk, req.getContent());
            comments.put(c.id, c);
            out.setCommentId(c.id);
            if (req.getIsRepost()) {
                post(call.pk, 0, Request.SpeakAddReq.newBuilder().setMessage(req.getContent()).setSpeakType("1")
                        .setSpeakModel("0").setRepostMsgId(s.id).build());
            }
        }
        res.setCommentAddRes(out);
    }

    /** 181: the sender deletes its comment (with the replies to it); the speak's author may too. */
    private void uncomment(Backend.Call call, Response.DataRes.Builder res) {
        Comment c = comments.get(call.data.getCommentDelReq().getCommentId());
        Speak s = c == null ? null : byId.get(c.speakId);
        if (c == null || s == null) {
            call.fail(Backend.NOT_FOUND, "no comment " + call.data.getCommentDelReq().getCommentId());
        } else if (!c.pk.equals(call.pk) && !s.from.equals(call.pk)) {
            call.fail(Groups.NOT_ALLOWED, "not your comment");
        } else {
            comments.values().removeIf(r -> r == c || r.parent == c.id);
        }
        detail(call, res, s);
    }

    /**
     * 182: a speak's comments (oldest first), a comment's replies (newest first), or with is_unread
     * and no id the comments others left on the sender's speaks and comments (newest first).
     */
    private void comments(Backend.Call call, Response.DataRes.Builder res) {
        Request.CommentListReq req = call.data.getCommentListReq();
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments.values()) {
            Comment parent = comments.get(c.parent);
            boolean in = req.getCommentId() != 0 ? c.parent == req.getCommentId()
                    : req.getFeedId() != 0 ? c.speakId == req.getFeedId() && c.parent == 0
                    : req.getIsUnread() && !c.pk.equals(call.pk) && (parent != null ? parent.pk.equals(call.pk)
                    : byId.get(c.speakId).from.equals(call.pk));
            if (in && canSee(call.pk, byId.get(c.speakId))) {
                list.add(c);
            }
        }
        if (req.getFeedId() == 0) {
            list = newestFirst(list);
        }
        Response.CommentListRes.Builder out = Response.CommentListRes.newBuilder().setCurPage(req.getCurPage())
                .setPageSize(pages(list.size(), req.getPageSize()));
        for (Comment c : page(list, req.getCurPage(), req.getPageSize())) {
            out.addCommentList(info(call.pk, c));
        }
        res.setCommentListRes(out);
    }

    /** 186: like or unlike a speak, or (comment_id) one of its comments. */
    private void like(Backend.Call call, Response.DataRes.Builder res) {
        Request.LikeReq req = call.data.getLikeReq();
        Comment c = comments.get(req.getCommentId());
        Speak s = visible(call, c != null ? c.speakId : req.getMsgId());
        if (req.getCommentId() != 0 && c == null) {
            call.fail(Backend.NOT_FOUND, "no comment " + req.getCommentId());
        } else if (s != null && !levelFails(call, s, false)) {
            Set<String> likes = c != null ? c.likes : s.likes;
            if (req.getLike()) {
                likes.add(call.pk);
            } else {
                likes.remove(call.pk);
            }
        }
        detail(call, res, s);
    }

    /**
     * 187: who liked a speak or (comment_id) a comment, newest first; with is_unread and no id, who
     * liked the sender's speaks.
     */
    private void likes(Backend.Call call, Response.DataRes.Builder res) {
        Request.LikeListReq req = call.data.getLikeListReq();
        Set<String> who = new LinkedHashSet<>();
        if (req.getCommentId() != 0 || req.getFeedId() != 0) {
            Comment c = comments.get(req.getCommentId());
            Speak s = visible(call, c != null ? c.speakId : req.getFeedId());
            if (s != null) {
                who.addAll(newestFirst(new ArrayList<>(c != null ? c.likes : s.likes)));
            }
        } else if (req.getIsUnread()) {
            for (Speak s : newestFirst(new ArrayList<>(byId.values()))) {
                if (s.from.equals(call.pk)) {
                    who.addAll(newestFirst(new ArrayList<>(s.likes)));
                }
            }
            who.remove(call.pk);
        }
        List<String> list = new ArrayList<>(who);
        Response.LikeListRes.Builder out = Response.LikeListRes.newBuilder().setCurPage(req.getCurPage())
                .setPageSize(pages(list.size(), req.getPageSize()));
        for (String pk : page(list, req.getCurPage(), req.getPageSize())) {
            out.addLikeUserList(user(pk));
        }
        res.setLikeListRes(out);
    }
}
