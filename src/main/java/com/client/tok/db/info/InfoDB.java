/*
 * Abstract Room database for one account: each abstract accessor returns the DAO for one group of
 * tables, and Room supplies the concrete class that builds them. The DAO implementations take this
 * database as a RoomDatabase and run every statement and transaction through it, so all DAOs from
 * one instance share its transactions and its invalidation tracker.
 */
package com.client.tok.db.info;

import android.arch.persistence.room.RoomDatabase;

/**
 * The database of one account: its contacts, groups, messages and the rest (see InfoDB_Impl).
 */
public abstract class InfoDB extends RoomDatabase {
    public abstract ConversationDao conversationDao();

    public abstract MsgDao messageDao();

    public abstract ContactsDao contactsDao();

    public abstract GroupPeerDao groupPeerDao();

    public abstract FriendReqDao friendReqDao();

    public abstract FriendReqDao2 friendReqDao2();

    public abstract FindFriendDao findFriendDao();

    public abstract ChatLocationDao chatLocationDao();

    public abstract BlankRangDao blankRangDao();

    public abstract BlockContactDao blockContactDao();

    public abstract SpeakDao speakDao();

    public abstract PayAccountDao payAccountDao();

    public abstract CurrencyInfoDao currencyInfoDao();

    public abstract PhoneInfoDao phoneInfoDao();

    public abstract DepositInfoDao depositInfoDao();

    public abstract HomePageInfoDao homePageInfoDao();

    public abstract ExportIDInfoDao exportIDInfoDao();

    public abstract FeedDao feedDao();

    public abstract CommentDao commentDao();
}
