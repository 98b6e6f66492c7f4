/*
 * Builds a GET request to search/competitions and reads the reply as a CompetitionSnapshot array.
 * The search text goes in the q parameter, percent-encoded by Uri.encode.
 */
package com.fenvedex.esports.search.network.requests;

import android.net.Uri;

import com.fenvedex.esports.myscore.network.model.CompetitionSnapshot;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;

public class CompetitionSearchRequest extends NetworkRequest<CompetitionSnapshot[]> {

    public CompetitionSearchRequest(String searchText) {
        super(HttpMethod.GET);
        addPath("search");
        addPath("competitions");
        addQueryParam("q", Uri.encode(searchText));
        setResponseType(CompetitionSnapshot[].class);
    }
}
