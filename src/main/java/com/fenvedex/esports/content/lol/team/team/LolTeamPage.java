/*
 * Fragment page for one Lol team. newInstance builds it from slug, competition name and team id.
 * createContentView wires a LolTeamPresenter whose player taps open PlayerActivity. fetchData
 * loads the LolTeam asynchronously, stores it with setTeam and then calls presentData.
 */
package com.fenvedex.esports.content.lol.team.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvedex.esports.content.common.team.team.TeamPage;
import com.fenvedex.esports.content.common.team.team.TeamPresenter;
import com.fenvedex.esports.content.common.player.PlayerActivity;
import com.fenvedex.esports.network.model.lol.LolPlayer;
import com.fenvedex.esports.network.model.lol.LolTeam;
import com.fenvedex.esports.network.request.lol.LolTeamRequest;
import com.fenvedex.network.ModelRequest;

public class LolTeamPage extends TeamPage {

    public static LolTeamPage newInstance(final String slug, final String competitionName, final String teamId)
    {
        final LolTeamPage page = new LolTeamPage();
        page.setArguments(new Bundle());
        page.setSlug(slug);
        page.setCompetitionName(competitionName);
        page.setTeamId(teamId);
        return page;
    }

    @Override
    protected View createContentView(final LayoutInflater inflater)
    {
        // The inherited presenter field is set here, so it exists only after the content view has
        // been created.
        presenter = new LolTeamPresenter(getActivity(), new TeamPresenter.Listener<LolPlayer>() {
            @Override
            public void onPlayerClicked(final LolPlayer player)
            {
                // The numeric player id is passed as a string, together with this page's slug and
                // the player's in-game name.
                final Intent intent = PlayerActivity.getIntent(getActivity(), getSlug(), String.valueOf(player.id), player.in_game_name);
                getActivity().startActivity(intent);
            }

        });
        return presenter.createView();
    }

    @Override
    protected void fetchData()
    {
        final LolTeamRequest request = new LolTeamRequest(getSlug(), getTeamId());
        request.addSuccess(new ModelRequest.Success<LolTeam>() {
            @Override
            public void onSuccess(final LolTeam model) {
                // setTeam comes before presentData so the newly fetched model is in place when
                // presenting starts.
                setTeam(model);
                presentData();
            }
        });
        request.addFailure(fetchFailed);

        // The progress bar appears only while isDataReady() is false; the request is started in
        // either case.
        if (!isDataReady()) {
            showProgressBar();
        }

        asyncModelRequest(request);
    }
}
