/*
 * Adapts the generic roster list to Hots data by sending header rows to a
 * GenericRosterHeaderBinder and player rows to a HotsRosterViewBinder. The RosterPresenter base
 * class calls the create and bind hooks for each row type, and each hook forwards straight to the
 * matching binder, so the presenter keeps no row state of its own. The competition name given at
 * construction goes only to the player binder, which uses it when a player row is tapped.
 */
package com.fenvedex.esports.content.hots.team.team;

import android.content.Context;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.team.roster.RosterPresenter;
import com.fenvedex.esports.content.common.team.roster.binder.GenericRosterHeaderBinder;
import com.fenvedex.esports.content.common.team.roster.binder.GenericRosterViewBinder;
import com.fenvedex.esports.content.hots.network.model.HotsPlayer;
import com.fenvedex.esports.content.hots.network.model.HotsTeam;
import com.fenvedex.esports.content.hots.team.team.binder.HotsRosterViewBinder;
import com.fenvedex.framework.android.adapter.header.Header;

public class HotsRosterPresenter extends RosterPresenter<HotsTeam, HotsPlayer, GenericRosterHeaderBinder.GenericRosterHeaderViewHolder, GenericRosterViewBinder.GenericRosterViewHolder> {

    /**
     * Headers need no competition data, so one header binder is created by the field initializer
     * and reused for every header row.
     */
    private GenericRosterHeaderBinder headerBinder = new GenericRosterHeaderBinder();
    private HotsRosterViewBinder viewBinder;

    public HotsRosterPresenter(Context context, String competitionName) {
        super(context);
        // The player binder is built in the constructor because it needs the competition name
        // passed in here.
        viewBinder = new HotsRosterViewBinder(competitionName);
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
    public void onBindHeaderViewHolder(GenericRosterHeaderBinder.GenericRosterHeaderViewHolder holder, Header header) {
        headerBinder.onBindViewHolder(holder, header);
    }

    @Override
    public void onBindNormalViewHolder(GenericRosterViewBinder.GenericRosterViewHolder holder, HotsPlayer item) {
        viewBinder.onBindViewHolder(holder, item);
    }
}
