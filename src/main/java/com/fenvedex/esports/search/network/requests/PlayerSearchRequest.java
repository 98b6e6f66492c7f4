/*
 * Builds a GET request to search/players and parses the reply as a PlayerSnapshot array. The
 * search text goes in q, encoded by Uri.encode, so "a b" is sent as "a%20b".
 */
package com.fenvedex.esports.search.network.requests;

import android.net.Uri;

import com.fenvedex.esports.myscore.network.model.PlayerSnapshot;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;

public class PlayerSearchRequest extends NetworkRequest<PlayerSnapshot[]> {

    public PlayerSearchRequest(String searchText) {
        super(HttpMethod.GET);
        addPath("search");
        addPath("players");
        addQueryParam("q", Uri.encode(searchText));
        setResponseType(PlayerSnapshot[].class);
    }
}
