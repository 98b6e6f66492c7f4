/*
 * Gives the shared scoreboard viewmodel its Dota 2 game and two teams, and colours each team by
 * side: the radiant team gets the radiant colour and every other team the dire colour. Both
 * colours are resolved once in the constructor.
 */
package com.fenvedex.esports.content.dota2.match.viewmodels.matchup;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.viewmodel.matchup.SimpleScoreboardViewmodel;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.dota2.network.model.Dota2Game;

public class Dota2ScoreboardViewmodel extends SimpleScoreboardViewmodel {

    private final Dota2Game game;

    private final Team team1;
    private final Team team2;

    @ColorInt
    private final int direColour;
    @ColorInt
    private final int radiantColour;

    public Dota2ScoreboardViewmodel(Context context,
                                    Competition competition,
                                    Dota2Game game,
                                    Team team1,
                                    Team team2) {
        super(context, competition);
        this.game = game;
        this.team1 = team1;
        this.team2 = team2;

        // Side colours come from fixed resources rather than from per-team colour IDs.
        this.direColour = ContextCompat.getColor(context, R.color.dota2_dire_team_color);
        this.radiantColour = ContextCompat.getColor(context, R.color.dota2_radiant_team_color);
    }

    @Override
    public Game getGame() {
        return game;
    }

    @Override
    public Team getTeam1() {
        return team1;
    }

    @Override
    public Team getTeam2() {
        return team2;
    }

    @Override
    public int getTeamColor(Team team) {
        // Compares by identity, so the radiant colour is returned only for the very Team object
        // the game reports as radiant. Any other argument, null included, gets the dire colour.
        return game.getRadiantTeam() == team ? radiantColour : direColour;
    }
}
