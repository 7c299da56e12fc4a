package com.client.tok.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.client.tok.TokApplication;

/**
 * The app's settings (one SharedPreferences file).
 */
public class PreferenceUtils {
    private static final String NAME = "settings";
    private static final String KEY_PROXY = "proxy";
    private static final String KEY_BOOT_NODE = "boot_node";
    private static final String KEY_TOX_TOGGLE = "tox_toggle";

    private static SharedPreferences prefs() {
        return TokApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void saveBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    /**
     * A null value removes the key.
     */
    public static void saveString(String key, String value) {
        if (value == null) {
            prefs().edit().remove(key).apply();
        } else {
            prefs().edit().putString(key, value).apply();
        }
    }

    /**
     * Whether the tox core goes through the proxy in use.
     */
    public static boolean getProxy() {
        return getBoolean(KEY_PROXY, false);
    }

    public static void setProxy(boolean enable) {
        saveBoolean(KEY_PROXY, enable);
    }

    /**
     * Whether the tox core bootstraps from the user's own nodes.
     */
    public static boolean getBootNode() {
        return getBoolean(KEY_BOOT_NODE, false);
    }

    public static void setBootNode(boolean enable) {
        saveBoolean(KEY_BOOT_NODE, enable);
    }

    /**
     * True: group traffic goes through the tox core; false (default): over HTTP and the websocket.
     */
    public static boolean getToxToggle() {
        return getBoolean(KEY_TOX_TOGGLE, false);
    }
}
