/*
 * GET request for one CS:GO team by slug and id. The team is the response root. Competitions,
 * players, seasons and standings come with it.
 */
package com.fenvedex.esports.content.csgo.network.request;

import com.google.gson.annotations.SerializedName;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Season;
import com.fenvedex.esports.content.csgo.network.model.CsgoPlayer;
import com.fenvedex.esports.content.csgo.network.model.CsgoStanding;
import com.fenvedex.esports.content.csgo.network.model.CsgoTeam;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class CsgoTeamRequest extends ModelRequest<CsgoTeam> {

    public CsgoTeamRequest(String slug, String id) {
        super(HttpEnum.GET);
        addPath(slug);
        addPath("teams", id);

        setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        Competition[] competitions;
        CsgoPlayer[] players;
        Season[] seasons;
        CsgoStanding[] standings;
        /**
         * The "teams" key is read into a single team field, which becomes the request's CsgoTeam
         * result.
         */
        @SerializedName("teams")
        @SideloadRoot
        CsgoTeam team;
    }
}
