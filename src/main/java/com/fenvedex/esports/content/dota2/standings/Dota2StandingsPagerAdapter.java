/*
 * Pager adapter that creates a Dota2StandingsPage for the competition held by each standings
 * descriptor.
 */
package com.fenvedex.esports.content.dota2.standings;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.content.common.standings.StandingsPageDescriptor;
import com.fenvedex.esports.content.common.standings.StandingsPagerAdapter;

import java.util.ArrayList;

public class Dota2StandingsPagerAdapter extends StandingsPagerAdapter<Dota2StandingsPage> {

    public Dota2StandingsPagerAdapter(FragmentManager fragmentManager, ArrayList<? extends PageDescriptor> descriptors) {
        super(fragmentManager, descriptors);
    }

    @Override
    protected Dota2StandingsPage createFragment(PageDescriptor desc) {
        // The constructor accepts any PageDescriptor subtype, but this cast requires each one to
        // be a StandingsPageDescriptor; any other type throws ClassCastException.
        StandingsPageDescriptor des = (StandingsPageDescriptor) desc;
        return Dota2StandingsPage.newInstance(des.competition);
    }

}
