/*
 * Creates a HotsStandingsPage from each standings descriptor, passing along only the descriptor's
 * competition.
 */
package com.fenvedex.esports.content.hots.standings;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.content.common.standings.StandingsPageDescriptor;
import com.fenvedex.esports.content.common.standings.StandingsPagerAdapter;

import java.util.ArrayList;

public class HotsStandingsPagerAdapter extends StandingsPagerAdapter<HotsStandingsPage> {

    public HotsStandingsPagerAdapter(FragmentManager fm, ArrayList<? extends PageDescriptor> pages) {
        super(fm, pages);
    }

    @Override
    protected HotsStandingsPage createFragment(PageDescriptor pageDescriptor) {
        // The list must hold only StandingsPageDescriptor objects; the wildcard constructor type
        // does not enforce this, and anything else throws ClassCastException here.
        StandingsPageDescriptor des = (StandingsPageDescriptor) pageDescriptor;
        return HotsStandingsPage.newInstance(des.competition);
    }
}
