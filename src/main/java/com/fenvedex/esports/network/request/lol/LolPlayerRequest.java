/*
 * Builds a GET request for one player in a competition, addressed by competition slug and player
 * id. MySideloader reads the player as the root and carries the standings, teams, competitions,
 * leaders and seasons sent with it.
 */
package com.fenvedex.esports.network.request.lol;

import com.google.gson.annotations.SerializedName;
import com.fenvedex.esports.network.model.common.Competition;
import com.fenvedex.esports.network.model.common.Season;
import com.fenvedex.esports.network.model.lol.LolLeader;
import com.fenvedex.esports.network.model.lol.LolPlayer;
import com.fenvedex.esports.network.model.lol.LolStanding;
import com.fenvedex.esports.network.model.lol.LolTeam;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class LolPlayerRequest extends ModelRequest<LolPlayer> {
    public LolPlayerRequest(final String competitionSlug, final String playerId) {
        super(HttpEnum.GET);
        addPath(competitionSlug);
        addPath("players", playerId);
        setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        /**
         * The server key is players, but SerializedName binds it to this single LolPlayer,
         * matching ModelRequest<LolPlayer>.
         */
        @SerializedName("players") @SideloadRoot LolPlayer player;
        LolStanding[] standings;
        LolTeam[] teams;
        Competition[] competitions;
        LolLeader[] leaders;
        Season[] seasons;
    }
}
