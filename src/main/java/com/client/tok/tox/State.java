/*
 * Keeps all its state in static fields guarded by the class lock. init opens the user database
 * once, and login opens an account's info database named by its public key. logout or close
 * releases that database. init must come first: login, logout and clearState use the user
 * repository and context it sets, and they fail when those are still null.
 */
package com.client.tok.tox;

import android.arch.persistence.room.Room;
import android.content.Context;

import com.client.tok.bean.UserInfo;
import com.client.tok.constant.FileKind;
import com.client.tok.db.info.InfoDB;
import com.client.tok.db.repository.InfoRepository;
import com.client.tok.db.repository.UserRepository;
import com.client.tok.db.user.UserDB;

/**
 * The state of the running app: the shared user database, the active account and its own info
 * database (named by the account's public key), and the chat on screen.
 */
public class State {
    private static final String USER_DB_NAME = "user_db";
    private static Context sContext;
    private static UserRepository sUserRepo;
    private static String sActivePk;
    private static InfoDB sInfoDb;
    private static InfoRepository sInfoRepo;
    private static String sActiveChat;
    private static String sDestroyAccountPwd;

    /**
     * Opens the user database and, when an account exists, logs the last used one in. Called once
     * when the app starts.
     */
    public static synchronized void init(Context context) {
        // A second call does nothing, so the user database is built once per init; close clears
        // sUserRepo so that init can run again.
        if (sUserRepo != null) {
            return;
        }
        sContext = context.getApplicationContext();
        sUserRepo = new UserRepository(Room.databaseBuilder(sContext, UserDB.class, USER_DB_NAME)
            .allowMainThreadQueries().build());
        UserInfo last = sUserRepo.getLastUser();
        if (last != null) {
            login(last.getUsername());
        }
    }

    /** Makes the stored account with this public key the active one and opens its info database. */
    public static synchronized void login(String pk) {
        // Closes the previous account's database first, so switching accounts never leaves two
        // open; logging in the same key reopens it.
        closeInfoDb();
        sActivePk = pk;
        sUserRepo.setActiveUser(pk);
        // Each account has its own database file named by its public key; clearState deletes that
        // same file.
        sInfoDb = Room.databaseBuilder(sContext, InfoDB.class, pk).allowMainThreadQueries().build();
        sInfoRepo = new InfoRepository(sInfoDb, pk);
    }

    public static synchronized boolean isLoggedIn() {
        return sActivePk != null;
    }

    /** The repository of the active account; null when none is logged in. */
    public static synchronized InfoRepository infoRepo() {
        return sInfoRepo;
    }

    /**
     * Not synchronized; returns null before init or after close.
     */
    public static UserRepository userRepo() {
        return sUserRepo;
    }

    /** Leaves the active account; its data stay for the next login. */
    public static synchronized void logout() {
        closeInfoDb();
        sActivePk = null;
        sUserRepo.setActiveUser(null);
        sActiveChat = null;
    }

    /** Logs out; destroyed: also deletes the account and its info database. */
    public static synchronized void clearState(boolean destroyed) {
        // Read before logout clears sActivePk; when no one is logged in, nothing is deleted.
        String pk = sActivePk;
        logout();
        if (destroyed && pk != null) {
            sUserRepo.delUser(pk);
            sContext.deleteDatabase(pk);
        }
    }

    /**
     * Closes the active account's database and forgets the user database, so that the next init
     * opens them again: a new start of the app in the same process (as each test makes).
     */
    public static synchronized void close() {
        closeInfoDb();
        sActivePk = null;
        sActiveChat = null;
        // Null again makes the next init start over instead of returning early.
        sUserRepo = null;
        sContext = null;
    }

    /** Keeps the password of the account being destroyed, for the account made after it. */
    public static void setDestroyAccountPwd(String pwd) {
        sDestroyAccountPwd = pwd;
    }

    /** The chat on screen (its contact key), null when none; no notification is shown for it. */
    public static void setActiveChat(String contactKey) {
        sActiveChat = contactKey;
    }

    public static boolean isChatActive(String contactKey) {
        // A null key never matches, even when no chat is active.
        return contactKey != null && contactKey.equals(sActiveChat);
    }

    /** Whether files of group messages are downloaded without asking. */
    public static boolean getAutoRecGroupFile() {
        // Reads the DATA file kind's auto-accept setting rather than a setting of its own.
        return FileKind.DATA.isAutoAccept();
    }

    private static void closeInfoDb() {
        if (sInfoDb != null) {
            sInfoDb.close();
            sInfoDb = null;
            sInfoRepo = null;
        }
    }
}
