/*
 * Builds a GET request for the api segment plus "schedules", carrying the device's current offset
 * from UTC as a query parameter, and reads the reply through a wrapper whose root model is its
 * schedules array.
 */
package com.fenvedex.esports.network.request.dota2;

import com.fenvedex.esports.network.model.dota2.Dota2Schedule;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.response.Wrapper;

import java.util.TimeZone;

public class Dota2SchedulesRequest extends ModelRequest<Dota2Schedule[]> {

    public Dota2SchedulesRequest(String api) {
        super(HttpEnum.GET);
        addPath(api);
        addPath("schedules");

        // The offset is taken at this instant, so daylight saving is included, and converted from
        // milliseconds to seconds; for UTC+5:30 the offset is 19800000 ms, sent as 19800.
        int utcOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
        addQueryParam("utc_offset", String.valueOf(utcOffset));

        setResponseType(MyWrapper.class);
    }

    static class MyWrapper implements Wrapper {
        Dota2Schedule[] schedules;

        @Override
        public Dota2Schedule[] getRootModel() {
            return schedules;
        }
    }

}
