/*
 * Shows the matchup screen for one match. fetchData requests the match by slug and id, stores it
 * with setMatch and calls presentData. createContentView builds a LolMatchupPresenter whose
 * listener opens a team or player detail screen on click. Both click callbacks read the
 * competition label from the stored match.
 */
package com.fenvedex.esports.content.lol.match.matchup;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.match.matchup.MatchupPage;
import com.fenvedex.esports.content.common.match.matchup.MatchupPresenter;
import com.fenvedex.esports.content.lol.network.model.LolMatch;
import com.fenvedex.esports.content.lol.network.model.LolPlayer;
import com.fenvedex.esports.content.lol.network.model.LolTeam;
import com.fenvedex.esports.content.lol.network.request.LolMatchRequest;
import com.fenvedex.esports.content.lol.player.LolPlayerActivity;
import com.fenvedex.esports.content.lol.team.LolTeamActivity;
import com.fenvedex.network.ModelRequest;

public class LolMatchupPage extends MatchupPage {

    /**
     * withArgs stores the match key and returns the page, which is cast back to this subclass.
     */
    public static LolMatchupPage newInstance(String matchKey) {
        return (LolMatchupPage) new LolMatchupPage().withArgs(matchKey);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        presenter = new LolMatchupPresenter(inflater, new MatchupPresenter.Listener<LolTeam, LolPlayer>() {
            @Override
            public void onTeamClicked(LolTeam team) {
                // Teams without stats have no detail screen, so a click on them does nothing;
                // players are handled the same way below.
                if (team.has_stats) {
                    Intent intent = LolTeamActivity.getIntent(getActivity(), getSlug(), team, getMatch().getRawCompetitionLabel());
                    getActivity().startActivity(intent);
                }
            }

            @Override
            public void onPlayerClicked(LolPlayer player) {
                if (player.has_stats) {
                    Intent intent = LolPlayerActivity.getIntent(getActivity(), player, getMatch().getRawCompetitionLabel());
                    getActivity().startActivity(intent);
                }
            }
        });

        // The visibility hint is passed before createView runs, because createView forwards the
        // presenter's hint to the in-match layout.
        presenter.setUserVisibleHint(isVisibleToUser);

        return presenter.createView(refreshableContainer, container);
    }

    @Override
    protected void fetchData() {
        LolMatchRequest request = new LolMatchRequest(getSlug(), getMatchId());
        request.addSuccess(new ModelRequest.Success<LolMatch>() {
            @Override
            public void onSuccess(LolMatch match) {
                // The match is stored before presentData runs, so presenting works from the fresh
                // data.
                setMatch(match);
                presentData();
            }
        });

        request.addFailure(fetchFailed);

        // The progress bar appears only when no data is ready yet, so a refresh of a loaded page
        // keeps its current content on screen.
        if (!isDataReady()) {
            showProgressBar();
        }

        // The request is sent last, after both the success and failure handlers are attached.
        asyncModelRequest(request);

    }
}
