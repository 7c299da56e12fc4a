/*
 * Contract for the gap rows of a chat, each addressed by the chat's toxKey and bounded by a start
 * and an end message id. Besides the BaseDao writes it declares targeted updates of either bound,
 * deletes by key, by bounds, by row id or of everything, and lookups by time, by message id
 * bounds, by row id or by key, plus full lists in either order and a per-key count.
 */
package com.client.tok.db.info;

import com.client.tok.bean.BlankRang;
import com.client.tok.db.BaseDao;

import java.util.List;

/**
 * Gaps of unsynchronised group messages (blank_rang).
 */
public interface BlankRangDao extends BaseDao<BlankRang> {
    int updateStartMsgId(String toxKey, long newStartMsgId, long oldStartMsgId);

    int updateEndMsgId(String toxKey, long newEndMsgId, long oldEndMsgId, long endTime);

    int delByStartEndMsgId(String toxKey, long startMsgId, long endMsgId);

    int delByKey(String toxKey);

    int delByDbId(long dbId);

    int delAll();

    List<BlankRang> queryRangUp(String toxKey, long mdateTime);

    List<BlankRang> queryRangDown(String toxKey, long mdateTime);

    BlankRang queryRangLatest(String toxKey);

    List<BlankRang> queryRangByMsgId(String toxKey, long firstMsgId, long lastMsgId);

    List<BlankRang> queryRangByStartMsgId(String toxKey, long firstMsgId);

    List<BlankRang> queryRangByEndMsgId(String toxKey, long lastMsgId);

    List<BlankRang> queryRangByDbId(String toxKey, long dbId);

    BlankRang queryRangByNoticeMsgId(String toxKey, long lastMsgId);

    BlankRang queryByKey(String toxKey);

    List<BlankRang> queryAllAsc(String toxKey);

    List<BlankRang> queryAllDesc(String toxKey);

    int getSize(String key);
}
