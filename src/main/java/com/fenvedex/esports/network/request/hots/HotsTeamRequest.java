/*
 * Fetches one team by id. The "teams" key is read into a single HotsTeam, with standings, seasons,
 * players, leaders and competitions parsed alongside.
 */
package com.fenvedex.esports.network.request.hots;

import com.google.gson.annotations.SerializedName;
import com.fenvedex.esports.network.model.common.Competition;
import com.fenvedex.esports.network.model.common.Season;
import com.fenvedex.esports.network.model.hots.HotsLeader;
import com.fenvedex.esports.network.model.hots.HotsPlayer;
import com.fenvedex.esports.network.model.hots.HotsStanding;
import com.fenvedex.esports.network.model.hots.HotsTeam;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class HotsTeamRequest extends ModelRequest<HotsTeam> {

    public HotsTeamRequest(String league, String id) {
        super(HttpEnum.GET);
        addPath(league);
        addPath("teams", id);
        // Must point at the nested MySiderloader below, because that class declares the
        // single-team root the response is read into.
        setResponseType(MySiderloader.class);
    }

    static class MySiderloader extends Sideloader {
        @SideloadRoot
        @SerializedName("teams")
        HotsTeam team;
        HotsStanding[] standings;
        Season[] seasons;
        HotsPlayer[] players;
        HotsLeader[] leaders;
        Competition[] competitions;
    }
}
