/*
 * Shows top news as swipeable tabs: one all-news tab followed by one tab per esport from the
 * esport provider, with no network fetch of its own, since isDataReady always returns true. A
 * single floating follow button belongs to this parent page. The page-change listener and the
 * follow-status callback both rebuild it from the esport of the selected tab, and it is hidden on
 * the all tab and for esports that cannot be followed. Subclasses change the tab fragments and the
 * title by overriding presentData and setTitle.
 */
package com.fenvedex.esports.news.topnews;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.follow.dialog.FollowDialog;
import com.fenvedex.esports.content.common.follow.dialog.NewsFollowDialog;
import com.fenvedex.esports.network.FollowableModel;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.framework.android.fragment.SlidingTabPagerFragment;
import com.fenvedex.framework.util.UIUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class TopNewsMainPage extends SlidingTabPagerFragment implements FollowDialog.FollowStatusUpdateListener {

    private static final String LOG_TAG = TopNewsMainPage.class.getSimpleName();

    public static TopNewsMainPage newInstance() {
        Bundle args = new Bundle();
        TopNewsMainPage fragment = new TopNewsMainPage();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns null rather than an empty list when the provider has no esports, which leaves only
     * the all tab.
     */
    private ArrayList<Esport> getEsports() {
        Esport[] esports = ScoreApplication.getGraph().getEsportProvider().get();
        return (esports != null && esports.length > 0) ? new ArrayList<>(Arrays.asList(esports)) : null;
    }

    private CoordinatorLayout coordinatorLayout;

    @Override
    protected boolean isDataReady() {
        return true;
    }

    /**
     * Empty because the tabs are built from the esport provider in getPageDescriptors.
     */
    @Override
    protected void fetchData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    protected View createDataView(LayoutInflater inflater, ViewGroup parent) {
        View root = super.createDataView(inflater, parent);
        // Kept as the parent view for the follow dialog opened from the button.
        coordinatorLayout = (CoordinatorLayout) root.findViewById(R.id.main_content);
        setupToolBar();
        // Every tab switch re-runs setupFab, so the button follows the selected esport.
        viewPager.addOnPageChangeListener(pageListener);
        return root;
    }

    private void setupToolBar() {
        // Assumes the host activity is an AppCompatActivity; the cast throws otherwise.
        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowCustomEnabled(false);
            supportActionBar.setDisplayShowTitleEnabled(true);
            setTitle(supportActionBar);
        }
    }

    protected void setTitle(ActionBar supportActionBar) {
        supportActionBar.setTitle(getString(R.string.top_news));
    }

    @Override
    protected void presentData() {
        // The adapter is created only once; later calls only tag a delayed page view and keep the
        // existing tabs, even if the esport list has since changed.
        if(pagerAdapter == null) {
            pagerAdapter = new TopNewsPagerAdapter(getChildFragmentManager(), getPageDescriptors());
            updateViewPager();
        } else {
            tagDelayedPageView();
        }
    }

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        public void onPageSelected(int position) {
            setupFab();
        }
    };


    @Override
    protected void setupFab() {
        // Captured as final so the click listener opens the dialog for the esport that was
        // selected when the button was set up.
        final Esport esport = getCurrentEsport();
        if (esport != null && esport.canFollow()) {
            if (!floatingActionButton.isShown()) {
                floatingActionButton.show();
            }
            boolean isSubscribed = esport.isSubscribed();
            floatingActionButton.setContentDescription(isSubscribed ? getString(R.string.unfollow_content_description) :
                    getString(R.string.follow_content_description));
            floatingActionButton.setImageResource(
                    isSubscribed ? R.drawable.follow_heart_filled_white
                            : R.drawable.follow_heart_border_white);
            floatingActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsFollowDialog.Builder builder = new NewsFollowDialog.Builder(getFragmentManager());
                    builder.followableModel(esport)
                            .updateListener(TopNewsMainPage.this)
                            .fabLocation(UIUtils.getViewLocationOnScreen(floatingActionButton))
                            .parentView(coordinatorLayout)
                            .show();
                }
            });
        } else {
            floatingActionButton.hide();
        }
    }

    @Override
    public void onFollowStatusChanged(FollowableModel followableModel, boolean isSubscribed) {
        // Skipped when detached; otherwise the button is rebuilt from the currently selected
        // esport.
        if (isAdded()) {
            setupFab();
        }
    }

    @Override
    public void pageViewAnalytics() {
        // No page view is tagged here
    }

    protected Esport getCurrentEsport() {
        Esport esport = null;

        // Before the pager and adapter exist there is no current esport. For example, item 0 is
        // the all tab with a null esport, and item 2 is the second esport.
        if (viewPager != null && pagerAdapter != null) {
            TopNewsPagerAdapter.TopNewsPageDescriptor desc = (TopNewsPagerAdapter.TopNewsPageDescriptor) pagerAdapter.getPageDescriptors().get(viewPager.getCurrentItem());
            esport = desc.esport;
        }

        return esport;
    }

    protected ArrayList<TopNewsPagerAdapter.TopNewsPageDescriptor> getPageDescriptors() {
        ArrayList<TopNewsPagerAdapter.TopNewsPageDescriptor> descriptors = new ArrayList<>();

        // Every descriptor passes showFab false, so the child pages hide their own follow buttons
        // and this page's button is used instead.
        descriptors.add(new TopNewsPagerAdapter.TopNewsPageDescriptor(null, false));

        final ArrayList<Esport> esports = getEsports();
        if (esports != null) {
            for (Esport esport : esports) {
                descriptors.add(new TopNewsPagerAdapter.TopNewsPageDescriptor(esport, false));
            }
        }

        return descriptors;
    }
}
