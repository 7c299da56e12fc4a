/*
 * Declares FeedInfo operations on top of BaseDao: status changes by mode or by id, a lookup by
 * database id, and a list query by speak mode.
 */
package com.client.tok.db.info;

import com.client.tok.bean.FeedInfo;
import com.client.tok.db.BaseDao;

import java.util.List;

public interface FeedDao extends BaseDao<FeedInfo> {

    int completeFeedBySpeakModel(int fromStatus, int toStatus);


    int setFeedStatus(long id, int status);


    FeedInfo getFeedByDbId(long id);


    List<FeedInfo> getLastFeedBySpeakModel(int speakMode, int pageNum);
}
