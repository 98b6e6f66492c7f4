/*
 * Shows one Dota 2 team on a page. The newInstance factory stores the slug, competition name and
 * team id. createContentView builds a Dota2TeamPresenter whose player taps open PlayerActivity.
 * fetchData requests the team with that slug and id, then stores and presents it on success.
 */
package com.fenvedex.esports.content.dota2.team.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvedex.esports.content.common.team.team.TeamPage;
import com.fenvedex.esports.content.common.team.team.TeamPresenter;
import com.fenvedex.esports.content.common.player.PlayerActivity;
import com.fenvedex.esports.network.model.dota2.Dota2Player;
import com.fenvedex.esports.network.model.dota2.Dota2Team;
import com.fenvedex.esports.network.request.dota2.Dota2TeamRequest;
import com.fenvedex.network.ModelRequest;

public class Dota2TeamPage extends TeamPage {

    public static Dota2TeamPage newInstance(String slug, String competitionName, String teamId) {
        Dota2TeamPage instance = new Dota2TeamPage();
        // An empty Bundle is attached as the arguments before the inherited setters store slug,
        // competition name and team id.
        instance.setArguments(new Bundle());
        instance.setSlug(slug);
        instance.setCompetitionName(competitionName);
        instance.setTeamId(teamId);
        return instance;
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        presenter = new Dota2TeamPresenter(getActivity(), new TeamPresenter.Listener<Dota2Player>() {
            @Override
            public void onPlayerClicked(Dota2Player player) {
                // The player's numeric id is turned into a string with String.valueOf and sent
                // with this page's slug and the player's in-game name.
                Intent intent = PlayerActivity
                        .getIntent(getActivity(), getSlug(), String.valueOf(player.id), player.in_game_name);
                getActivity().startActivity(intent);
            }
        });
        return presenter.createView();
    }

    @Override
    protected void fetchData() {
        Dota2TeamRequest teamRequest = new Dota2TeamRequest(getSlug(), getTeamId());
        teamRequest.addSuccess(new ModelRequest.Success<Dota2Team>() {
            @Override
            public void onSuccess(Dota2Team team) {
                // The team is stored before presentData runs, so presenting works from the team
                // just received.
                Dota2TeamPage.this.setTeam(team);
                Dota2TeamPage.this.presentData();
            }
        });
        // Failures go to the inherited fetchFailed handler rather than one built here.
        teamRequest.addFailure(fetchFailed);

        // The progress bar appears only when no data is ready yet, so a refetch over data already
        // shown does not bring it up.
        if (!isDataReady()) {
            showProgressBar();
        }

        asyncModelRequest(teamRequest);
    }
}
