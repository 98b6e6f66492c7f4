/*
 * Hots match page. It builds a presenter whose listener opens team or player screens, fetches the
 * match by slug and id, stores it, and hands it to the base page to present.
 */
package com.fenvedex.esports.content.hots.match.matchup;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.match.matchup.MatchupPage;
import com.fenvedex.esports.content.common.match.matchup.MatchupPresenter;
import com.fenvedex.esports.content.hots.network.model.HotsMatch;
import com.fenvedex.esports.content.hots.network.model.HotsPlayer;
import com.fenvedex.esports.content.hots.network.model.HotsTeam;
import com.fenvedex.esports.content.hots.network.request.HotsMatchRequest;
import com.fenvedex.esports.content.hots.player.HotsPlayerActivity;
import com.fenvedex.esports.content.hots.team.HotsTeamActivity;
import com.fenvedex.network.ModelRequest;

public class HotsMatchupPage extends MatchupPage {

    public static HotsMatchupPage newInstance(String slug) {
        return (HotsMatchupPage) new HotsMatchupPage().withArgs(slug);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // Clicks only navigate when the clicked team or player has has_stats set; otherwise
        // nothing happens.
        presenter = new HotsMatchupPresenter(inflater, new MatchupPresenter.Listener<HotsTeam, HotsPlayer>() {
            @Override
            public void onTeamClicked(HotsTeam team) {
                if (team.has_stats) {
                    Intent intent = HotsTeamActivity.getIntent(getActivity(), getSlug(), team, getMatch().getRawCompetitionLabel());
                    getActivity().startActivity(intent);
                }
            }

            @Override
            public void onPlayerClicked(HotsPlayer player) {
                if (player.has_stats) {
                    Intent intent = HotsPlayerActivity.getIntent(getActivity(), player, getMatch().getRawCompetitionLabel());
                    getActivity().startActivity(intent);
                }
            }
        });
        // The page's current visibility is passed to the new presenter before its view is built,
        // and that view is hosted in the page's refreshable container.
        presenter.setUserVisibleHint(isVisibleToUser);
        return presenter.createView(refreshableContainer, container);
    }

    @Override
    protected void fetchData() {
        HotsMatchRequest request = new HotsMatchRequest(getSlug(), getMatchId());
        request.addSuccess(new ModelRequest.Success<HotsMatch>() {
            @Override
            public void onSuccess(HotsMatch match) {
                // The match is stored before presentData so that presenting reads the newly
                // fetched match.
                HotsMatchupPage.this.setMatch(match);
                presentData();
            }
        });
        // Failures go to the page's shared fetchFailed handler.
        request.addFailure(fetchFailed);

        // The progress bar appears only when no data is ready yet, so refreshing an already shown
        // match keeps its content on screen.
        if (!isDataReady()) {
            showProgressBar();
        }

        asyncModelRequest(request);
    }
}
