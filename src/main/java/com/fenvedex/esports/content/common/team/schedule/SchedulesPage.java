/*
 * Hosts a team schedule screen. The Team and the grouped-match array are both packed by Sideloader
 * into the fragment arguments, and each is also cached in a field that its getter refills from the
 * Bundle when empty. The slug used for analytics comes from the team, so withArgs or setTeam must
 * run before any analytics call. Data is ready once grouped matches are available. presentData
 * gives them to the subclass-supplied presenter and shows the data view when it builds at least
 * one section, or the coming-soon state otherwise.
 */
package com.fenvedex.esports.content.common.team.schedule;

import android.os.Bundle;
import android.os.Parcelable;

import com.fenvedex.esports.content.common.network.model.GroupedMatch;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;
import com.fenvedex.network.response.Sideloader;

import java.util.HashMap;

public abstract class SchedulesPage extends BaseRefreshableFragment {

    private static final String ARGS_TEAM = "ARGS_TEAM";
    private static final String LIVE_GROUPED_MATCHES = "LIVE_GROUPED_MATCHES";

    protected SchedulesPresenter presenter;

    private Team         team;
    private GroupedMatch[] groupedMatches;

    protected <T extends SchedulesPage> T withArgs(Team team) {
        super.withArgs();

        setTeam(team);

        //noinspection unchecked
        return (T) this;
    }

    protected String getSlug() {
        return getTeam().getSlug();
    }

    protected void setTeam(Team team) {
        Bundle team_bundle = Sideloader.bundleModel(team);
        this.getArguments().putBundle(ARGS_TEAM, team_bundle);
        this.team = team;
    }

    protected <T extends Team> T getTeam() {
        if (team == null) {
            Bundle team_bundle = this.getArguments().getBundle(ARGS_TEAM);
            team = Sideloader.unbundleModel(team_bundle);
        }

        //noinspection unchecked
        return (T) team;
    }

    /**
     * Like setTeam, this keeps the bundled copy and the cached array in step.
     */
    protected void setGroupedMatches(GroupedMatch[] groupedMatches) {
        Bundle grouped_match_bundle = Sideloader.bundleModelArray(groupedMatches);
        this.getArguments().putBundle(LIVE_GROUPED_MATCHES, grouped_match_bundle);
        this.groupedMatches = groupedMatches;
    }

    /**
     * Subclasses supply the Parcelable creator for their concrete grouped-match type.
     * getGroupedMatches passes it to Sideloader when rebuilding the array from the Bundle.
     */
    protected abstract Parcelable.Creator getGroupedMatchesCreator();

    protected <T extends GroupedMatch> T[] getGroupedMatches() {
        if (groupedMatches == null) {
            Bundle grouped_match_bundle = this.getArguments().getBundle(LIVE_GROUPED_MATCHES);
            groupedMatches = (GroupedMatch[]) Sideloader.unbundleModelArray(grouped_match_bundle, getGroupedMatchesCreator());
        }
        //noinspection unchecked
        return (T[]) groupedMatches;
    }

    @Override
    protected boolean isDataReady() {
        return (getGroupedMatches() != null);
    }

    @Override
    protected void presentData() {
        if (presenter.presentData(getGroupedMatches())) {
            showDataView();
        } else {
            showComingSoon();
        }
    }

    // -------------------------------------------------------------------------
    // Analytics
    // -------------------------------------------------------------------------

    @Override
    public void pageViewAnalytics() {
        dagger.getScoreAnalytics().tagPageView(getSlug(), "teams", "schedule", getPageAnalyticsExtras());
    }

    @Override
    protected void pageRefreshAnalytics(boolean isAuto) {
        dagger.getScoreAnalytics().tagPageRefresh(getSlug(), "teams", "schedule", getPageAnalyticsExtras(), isAuto);
    }

    private HashMap<String, Object> getPageAnalyticsExtras() {
        HashMap<String, Object> extra = new HashMap<>();
        // Example: an api uri of "teams/7" and a raw short name of "ABC" give the page_id
        // "teams/7/ABC".
        extra.put("page_id", getTeam().getApiUri() + "/" + getTeam().getRawShortName());
        return extra;
    }
}
