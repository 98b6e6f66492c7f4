/*
 * Binds one Dota 2 player game record to a row in the stats list. The row shows the hero avatar,
 * the date and opponent, the competition label, kills/deaths/assists and last hits. Each row is
 * inflated from a layout whose child views the nested holder looks up once. Tapping a row opens
 * the match screen for that record.
 */
package com.fenvedex.esports.content.dota2.player.stats;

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
import com.fenvedex.esports.content.dota2.network.model.Dota2PlayerGameRecord;
import com.fenvedex.esports.network.model.Avatar;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.framework.util.SafeDateTimeFormatter;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class Dota2PlayerStatsViewBinder extends ViewBinder<Dota2PlayerGameRecord, Dota2PlayerStatsViewBinder.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflating with attachToRoot false leaves it to the RecyclerView to attach the row.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dota2_item_row_stat, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final Dota2PlayerGameRecord dota2Record) {
        // A null record leaves a recycled row untouched, so the row keeps the text and click
        // listener from its last binding.
        if (dota2Record != null) {
            Context viewContext = viewHolder.itemView.getContext();

            // Each bind replaces the previous listener, so a recycled row opens the match of the
            // record it was last bound to.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = MatchActivity.getIntent(view.getContext(), dota2Record.match);
                    view.getContext().startActivity(intent);
                }
            });


            // When the record has no hero, a null avatar is handed to the image view along with
            // the placeholder and error images.
            Avatar avatar = (dota2Record.getHero() == null) ? null : dota2Record.getHero().avatar;
            viewHolder.hero_avatar.loadBestFit(avatar, Avatar.PLACEHOLDER, Avatar.ERROR);


            // The date is formatted as abbreviated month and day in the device locale; in English,
            // a match starting on 5 March shows as Mar 5.
            String startDate = SafeDateTimeFormatter.format(dota2Record.getMatch().getStartDate(), new SimpleDateFormat("MMM d", Locale.getDefault()));
            String vsTeam = dota2Record.getVsTeam().getLocalizedShortName();


            viewHolder.txt_date.setText(viewContext.getString(R.string.dota2_player_stats_date, startDate, vsTeam));
            viewHolder.txt_competition.setText(dota2Record.getMatch().getLocalizedCompetitionLabel());
            // Kills, deaths and assists fill the format string in that order.
            String kda = viewContext.getString(R.string.dota2_matchup_player_kda, dota2Record.kills, dota2Record.deaths, dota2Record.assists);
            viewHolder.txt_kda.setText(kda);
            viewHolder.txt_lh.setText(String.valueOf(dota2Record.last_hits));
        }
    }

    /**
     * Caches the row's child views so that binding does not repeat the lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        BestFitImageView hero_avatar;
        TextView txt_date;
        TextView txt_competition;
        TextView txt_kda;
        TextView txt_lh;

        public ViewHolder(View itemView) {
            super(itemView);

            hero_avatar = (BestFitImageView) itemView.findViewById(R.id.img_hero);
            txt_date = (TextView) itemView.findViewById(R.id.txt_date);
            txt_competition = (TextView) itemView.findViewById(R.id.txt_competition);

            txt_kda = (TextView) itemView.findViewById(R.id.txt_kda);
            txt_lh = (TextView) itemView.findViewById(R.id.txt_lh);
        }
    }
}
