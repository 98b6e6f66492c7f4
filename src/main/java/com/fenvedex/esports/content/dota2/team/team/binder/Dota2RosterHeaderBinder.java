/*
 * Header binder for Dota 2 rosters that keeps the generic header binding and adds a visible
 * secondary title with the position label.
 */
package com.fenvedex.esports.content.dota2.team.team.binder;

import android.view.View;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.team.roster.binder.GenericRosterHeaderBinder;
import com.fenvedex.framework.android.adapter.header.Header;

public class Dota2RosterHeaderBinder extends GenericRosterHeaderBinder {
    @Override
    public void onBindViewHolder(GenericRosterHeaderViewHolder viewHolder, Header item) {
        super.onBindViewHolder(viewHolder, item);
        // This runs after the base binding, so the text and visibility set here override whatever
        // the base set.
        viewHolder.txt_secondary_title.setText(R.string.dota2_item_roster_position);
        viewHolder.txt_secondary_title.setVisibility(View.VISIBLE);
    }
}
