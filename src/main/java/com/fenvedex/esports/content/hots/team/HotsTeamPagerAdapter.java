/*
 * Maps each team tab descriptor to this game's fragment. Info and roster pages get the team slug,
 * the competition name and the team id as a string. The schedule page gets the whole team. Any
 * other descriptor falls back to the base adapter.
 */
package com.fenvedex.esports.content.hots.team;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.content.common.team.TeamPagerAdapter;
import com.fenvedex.esports.content.hots.network.model.HotsTeam;
import com.fenvedex.esports.content.hots.team.schedule.HotsSchedulesPage;
import com.fenvedex.esports.content.hots.team.team.HotsRosterPage;
import com.fenvedex.framework.android.fragment.BaseFragment;

import java.util.List;

public class HotsTeamPagerAdapter extends TeamPagerAdapter {

    public HotsTeamPagerAdapter(FragmentManager fm, List<MyPageDescriptor> pages) {
        super(fm, pages);
    }

    @Override
    protected BaseFragment createFragment(PageDescriptor pageDescriptor) {
        // The cast runs before the type checks, so every descriptor reaching this method,
        // including ones sent to the base fallback, must be a MyPageDescriptor.
        MyPageDescriptor des = (MyPageDescriptor) pageDescriptor;
        if (pageDescriptor instanceof InfoPageDescriptor) {
            // The team id is passed as a string, so id 7 becomes "7".
            return HotsInfoPage.newInstance(des.team.getSlug(), des.competitionName, String.valueOf(des.team.id));
        } else if (pageDescriptor instanceof RosterPageDescriptor) {
            return HotsRosterPage.newInstance(des.team.getSlug(), des.competitionName, String.valueOf(des.team.id));
        } else if (pageDescriptor instanceof SchedulePageDescriptor) {
            // The schedule page needs a HotsTeam, so des.team is cast; a team of another type
            // would throw ClassCastException.
            return HotsSchedulesPage.newInstance((HotsTeam) des.team);
        } else {
            return super.createFragment(pageDescriptor);
        }
    }
}
