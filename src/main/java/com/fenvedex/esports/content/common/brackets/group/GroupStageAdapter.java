/*
 * Adapter for group-stage standings that hands the standings type to its normal-row binder once
 * the superclass constructor has built it.
 */
package com.fenvedex.esports.content.common.brackets.group;

import com.fenvedex.esports.content.common.network.model.Season;
import com.fenvedex.esports.content.common.network.request.GroupedStanding;
import com.fenvedex.framework.android.adapter.HeaderRecyclerAdapter;

/**
 * Header recycler adapter for group stage items
 */

public class GroupStageAdapter extends HeaderRecyclerAdapter<GroupedStanding> {

    public GroupStageAdapter(String slug, int normalLayoutResourceId, int headerLayoutResourceId,
                      Season.StandingsType standingsType) {
        super(slug, normalLayoutResourceId, headerLayoutResourceId);
        // The cast throws ClassCastException unless the superclass's normal binder is a
        // GroupStageBinder.
        GroupStageBinder groupStageBinder = (GroupStageBinder) normalBinder;
        groupStageBinder.setStandingsType(standingsType);
    }
}
