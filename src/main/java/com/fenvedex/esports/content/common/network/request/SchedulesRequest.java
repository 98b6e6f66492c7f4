/*
 * Builds a GET request for a game's schedules with the device's UTC offset and reads the reply
 * through a plain wrapper.
 */
package com.fenvedex.esports.content.common.network.request;

import com.fenvedex.esports.content.common.network.model.Schedule;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.response.Wrapper;

import java.util.TimeZone;

public class SchedulesRequest extends NetworkRequest<Schedule[]> {

    public SchedulesRequest(String gameSlug) {
        super(HttpMethod.GET);
        addPath(gameSlug);
        addPath("schedules");
        // getOffset returns milliseconds and counts any daylight saving now in force; dividing by
        // 1000 sends seconds, so UTC+5:30 gives 19800.
        addQueryParam("utc_offset",
                String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000));
        setResponseType(MyWrapper.class);
    }

    private static class MyWrapper implements Wrapper {
        Schedule[] schedules;

        @Override
        public Schedule[] getRootModel() {
            return schedules;
        }
    }
}
