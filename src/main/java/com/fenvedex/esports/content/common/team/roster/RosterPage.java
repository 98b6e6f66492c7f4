/*
 * Hosts a team roster screen whose inputs live in the fragment arguments Bundle: slug, competition
 * name and team id as strings, plus the Team model packed by Sideloader under LIVE_TEAM. The Team
 * is also cached in a field, so getTeam unpacks the Bundle only when that field is empty, as after
 * the fragment is recreated. Data counts as ready once a Team is available. presentData then
 * passes it to the subclass-supplied presenter, which reports whether any players exist. Page-view
 * and refresh analytics both tag the slug with a page_id built from slug and team id.
 */
package com.fenvedex.esports.content.common.team.roster;

import android.os.Bundle;

import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;
import com.fenvedex.network.response.Sideloader;

import java.util.HashMap;

public abstract class RosterPage extends BaseRefreshableFragment {

    protected static final String ARGS_SLUG             = "ARGS_SLUG";
    protected static final String ARGS_COMPETITION_NAME = "ARGS_COMPETITION_NAME";
    protected static final String ARGS_TEAM_ID          = "ARGS_TEAM_ID";
    protected static final String LIVE_TEAM             = "LIVE_TEAM";

    protected RosterPresenter presenter;

    private Team team;

    /**
     * The setters below write into getArguments(), so super.withArgs() runs first. It returns
     * this, cast to the caller's subclass type, so calls can be chained.
     */
    protected <T extends RosterPage> T withArgs(String slug, String competition_name, String team_id) {
        super.withArgs();

        setSlug(slug);
        setCompetitionName(competition_name);
        setTeamId(team_id);

        //noinspection unchecked
        return (T) this;
    }

    protected void setSlug(String slug) {
        this.getArguments().putString(ARGS_SLUG, slug);
    }

    protected String getSlug() {
        return this.getArguments().getString(ARGS_SLUG);
    }

    protected void setCompetitionName(String competition_name) {
        this.getArguments().putString(ARGS_COMPETITION_NAME, competition_name);
    }

    protected String getCompetitionName() {
        return this.getArguments().getString(ARGS_COMPETITION_NAME);
    }

    protected void setTeamId(String team_id) {
        this.getArguments().putString(ARGS_TEAM_ID, team_id);
    }

    protected String getTeamId() {
        return this.getArguments().getString(ARGS_TEAM_ID);
    }

    /**
     * Writes the bundled copy and the field together, so getTeam returns the same team now and
     * after recreation.
     */
    protected void setTeam(Team team) {
        Bundle live_player_team = Sideloader.bundleModel(team);
        this.getArguments().putBundle(LIVE_TEAM, live_player_team);
        this.team = team;
    }

    protected <T extends Team> T getTeam() {
        if (team == null) {
            Bundle team_bundle = this.getArguments().getBundle(LIVE_TEAM);
            team = Sideloader.unbundleModel(team_bundle);
        }
        //noinspection unchecked
        return (T) team;
    }

    @Override
    protected boolean isDataReady() {
        return (getTeam() != null);
    }

    @Override
    protected void presentData() {
        // presenter must be assigned by the subclass before this runs. A false result means the
        // team has no players.
        if (presenter.presentData(getTeam())) {
            showDataView();
        } else {
            showNoPlayersAvailable();
        }
    }

    @Override
    protected void scheduleAutoRefresh() {
        //do nothing
    }

    // -------------------------------------------------------------------------
    // Analytics
    // -------------------------------------------------------------------------

    @Override
    public void pageViewAnalytics() {
        dagger.getScoreAnalytics().tagPageView(getSlug(), "teams", "roster", getPageAnalyticsXtra());
    }

    @Override
    protected void pageRefreshAnalytics(boolean isAuto) {
        dagger.getScoreAnalytics().tagPageRefresh(getSlug(), "teams", "roster", getPageAnalyticsXtra(), isAuto);
    }

    private HashMap<String, Object> getPageAnalyticsXtra() {
        HashMap<String, Object> extra = new HashMap<>();
        // For slug "lol" and team id "42" this gives "/lol/teams/42". A null id is formatted as
        // "null".
        extra.put("page_id", String.format("/%s/teams/%s", getSlug(), getTeamId()));
        return extra;
    }
}
