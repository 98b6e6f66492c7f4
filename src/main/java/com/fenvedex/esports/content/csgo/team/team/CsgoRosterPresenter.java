/*
 * Adapts the generic roster presenter to Csgo teams and players by routing each header and player
 * row to a binder. Header rows go to a GenericRosterHeaderBinder built along with the presenter.
 * Player rows go to a CsgoRosterViewBinder built from the competition name. Create and bind calls
 * for one row kind therefore reach the same binder, which keeps view holders and binding logic
 * matched.
 */
package com.fenvedex.esports.content.csgo.team.team;

import android.content.Context;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.team.roster.RosterPresenter;
import com.fenvedex.esports.content.common.team.roster.binder.GenericRosterHeaderBinder;
import com.fenvedex.esports.content.common.team.roster.binder.GenericRosterViewBinder;
import com.fenvedex.esports.content.csgo.network.model.CsgoPlayer;
import com.fenvedex.esports.content.csgo.network.model.CsgoTeam;
import com.fenvedex.esports.content.csgo.team.team.binder.CsgoRosterViewBinder;
import com.fenvedex.framework.android.adapter.header.Header;

public class CsgoRosterPresenter extends RosterPresenter<CsgoTeam, CsgoPlayer, GenericRosterHeaderBinder.GenericRosterHeaderViewHolder, GenericRosterViewBinder.GenericRosterViewHolder> {

    protected GenericRosterHeaderBinder headerBinder = new GenericRosterHeaderBinder();
    /**
     * Typed as the generic binder but filled with a CsgoRosterViewBinder in the constructor, which
     * is what makes player rows clickable.
     */
    protected GenericRosterViewBinder<CsgoPlayer> viewBinder;

    public CsgoRosterPresenter(Context context, String competitionName) {
        super(context);
        viewBinder = new CsgoRosterViewBinder(competitionName);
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
    public void onBindNormalViewHolder(GenericRosterViewBinder.GenericRosterViewHolder view_holder, CsgoPlayer item) {
        viewBinder.onBindViewHolder(view_holder, item);
    }

}
