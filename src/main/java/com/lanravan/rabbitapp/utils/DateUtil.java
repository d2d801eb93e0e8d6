package com.lanravan.rabbitapp.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Times as the server uses them: Unix timestamps in seconds, as text.
 */
public class DateUtil {

    public static String getCurrentTime() {
        // Whole seconds, truncated; the milliseconds are dropped by integer division.
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static String timeStamp2Date(String seconds, String format) {
        // Seconds become milliseconds, e.g. "1500" gives 1500000. Text that is not a number throws
        // NumberFormatException.
        return new SimpleDateFormat(format).format(new Date(Long.parseLong(seconds) * 1000));
    }
}
