/*
 * Fetches one team by id with a GET on the slug, teams and the id, parsing the response into
 * MySiderloader. Its team field, read from the JSON key teams, is the LolTeam result. The player,
 * season, standing, leader and competition arrays hold the related records sent with it.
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

public class LolTeamRequest extends ModelRequest<LolTeam> {

    public LolTeamRequest(String slug, String id) {
        super(HttpEnum.GET);
        addPath(slug);
        addPath("teams", id);
        this.setResponseType(MySiderloader.class);
    }

    static class MySiderloader extends Sideloader {
        LolPlayer[] players;
        Competition[] competitions;
        LolStanding[] standings;
        Season[] seasons;
        LolLeader[] leaders;
        /**
         * The plural key holds a single team object here, the same pattern the player and match
         * requests use.
         */
        @SerializedName("teams")
        @SideloadRoot
        LolTeam team;
    }
}
