/*
 * Matchup tab for a Counter-Strike match. createContentView builds a CsgoMatchupPresenter whose
 * listener opens the team or player screen, but only for entries that have stats, and gives it the
 * current visibility hint before it creates its view. fetchData loads the match with
 * CsgoMatchRequest; on success it stores the match before presentData, and on failure it uses the
 * shared fetchFailed callback.
 */
package com.fenvedex.esports.content.csgo.match.matchup;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.match.matchup.MatchupPage;
import com.fenvedex.esports.content.common.match.matchup.MatchupPresenter;
import com.fenvedex.esports.content.csgo.network.model.CsgoMatch;
import com.fenvedex.esports.content.csgo.network.model.CsgoPlayer;
import com.fenvedex.esports.content.csgo.network.model.CsgoTeam;
import com.fenvedex.esports.content.csgo.network.request.CsgoMatchRequest;
import com.fenvedex.esports.content.csgo.player.CsgoPlayerActivity;
import com.fenvedex.esports.content.csgo.team.CsgoTeamActivity;
import com.fenvedex.network.ModelRequest;

public class CsgoMatchupPage extends MatchupPage {

    public static CsgoMatchupPage newInstance(String matchKey) {
        return (CsgoMatchupPage) new CsgoMatchupPage().withArgs(matchKey);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        presenter = new CsgoMatchupPresenter(inflater, new MatchupPresenter.Listener<CsgoTeam, CsgoPlayer>() {

            @Override
            public void onTeamClicked(CsgoTeam team) {
                // Both clicks pass the match's raw competition label on to the opened screen.
                if (team.has_stats) {
                    Intent intent = CsgoTeamActivity.getIntent(getActivity(), getSlug(), team, getMatch().getRawCompetitionLabel());
                    getActivity().startActivity(intent);
                }
            }

            @Override
            public void onPlayerClicked(CsgoPlayer player) {
                if (player.has_stats) {
                    Intent intent = CsgoPlayerActivity.getIntent(getActivity(), player, getMatch().getRawCompetitionLabel());
                    getActivity().startActivity(intent);
                }
            }
        });
        // The hint is passed before createView because the presenter forwards it to the in-match
        // view while building the layout.
        presenter.setUserVisibleHint(this.isVisibleToUser);
        // The refreshable container is passed so the presenter can connect swipe-to-refresh to its
        // own scrolling view.
        return presenter.createView(refreshableContainer, parent);
    }

    @Override
    protected void fetchData() {
        CsgoMatchRequest matchRequest = new CsgoMatchRequest(getSlug(), getMatchId());
        matchRequest.addSuccess(new ModelRequest.Success<CsgoMatch>() {
            @Override
            public void onSuccess(CsgoMatch match) {
                setMatch(match);
                presentData();
            }
        });
        matchRequest.addFailure(fetchFailed);
        // The progress bar appears only when no data is ready yet, so refreshing a page that
        // already shows a match keeps the old content visible until the new match arrives.
        if (!isDataReady()) {
            showProgressBar();
        }
        asyncModelRequest(matchRequest);
    }
}
