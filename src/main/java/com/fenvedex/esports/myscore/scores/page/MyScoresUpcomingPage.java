/*
 * MyScore page showing followed matches from tomorrow's local midnight onward, with no upper
 * bound, reported to analytics as myscore_upcoming.
 */
package com.fenvedex.esports.myscore.scores.page;

import com.fenvedex.esports.myscore.scores.network.request.FollowedMatchesRequest;

public class MyScoresUpcomingPage extends MyScoresPage {

    public static MyScoresPage newInstance() {
        return new MyScoresUpcomingPage().withArgs();
    }

    @Override
    protected FollowedMatchesRequest getRequest() {
        return FollowedMatchesRequest.getUpcomingMatches();
    }

    @Override
    protected String getPageName() {
        return "myscore_upcoming";
    }
}
