/*
 * Adapter that turns each standings page descriptor into a LolStandingsPage for that descriptor's
 * competition, on top of the shared StandingsPagerAdapter.
 */
package com.fenvedex.esports.content.lol.standings;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.content.common.standings.StandingsPageDescriptor;
import com.fenvedex.esports.content.common.standings.StandingsPagerAdapter;

import java.util.ArrayList;

public class LolStandingsPagerAdapter extends StandingsPagerAdapter<LolStandingsPage> {

    public LolStandingsPagerAdapter(FragmentManager fragmentManager, ArrayList<? extends PageDescriptor> descriptors) {
        super(fragmentManager, descriptors);
    }

    @Override
    protected LolStandingsPage createFragment(PageDescriptor desc) {
        // Every descriptor reaching here must be a StandingsPageDescriptor; any other
        // PageDescriptor type fails this cast with a ClassCastException.
        StandingsPageDescriptor des = (StandingsPageDescriptor)desc;
        return LolStandingsPage.newInstance(des.competition);
    }
}
