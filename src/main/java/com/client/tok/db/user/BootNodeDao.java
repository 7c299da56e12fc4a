/*
 * Declares the boot_node operations added to BaseDao: lookups by database id or by ip plus public
 * key, per-type lists returned plain or as LiveData, counts, connect-flag changes and deletes.
 */
package com.client.tok.db.user;

import android.arch.lifecycle.LiveData;

import com.client.tok.bean.BootNode;
import com.client.tok.db.BaseDao;

import java.util.List;

/**
 * Bootstrap nodes (boot_node).
 */
public interface BootNodeDao extends BaseDao<BootNode> {
    int delByDbId(long dbId);

    int connectAvailable();

    int disConnectAll();

    int setConnect(long dbId, int connect);

    int delAll();

    BootNode getByDbId(long dbId);

    BootNode query(String ip, String publicKey);

    List<BootNode> queryAvailableNode(int nodeType);

    int queryAvailableNodeCount();

    LiveData<List<BootNode>> getBootNodeLive(int nodeType);

    List<BootNode> getBootNode(int nodeType);

    List<BootNode> getAll();
}
