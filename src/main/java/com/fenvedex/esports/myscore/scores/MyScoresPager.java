/*
 * Hosts the my-scores tabs as a pager fragment that first loads today's followed matches, then
 * builds its pages and picks a starting tab. fetchData starts the request, and on success it
 * stores the matches and calls presentData. presentData creates the adapter from
 * getPageDescriptors, wires the tabs and, while the page index is still -1 from withArgs, opens a
 * tab chosen by whether any matches came back.
 */
package com.fenvedex.esports.myscore.scores;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.analytics.abtests.AbTestManager;
import com.fenvedex.analytics.abtests.MyScoreTabAbTest;
import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.databinding.LayoutTabbedViewPagerBinding;
import com.fenvedex.esports.myscore.scores.network.model.MatchSnapshot;
import com.fenvedex.esports.myscore.scores.network.request.FollowedMatchesRequest;
import com.fenvedex.framework.android.fragment.BaseFragment;
import com.fenvedex.framework.android.fragment.BasePagerFragment;
import com.fenvedex.network.NetworkRequest;

import java.util.ArrayList;

public class MyScoresPager extends BasePagerFragment {

    /**
     * Null until the first successful fetch; isDataReady tests only this, so an empty array still
     * counts as ready.
     */
    private MatchSnapshot[] matches;
    protected TabLayout tabsView;

    public static MyScoresPager newInstance() {
        return new MyScoresPager().withArgs();
    }

    @Override
    protected View createDataView(LayoutInflater inflater, ViewGroup container) {
        @SuppressWarnings("ConstantConditions")
        LayoutTabbedViewPagerBinding binding = LayoutTabbedViewPagerBinding.inflate(inflater, container, false);
        viewPager = binding.viewpager;
        tabsView = binding.tabsView;

        // Each selection, including setCurrentItem calls from presentData, schedules a page-view
        // tag.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tagDelayedPageView();
            }
        });

        floatingActionButton = binding.floatingActionButton;
        setupFab();

        return binding.getRoot();
    }

    @Override
    protected void updateViewPager() {
        // The adapter must be set before setupWithViewPager so the tabs read its page titles, and
        // before setCurrentItem so the index has pages to refer to.
        viewPager.setAdapter(pagerAdapter);
        tabsView.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(getCurrentPageIndex());
        viewPager.setOffscreenPageLimit(2);
        tagDelayedPageView();
    }

    protected void tagDelayedPageView() {
        // Tag the page view after a 100ms delay
        new Handler().postDelayed(tagPageView, 100);
    }

    @Override
    protected <T extends BaseFragment> T withArgs() {
        super.withArgs();
        // -1 tells presentData that no page has been chosen yet, so it picks a default tab.
        setCurrentPageIndex(-1);
        return (T) this;
    }

    void setMatches(MatchSnapshot[] matches) {
        this.matches = matches;
    }

    @Override
    protected void presentData() {
        // The adapter is built once, and again when createDataView has inflated a new ViewPager
        // that has no adapter.
        if (pagerAdapter == null || viewPager.getAdapter() == null) {
            pagerAdapter = new MyScoresPagerAdapter(getChildFragmentManager(), getPageDescriptors());
            updateViewPager();
        }

        // No page chosen yet: pick one depending on whether there are matches today
        if (getCurrentPageIndex() == -1) {
            if (null == matches || matches.length == 0) {
                // With no matches the third page (UPCOMING in the three-tab layout) is opened;
                // ViewPager clamps the index to the last page when only two pages exist.
                viewPager.setCurrentItem(2);
            } else {
                // With matches the second page opens: TODAY, or CURRENT when the test enables it.
                viewPager.setCurrentItem(1);
            }
        }
        showDataView();
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected boolean isDataReady() {
        return matches != null;
    }

    @Override
    protected void fetchData() {
        asyncNetworkRequest(FollowedMatchesRequest.getTodayMatches()
            .addSuccess(new NetworkRequest.Success<MatchSnapshot[]>() {
                @Override
                public void onSuccess(MatchSnapshot[] matches) {
                    // Results are applied only while the fragment is still added, because
                    // presentData touches its views and activity.
                    if (isAdded()) {
                        setMatches(matches);
                        presentData();
                    }
                }
            })
            .addFailure(fetchFailed)
        );

        // The progress bar shows only before the first load; on a refetch the existing matches
        // stay visible.
        if (!isDataReady()) {
            showProgressBar();
        }
    }

    protected ArrayList<MyScoresPageDescriptor> getPageDescriptors() {
        // The A/B test picks three tabs (past, today, upcoming) or two (past, current); the cast
        // expects the manager to return a MyScoreTabAbTest for this experiment.
        MyScoreTabAbTest abTest = (MyScoreTabAbTest) ScoreApplication.getGraph().getAbTestManager().getTest(AbTestManager.Experiment.MY_SCORE_TAB);
        ArrayList<MyScoresPageDescriptor> pageDescriptors = new ArrayList<>(3);
        pageDescriptors.add(new MyScoresPageDescriptor(getString(R.string.myscore_scores_page_title_past), MyScoresPageDescriptor.PageKey.PAST));
        if (abTest.shouldUseCurrentTab()) {
            pageDescriptors.add(new MyScoresPageDescriptor(getString(R.string.myscore_scores_page_title_current), MyScoresPageDescriptor.PageKey.CURRENT));
        } else {
            pageDescriptors.add(new MyScoresPageDescriptor(getString(R.string.myscore_scores_page_title_today), MyScoresPageDescriptor.PageKey.TODAY));
            pageDescriptors.add(new MyScoresPageDescriptor(getString(R.string.myscore_scores_page_title_upcoming), MyScoresPageDescriptor.PageKey.UPCOMING));
        }
        return pageDescriptors;
    }

}
