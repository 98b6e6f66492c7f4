/*
 * Pager adapter for team tabs that turns each descriptor into a fragment through a TeamConfig. It
 * uses the config passed in or, when none is given, the config found by the descriptor team's
 * slug. The nested MyPageDescriptor types build tab descriptors from a string resource id and a
 * competition name instead of a Competition model.
 */
package com.fenvedex.esports.content.common.team;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.Find;
import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;
import com.fenvedex.framework.android.fragment.BaseFragment;

import java.util.List;

public class TeamPagerAdapter extends BasePagerAdapter<BaseFragment> {

    /**
     * Null when built with the MyPageDescriptor constructor, in which case createFragment looks up
     * a config for each descriptor.
     */
    private final TeamConfig config;

    public TeamPagerAdapter(TeamConfig config, FragmentManager fragmentManager, List<TeamPageDescriptor> descriptors) {
        super(fragmentManager, descriptors);
        this.config = config;
    }

    // Pages of a TeamPager; the pages a subclass doesn't create come from the team's esport config
    public TeamPagerAdapter(FragmentManager fragmentManager, List<MyPageDescriptor> descriptors) {
        super(fragmentManager, descriptors);
        this.config = null;
    }

    @Override
    protected BaseFragment createFragment(PageDescriptor desc) {
        // Every descriptor given to this adapter must be a TeamPageDescriptor, or this cast
        // throws.
        TeamPageDescriptor teamDesc = (TeamPageDescriptor) desc;
        // Example: with no config and a team whose slug is S, the page comes from
        // Find.bySlug(S).getTeamConfig().
        return (config != null ? config : Find.bySlug(teamDesc.entity.getSlug()).getTeamConfig()).createFragment(teamDesc);
    }

    public static class MyPageDescriptor extends TeamPageDescriptor {
        /**
         * Holds the same Team as entity; competitionName is kept alongside, while the competition
         * passed up to the base descriptor is null.
         */
        public Team team;
        public String competitionName;

        MyPageDescriptor(Type type, int titleId, Team team, String competitionName) {
            // The title string is resolved from the resource id at construction.
            super(type, ScoreApplication.getGraph().getAppContext().getString(titleId), team, null);
            this.team = team;
            this.competitionName = competitionName;
        }
    }

    public static class InfoPageDescriptor extends MyPageDescriptor {
        public InfoPageDescriptor(Team team, String competitionName) {
            super(Type.INFO, R.string.common_team_page_title_info, team, competitionName);
        }
    }

    public static class NewsPageDescriptor extends MyPageDescriptor {
        public NewsPageDescriptor(Team team, String competitionName) {
            super(Type.NEWS, R.string.common_team_page_title_news, team, competitionName);
        }
    }

    public static class SchedulePageDescriptor extends MyPageDescriptor {
        public SchedulePageDescriptor(Team team, String competitionName) {
            super(Type.SCHEDULE, R.string.common_team_page_title_schedule, team, competitionName);
        }
    }

    public static class RosterPageDescriptor extends MyPageDescriptor {
        public RosterPageDescriptor(Team team, String competitionName) {
            super(Type.ROSTER, R.string.common_team_page_title_roster, team, competitionName);
        }
    }
}
