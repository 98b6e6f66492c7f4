/*
 * Builds a GET request to search/teams and parses the reply as a TeamSnapshot array. The search
 * text goes in q, percent-encoded by Uri.encode.
 */
package com.fenvedex.esports.search.network.requests;

import android.net.Uri;

import com.fenvedex.esports.myscore.network.model.TeamSnapshot;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;

public class TeamSearchRequest extends NetworkRequest<TeamSnapshot[]> {

    public TeamSearchRequest(String searchText) {
        super(HttpMethod.GET);
        addPath("search");
        addPath("teams");
        addQueryParam("q", Uri.encode(searchText));
        setResponseType(TeamSnapshot[].class);
    }
}
