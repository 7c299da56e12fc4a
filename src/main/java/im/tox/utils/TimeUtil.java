/*
 * Formats epoch-millisecond times with fixed date patterns in the default locale, and formats a
 * count of seconds as zero-padded minutes and seconds.
 */
package im.tox.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Display forms of times given in milliseconds, and of durations in seconds.
 */
public class TimeUtil {

    public static String getYMD_HM(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    public static String getMDY(long time) {
        return format("MM/dd/yyyy", time);
    }

    public static String getMDY_HMS(long time) {
        return format("MM/dd/yyyy HH:mm:ss", time);
    }

    /**
     * A duration in seconds as minutes and seconds, e.g. 125 gives "02:05".
     */
    public static String getMin(long seconds) {
        // Minutes are not wrapped into hours, so 3725 gives "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private static String format(String pattern, long time) {
        // A new SimpleDateFormat is built on each call, so no formatter instance is shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
