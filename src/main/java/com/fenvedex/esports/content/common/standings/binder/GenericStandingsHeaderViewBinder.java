/*
 * Builds and fills the section header row for the standings list, picking the column titles from
 * the section's label. A label of "wins", ignoring case, gets the wins titles (record and
 * last-five); every other label gets the points titles.
 */
package com.fenvedex.esports.content.common.standings.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.framework.android.adapter.header.Header;

public class GenericStandingsHeaderViewBinder extends StandingsHeaderViewBinder<GenericStandingsHeaderViewBinder.GenericStandingsHeaderViewHolder> {

    /**
     * Caches the header's three title views; headerTitle is looked up but not set by this binder.
     */
    public static class GenericStandingsHeaderViewHolder extends StandingHeaderViewHolder {
        public TextView headerTitle;
        public TextView gameSummaryTitle;
        public TextView secondaryTitle;

        public GenericStandingsHeaderViewHolder(View itemView) {
            super(itemView);
            headerTitle = (TextView) itemView.findViewById(R.id.header_title);
            gameSummaryTitle = (TextView) itemView.findViewById(R.id.game_summary_title);
            secondaryTitle = (TextView) itemView.findViewById(R.id.secondary_title);
        }
    }

    @Override
    public GenericStandingsHeaderViewHolder onCreateViewHolder(ViewGroup parent) {
        return new GenericStandingsHeaderViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_item_row_standings_header, parent, false));
    }

    @Override
    public void onBindViewHolder(GenericStandingsHeaderViewHolder viewHolder, Header item) {
        // The literal matches StandingsPresenter.WINS, which the presenter uses as the section
        // label.
        if ("wins".equalsIgnoreCase(item.label)) {
            viewHolder.secondaryTitle.setText(R.string.item_row_standings_wins_l5);
            viewHolder.gameSummaryTitle.setText(R.string.item_row_standings_wins_w_l);
        } else {
            viewHolder.secondaryTitle.setText(R.string.item_row_standings_points_p);
            viewHolder.gameSummaryTitle.setText(R.string.item_row_standings_points_w_l_t);
        }
    }
}
