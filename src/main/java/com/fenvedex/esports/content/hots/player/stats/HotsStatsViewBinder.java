/*
 * Binds one Hots game record to a stat row: hero avatar, date with the opponent, competition,
 * battleground abbreviation, takedowns and deaths. Tapping the row opens the match screen for that
 * record. NormalVH looks up the row's views once, when the holder is built.
 */
package com.fenvedex.esports.content.hots.player.stats;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.player.stats.StatsViewBinder;
import com.fenvedex.esports.content.hots.match.HotsMatchActivity;
import com.fenvedex.esports.content.hots.network.model.HotsPlayerGameRecord;
import com.fenvedex.esports.network.model.Avatar;
import com.fenvedex.framework.android.view.BestFitImageView;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class HotsStatsViewBinder extends StatsViewBinder<HotsPlayerGameRecord, HotsStatsViewBinder.NormalVH> {
    @Override
    public HotsStatsViewBinder.NormalVH onCreateViewHolder(ViewGroup parent, LayoutInflater inflater) {
        // The row view is inflated from getVhLayoutResourceId and not attached, leaving that to
        // the recycler.
        return new HotsStatsViewBinder.NormalVH(inflater.inflate(getVhLayoutResourceId(), parent, false));
    }

    @Override
    public void onBindViewHolder(HotsStatsViewBinder.NormalVH viewHolder, final HotsPlayerGameRecord hotsRecord) {
        // A null record leaves the holder untouched, including any listener and image from a
        // record it showed before.
        if (hotsRecord != null) {
            // This context is used to format the date string resource below.
            final Context viewContext = viewHolder.itemView.getContext();

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The intent uses the record's match field, captured when the row is bound.
                    Intent intent = HotsMatchActivity.getIntent(view.getContext(), hotsRecord.match);
                    view.getContext().startActivity(intent);
                }
            });

            // Holders are reused for different records, so any image request still pending for
            // this holder is cancelled before a new one starts.
            cancelPendingImageRequest(viewHolder);

            // Without a hero, the error image is set straight away and no load is started.
            if (hotsRecord.getHero() != null) {
                viewHolder.hero_avatar.loadBestFit(hotsRecord.getHero().avatar, Avatar.PLACEHOLDER, Avatar.ERROR);
            } else {
                viewHolder.hero_avatar.setImageResource(Avatar.ERROR);
            }

            // Formats the match start as month abbreviation and day in the device locale, for
            // example "Mar 5" in English.
            String startDate = new SimpleDateFormat("MMM d", Locale.getDefault()).format(hotsRecord.getMatch().start_date);
            // The date and the opponent's short name are filled into one string resource.
            viewHolder.txt_date.setText(viewContext.getString(R.string.hots_player_stats_date, startDate, hotsRecord.getVsTeam().getLocalizedShortName()));
            viewHolder.txt_competition.setText(hotsRecord.getMatch().getLocalizedCompetitionLabel());
            // The battleground abbreviation is turned into text with String.valueOf.
            viewHolder.txt_game_battleground.setText(String.valueOf(hotsRecord.getBattleground().getLocalizedAbbreviation()));
            // A missing takedowns or deaths value shows as "-".
            viewHolder.txt_takedowns.setText(hotsRecord.takedowns == null ? "-" : hotsRecord.takedowns);
            viewHolder.txt_deaths.setText(hotsRecord.deaths == null ? "-" : hotsRecord.deaths);
        }
    }

    @Override
    @LayoutRes
    protected int getVhLayoutResourceId() {
        return R.layout.hots_item_row_stat;
    }

    /**
     * Holder for one Hots stat row.
     */
    public static class NormalVH extends StatsViewBinder.NormalVH {
        /**
         * Each field is looked up by id in the constructor and then reused on every bind.
         */
        BestFitImageView hero_avatar;
        TextView txt_date;
        TextView txt_competition;
        TextView txt_game_battleground;
        TextView txt_takedowns;
        TextView txt_deaths;

        public NormalVH(View itemView) {
            super(itemView);

            // Each id must exist in hots_item_row_stat, otherwise its field stays null.
            hero_avatar = (BestFitImageView)itemView.findViewById(R.id.img_hero);
            txt_date = (TextView)itemView.findViewById(R.id.txt_date);
            txt_competition = (TextView)itemView.findViewById(R.id.txt_competition);
            txt_game_battleground = (TextView)itemView.findViewById(R.id.txt_game_battleground);
            txt_takedowns = (TextView)itemView.findViewById(R.id.txt_takedowns);
            txt_deaths = (TextView)itemView.findViewById(R.id.txt_deaths);
        }
    }
}
