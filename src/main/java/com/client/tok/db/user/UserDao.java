/*
 * Declares the Room queries on the users table, all keyed by username, in addition to whatever
 * BaseDao<UserInfo> declares.
 */
package com.client.tok.db.user;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.client.tok.bean.UserInfo;
import com.client.tok.db.BaseDao;

import java.util.List;

@Dao
public interface UserDao extends BaseDao<UserInfo> {

    @Query("SELECT * FROM users")
    List<UserInfo> getAll();

    /**
     * Returns null when no row has that username; the schema does not make username unique, so
     * with duplicates one of the matching rows comes back.
     */
    @Query("SELECT * FROM users WHERE username = :username")
    UserInfo queryByName(String username);

    /**
     * The LiveData re-runs this query after any write to the users table, not only after writes to
     * this user.
     */
    @Query("SELECT * FROM users WHERE username = :username")
    LiveData<UserInfo> getUserObserver(String username);

    /**
     * COUNT(username) skips null usernames, so 0 means no row with this name.
     */
    @Query("SELECT COUNT(username) FROM users WHERE username = :username")
    int queryCountByName(String username);

    @Query("SELECT COUNT(username) FROM users WHERE username = :username AND password = :pwd")
    int queryCountByNameAndPwd(String username, String pwd);

    @Query("DELETE FROM users WHERE username = :username")
    int delByName(String username);

    @Query("UPDATE users SET login_time = :time WHERE username = :owner")
    int updateLoginTime(long time, String owner);

    @Query("UPDATE users SET nickname = :nickname, avatar = :avatar WHERE username = :owner")
    int updateInfo(String owner, String nickname, String avatar);

    /**
     * The boolean is stored as 1 or 0 in the NOT NULL INTEGER column.
     */
    @Query("UPDATE users SET info_updated = :updated WHERE username = :owner")
    int setUpdateStatus(String owner, boolean updated);

    /**
     * No WHERE clause: sets status to the text '0' on every row and returns how many rows changed.
     */
    @Query("UPDATE users SET status = '0' ")
    int setAllOffline();

}
