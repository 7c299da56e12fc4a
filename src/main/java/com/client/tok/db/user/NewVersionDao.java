/*
 * Extends BaseDao for NewVersion rows with a delete-all and one check read.
 */
package com.client.tok.db.user;

import com.client.tok.bean.NewVersion;
import com.client.tok.db.BaseDao;

/**
 * The last app version check (new_version).
 */
public interface NewVersionDao extends BaseDao<NewVersion> {
    int delAll();

    NewVersion getCheckVersion();
}
