/*
 * Maps each team tab descriptor to its page: info and roster pages get the team's slug, the
 * competition name and the team id as text, the schedule page gets the team itself, and any other
 * descriptor falls through to the base adapter.
 */
package com.fenvedex.esports.content.lol.team;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.content.common.team.TeamPagerAdapter;
import com.fenvedex.esports.content.lol.network.model.LolTeam;
import com.fenvedex.esports.content.lol.team.info.LolInfoPage;
import com.fenvedex.esports.content.lol.team.schedule.LolSchedulesPage;
import com.fenvedex.esports.content.lol.team.team.LolRosterPage;
import com.fenvedex.framework.android.fragment.BaseFragment;

import java.util.List;

public class LolTeamPagerAdapter extends TeamPagerAdapter {

    public LolTeamPagerAdapter(FragmentManager fragmentManager, List<MyPageDescriptor> descriptors) {
        super(fragmentManager, descriptors);
    }

    @Override
    protected BaseFragment createFragment(PageDescriptor desc) {
        // The cast runs before the type checks, so every descriptor reaching this method must be a
        // MyPageDescriptor.
        MyPageDescriptor des = (MyPageDescriptor) desc;
        if(desc instanceof InfoPageDescriptor) {
            // The numeric team id is passed as a string, e.g. id 17 becomes "17".
            return LolInfoPage.newInstance(des.team.getSlug(), des.competitionName, String.valueOf(des.team.id));
        }else if(desc instanceof RosterPageDescriptor) {
            return LolRosterPage.newInstance(des.team.getSlug(), des.competitionName, String.valueOf(des.team.id));
        } else if(desc instanceof SchedulePageDescriptor) {
            // The cast requires the descriptor's team to be a LolTeam.
            return LolSchedulesPage.newInstance((LolTeam)des.team);
        }
        return super.createFragment(desc);
    }
}
