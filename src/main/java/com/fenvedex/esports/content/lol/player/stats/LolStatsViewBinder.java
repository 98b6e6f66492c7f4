/*
 * Builds and fills the rows of a player's game history. NormalVH looks up a row's views once, and
 * onBindViewHolder writes a record's champion image, date with opponent, competition label, kills,
 * deaths, assists and creep score into them. Tapping a row opens LolMatchActivity for that
 * record's match. A pending image request is cancelled before each rebind so a recycled row does
 * not receive an earlier record's image.
 */
package com.fenvedex.esports.content.lol.player.stats;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.player.stats.StatsViewBinder;
import com.fenvedex.esports.content.lol.match.LolMatchActivity;
import com.fenvedex.esports.content.lol.network.model.LolPlayerGameRecord;
import com.fenvedex.esports.network.model.Avatar;
import com.fenvedex.framework.android.view.BestFitImageView;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LolStatsViewBinder extends StatsViewBinder<LolPlayerGameRecord, LolStatsViewBinder.NormalVH> {
    @Override
    public NormalVH onCreateViewHolder(ViewGroup parent, LayoutInflater inflater) {
        return new NormalVH(inflater.inflate(getVhLayoutResourceId(), parent, false));
    }

    @Override
    public void onBindViewHolder(NormalVH holder, final LolPlayerGameRecord lolRecord) {
        // A null record leaves the row exactly as it was last bound, including its old click
        // listener.
        if (lolRecord != null) {
            final Context context = holder.itemView.getContext();
            // The listener is replaced on each bind, so a recycled row opens the match of the
            // record it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = LolMatchActivity.getIntent(v.getContext(), lolRecord.match);
                    v.getContext().startActivity(intent);
                }
            });
            cancelPendingImageRequest(holder);
            // Without a champion the error image is set directly and no image request starts.
            if (lolRecord.getChampion() != null) {
                holder.hero_avatar.loadBestFit(lolRecord.getChampion().avatar, Avatar.PLACEHOLDER, Avatar.ERROR);
            } else {
                holder.hero_avatar.setImageResource(Avatar.ERROR);
            }
            // Pattern "MMM d" gives the month abbreviation and day, so a start on 5 March shows
            // "Mar 5" in an English locale. A new formatter is created on each bind.
            String date = new SimpleDateFormat("MMM d", Locale.getDefault()).format(lolRecord.getMatch().start_date);
            // The string resource takes the formatted date first and the opponent team's short
            // name second.
            holder.txt_date.setText(context.getString(R.string.lol_player_stats_date, date, lolRecord.getVsTeam().getLocalizedShortName()));
            holder.txt_competition.setText(lolRecord.getMatch().getLocalizedCompetitionLabel());
            // Kills, deaths and assists are passed to the format resource in that order.
            String kda = context.getString(R.string.lol_matchup_player_kda, lolRecord.kills, lolRecord.deaths, lolRecord.assists);
            holder.txt_kda.setText(kda);
            // The creep score is shown as plain digits in the field named txt_lh.
            holder.txt_lh.setText(String.valueOf(lolRecord.creep_score));
        }
    }

    @LayoutRes
    @Override
    protected int getVhLayoutResourceId() {
        return R.layout.lol_item_row_stat;
    }

    public static class NormalVH extends StatsViewBinder.NormalVH {
        BestFitImageView hero_avatar;
        TextView txt_date;
        TextView txt_competition;
        TextView txt_kda;
        TextView txt_lh;

        /**
         * Each view is looked up once per holder, so binding does not search the view tree again.
         */
        public NormalVH(View itemView) {
            super(itemView);
            hero_avatar = (BestFitImageView) itemView.findViewById(R.id.img_hero);
            txt_date = (TextView) itemView.findViewById(R.id.txt_date);
            txt_competition = (TextView) itemView.findViewById(R.id.txt_competition);
            txt_kda = (TextView) itemView.findViewById(R.id.txt_kda);
            txt_lh = (TextView) itemView.findViewById(R.id.txt_lh);
        }
    }


}
