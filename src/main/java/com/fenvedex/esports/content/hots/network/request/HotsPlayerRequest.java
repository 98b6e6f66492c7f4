/*
 * Builds a GET request for one player by id under a slug. The reply is parsed with that player as
 * root, together with teams, seasons, standings, competitions and leaders.
 */
package com.fenvedex.esports.content.hots.network.request;

import com.google.gson.annotations.SerializedName;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Season;
import com.fenvedex.esports.content.hots.network.model.HotsLeader;
import com.fenvedex.esports.content.hots.network.model.HotsPlayer;
import com.fenvedex.esports.content.hots.network.model.HotsStanding;
import com.fenvedex.esports.content.hots.network.model.HotsTeam;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class HotsPlayerRequest extends ModelRequest<HotsPlayer> {

    public HotsPlayerRequest(String slug, String playerId) {
        super(HttpEnum.GET);
        addPath(slug);
        addPath("players", playerId);

        setResponseType(HotsPlayerRequest.MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        /**
         * Gson maps the JSON key players onto this single HotsPlayer, so the request's result is
         * one object rather than an array.
         */
        @SideloadRoot @SerializedName("players") HotsPlayer player;
        HotsTeam[] teams;
        Season[] seasons;
        HotsStanding[] standings;
        Competition[] competitions;
        HotsLeader[] leaders;
    }
}
