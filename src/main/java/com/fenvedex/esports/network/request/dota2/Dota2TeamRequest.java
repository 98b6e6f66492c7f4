/*
 * Fetches one team of a competition by id with a GET request. A single team is read as the
 * response root, with players, standings, seasons and competitions sideloaded.
 */
package com.fenvedex.esports.network.request.dota2;

import com.google.gson.annotations.SerializedName;
import com.fenvedex.esports.network.model.common.Competition;
import com.fenvedex.esports.network.model.common.Season;
import com.fenvedex.esports.network.model.dota2.Dota2Player;
import com.fenvedex.esports.network.model.dota2.Dota2Standing;
import com.fenvedex.esports.network.model.dota2.Dota2Team;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class Dota2TeamRequest extends ModelRequest<Dota2Team> {
    public Dota2TeamRequest(String competition, String id) {
        super(HttpEnum.GET);
        addPath(competition);
        addPath("teams", id);
        setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        /**
         * Binds the plural JSON key "teams" to one Dota2Team, matching the single-object result
         * type; since this key is taken by the root, no separate teams array is declared.
         */
        @SerializedName("teams")
        @SideloadRoot
        Dota2Team team;
        Dota2Player[] players;
        Dota2Standing[] standings;
        Season[] seasons;
        Competition[] competitions;
    }
}
