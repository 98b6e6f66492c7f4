/*
 * MyScore page showing followed matches that start before today's local midnight, with no lower
 * bound, reported to analytics as myscore_past.
 */
package com.fenvedex.esports.myscore.scores.page;

import com.fenvedex.esports.myscore.scores.network.request.FollowedMatchesRequest;

public class MyScoresPastPage extends MyScoresPage {

    public static MyScoresPage newInstance() {
        return new MyScoresPastPage().withArgs();
    }

    @Override
    protected FollowedMatchesRequest getRequest() {
        return FollowedMatchesRequest.getPastMatches();
    }

    @Override
    protected String getPageName() {
        return "myscore_past";
    }
}
