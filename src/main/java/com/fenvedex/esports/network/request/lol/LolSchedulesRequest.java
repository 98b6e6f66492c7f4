/*
 * Builds a GET request for the api segment plus "schedules", tagged with the device's current UTC
 * offset, and reads the reply through a wrapper whose root model is its schedules array.
 */
package com.fenvedex.esports.network.request.lol;

import com.fenvedex.esports.network.model.lol.LolSchedule;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.response.Wrapper;

import java.util.TimeZone;

public class LolSchedulesRequest extends ModelRequest<LolSchedule[]> {

    public LolSchedulesRequest(String api) {
        super(HttpEnum.GET);
        addPath(api);
        addPath("schedules");

        // Offset in seconds at the current instant, so it follows daylight saving and is negative
        // west of UTC; for UTC-8, -28800000 ms becomes -28800.
        int utcOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
        addQueryParam("utc_offset", String.valueOf(utcOffset));
        setResponseType(MyWrapper.class);
    }

    static class MyWrapper implements Wrapper {
        LolSchedule[] schedules;

        @Override
        public LolSchedule[] getRootModel() {
            return schedules;
        }
    }
}
