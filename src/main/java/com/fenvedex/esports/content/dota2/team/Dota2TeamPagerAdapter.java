/*
 * Team pager adapter that maps each tab descriptor to the matching Dota 2 page: info, roster or
 * schedule. Any descriptor it does not recognise is passed to the base adapter.
 */
package com.fenvedex.esports.content.dota2.team;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.content.common.team.TeamPagerAdapter;
import com.fenvedex.esports.content.dota2.network.model.Dota2Team;
import com.fenvedex.esports.content.dota2.team.schedule.Dota2SchedulesPage;
import com.fenvedex.esports.content.dota2.team.team.Dota2RosterPage;
import com.fenvedex.framework.android.fragment.BaseFragment;

import java.util.List;

public class Dota2TeamPagerAdapter extends TeamPagerAdapter {

    public Dota2TeamPagerAdapter(FragmentManager fragmentManager, List<MyPageDescriptor> descriptors) {
        super(fragmentManager, descriptors);
    }

    @Override
    protected BaseFragment createFragment(PageDescriptor desc) {
        // This cast runs before any type check, so every descriptor must be a MyPageDescriptor,
        // including ones that end up in the base fallback.
        MyPageDescriptor des = (MyPageDescriptor) desc;
        // Info and roster pages get the team's slug, the competition name and the numeric team id
        // as a string. The schedule page gets the whole team cast to Dota2Team. Any other
        // descriptor goes to super.createFragment.
        return (desc instanceof InfoPageDescriptor) ?
                Dota2InfoPage.newInstance(des.team.getSlug(), des.competitionName, String.valueOf(des.team.id)) :
                (des instanceof RosterPageDescriptor) ?
                        Dota2RosterPage.newInstance(des.team.getSlug(), des.competitionName, String.valueOf(des.team.id)) :
                        (des instanceof SchedulePageDescriptor) ?
                                Dota2SchedulesPage.newInstance((Dota2Team) des.team) :
                                super.createFragment(desc);
    }

}
