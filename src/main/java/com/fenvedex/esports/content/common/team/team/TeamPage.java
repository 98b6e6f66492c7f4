/*
 * Base fragment for a team screen that keeps its inputs in the arguments Bundle: esport slug,
 * competition name, team id, and the team model bundled through Sideloader. The team is also
 * cached in a field and unbundled lazily, so it survives recreation. Data counts as ready once the
 * team can be read. presentData passes the team and competition name to a presenter that
 * subclasses must assign. Analytics events are tagged with a page id built from the slug and team
 * id.
 */
package com.fenvedex.esports.content.common.team.team;

import android.os.Bundle;

import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.esports.network.model.common.Team;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;
import com.fenvedex.network.response.Sideloader;

import java.util.HashMap;

public abstract class TeamPage extends BaseRefreshableFragment {

    protected static final String ESPORT_SLUG = "ESPORT_SLUG";
    protected static final String COMPETITION_NAME = "COMPETITION_NAME";
    protected static final String TEAM_ID = "TEAM_ID";
    protected static final String TEAM_KEY = "TEAM_KEY";

    protected TeamPresenter presenter;
    private Team team;

    /**
     * Each setter writes into getArguments(), so arguments must be set on the fragment before any
     * of them is called.
     */
    protected void setSlug(String slug) {
        getArguments().putString(ESPORT_SLUG, slug);
    }

    protected String getSlug() {
        return getArguments().getString(ESPORT_SLUG);
    }

    protected void setCompetitionName(String competitionName) {
        getArguments().putString(COMPETITION_NAME, competitionName);
    }

    protected String getCompetitionName() {
        return getArguments().getString(COMPETITION_NAME);
    }

    protected void setTeamId(String teamId) {
        getArguments().putString(TEAM_ID, teamId);
    }

    protected String getTeamId() {
        return getArguments().getString(TEAM_ID);
    }

    /**
     * Stores both the bundled copy, which survives recreation, and the live instance for quick
     * reads.
     */
    protected void setTeam(Team team) {
        Bundle teamArgs = Sideloader.bundleModel(team);
        getArguments().putBundle(TEAM_KEY, teamArgs);
        this.team = team;
    }

    @SuppressWarnings("unchecked")
    protected <T extends Team> T getTeam() {
        // After recreation the field is null, so the model is rebuilt once from the bundle.
        if (team == null) {
            Bundle bundle = getArguments().getBundle(TEAM_KEY);
            team = (Team) Sideloader.unbundleModel(bundle);
        }
        //noinspection unchecked
        return (T) team;
    }

    @Override
    protected boolean isDataReady() {
        return getTeam() != null;
    }

    @Override
    protected void presentData() {
        // presenter is never set here; a subclass must assign it before data is presented.
        presenter.presentData(getTeam(), getCompetitionName());
        showDataView();
    }

    @Override
    protected void scheduleAutoRefresh() {
        // No-op
    }

    @Override
    public void pageViewAnalytics() {
        ScoreAnalytics.tagPageView(getSlug(), "teams", "Team", getPageAnalyticsXtra());
    }

    @Override
    protected void pageRefreshAnalytics(boolean auto_refresh) {
        ScoreAnalytics.tagPageRefresh(getSlug(), "teams", "Team", getPageAnalyticsXtra(), auto_refresh);
    }

    private HashMap<String, Object> getPageAnalyticsXtra() {
        HashMap<String, Object> extras = new HashMap<>();

        // For example, slug "lol" and team id "42" give "/lol/teams/42".
        extras.put("page_id", String.format("/%s/teams/%s", getSlug(), getTeamId()));

        return extras;
    }


}
