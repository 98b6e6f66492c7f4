/*
 * MyScore page showing followed matches from today's local midnight up to tomorrow's, reported to
 * analytics as myscore_today.
 */
package com.fenvedex.esports.myscore.scores.page;

import com.fenvedex.esports.myscore.scores.network.request.FollowedMatchesRequest;

public class MyScoresTodayPage extends MyScoresPage {

    public static MyScoresPage newInstance() {
        return new MyScoresTodayPage().withArgs();
    }

    @Override
    protected FollowedMatchesRequest getRequest() {
        return FollowedMatchesRequest.getTodayMatches();
    }

    @Override
    protected String getPageName() {
        return "myscore_today";
    }
}
