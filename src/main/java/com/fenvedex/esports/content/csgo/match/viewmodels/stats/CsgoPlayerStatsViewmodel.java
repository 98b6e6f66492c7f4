/*
 * Player stats card for CS. The shared PlayerStatsViewmodel does the common work, and this
 * subclass fills the four stat slots with kdr, kills, assists and deaths from the CS record, plus
 * a fixed steel gray border colour resolved once at construction.
 */
package com.fenvedex.esports.content.csgo.match.viewmodels.stats;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.viewmodel.stats.PlayerStatsViewmodel;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.PlayerGameRecord;
import com.fenvedex.esports.content.csgo.network.model.CsgoPlayerGameRecord;

public class CsgoPlayerStatsViewmodel extends PlayerStatsViewmodel {

    private final CsgoPlayerGameRecord record;
    @ColorInt
    private final int borderColour;

    public CsgoPlayerStatsViewmodel(@NonNull final Context context,
                                    @NonNull final PlayerGameRecord record,
                                    @Nullable final Game game,
                                    @NonNull final Competition competition) {
        super(context, record, game, competition);
        // The cast throws ClassCastException unless the record is a CsgoPlayerGameRecord, and the
        // base constructor has already run with it by then.
        this.record = (CsgoPlayerGameRecord) record;
        borderColour = ContextCompat.getColor(context, R.color.steel_gray);
    }

    @Override
    public int getBorderColour() {
        return borderColour;
    }

    @Override
    protected void inflateViewStubs() {
        // Only kdr goes through the inherited netWorthFormat; the three counts are plain integer
        // strings. The slots are filled in this order: 1 kdr, 2 kills, 3 assists, 4 deaths.
        bindViewStub(binding.containerPlayerStat1, new PlayerStatBinder(R.string.csgo_kdr, netWorthFormat.format(record.kdr)));
        bindViewStub(binding.containerPlayerStat2, new PlayerStatBinder(R.string.csgo_kills, String.valueOf(record.kills)));
        bindViewStub(binding.containerPlayerStat3, new PlayerStatBinder(R.string.csgo_assists, String.valueOf(record.assists)));
        bindViewStub(binding.containerPlayerStat4, new PlayerStatBinder(R.string.csgo_deaths, String.valueOf(record.deaths)));
    }
}
