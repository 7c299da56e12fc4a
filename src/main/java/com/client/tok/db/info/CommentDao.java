/*
 * Contract for comment draft rows: the BaseDao writes plus one update and one query, both taking
 * the same feed id, status, comment id and pk arguments.
 */
package com.client.tok.db.info;

import com.client.tok.bean.CommentCacheInfo;
import com.client.tok.db.BaseDao;

import java.util.List;

/**
 * Comment drafts (comment_cache_info).
 */
public interface CommentDao extends BaseDao<CommentCacheInfo> {
    int updateCommentByParam(long feedId, int status, long commentId, String pk);

    List<CommentCacheInfo> getCommentByParam(long feedId, int status, long commentId, String pk);
}
