/*
 * Base fragment for one match page: it restores its match and game from fragment arguments, picks
 * the match config by the match's slug, and fills a MatchPageAdapter with view models. presentData
 * picks the page's own layout or the spoiler layout, depending on spoiler settings. Refreshes go
 * out as a RefreshEvent, and ScoreEvent and RevealSpoilersEvent from the event bus bring it back
 * to presentData; the bus is only subscribed between resume and pause. Embedded streams follow
 * both the lifecycle and the pager's visible hint. Analytics describe the page by slug, page type
 * and match or game status.
 */
package com.fenvedex.esports.content.common.match.pager.page;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.Find;
import com.fenvedex.esports.PrefUtils;
import com.fenvedex.esports.content.common.match.MatchConfig;
import com.fenvedex.esports.content.common.match.MatchPresenter;
import com.fenvedex.esports.content.common.match.RefreshEvent;
import com.fenvedex.esports.content.common.match.RevealSpoilersEvent;
import com.fenvedex.esports.content.common.match.ScoreEvent;
import com.fenvedex.esports.content.common.match.pager.MatchPageAdapter;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.MatchWrapper;
import com.fenvedex.esports.databinding.ContentCommonMatchPageBinding;
import com.fenvedex.framework.android.adapter.RecyclerViewmodelAdapter;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;
import com.fenvedex.framework.android.view.MultiSwipeRefreshLayout;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.network.model.SideloadedModel;
import com.fenvedex.network.response.Sideloader;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public abstract class MatchPage extends BaseRefreshableFragment implements RevealSpoilersEvent.Listener {

    /**
     * Argument keys holding the bundled match and game, kept current by setMatch and setGame.
     */
    private static final String MATCH_KEY = "MATCH_KEY";
    private static final String GAME_KEY = "GAME_KEY";

    protected MatchConfig config;
    protected MatchPageAdapter adapter;

    protected Match match;
    protected Game game;

    /**
     * super.withArgs() is called before setMatch and setGame, which both write into
     * getArguments().
     */
    protected MatchPage withArgs(Match wrapper, Game game) {
        super.withArgs();
        setMatch(wrapper);
        setGame(game);
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the models back from the arguments, which setMatch and setGame keep current, so a
        // re-created fragment shows the latest match; a null match fails on the slug lookup below.
        match = (Match) Sideloader.unbundleModel(getArguments().getBundle(MATCH_KEY));
        game = (Game) Sideloader.unbundleModel(getArguments().getBundle(GAME_KEY));
        // The slug of the match's API URI chooses which config builds every layout on this page.
        final String slug = SideloadedModel.getSlug(match.getApiUri());
        config = Find.bySlug(slug).getMatchConfig();

        // A fresh adapter per view creation; setUserVisibleHint skips stream handling while it is
        // still null.
        adapter = new MatchPageAdapter();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View createContentView(final LayoutInflater inflater, final ViewGroup parent) {
        final ContentCommonMatchPageBinding binding = ContentCommonMatchPageBinding.inflate(inflater, parent, false);

        UIUtils.setupSwipeRefreshScrolling((MultiSwipeRefreshLayout) parent, binding.recyclerView);

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext()));

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.onResume();
        // Guarded so repeated resumes do not register twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        adapter.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only a real change of visibility pauses or resumes streams, so offscreen pages kept
        // alive by the pager stay quiet.
        if (getUserVisibleHint() != isVisibleToUser && adapter != null) {
            if (isVisibleToUser) {
                adapter.onResume();
            } else {
                adapter.onPause();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected boolean isDataReady() {
        return match != null;
    }

    @Override
    protected void fetchData() {
        // The page does not load data itself: it shows progress only when no match is held yet and
        // posts a RefreshEvent for whoever loads the data.
        if (!isDataReady()) {
            showProgressBar();
        }
        EventBus.getDefault().post(new RefreshEvent());
    }

    @Override
    protected void presentData() {
        // Either branch replaces all adapter models, then switches to the data view.
        List<? extends RecyclerViewmodelAdapter.RecyclerViewmodel> models;
        if (shouldShowSpoilers()) {
            models = presentPageView();
        } else {
            models = presentSpoilerMode();
        }
        adapter.setModels(models);
        showDataView();
    }

    protected List<? extends RecyclerViewmodelAdapter.RecyclerViewmodel> presentSpoilerMode() {
        return config.createSpoilerLayout(getContext(), match);
    }

    protected abstract List<? extends RecyclerViewmodelAdapter.RecyclerViewmodel> presentPageView();

    @Override
    public void onEvent(final RevealSpoilersEvent event) {
        presentData();
    }

    /**
     * A score update always takes the new match; GamePage overrides this to check its game first.
     */
    public void onEvent(ScoreEvent event) {
        setMatch(event.match);
        presentData();
    }

    protected boolean shouldShowSpoilers() {
        // Spoilers show when the preference is on or the activity's presenter has revealed them;
        // otherwise the spoiler layout is used.
        return PrefUtils.isSpoilerModeEnabled() || getMatchPresenter().areSpoilersRevealed();
    }

    private MatchPresenter getMatchPresenter() {
        // The presenter is fetched from the activity as a system service named "Presenter", so the
        // activity must supply it.
        return (MatchPresenter) getActivity().getSystemService("Presenter");
    }

    @Override
    protected boolean shouldDoAutoRefresh() {
        // Auto refresh runs only for a visible page whose match is before, postponed or in play,
        // and stops once the match is in no such state.
        return getUserVisibleHint()
                && match != null
                && (match.isPreMatch() || match.isPostponed() || match.isInMatch());
    }

    protected String getPageType() {
        return "matchup";
    }

    @Override
    protected void pageRefreshAnalytics(boolean isAuto) {
        // Tagged under section "scores" with this page's type and extras; needs a non-null match.
        dagger.getScoreAnalytics().tagPageRefresh(
                SideloadedModel.getSlug(match.getApiUri()),
                "scores",
                getPageType(),
                getPageAnalyticsExtras(),
                isAuto
        );
    }

    @Override
    public void pageViewAnalytics() {
        // Skipped unless visible, so MatchPager sets the visible hint before calling this.
        if (getUserVisibleHint()) {
            dagger.getScoreAnalytics().tagPageView(
                    SideloadedModel.getSlug(match.getApiUri()),
                    "scores",
                    getPageType(),
                    getPageAnalyticsExtras());
        }
    }

    private HashMap<String, Object> getPageAnalyticsExtras() {
        HashMap<String, Object> extras = new HashMap<String, Object>();
        extras.put("page_id", match.getApiUri());
        // Before the match, or on a page with no game such as the pre-match page, only the match
        // status is sent; otherwise the game's number, id, live flag and status are sent.
        if (match.getStatus() == MatchWrapper.Status.PRE_MATCH || game == null) {
            //match status
            extras.put("game_status", match.status);
        } else {
            //game status
            extras.put("game_number", game.game_number);
            extras.put("game_id", game.id);
            extras.put("live_flag", game.isInGame());
            extras.put("game_status", game.status);
        }
        return extras;
    }

    protected void setGame(final Game newGame) {
        // The new model is bundled into the arguments as well as held in the field, so a rebuilt
        // view restores it.
        final Bundle bundle = Sideloader.bundleModel(newGame);
        getArguments().putBundle(GAME_KEY, bundle);
        game = newGame;
    }

    protected void setMatch(final Match newMatch) {
        final Bundle bundle = Sideloader.bundleModel(newMatch);
        getArguments().putBundle(MATCH_KEY, bundle);
        match = newMatch;
    }
}
