/*
 * Shows one team's roster page for the Csgo esport: newInstance builds the fragment from slug,
 * competition name and team id, createContentView installs a CsgoTeamPresenter whose player taps
 * open PlayerActivity, and fetchData requests the team, then passes the result to setTeam and
 * presentData.
 */
package com.fenvedex.esports.content.csgo.team.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvedex.esports.content.common.team.team.TeamPage;
import com.fenvedex.esports.content.common.team.team.TeamPresenter;
import com.fenvedex.esports.content.common.player.PlayerActivity;
import com.fenvedex.esports.network.model.csgo.CsgoPlayer;
import com.fenvedex.esports.network.model.csgo.CsgoTeam;
import com.fenvedex.esports.network.request.csgo.CsgoTeamRequest;
import com.fenvedex.network.ModelRequest;

public class CsgoTeamPage extends TeamPage {

    public static CsgoTeamPage newInstance(String esportSlug, String competitionName, String teamId) {
        CsgoTeamPage page = new CsgoTeamPage();
        Bundle arguments = new Bundle();
        page.setArguments(arguments);

        page.setSlug(esportSlug);
        page.setCompetitionName(competitionName);
        page.setTeamId(teamId);
        return page;
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        presenter = new CsgoTeamPresenter(getActivity(), new TeamPresenter.Listener<CsgoPlayer>() {
            @Override
            public void onPlayerClicked(CsgoPlayer player) {
                // The numeric player id is turned into a string with String.valueOf, and the slug
                // comes from this page rather than from the player.
                Intent intent = PlayerActivity.getIntent(getActivity(), getSlug(), String.valueOf(player.id), player.in_game_name);
                getActivity().startActivity(intent);
            }
        });
        return presenter.createView();
    }

    @Override
    protected void fetchData() {
        CsgoTeamRequest teamRequest = new CsgoTeamRequest(getSlug(), getTeamId());
        // Both handlers are registered before asyncModelRequest at the end, so they are attached
        // before the request starts; failures go to the shared fetchFailed handler.
        teamRequest.addSuccess(new ModelRequest.Success<CsgoTeam>() {
            @Override
            public void onSuccess(CsgoTeam team) {
                // setTeam runs before presentData so the new team is already set when presenting
                // begins.
                setTeam(team);
                presentData();
            }
        });

        teamRequest.addFailure(fetchFailed);

        // The progress bar appears only while isDataReady() is false, so a fetch over data already
        // on screen runs without it.
        if (!isDataReady()) {
            showProgressBar();
        }
        asyncModelRequest(teamRequest);
    }
}
