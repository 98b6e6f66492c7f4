/*
 * Fills one row of a player's per-game stats list with the champion avatar, the date and opponent,
 * the competition, the KDA and the creep score, and makes the row open the match screen.
 * onCreateViewHolder inflates a row and caches its views in ViewHolder. onBindViewHolder then
 * writes a record's values into those cached views each time the row is reused.
 */
package com.fenvedex.esports.content.lol.player.stats;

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
import com.fenvedex.esports.content.lol.network.model.LolPlayerGameRecord;
import com.fenvedex.esports.network.model.Avatar;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.framework.util.SafeDateTimeFormatter;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LolPlayerStatsViewBinder extends ViewBinder<LolPlayerGameRecord, LolPlayerStatsViewBinder.ViewHolder> {


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lol_item_row_stat, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final LolPlayerGameRecord lolRecord) {
        // A null record leaves the holder untouched, including its previous listener and texts.
        if (lolRecord == null) { return; }

        final Context viewContext = viewHolder.itemView.getContext();
        // A new listener is set on every bind, so a reused row opens the match of its current
        // record.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = MatchActivity.getIntent(v.getContext(), lolRecord.match);
                v.getContext().startActivity(intent);
            }
        });

        // With no champion the avatar is null, and loadBestFit is given the placeholder and error
        // drawables to show instead.
        Avatar avatar = (lolRecord.getChampion() == null) ? null : lolRecord.getChampion().avatar;
        viewHolder.hero_avatar.loadBestFit(avatar, Avatar.PLACEHOLDER, Avatar.ERROR);

        // Formats the start date as a short month and day in the default locale, such as Mar 5,
        // then joins it with the opponent's short name through a string resource.
        String date = SafeDateTimeFormatter.format(lolRecord.getMatch().getStartDate(), new SimpleDateFormat("MMM d", Locale.getDefault()));
        viewHolder.txt_date.setText(viewContext.getString(R.string.lol_player_stats_date, date, lolRecord.getVsTeam().getLocalizedShortName()));

        viewHolder.txt_competition.setText(lolRecord.getMatch().getLocalizedCompetitionLabel());

        // The resource takes kills, deaths and assists in that order.
        String kda = viewContext.getString(R.string.lol_matchup_player_kda, lolRecord.kills, lolRecord.deaths, lolRecord.assists);
        viewHolder.txt_kda.setText(kda);

        viewHolder.txt_lh.setText(String.valueOf(lolRecord.creep_score));
    }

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
