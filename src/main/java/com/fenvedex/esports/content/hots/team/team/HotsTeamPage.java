/*
 * Shows one team's roster in the hots section. newInstance stores the slug, competition name and
 * team id on a new page. createContentView builds a HotsTeamPresenter whose player taps open
 * PlayerActivity. fetchData requests the team by slug and team id, stores the result with setTeam
 * and then calls presentData; failures go to the inherited fetchFailed handler.
 */
package com.fenvedex.esports.content.hots.team.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvedex.esports.content.common.team.team.TeamPage;
import com.fenvedex.esports.content.common.team.team.TeamPresenter;
import com.fenvedex.esports.content.common.player.PlayerActivity;
import com.fenvedex.esports.network.model.hots.HotsPlayer;
import com.fenvedex.esports.network.model.hots.HotsTeam;
import com.fenvedex.esports.network.request.hots.HotsTeamRequest;
import com.fenvedex.network.ModelRequest;

public class HotsTeamPage extends TeamPage {

    public static HotsTeamPage newInstance(String slug, String competitionName, String teamId) {
        HotsTeamPage pager = new HotsTeamPage();
        // The arguments Bundle is attached first, so the setters below run on a page that already
        // has one.
        pager.setArguments(new Bundle());
        pager.setSlug(slug);
        pager.setCompetitionName(competitionName);
        pager.setTeamId(teamId);
        return pager;
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        presenter = new HotsTeamPresenter(getActivity(), new TeamPresenter.Listener<HotsPlayer>() {
            @Override
            public void onPlayerClicked(HotsPlayer player) {
                // The numeric player id is turned into a string and passed with the slug and
                // in-game name to build the player screen intent.
                Intent intent = PlayerActivity.getIntent(getActivity(), getSlug(), String.valueOf(player.id), player.in_game_name);
                getActivity().startActivity(intent);
            }
        });
        return presenter.createView();
    }

    @Override
    protected void fetchData() {
        HotsTeamRequest request = new HotsTeamRequest(getSlug(), getTeamId());
        request.addSuccess(new ModelRequest.Success<HotsTeam>() {
            @Override
            public void onSuccess(HotsTeam team) {
                // The team is stored before presentData runs, so presentation works from the team
                // just received.
                setTeam(team);
                presentData();
            }
        });
        request.addFailure(fetchFailed);

        // The progress bar appears only when no data is ready yet; with data already shown, the
        // request refreshes without it.
        if (!isDataReady()) showProgressBar();
        asyncModelRequest(request);
    }

}
