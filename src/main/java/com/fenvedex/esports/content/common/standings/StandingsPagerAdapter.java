/*
 * Creates the page fragment for each standings tab from its descriptor, building a StandingsPage
 * for the descriptor's competition.
 */
package com.fenvedex.esports.content.common.standings;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;

import java.util.ArrayList;

public class StandingsPagerAdapter<T extends StandingsPage> extends BasePagerAdapter<StandingsPage> {

    public StandingsPagerAdapter(FragmentManager fragmentManager, ArrayList<? extends PageDescriptor> descriptors) {
        super(fragmentManager, descriptors);
    }

    @Override
    protected StandingsPage createFragment(PageDescriptor descriptor) {
        // Every descriptor must be a StandingsPageDescriptor; any other type throws
        // ClassCastException here.
        StandingsPageDescriptor desc = (StandingsPageDescriptor) descriptor;
        return StandingsPage.newInstance(desc.competition);
    }

}
