/*
 * Fetches one player by id. The "players" key is read into a single HotsPlayer, with standings,
 * seasons, teams, leaders and competitions parsed alongside.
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

public class HotsPlayerRequest extends ModelRequest<HotsPlayer> {

    public HotsPlayerRequest(String league, String id) {
        super(HttpEnum.GET);
        addPath(league);
        addPath("players", id);
        setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        @SideloadRoot
        @SerializedName("players")
        HotsPlayer player;
        HotsStanding[] standings;
        Season[] seasons;
        HotsTeam[] teams;
        HotsLeader[] leaders;
        Competition[] competitions;
    }
}
