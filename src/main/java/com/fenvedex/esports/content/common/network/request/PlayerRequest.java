/*
 * Builds a GET request for one player of a game and reads the reply into a class chosen by slug.
 * getSideloader gives "lol", "dota2" and "csgo" their own nested classes and sends any other slug
 * to CommonSideloader. In every class the player is a single object bound by @SerializedName to
 * the JSON key "players". The game-specific classes also carry related teams, standings, leaders
 * and competitions, and only the lol class carries seasons. P should fit the slug, such as
 * LolPlayer with "lol".
 */
package com.fenvedex.esports.content.common.network.request;

import com.google.gson.annotations.SerializedName;
import com.fenvedex.esports.content.common.network.model.CommonPlayer;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Player;
import com.fenvedex.esports.content.common.network.model.Season;
import com.fenvedex.esports.content.csgo.network.model.CsgoLeader;
import com.fenvedex.esports.content.csgo.network.model.CsgoPlayer;
import com.fenvedex.esports.content.csgo.network.model.CsgoStanding;
import com.fenvedex.esports.content.csgo.network.model.CsgoTeam;
import com.fenvedex.esports.content.dota2.network.model.Dota2Leader;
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

public class PlayerRequest<P extends Player> extends NetworkRequest<P> {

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

    public PlayerRequest(String gameSlug, String playerId) {
        super(HttpMethod.GET);
        addPath(gameSlug);
        // "players" and the player id are given together in one call, after the slug.
        addPath("players", playerId);
        setResponseType(getSideloader(gameSlug));
    }

    /**
     * The fallback carries only the player, with no related records.
     */
    static class CommonSideloader extends Sideloader {
        /**
         * The key is plural while the field holds one object; the annotation, not the field name,
         * decides which key is read.
         */
        @SerializedName("players") @SideloadRoot CommonPlayer player;
    }

    static class LolSideloader extends Sideloader {
        @SerializedName("players") @SideloadRoot LolPlayer player;
        LolTeam[] teams;
        Season[] seasons;
        Competition[] competitions;
        LolStanding[] standings;
        LolLeader[] leaders;
    }

    static class Dota2Sideloader extends Sideloader {
        @SerializedName("players") @SideloadRoot Dota2Player player;
        Dota2Team[] teams;
        Dota2Standing[] standings;
        Dota2Leader[] leaders;
        Competition[] competitions;
    }

    static class CsgoSideloader extends Sideloader {
        @SerializedName("players") @SideloadRoot CsgoPlayer player;
        CsgoTeam[] teams;
        CsgoStanding[] standings;
        CsgoLeader[] leaders;
        Competition[] competitions;
    }
}
