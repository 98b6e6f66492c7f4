/*
 * Backs a leaders list screen for one season: a subclass's presenter renders the leaders, and the
 * filter dialog's choice picks the leader category. The season, the leaders and the chosen
 * category are kept in the fragment arguments bundle, and the season and leaders fields only cache
 * what is read back from it. Readiness depends only on whether a leaders array is held. Choosing a
 * new category drops the cached leaders and fetches again. Page-view and refresh analytics are
 * tagged with the season's slug and a map of extras built from the season and category.
 */
package com.fenvedex.esports.content.common.leaders;

import android.os.Bundle;
import android.os.Parcelable;

import com.fenvedex.esports.content.common.leaders.filter.FilterDialog;
import com.fenvedex.esports.content.common.network.model.Leader;
import com.fenvedex.esports.content.common.network.model.Season;
import com.fenvedex.esports.network.model.LeaderCategory;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;
import com.fenvedex.network.response.Sideloader;

import java.util.HashMap;

public abstract class LeadersPage extends BaseRefreshableFragment implements FilterDialog.FilterDialogListener {

    private static final String ARGS_SEASON = "ARGS_SEASON";
    private static final String LIVE_LEADERS = "LIVE_LEADERS";
    private static final String LIVE_LEADER_CATEGORY = "LIVE_LEADER_CATEGORY";

    protected LeadersPresenter presenter;

    private Leader[] leaders;
    private Season season;

    /**
     * Both setSeason and setLeaderCategory write into getArguments(), so that bundle must exist
     * before they run.
     */
    protected <T extends LeadersPage> T withArgs(Season season) {
        super.withArgs();
        setSeason(season);

        // The first category becomes the default selection. For a season with categories [A, B], A
        // is selected; with no categories or a null array, none is stored, and getLeaderCategory
        // returns null.
        if (season != null && season.leader_categories != null && season.leader_categories.length > 0) {
            setLeaderCategory(season.leader_categories[0]);
        }
        return (T) this;
    }

    protected String getSlug() {
        return getSeason().getSlug();
    }

    protected void setSeason(Season season) {
        getArguments().putBundle(ARGS_SEASON, Sideloader.bundleModel(season));
        this.season = season;
    }

    /**
     * After fragment recreation the field is null again, so the season is rebuilt once from the
     * arguments and then reused.
     */
    protected Season getSeason() {
        if (season == null) {
            season = Sideloader.unbundleModel(getArguments().getBundle(ARGS_SEASON));
        }

        return season;
    }

    protected void setLeaders(Leader[] leaders) {
        getArguments().putBundle(LIVE_LEADERS, Sideloader.bundleModelArray(leaders));
        this.leaders = leaders;
    }

    protected void setLeaderCategory(LeaderCategory leaderCategory) {
        getArguments().putParcelable(LIVE_LEADER_CATEGORY, leaderCategory);
    }

    /**
     * Returns null until leaders are stored with setLeaders, and again after clearLeaders;
     * isDataReady relies on that null. The subclass's creator rebuilds the concrete Leader
     * elements from the bundle.
     */
    protected <T extends Leader> T[] getLeaders() {
        if (leaders == null) {
            leaders = (Leader[]) Sideloader.unbundleModelArray(getArguments().getBundle(LIVE_LEADERS), getLeadersCreator());
        }
        return (T[]) leaders;
    }

    protected void clearLeaders() {
        // Both the bundle entry and the cache are cleared; clearing only the field would let
        // getLeaders rebuild the old array from the arguments.
        getArguments().remove(LIVE_LEADERS);
        leaders = null;
    }

    protected abstract Parcelable.Creator getLeadersCreator();

    protected LeaderCategory getLeaderCategory() {
        return getArguments().getParcelable(LIVE_LEADER_CATEGORY);
    }

    @Override
    protected boolean isDataReady() {
        // An empty array still counts as ready; presentData then shows the coming-soon state
        // rather than an empty list.
        return getLeaders() != null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void presentData() {
        if (presenter.presentData(getLeaders(), getLeaderCategory())) {
            showDataView();
        } else {
            showComingSoon();
        }
    }

    /**
     * The new category is stored first and the old leaders are dropped before fetching, so
     * isDataReady is false during the fetch and the previous category's rows are never presented
     * under the new label.
     */
    @Override
    public void onItemClicked(LeaderCategory category) {
        setLeaderCategory(category);
        clearLeaders();
        fetchData();
    }

    @Override
    public void pageViewAnalytics() {
        dagger.getScoreAnalytics().tagPageView(
                getSlug(),
                "leaders",
                "index",
                getPageAnalyticsXtra());
    }

    @Override
    protected void pageRefreshAnalytics(boolean isAuto) {
        dagger.getScoreAnalytics().tagPageRefresh(
                getSlug(),
                "leaders",
                "index",
                getPageAnalyticsXtra(), isAuto
        );
    }

    /**
     * The filter key is added only when a category is selected, because getRawCategory would
     * otherwise be called on null.
     */
    private HashMap<String, Object> getPageAnalyticsXtra() {
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("page_id", getSeason().getApiUri());
        extra.put("Type", getSeason().getRawStandingsType());
        if (getLeaderCategory() != null)
            extra.put("filter", getLeaderCategory().getRawCategory());
        return extra;
    }
}
