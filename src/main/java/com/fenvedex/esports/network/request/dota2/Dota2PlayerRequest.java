/*
 * Fetches one player of a competition by id with a GET request. A single player is read as the
 * response root, along with teams, standings, leaders and competitions.
 */
package com.fenvedex.esports.network.request.dota2;

import com.google.gson.annotations.SerializedName;
import com.fenvedex.esports.network.model.common.Competition;
import com.fenvedex.esports.network.model.dota2.Dota2Leader;
import com.fenvedex.esports.network.model.dota2.Dota2Player;
import com.fenvedex.esports.network.model.dota2.Dota2Standing;
import com.fenvedex.esports.network.model.dota2.Dota2Team;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class Dota2PlayerRequest extends ModelRequest<Dota2Player> {
    public Dota2PlayerRequest(String competition, String id) {
        super(HttpEnum.GET);
        addPath(competition);
        addPath("players", id);
        setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        /**
         * The JSON key is the plural "players", but the field holds one Dota2Player, matching the
         * single-object result type; the order of the two annotations has no effect.
         */
        @SerializedName("players")
        @SideloadRoot
        Dota2Player player;
        Dota2Team[] teams;
        Dota2Standing[] standings;
        Dota2Leader[] leaders;
        Competition[] competitions;
    }
}
