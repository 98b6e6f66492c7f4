/*
 * Fits the generic roster presenter to Dota 2 by handing the creation and binding of view holders
 * to two binders: one for header rows and one for player rows. The generic holder types are kept,
 * so the Dota 2 binders change only what gets bound. The row binder keeps the competition name
 * given to the constructor and attaches it to each player's click.
 */
package com.fenvedex.esports.content.dota2.team.team;

import android.content.Context;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.team.roster.RosterPresenter;
import com.fenvedex.esports.content.common.team.roster.binder.GenericRosterHeaderBinder;
import com.fenvedex.esports.content.common.team.roster.binder.GenericRosterViewBinder;
import com.fenvedex.esports.content.dota2.network.model.Dota2Player;
import com.fenvedex.esports.content.dota2.network.model.Dota2Team;
import com.fenvedex.esports.content.dota2.team.team.binder.Dota2RosterHeaderBinder;
import com.fenvedex.esports.content.dota2.team.team.binder.Dota2RosterViewBinder;
import com.fenvedex.framework.android.adapter.header.Header;

public class Dota2RosterPresenter extends RosterPresenter<Dota2Team, Dota2Player, GenericRosterHeaderBinder.GenericRosterHeaderViewHolder, GenericRosterViewBinder.GenericRosterViewHolder> {

    /**
     * The header binder needs no arguments, so it is created with the field; the row binder needs
     * the competition name, so it is made in the constructor.
     */
    private Dota2RosterHeaderBinder headerBinder = new Dota2RosterHeaderBinder();
    private Dota2RosterViewBinder viewBinder;

    public Dota2RosterPresenter(Context context, String competitionName) {
        super(context);
        this.viewBinder = new Dota2RosterViewBinder(competitionName);
    }

    @Override
    public GenericRosterHeaderBinder.GenericRosterHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Creating and binding a header always use the same binder, so the holder type matches
        // what the binder expects.
        return headerBinder.onCreateViewHolder(parent);
    }

    @Override
    public GenericRosterViewBinder.GenericRosterViewHolder onCreateNormalViewHolder(ViewGroup parent) {
        return viewBinder.onCreateViewHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(GenericRosterHeaderBinder.GenericRosterHeaderViewHolder viewHolder, Header item) {
        headerBinder.onBindViewHolder(viewHolder, item);
    }

    @Override
    public void onBindNormalViewHolder(GenericRosterViewBinder.GenericRosterViewHolder viewHolder, Dota2Player player) {
        // Binding a player also sets the row's click listener, which opens that player.
        viewBinder.onBindViewHolder(viewHolder, player);
    }

}
