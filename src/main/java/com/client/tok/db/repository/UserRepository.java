/*
 * Routes all reads and writes of accounts, proxies, boot nodes and the network-config row through
 * UserDB's DAOs. mActivePk is shared state: setActiveUser must run before getActiveUserDetails or
 * the two update methods, which all key on it. Those update methods run raw SQL, then ask Room's
 * invalidation tracker to refresh so observers of the users table see the change. Adding a proxy
 * or boot node first looks up a matching row and reuses its id.
 */
package com.client.tok.db.repository;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteDatabase;

import com.client.tok.bean.BootNode;
import com.client.tok.bean.NetUrlConfig;
import com.client.tok.bean.ProxyInfo;
import com.client.tok.bean.UserInfo;
import com.client.tok.db.user.UserDB;

import java.util.Arrays;
import java.util.List;

/**
 * The shared data of the app (UserDB): the accounts, proxies, boot nodes and server addresses.
 */
public class UserRepository {
    /** Text columns of users that updateActiveUserDetail may set. */
    private static final List<String> USER_TEXT_COLUMNS = Arrays.asList("nickname", "status", "status_message",
        "avatar", "discover_bio");
    private final UserDB mDb;
    /**
     * Null until setActiveUser is called. While it is null, the update methods change no row,
     * because username=NULL never matches in SQL.
     */
    private String mActivePk;

    public UserRepository(UserDB db) {
        mDb = db;
    }

    /** The account the app runs as (its public key); null when none. */
    public void setActiveUser(String pk) {
        mActivePk = pk;
        if (pk != null) {
            // Stamping the login time makes getLastUser return this account on the next start.
            mDb.userDao().updateLoginTime(System.currentTimeMillis(), pk);
        }
    }

    /** Stores a new account; its username is its public key. */
    public long addUser(UserInfo user) {
        return mDb.userDao().insert(user);
    }

    /** The account used last, or null. */
    public UserInfo getLastUser() {
        UserInfo last = null;
        for (UserInfo user : mDb.userDao().getAll()) {
            // The strict > keeps the first of equal login times in getAll's order. For times 5, 9,
            // 9, the first 9 is returned. An empty table returns null.
            if (last == null || user.getLoginTime() > last.getLoginTime()) {
                last = user;
            }
        }
        return last;
    }

    public void delUser(String pk) {
        mDb.userDao().delByName(pk);
    }

    public UserInfo getActiveUserDetails() {
        return mDb.userDao().queryByName(mActivePk);
    }

    /** Sets a text column (e.g. "discover_bio") of the active account. */
    public void updateActiveUserDetail(String column, String value) {
        // The column name is joined into the SQL text rather than bound, so only names in the list
        // reach execSQL.
        if (!USER_TEXT_COLUMNS.contains(column)) {
            throw new IllegalArgumentException("not a text column of users: " + column);
        }
        SupportSQLiteDatabase db = mDb.getOpenHelper().getWritableDatabase();
        db.execSQL("update users set " + column + "=? where username=?", new Object[] {value, mActivePk});
        // execSQL bypasses Room's change tracking, so this refresh is what lets LiveData queries
        // on users re-run.
        mDb.getInvalidationTracker().refreshVersionsAsync();
    }

    /** Turns find-me (being found in discover) of the active account on or off. */
    public void updateActiveUserFindMe(boolean findMe) {
        SupportSQLiteDatabase db = mDb.getOpenHelper().getWritableDatabase();
        // SQLite has no boolean type, so find-me is stored as 1 or 0.
        db.execSQL("update users set find_me=? where username=?", new Object[] {findMe ? 1 : 0, mActivePk});
        mDb.getInvalidationTracker().refreshVersionsAsync();
    }

    public NetUrlConfig getNetConfig() {
        return mDb.netConfigDao().getNetConfig();
    }

    /** Replaces the stored service addresses (one row is kept). */
    public void addNetConfig(NetUrlConfig config) {
        // Every call writes the same primary key, so a new config overwrites the old one instead
        // of adding a row.
        config.setId(1);
        mDb.netConfigDao().insert(config);
    }

    /** Adds the proxy, or replaces the stored one with the same server, port and type. */
    public long addProxy(ProxyInfo proxy) {
        ProxyInfo old = mDb.proxyDao().query(proxy.getServer(), proxy.getPort(), proxy.getType());
        // The stored id is reused only when the caller gave none (0). A proxy that already carries
        // an id, say 7, keeps 7 even if another row has the same server, port and type.
        if (proxy.getId() == 0 && old != null) {
            proxy.setId(old.getId());
        }
        return mDb.proxyDao().insert(proxy);
    }

    public ProxyInfo getProxy(long id) {
        return mDb.proxyDao().getByDbId(id);
    }

    public List<ProxyInfo> getAllProxy() {
        return mDb.proxyDao().getAll();
    }

    public LiveData<List<ProxyInfo>> getAllProxyLive() {
        return mDb.proxyDao().getAllLive();
    }

    public void delProxy(long id) {
        mDb.proxyDao().delByDbId(id);
    }

    public void disAllProxy() {
        mDb.proxyDao().disInUseAll();
    }

    public void setInUseProxy(long id) {
        mDb.proxyDao().setInUse(id);
    }

    public ProxyInfo getInUseProxy() {
        return mDb.proxyDao().getInUse();
    }

    /** connect: 0 new, 1 checking, 2 failed, 3 working, 4 working and in use. */
    public void setProxyConnect(long id, int connect) {
        mDb.proxyDao().setConnect(id, connect);
    }

    /** Adds the node, or replaces the stored one with the same address and key. */
    public long addBootNode(BootNode node) {
        BootNode old = mDb.bootNodeDao().query(node.getIpv4(), node.getPublicKey());
        // The match is by IPv4 address and public key only, and, as with proxies, only an id of 0
        // is replaced.
        if (node.getId() == 0 && old != null) {
            node.setId(old.getId());
        }
        return mDb.bootNodeDao().insert(node);
    }

    public BootNode getBootNode(long id) {
        return mDb.bootNodeDao().getByDbId(id);
    }

    public List<BootNode> getBootNode(int nodeType) {
        return mDb.bootNodeDao().getBootNode(nodeType);
    }

    public LiveData<List<BootNode>> getBootNodeLive(int nodeType) {
        return mDb.bootNodeDao().getBootNodeLive(nodeType);
    }

    public void delBootNode(long id) {
        mDb.bootNodeDao().delByDbId(id);
    }

    public void setBootNodeConnect(long id, int connect) {
        mDb.bootNodeDao().setConnect(id, connect);
    }

    public void updateNode(BootNode node, int connect) {
        // The connect value is set on the caller's object itself, so the caller sees the new state
        // after the update.
        node.setConnect(connect);
        mDb.bootNodeDao().update(node);
    }
}
