/*
 * Abstract Room database with one accessor per DAO. Every DAO it returns works on this same
 * database.
 */
package com.client.tok.db.user;

import android.arch.persistence.room.RoomDatabase;

/**
 * The database shared by all accounts: the accounts, proxies, boot nodes, version check and server
 * addresses (see UserDB_Impl).
 */
public abstract class UserDB extends RoomDatabase {
    public abstract UserDao userDao();

    public abstract ProxyDao proxyDao();

    public abstract BootNodeDao bootNodeDao();

    public abstract NewVersionDao newVersionDao();

    public abstract NetConfigDao netConfigDao();
}
