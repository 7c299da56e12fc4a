package com.client.tok.db.info;

/**
 * Data access for chat_location; the app reads and writes nothing there yet.
 */
public interface ChatLocationDao {
}
