/*
 * Feeds the shared picks-and-bans viewmodel with Dota 2 data. On each bind it passes both teams'
 * picks and bans with the teams' colours. It also reports the game's team now picking and the
 * current pick or ban. Colours are resolved once in the constructor.
 */
package com.fenvedex.esports.content.dota2.match.viewmodels.matchup;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.fenvedex.esports.content.common.match.viewmodel.matchup.PicksBansViewmodel;
import com.fenvedex.esports.content.common.network.model.PickBan;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.dota2.network.model.Dota2Game;

public class Dota2PicksAndBansViewmodel extends PicksBansViewmodel {

    private final Dota2Game game;
    private final Dota2Game.TeamStat team1Stat;
    private final Dota2Game.TeamStat team2Stat;

    @ColorInt
    private final int color1;
    @ColorInt
    private final int color2;

    //---------------------------------------------------------------------------------------------
    // region Constructor

    public Dota2PicksAndBansViewmodel(Context context,
                                      Dota2Game game,
                                      Dota2Game.TeamStat team1Stat,
                                      Dota2Game.TeamStat team2Stat) {
        super(context);
        this.game = game;
        this.team1Stat = team1Stat;
        this.team2Stat = team2Stat;

        // teamColor is a colour resource ID; it is turned into an ARGB int here so that every bind
        // reuses it.
        color1 = ContextCompat.getColor(context, team1Stat.teamColor);
        color2 = ContextCompat.getColor(context, team2Stat.teamColor);
    }

    // endregion Constructor
    //---------------------------------------------------------------------------------------------

    @Override
    protected void bind(View itemView) {
        // The inherited bind runs first, then picks and bans are bound in that order, each call
        // pairing team 1's list and colour with team 2's.
        super.bind(itemView);

        bindPickViews(team1Stat.teamGameRecord.picks, color1, team2Stat.teamGameRecord.picks, color2);
        bindBanViews(team1Stat.teamGameRecord.bans, color1, team2Stat.teamGameRecord.bans, color2);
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
    public Team getCurrentPickingTeam() {
        // Read from the game on each call, so the result follows whatever the game object holds at
        // that moment.
        return game.current_pick_ban_team;
    }

    @Override
    public PickBan getCurrentPickBan() {
        return game.current_pick_ban;
    }
}
