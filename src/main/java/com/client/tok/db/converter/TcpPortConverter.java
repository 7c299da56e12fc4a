/*
 * Turns a port array into comma-joined text and back; null maps to null on the way in and to an
 * empty array on the way out.
 */
package com.client.tok.db.converter;

import java.util.Arrays;

/**
 * Stores TCP ports as one comma-separated text, e.g. "33445,443".
 */
public class TcpPortConverter {
    public static String parse(int[] ports) {
        if (ports == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int port : ports) {
            // A comma goes before every port except the first, so [33445, 443] gives "33445,443"
            // and an empty array gives "".
            sb.append(sb.length() == 0 ? "" : ",").append(port);
        }
        return sb.toString();
    }

    /** The ports in the text; parts that are not numbers are skipped. */
    public static int[] make(String text) {
        if (text == null) {
            return new int[0];
        }
        // Each part is trimmed before parsing, so " 443, x" gives [443]; an empty text splits into
        // one empty part that fails to parse, so "" gives an empty array.
        String[] parts = text.split(",");
        int[] ports = new int[parts.length];
        int n = 0;
        for (String part : parts) {
            try {
                ports[n] = Integer.parseInt(part.trim());
                n++;
            } catch (NumberFormatException e) {
                // not a port
            }
        }
        return Arrays.copyOf(ports, n);
    }
}
