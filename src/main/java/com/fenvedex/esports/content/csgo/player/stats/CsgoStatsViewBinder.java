/*
 * Binds one CS:GO game record to a stats row. The row shows the match date with the opposing team,
 * the competition label, the kill/death ratio and a kills/assists/deaths count. Tapping the row
 * opens the match screen. NormalVH looks up its four text views once, when the holder is created,
 * so binding only sets text. A null record is skipped entirely, so a recycled holder then keeps
 * its earlier text and click listener.
 */
package com.fenvedex.esports.content.csgo.player.stats;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.player.stats.StatsViewBinder;
import com.fenvedex.esports.content.csgo.match.CsgoMatchActivity;
import com.fenvedex.esports.content.csgo.network.model.CsgoPlayerGameRecord;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class CsgoStatsViewBinder extends StatsViewBinder<CsgoPlayerGameRecord, CsgoStatsViewBinder.NormalVH> {

    @Override
    public NormalVH onCreateViewHolder(ViewGroup parent, LayoutInflater inflater) {
        return new NormalVH(inflater.inflate(getVhLayoutResourceId(), parent, false));
    }

    @Override
    public void onBindViewHolder(CsgoStatsViewBinder.NormalVH viewHolder, final CsgoPlayerGameRecord csgoRecord) {
        if(csgoRecord != null) {
            final Context context = viewHolder.itemView.getContext();

            // The listener is set again on each bind, so a recycled row opens the match of the
            // record it now shows.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = CsgoMatchActivity.getIntent(v.getContext(), csgoRecord.match);
                    v.getContext().startActivity(i);
                }
            });

            // Month and day only, in the device locale, for example "Mar 5"; the pattern has no
            // year.
            String startDate = new SimpleDateFormat("MMM d", Locale.getDefault()).format(csgoRecord.getMatch().start_date);
            // The format string receives the date first and the opponent's short name second.
            viewHolder.txt_date.setText(context.getString(R.string.dota2_player_stats_date,
                    startDate,
                    csgoRecord.getVsTeam().getLocalizedShortName()));


            viewHolder.txt_competition.setText(csgoRecord.getMatch().getLocalizedCompetitionLabel());

            final DecimalFormat df = new DecimalFormat();
            // At most two decimals: a kdr of 1.3333 shows as "1.33" and 1.5 as "1.5".
            df.setMaximumFractionDigits(2);
            viewHolder.txt_kdr.setText(df.format(csgoRecord.kdr));

            // Order is kills, assists, deaths, so 20 kills, 4 assists and 15 deaths give
            // "20/4/15".
            final String kad = csgoRecord.kills + "/" + csgoRecord.assists + "/" + csgoRecord.deaths;
            viewHolder.txt_kad.setText(kad);
        }
    }

    @Override
    @LayoutRes
    protected int getVhLayoutResourceId() {
        return R.layout.csgo_item_row_stat;
    }

    /**
     * The ids must exist in csgo_item_row_stat, since findViewById returns null for an id it
     * cannot find.
     */
    public static class NormalVH extends StatsViewBinder.NormalVH {
        TextView txt_date;
        TextView txt_competition;
        TextView txt_kdr;
        TextView txt_kad;

        public NormalVH(View itemView) {
            super(itemView);
            txt_date = (TextView) itemView.findViewById(R.id.txt_date);
            txt_competition = (TextView) itemView.findViewById(R.id.txt_competition);
            txt_kdr = (TextView) itemView.findViewById(R.id.txt_kdr);
            txt_kad = (TextView) itemView.findViewById(R.id.txt_kad);
        }
    }
}
