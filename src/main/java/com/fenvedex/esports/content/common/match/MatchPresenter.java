/*
 * Loads a match over the network and pushes it to an attached MatchView. It also tracks whether
 * spoilers have been revealed. Calls run in the order attachView, then events or refreshes, then
 * detachView. attachView registers with the default EventBus and either replays the cached match
 * or fetches it, and detachView unregisters and drops the view. Refresh and spoiler-reveal events
 * reach it through that bus, and each presented match is re-posted as a ScoreEvent for other
 * subscribers.
 */
package com.fenvedex.esports.content.common.match;

import android.os.Bundle;

import com.fenvedex.esports.Find;
import com.fenvedex.esports.PrefUtils;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.network.request.MatchRequest;
import com.fenvedex.network.Network;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.response.Sideloader;

import de.greenrobot.event.EventBus;

public class MatchPresenter implements RevealSpoilersEvent.Listener, RefreshEvent.Listener {

    private final Network network;

    private final String slug;
    private final String matchId;

    MatchView view;
    private Match match;
    private boolean spoilersRevealed;

    /**
     * Starts a subscription fetch if one is needed and takes the shared Network from the
     * application graph; no match is loaded until a view attaches.
     */
    MatchPresenter(final String slug, final String matchId) {
        this.slug = slug;
        this.matchId = matchId;
        ScoreApplication.getGraph().getSubscriptionMirror().fetchSubscriptionsIfNeeded();

        this.network = ScoreApplication.getGraph().getNetwork();
        this.spoilersRevealed = false;
    }

    void attachView(MatchView matchView) {
        this.view = matchView;

        // Guarded so that reattaching the view does not register the presenter a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A match kept from an earlier attach or restored from a bundle is shown immediately,
        // without another request.
        if (match != null) {
            presentData(match);
        } else {
            fetchData(true);
        }
    }

    void detachView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        this.view = null;
    }

    @Override
    public void onEvent(RevealSpoilersEvent event) {
        if (match != null) {
            view.onRevealSpoilersEvent(match);
            ScoreApplication.getGraph().getScoreAnalytics().tagSpoilerModeReveal(match.getSlug(), match.api_uri);
        }
    }

    @Override
    public void onEvent(RefreshEvent event) {
        // A bus-driven refresh runs silently, without the progress bar; the refresh button below
        // shows it.
        fetchData(false);
    }

    void onRefreshClicked() {
        fetchData(true);
    }

    protected void revealSpoilers() {
        // Posts at most one reveal event, and none at all while the spoiler-mode preference is
        // enabled.
        if (!PrefUtils.isSpoilerModeEnabled()) {
            if (!spoilersRevealed) {
                spoilersRevealed = true;
                EventBus.getDefault().post(new RevealSpoilersEvent());
            }
        }
    }

    private void fetchData(boolean showProgress) {
        if (showProgress) {
            // Only this call uses the view without a null check; both network callbacks check for
            // an attached view first.
            view.showProgressBar();
        }
        network.makeRequest(new MatchRequest<>(slug, matchId).addSuccess(new NetworkRequest.Success<Match>() {
            @Override
            public void onSuccess(Match response) {
                presentData(response);
            }
        }).addFailure(new NetworkRequest.Failure() {
            @Override
            public void onFailure(Exception error) {
                if (view != null) {
                    view.showError();
                }
            }
        }));
    }

    void presentData(final Match match) {
        // A response that arrives after detachView is dropped entirely and is not cached as the
        // match.
        if (view != null) {
            this.match = match;
            // Once true the flag stays true; the spoiler-mode preference being enabled also sets
            // it.
            this.spoilersRevealed = spoilersRevealed || PrefUtils.isSpoilerModeEnabled();
            EventBus.getDefault().post(new ScoreEvent(this.match));
            view.presentData(this.match);
        }
    }

    public boolean areSpoilersRevealed() {
        // A match with no spoilers counts as revealed, while a null match does not.
        return spoilersRevealed || (match != null && !match.hasSpoilers());
    }

    int getActiveGameIndex() {
        // Converts the 1-based game_number of the first game in play or in picks and bans to a
        // zero-based index, so game 3 gives 2. Every other case gives 0.
        if (match.isInMatch()) {
            Game[] games = match.getGames();
            if (games != null) {
                for (Game game : games) {
                    if (game.isInGame() || game.isPicksAndBans()) {
                        return game.game_number - 1;
                    }
                }
            }
        }
        return 0;
    }

    MatchConfig getMatchConfig() {
        // Expects a match to be loaded, because the config is looked up by the match's slug.
        return Find.bySlug(match.getSlug()).getMatchConfig();
    }

    Match getMatch() {
        return match;
    }

    void setMatch(Match match) {
        this.match = match;
    }

    void setMatch(Bundle savedInstanceState) {
        // Restores the match from a state bundle made by getMatchBundle, so it can be shown again
        // without refetching.
        match = (Match) Sideloader.unbundleModel(savedInstanceState);
    }

    Bundle getMatchBundle() {
        return Sideloader.bundleModel(match);
    }
}
