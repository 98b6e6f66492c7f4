/*
 * Fetches one spotlight by numeric id at spotlights/{id}. It reads the spotlight as the sideload
 * root, with the related competitions and seasons alongside.
 */
package com.fenvedex.esports.network.request;

import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Season;
import com.fenvedex.esports.network.model.Spotlight;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class SpotlightRequest extends NetworkRequest<Spotlight> {

    public SpotlightRequest(final int id) {
        super(HttpMethod.GET);
        addPath("spotlights");
        addPath(String.valueOf(id));
        setResponseType(SpotlightSideLoader.class);
    }

    static class SpotlightSideLoader extends Sideloader {
        @SideloadRoot
        Spotlight spotlights;

        Competition[] competitions;
        Season[] seasons;
    }
}
