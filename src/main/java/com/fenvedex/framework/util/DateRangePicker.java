/*
 * Turns UTC timestamps such as "2016-03-05T14:07:00.000Z" into display text, either a fixed
 * date-time or a relative phrase. Each public method lazily builds the shared static formatters on
 * first use, and each returns an empty string when parsing fails.
 */
package com.fenvedex.framework.util;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.util.ScoreLogger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateRangePicker {

    private static final String LOG_TAG = DateRangePicker.class.getSimpleName();

    private static DateFormat dateFormat;
    private static TimeZone timeZone;

    private static SimpleDateFormat sdf_hh_mm;
    private static SimpleDateFormat sdf_mmm_d;
    private static SimpleDateFormat sdf_MMM_dd_yy_hh_mm;
    private static boolean date_format_initialized = false;

    public static String getDate_dd_yy_hh_mm(String publishedAt) {

        if (!date_format_initialized) {
            initializeDateFormat();
        }

        String result = "";
        try {
            Date date = dateFormat.parse(publishedAt);
            // The parse reads UTC, but this formatter keeps the device time zone. In an English
            // locale on a UTC device, the example above gives "Mar 05 2016, 02:07PM".
            result = sdf_MMM_dd_yy_hh_mm.format(date);
        } catch (ParseException e) {
            ScoreLogger.e(LOG_TAG, e.getMessage());
        }
        return result;
    }

    public static String getRelativeTime(Context context, String publishedAt) {
        if (!date_format_initialized) {
            initializeDateFormat();
        }

        if (TextUtils.isEmpty(publishedAt)) {
            return "";
        }

        String result = "";

        try {
            Date date = dateFormat.parse(publishedAt);
            long time = date.getTime();

            // Times within a minute or less are rounded to the minute, and times older than 52
            // weeks fall back to an absolute date. The text keeps a trailing ", time" part.
            CharSequence charSequence = DateUtils.getRelativeDateTimeString (
                    context,
                    time,
                    DateUtils.MINUTE_IN_MILLIS,
                    52 * DateUtils.WEEK_IN_MILLIS,
                    DateUtils.FORMAT_ABBREV_RELATIVE
            );
            result = charSequence.toString();

            if (ScoreApplication.getGraph().getLocalizer().isLanguageEnglish()) {
                // Keeps only the relative part before the first comma. If there is no comma,
                // indexOf gives -1, substring throws, and the catch below returns "".
                result = result.substring(0, result.indexOf(','));

                if (result.equals("yesterday")) {
                    result = context.getString(R.string.util_date_yesterday);
                }
            }

        } catch (StringIndexOutOfBoundsException e) {
            ScoreLogger.e(LOG_TAG, e.getMessage() + ": " + result);
            result = "";
        } catch (ParseException e) {
            ScoreLogger.e(LOG_TAG, e.getMessage());
            result = "";
        }

        return result;
    }

    private static void initializeDateFormat() {

        timeZone = TimeZone.getTimeZone("UTC");

        // The literal 'Z' is matched as text rather than as an offset, so setting UTC here is what
        // makes the parsed instant correct.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        dateFormat.setTimeZone(timeZone);

        sdf_hh_mm = new SimpleDateFormat("h:mma", Locale.getDefault());

        sdf_mmm_d = new SimpleDateFormat("MMM d", Locale.getDefault());

        sdf_MMM_dd_yy_hh_mm = new SimpleDateFormat("MMM dd yyyy, hh:mma", Locale.getDefault());

        date_format_initialized = true;
    }
}
