/*
 * Feeds the shared picks-and-bans view model with League data from two TeamStats and the game.
 * Team colors are resolved once. Each bind runs the shared binding, then passes each team's picks
 * and bans with its color, team 1 first. The current picking team and current pick or ban are read
 * from the game each time they are requested.
 */
package com.fenvedex.esports.content.lol.match.viewmodels.matchup;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.fenvedex.esports.content.common.match.viewmodel.matchup.PicksBansViewmodel;
import com.fenvedex.esports.content.common.network.model.PickBan;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.lol.network.model.LolGame;

public class LolPicksAndBansViewmodel extends PicksBansViewmodel {

    private final LolGame game;
    private final LolGame.TeamStat teamStat1, teamStat2;
    private final @ColorInt int color1, color2;

    public LolPicksAndBansViewmodel(Context context, LolGame game, LolGame.TeamStat teamStat1, LolGame.TeamStat teamStat2) {
        super(context);
        this.game = game;
        this.teamStat1 = teamStat1;
        this.teamStat2 = teamStat2;

        color1 = ContextCompat.getColor(context, teamStat1.teamColor);
        color2 = ContextCompat.getColor(context, teamStat2.teamColor);
    }

    @Override
    protected void bind(View view) {
        super.bind(view);

        // Picks are bound before bans, and in both calls team 1's list and color come before team
        // 2's.
        bindPickViews(teamStat1.teamGameRecord.getPicks(), color1,
                teamStat2.teamGameRecord.getPicks(), color2);
        bindBanViews(teamStat1.teamGameRecord.getBans(), color1,
                teamStat2.teamGameRecord.getBans(), color2);
    }

    @Override
    public Team getTeam1() {
        return teamStat1.team;
    }

    @Override
    public Team getTeam2() {
        return teamStat2.team;
    }

    @Override
    public Team getCurrentPickingTeam() {
        // Returns the game's field directly, so it reflects the game as it is when called.
        return game.current_pick_ban_team;
    }

    @Override
    public PickBan getCurrentPickBan() {
        return game.current_pick_ban;
    }
}
