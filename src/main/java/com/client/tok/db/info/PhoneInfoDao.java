/*
 * Room access to phone_info as a single record: both getters read one row through LIMIT 1 with no
 * ordering, the LiveData form emits again when the table changes, and delAll empties the table.
 */
package com.client.tok.db.info;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.client.tok.db.BaseDao;
import com.client.tok.ui.phone.bean.PhoneInfo;

@Dao
public interface PhoneInfoDao extends BaseDao<PhoneInfo> {

    @Query("SELECT * FROM phone_info LIMIT 1")
    LiveData<PhoneInfo> getPhoneLive();

    @Query("SELECT * FROM phone_info LIMIT 1")
    PhoneInfo getPhone();

    @Query("delete from phone_info")
    int delAll();
}
