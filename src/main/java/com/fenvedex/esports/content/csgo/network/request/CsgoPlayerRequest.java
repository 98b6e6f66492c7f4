/*
 * GET request for one CS:GO player by slug and id. The player is the root of the response.
 * Competitions, leaders, standings and teams come alongside it.
 */
package com.fenvedex.esports.content.csgo.network.request;

import com.google.gson.annotations.SerializedName;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.csgo.network.model.CsgoLeader;
import com.fenvedex.esports.content.csgo.network.model.CsgoPlayer;
import com.fenvedex.esports.content.csgo.network.model.CsgoStanding;
import com.fenvedex.esports.content.csgo.network.model.CsgoTeam;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class CsgoPlayerRequest extends ModelRequest<CsgoPlayer> {

    public CsgoPlayerRequest(String slug, String id) {
        super(HttpEnum.GET);
        addPath(slug);
        addPath("players", id);

        setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        Competition[] competitions;
        CsgoLeader[] leaders;
        /**
         * The "players" key is read into a single player field, which becomes the request's
         * CsgoPlayer result.
         */
        @SerializedName("players")
        @SideloadRoot
        CsgoPlayer player;
        CsgoStanding[] standings;
        CsgoTeam[] teams;
    }
}
