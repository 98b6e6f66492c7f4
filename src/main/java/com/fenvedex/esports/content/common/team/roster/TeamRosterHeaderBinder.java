/*
 * Fills the section header rows of the team roster list, copying a header's label into the title
 * view and its subtitle into the secondary view. TeamRosterPage builds these headers as "current
 * roster" and "subs" sections, with a position subtitle for some games only.
 */
package com.fenvedex.esports.content.common.team.roster;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.ViewBinder;
import com.fenvedex.framework.android.adapter.header.Header;

public class TeamRosterHeaderBinder extends ViewBinder<Header, TeamRosterHeaderBinder.ViewHolder> {
    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_item_row_roster_header, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final Header roster_title) {
        viewHolder.txt_title.setText(roster_title.label);
        // Sections built in TeamRosterPage without a position subtitle reach this line as well, so
        // this view shows whatever subtitle such a Section holds.
        viewHolder.txt_secondary_title.setText(roster_title.subtitle);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_title;
        public TextView txt_secondary_title;

        public ViewHolder(final View itemView) {
            super(itemView);
            // Marks header holders as not recyclable, so RecyclerView does not put them back in
            // its pool to reuse for later header positions.
            setIsRecyclable(false);
            txt_title = (TextView) itemView.findViewById(R.id.txt_title);
            txt_secondary_title = (TextView) itemView.findViewById(R.id.txt_secondary_title);
        }
    }
}
