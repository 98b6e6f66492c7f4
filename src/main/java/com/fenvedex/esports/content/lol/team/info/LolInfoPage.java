/*
 * Team info page that loads two things separately. fetchTeamInfo requests the team by slug and id,
 * then calls presentData. fetchTeamSchedule requests the team's grouped matches, derives the last
 * and next matches from them and calls presentMatches. Both requests share the fetchFailed
 * handler, and LolGroupedMatch.CREATOR is given to the base class as its grouped-match creator.
 */
package com.fenvedex.esports.content.lol.team.info;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.network.request.GroupedMatchesRequest;
import com.fenvedex.esports.content.common.team.info.InfoPage;
import com.fenvedex.esports.content.common.team.info.InfoPresenter;
import com.fenvedex.esports.content.lol.network.model.LolGroupedMatch;
import com.fenvedex.esports.content.lol.network.model.LolTeam;
import com.fenvedex.esports.content.lol.network.request.LolTeamRequest;
import com.fenvedex.network.ModelRequest;

public class LolInfoPage extends InfoPage {

    public static LolInfoPage newInstance(String slug, String competitionName, String teamId) {
        return (LolInfoPage) new LolInfoPage().withArgs(slug, competitionName, teamId);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        presenter = new InfoPresenter<>(getActivity(), slug, competitionName);
        return presenter.createView(refreshableContainer, container);
    }

    @Override
    protected void fetchTeamInfo() {
        LolTeamRequest teamRequest = new LolTeamRequest(slug, teamId);
        teamRequest.addSuccess(new ModelRequest.Success<LolTeam>() {
            @Override
            public void onSuccess(LolTeam data) {
                // The response can arrive after the fragment is no longer added to an activity;
                // this check drops it then, rather than storing data and presenting on a detached
                // page.
                if(isAdded()) {
                    // Qualified with LolInfoPage.this because this runs inside the anonymous
                    // callback; it writes the page's team field.
                    LolInfoPage.this.team = data;
                    presentData();
                }
            }
        });
        teamRequest.addFailure(fetchFailed);
        asyncModelRequest(teamRequest);
    }

    @Override
    protected void fetchTeamSchedule() {
        // The same teamId string keys both the team request and this schedule request.
        GroupedMatchesRequest<LolGroupedMatch> request = new GroupedMatchesRequest<LolGroupedMatch>(slug, teamId);
        request.addSuccess(new ModelRequest.Success<LolGroupedMatch[]>() {
            @Override
            public void onSuccess(LolGroupedMatch[] data) {
                if(isAdded()) {
                    // groupedMatches is stored before setLastNextMatches is called with it, and
                    // presentMatches runs only after both steps.
                    groupedMatches = data;
                    setLastNextMatches(groupedMatches);
                    presentMatches();
                }
            }
        });
        request.addFailure(fetchFailed);
        asyncModelRequest(request);
    }

    @Override
    protected Parcelable.Creator getGroupedMatchesCreator() {
        return LolGroupedMatch.CREATOR;
    }
}
