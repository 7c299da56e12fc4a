/*
 * Contract for friend and group contact rows, covering the BaseDao writes, per-key flag and field
 * updates, and reads. The int contactType arguments take ContactType.getType() values, the
 * column's stored form. Methods returning LiveData hand back observable results that Room
 * recomputes when the table changes, while reads without LiveData run once on the calling thread.
 */
package com.client.tok.db.info;

import android.arch.lifecycle.LiveData;

import com.client.tok.bean.ContactInfo;
import com.client.tok.db.BaseDao;

import java.util.List;

/**
 * The friend and group contacts (friend_contacts).
 */
public interface ContactsDao extends BaseDao<ContactInfo> {
    int setAllOffline();

    int setOnLineState(String key, boolean isOnLine);

    int setContactState(String contactKey, int contactState);

    int delContactByKey(String key);

    int setAllFriendReceivedAvatar(boolean isRev);

    int delAll();

    int updateAliasByKey(String toxKey, String name);

    int setContactMute(String key, boolean isMute);

    int setShowSpeak(String key, boolean showSpeak);

    /**
     * The level, amount and must17p updates address a contact by its long row id, while the other
     * updates take the key string.
     */
    int updateLevelTxt(long contactId, int level);

    int updateLevelFile(long contactId, int level);

    int updateLevelEnter(long contactId, int level);

    int updateEnterAmount(long contactId, int amount);

    int updateMust17p(long contactId, boolean mustIs17p);

    int updateInfo(String toxKey, String nickName, String signature);

    int setUpdatedStatus(String toxKey, boolean updated);

    int setNoticed(String toxKey, boolean isNoticed);

    int setAllNoticed(boolean isNoticed);

    LiveData<List<ContactInfo>> getAllObserver();

    List<ContactInfo> getAll();

    LiveData<List<ContactInfo>> contactsListObserver(int contactType);

    LiveData<List<ContactInfo>> contactsListObserver(int contactType, String[] exclude);

    List<ContactInfo> contactsList(int contactType, String[] exclude);

    List<ContactInfo> contactsListInPks(int contactType, String[] include);

    LiveData<ContactInfo> friendInfoObserver(String key);

    LiveData<List<ContactInfo>> friendInfoObserver(String[] keys);

    ContactInfo contactsInfo(String key);

    ContactInfo tradeGroupInfo(String tradeId);

    String queryAlias(String key);

    List<ContactInfo> groupList();

    LiveData<List<String>> queryOnlineContacts();

    int countByKey(String pk);

    int getContactState(String key);

    List<ContactInfo> getUnsendAvatarFriendList();

    String getOwnerPk(String gPk);

    int getMyRole(String groupPk);

    int isOwner(String pk, String gPk);

    boolean isContactOnline(String key);

    List<String> getUnUpdatePks();

    List<String> getUnNoticed();
}
