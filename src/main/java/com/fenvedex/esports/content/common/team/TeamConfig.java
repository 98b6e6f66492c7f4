/*
 * Base per-esport team setup: it lists the tab descriptors for a team and turns each descriptor
 * into its page fragment, leaving the grouped-matches parcel creator to subclasses.
 */
package com.fenvedex.esports.content.common.team;

import android.os.Parcelable;

import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.common.team.info.TeamInfoPage;
import com.fenvedex.esports.content.common.team.roster.TeamRosterPage;
import com.fenvedex.esports.content.common.team.schedule.TeamSchedulePage;
import com.fenvedex.framework.android.fragment.BaseFragment;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class TeamConfig {

    /**
     * Tab order is fixed here as info, news, schedule, roster, and every descriptor carries the
     * same team and competition.
     */
    public List<TeamPageDescriptor> getPageDescriptors(Team team, Competition competition) {
        List<TeamPageDescriptor> list = new ArrayList<>();
        list.add(TeamPageDescriptor.info(team, competition));
        list.add(TeamPageDescriptor.news(team, competition));
        list.add(TeamPageDescriptor.schedule(team, competition));
        list.add(TeamPageDescriptor.roster(team, competition));
        return list;
    }

    /**
     * Maps the descriptor's type to its page; a type outside the four cases falls to default and
     * the method returns null.
     */
    public BaseFragment createFragment(TeamPageDescriptor desc) {
        BaseRefreshableFragment f = null;
        switch (desc.type) {
            case INFO:
                f = TeamInfoPage.newInstance(desc);
                break;
            case NEWS:
                f = TeamNewsPage.newInstance(desc);
                break;
            case SCHEDULE:
                f = TeamSchedulePage.newInstance(desc);
                break;
            case ROSTER:
                f = TeamRosterPage.newInstance(desc);
                break;
            default:
                break;
        }
        return f;
    }

    /**
     * Each esport subclass supplies the Parcelable creator for its grouped-match model.
     */
    public abstract Parcelable.Creator getGroupedMatchesCreator();
}
