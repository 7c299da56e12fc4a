/*
 * Reads the backend address from the Java system property tok.backend at every call, falling back
 * to a fixed local default, and derives the host from it; the two feature switches are constant
 * false.
 */
package com.client.tok;

import java.net.URI;

/**
 * Build-wide switches and the backend's address. The address is a setting read at run time: the
 * Java system property "tok.backend" (e.g. http://127.0.0.1:18080).
 */
public class AppConfig {
    private static final String BACKEND_PROPERTY = "tok.backend";
    private static final String DEFAULT_BACKEND = "http://127.0.0.1:18080";

    /**
     * Whether services are reached at "<svc>-" + domain() instead of the backend address.
     */
    public static boolean domainTest() {
        return false;
    }

    /**
     * Host of the backend.
     */
    public static String domain() {
        // URI.create throws IllegalArgumentException when the setting is not a valid URI, and
        // getHost returns null when the value has no host part.
        return URI.create(backend()).getHost();
    }

    /**
     * Whether HTTP bodies are logged.
     */
    public static boolean logDebug() {
        return false;
    }

    /**
     * The backend address without a trailing "/".
     */
    public static String backend() {
        String url = System.getProperty(BACKEND_PROPERTY, DEFAULT_BACKEND).trim();
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
