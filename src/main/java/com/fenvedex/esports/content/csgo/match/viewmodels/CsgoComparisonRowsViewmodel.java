/*
 * Supplies the comparison rows for one game: kills, deaths and kill-death ratio for each team.
 * Each row carries both raw values, their display text and the two team colours. bind lets the
 * superclass bind first, then hands the three rows to the inherited adapter. The team accessors
 * read the two teams straight from the game.
 */
package com.fenvedex.esports.content.csgo.match.viewmodels;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.viewmodel.matchup.ComparisonRowsViewmodel;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.csgo.network.model.CsgoGame;

import java.text.DecimalFormat;

public class CsgoComparisonRowsViewmodel extends ComparisonRowsViewmodel {
    private final CsgoGame game;
    /**
     * Formats the kdr display text with at most two decimal places, e.g. 1.23456 becomes 1.23.
     */
    private final DecimalFormat df;
    @ColorInt private final int team1StatColor;
    @ColorInt private final int team2StatColor;

    public CsgoComparisonRowsViewmodel(Context context, CsgoGame game) {
        super(context);
        this.game = game;
        this.team1StatColor = ContextCompat.getColor(context, R.color.csgo_team1_stat_color);
        this.team2StatColor = ContextCompat.getColor(context, R.color.csgo_team2_stat_color);
        df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
    }

    @Override
    protected void bind(View view) {
        super.bind(view);
        // Kills and deaths are shown with String.valueOf, while kdr goes through df; each row also
        // gets the numeric values alongside their text.
        adapter.setModels(new ComparisonRowsViewmodel.ComparisonRowViewmodel(
                        context.getString(R.string.csgo_matchup_comparison_kills),
                        game.team1_game_record.kills,
                        game.team2_game_record.kills,
                        String.valueOf(game.team1_game_record.kills),
                        String.valueOf(game.team2_game_record.kills),
                        team1StatColor, team2StatColor),
                new ComparisonRowsViewmodel.ComparisonRowViewmodel(
                        context.getString(R.string.csgo_matchup_comparison_deaths),
                        game.team1_game_record.deaths,
                        game.team2_game_record.deaths,
                        String.valueOf(game.team1_game_record.deaths),
                        String.valueOf(game.team2_game_record.deaths),
                        team1StatColor, team2StatColor),
                new ComparisonRowsViewmodel.ComparisonRowViewmodel(
                        context.getString(R.string.csgo_matchup_comparison_kdr),
                        game.team1_game_record.kdr,
                        game.team2_game_record.kdr,
                        df.format(game.team1_game_record.kdr),
                        df.format(game.team2_game_record.kdr),
                        team1StatColor, team2StatColor));
    }

    @Override
    public Team getTeam1() {
        return game.team1;
    }

    @Override
    public Team getTeam2() {
        return game.team2;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CsgoComparisonRowsViewmodel that = (CsgoComparisonRowsViewmodel) o;

        // Two instances are equal when their games are equal or both null, and both team pairs are
        // equal; the teams are read from each game through getTeam1 and getTeam2.
        return (game != null ? game.equals(that.game) : that.game == null)
                && getTeam1().equals(that.getTeam1())
                && getTeam2().equals(that.getTeam2());
    }
}
