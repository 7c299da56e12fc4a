package com.client.tok.db.info;

/**
 * Data access for block_contact; the app reads and writes nothing there yet.
 */
public interface BlockContactDao {
}
