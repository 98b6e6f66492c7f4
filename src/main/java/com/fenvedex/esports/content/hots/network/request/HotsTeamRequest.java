/*
 * Builds a GET request for one team by id under a slug. The reply is parsed by MySiderloader, with
 * the team as root and its players, standings, seasons, competitions and leaders as side arrays.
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

public class HotsTeamRequest extends ModelRequest<HotsTeam> {

    public HotsTeamRequest(String slug, String teamId) {
        super(HttpEnum.GET);
        addPath(slug);
        addPath("teams", teamId);
        setResponseType(HotsTeamRequest.MySiderloader.class);
    }

    static class MySiderloader extends Sideloader {
        /**
         * Gson binds the JSON key teams to a single HotsTeam, so the result is one team. The
         * players and standings arrays hold the same types as HotsTeam's sideloaded fields.
         */
        @SideloadRoot @SerializedName("teams") HotsTeam team;
        HotsPlayer[] players;
        HotsStanding[] standings;
        Season[] seasons;
        Competition[] competitions;
        HotsLeader[] leaders;
    }
}
