/*
 * Builds and fills one list row per Dota 2 game record: the hero image, the date with the opposing
 * team, the competition label, kills/deaths/assists, and last hits. onCreateViewHolder inflates
 * the row layout, and NormalVH looks up the row's views once. onBindViewHolder then writes a
 * record's values into those cached views and makes the row open the record's match when tapped. A
 * null record leaves the row unchanged.
 */
package com.fenvedex.esports.content.dota2.player.stats;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.player.stats.StatsViewBinder;
import com.fenvedex.esports.content.dota2.match.Dota2MatchActivity;
import com.fenvedex.esports.content.dota2.network.model.Dota2PlayerGameRecord;
import com.fenvedex.esports.network.model.Avatar;
import com.fenvedex.framework.android.view.BestFitImageView;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Dota2 Player Stats view binder
 */
public class Dota2StatsViewBinder extends StatsViewBinder<Dota2PlayerGameRecord, Dota2StatsViewBinder.NormalVH> {
    @Override
    public NormalVH onCreateViewHolder(ViewGroup parent, LayoutInflater inflater) {
        return new NormalVH(inflater.inflate(getVhLayoutResourceId(), parent, false));
    }

    @Override
    public void onBindViewHolder(final NormalVH holder, final Dota2PlayerGameRecord dota2Record) {
        if (dota2Record != null) {

            final Context context = holder.itemView.getContext();

            //Navigate to the actual match upon click
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = Dota2MatchActivity.getIntent(view.getContext(), dota2Record.match);
                    view.getContext().startActivity(intent);
                }
            });

            //Load the hero avatar
            cancelPendingImageRequest(holder);
            if (dota2Record.getHero() !=null) {
                holder.hero_avatar.loadBestFit(dota2Record.getHero().avatar, holder.itemView, R.id.tag_image_loader, Avatar.PLACEHOLDER, Avatar.ERROR);
            } else {
                holder.hero_avatar.setImageResource(Avatar.PLACEHOLDER);
            }

            //Match Date and versus label
            String startDate = new SimpleDateFormat("MMM d", Locale.getDefault()).format(dota2Record.getMatch().start_date);
            String dateVs = context.getString(R.string.dota2_player_stats_date, startDate, dota2Record.getVsTeam().getLocalizedShortName());
            holder.txt_date.setText(dateVs);

            //Competition
            holder.txt_competition.setText(dota2Record.getMatch().getLocalizedCompetitionLabel());

            //KDA
            String kdaString = context.getString(R.string.dota2_matchup_player_kda, dota2Record.kills, dota2Record.deaths, dota2Record.assists);
            holder.txt_kda.setText(kdaString);

            //LH
            holder.txt_lh.setText(String.valueOf(dota2Record.last_hits));
        }
    }

    @LayoutRes
    protected int getVhLayoutResourceId() {
        return R.layout.dota2_item_row_stat;
    }

    /**
     * Caches the row's child views, so each bind avoids repeated lookups by id.
     */
    public static class NormalVH extends StatsViewBinder.NormalVH {
        BestFitImageView hero_avatar;
        TextView txt_date;
        TextView txt_competition;
        TextView txt_kda;
        TextView txt_lh;

        public NormalVH(View itemView) {
            super(itemView);
            hero_avatar = (BestFitImageView) itemView.findViewById(R.id.img_hero);
            txt_date = (TextView) itemView.findViewById(R.id.txt_date);
            txt_competition = (TextView) itemView.findViewById(R.id.txt_competition);
            txt_kda = (TextView) itemView.findViewById(R.id.txt_kda);
            txt_lh = (TextView) itemView.findViewById(R.id.txt_lh);
        }
    }
}// END of Dota2StatsViewBinder class
