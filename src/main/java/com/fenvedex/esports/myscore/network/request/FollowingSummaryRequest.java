/*
 * Fetches a summary of followed competitions, esports, players and teams with an authorized GET to
 * api/v1/following. Here the nested Wrapper implements no interface, and it is itself the result
 * type rather than being unwrapped to one array.
 */
package com.fenvedex.esports.myscore.network.request;

import com.fenvedex.esports.myscore.network.model.CompetitionSnapshot;
import com.fenvedex.esports.myscore.network.model.EsportSnapshot;
import com.fenvedex.esports.myscore.network.model.PlayerSnapshot;
import com.fenvedex.esports.myscore.network.model.TeamSnapshot;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.accounts.ConnectAuthorizedNetworkRequest;

public class FollowingSummaryRequest extends ConnectAuthorizedNetworkRequest<FollowingSummaryRequest.Wrapper> {

    public FollowingSummaryRequest() {
        super(HttpMethod.GET);
        addPath("api", "v1");
        addPath("following");
        setResponseType(Wrapper.class);
    }

    /**
     * This name hides the framework's Wrapper interface, which this file does not import.
     */
    public static class Wrapper {
        public CompetitionSnapshot[] competitions;
        public EsportSnapshot[] esports;
        public PlayerSnapshot[] players;
        public TeamSnapshot[] teams;
    }
}
