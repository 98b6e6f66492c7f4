/*
 * Lays out a pager screen as a ViewPager under a sliding tab strip inside a coordinator layout,
 * with a floating action button. createDataView() finds the views and wires page changes;
 * updateViewPager() uses those views, so it must run after createDataView(), and it attaches the
 * adapter, links the tabs and restores the current page. Each page selection and each adapter
 * attach schedules a delayed page-view tag, and subclasses hear selections through
 * onPageSelected().
 */
package com.fenvedex.framework.android.fragment;

import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.R;
import com.fenvedex.framework.util.ESportsSlidingTabLayout;

/**
 * Layout for TabbedViewPager,
 * same viewPager, but scrolling sliding tabs view
 */

public abstract class SlidingTabPagerFragment extends BasePagerFragment {

    protected ESportsSlidingTabLayout tabsView;
    protected CoordinatorLayout coordinatorLayout;

    @Override
    protected View createDataView(LayoutInflater inflater, ViewGroup parent) {
        final View rootView = inflater.inflate(R.layout.layout_sliding_tab_view_pager, parent, false);

        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.main_content);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        tabsView = (ESportsSlidingTabLayout) rootView.findViewById(R.id.tabs_view);
        // GONE takes the strip out of the layout; the pager is still linked to it in
        // updateViewPager().
        tabsView.setVisibility(shouldShowSlidingTabLayout() ? View.VISIBLE : View.GONE);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                // Tag the page view after a short delay following the page change
                tagDelayedPageView();
                SlidingTabPagerFragment.this.onPageSelected(position);
            }
        });

        // This button's id comes from a different R class than the other views in this layout.
        floatingActionButton = (FloatingActionButton) rootView.findViewById(com.fenvedex.suav.R.id.floating_action_button);
        setupFab();

        return rootView;
    }

    @Override
    protected void updateViewPager() {
        viewPager.setAdapter(pagerAdapter);
        tabsView.setViewPager(viewPager);
        // Set after the tabs are linked, so the strip shows the restored page.
        viewPager.setCurrentItem(getCurrentPageIndex());
        viewPager.setOffscreenPageLimit(2);// keep neighbouring pages alive to speed up tab changes
        tagDelayedPageView(); // pad it so the fragment is painted when the tag occurs
    }

    protected boolean shouldShowSlidingTabLayout() {
        return true;
    }

    /**
     * Empty hook, called after the page-view tag has been scheduled.
     */
    public void onPageSelected(int position) {
    }

    protected void tagDelayedPageView() {
        // new Handler() binds to the calling thread's looper, so this must run on a thread with
        // one, such as the main thread; each call posts its own tag, so quick page changes post
        // several.
        new Handler().postDelayed(tagPageView, 100L);
    }
}
