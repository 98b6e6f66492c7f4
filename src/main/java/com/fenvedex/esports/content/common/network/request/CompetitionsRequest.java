/*
 * Builds the GET request for a game's competitions, with the slug and then "competitions" as path
 * pieces. MySideloader serves every slug: its root is the Competition[] result, and a Season[]
 * array sits beside it.
 */
package com.fenvedex.esports.content.common.network.request;

import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Season;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class CompetitionsRequest extends NetworkRequest<Competition[]> {

    public CompetitionsRequest(String slug) {
        super(HttpMethod.GET);
        addPath(slug);
        addPath("competitions");
        setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        @SideloadRoot Competition[] competitions;
        Season[] seasons;
    }
}
