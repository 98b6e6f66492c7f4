/*
 * Shows one game of a match, with a pill group that switches the list between matchup, stats and
 * stream layouts built by the match config. Changing the pill freezes the list, swaps the models,
 * pauses or resumes embedded streams, and then unfreezes and scrolls to the top after a delay.
 * Visibility changes also freeze and unfreeze the list. Score updates replace the page's game only
 * when the refreshed match still contains it.
 */
package com.fenvedex.esports.content.common.match.pager.page;

import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.ScoreEvent;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.databinding.ContentGamePageBinding;
import com.fenvedex.framework.android.adapter.RecyclerViewmodelAdapter;
import com.fenvedex.framework.android.view.MultiSwipeRefreshLayout;
import com.fenvedex.framework.util.UIUtils;

import java.util.List;

public class GamePage extends MatchPage implements RadioGroup.OnCheckedChangeListener {

    private ContentGamePageBinding binding;
    private Handler scrollDisablerHandler;
    LinearLayoutManager layoutManager;
    /**
     * Converted from dp to pixels once, when the class loads.
     */
    private static final float PILL_GROUP_ELEVATION = UIUtils.dpToPx(3);

    /**
     * withArgs stores both models in the fragment arguments so they are restored in onCreateView.
     */
    public static MatchPage newInstance(final Match wrapper, Game game ) {
        return new GamePage().withArgs( wrapper, game);
    }

    @Override
    protected View createContentView(final LayoutInflater inflater, final ViewGroup parent) {
        binding = ContentGamePageBinding.inflate(inflater, parent, false);
        layoutManager = new LinearLayoutManager(parent.getContext(), LinearLayoutManager.VERTICAL, false);
        scrollDisablerHandler = new Handler();

        /* Set the elevation on the pill group to ensure it always shows over the other scrolling content */
        ViewCompat.setElevation(binding.pillGroup, PILL_GROUP_ELEVATION);

        // Assumes the parent handed in by the base fragment is a MultiSwipeRefreshLayout.
        UIUtils.setupSwipeRefreshScrolling((MultiSwipeRefreshLayout) parent, binding.recyclerView);

        // The pill is checked before the listener is attached, so this initial check does not
        // trigger a reload or an analytics call.
        binding.matchupPill.setChecked(true);
        binding.pillGroup.setOnCheckedChangeListener(this);

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(layoutManager);

        return binding.getRoot();
    }

    @Override
    protected List<? extends RecyclerViewmodelAdapter.RecyclerViewmodel> presentPageView() {
        // Brings the pills back if spoiler mode hid them earlier.
        if (binding.pillGroup.getVisibility() != View.VISIBLE) {
            UIUtils.fadeIn(binding.pillGroup);
        }

        final List<? extends RecyclerViewmodelAdapter.RecyclerViewmodel> models;
        // The checked pill picks the layout; with no checked pill, for example -1, the default
        // branch shows the matchup layout.
        switch (binding.pillGroup.getCheckedRadioButtonId()) {
            case R.id.stats_pill:
                models = config.createStatsLayout(getContext(), game, match);
                break;
            case R.id.stream_pill:
                models = config.createStreamLayout(getContext(), game, match);
                break;
            case R.id.matchup_pill:
            default:  // When no selection, show matchup
                models = config.createMatchupLayout(getContext(), game, match);
                break;
        }

        return models;
    }

    @Override
    protected List<? extends RecyclerViewmodelAdapter.RecyclerViewmodel> presentSpoilerMode() {
        // Hides the pills so the user cannot switch to a layout that would reveal results.
        binding.pillGroup.setVisibility(View.GONE);
        return super.presentSpoilerMode();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // binding is null until the view exists. Only real changes of the hint act: hiding freezes
        // layout at once, while showing unfreezes it after 700 ms.
        if (getUserVisibleHint() != isVisibleToUser && binding != null) {
            if (isVisibleToUser) {
                scrollDisablerHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.recyclerView.setLayoutFrozen(false);
                    }
                }, 700);
            } else {
                binding.recyclerView.setLayoutFrozen(true);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Leaving matchup pauses the current streams before their models are replaced; returning
        // to matchup resumes after presentData, so the new stream models get the resume.
        binding.recyclerView.setLayoutFrozen(true);
        if (checkedId != R.id.matchup_pill) {
            adapter.onPause();
            presentData();
        } else {
            presentData();
            adapter.onResume();
        }
        // After 400 ms the list is unfrozen and jumped back to its first item.
        scrollDisablerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.recyclerView.setLayoutFrozen(false);
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        }, 400);

        // Tagged again because getPageType now reports the newly checked pill.
        pageViewAnalytics();
    }

    @Override
    protected String getPageType() {
        // Same pill mapping as presentPageView, so analytics name the layout actually shown.
        switch (binding.pillGroup.getCheckedRadioButtonId()) {
            case R.id.stats_pill:
                return "stats";
            case R.id.stream_pill:
                return "stream";
            case R.id.matchup_pill:
            default:
                return "matchup";
        }
    }

    @Override
    public void onEvent(ScoreEvent event) {
        final Match match = event.match;
        final Game newGame = getUpdatedGame(match, game);
        if (newGame != null) {
            setMatch(match);
            setGame(newGame);
            presentData();
        }
    }

    /**
     * Matches games by API URI; if the old game's URI is absent from the refreshed match's games,
     * or either argument is null, the result is null.
     */
    private Game getUpdatedGame(final Match wrapper, final Game oldGame) {
        if ((wrapper == null) || (oldGame == null)) {
            return null;
        } else {
            for (Game game : wrapper.getGames()) {
                if (game.getApiUri().equals(oldGame.getApiUri())) {
                    return game;
                }
            }
            return null;
        }
    }
}
