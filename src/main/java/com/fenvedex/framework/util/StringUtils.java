package com.fenvedex.framework.util;

public class StringUtils {

    private static final int SECOND = 1;
    private static final int MINUTE = 60 * SECOND;
    private static final int HOUR = 60 * MINUTE;
    private static final int DAY = 24 * HOUR;
    private static final int WEEK = 7 * DAY;
    private static final int MONTH = 30 * DAY;
    private static final int YEAR = 365 * DAY;

    /**
     * Returns the given number followed by its ordinal suffix ("st", "nd", "rd" or "th").
     *
     * @param num the number
     * @return 1 -> "1st", 2 -> "2nd" etc..
     */
    public static String getOrdinalString(int num) {
        String ord;
        // 11, 12 and 13 take "th" even though they end in 1, 2 or 3, so 111 gives "111th" but 101
        // gives "101st". Java's % keeps the sign, so negatives always get "th".
        switch (num % 100)
        {
            case 11:
            case 12:
            case 13:
                ord = num + "th";
                break;
            default:
                switch (num % 10)
                {
                    case 1:
                        ord = num + "st";
                        break;
                    case 2:
                        ord = num + "nd";
                        break;
                    case 3:
                        ord = num + "rd";
                        break;
                    default:
                        ord = num + "th";
                        break;
                }
                break;
        }

        return ord;
    }

    public static String getLeagueSlug(String apiUri) {
        // Returns the lowercased second "/"-separated segment, e.g. "/Abc/def" gives "abc".
        // Returns null when nothing follows the first segment.
        String[] tokens = apiUri.toLowerCase().split("/");

        return (tokens.length > 1) ? tokens[1] : null;
    }

    /**
     * Capitalize the first character of a string
     */
    public static String capitalize (String s) {
        String newS;
        // null and the empty string both give "".
        if (s == null || s.length() == 0) {
            newS = "";
        } else {
            char c = s.charAt(0);
            if (!Character.isUpperCase(c)) {
                newS = Character.toUpperCase(c) + s.substring(1);
            } else {
                newS = s;
            }
        }
        return newS;
    }

    /**
     * Converts time (in seconds) into a short relative format
     * involving seconds, minutes, hours, days, weeks, months, years
     * for example "2d ago" "6m ago" "10y ago" etc
     * @param delta the difference in time in seconds
     */
    public static String getRelativeDateString(int delta) {
        // Values are truncated to whole units, e.g. 7199 gives "1h ago". A month counts as 30 days
        // and a year as 365, so 2592000 is "1mo ago".
        if(delta <= 0) {
            return "just now";
        } else if (delta < 60) {
            return delta/SECOND+"s ago";
        } else if (delta < 3600) {
            return delta/MINUTE+"m ago";
        } else if (delta < 86400) {
            return delta/HOUR+"h ago";
        } else if (delta < 604800) {
            return delta/DAY+"d ago";
        } else if (delta < 2592000) {
            return delta/WEEK+"w ago";
        } else if (delta < 31536000) {
            return delta/MONTH+"mo ago";
        } else {
            return delta/YEAR+"y ago";
        }
    }

    /**
     * Convert a given string into Camel Case, i.e. the first letter is capitalized and the rest lowercased
     */
    public static String toCamelCase(String s) {
        // s must not be null, unlike capitalize; "hELLO wORLD" gives "Hello world".
        return capitalize(s.toLowerCase());
    }

    /**
     * Remove the parenthesis characters, keeping the text between them
     */
    public static String removeBrackets(final String s) {
        // Only round brackets are removed.
        return s.replace("(", "").replace(")", "");
    }

    private static final int KB = 1024;
    private static final int MB = 1024 * KB;
    private static final int GB = 1024 * MB;

    public static String byteUnits(long size)
    {
        // Uses a strict >, so exactly 1024 stays "1024bytes". Values are truncated, so 1536 gives
        // "1KBytes".
        if(size > GB)
        {
            return String.valueOf(size / GB) + "GBytes";
        }
        else if(size > MB)
        {
            return String.valueOf(size / MB) + "MBytes";
        }
        else if(size > KB)
        {
            return String.valueOf(size / KB) + "KBytes";
        }
        return String.valueOf(size) + "bytes";
    }
}
