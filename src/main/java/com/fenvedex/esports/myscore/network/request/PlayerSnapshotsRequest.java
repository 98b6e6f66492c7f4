/*
 * Fetches player snapshots with an authorized GET on the project's default server, either all
 * players under a slug or the players of one team. Both constructors build the path segment by
 * segment and share WRO, which returns the players array.
 */
package com.fenvedex.esports.myscore.network.request;

import com.fenvedex.app.ProjectParameters;
import com.fenvedex.esports.myscore.network.model.PlayerSnapshot;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.accounts.ConnectAuthorizedNetworkRequest;
import com.fenvedex.network.response.Wrapper;

public class PlayerSnapshotsRequest extends ConnectAuthorizedNetworkRequest<PlayerSnapshot[]> {

    /**
     * Team path: slug "abc" and id "7" give abc/teams/7.
     */
    public PlayerSnapshotsRequest(String slug, String id) {
        super(HttpMethod.GET);
        setServer(ProjectParameters.getInstance().getDefaultServerUrl());
        addPath(slug);
        addPath("teams");
        addPath(id);
        setResponseType(WRO.class);
    }

    public PlayerSnapshotsRequest(String slug) {
        super(HttpMethod.GET);
        setServer(ProjectParameters.getInstance().getDefaultServerUrl());
        addPath(slug);
        addPath("players");
        setResponseType(WRO.class);
    }

    static class WRO implements Wrapper<PlayerSnapshot[]> {

        PlayerSnapshot[] players;


        @Override
        public PlayerSnapshot[] getRootModel() {
            return players;
        }
    }
}
