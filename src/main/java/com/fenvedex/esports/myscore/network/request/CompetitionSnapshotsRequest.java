/*
 * Fetches the competitions for one slug with an authorized GET to slug/competitions on the
 * project's default server. The response is read into WRO, whose competitions array is returned as
 * the result.
 */
package com.fenvedex.esports.myscore.network.request;

import com.fenvedex.app.ProjectParameters;
import com.fenvedex.esports.myscore.network.model.CompetitionSnapshot;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.accounts.ConnectAuthorizedNetworkRequest;
import com.fenvedex.network.response.Wrapper;

public class CompetitionSnapshotsRequest extends ConnectAuthorizedNetworkRequest<CompetitionSnapshot[]> {

    public CompetitionSnapshotsRequest(String slug) {
        super(HttpMethod.GET);
        setServer(ProjectParameters.getInstance().getDefaultServerUrl());
        // The slug is the first path segment, so slug "abc" gives the path abc/competitions.
        addPath(slug);
        addPath("competitions");
        setResponseType(WRO.class);
    }

    private static class WRO implements Wrapper<CompetitionSnapshot[]> {

        CompetitionSnapshot[] competitions;


        @Override
        public CompetitionSnapshot[] getRootModel() {
            return competitions;
        }
    }
}
