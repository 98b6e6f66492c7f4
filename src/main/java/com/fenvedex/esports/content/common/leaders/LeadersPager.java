/*
 * Hosts a tabbed pager of leader lists, one tab per competition, all filtered by one shared leader
 * category. Competitions come from the arguments or from a CompetitionsRequest for the slug, and
 * the categories of their current seasons are merged into a superset that drives the filter button
 * and the default category. presentData builds a new pager adapter from one LeadersPageDescriptor
 * per competition. Picking a category in FilterDialog stores it in the arguments and presents
 * again, so the tabs are rebuilt with the new filter.
 */
package com.fenvedex.esports.content.common.leaders;

import android.os.Bundle;
import android.view.View;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.leaders.filter.FilterDialog;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Season;
import com.fenvedex.esports.content.common.network.request.CompetitionsRequest;
import com.fenvedex.esports.network.model.LeaderCategory;
import com.fenvedex.framework.android.fragment.SlidingTabPagerFragment;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.response.Sideloader;

import java.util.ArrayList;

public class LeadersPager extends SlidingTabPagerFragment implements FilterDialog.FilterDialogListener {
    private static final String ARGS_COMPETITIONS = "ARGS_COMPETITIONS";
    private static final String ARGS_LEADER_CATEGORY = "ARGS_LEADER_CATEGORY";
    private static final String ARGS_SLUG = "ARGS_SLUG";

    /**
     * Caches of the arguments; leaderCategories is filled on the first call to
     * getLeaderCategoriesSuperSet and reused after that.
     */
    private Competition competitions[];
    private LeaderCategory leaderCategories[];

    public static LeadersPager newInstance(String slug, Competition[] competitions) {
        return new LeadersPager().withArgs(slug, competitions);
    }

    /**
     * The slug and competitions are stored first because the superset is derived from them. The
     * first category in the superset becomes the default filter, and if the superset is empty no
     * category is stored.
     */
    protected LeadersPager withArgs(String slug, Competition[] competitions) {
        super.withArgs();
        getArguments().putString(ARGS_SLUG, slug);
        setCompetitions(competitions);
        if (getLeaderCategoriesSuperSet() != null && getLeaderCategoriesSuperSet().length > 0) {
            setLeaderCategory(getLeaderCategoriesSuperSet()[0]);
        }
        return this;
    }

    protected String getSlug() {
        return getArguments().getString(ARGS_SLUG);
    }

    protected void setCompetitions(final Competition[] competitions) {
        getArguments().putBundle(ARGS_COMPETITIONS, Sideloader.bundleModelArray(competitions));
        this.competitions = competitions;
    }

    protected Competition[] getCompetitions() {
        if (competitions == null) {
            competitions = Sideloader.unbundleModelArray(getArguments().getBundle(ARGS_COMPETITIONS), Competition.CREATOR);
        }
        return competitions;
    }

    protected void setLeaderCategory(LeaderCategory leaderCategory) {
        getArguments().putParcelable(ARGS_LEADER_CATEGORY, leaderCategory);
    }

    protected LeaderCategory getLeaderCategory() {
        return getArguments().getParcelable(ARGS_LEADER_CATEGORY);
    }

    /**
     * Merges the categories of each competition's current season and skips competitions with no
     * current season. Duplicates are matched by raw category ignoring case, and the first one seen
     * is kept in order of first appearance, e.g. seasons with [kills, assists] and [Kills, deaths]
     * give [kills, assists, deaths].
     */
    protected LeaderCategory[] getLeaderCategoriesSuperSet() {
        if (leaderCategories == null) {
            ArrayList<LeaderCategory> superSet = new ArrayList<>();
            for (Competition c : getCompetitions()) {
                Season s = c.getCurrentSeason();
                if (s != null) {
                    for (LeaderCategory l : s.leader_categories) {
                        boolean doesContain = false;
                        for (LeaderCategory compareL : superSet) {
                            if (l.getRawCategory().equalsIgnoreCase(compareL.getRawCategory())) {
                                doesContain = true;
                            }
                        }
                        if (!doesContain) superSet.add(l);
                    }
                }
            }
            leaderCategories = new LeaderCategory[superSet.size()];
            for (int i = 0; i < leaderCategories.length; i++) leaderCategories[i] = superSet.get(i);
        }
        return leaderCategories;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Lets this fragment add items to the options menu.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isDataReady() {
        return getCompetitions() != null;
    }

    @Override
    protected void fetchData() {
        // The competitions are always refetched; the spinner shows only when none are cached, so
        // existing tabs stay visible during a refresh.
        CompetitionsRequest competitionsRequest = new CompetitionsRequest(getSlug());
        competitionsRequest.addSuccess(new NetworkRequest.Success<Competition[]>() {
            @Override
            public void onSuccess(Competition[] result) {
                setCompetitions(result);
                presentData();
            }
        });
        competitionsRequest.addFailure(fetchFailed);

        if (!isDataReady()) showProgressBar();
        asyncNetworkRequest(competitionsRequest);
    }

    @Override
    protected void presentData() {
        // With no competitions or no categories there is nothing to page through, so coming soon
        // is shown.
        if (getCompetitions().length == 0 || getLeaderCategoriesSuperSet().length == 0) {
            showComingSoon();
            return;
        }

        if (pagerAdapter != null) {
            // When an adapter already exists, the index of the tab now shown is passed to
            // setCurrentPageIndex before the adapter is replaced.
            setCurrentPageIndex(viewPager.getCurrentItem());
        }
        pagerAdapter = new LeadersPagerAdapter(getChildFragmentManager(), getPageDescriptors());
        updateViewPager();
        showDataView();
    }

    /**
     * Builds one descriptor per competition, in competition order, each carrying the category
     * currently stored in the arguments.
     */
    protected ArrayList<PageDescriptor> getPageDescriptors() {
        ArrayList<PageDescriptor> leagues = new ArrayList<>();
        for (Competition c : getCompetitions()) {
            leagues.add(new LeadersPageDescriptor(c, getLeaderCategory()));
        }
        return leagues;
    }

    @Override
    protected void setupFab() {
        super.setupFab();

        if (getLeaderCategoriesSuperSet().length == 0) {
            // No leader categories to filter by
            return;
        }

        UIUtils.configureFabScrollBehavior(floatingActionButton);
        floatingActionButton.setVisibility(View.VISIBLE);
        floatingActionButton.setImageResource(R.drawable.ic_filter);

        // The dialog gets the full superset, the current category, this pager as the listener for
        // onItemClicked, and the button's screen location.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterDialog.showDialog(getFragmentManager(), getLeaderCategoriesSuperSet(),
                        getLeaderCategory(), LeadersPager.this,
                        UIUtils.getViewLocationOnScreen(v));
            }
        });
    }

    @Override
    public void onItemClicked(final LeaderCategory leaderCategory) {
        setLeaderCategory(leaderCategory);
        presentData();
    }
}
