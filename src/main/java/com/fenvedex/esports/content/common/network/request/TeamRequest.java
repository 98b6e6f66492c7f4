/*
 * Builds a GET request for one team of a game and reads the reply into a class picked from the
 * slug, using CommonSideloader for any slug other than "lol", "dota2" or "csgo". Each class binds
 * the JSON key "teams" to a single team object through @SerializedName. The game-specific classes
 * add players, seasons, standings and competitions, and only the lol class adds leaders. The
 * fallback has no related records, and T should fit the slug, such as CsgoTeam with "csgo".
 */
package com.fenvedex.esports.content.common.network.request;

import com.google.gson.annotations.SerializedName;
import com.fenvedex.esports.content.common.network.model.CommonTeam;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Season;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.csgo.network.model.CsgoPlayer;
import com.fenvedex.esports.content.csgo.network.model.CsgoStanding;
import com.fenvedex.esports.content.csgo.network.model.CsgoTeam;
import com.fenvedex.esports.content.dota2.network.model.Dota2Player;
import com.fenvedex.esports.content.dota2.network.model.Dota2Standing;
import com.fenvedex.esports.content.dota2.network.model.Dota2Team;
import com.fenvedex.esports.content.lol.network.model.LolLeader;
import com.fenvedex.esports.content.lol.network.model.LolPlayer;
import com.fenvedex.esports.content.lol.network.model.LolStanding;
import com.fenvedex.esports.content.lol.network.model.LolTeam;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class TeamRequest<T extends Team> extends NetworkRequest<T> {

    /**
     * Exact, case-sensitive match; a null slug throws NullPointerException.
     */
    private static Class<? extends Sideloader> getSideloader(String gameSlug) {
        switch (gameSlug) {
            case "lol":
                return LolSideloader.class;
            case "dota2":
                return Dota2Sideloader.class;
            case "csgo":
                return CsgoSideloader.class;
            default:
                return CommonSideloader.class;
        }
    }

    public TeamRequest(String gameSlug, String teamId) {
        super(HttpMethod.GET);
        addPath(gameSlug);
        // Path order is the slug, then "teams" with the team id.
        addPath("teams", teamId);
        setResponseType(getSideloader(gameSlug));
    }

    static class CommonSideloader extends Sideloader {
        /**
         * The annotation, not the field name, decides which JSON key is read, so the field can be
         * singular while the key is plural.
         */
        @SerializedName("teams") @SideloadRoot CommonTeam team;
    }

    static class LolSideloader extends Sideloader {
        @SerializedName("teams") @SideloadRoot LolTeam team;
        LolPlayer[] players;
        Season[] seasons;
        LolStanding[] standings;
        LolLeader[] leaders;
        Competition[] competitions;
    }

    static class Dota2Sideloader extends Sideloader {
        @SerializedName("teams") @SideloadRoot Dota2Team team;
        Dota2Player[] players;
        Season[] seasons;
        Dota2Standing[] standings;
        Competition[] competitions;
    }

    static class CsgoSideloader extends Sideloader {
        @SerializedName("teams") @SideloadRoot CsgoTeam team;
        CsgoPlayer[] players;
        Season[] seasons;
        CsgoStanding[] standings;
        Competition[] competitions;
    }
}
