/*
 * Part of the stand-in for the app's backend, which cannot be had here: the users it has met,
 * keyed by public key, and the user commands (profile, user pages, following, the bio strangers
 * see, friend requests).
 */
package backend;

import com.google.protobuf.ByteString;

import im.tox.proto.FindFriend;
import im.tox.proto.Request;
import im.tox.proto.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Users {
    /** What the server knows of one user; it learns the key from the first request the user sends. */
    static final class User {
        final String pk;
        /** Given out at first sight; others enter it as their referee code. */
        final String inviteCode;
        String name = "";
        String bio = "";
        /** The bio strangers see (cmd 251). */
        String strangerBio = "";
        /** Whom this user follows and who follows it, each in the order they came. */
        final Set<String> follows = new LinkedHashSet<>();
        final Set<String> fans = new LinkedHashSet<>();
        /** The friend requests this user sent and no one answered: asked user to greeting. */
        final Map<String, String> asked = new LinkedHashMap<>();
        final Set<String> friends = new LinkedHashSet<>();

        User(String pk, String inviteCode) {
            this.pk = pk;
            this.inviteCode = inviteCode;
        }
    }

    private final Map<String, User> byPk = new HashMap<>();
    private final Backend backend;

    Users(Backend b) {
        backend = b;
        b.on(111, this::myInfoCommit);
        b.on(201, (call, res) -> res.setUserInfoRes(page(call, call.data.getUserInfoReq().getQueryPk())));
        b.on(196, this::follow);
        b.on(197, this::followList);
        b.on(251, (call, res) -> {
            User user = get(call.pk);
            user.strangerBio = call.data.getStrangerBioSetReq().getStrangerBio().trim();
            res.setStrangerBioRes(FindFriend.StrangerBioRes.newBuilder().setPk(ByteString.copyFromUtf8(call.pk))
                    .setSignature(ByteString.copyFromUtf8(user.strangerBio)).setOpened(!user.strangerBio.isEmpty()));
        });
        b.on(256, this::addFriend);
    }

    /** Registers the sender of a request that opened with its key. */
    User seen(String pk) {
        User user = byPk.get(pk);
        if (user == null) {
            // six characters, unique per user: 100000..ZZZZZZ in base 36
            String code = Long.toString(60466176L + byPk.size(), 36).toUpperCase();
            user = new User(pk, code);
            byPk.put(pk, user);
        }
        return user;
    }

    /** The user whose invite code this is (any case), or null. */
    User byInviteCode(String code) {
        for (User user : byPk.values()) {
            if (user.inviteCode.equalsIgnoreCase(code)) {
                return user;
            }
        }
        return null;
    }

    /** The user with this key (any case), or null when it never sent a request. */
    User get(String pk) {
        return pk == null ? null : byPk.get(pk.toUpperCase());
    }

    /** 111: the sender's own profile. */
    private void myInfoCommit(Backend.Call call, Response.DataRes.Builder res) {
        Request.MyInfoCommitReq req = call.data.getMyInfoCommitReq();
        User user = get(call.pk);
        user.name = req.getNickName();
        user.bio = req.getBio();
        res.setMyInfoCommitRes(Response.MyInfoCommitRes.getDefaultInstance());
    }

    /** 201: a user's page as far as this server knows it, as the sender sees it. */
    private Response.UserInfoRes page(Backend.Call call, String queryPk) {
        Response.UserInfoRes.Builder info = Response.UserInfoRes.newBuilder().setQueryPk(queryPk);
        User user = get(queryPk);
        if (user == null) {
            call.fail(Backend.NOT_FOUND, "no user " + queryPk);
            return info.build();
        }
        int feeds = 0;
        int likes = 0;
        for (Speaks.Speak s : backend.speaks.byId.values()) {
            if (s.from.equals(user.pk)) {
                feeds++;
                likes += s.likes.size();
            }
        }
        return info.setName(user.name).setIntro(user.bio).setMyInviteCode(user.inviteCode)
                .setRefereeInviteCode(backend.invites.refereeCode(user.pk))
                .setLevel(backend.wallets.level(user.pk)).setIFollowHe(user.fans.contains(call.pk))
                .setFeedNum(feeds).setLikeNum(likes).setFollowNum(user.follows.size())
                .setFansNum(user.fans.size()).build();
    }

    /** 196: the sender follows or unfollows a user; answered with that user's page. */
    private void follow(Backend.Call call, Response.DataRes.Builder res) {
        Request.FollowReq req = call.data.getFollowReq();
        User me = get(call.pk);
        User other = get(req.getFollowPk());
        if (other == me) {
            call.fail(Backend.BAD_REQUEST, "you cannot follow yourself");
        } else if (other != null && req.getFollow()) {
            me.follows.add(other.pk);
            other.fans.add(me.pk);
        } else if (other != null) {
            me.follows.remove(other.pk);
            other.fans.remove(me.pk);
        }
        res.setUserInfoRes(page(call, req.getFollowPk()));
    }

    /**
     * 197: whom a user follows (type 1) or its fans (type 2), newest first, with the sender's
     * follow state; page_size carries the page count (ApiBaseRes reads it so).
     */
    private void followList(Backend.Call call, Response.DataRes.Builder res) {
        Request.FollowListReq req = call.data.getFollowListReq();
        User user = get(req.getPk());
        User me = get(call.pk);
        Response.FollowListRes.Builder out = Response.FollowListRes.newBuilder().setCurPage(req.getCurPage());
        if (user == null) {
            call.fail(Backend.NOT_FOUND, "no user " + req.getPk());
        } else {
            List<String> list = new ArrayList<>(req.getType() == 2 ? user.fans : user.follows);
            Collections.reverse(list);
            int size = req.getPageSize() > 0 ? req.getPageSize() : 20;
            int from = Math.min(Math.max(req.getCurPage(), 0) * size, list.size());
            for (String pk : list.subList(from, Math.min(from + size, list.size()))) {
                User u = get(pk);
                out.addUserList(Response.UserInfo.newBuilder().setPk(pk).setName(u.name)
                        .setLevel(backend.wallets.level(pk)).setIFollowHe(me.follows.contains(pk))
                        .setHeFollowMe(me.fans.contains(pk)));
            }
            out.setPageSize((list.size() + size - 1) / size);
        }
        res.setFollowListRes(out);
    }

    /**
     * 256: the sender asks a user to be friends with a greeting. When that user had asked the
     * sender first, the two are friends at once (has_agree); otherwise the request waits.
     */
    private void addFriend(Backend.Call call, Response.DataRes.Builder res) {
        Request.AddFriendReq req = call.data.getAddFriendReq();
        User me = get(call.pk);
        User other = get(req.getBeAddedPk());
        boolean agreed = false;
        if (other == null) {
            call.fail(Backend.NOT_FOUND, "no user " + req.getBeAddedPk());
        } else if (other == me) {
            call.fail(Backend.BAD_REQUEST, "you cannot add yourself");
        } else if (other.asked.remove(me.pk) != null || me.friends.contains(other.pk)) {
            agreed = true;
            me.friends.add(other.pk);
            other.friends.add(me.pk);
        } else {
            me.asked.put(other.pk, req.getAddMsg());
        }
        res.setAddFriendRes(Response.AddFriendRes.newBuilder().setHasAgree(agreed));
    }
}
