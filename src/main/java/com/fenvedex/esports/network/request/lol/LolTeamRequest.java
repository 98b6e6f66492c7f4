/*
 * Builds a GET request for one team in a competition, addressed by competition slug and team id.
 * MySiderloader reads the team as the root and carries its standings, players, leaders,
 * competitions and seasons.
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

public class LolTeamRequest extends ModelRequest<LolTeam> {
    public LolTeamRequest(final String competitionSlug, final String teamId) {
        super(HttpEnum.GET);
        addPath(competitionSlug);
        addPath("teams", teamId);
        setResponseType(MySiderloader.class);
    }

    static class MySiderloader extends Sideloader {
        /**
         * SerializedName binds the teams key to this single LolTeam, so that key must hold one
         * object here, in line with ModelRequest<LolTeam>.
         */
        @SerializedName("teams") @SideloadRoot LolTeam team;
        LolStanding[] standings;
        LolPlayer[] players;
        LolLeader[] leaders;
        Competition[] competitions;
        Season[] seasons;
    }
}
