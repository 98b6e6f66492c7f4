/*
 * Fragment that fetches one team by slug and team id and shows its players split into starters and
 * substitutes, with a card for the head coach. Slug, competition, team id and the last fetched
 * team all live in the arguments bundle, and the team field caches the unbundled team.
 * createContentView must run before presentData, since it builds the adapter and finds the coach
 * card that presentData fills. fetchData sends the request; on success the team is stored first
 * and then presented.
 */
package com.fenvedex.esports.content.common.team.roster;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Player;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.common.network.request.TeamRequest;
import com.fenvedex.esports.content.common.team.TeamPageDescriptor;
import com.fenvedex.framework.android.adapter.HeaderRecyclerAdapter;
import com.fenvedex.framework.android.adapter.header.Section;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.response.Sideloader;
import com.fenvedex.recycler.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

public class TeamRosterPage extends BaseRefreshableFragment {

    /**
     * Keys in the arguments bundle; LIVE_TEAM holds the most recently fetched team, written by
     * setTeam.
     */
    private static final String ARGS_SLUG = "ARGS_SLUG";
    private static final String ARGS_COMPETITION = "ARGS_COMPETITION";
    private static final String ARGS_TEAM_ID = "ARGS_TEAM_ID";
    private static final String LIVE_TEAM = "LIVE_TEAM";

    /**
     * Card holding the coach name and title; setupCoachView writes to it only when the team has a
     * coach.
     */
    private CardView coachViewContainer;

    /** this variable my have team data, but it is not guaranteed to have what the server last sent */
    private Team team;

    private HeaderRecyclerAdapter<RosterItem> adapter;

    /**
     * The team id travels as a string, e.g. id 42 becomes "42", and is read back as such for the
     * request and the analytics page id.
     */
    public static TeamRosterPage newInstance(final TeamPageDescriptor desc) {
        return new TeamRosterPage().withArgs(desc.entity.getSlug(), desc.competition, String.valueOf(desc.entity.id));
    }

    protected TeamRosterPage withArgs(final String slug, final Competition comp, final String teamId) {
        // Called before the setters, which all write into getArguments().
        super.withArgs();
        setSlug(slug);
        setCompetition(comp);
        setTeamId(teamId);
        return this;
    }

    protected void setSlug(final String slug) {
        getArguments().putString(ARGS_SLUG, slug);
    }

    protected String getSlug() {
        return getArguments().getString(ARGS_SLUG);
    }

    protected void setCompetition(final Competition comp) {
        // Models go into the arguments as nested bundles through Sideloader and come back out
        // through unbundleModel.
        getArguments().putBundle(ARGS_COMPETITION, Sideloader.bundleModel(comp));
    }

    protected Competition getCompetition() {
        return Sideloader.unbundleModel(getArguments().getBundle(ARGS_COMPETITION));
    }

    protected void setTeamId(final String teamId) {
        getArguments().putString(ARGS_TEAM_ID, teamId);
    }

    protected String getTeamId() {
        return getArguments().getString(ARGS_TEAM_ID);
    }

    /**
     * Writes both the bundle copy and the field, so getTeam returns this team at once and a
     * recreated fragment can restore it from the arguments.
     */
    protected void setTeam(final Team team) {
        Bundle team_b = Sideloader.bundleModel(team);
        getArguments().putBundle(LIVE_TEAM, team_b);
        this.team = team;
    }

    protected Team getTeam() {
        // Lazily restores the team from the arguments after recreation; while nothing comes out of
        // the bundle, the field stays null and the next call tries again.
        if (team == null) {
            Bundle team_b = getArguments().getBundle(LIVE_TEAM);
            team = Sideloader.unbundleModel(team_b);
        }
        return team;
    }

    @Override
    protected boolean isDataReady() {
        // Data counts as ready once a team is cached, whether fetched in this instance or restored
        // from the arguments.
        return getTeam() != null;
    }

    @Override
    protected void fetchData() {
        TeamRequest teamRequest = new TeamRequest<>(getSlug(), getTeamId());
        teamRequest.addSuccess(new NetworkRequest.Success<Team>() {
            @Override
            public void onSuccess(Team team) {
                // setTeam must come first because presentData reads the team field directly.
                setTeam(team);
                presentData();

            }
        });
        teamRequest.addFailure(fetchFailed);

        // The progress bar appears only when no team is cached; otherwise the previous roster
        // stays visible while the request runs.
        if (!isDataReady()) {
            showProgressBar();
        }
        asyncNetworkRequest(teamRequest);
    }

    @Override
    protected void presentData() {
        // Reads the field, not getTeam(), so it relies on the team being set by setTeam or getTeam
        // before this runs.
        final Player[] players = team.getPlayers();
        if (players.length == 0) {
            showNoPlayersAvailable();
        } else {
            //split the team roster into starters and subs
            ArrayList<RosterItem> starters = new ArrayList<>();
            ArrayList<RosterItem> subs = new ArrayList<>();

            // Keeps the server's order inside each group; e.g. players A (starter), B (sub), C
            // (starter) give starters [A, C] and subs [B]. getCompetition unbundles a new
            // Competition for each player.
            for (Player player : players) {
                if (player.starter) {
                    starters.add(new RosterItem(player, getCompetition()));
                } else {
                    subs.add(new RosterItem(player, getCompetition()));
                }
            }

            ArrayList<Section<RosterItem>> data = new ArrayList<> ();
            boolean showPosHeader = false;
            // Only the "dota2" and "lol" slugs get the position column caption in their section
            // headers; getSlug() must not be null here.
            if(getSlug().equals("dota2") || getSlug().equals("lol")){
                showPosHeader = true;
            }
            // An empty group adds no section, so a roster of only starters shows a single section.
            if (starters.size() > 0) {
                if(showPosHeader){
                    data.add(new Section<>(getString(R.string.common_team_header_current_roster), getString(R.string.item_roster_position), starters));
                } else {
                    data.add(new Section<>(getString(R.string.common_team_header_current_roster), starters));
                }
            }
            if (subs.size() > 0) {
                if(showPosHeader){
                    data.add(new Section<>(getString(R.string.common_team_header_subs), getString(R.string.item_roster_position), subs));
                } else {
                    data.add(new Section<>(getString(R.string.common_team_header_subs), subs));
                }
            }


            // When the team has no coach this leaves the card as it is, keeping whatever it held
            // before.
            setupCoachView();
            adapter.setSections(data);

            showDataView();
        }
    }

    private void setupCoachView(){
        // Presence is checked on the raw coach value, but the localized coach name is what gets
        // shown.
        if(team != null && !TextUtils.isEmpty(team.getRawCoach())) {
            TextView coachName = (TextView) coachViewContainer.findViewById(R.id.txt_coach_name);
            coachName.setText(team.getLocalizedCoach());

            TextView coachTitle = (TextView) coachViewContainer.findViewById(R.id.txt_coach_title);
            coachTitle.setText(R.string.common_head_coach_title);
        }
    }

    @Override
    protected View createContentView(final LayoutInflater inflater, final ViewGroup container) {
        View view = inflater.inflate(R.layout.content_roster, container, false);

        coachViewContainer = (CardView) view.findViewById(R.id.coach_card_view);

        // The adapter is built here, so presentData can only run after the content view exists.
        adapter = new HeaderRecyclerAdapter<>(getSlug(), R.layout.item_row_roster, R.layout.common_item_row_roster_header);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(DividerItemDecoration.
                createForHeaderRecyclerViewWithOnlyLeftPadding(container.getContext(),
                        R.dimen.roster_divider_inset_margin));

        //setup refresh control logic
        UIUtils.setupSwipeRefreshScrolling(refreshableContainer, recyclerView);

        return view;
    }

    @Override
    public void pageViewAnalytics() {
        dagger.getScoreAnalytics().tagPageView(getSlug(), "teams", "roster", getPageAnalyticsXtra());
    }

    @Override
    protected void pageRefreshAnalytics(final boolean isAuto) {
        dagger.getScoreAnalytics().tagPageRefresh(getSlug(), "teams", "roster", getPageAnalyticsXtra(), isAuto);
    }

    private HashMap<String, Object> getPageAnalyticsXtra() {
        HashMap<String, Object> extras = new HashMap<>();
        // E.g. slug "lol" and team id "42" give page_id "/lol/teams/42".
        extras.put("page_id", String.format("/%s/teams/%s", getSlug(), getTeamId()));
        return extras;
    }

    /**
     * Pairs a player with the page's competition so a tapped row can open the player screen in
     * that competition.
     */
    public static class RosterItem{
        public final Player player;
        public final Competition competition;

        public RosterItem(final Player player, final Competition competition) {
            this.player = player;
            this.competition = competition;
        }
    }
}
