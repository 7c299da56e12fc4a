/*
 * Room DAO for export_id_info rows looked up by pk: setExportInfo resets new_change to 0, records
 * the export time and returns the count of updated rows. The reads fetch one row, either once or
 * as LiveData.
 */
package com.client.tok.db.info;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.client.tok.bean.ExportIDInfo;
import com.client.tok.db.BaseDao;

@Dao
public interface ExportIDInfoDao extends BaseDao<ExportIDInfo> {
  @Query("update export_id_info set new_change=0,last_export_time=:lastExportTime where pk=:pk")
  int setExportInfo(String pk, long lastExportTime);

  @Query("select * from export_id_info where pk=:pk")
  ExportIDInfo getExportInfo(String pk);

  @Query("select * from export_id_info where pk=:pk")
  LiveData<ExportIDInfo> getExportInfoLive(String pk);
}
