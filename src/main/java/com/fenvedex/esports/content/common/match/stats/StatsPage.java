/*
 * A stats tab fragment that stores its match key and a Bundle made from the Match in the fragment
 * arguments, restores the Match on first use and hands it to a StatsPresenter. After each
 * presentData it posts a ScoreEvent on the default EventBus, and while resumed it listens there
 * for RevealSpoilersEvent. Auto-refresh runs only until the match is post-match; refresh analytics
 * add details of the presenter's selected game, and visibility changes are passed on to the
 * presenter.
 */
package com.fenvedex.esports.content.common.match.stats;

import android.os.Bundle;

import com.fenvedex.esports.content.common.match.RevealSpoilersEvent;
import com.fenvedex.esports.content.common.match.ScoreEvent;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;
import com.fenvedex.network.model.SideloadedModel;
import com.fenvedex.network.response.Sideloader;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public abstract class StatsPage extends BaseRefreshableFragment implements RevealSpoilersEvent.Listener {
    protected StatsPresenter presenter;
    /**
     * Last value given to setUserVisibleHint, kept even while presenter is still null.
     */
    protected boolean isVisibleToUser = false;

    /**
     * Stores the match key in the fragment arguments
     *
     * @param matchKey      The match key, used to identify the match
     */
    protected <T extends StatsPage> T withArgs(String matchKey) {
        // getArguments() is used right after super.withArgs(), so that call must leave an
        // arguments Bundle in place.
        super.withArgs();
        getArguments().putString(ARGS_MATCH_KEY, matchKey);
        return (T) this;
    }

    protected String getMatchKey() {
        return getArguments().getString(ARGS_MATCH_KEY);
    }

    /********************************************************************
     * Bundle
     ********************************************************************/
    private static final String ARGS_MATCH_KEY = "ARGS_MATCH_KEY";
    private static final String LIVE_MATCH = "LIVE_MATCH";

    protected void setMatch(Match match) {
        // Keeping the Bundle in the arguments lets getMatch rebuild the match when the field is
        // empty again, as after the fragment is recreated.
        Bundle sideloadBundle = Sideloader.bundleModel(match);
        getArguments().putBundle(LIVE_MATCH, sideloadBundle);
        this.match = match;
    }

    protected <T extends Match> T getMatch() {
        // Cached after the first restore. The cast to T is unchecked, so a caller asking for the
        // wrong Match subtype gets a ClassCastException.
        if (match == null) {
            Bundle sideloadBundle = getArguments().getBundle(LIVE_MATCH);
            match = (Match) Sideloader.unbundleModel(sideloadBundle);
        }
        return (T) match;
    }

    public String getSlug() {
        return SideloadedModel.getSlug(getMatchKey());
    }

    protected String getMatchId() {
        return SideloadedModel.getId(getMatchKey());
    }

    private Match match;

    @Override
    protected boolean isDataReady() {
        return getMatch() != null;
    }

    @Override
    protected boolean shouldDoAutoRefresh() {
        return isLive();
    }

    private boolean isLive() {
        // Drives shouldDoAutoRefresh: refreshing continues until the match reports post-match.
        return getMatch() != null && !getMatch().isPostMatch();
    }

    @Override
    protected void fetchData() {
        // No request is made here; the progress bar only covers the time before a match is stored.
        if (!isDataReady()) {
            showProgressBar();
        }
    }

    @Override
    protected void presentData() {
        presenter.presentData(getMatch());
        showDataView();
        // Posted after the view is filled, on every presentData, so subscribers see the match from
        // each refresh.
        EventBus.getDefault().post(new ScoreEvent(getMatch()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check keeps a repeated onResume from registering this fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onPause();
    }

    @Override
    public void onEvent(RevealSpoilersEvent event) {
        // Unlike presentData, this calls the presenter directly, so no data view is shown and no
        // ScoreEvent is posted; with no match yet, the flags wait for the next presentData.
        presenter.hideScores = false;
        presenter.animateRevealSpoilers = true;
        if (getMatch() != null) {
            presenter.presentData(getMatch());
        }
    }

    @Override
    public void pageViewAnalytics() {
        dagger.getScoreAnalytics().tagPageView(getSlug(), "scores", "stats", getPageAnalyticsExtras());
    }

    @Override
    protected void pageRefreshAnalytics(boolean isAuto) {
        HashMap<String, Object> extras = getPageAnalyticsExtras();
        // Game fields are added only when a presenter exists and has a selected game; otherwise
        // the extras hold just page_id.
        if (presenter != null) {
            Game game = presenter.getSelectedGame();
            if (game != null) {
                extras.put("game_number", game.game_number);
                extras.put("game_id", game.id);
                extras.put("live_flag", game.isInGame());
                extras.put("game_status", game.status);
            }
        }
        dagger.getScoreAnalytics().tagPageRefresh(getSlug(), "scores", "stats", extras, isAuto);
    }

    private HashMap<String, Object> getPageAnalyticsExtras() {
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("page_id", getMatchKey());
        return extra;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // The hint can arrive before the presenter is set, so the flag is stored first and
        // forwarded only once a presenter exists.
        if (presenter != null) {
            presenter.setUserVisibleHint(isVisibleToUser);
        }
    }
}
