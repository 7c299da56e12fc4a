/*
 * Parses numbers from text and formats numbers for display, with unreadable input turned into 0.
 */
package com.client.tok.utils;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Number parsing and display; bad input counts as 0.
 */
public class DigitUtil {

    /**
     * Short form of a count: 999, 1.2k, 3.4m.
     */
    public static String coolFormat(long num) {
        if (Math.abs(num) < 1000) return String.valueOf(num);
        boolean million = Math.abs(num) >= 1000000;
        double value = num / (million ? 1000000.0 : 1000.0);
        // The value is cut to one decimal before formatting, so 1250 gives 1.2k, not 1.3k, and
        // 999999 gives 999.9k.
        String text = String.format(Locale.US, "%.1f", Math.floor(value * 10) / 10);
        // Whole values lose the ".0", so 2000 gives "2k".
        if (text.endsWith(".0")) text = text.substring(0, text.length() - 2);
        return text + (million ? "m" : "k");
    }

    public static int str2Int(String str) {
        try {
            // A null string throws inside the try, so null, blank text and text like "1.5" all
            // give 0.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long str2Long(String str) {
        try {
            return Long.parseLong(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static float str2Float(String str) {
        try {
            return Float.parseFloat(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Exact product of two decimal texts, as plain text ("0" if either is not a number).
     */
    public static String multiply(String a, String b) {
        try {
            // stripTrailingZeros alone can turn 100 into 1E+2, and toPlainString brings it back to
            // "100"; "1.50" times "2" gives "3".
            return new BigDecimal(a.trim()).multiply(new BigDecimal(b.trim())).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return "0";
        }
    }
}
