/*
 * Builds a GET request for one team under a game. The sideloader binds the response key "teams" to
 * a single root CsgoTeam and carries competitions, standings, seasons and players as related
 * records.
 */
package com.fenvedex.esports.network.request.csgo;

import com.google.gson.annotations.SerializedName;
import com.fenvedex.esports.network.model.common.Competition;
import com.fenvedex.esports.network.model.common.Season;
import com.fenvedex.esports.network.model.csgo.CsgoPlayer;
import com.fenvedex.esports.network.model.csgo.CsgoStanding;
import com.fenvedex.esports.network.model.csgo.CsgoTeam;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

/**
 * This request returns info about a specific team.
 */
public class CsgoTeamRequest extends ModelRequest<CsgoTeam> {

    /**
     * Constructs a new request.
     *
     * @param game The game
     * @param teamId The teamId
     */
    public CsgoTeamRequest(final String game, final String teamId) {
        super(HttpEnum.GET);
        addPath(game);
        addPath("teams", teamId);
        // Registering MySideloader makes the base request parse the body into it instead of
        // directly into CsgoTeam, and the root field then supplies the result.
        setResponseType(MySideloader.class);
    }


    static class MySideloader extends Sideloader {
        @SerializedName("teams") @SideloadRoot CsgoTeam team;
        Competition[] competitions;
        CsgoStanding[] standings;
        Season[] seasons;
        CsgoPlayer[] players;
    }
}
