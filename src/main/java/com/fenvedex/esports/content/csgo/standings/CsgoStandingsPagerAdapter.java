/*
 * Builds a Csgo standings page for each standings descriptor, passing on the competition that
 * descriptor holds.
 */
package com.fenvedex.esports.content.csgo.standings;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.content.common.standings.StandingsPageDescriptor;
import com.fenvedex.esports.content.common.standings.StandingsPagerAdapter;

import java.util.ArrayList;

public class CsgoStandingsPagerAdapter extends StandingsPagerAdapter<CsgoStandingsPage> {

    public CsgoStandingsPagerAdapter(FragmentManager fragmentManager, ArrayList<? extends PageDescriptor> descriptors) {
        super(fragmentManager, descriptors);
    }

    @Override
    protected CsgoStandingsPage createFragment(PageDescriptor desc) {
        // Each descriptor here must be a StandingsPageDescriptor, or this cast throws
        // ClassCastException.
        StandingsPageDescriptor des = (StandingsPageDescriptor) desc;
        // newInstance stores the competition as the page's arguments.
        return CsgoStandingsPage.newInstance(des.competition);
    }
}
