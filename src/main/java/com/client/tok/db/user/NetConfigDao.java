package com.client.tok.db.user;

import com.client.tok.bean.NetUrlConfig;
import com.client.tok.db.BaseDao;

/**
 * The service addresses the server gave (net_url_config).
 */
public interface NetConfigDao extends BaseDao<NetUrlConfig> {
    /** The newest stored config, or null. */
    NetUrlConfig getNetConfig();
}
