/*
 * Sets the column titles on the standings header row by parsing the header's label as a standings
 * type. WINS gets the wins-losses and last-five titles. Every other value gets the
 * wins-losses-ties and points titles, matching the columns StandingsBinder fills for the same
 * type.
 */
package com.fenvedex.esports.content.common.standings;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.ViewBinder;
import com.fenvedex.esports.content.common.network.model.Season;
import com.fenvedex.framework.android.adapter.header.Header;

public class StandingsHeaderBinder extends ViewBinder<Header, StandingsHeaderBinder.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item_row_standings_header, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Header header) {
        // The label holds the raw type string; any value that does not parse to WINS falls to the
        // default titles.
        switch (Season.StandingsType.fromString(header.label)) {
            case WINS:
                viewHolder.secondaryTitle.setText(R.string.item_row_standings_wins_l5);
                viewHolder.gameSummaryTitle.setText(R.string.item_row_standings_wins_w_l);
                break;
            default:
                viewHolder.secondaryTitle.setText(R.string.item_row_standings_points_p);
                viewHolder.gameSummaryTitle.setText(R.string.item_row_standings_points_w_l_t);
                break;
        }
    }

    /**
     * Caches the header's child views at creation time, so they are not looked up again on each
     * bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView headerTitle;
        public TextView gameSummaryTitle;
        public TextView secondaryTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            headerTitle = (TextView) itemView.findViewById(R.id.header_title);
            gameSummaryTitle = (TextView) itemView.findViewById(R.id.game_summary_title);
            secondaryTitle = (TextView) itemView.findViewById(R.id.secondary_title);
        }
    }

}
