/*
 * Team info tab that shows a stats card for the team, then cards for its current, last and next
 * matches. fetchData requests the team. Once the team arrives with standings, presentData fills
 * the stats row and subtitle, shows the list and starts a grouped-matches request. That result is
 * sorted into matches by the inherited setLastNextMatches and added below. The competition travels
 * in the fragment arguments and in saved state as a Sideloader bundle so the stats card can pick
 * the matching standing.
 */
package com.fenvedex.esports.content.common.team.info;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.entity.EntityInfoPage;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.GroupedMatch;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.common.network.request.GroupedMatchesRequest;
import com.fenvedex.esports.content.common.network.request.TeamRequest;
import com.fenvedex.esports.content.common.team.TeamPageDescriptor;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.model.SideloadedModel;
import com.fenvedex.network.response.Sideloader;

public class TeamInfoPage extends EntityInfoPage<Team> {

    private static final String ARGS_COMPETITION = "ARGS_COMPETITION";

    /**
     * Created in createContentView from the team's slug.
     */
    private TeamInfoAdapter adapter;
    private Competition competition;

    public static TeamInfoPage newInstance(TeamPageDescriptor desc) {
        return new TeamInfoPage().withArgs(desc.entity, desc.competition);
    }

    /**
     * Keeps the competition both in the field, for the first show, and in the arguments bundle.
     */
    protected TeamInfoPage withArgs(Team team, Competition competition) {
        super.withArgs(team);
        this.competition = competition;
        getArguments().putBundle(ARGS_COMPETITION, Sideloader.bundleModel(competition));
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Competition is restored from saved state before super.onCreateView runs.
        if (savedInstanceState != null) {
            loadState(savedInstanceState);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void loadState(Bundle savedInstanceState) {
        super.loadState(savedInstanceState);
        // Reads the same key that onSaveInstanceState writes.
        competition = loadModel(savedInstanceState, ARGS_COMPETITION);
    }

    @Override
    protected <T extends SideloadedModel> T loadModel(Bundle savedBundle, String key) {
        // Saved models are stored as Sideloader bundles, so this unpacks the bundle and casts the
        // result to whatever type the caller expects.
        Bundle sideloadBundle = savedBundle.getBundle(key);
        return (T) Sideloader.unbundleModel(sideloadBundle);
    }

    @Override
    public void onSaveInstanceState(Bundle saveBundle) {
        super.onSaveInstanceState(saveBundle);
        saveBundle.putBundle(ARGS_COMPETITION, Sideloader.bundleModel(competition));
    }

    private boolean isScheduleReady() {
        // Either a last or a next match is enough; currentMatch is not checked.
        return lastMatch != null || nextMatch != null;
    }

    @Override
    protected void presentData() {
        // Example: a team response with null standings fails isDataReady, so the error view is
        // shown instead.
        if (isDataReady()) {
            adapter.addTeam(new TeamInfoAdapter.TeamInfo(entity, competition));
            setToolbarSubtitle();
            showDataView();
            // The schedule is fetched only after the team is shown, so each successful team load,
            // refreshes included, also reloads the matches.
            fetchTeamSchedule();
        } else {
            showError();
        }
    }

    @Override
    protected boolean isDataReady() {
        // Standings are required because the stats card reads them.
        return entity != null && entity.getStandings() != null;
    }

    @Override
    protected void setToolbarSubtitle() {
        if(toolbarSubtitle != null) {
            // Builds, for example, the esport's full name, the bullet spacer, then the country;
            // when only one part is present no spacer is added.
            StringBuilder subtitleStringBuilder = new StringBuilder();

            if(!TextUtils.isEmpty((entity.getSlug()))) {
                Esport esport = ScoreApplication.getGraph().getEsportProvider().findEsport(entity.getSlug());
                if(esport != null) {
                    subtitleStringBuilder.append(esport.getLocalizedFullName());
                }
            }

            if(!TextUtils.isEmpty(entity.getLocalizedCountry())) {
                if(subtitleStringBuilder.length() > 0) {
                    subtitleStringBuilder.append(getString(R.string.common_bullet_spacer));
                }
                subtitleStringBuilder.append(entity.getLocalizedCountry());
            }
            toolbarSubtitle.setText(subtitleStringBuilder.toString());
        }
    }

    protected void presentMatches() {
        // All three rows are added, in the order current, last, next, whenever either a last or a
        // next match is known.
        if (isScheduleReady()) {
            adapter.addMatch(new TeamInfoAdapter.TeamInfoMatch(currentMatch, getString(R.string.common_team_page_info_current_game)));
            adapter.addMatch(new TeamInfoAdapter.TeamInfoMatch(lastMatch, getString(R.string.common_team_page_info_last_game)));
            adapter.addMatch(new TeamInfoAdapter.TeamInfoMatch(nextMatch, getString(R.string.common_team_page_info_next_game)));
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        // The adapter needs the team's slug, so entity must be set before the view is created.
        adapter = new TeamInfoAdapter(entity.getSlug());
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.common_team_info_layout, parent, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Links the swipe-refresh container to the list's scrolling.
        UIUtils.setupSwipeRefreshScrolling(refreshableContainer, recyclerView);
        return recyclerView;
    }

    @Override
    protected void fetchData() {
        // The progress bar shows only when nothing usable is loaded; with data already on screen
        // the refresh runs behind it.
        if (!isDataReady()) {
            showProgressBar();
        }
        fetchTeamInfo();
    }

     protected void fetchTeamInfo() {
        // Requests the team by slug and id even when a full team is present, so the view always
        // gets fresh data.
        TeamRequest<Team> teamRequest = new TeamRequest<>((entity).getSlug(), String.valueOf((entity).id));
        teamRequest.addSuccess(new NetworkRequest.Success<Team>() {
            @Override
            public void onSuccess(Team data) {
                // isAdded keeps the callback from touching the fragment after it was detached
                // while the request ran.
                if (isAdded()) {
                    entity = data;
                    presentData();
                }
            }
        });
        teamRequest.addFailure(fetchFailed);
        asyncNetworkRequest(teamRequest);
    }

    protected void fetchTeamSchedule() {
        GroupedMatchesRequest<GroupedMatch> request = GroupedMatchesRequest.teamGroupedMatchesRequest(entity.getSlug(), String.valueOf(entity.id));
        request.addSuccess(new NetworkRequest.Success<GroupedMatch[]>() {
            @Override
            public void onSuccess(GroupedMatch[] response) {
                if (isAdded()) {
                    // Stores the raw groups, then derives the last and next matches from them
                    // before adding the cards.
                    groupedMatches = response;
                    setLastNextMatches(groupedMatches);
                    presentMatches();
                }
            }
        });
        // Failures from both the team and the schedule requests go to the same fetchFailed
        // handler.
        request.addFailure(fetchFailed);
        asyncNetworkRequest(request);
    }

}
