/*
 * Gives the shared scoreboard a League game and two teams, and colors a team blue or red by the
 * side it plays.
 */
package com.fenvedex.esports.content.lol.match.viewmodels.matchup;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.viewmodel.matchup.SimpleScoreboardViewmodel;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.lol.network.model.LolGame;

public class LolScoreboardViewmodel extends SimpleScoreboardViewmodel {

    private final Team team1;
    private final Team team2;
    private final LolGame game;

    private final @ColorInt int redTeamColour, blueTeamColour;

    public LolScoreboardViewmodel(Context context, Competition competition, LolGame game, Team team1, Team team2) {
        super(context, competition);
        this.game = game;
        this.team1 = team1;
        this.team2 = team2;

        // Both side colors are resolved once, so getTeamColor only picks between two ints.
        redTeamColour = ContextCompat.getColor(context,R.color.lol_red_team_color);
        blueTeamColour = ContextCompat.getColor(context,R.color.lol_blue_team_color);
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
        // Uses reference comparison: only the exact instance returned by getBlueTeam gets blue.
        // Any other object gets red, including an equal copy of the blue team.
        return game.getBlueTeam() == team
                ? blueTeamColour
                : redTeamColour;
    }
}
