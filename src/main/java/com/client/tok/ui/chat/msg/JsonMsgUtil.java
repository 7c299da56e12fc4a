/*
 * Turns message payload beans into JSON with one shared Gson instance, which Gson allows because
 * its instances are thread-safe.
 */
package com.client.tok.ui.chat.msg;

import com.google.gson.Gson;

/**
 * JSON text of the beans that travel inside messages (e.g. the FRIEND_INFO_UPDATE payload).
 */
public class JsonMsgUtil {
    private static final Gson GSON = new Gson();

    /**
     * @return the bean as JSON, or null when it cannot be written
     */
    public static String bean2Json(Object bean) {
        try {
            return GSON.toJson(bean);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
