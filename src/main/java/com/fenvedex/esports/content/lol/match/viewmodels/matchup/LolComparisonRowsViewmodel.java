/*
 * Builds five comparison rows for two teams: gold, towers, kills, inhibitors and barons. Label
 * strings and colors are resolved once in the constructor. Each bind runs the shared binding, then
 * replaces the adapter's rows with new ones read from each TeamStat's LolTeamGameRecord at that
 * moment. Equality looks only at the game and both teams, not at the stat values.
 */
package com.fenvedex.esports.content.lol.match.viewmodels.matchup;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.viewmodel.matchup.ComparisonRowsViewmodel;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.lol.network.model.LolGame;
import com.fenvedex.esports.content.lol.network.model.LolTeamGameRecord;

public class LolComparisonRowsViewmodel extends ComparisonRowsViewmodel {

    private final String comparisonGold, comparisonTowers, comparisonKills, comparisonInhibs, comparisonBaron;
    private final @ColorInt int color1, color2;

    private final LolGame.TeamStat team1Stat, team2Stat;
    private final LolGame game;

    public LolComparisonRowsViewmodel(Context context, LolGame game, LolGame.TeamStat team1Stat, LolGame.TeamStat team2Stat) {
        super(context);
        this.game = game;
        this.team1Stat = team1Stat;
        this.team2Stat = team2Stat;

        // Team colors come from each TeamStat's color resource, so the rows use the same per-team
        // colors as the other views built from the same TeamStats.
        color1 = ContextCompat.getColor(context, team1Stat.teamColor);
        color2 = ContextCompat.getColor(context, team2Stat.teamColor);
        comparisonGold = context.getString(R.string.lol_matchup_comparison_gold);
        comparisonTowers = context.getString(R.string.lol_matchup_comparison_towers);
        comparisonKills = context.getString(R.string.lol_matchup_comparison_kills);
        comparisonInhibs = context.getString(R.string.lol_matchup_comparison_inhibitors);
        comparisonBaron = context.getString(R.string.lol_matchup_comparison_baron);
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
    protected void bind(View view) {
        // The shared binding runs before the rows are replaced below.
        super.bind(view);

        // The records are read on every bind rather than cached, so the rows show whatever values
        // the records hold when bind runs.
        final LolTeamGameRecord tgr1 = team1Stat.teamGameRecord;
        final LolTeamGameRecord tgr2 = team2Stat.teamGameRecord;

        // Argument order here is row order. Each row gets its label, both raw numbers, both
        // display strings and both colors. Only gold text is formatted through getGoldConcat; the
        // other rows print the plain number, e.g. 7 towers shows as "7".
        adapter.setModels( new ComparisonRowViewmodel(comparisonGold, tgr1.gold,tgr2.gold,
                tgr1.getGoldConcat(context, tgr1.gold), tgr2.getGoldConcat(context, tgr2.gold), color1, color2)
                ,new ComparisonRowViewmodel(comparisonTowers, tgr1.towers_destroyed, tgr2.towers_destroyed,
                String.valueOf(tgr1.towers_destroyed), String.valueOf(tgr2.towers_destroyed), color1, color2)
                ,new ComparisonRowViewmodel(comparisonKills, tgr1.kills, tgr2.kills,
                String.valueOf(tgr1.kills), String.valueOf(tgr2.kills), color1, color2)
                ,new ComparisonRowViewmodel(comparisonInhibs, tgr1.inhibitors_destroyed, tgr2.inhibitors_destroyed,
                String.valueOf(tgr1.inhibitors_destroyed),String.valueOf(tgr2.inhibitors_destroyed), color1, color2)
                ,new ComparisonRowViewmodel(comparisonBaron, tgr1.baron_kills, tgr2.baron_kills,
                String.valueOf(tgr1.baron_kills), String.valueOf(tgr2.baron_kills), color1, color2));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LolComparisonRowsViewmodel that = (LolComparisonRowsViewmodel) o;

        // The game check is null-safe: two null games count as equal, otherwise game.equals
        // decides. The teams are then compared with equals on getTeam1 and getTeam2, which
        // dereferences this instance's team1Stat.team.
        return !(game != null ? !game.equals(that.game) : that.game != null) && getTeam1().equals(that.getTeam1()) && getTeam2().equals(that.getTeam2());

    }
}
