/*
 * Stateless string helpers for ordinals, capitalization, compact relative times, byte sizes and
 * thousands counts. They also redact a sensitive substring; redactSecureToken reads the
 * ProjectParameters singleton and leaves text unchanged in debug mode.
 */
package com.fenvedex.util;

import android.text.TextUtils;

import com.fenvedex.app.ProjectParameters;

public class StringUtils {
    public static final String ONE_HALF = "\u00bd";
    public static final String ONE_QUARTER = "\u00bc";
    public static final String THREE_QUARTERS = "\u00be";
    public static final String DEFAULT_REDACT_TOKEN = "*****";

    /**
     * Byte sizes as ints; GB is 1,073,741,824, which still fits in an int.
     */
    private static final int KB = 1 * 1024;
    private static final int MB = 1024 * KB;
    private static final int GB = 1024 * MB;

    /**
     * Durations in seconds; MONTH is a flat 30 days and YEAR 365 days.
     */
    private static final int SECOND = 1;
    private static final int MINUTE = 60 * SECOND;
    private static final int HOUR = 60 * MINUTE;
    private static final int DAY = 24 * HOUR;
    private static final int WEEK = 7 * DAY;
    private static final int MONTH = 30 * DAY;
    private static final int YEAR = 365 * DAY;

    /**
     * 11–13 modulo 100 take "th" (111 gives "111th"); otherwise the last digit decides, so 21
     * gives "21st" and 102 gives "102nd". Negative inputs leave negative remainders, so -1 gives
     * "-1th".
     */
    public static String getOrdinalString(int num) {
        String ord;
        switch (num % 100) {
            case 11:
            case 12:
            case 13:
                ord = num + "th";
                break;

            default:
                switch (num % 10) {
                    case 1:
                        return num + "st";
                    case 2:
                        return num + "nd";
                    case 3:
                        return num + "rd";
                    default:
                        return num + "th";
                }
        }
        return ord;
    }

    public static String capitalize(String line) {
        if (line == null || line.length() == 0) {
            return "";
        }
        final char c = line.charAt(0);
        // Only the first character changes; an already uppercase first letter returns the line as
        // is.
        return (!Character.isUpperCase(c)) ? Character.toUpperCase(c) + line.substring(1) : line;
    }

    /**
     * Takes a delta in seconds and truncates by integer division: 90 gives "1m ago", 3599 gives
     * "59m ago". 29 days (2,505,600) gives "4w ago", and 400 days gives "1y ago".
     */
    public static String getRelativeDateString(int time_delta) {
        if (time_delta <= 0) {
            return "just now";
        } else if (time_delta < MINUTE) {
            return time_delta / SECOND + "s ago";
        } else if (time_delta < HOUR) {
            return time_delta / MINUTE + "m ago";
        } else if (time_delta < DAY) {
            return time_delta / HOUR + "h ago";
        } else if (time_delta < WEEK) {
            return time_delta / DAY + "d ago";
        } else if (time_delta < MONTH) {
            return time_delta / WEEK + "w ago";
        } else if (time_delta < YEAR) {
            return time_delta / MONTH + "mo ago";
        } else {
            return time_delta / YEAR + "y ago";
        }
    }

    public static String toCamelCase(String line) {
        // Lowercases everything, then uppercases only the first character: "HELLO WORLD" becomes
        // "Hello world".
        return capitalize(line.toLowerCase());
    }

    public static String removeBrackets(String line) {
        return line.replace("(", "").replace(")", "");
    }

    /**
     * The comparisons are strict, so exactly 1024 gives "1024bytes"; values are truncated, so 1536
     * gives "1KBytes".
     */
    public static String byteUnits(long bytes) {
        if (bytes > GB) {
            long val = bytes / GB;
            return String.valueOf(val) + "GBytes";
        } else if (bytes > MB) {
            long val = bytes / MB;
            return String.valueOf(val) + "MBytes";
        } else if (bytes > KB) {
            long val = bytes / KB;
            return String.valueOf(val) + "KBytes";
        } else {
            return String.valueOf(bytes) + "bytes";
        }
    }

    /**
     * Shows one truncated decimal: 1234 gives "1.2K", 1050 gives "1K" since 50 < 100, and 999999
     * gives "999.9K". There is no unit above K, so 2,500,000 gives "2500.5K".
     */
    public static String getFormattedString(int number) {
        if (number >= 1000) {
            StringBuilder str = new StringBuilder();
            str.append(number / 1000);
            int rest = number % 1000;
            if (rest >= 100) {
                str.append(".");
                str.append(rest / 100);
            }
            str.append("K");
            return str.toString();
        } else {
            return String.valueOf(number);
        }
    }

    /**
     * Redact secure_token from phrase.
     *
     * @param phrase       The containing string.
     * @param secure_token The sensitive data to redact.
     * @return The phrase with all instances of secure_token replaced with "*****"
     */
    public static String redactSecureToken(String phrase, String secure_token) {
        return redactSecureToken(phrase, secure_token, DEFAULT_REDACT_TOKEN);
    }

    /**
     * Redact secure_token from phrase.
     *
     * @param phrase       The containing string.
     * @param secure_token The sensitive data to redact.
     * @param safe_token   The replacement text.
     * @return The phrase with all instances of secure_token replaced with safe_token
     * or "*****".
     */
    public static String redactSecureToken(String phrase, String secure_token, String safe_token) {
        ProjectParameters project_parameters = ProjectParameters.getInstance();
        // Debug mode, an empty phrase or an empty token returns the phrase unchanged; a null
        // safe_token falls back to the default mask.
        if (project_parameters.isDebugMode() || TextUtils.isEmpty(phrase) || TextUtils.isEmpty(secure_token)) {
            // Leave phrase unchanged
        } else {
            phrase = phrase.replace(secure_token, (safe_token == null) ? DEFAULT_REDACT_TOKEN : safe_token);
        }
        return phrase;
    }
}
