/*
 * MyScore page showing followed matches from yesterday's local midnight up to the midnight after
 * tomorrow, reported to analytics as myscore_current.
 */
package com.fenvedex.esports.myscore.scores.page;

import com.fenvedex.esports.myscore.scores.network.request.FollowedMatchesRequest;

public class MyScoresCurrentPage extends MyScoresPage {

    public static MyScoresPage newInstance() {
        return new MyScoresCurrentPage().withArgs();
    }

    @Override
    protected FollowedMatchesRequest getRequest() {
        return FollowedMatchesRequest.getCurrentMatches();
    }

    @Override
    protected String getPageName() {
        return "myscore_current";
    }
}
