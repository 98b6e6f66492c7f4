/*
 * Describes a GET for one team at slug, teams, team id. The reply is parsed into MySideloader,
 * which reads the team from the plural teams key and takes competitions, players, seasons and
 * standings alongside it.
 */
package com.fenvedex.esports.content.dota2.network.request;

import com.google.gson.annotations.SerializedName;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Season;
import com.fenvedex.esports.content.dota2.network.model.Dota2Player;
import com.fenvedex.esports.content.dota2.network.model.Dota2Standing;
import com.fenvedex.esports.content.dota2.network.model.Dota2Team;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class Dota2TeamRequest extends ModelRequest<Dota2Team> {
    public Dota2TeamRequest(String slug, String teamId) {
        super(HttpEnum.GET);
        addPath(slug);
        addPath("teams", teamId);
        setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        @SideloadRoot
        @SerializedName("teams")
        Dota2Team team;

        Competition[] competitions;
        Dota2Player[] players;
        /**
         * This is the one request among these whose sideloads include Season records, taken from
         * the common model package.
         */
        Season[] seasons;
        Dota2Standing[] standings;
    }
}
