/*
 * Shows one team's matches as a sectioned list with current, upcoming and previous groups. The
 * team and the fetched grouped matches are each kept in a field and also bundled into the fragment
 * arguments through Sideloader, so a getter can rebuild its field from the arguments when the
 * field is null. fetchData requests the grouped matches for the team's slug and id; on success it
 * stores them and calls presentData, which turns them into sections for the adapter. That adapter
 * is created in createContentView, so the content view must exist before presentData runs.
 */
package com.fenvedex.esports.content.common.team.schedule;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.Find;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.GroupedMatch;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.common.network.request.GroupedMatchesRequest;
import com.fenvedex.esports.content.common.team.TeamConfig;
import com.fenvedex.esports.content.common.team.TeamPageDescriptor;
import com.fenvedex.framework.android.adapter.HeaderRecyclerAdapter;
import com.fenvedex.framework.android.adapter.header.Section;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.response.Sideloader;
import com.fenvedex.recycler.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class TeamSchedulePage extends BaseRefreshableFragment {


    /**
     * Argument keys under which the bundled team and the bundled grouped matches are stored.
     */
    private static final String ARGS_TEAM = "ARGS_TEAM";
    private static final String LIVE_GROUPED_MATCHES = "LIVE_GROUPED_MATCHES";

    private HeaderRecyclerAdapter<ScheduleItem> adapter;

    private Team team;
    /**
     * Cache of the last fetched groups; null until set or rebuilt from the arguments, which is
     * what isDataReady tests.
     */
    private GroupedMatch[] groupedMatches;

    public static TeamSchedulePage newInstance(TeamPageDescriptor desc) {
        // The descriptor's entity becomes the page's team.
        return new TeamSchedulePage().withArgs(desc.entity);
    }

    protected TeamSchedulePage withArgs(Team team){
        // Runs before setTeam, because setTeam writes into getArguments() and needs that bundle to
        // exist.
        super.withArgs();
        setTeam(team);
        return this;
    }

    protected String getSlug() {
        return getTeam().getSlug();
    }

    protected void setTeam(Team team) {
        // Writes to the arguments as well as the field, so getTeam can rebuild the team from the
        // arguments once the field is null.
        Bundle bundle = Sideloader.bundleModel(team);
        getArguments().putBundle(ARGS_TEAM, bundle);
        this.team = team;
    }

    protected Team getTeam() {
        if (team == null) {
            // Lazy rebuild: the bundle is only unbundled the first time the field is found null.
            Bundle bundle = getArguments().getBundle(ARGS_TEAM);
            team = Sideloader.unbundleModel(bundle);
        }
        return team;
    }

    protected void setGroupedMatches(GroupedMatch[] matches) {
        Bundle bundle = Sideloader.bundleModelArray(matches);
        getArguments().putBundle(LIVE_GROUPED_MATCHES, bundle);
        groupedMatches = matches;
    }

    protected GroupedMatch[] getGroupedMatches() {
        if (groupedMatches == null) {
            // The creator comes from the team config for this page's slug, so the rebuilt array
            // holds that config's concrete grouped-match type and can be cast to GroupedMatch[].
            TeamConfig teamConfig = Find.bySlug(getSlug()).getTeamConfig();
            Bundle bundle = getArguments().getBundle(LIVE_GROUPED_MATCHES);
            groupedMatches = (GroupedMatch[]) Sideloader.unbundleModelArray(bundle, teamConfig.getGroupedMatchesCreator());
        }
        return groupedMatches;
    }

    @Override
    protected boolean isDataReady() {
        return getGroupedMatches() != null;
    }

    @Override
    protected void fetchData() {
        // The team id is sent as a string alongside the slug.
        GroupedMatchesRequest<GroupedMatch> request = GroupedMatchesRequest.teamGroupedMatchesRequest(getSlug(), String.valueOf(getTeam().id));
        request.addSuccess(new NetworkRequest.Success<GroupedMatch[]>() {
            @Override
            public void onSuccess(GroupedMatch[] groupedMatches) {
                setGroupedMatches(groupedMatches);
                presentData();
            }
        });
        request.addFailure(fetchFailed);

        // The spinner shows only on the first load; with cached groups, a refresh keeps the
        // current list on screen while the request runs.
        if (!isDataReady()) showProgressBar();
        asyncNetworkRequest(request);
    }

    @Override
    protected void presentData() {
        // Reads the groupedMatches field directly, so it depends on setGroupedMatches or
        // getGroupedMatches having filled it first.
        ArrayList<Section<ScheduleItem>> newData = new ArrayList<>();

        ArrayList<ScheduleItem> upcoming = null;
        ArrayList<ScheduleItem> result = null;
        ArrayList<ScheduleItem> current = null;
        for (GroupedMatch groupedMatch : groupedMatches) {
            // Groups with a null or empty match list are skipped entirely and produce no section.
            if (groupedMatch.getMatches() != null && groupedMatch.getMatches().length > 0) {

                ArrayList<ScheduleItem> list = new ArrayList<>();
                for (Match match : groupedMatch.getMatches()) {
                    list.add(new ScheduleItem(getTeam(), match));
                }

                // Group names are matched ignoring case. Any name other than upcoming or current
                // becomes the previous list, and a later group replaces an earlier one in the same
                // slot.
                if (groupedMatch.group_name.equalsIgnoreCase("upcoming")) {
                    upcoming = list;
                } else if (groupedMatch.group_name.equalsIgnoreCase("current")) {
                    current = list;
                } else {
                    result = list;
                    // Previous matches are shown in reverse of the order received; for example, a
                    // group of A, B, C is listed as C, B, A.
                    Collections.reverse(result);
                }

            }
        }

        // Sections are always added in the order current, upcoming, previous, whatever order the
        // groups arrived in.
        if (current != null && !current.isEmpty()) {
            newData.add(new Section<>("current", current));
        }

        if (upcoming != null && !upcoming.isEmpty()) {
            newData.add(new Section<>("upcoming", upcoming));
        }

        if (result != null && !result.isEmpty()) {
            newData.add(new Section<>("previous", result));
        }


        // If every group was empty or missing, the coming-soon state replaces the list.
        if (newData.size() == 0) {
            showComingSoon();
        } else {
            adapter.setSections(newData);
            showDataView();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.content_schedule, container, false);

        // The adapter takes the slug plus one layout for match rows and one for section headers.
        adapter = new HeaderRecyclerAdapter<>(getSlug(), R.layout.item_row_schedule, R.layout.item_row_schedule_common_header);

        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        recyclerView.setAdapter(adapter);
        // The divider decoration is the header-aware variant, matching the header adapter.
        recyclerView.addItemDecoration(DividerItemDecoration.createForHeaderRecyclerView(container.getContext(), R.dimen.default_divider_inset_margin));

        // Links the list's scrolling to the swipe-to-refresh container from the base fragment.
        UIUtils.setupSwipeRefreshScrolling(refreshableContainer, recyclerView);

        return v;
    }

    @Override
    public void pageViewAnalytics() {
        dagger.getScoreAnalytics().tagPageView(getSlug(), "teams", "schedule", getPageAnalyticsExtras());
    }

    @Override
    protected void pageRefreshAnalytics(boolean isAuto) {
        dagger.getScoreAnalytics().tagPageRefresh(getSlug(), "teams", "schedule", getPageAnalyticsExtras(), isAuto);
    }

    private HashMap<String, Object> getPageAnalyticsExtras() {
        HashMap<String, Object> extras = new HashMap<>();
        // The page id is the team's API URI and its raw short name joined by a slash.
        extras.put("page_id", getTeam().getApiUri() + "/" + getTeam().getRawShortName());
        return extras;
    }


    /**
     * One list row: a match paired with the team whose schedule is shown, so a row binder receives
     * both.
     */
    public static class ScheduleItem {

        public final Team team;
        public final Match match;

        public ScheduleItem(Team team, Match match) {
            this.team = team;
            this.match = match;
        }

    }
}
