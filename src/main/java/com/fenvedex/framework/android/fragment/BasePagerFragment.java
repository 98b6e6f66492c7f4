/*
 * Base network fragment for screens built on a ViewPager. It saves the current page index into the
 * arguments bundle when state is saved. It sets the support action bar's elevation to zero once
 * the activity is created and restores it in onDestroy. It can also send a page view analytics
 * call to the page that is visible.
 */
package com.fenvedex.framework.android.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.fenvedex.esports.R;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;
import com.fenvedex.util.ScoreLogger;

public abstract class BasePagerFragment extends BaseNetworkFragment {

    public BasePagerAdapter pagerAdapter;
    protected FloatingActionButton floatingActionButton;

    protected ViewPager viewPager;

    protected Runnable tagPageView = new Runnable() {
        @Override
        public void run() {
            // Casts the visible page to BaseRefreshableFragment, so each page the adapter holds
            // must be of that type. With no page available it logs a warning instead.
            final BaseRefreshableFragment currentPage = (BaseRefreshableFragment) getCurrentPage();
            if (currentPage != null) {
                currentPage.pageViewAnalytics();
            } else {
                ScoreLogger.w("ScoreAnalytics", "missed PAGE_VIEW analytics call.");
            }
        }
    };

    private static final String CURRENT_PAGE_INDEX = "CURRENT_PAGE_INDEX";

    protected void setCurrentPageIndex(int index) {
        // Writes into the arguments bundle, which is kept when the fragment is recreated. The
        // arguments must not be null.
        final Bundle args = getArguments();
        args.putInt(CURRENT_PAGE_INDEX, index);
    }

    protected int getCurrentPageIndex() {
        final Bundle args = getArguments();
        // Returns 0 when no index has been saved.
        return args.getInt(CURRENT_PAGE_INDEX);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only an AppCompat activity has a support action bar to flatten. onDestroy sets the
        // elevation back from tool_bar_elevation.
        if (getActivity() != null && getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(0);
        }
    }

    protected void setupFab() {}

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The index is saved only once the pager has child views. viewPager must be set by the
        // subclass before state is saved.
        if (viewPager.getChildCount() > 0) {
            setCurrentPageIndex(viewPager.getCurrentItem());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null && getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(getResources().getDimension(R.dimen.tool_bar_elevation));
        }
    }

    @Override
    public void pageViewAnalytics() {
        // something to be implemented by subclasses
    }


    protected abstract void updateViewPager();

    public Fragment getCurrentPage() {
        // Returns null when there is no adapter or it has no pages. Otherwise it returns the
        // adapter's existing fragment for the current item, which tagPageView reports on.
        return (pagerAdapter != null && pagerAdapter.getCount() > 0) ?
                pagerAdapter.getExistingFragment(viewPager.getCurrentItem()) : null;
    }
}
