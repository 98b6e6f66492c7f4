/*
 * Builds an authorized GET of api/v1/matches for the matches the user follows, with optional
 * start-date bounds as query parameters. The static factories choose the bounds from local
 * midnights: past, today, upcoming, and a three-day window around today. Dates are sent in the
 * same UTC pattern the JSON parser uses, and the reply is unwrapped from its matches field.
 */
package com.fenvedex.esports.myscore.scores.network.request;

import com.fenvedex.esports.myscore.scores.network.model.MatchSnapshot;
import com.fenvedex.esports.network.JsonParserProvider;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.accounts.ConnectAuthorizedNetworkRequest;
import com.fenvedex.network.response.Wrapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The matches of what the user follows, optionally between two dates.
 */
public class FollowedMatchesRequest extends ConnectAuthorizedNetworkRequest<MatchSnapshot[]> {

    public FollowedMatchesRequest(Date startDateFrom, Date startDateTo) {
        super(HttpMethod.GET);
        addPath("api", "v1");
        addPath("matches");
        // A null bound leaves its parameter out, which leaves that side of the range open.
        if (startDateFrom != null) {
            addQueryParam("start_date_from", format(startDateFrom));
        }
        if (startDateTo != null) {
            addQueryParam("start_date_to", format(startDateTo));
        }
        // The body is parsed into WRO, and its matches field becomes the request's result.
        setResponseType(WRO.class);
    }

    public static FollowedMatchesRequest getPastMatches() {
        // No start bound; the range ends at today's local midnight.
        return new FollowedMatchesRequest(null, getDayStart(0));
    }

    public static FollowedMatchesRequest getTodayMatches() {
        return new FollowedMatchesRequest(getDayStart(0), getDayStart(1));
    }

    public static FollowedMatchesRequest getUpcomingMatches() {
        return new FollowedMatchesRequest(getDayStart(1), null);
    }

    // Yesterday, today and tomorrow
    public static FollowedMatchesRequest getCurrentMatches() {
        // Example: called at 15:00 on the 10th, from is 00:00 on the 9th and to is 00:00 on the
        // 12th, local time, so the range covers the 9th, 10th and 11th.
        return new FollowedMatchesRequest(getDayStart(-1), getDayStart(2));
    }

    // Local midnight, the given number of days from today
    private static Date getDayStart(int days) {
        // Calendar.getInstance uses the device's default time zone, so these are local midnights;
        // format then writes the same instant in UTC.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The day offset is added after the time is cleared, so the result stays at midnight;
        // Calendar.add carries over month and year ends.
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }

    private static String format(Date date) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe;
        // Locale.US keeps the digits ASCII.
        SimpleDateFormat format = new SimpleDateFormat(JsonParserProvider.DATE_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private static class WRO implements Wrapper<MatchSnapshot[]> {
        /**
         * Filled by the JSON parser from the reply's matches key.
         */
        MatchSnapshot[] matches;

        @Override
        public MatchSnapshot[] getRootModel() {
            return matches;
        }
    }
}
