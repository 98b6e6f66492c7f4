/*
 * Builds a GET request for one player under a game. The reply is read through a sideloader whose
 * root is that single player, with leaders, competitions, standings and teams carried beside it.
 */
package com.fenvedex.esports.network.request.csgo;

import com.google.gson.annotations.SerializedName;
import com.fenvedex.esports.network.model.common.Competition;
import com.fenvedex.esports.network.model.csgo.CsgoLeader;
import com.fenvedex.esports.network.model.csgo.CsgoPlayer;
import com.fenvedex.esports.network.model.csgo.CsgoStanding;
import com.fenvedex.esports.network.model.csgo.CsgoTeam;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class CsgoPlayerRequest extends ModelRequest<CsgoPlayer> {

    /**
     * Constructs a new request.
     *
     * @param game The game
     * @param playerId The playerId
     */
    public CsgoPlayerRequest(final String game, final String playerId) {
        super(HttpEnum.GET);
        addPath(game);
        addPath("players", playerId);
        setResponseType(MySideloader.class);
    }


    static class MySideloader extends Sideloader {
        /**
         * The response key is the plural "players", as in the list requests, but the root is bound
         * to a single CsgoPlayer to match ModelRequest<CsgoPlayer>.
         */
        @SideloadRoot @SerializedName("players") CsgoPlayer player;
        CsgoLeader[] leaders;
        Competition[] competitions;
        CsgoStanding[] standings;
        CsgoTeam[] teams;
    }
}
