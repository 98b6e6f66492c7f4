/*
 * Fetches every spotlight with a GET to spotlights, reading the array as the sideload root
 * together with the related competitions and seasons.
 */
package com.fenvedex.esports.network.request;

import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Season;
import com.fenvedex.esports.network.model.Spotlight;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class SpotlightsRequest extends NetworkRequest<Spotlight[]> {

    public SpotlightsRequest() {
        super(HttpMethod.GET);
        addPath("spotlights");
        setResponseType(SpotlightSideloader.class);
    }

    static class SpotlightSideloader extends Sideloader {
        /**
         * This is the same "spotlights" key the single-spotlight request reads, but here it is an
         * array; the two sideloaders differ only in this field's type.
         */
        @SideloadRoot
        Spotlight[] spotlights;

        Competition[] competitions;
        Season[] seasons;
    }
}
