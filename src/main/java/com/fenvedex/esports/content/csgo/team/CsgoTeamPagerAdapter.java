/*
 * Maps each team page descriptor to a Csgo page. Info and roster pages get the team slug,
 * competition name and team id as a string. The schedule page gets the whole team. Any other
 * descriptor goes to the base adapter.
 */
package com.fenvedex.esports.content.csgo.team;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.content.common.team.TeamPagerAdapter;
import com.fenvedex.esports.content.csgo.network.model.CsgoTeam;
import com.fenvedex.esports.content.csgo.team.info.CsgoInfoPage;
import com.fenvedex.esports.content.csgo.team.schedule.CsgoSchedulesPage;
import com.fenvedex.esports.content.csgo.team.team.CsgoRosterPage;
import com.fenvedex.framework.android.fragment.BaseFragment;

import java.util.List;

public class CsgoTeamPagerAdapter extends TeamPagerAdapter {

    public CsgoTeamPagerAdapter(FragmentManager fragmentManager, List<MyPageDescriptor> descriptors) {
        super(fragmentManager, descriptors);
    }

    @Override
    protected BaseFragment createFragment(PageDescriptor desc) {
        // The cast runs before any type check, so every descriptor here must be a MyPageDescriptor
        // or a ClassCastException is thrown.
        MyPageDescriptor des = (MyPageDescriptor) desc;
        if (desc instanceof InfoPageDescriptor) {
            // The numeric team id is passed as text; id 7 becomes "7".
            return CsgoInfoPage.newInstance(des.team.getSlug(), des.competitionName, String.valueOf(des.team.id));
        } else if (des instanceof RosterPageDescriptor) {
            return CsgoRosterPage.newInstance(des.team.getSlug(), des.competitionName, String.valueOf(des.team.id));
        } else if (des instanceof SchedulePageDescriptor) {
            // The descriptor's team field is cast to CsgoTeam, because the schedule page takes the
            // whole team.
            return CsgoSchedulesPage.newInstance((CsgoTeam) des.team);
        }
        // Descriptors that are not info, roster or schedule are left to the base adapter.
        return super.createFragment(desc);
    }

}
