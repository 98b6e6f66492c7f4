/*
 * Shows one season's leaders for a single leader category as a refreshable list. The season, the
 * category and any fetched leaders are stored in the fragment arguments and also cached in fields,
 * so getSeason and getLeaders rebuild them from the arguments only when the fields are empty.
 * fetchData sends a LeadersRequest built from the season's slug and id plus the category. On
 * success it stores the result and calls presentData, which either hands the data to an optional
 * presenter or fills the one-section header adapter that createContentView set up. The two
 * analytics methods tag page views and refreshes with the season and category.
 */
package com.fenvedex.esports.content.common.leaders;

import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.Find;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Leader;
import com.fenvedex.esports.content.common.network.model.Season;
import com.fenvedex.esports.content.common.network.request.LeadersRequest;
import com.fenvedex.esports.network.model.LeaderCategory;
import com.fenvedex.framework.android.adapter.HeaderRecyclerAdapter;
import com.fenvedex.framework.android.adapter.header.Section;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.response.Sideloader;
import com.fenvedex.recycler.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class FilteredLeadersPage extends BaseRefreshableFragment {
    private static final String ARGS_LEADER_CATEGORY = "ARGS_LEADER_CATEGORY";
    private static final String ARGS_SEASON = "ARGS_SEASON";
    private static final String LIVE_LEADERS = "LIVE_LEADERS";

    private Leader[] leaders;
    private Season season;
    private RecyclerView recyclerView;
    private HeaderRecyclerAdapter<Leader> adapter;
    protected LeadersPresenter presenter;

    /**
     * Factory for a page bound to one season and one leader category.
     */
    public static FilteredLeadersPage newInstance(final Season season, final LeaderCategory leaderCategory) {
        return new FilteredLeadersPage().withArgs(season, leaderCategory);
    }

    protected FilteredLeadersPage withArgs(final Season season, final LeaderCategory leaderCategory) {
        // The setters below write into getArguments(), so super.withArgs() is called before them.
        super.withArgs();
        setSeason(season);
        setLeaderCategory(leaderCategory);
        return this;
    }

    /**
     * Looks up the Parcelable creator for leader models through Find by the season's slug;
     * getLeaders needs it to rebuild a typed array from the arguments bundle.
     */
    protected Parcelable.Creator getLeadersCreator() {
        return Find.bySlug(getSlug()).getLeadersCreator();
    }

    protected String getSlug() {
        return getSeason().getSlug();
    }

    protected void setLeaderCategory(LeaderCategory leaderCategory) {
        getArguments().putParcelable(ARGS_LEADER_CATEGORY, leaderCategory);
    }

    protected void setSeason(Season season) {
        // The season is kept in the arguments so it can be rebuilt when the field is empty, and in
        // the field so it can be reused directly.
        getArguments().putBundle(ARGS_SEASON, Sideloader.bundleModel(season));
        this.season = season;
    }

    /**
     * Lazy read: the season is unbundled from the arguments only when the field is null, then
     * cached.
     */
    protected Season getSeason() {
        if (season == null) {
            season = Sideloader.unbundleModel(getArguments().getBundle(ARGS_SEASON));
        }
        return season;
    }

    protected void setLeaders(Leader[] leaders) {
        // Saving the leaders under LIVE_LEADERS lets a recreated fragment show them again, because
        // getLeaders reads from the arguments when the field is empty.
        getArguments().putBundle(LIVE_LEADERS, Sideloader.bundleModelArray(leaders));
        this.leaders = leaders;
    }

    protected Leader[] getLeaders() {
        if (leaders == null) {
            // The unbundled array is cast to Leader[], using the creator resolved from the slug.
            leaders = (Leader[]) Sideloader.unbundleModelArray(getArguments().getBundle(LIVE_LEADERS), getLeadersCreator());
        }
        return leaders;
    }

    protected LeaderCategory getLeaderCategory() {
        return getArguments().getParcelable(ARGS_LEADER_CATEGORY);
    }

    @Override
    protected boolean isDataReady() {
        // Any array, including an empty one, counts as ready; presentData turns an empty one into
        // the coming-soon state.
        return getLeaders() != null;
    }

    @Override
    protected void fetchData() {
        // Without a season there is no slug or id to build the request from, so the error state is
        // shown instead.
        if (getSeason() == null) {
            showError();
            return;
        }
        String seasonId = String.valueOf(getSeason().id);
        LeadersRequest<Leader> request = new LeadersRequest<>(getSlug(), seasonId, getLeaderCategory().getRawCategory());
        request.addSuccess(new NetworkRequest.Success<Leader[]>() {
            @Override
            public void onSuccess(Leader[] result) {
                // The response can arrive after the fragment is detached; storing and presenting
                // are skipped in that case, because presentData works on arguments and views.
                if (FilteredLeadersPage.this.isAdded()) {
                    setLeaders(result);
                    presentData();
                }
            }
        });
        request.addFailure(fetchFailed);

        // The spinner appears only on a first load; when leaders are already cached they stay
        // visible while the refresh runs.
        if (!isDataReady()) showProgressBar();
        asyncNetworkRequest(request);
    }

    @Override
    protected void presentData() {
        // When a presenter is set, it handles display entirely: its boolean result chooses between
        // the data view and coming soon, and the built-in list below is skipped.
        if (presenter != null) {
            if (presenter.presentData(getLeaders(), getLeaderCategory())) {
                showDataView();
            } else {
                showComingSoon();
            }
            return;
        }
        // A request that returns zero leaders shows coming soon rather than an empty list.
        if (leaders.length == 0) {
            showComingSoon();
            return;
        }

        recyclerView.scheduleLayoutAnimation();

        ArrayList<Section<Leader>> headers = new ArrayList<>();
        // All leaders go into a single section whose header is the category's localized selector
        // label.
        headers.add(new Section<Leader>(getLeaderCategory().getLocalizedCategorySelectorLabel(), new ArrayList(Arrays.asList(leaders))));
        adapter.setSections(headers);

        showDataView();
    }

    @Override
    public void pageViewAnalytics() {
        dagger.getScoreAnalytics().tagPageView(getSlug(), "leaders", "index", getPageAnalyticsXtra());
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // The adapter is built here, with the slug and the row and header layouts; presentData
        // later fills it through setSections.
        adapter = new HeaderRecyclerAdapter<>(getSlug(), R.layout.item_row_leader, R.layout.item_row_leader_header);

        View view = inflater.inflate(R.layout.content_leaders, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(DividerItemDecoration.createForHeaderRecyclerView(container.getContext(), R.dimen.default_divider_inset_margin));
        UIUtils.setupSwipeRefreshScrolling(refreshableContainer, recyclerView);
        return view;
    }

    @Override
    protected void pageRefreshAnalytics(boolean automatic) {
        dagger.getScoreAnalytics().tagPageRefresh(getSlug(), "leaders", "index", getPageAnalyticsXtra(), automatic);
    }

    /**
     * Extra analytics fields: page_id is the season's API URI and Type its raw standings type;
     * filter is added only when the raw category is non-null.
     */
    private HashMap<String, Object> getPageAnalyticsXtra() {
        HashMap<String, Object> xtra = new HashMap<>();
        xtra.put("page_id", getSeason().getApiUri());
        xtra.put("Type", getSeason().getRawStandingsType());
        String filter = getLeaderCategory().getRawCategory();
        if (filter != null) {
            xtra.put("filter", filter);
        }
        return xtra;
    }
}
