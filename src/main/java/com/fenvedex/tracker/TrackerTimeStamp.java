/*
 * Formats the current instant as a UTC timestamp string with milliseconds.
 */
package com.fenvedex.tracker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TrackerTimeStamp {

    /**
     * @return the current time in UTC, ISO 8601.
     */
    public static String getTimeStamp() {
        // Built per call because SimpleDateFormat is not thread-safe; Locale.US keeps the digits
        // ASCII.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // The 'Z' in the pattern is literal text, so the zone must be UTC.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
