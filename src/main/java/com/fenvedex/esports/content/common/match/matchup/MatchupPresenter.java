/*
 * Chooses which of three sibling views a matchup screen shows, a spoiler cover, a pre-match layout
 * or an in-match layout, and passes the match to the one shown. presentData checks spoiler hiding
 * first and match status second. The first reveal after spoilers are turned off crossfades from
 * the cover instead of switching at once. Subclasses create the views in createView and are
 * expected to set spoilerLayout, preMatchView and inMatchView before presentData, which uses them
 * without null checks.
 */
package com.fenvedex.esports.content.common.match.matchup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.PrefUtils;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.Player;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.framework.android.view.MultiSwipeRefreshLayout;
import com.fenvedex.framework.util.UIUtils;

public abstract class MatchupPresenter {
    protected Listener listener;
    protected View spoilerLayout;

    protected Match match;
    protected boolean hideScores;
    protected PreMatchLayout preMatchView;
    protected InMatchLayout inMatchView;
    protected LayoutInflater inflater;
    protected boolean animateRevealSpoilers = false;
    protected boolean isVisibleToUser = false;

    public MatchupPresenter(LayoutInflater inflater, Listener listener) {
        // Read once at construction; the page clears hideScores when it receives a reveal event.
        hideScores = !PrefUtils.isSpoilerModeEnabled();
        this.inflater = inflater;
        this.listener = listener;
    }

    public abstract View createView(MultiSwipeRefreshLayout swipeRefreshLayout, ViewGroup content);

    public void presentData(Match match) {
        this.match = match;
        // Covers scores only while hideScores is set and spoiler mode is still off, so turning
        // spoiler mode on reveals scores on the next presentData.
        if (hideScores && !PrefUtils.isSpoilerModeEnabled()) {
            presentSpoilerMode(match);
        } else if (shouldPresentPreMatch(match)) {
            presentPreMatch(match);
        } else {
            presentInMatch(match);
        }
    }

    private boolean shouldPresentPreMatch(Match match) {
        // Postponed, cancelled, disqualified and forfeited matches also use the pre-match layout,
        // not the game list.
        return match.isPreMatch() || match.isPostponed() || match.isCancelled() || match.isDisqualification() || match.isForfeit();
    }

    private void presentSpoilerMode(Match match) {
        preMatchView.setVisibility(View.GONE);
        inMatchView.setVisibility(View.GONE);
        spoilerLayout.setVisibility(View.VISIBLE);
    }

    private void presentPreMatch(Match match) {
        inMatchView.setVisibility(View.GONE);

        // One-shot flag: reset after one crossfade so later refreshes switch views instantly.
        if (animateRevealSpoilers) {
            UIUtils.crossfade(spoilerLayout, preMatchView);
            animateRevealSpoilers = false;
        } else {
            preMatchView.setVisibility(View.VISIBLE);
            spoilerLayout.setVisibility(View.GONE);
        }
        spoilerLayout.setVisibility(View.GONE);

        // Re-attached on each presentation and forwards only player clicks to the outer listener.
        preMatchView.setListener(new PreMatchLayout.Listener() {
            @Override
            public void onPlayerClicked(Player player) {
                listener.onPlayerClicked(player);
            }
        });
        preMatchView.presentData(match);
    }

    private void presentInMatch(Match match) {
        preMatchView.setVisibility(View.GONE);

        if (animateRevealSpoilers) {
            UIUtils.crossfade(spoilerLayout, inMatchView);
            animateRevealSpoilers = false;
        } else {
            inMatchView.setVisibility(View.VISIBLE);
            spoilerLayout.setVisibility(View.GONE);
        }

        inMatchView.presentData(match);
    }

    public Game getSelectedGame() {
        // Pre-match states have no game list and return null; call only after presentData has set
        // match.
        if (shouldPresentPreMatch(match)) {
            return null;
        } else {
            return inMatchView.getSelectedGame();
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        // inMatchView is null until createView has run, and the hint is then only stored in the
        // field.
        if (inMatchView != null) {
            inMatchView.setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * Only onPlayerClicked is invoked here, from the pre-match layout.
     */
    public interface Listener<T extends Team, K extends Player> {
        void onTeamClicked(T team);

        void onPlayerClicked(K player);
    }
}
