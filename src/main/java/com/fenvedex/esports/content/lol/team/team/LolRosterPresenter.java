/*
 * Roster presenter that splits rows between two binders. Headers go to a generic header binder,
 * and player rows go to LolRosterViewBinder, which holds the competition name for its click
 * handling. Each create and bind override forwards straight to the matching binder, so row layout
 * and content live there.
 */
package com.fenvedex.esports.content.lol.team.team;

import android.content.Context;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.team.roster.RosterPresenter;
import com.fenvedex.esports.content.common.team.roster.binder.GenericRosterHeaderBinder;
import com.fenvedex.esports.content.common.team.roster.binder.GenericRosterViewBinder;
import com.fenvedex.esports.content.lol.network.model.LolPlayer;
import com.fenvedex.esports.content.lol.network.model.LolTeam;
import com.fenvedex.esports.content.lol.team.team.binder.LolRosterViewBinder;
import com.fenvedex.framework.android.adapter.header.Header;

public class LolRosterPresenter extends RosterPresenter<LolTeam, LolPlayer, GenericRosterHeaderBinder.GenericRosterHeaderViewHolder, GenericRosterViewBinder.GenericRosterViewHolder> {

    /**
     * Made once per presenter at field initialization. The row binder needs the constructor
     * argument, so it is set in the constructor instead.
     */
    protected GenericRosterHeaderBinder headerBinder = new GenericRosterHeaderBinder();
    protected GenericRosterViewBinder<LolPlayer> viewBinder;

    public LolRosterPresenter(Context context, String competitionName) {
        super(context);
        // The field is typed as the generic row binder, so it can hold any GenericRosterViewBinder
        // of LolPlayer.
        viewBinder = new LolRosterViewBinder(competitionName);
    }

    @Override
    public GenericRosterHeaderBinder.GenericRosterHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return headerBinder.onCreateViewHolder(parent);
    }

    @Override
    public GenericRosterViewBinder.GenericRosterViewHolder onCreateNormalViewHolder(ViewGroup parent) {
        return viewBinder.onCreateViewHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(GenericRosterHeaderBinder.GenericRosterHeaderViewHolder view_holder, Header header) {
        headerBinder.onBindViewHolder(view_holder, header);
    }

    @Override
    public void onBindNormalViewHolder(GenericRosterViewBinder.GenericRosterViewHolder view_holder, LolPlayer item) {
        viewBinder.onBindViewHolder(view_holder, item);
    }

}
