/*
 * Converts byte arrays to upper-case hex text through a lookup table, two characters per byte.
 */
package com.client.tok.utils;

public class ByteUtil {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * Upper-case hex text of the bytes ("" for null).
     */
    public static String bytes2HexStr(byte[] bytes) {
        if (bytes == null) return "";
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The & 0xF drops sign extension: the byte 0xAB, stored as -85, gives 'A' then 'B', so
            // the output is "AB".
            out[i * 2] = HEX[(bytes[i] >> 4) & 0xF];
            out[i * 2 + 1] = HEX[bytes[i] & 0xF];
        }
        return new String(out);
    }
}
