/*
 * Loads a Heroes of the Storm match for this page's slug and match id, stores it with setMatch,
 * and has a HotsRosterPresenter draw it. createContentView creates the presenter, and the success
 * callback in fetchData later uses it through presentData, so the content view has to exist before
 * a fetch completes. Page-view and refresh analytics use the label "stats" once the match is in
 * progress or finished, and "roster" before that. Each tag carries the match key as page_id.
 */
package com.fenvedex.esports.content.hots.match.roster;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.match.roster.RosterPage;
import com.fenvedex.esports.content.hots.network.model.HotsMatch;
import com.fenvedex.esports.content.hots.network.request.HotsMatchRequest;
import com.fenvedex.network.ModelRequest;

import java.util.HashMap;

public class HotsRosterPage extends RosterPage {

    public static HotsRosterPage newInstance(String matchKey) {
        return (HotsRosterPage) new HotsRosterPage().withArgs(matchKey);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // The presenter is created here and nowhere else in this class, and presentData
        // dereferences it.
        presenter = new HotsRosterPresenter(getContext());
        return presenter.createView(refreshableContainer, container);
    }

    @Override
    protected void fetchData() {
        HotsMatchRequest matchRequest = new HotsMatchRequest(getSlug(), getMatchId());
        matchRequest.addSuccess(new ModelRequest.Success<HotsMatch>() {
            @Override
            public void onSuccess(HotsMatch match) {
                // The match is stored first because presentData reads it back through getMatch().
                setMatch(match);
                presentData();
            }
        });

        matchRequest.addFailure(fetchFailed);

        // The progress bar appears only while isDataReady() reports false, so a refresh over
        // already loaded data keeps the current view on screen.
        if (!isDataReady()) {
            showProgressBar();
        }

        asyncModelRequest(matchRequest);
    }

    @Override
    protected void presentData() {
        presenter.presentData(getMatch());
        showDataView();
    }

    @Override
    public void pageViewAnalytics() {
        // No view is tagged until a match has loaded, because the label depends on the match
        // state.
        if (getMatch() != null) {
            if (getMatch().isInMatch() || getMatch().isPostMatch()) {
                dagger.getScoreAnalytics().tagPageView(getSlug(), "scores", "stats", getPageAnalyticsExtras());
            } else {
                dagger.getScoreAnalytics().tagPageView(getSlug(), "scores", "roster", getPageAnalyticsExtras());
            }
        }
    }

    @Override
    protected void pageRefreshAnalytics(boolean isAuto) {
        HashMap<String, Object> extras = getPageAnalyticsExtras();
        // This reads getMatch() without a null check, so a refresh can only be tagged after a
        // match has been loaded.
        if (getMatch().isInMatch() || getMatch().isPostMatch()) {
            dagger.getScoreAnalytics().tagPageRefresh(getSlug(), "scores", "stats", extras, isAuto);
        } else {
            dagger.getScoreAnalytics().tagPageRefresh(getSlug(), "scores", "roster", extras, isAuto);
        }
    }

    /**
     * A new map is built for every tag, holding the single page_id entry.
     */
    private HashMap<String, Object> getPageAnalyticsExtras() {
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("page_id", getMatchKey());
        return extra;
    }
}
