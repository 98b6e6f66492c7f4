/*
 * Fragment for one date tab of the scores pager, listing that date's matches grouped under follow
 * headers. Its arguments hold the slug and schedule set by withArgs. They also hold the fetched
 * groups, sideloaded so they survive fragment recreation, while a field caches them in memory.
 * fetchData requests the groups for the slug and schedule, stores them and calls presentData,
 * which builds one section per non-empty group with matches ordered by status rank. Auto refresh
 * goes on while any match is in progress or a pre-match starts today.
 */
package com.fenvedex.esports.content.common.scores;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.format.DateUtils;

import com.fenvedex.esports.Find;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.GroupedMatch;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.Schedule;
import com.fenvedex.esports.content.common.network.request.GroupedMatchesRequest;
import com.fenvedex.framework.android.adapter.header.Section;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.response.Sideloader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class ScoresByDatePage<T extends GroupedMatch> extends ScoresPage {

    private static final String ARGS_SCHEDULE = "ARGS_SCHEDULE";
    private static final String ARGS_SLUG = "ARGS_SLUG";
    private static final String LIVE_GROUPED_MATCHES = "LIVE_GROUPED_MATCHES";

    private GroupedMatch[] groupedMatches;

    @SuppressWarnings("unchecked")
    protected Parcelable.Creator getGroupedMatchesCreator() {
        return Find.bySlug(getSlug()).getGroupedMatchesCreator();
    }

    public ScoresByDatePage() {
    }

    public static ScoresByDatePage newInstance(String slug, Schedule schedule) {
        return new ScoresByDatePage().withArgs(slug, schedule);
    }

    /**
     * Creates a fresh argument bundle before storing values, so the setters below must come after
     * setArguments.
     */
    public ScoresByDatePage withArgs(String slug, Schedule schedule) {
        setArguments(new Bundle());
        setSlug(slug);
        setSchedule(schedule);
        return this;
    }

    private void setSlug(String slug) {
        getArguments().putString(ARGS_SLUG, slug);
    }

    @Override
    protected String getSlug() {
        return getArguments().getString(ARGS_SLUG);
    }

    private void setSchedule(Schedule schedule) {
        getArguments().putParcelable(ARGS_SCHEDULE, schedule);
    }

    protected <T extends Schedule> T getSchedule() {
        return getArguments().getParcelable(ARGS_SCHEDULE);
    }

    protected Competition getCompetition() {
        // Assumes the page is a child of ScoresByDatePager; any other parent fails the cast.
        final ScoresByDatePager pager = (ScoresByDatePager) getParentFragment();
        return pager.getCompetition();
    }

    protected void setGroupedMatches(GroupedMatch[] groupedMatches) {
        // Stored in the arguments as well as the field, so a recreated fragment can restore the
        // list without fetching it again.
        final Bundle sideloadBundle = Sideloader.bundleModelArray(groupedMatches);
        getArguments().putBundle(LIVE_GROUPED_MATCHES, sideloadBundle);
        this.groupedMatches = groupedMatches;
    }

    protected GroupedMatch[] getGroupedMatches() {
        // Restores lazily from the arguments after recreation. It stays null until a fetch has
        // stored something, which isDataReady reads as not loaded.
        if (groupedMatches == null) {
            Bundle sideloadBundle = getArguments().getBundle(LIVE_GROUPED_MATCHES);
            groupedMatches = (GroupedMatch[]) Sideloader.unbundleModelArray(sideloadBundle, getGroupedMatchesCreator());
        }
        return groupedMatches;
    }

    @Override
    protected boolean isDataReady() {
        return getGroupedMatches() != null;
    }

    @Override
    protected void fetchData() {
        final GroupedMatchesRequest<GroupedMatch> request = new GroupedMatchesRequest<>(getSlug(), getSchedule());

        request.addSuccess(new NetworkRequest.Success<GroupedMatch[]>() {
            public void onSuccess(GroupedMatch[] groupedMatches) {
                // The response may arrive after the fragment has been detached; it is then
                // dropped, so no views or arguments are touched.
                if (isAdded()) {
                    setGroupedMatches(groupedMatches);
                    presentData();
                    // Cleared after a successful refresh, so a later fetch can show the progress
                    // bar when it needs to.
                    autoRefreshing = false;
                }
            }
        });

        request.addFailure(fetchFailed);

        // The spinner shows only on a first load; during auto refresh, or when cached data exists,
        // the current list stays visible.
        if (!autoRefreshing && !isDataReady()) {
            showProgressBar();
        }

        asyncNetworkRequest(request);
    }

    @Override
    protected void presentData() {
        // getGroupedMatches fills the field that getSections iterates, so it must run first.
        if (getGroupedMatches().length > 0) {
            adapter.setSections(getSections());
            showDataView(autoRefreshing);
        } else {
            showComingSoon();
        }
    }

    protected ArrayList<Section<Match>> getSections() {
        final ArrayList<Section<Match>> dataList = new ArrayList<>();
        for ( GroupedMatch groupedMatch : groupedMatches ) {
            // Groups without matches add no section.
            if ( groupedMatch.getMatches() != null && groupedMatch.getMatches().length > 0 ) {
                final ArrayList<Match> sortedByStatus = new ArrayList<>();
                sortedByStatus.addAll(Arrays.asList(groupedMatch.getMatches()));
                Collections.sort(sortedByStatus, new Comparator<Match>() {
                    @Override
                    public int compare(Match lhs, Match rhs) {
                        // Sorts by ascending rank, so a match of rank 0 comes before one of rank
                        // 2; equal ranks keep their order because Collections.sort is stable.
                        return lhs.getStatusRank() - rhs.getStatusRank();
                    }
                });
                // The header's follow target is the competition of the first match after sorting.
                FollowHeader followHeader = new FollowHeader(groupedMatch.getLocalizedGroupLabel(), sortedByStatus.get(0).competition.getApiUri());
                dataList.add(new Section<>(followHeader, sortedByStatus));
            }
        }
        return dataList;
    }

    @Override
    protected boolean shouldDoAutoRefresh() {
        return isLive();
    }

    protected boolean isLive() {
        boolean live = false;
        if ( getGroupedMatches() != null ) {
            outerloop:
            for ( GroupedMatch groupedMatch : getGroupedMatches() ) {
                if ( groupedMatch.getMatches() != null ) {
                    for ( Match match : groupedMatch.getMatches() ) {
                        if ( match != null ) {
                            // A scheduled match counts only if it starts today, so matches on
                            // later days do not keep the page refreshing.
                            final boolean preMatchToday = match.isPreMatch()
                                    && DateUtils.isToday(match.getStartDate().getTime());
                            if ( match.isInMatch() || preMatchToday ) {
                                live = true;
                                // The first live match settles the answer, so both loops stop.
                                break outerloop;
                            }
                        }
                    }
                }
            }
        }
        return live;
    }

    @Override
    protected HashMap<String, Object> getPageAnalyticsXtra() {
        final HashMap<String, Object> extras = new HashMap<>();
        final String startDate = new SimpleDateFormat("yyyy-MM-dd").format(getSchedule().start_date_from);
        // Builds a path of the form /slug/competition/yyyy-MM-dd, using the competition's string
        // form and the schedule's start date.
        extras.put("page_id", String.format("/%s/%s/%s", getSlug(), getCompetition(), startDate));
        extras.put("origin", getOriginForAnalytics());
        return extras;
    }
}
