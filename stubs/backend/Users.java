/*
 * Part of the stand-in for the app's backend, which cannot be had here: the users it has met,
 * keyed by public key, and the user commands.
 */
package backend;

import im.tox.proto.Request;
import im.tox.proto.Response;

import java.util.HashMap;
import java.util.Map;

final class Users {
    /** What the server knows of one user; it learns the key from the first request the user sends. */
    static final class User {
        final String pk;
        /** Given out at first sight; others enter it as their referee code. */
        final String inviteCode;
        String name = "";
        String bio = "";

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
        b.on(201, this::userInfo);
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

    /** 201: a user's page as far as this server knows it. */
    private void userInfo(Backend.Call call, Response.DataRes.Builder res) {
        String queryPk = call.data.getUserInfoReq().getQueryPk();
        Response.UserInfoRes.Builder info = Response.UserInfoRes.newBuilder().setQueryPk(queryPk);
        User user = get(queryPk);
        if (user == null) {
            call.fail(Backend.NOT_FOUND, "no user " + queryPk);
        } else {
            info.setName(user.name).setIntro(user.bio).setMyInviteCode(user.inviteCode)
                    .setLevel(backend.wallets.level(user.pk));
        }
        res.setUserInfoRes(info);
    }
}
