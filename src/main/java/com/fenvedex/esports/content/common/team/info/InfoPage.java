/*
 * Base fragment for a team's info page: it holds the team, its grouped matches and the picked
 * current, last and next matches, and feeds them to an InfoPresenter. Subclasses supply
 * fetchTeamInfo, fetchTeamSchedule and the Parcelable creator for grouped matches. fetchData
 * always calls fetchTeamInfo. Once a team is set, presentData shows it and then calls
 * fetchTeamSchedule. setLastNextMatches and presentMatches turn grouped schedule data into match
 * rows. Arguments are kept in the fragment's arguments bundle, and fetched models are bundled with
 * Sideloader in onSaveInstanceState and unbundled in onActivityCreated.
 */
package com.fenvedex.esports.content.common.team.info;

import android.os.Bundle;
import android.os.Parcelable;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.GroupedMatch;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;
import com.fenvedex.network.model.SideloadedModel;
import com.fenvedex.network.response.Sideloader;

import java.util.HashMap;

public abstract class InfoPage extends BaseRefreshableFragment {

    protected static final String ARGS_SLUG = "ARGS_SLUG";
    protected static final String ARGS_COMPETITION_NAME = "ARGS_COMPETITION_NAME";
    protected static final String ARGS_TEAM_ID = "ARGS_TEAM_ID";
    protected static final String SIS_TEAM = "SIS_TEAM";
    protected static final String SIS_GROUPED_MATCHES = "SIS_GROUPED_MATCHES";
    protected static final String SIS_LAST_MATCH = "SIS_LAST_MATCH";
    protected static final String SIS_NEXT_MATCH = "SIS_NEXT_MATCH";

    protected String slug;
    protected String competitionName;
    protected String teamId;
    protected Team team;
    protected GroupedMatch[] groupedMatches;
    /**
     * Set only by setLastNextMatches from the "current" group; unlike lastMatch and nextMatch it
     * has no saved-state key.
     */
    protected Match currentMatch;
    protected Match lastMatch;
    protected Match nextMatch;

    protected boolean hasFetchTeamInfo = false;
    protected boolean hasFetchTeamSchedule = false;

    /**
     * Not assigned in this class; a subclass must set it before presentData or presentMatches
     * runs, since both call it directly.
     */
    protected InfoPresenter presenter;

    /**
     * Stores the three values in fields and in the arguments bundle, then returns this cast to the
     * caller's subtype so calls can be chained. saveArgs writes into getArguments(), so that
     * bundle must exist by the time it runs.
     */
    protected <T extends InfoPage> T withArgs(String slug, String competitionName, String teamId) {
        super.withArgs();
        this.slug = slug;
        this.competitionName = competitionName;
        this.teamId = teamId;
        saveArgs();
        return (T) this;
    }

    private void saveArgs() {
        getArguments().putString(ARGS_SLUG, slug);
        getArguments().putString(ARGS_COMPETITION_NAME, competitionName);
        getArguments().putString(ARGS_TEAM_ID, teamId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On a first creation the fields set by withArgs stay as they are; only a recreated
        // fragment reads them back from the arguments and the saved bundle.
        if (savedInstanceState != null) {
            loadThings(savedInstanceState);
        }
    }

    private void loadThings(Bundle savedInstanceState) {
        slug = getArguments().getString(ARGS_SLUG);
        competitionName = getArguments().getString(ARGS_COMPETITION_NAME);
        teamId = getArguments().getString(ARGS_TEAM_ID);

        // Each model is unbundled from the key it was written under in onSaveInstanceState.
        // loadModel infers T from the assigned field, so lastMatch and nextMatch come back typed
        // as Match.
        team = loadTeam(savedInstanceState);
        groupedMatches = loadGroupedMatches(savedInstanceState);
        lastMatch = loadModel(savedInstanceState, SIS_LAST_MATCH);
        nextMatch = loadModel(savedInstanceState, SIS_NEXT_MATCH);
    }

    protected <T extends Team> T loadTeam(Bundle savedBundle) {
        Bundle sideloadBundle = savedBundle.getBundle(SIS_TEAM);
        return Sideloader.unbundleModel(sideloadBundle);
    }

    protected <T extends SideloadedModel> T loadModel(Bundle savedBundle, String key) {
        Bundle sideloadBundle = savedBundle.getBundle(key);
        return Sideloader.unbundleModel(sideloadBundle);
    }

    protected <T extends SideloadedModel>  T[] loadGroupedMatches(Bundle savedBundle) {
        Bundle sideloadBundle = savedBundle.getBundle(SIS_GROUPED_MATCHES);
        // Unchecked cast: the real element type of the array comes from the subclass's creator.
        return (T[]) Sideloader.unbundleModelArray(sideloadBundle, getGroupedMatchesCreator());
    }

    @Override
    public void onSaveInstanceState(Bundle saveBundle) {
        super.onSaveInstanceState(saveBundle);
        // Rewrites the arguments from the current fields, so a recreated fragment reads the latest
        // values.
        saveArgs();
        saveFetchedTeam(saveBundle);
        saveGroupedMatches(saveBundle);
        saveFetchedMatch(saveBundle, SIS_LAST_MATCH, lastMatch);
        saveFetchedMatch(saveBundle, SIS_NEXT_MATCH, nextMatch);
    }

    protected void saveFetchedTeam(Bundle saveBundle) {
        Bundle sideloadBundle = Sideloader.bundleModel(team);
        saveBundle.putBundle(SIS_TEAM, sideloadBundle);
    }

    protected void saveGroupedMatches(Bundle saveBundle) {
        Bundle sideloadBundle = Sideloader.bundleModelArray(groupedMatches);
        saveBundle.putBundle(SIS_GROUPED_MATCHES, sideloadBundle);
    }

    protected void saveFetchedMatch(Bundle saveBundle, String key, Match match) {
        Bundle sideloadBundle = Sideloader.bundleModel(match);
        saveBundle.putBundle(key, sideloadBundle);
    }

    /**
     * Matches groups by lowercased name: "current" and "upcoming" take their first match,
     * "previous" takes its last, and other names are ignored. A later group with the same name
     * overwrites the earlier pick, and an empty group sets the field to null. For example,
     * previous = [m1, m2, m3] and upcoming = [m4, m5] give lastMatch m3 and nextMatch m4.
     */
    protected void setLastNextMatches(GroupedMatch[] groupedMatches) {
        for (GroupedMatch groupedMatch : groupedMatches) {
            switch(groupedMatch.group_name.toLowerCase()) {
                case "current":
                    currentMatch = getFirstMatch(groupedMatch);
                    break;
                case "previous":
                    lastMatch = getLastMatch(groupedMatch);
                    break;
                case "upcoming":
                    nextMatch = getFirstMatch(groupedMatch);
                    break;
            }
        }
    }

    protected <T extends Match> T getFirstMatch(GroupedMatch groupedMatch) {
        T[] matches = (T[]) groupedMatch.getMatches();
        return matches.length == 0 ? null : matches[0];
    }

    protected <T extends Match> T getLastMatch(GroupedMatch groupedMatch) {
        T[] matches = (T[]) groupedMatch.getMatches();
        return matches.length == 0 ? null : matches[matches.length - 1];
    }

    @Override
    protected boolean isDataReady() {
        return team != null;
    }

    private boolean isScheduleReady() {
        // A current match alone does not count, so with only currentMatch set no match rows are
        // presented.
        return lastMatch != null || nextMatch != null;
    }

    @Override
    protected void presentData() {
        if (isDataReady()) {
            TextView toolbarSubtitle = (TextView) getActivity().findViewById(R.id.toolbar_subtitle);
            // The team row is presented before the flag is set, so the flush inside
            // presentTeamData acts on the next presentation. The first presentation keeps the
            // rows; each later one clears the old team and match rows first.
            presenter.presentTeamData(team, toolbarSubtitle);
            presenter.setFetchedDataState(true);
            showDataView();
            // The schedule is fetched only after the team is shown, so match rows are appended
            // below the stats row.
            fetchTeamSchedule();
        } else {
            showError();
        }
    }

    protected void presentMatches() {
        if (isScheduleReady()) {
            // Rows are appended as current, last, next, and the presenter skips nulls. For
            // example, no current match but both others gives two score rows.
            presenter.presentMatch(currentMatch, InfoScoresBinder.CURRENT_MATCH_TYPE);
            presenter.presentMatch(lastMatch, InfoScoresBinder.LAST_MATCH_TYPE);
            presenter.presentMatch(nextMatch, InfoScoresBinder.NEXT_MATCH_TYPE);
        }
    }

    @Override
    protected void scheduleAutoRefresh() {
    }

    @Override
    public void pageViewAnalytics() {
        dagger.getScoreAnalytics().tagPageView(slug, "teams", "info", getPageAnalyticsExtras());
    }

    @Override
    protected void pageRefreshAnalytics(boolean isAuto) {
        dagger.getScoreAnalytics().tagPageRefresh(slug, "teams", "info", getPageAnalyticsExtras(), isAuto);
    }

    private HashMap<String, Object> getPageAnalyticsExtras() {
        HashMap<String, Object> extras = new HashMap<>();
        // For example, slug "lol" and teamId "42" give "/lol/teams/42"; a null teamId is formatted
        // as "null".
        extras.put("page_id", String.format("/%s/teams/%s", slug, teamId));
        return extras;
    }

    @Override
    protected void fetchData() {
        // The progress bar appears only when no team is loaded yet, so a refresh keeps the current
        // content visible while it fetches.
        if (!isDataReady()) {
            showProgressBar();
        }
        fetchTeamInfo();
    }

    protected abstract void fetchTeamInfo();
    protected abstract void fetchTeamSchedule();
    /**
     * Used by loadGroupedMatches to rebuild the saved grouped-match array.
     */
    protected abstract Parcelable.Creator getGroupedMatchesCreator();
}
