/*
 * Formats a date with the given Format, returning an empty string when the date is null.
 */
package com.fenvedex.framework.util;

import java.text.Format;
import java.util.Date;

public class SafeDateTimeFormatter {
    public static String format(Date date, Format formatter) {
        if (date == null) {
            return "";
        }
        return formatter.format(date);
    }
}
