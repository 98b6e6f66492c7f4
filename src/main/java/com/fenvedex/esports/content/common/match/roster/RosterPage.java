/*
 * A roster tab fragment that keeps its match key and a Bundle made from the Match by Sideloader in
 * the fragment arguments, restores the Match from there on first use, and passes it to a
 * RosterPresenter for display. It auto-refreshes only while the match is not post-match, listens
 * for RevealSpoilersEvent on the default EventBus between onResume and onPause, and tags analytics
 * under the "roster" page with the match key as page_id.
 */
package com.fenvedex.esports.content.common.match.roster;

import android.os.Bundle;

import com.fenvedex.esports.content.common.match.RevealSpoilersEvent;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;
import com.fenvedex.network.model.SideloadedModel;
import com.fenvedex.network.response.Sideloader;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public abstract class RosterPage extends BaseRefreshableFragment implements RevealSpoilersEvent.Listener {
    protected RosterPresenter presenter;

    /**
     * Stores the match key in the fragment arguments
     *
     * @param matchKey The match key, used to identify the match
     */
    protected <T extends RosterPage> T withArgs(String matchKey) {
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
        // Keeping the Bundle in the arguments lets getMatch rebuild the match after the in-memory
        // field is lost, as when the fragment is recreated.
        Bundle sideloadBundle = Sideloader.bundleModel(match);
        getArguments().putBundle(LIVE_MATCH, sideloadBundle);
        mMatch = match;
    }

    protected <T extends Match> T getMatch() {
        // The field is filled from the arguments only while null, so later calls return the cached
        // object. The cast to T is unchecked, so asking for the wrong Match subtype fails at the
        // caller.
        if (mMatch == null) {
            Bundle sideloadBundle = getArguments().getBundle(LIVE_MATCH);
            mMatch = (Match) Sideloader.unbundleModel(sideloadBundle);
        }
        return (T) mMatch;
    }

    public String getSlug() {
        return SideloadedModel.getSlug(getMatchKey());
    }

    protected String getMatchId() {
        return SideloadedModel.getId(getMatchKey());
    }

    private Match mMatch;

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
        // Nothing is requested here; the progress bar only covers the time before a match is
        // stored.
        if (!isDataReady()) {
            showProgressBar();
        }
    }

    @Override
    protected void presentData() {
        presenter.presentData(getMatch());
        showDataView();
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
        // Goes through presentData, so the data view is shown as well; with no match yet, the
        // flags simply apply on the next presentData.
        presenter.hideScores = false;
        presenter.animateRevealSpoilers = true;
        if (getMatch() != null) {
            presentData();
        }
    }

    @Override
    public void pageViewAnalytics() {
        dagger.getScoreAnalytics().tagPageView(getSlug(), "scores", "roster", getPageAnalyticsExtras());
    }

    @Override
    protected void pageRefreshAnalytics(boolean isAuto) {
        HashMap<String, Object> extras = getPageAnalyticsExtras();
        dagger.getScoreAnalytics().tagPageRefresh(getSlug(), "scores", "roster", extras, isAuto);
    }

    private HashMap<String, Object> getPageAnalyticsExtras() {
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("page_id", getMatchKey());
        return extra;
    }
}
