/*
 * Shows the matchup tab for one Dota 2 match. createContentView builds a Dota2MatchupPresenter
 * whose listener opens team or player detail screens. fetchData requests the match by slug and
 * match id, stores it with setMatch and then calls presentData. Both click handlers read the
 * competition label from the stored match, so they rely on a successful fetch having run first.
 */
package com.fenvedex.esports.content.dota2.match.matchup;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.match.matchup.MatchupPage;
import com.fenvedex.esports.content.common.match.matchup.MatchupPresenter;
import com.fenvedex.esports.content.dota2.network.model.Dota2Match;
import com.fenvedex.esports.content.dota2.network.model.Dota2Player;
import com.fenvedex.esports.content.dota2.network.model.Dota2Team;
import com.fenvedex.esports.content.dota2.network.request.Dota2MatchRequest;
import com.fenvedex.esports.content.dota2.player.Dota2PlayerActivity;
import com.fenvedex.esports.content.dota2.team.Dota2TeamActivity;
import com.fenvedex.network.ModelRequest;

public class Dota2MatchupPage extends MatchupPage {
    /**
     * The cast succeeds only if withArgs returns the same page instance it was called on.
     */
    public static Dota2MatchupPage newInstance(String matchId) {
        return (Dota2MatchupPage) new Dota2MatchupPage().withArgs(matchId);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        presenter = new Dota2MatchupPresenter(inflater, new MatchupPresenter.Listener<Dota2Team, Dota2Player>() {
            @Override
            public void onTeamClicked(Dota2Team team) {
                // A tap on a team without has_stats does nothing; the same rule applies to players
                // below.
                if (team.has_stats) {
                    Intent intent = Dota2TeamActivity.getIntent(getActivity(), getSlug(), team, getMatch().getRawCompetitionLabel());
                    getActivity().startActivity(intent);
                }
            }

            @Override
            public void onPlayerClicked(Dota2Player player) {
                if (player.has_stats) {
                    Intent intent = Dota2PlayerActivity.getIntent(getActivity(), player, getMatch().getRawCompetitionLabel());
                    getActivity().startActivity(intent);
                }
            }
        });

        // Set before createView, which reads isVisibleToUser and passes it on to the in-match
        // layout it creates.
        presenter.setUserVisibleHint(isVisibleToUser);
        return presenter.createView(refreshableContainer, container);
    }

    @Override
    protected void fetchData() {
        Dota2MatchRequest request = new Dota2MatchRequest(getSlug(), getMatchId());
        request.addSuccess(new ModelRequest.Success<Dota2Match>() {
            @Override
            public void onSuccess(Dota2Match match) {
                setMatch(match);
                presentData();
            }
        });
        request.addFailure(fetchFailed);
        // The progress bar appears only while isDataReady is false, so refreshing a match that is
        // already shown keeps its content on screen.
        if (!isDataReady()) showProgressBar();
        asyncModelRequest(request);
    }
}
