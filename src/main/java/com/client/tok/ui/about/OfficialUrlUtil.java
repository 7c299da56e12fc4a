/*
 * Builds the share link from the configured backend address plus a trailing slash.
 */
package com.client.tok.ui.about;

import com.client.tok.AppConfig;

public class OfficialUrlUtil {

    /**
     * The website shared with others: served by the backend.
     */
    public static String getShareUrl() {
        return AppConfig.backend() + "/";
    }
}
