/*
 * Fetches one player by id with a GET on the slug, players and the id. The response is read into
 * MySideloader: the player field, keyed by the JSON name players, is the returned LolPlayer. The
 * team, season, standing, leader and competition arrays hold the related records.
 */
package com.fenvedex.esports.content.lol.network.request;

import com.google.gson.annotations.SerializedName;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Season;
import com.fenvedex.esports.content.lol.network.model.LolLeader;
import com.fenvedex.esports.content.lol.network.model.LolPlayer;
import com.fenvedex.esports.content.lol.network.model.LolStanding;
import com.fenvedex.esports.content.lol.network.model.LolTeam;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class LolPlayerRequest extends ModelRequest<LolPlayer> {

    public LolPlayerRequest(String slug, String id) {
        super(HttpEnum.GET);
        addPath(slug);
        addPath("players", id);
        this.setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        Competition[] competitions;
        LolStanding[] standings;
        /**
         * Gson reads the single player from the players key; without this annotation it would look
         * for a key named player.
         */
        @SerializedName("players")
        @SideloadRoot
        LolPlayer player;
        Season[] seasons;
        LolLeader[] leaders;
        LolTeam[] teams;
    }
}
