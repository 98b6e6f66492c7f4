/*
 * Fetches team snapshots for one slug with an authorized GET to slug/teams on the project's
 * default server; WRO hands back the response's teams array as the result.
 */
package com.fenvedex.esports.myscore.network.request;

import com.fenvedex.app.ProjectParameters;
import com.fenvedex.esports.myscore.network.model.TeamSnapshot;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.accounts.ConnectAuthorizedNetworkRequest;
import com.fenvedex.network.response.Wrapper;

public class TeamSnapshotsRequest extends ConnectAuthorizedNetworkRequest<TeamSnapshot[]> {

    public TeamSnapshotsRequest(String slug) {
        super(HttpMethod.GET);
        setServer(ProjectParameters.getInstance().getDefaultServerUrl());
        // The slug goes first, so slug "abc" yields the path abc/teams.
        addPath(slug);
        addPath("teams");
        setResponseType(WRO.class);
    }

    private static class WRO implements Wrapper<TeamSnapshot[]> {

        TeamSnapshot[] teams;


        @Override
        public TeamSnapshot[] getRootModel() {
            return teams;
        }
    }
}
