package com.fenvedex.esports.network.request.common;

import com.fenvedex.esports.network.model.common.Schedule;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.response.Wrapper;

import java.util.TimeZone;

/**
 * This request returns a list of schedule entries for a game.
 */
public class SchedulesRequest extends ModelRequest<Schedule[]> {

    /**
     * Constructs a new request. The device's current UTC offset, in seconds, is sent along.
     * @param game The game
     */
    public SchedulesRequest(final String game) {
        super(HttpEnum.GET);

        addPath(game);
        addPath("schedules");
        // Offset in seconds, including daylight saving at this instant, fixed once when the
        // request is built. Integer division truncates: UTC+05:30 is 19800000 ms, sent as 19800,
        // and UTC-08:00 is sent as -28800.
        addQueryParam("utc_offset", String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis())/1000));
        setResponseType(MyWrapper.class);
    }


    private static class MyWrapper implements Wrapper {

        Schedule[] schedules;


        @Override
        public Schedule[] getRootModel() {
            // Under Gson this stays null if the response has no schedules key.
            return schedules;
        }
    }
}
