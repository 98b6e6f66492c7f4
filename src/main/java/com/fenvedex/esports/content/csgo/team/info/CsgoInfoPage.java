/*
 * Loads a Csgo team's details and its grouped match schedule into the shared info page for one
 * team. The base InfoPage supplies the slug, competition name and team id set through withArgs,
 * and calls the two fetch methods. Each fetch fires its own asynchronous request, stores the
 * result in an inherited field and then asks the page to present it. Both requests share the
 * fetchFailed handler.
 */
package com.fenvedex.esports.content.csgo.team.info;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.network.request.GroupedMatchesRequest;
import com.fenvedex.esports.content.common.team.info.InfoPage;
import com.fenvedex.esports.content.common.team.info.InfoPresenter;
import com.fenvedex.esports.content.csgo.network.model.CsgoGroupedMatch;
import com.fenvedex.esports.content.csgo.network.model.CsgoTeam;
import com.fenvedex.esports.content.csgo.network.request.CsgoTeamRequest;
import com.fenvedex.network.ModelRequest;

/**
 * Csgo-specific {@link InfoPage}.
 */
public class CsgoInfoPage extends InfoPage {

    public static CsgoInfoPage newInstance(String server_slug, String chosen_competition_name, String team_id) {
        // Argument order matters: slug, then competition name, then team id.
        return (CsgoInfoPage) new CsgoInfoPage().withArgs(server_slug, chosen_competition_name, team_id);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // The presenter is made here, so it exists only once the content view has been created.
        presenter = new InfoPresenter<>(getActivity(), slug, competitionName);
        return presenter.createView(refreshableContainer, container);
    }

    @Override
    protected void fetchTeamInfo() {
        CsgoTeamRequest request = new CsgoTeamRequest(slug, teamId);
        request.addSuccess(new ModelRequest.Success<CsgoTeam>() {
            @Override
            public void onSuccess(CsgoTeam data) {
                // A response may arrive after the fragment has left its activity; isAdded then
                // skips storing and presenting it.
                if (isAdded()) {
                    team = data;
                    presentData();
                }
            }
        });
        request.addFailure(fetchFailed);
        asyncModelRequest(request);
    }

    @Override
    protected void fetchTeamSchedule() {
        GroupedMatchesRequest<CsgoGroupedMatch> request = new GroupedMatchesRequest<>(slug, teamId);
        request.addSuccess(new ModelRequest.Success<CsgoGroupedMatch[]>() {
            @Override
            public void onSuccess(CsgoGroupedMatch[] data) {
                if (isAdded()) {
                    groupedMatches = data;
                    // Last and next matches are derived from the new array before presentMatches
                    // runs.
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
        return CsgoGroupedMatch.CREATOR;
    }
}
