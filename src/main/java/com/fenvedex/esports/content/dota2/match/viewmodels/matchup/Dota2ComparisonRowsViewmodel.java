/*
 * Builds the Dota 2 team comparison list: seven rows, each setting the same stat for the two teams
 * side by side in the teams' colours. Labels and colours are resolved once in the constructor. On
 * each call, bind reads both teams' game records and replaces the models of the inherited adapter.
 * equals treats two instances as the same when they show the same game and the same two teams.
 */
package com.fenvedex.esports.content.dota2.match.viewmodels.matchup;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.viewmodel.matchup.ComparisonRowsViewmodel;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.dota2.network.model.Dota2Game;
import com.fenvedex.esports.content.dota2.network.model.Dota2TeamGameRecord;

public class Dota2ComparisonRowsViewmodel extends ComparisonRowsViewmodel {
    private final Dota2Game game;
    private final Dota2Game.TeamStat team1Stat;
    private final Dota2Game.TeamStat team2Stat;

    /**
     * Row labels, read from string resources once so that bind does no resource lookups.
     */
    private String comparisonGold;
    private String comparisonKills;
    private String comparisonTowers;
    private String comparisonBarracks;
    private String comparisonRoshan;
    private String comparisonAegis;
    private String comparisonCheese;

    /**
     * Resolved ARGB colours for team 1 and team 2, passed to every row.
     */
    @ColorInt
    private int color1;
    @ColorInt
    private int color2;

    public Dota2ComparisonRowsViewmodel(Context context,
                                        Dota2Game game,
                                        Dota2Game.TeamStat team1Stat,
                                        Dota2Game.TeamStat team2Stat) {
        // Only the context goes to the superclass; all game data stays in this class.
        super(context);
        this.game = game;
        this.team1Stat = team1Stat;
        this.team2Stat = team2Stat;

        // teamColor holds a colour resource ID for each team, and getColor turns it into an ARGB
        // int.
        color1 = ContextCompat.getColor(context, team1Stat.teamColor);
        color2 = ContextCompat.getColor(context, team2Stat.teamColor);

        comparisonGold = context.getString(R.string.dota2_matchup_comparison_gold);
        comparisonKills = context.getString(R.string.dota2_matchup_comparison_kills);
        comparisonTowers = context.getString(R.string.dota2_matchup_comparison_towers);
        comparisonBarracks = context.getString(R.string.dota2_matchup_comparison_barracks);
        comparisonRoshan = context.getString(R.string.dota2_matchup_comparison_roshan);
        comparisonAegis = context.getString(R.string.dota2_matchup_comparison_aegis);
        comparisonCheese = context.getString(R.string.dota2_matchup_comparison_cheese);
    }

    @Override
    public Team getTeam1() {
        return team1Stat.team;
    }

    @Override
    public Team getTeam2() {
        return team2Stat.team;
    }

    @Override
    protected void bind(View itemView) {
        // The inherited bind runs before the rows are built, so the Dota 2 rows are set after
        // whatever the superclass binds.
        super.bind(itemView);

        // Both records are read from the stored TeamStat objects on every bind rather than cached
        // in fields.
        Dota2TeamGameRecord team1Record = team1Stat.teamGameRecord;
        Dota2TeamGameRecord team2Record = team2Stat.teamGameRecord;

        // Rows appear in this order: gold, kills, towers, barracks, Roshan kills, aegis, cheese.
        // Each row gets a label, the two raw numbers, the two display strings and the two colours.
        // Raw numbers and display text are passed separately so that gold can show the text from
        // getGoldConcat while the other rows show the plain count; for example, 12 kills is shown
        // as "12".
        adapter.setModels(
                new ComparisonRowViewmodel(
                        comparisonGold,
                        team1Record.gold,
                        team2Record.gold,
                        team1Record.getGoldConcat(context, team1Record.gold),
                        team2Record.getGoldConcat(context, team2Record.gold),
                        color1, color2),

                new ComparisonRowViewmodel(
                        comparisonKills,
                        team1Record.kills,
                        team2Record.kills,
                        String.valueOf(team1Record.kills),
                        String.valueOf(team2Record.kills),
                        color1, color2),

                new ComparisonRowViewmodel(
                        comparisonTowers,
                        team1Record.towers_destroyed,
                        team2Record.towers_destroyed,
                        String.valueOf(team1Record.towers_destroyed),
                        String.valueOf(team2Record.towers_destroyed),
                        color1, color2),

                new ComparisonRowViewmodel(
                        comparisonBarracks,
                        team1Record.barracks_destroyed,
                        team2Record.barracks_destroyed,
                        String.valueOf(team1Record.barracks_destroyed),
                        String.valueOf(team2Record.barracks_destroyed),
                        color1, color2),


                new ComparisonRowViewmodel(
                        comparisonRoshan,
                        team1Record.roshan_kills,
                        team2Record.roshan_kills,
                        String.valueOf(team1Record.roshan_kills),
                        String.valueOf(team2Record.roshan_kills),
                        color1, color2),

                new ComparisonRowViewmodel(
                        comparisonAegis,
                        team1Record.aegis_obtained,
                        team2Record.aegis_obtained,
                        String.valueOf(team1Record.aegis_obtained),
                        String.valueOf(team2Record.aegis_obtained),
                        color1, color2),

                new ComparisonRowViewmodel(
                        comparisonCheese,
                        team1Record.cheese_obtained,
                        team2Record.cheese_obtained,
                        String.valueOf(team1Record.cheese_obtained),
                        String.valueOf(team2Record.cheese_obtained),
                        color1, color2)
        );
    }

    /**
     * Two instances are equal when they are the same class, show equal games (two null games count
     * as equal) and have equal team 1 and team 2. Stat records and colours are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Dota2ComparisonRowsViewmodel that = (Dota2ComparisonRowsViewmodel) o;

        // getTeam1 and getTeam2 read team1Stat.team and team2Stat.team, so team equality rests on
        // Team.equals.
        return (game != null ? game.equals(that.game) : that.game == null) &&
                getTeam1().equals(that.getTeam1()) && getTeam2().equals(that.getTeam2());
    }
}
