/*
 * Binds one Csgo player game record to a stats row showing the date and opposing team, the
 * competition label, the kill/death ratio and a kills/assists/deaths triple; tapping the row opens
 * the match screen for that record's match.
 */
package com.fenvedex.esports.content.csgo.player.stats;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.ViewBinder;
import com.fenvedex.esports.content.common.match.MatchActivity;
import com.fenvedex.esports.content.csgo.network.model.CsgoPlayerGameRecord;
import com.fenvedex.framework.util.SafeDateTimeFormatter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class CsgoPlayerStatsViewBinder extends ViewBinder<CsgoPlayerGameRecord, CsgoPlayerStatsViewBinder.ViewHolder> {
    public CsgoPlayerStatsViewBinder() {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.csgo_item_row_stat, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, CsgoPlayerGameRecord csgoRecord) {
        // A null record leaves the recycled row untouched, so it keeps the text and click listener
        // from its previous binding.
        if (csgoRecord != null) {
            final Context viewContext = viewHolder.itemView.getContext();

            // The listener is set again on every bind so a recycled row opens the match of the
            // record it now shows.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = MatchActivity.getIntent(v.getContext(), csgoRecord.match);
                    v.getContext().startActivity(intent);
                }
            });

            // A new SimpleDateFormat with pattern "MMM d" in the default locale is made per bind,
            // so a start date renders like "Mar 4".
            String startDate = SafeDateTimeFormatter.format(csgoRecord.getMatch().getStartDate(), new SimpleDateFormat("MMM d", Locale.getDefault()));
            viewHolder.txt_date.setText(viewContext.getString(R.string.dota2_player_stats_date,
                    startDate, csgoRecord.getVsTeam().getLocalizedShortName()));
            viewHolder.txt_competition.setText(csgoRecord.getMatch().getLocalizedCompetitionLabel());

            // Up to two fraction digits with default rounding: a kdr of 1.23456 shows as "1.23"
            // and 2.0 as "2".
            DecimalFormat df = new DecimalFormat();
            df.setMaximumFractionDigits(2);
            viewHolder.txt_kdr.setText(df.format(csgoRecord.kdr));

            // The order is kills, assists, deaths, e.g. 12 kills, 3 assists and 5 deaths give
            // "12/3/5".
            String kad = csgoRecord.kills + "/" + csgoRecord.assists + "/" + csgoRecord.deaths;
            viewHolder.txt_kad.setText(kad);
        }
    }

    /**
     * Holds the four TextViews, looked up once per inflated csgo_item_row_stat view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_date;
        TextView txt_competition;
        TextView txt_kdr;
        TextView txt_kad;

        public ViewHolder(View itemView) {
            super(itemView);

            txt_date = (TextView) itemView.findViewById(R.id.txt_date);
            txt_competition = (TextView) itemView.findViewById(R.id.txt_competition);

            txt_kdr = (TextView) itemView.findViewById(R.id.txt_kdr);
            txt_kad = (TextView) itemView.findViewById(R.id.txt_kad);
        }
    }
}
