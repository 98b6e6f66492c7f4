/*
 * Info tab for a Dota 2 team. It runs two independent requests: one loads the team and presents
 * it, and the other loads the team's grouped matches, works out the last and next matches, and
 * presents the schedule. Both requests share the fetchFailed failure callback. The presenter comes
 * from createContentView and is used by both presentation paths.
 */
package com.fenvedex.esports.content.dota2.team;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.network.request.GroupedMatchesRequest;
import com.fenvedex.esports.content.common.team.info.InfoPage;
import com.fenvedex.esports.content.common.team.info.InfoPresenter;
import com.fenvedex.esports.content.dota2.network.model.Dota2GroupedMatch;
import com.fenvedex.esports.content.dota2.network.model.Dota2Team;
import com.fenvedex.esports.content.dota2.network.request.Dota2TeamRequest;
import com.fenvedex.network.ModelRequest;

public class Dota2InfoPage extends InfoPage {

    public static Dota2InfoPage newInstance(String slug, String competitionName, String teamId) {
        return (Dota2InfoPage) new Dota2InfoPage().withArgs(slug, competitionName, teamId);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        // The presenter gets the slug and competition name from the page arguments, so those
        // arguments must be set through newInstance before the view is created.
        presenter = new InfoPresenter<>(getActivity(), slug, competitionName);
        return presenter.createView(refreshableContainer, parent);
    }

    @Override
    protected void fetchTeamInfo() {
        Dota2TeamRequest teamRequest = new Dota2TeamRequest(slug, teamId);
        teamRequest.addSuccess(new ModelRequest.Success<Dota2Team>() {
            @Override
            public void onSuccess(Dota2Team data) {
                // The response can arrive after the fragment has been detached. In that case both
                // the result and the presentation are dropped, so no UI work runs without an
                // activity.
                if (isAdded()) {
                    team = data;
                    presentData();
                }
            }
        });
        teamRequest.addFailure(fetchFailed);
        asyncModelRequest(teamRequest);
    }

    @Override
    protected void fetchTeamSchedule() {
        // The generic request gets the slug and team id, and the Dota2GroupedMatch type comes from
        // the declared type parameter.
        GroupedMatchesRequest<Dota2GroupedMatch> request =
                new GroupedMatchesRequest<>(slug, teamId);
        request.addSuccess(new ModelRequest.Success<Dota2GroupedMatch[]>() {
            @Override
            public void onSuccess(Dota2GroupedMatch[] data) {
                if (isAdded()) {
                    groupedMatches = data;
                    // The last and next matches are worked out from the same array just stored,
                    // before presentMatches displays it.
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
        return Dota2GroupedMatch.CREATOR;
    }

}
