/*
 * Creates roster section header rows from the header layout and binds each header's label into the
 * title view.
 */
package com.fenvedex.esports.content.common.team.roster.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.framework.android.adapter.header.Header;

public class GenericRosterHeaderBinder extends RosterHeaderBinder<GenericRosterHeaderBinder.GenericRosterHeaderViewHolder> {

    @Override
    public GenericRosterHeaderViewHolder onCreateViewHolder(ViewGroup parent) {
        return new GenericRosterHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item_row_roster_header, parent, false));
    }

    @Override
    public void onBindViewHolder(GenericRosterHeaderViewHolder view_holder, Header item) {
        view_holder.txt_title.setText(item.label);
    }

    public static class GenericRosterHeaderViewHolder extends RosterHeaderBinder.HeaderViewHolder {

        public TextView txt_title;
        public TextView txt_secondary_title;

        public GenericRosterHeaderViewHolder(View itemView) {
            super(itemView);
            // Header holders are marked non-recyclable, so RecyclerView does not reuse them for
            // other positions. Both title views are looked up once here and kept for binding.
            setIsRecyclable(false);

            txt_title = (TextView) itemView.findViewById(R.id.txt_title);
            txt_secondary_title = (TextView) itemView.findViewById(R.id.txt_secondary_title);
        }
    }
}
