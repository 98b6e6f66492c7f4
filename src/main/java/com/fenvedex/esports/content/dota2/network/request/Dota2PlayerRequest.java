/*
 * Describes a GET for one player at slug, players, player id. The reply is parsed into
 * MySideloader, with the player read from the players key and competitions, leaders, standings and
 * teams sideloaded beside it.
 */
package com.fenvedex.esports.content.dota2.network.request;

import com.google.gson.annotations.SerializedName;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.dota2.network.model.Dota2Leader;
import com.fenvedex.esports.content.dota2.network.model.Dota2Player;
import com.fenvedex.esports.content.dota2.network.model.Dota2Standing;
import com.fenvedex.esports.content.dota2.network.model.Dota2Team;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class Dota2PlayerRequest extends ModelRequest<Dota2Player> {
    public Dota2PlayerRequest(String slug, String playerId) {
        super(HttpEnum.GET);
        addPath(slug);
        addPath("players", playerId);
        setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        @SideloadRoot
        @SerializedName("players")
        Dota2Player player;

        Competition[] competitions;
        Dota2Leader[] leaders;
        Dota2Standing[] standings;
        Dota2Team[] teams;
    }
}
