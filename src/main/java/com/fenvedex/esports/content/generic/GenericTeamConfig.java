/*
 * Team configuration for generic esports. Each team gets an info page followed by a news page,
 * both tied to the given default competition. Grouped matches are unparcelled as the common
 * grouped match type.
 */
package com.fenvedex.esports.content.generic;

import android.os.Parcelable;

import com.fenvedex.esports.content.common.network.model.CommonGroupedMatch;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.common.team.TeamConfig;
import com.fenvedex.esports.content.common.team.TeamPageDescriptor;

import java.util.ArrayList;
import java.util.List;

public class GenericTeamConfig extends TeamConfig {

    @Override
    public List<TeamPageDescriptor> getPageDescriptors(Team team, Competition defaultComp) {
        // Unlike the generic player pages, the team pages include no stats entry.
        List<TeamPageDescriptor> descriptors = new ArrayList<>();
        descriptors.add(TeamPageDescriptor.info(team,defaultComp));
        descriptors.add(TeamPageDescriptor.news(team, defaultComp));
        return descriptors;
    }

    @Override
    public Parcelable.Creator getGroupedMatchesCreator() {
        return CommonGroupedMatch.CREATOR;
    }
}
