/*
 * Builds GET requests for grouped matches, either for one player, team or opponent, or for a date
 * range grouped by competition. Each constructor fills the path and query in turn and then calls
 * setResponseType with a class from getSideloader. The two-argument constructor reuses the
 * three-argument one and may then swap in HotsSideloader, while the static factories just fix the
 * type piece of the three-argument constructor. T names the grouped match class the caller
 * expects, and each sideloader's @SideloadRoot field holds that game's own grouped match type,
 * with related records beside it.
 */
package com.fenvedex.esports.content.common.network.request;

import com.fenvedex.esports.content.common.network.model.CommonGroupedMatch;
import com.fenvedex.esports.content.common.network.model.CommonMatch;
import com.fenvedex.esports.content.common.network.model.CommonOpponent;
import com.fenvedex.esports.content.common.network.model.CommonPlayer;
import com.fenvedex.esports.content.common.network.model.CommonTeam;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.GroupedMatch;
import com.fenvedex.esports.content.common.network.model.Schedule;
import com.fenvedex.esports.content.common.network.model.Season;
import com.fenvedex.esports.content.csgo.network.model.CsgoGame;
import com.fenvedex.esports.content.csgo.network.model.CsgoGroupedMatch;
import com.fenvedex.esports.content.csgo.network.model.CsgoLeader;
import com.fenvedex.esports.content.csgo.network.model.CsgoMap;
import com.fenvedex.esports.content.csgo.network.model.CsgoMatch;
import com.fenvedex.esports.content.csgo.network.model.CsgoMatchLineup;
import com.fenvedex.esports.content.csgo.network.model.CsgoPlayer;
import com.fenvedex.esports.content.csgo.network.model.CsgoPlayerGameRecord;
import com.fenvedex.esports.content.csgo.network.model.CsgoStanding;
import com.fenvedex.esports.content.csgo.network.model.CsgoTeam;
import com.fenvedex.esports.content.csgo.network.model.CsgoTeamGameRecord;
import com.fenvedex.esports.content.dota2.network.model.Dota2Game;
import com.fenvedex.esports.content.dota2.network.model.Dota2GameBan;
import com.fenvedex.esports.content.dota2.network.model.Dota2GroupedMatch;
import com.fenvedex.esports.content.dota2.network.model.Dota2Hero;
import com.fenvedex.esports.content.dota2.network.model.Dota2Leader;
import com.fenvedex.esports.content.dota2.network.model.Dota2Match;
import com.fenvedex.esports.content.dota2.network.model.Dota2MatchLineup;
import com.fenvedex.esports.content.dota2.network.model.Dota2Player;
import com.fenvedex.esports.content.dota2.network.model.Dota2PlayerGameRecord;
import com.fenvedex.esports.content.dota2.network.model.Dota2Standing;
import com.fenvedex.esports.content.dota2.network.model.Dota2Team;
import com.fenvedex.esports.content.dota2.network.model.Dota2TeamGameRecord;
import com.fenvedex.esports.content.hots.network.model.HotsGame;
import com.fenvedex.esports.content.hots.network.model.HotsGroupedMatch;
import com.fenvedex.esports.content.hots.network.model.HotsLeader;
import com.fenvedex.esports.content.hots.network.model.HotsMatch;
import com.fenvedex.esports.content.hots.network.model.HotsMatchLineup;
import com.fenvedex.esports.content.hots.network.model.HotsPlayer;
import com.fenvedex.esports.content.hots.network.model.HotsPlayerGameRecord;
import com.fenvedex.esports.content.hots.network.model.HotsStanding;
import com.fenvedex.esports.content.hots.network.model.HotsTeam;
import com.fenvedex.esports.content.hots.network.model.HotsTeamGameRecord;
import com.fenvedex.esports.content.lol.network.model.LolChampion;
import com.fenvedex.esports.content.lol.network.model.LolGame;
import com.fenvedex.esports.content.lol.network.model.LolGroupedMatch;
import com.fenvedex.esports.content.lol.network.model.LolLeader;
import com.fenvedex.esports.content.lol.network.model.LolMatch;
import com.fenvedex.esports.content.lol.network.model.LolMatchLineup;
import com.fenvedex.esports.content.lol.network.model.LolPlayer;
import com.fenvedex.esports.content.lol.network.model.LolPlayerGameRecord;
import com.fenvedex.esports.content.lol.network.model.LolStanding;
import com.fenvedex.esports.content.lol.network.model.LolSummonerSpell;
import com.fenvedex.esports.content.lol.network.model.LolTeam;
import com.fenvedex.esports.content.lol.network.model.LolTeamGameRecord;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class GroupedMatchesRequest<T extends GroupedMatch> extends NetworkRequest<T[]> {
    /**
     * Uses the same slug mapping as the other requests here: "lol", "dota2" and "csgo" get their
     * own classes, and every other slug, "hots" included, gets CommonSideloader. HotsSideloader is
     * never returned from here, and a null slug throws NullPointerException at the switch.
     */
    private static Class<? extends Sideloader> getSideloader(String slug) {
        Class<? extends Sideloader> sideloaderClass;

        switch (slug) {
            case "lol":
                sideloaderClass = LolSideloader.class;
                break;
            case "dota2":
                sideloaderClass = Dota2Sideloader.class;
                break;
            case "csgo":
                sideloaderClass = CsgoSideloader.class;
                break;
            default:
                sideloaderClass = CommonSideloader.class;
                break;
        }

        return sideloaderClass;
    }

    /**
     * Returns the raw type, so the grouped match type is left to the variable the caller assigns
     * it to. For slug "dota2" and id "42" the path pieces are "dota2", then "players" and "42",
     * then "matches" and "grouped".
     */
    public static GroupedMatchesRequest playerGroupedMatchesRequest(String slug, String id) {
        return new GroupedMatchesRequest<>(slug, id, "players");
    }

    /**
     * Goes straight to the three-argument constructor, so for "hots" the response class stays
     * CommonSideloader. Only the two-argument constructor below swaps in HotsSideloader.
     */
    public static GroupedMatchesRequest teamGroupedMatchesRequest(String slug, String id) {
        return new GroupedMatchesRequest<>(slug, id, "teams");
    }

    /**
     * Uses the same path shape with "opponents" as the type piece. CommonSideloader is the only
     * class here with an opponents array.
     */
    public static GroupedMatchesRequest opponentGroupedMatchesRequest(String slug, String id) {
        return new GroupedMatchesRequest<>(slug, id, "opponents");
    }

    // A team's grouped matches, as the per-game team pages ask for them (hots in its own models there)
    public GroupedMatchesRequest(String slug, String teamId) {
        // The three-argument constructor runs first and already sets the response type from
        // getSideloader, which gives CommonSideloader for "hots". The check below then calls
        // setResponseType again with HotsSideloader. Because getSideloader's switch has already
        // run, a null slug throws there before equals is reached.
        this(slug, teamId, "teams");
        if (slug.equals("hots")) {
            setResponseType(HotsSideloader.class);
        }
    }

    /**
     * type is the path piece placed before the id, such as "players", "teams" or "opponents" from
     * the factories. The id is passed to addPath as given.
     */
    public GroupedMatchesRequest(String slug, String id, String type) {
        super(HttpMethod.GET);
        addPath(slug);
        addPath(type, id);
        addPath("matches");
        addPath("grouped");
        setResponseType(getSideloader(slug));
    }

    /**
     * Asks for matches in a date range instead of for one entity. No id piece is added, the range
     * comes from the schedule as start_date_from and start_date_to, and group_by is fixed to
     * "competition". A null schedule throws NullPointerException at getFromTime.
     */
    public GroupedMatchesRequest(String slug, Schedule schedule) {
        super(HttpMethod.GET);
        addPath(slug);
        addPath("matches");
        addPath("grouped");
        addQueryParam("start_date_from", schedule.getFromTime());
        addQueryParam("start_date_to", schedule.getToTime());
        addQueryParam("group_by", "competition");
        setResponseType(getSideloader(slug));
    }

    /**
     * Holds Lol records, with champions and summoner_spells arrays that only this class declares.
     */
    static class LolSideloader extends Sideloader {
        @SideloadRoot LolGroupedMatch[] grouped_matches;
        LolMatch[] matches;
        Season[] seasons;
        LolGame[] games;
        Competition[] competitions;
        LolTeam[] teams;
        LolPlayer[] players;
        LolPlayerGameRecord[] player_game_records;
        LolTeamGameRecord[] team_game_records;
        LolLeader[] leaders;
        LolStanding[] standings;
        LolMatchLineup[] match_lineups;
        LolChampion[] champions;
        LolSummonerSpell[] summoner_spells;
    }

    /**
     * Holds Dota2 records, with heroes and game_bans arrays found in no other class here.
     */
    static class Dota2Sideloader extends Sideloader {
        @SideloadRoot Dota2GroupedMatch[] grouped_matches;
        Dota2Match[] matches;
        Season[] seasons;
        Dota2Game[] games;
        Competition[] competitions;
        Dota2Team[] teams;
        Dota2Player[] players;
        Dota2PlayerGameRecord[] player_game_records;
        Dota2TeamGameRecord[] team_game_records;
        Dota2Leader[] leaders;
        Dota2Standing[] standings;
        Dota2MatchLineup[] match_lineups;
        Dota2Hero[] heroes;
        Dota2GameBan[] game_bans;
    }

    /**
     * Holds Csgo records, with a maps array but no catalogue of characters.
     */
    static class CsgoSideloader extends Sideloader {
        @SideloadRoot CsgoGroupedMatch[] grouped_matches;
        CsgoMatch[] matches;
        Season[] seasons;
        CsgoGame[] games;
        CsgoMap[] maps;
        Competition[] competitions;
        CsgoTeam[] teams;
        CsgoPlayer[] players;
        CsgoPlayerGameRecord[] player_game_records;
        CsgoTeamGameRecord[] team_game_records;
        CsgoLeader[] leaders;
        CsgoStanding[] standings;
        CsgoMatchLineup[] match_lineups;
    }

    /**
     * No slug mapping returns this class; only the two-argument constructor sets it, for slug
     * "hots". It has no champion, hero or map array.
     */
    static class HotsSideloader extends Sideloader {
        @SideloadRoot HotsGroupedMatch[] grouped_matches;
        HotsMatch[] matches;
        Season[] seasons;
        HotsGame[] games;
        Competition[] competitions;
        HotsTeam[] teams;
        HotsPlayer[] players;
        HotsPlayerGameRecord[] player_game_records;
        HotsTeamGameRecord[] team_game_records;
        HotsLeader[] leaders;
        HotsStanding[] standings;
        HotsMatchLineup[] match_lineups;
    }

    /**
     * The default for any slug without its own class. It holds no games, game records, leaders,
     * standings or lineups, but it is the only class here with opponents.
     */
    static class CommonSideloader extends Sideloader {
        @SideloadRoot CommonGroupedMatch[] grouped_matches;
        CommonMatch[] matches;
        Season[] seasons;
        Competition[] competitions;
        CommonTeam[] teams;
        CommonPlayer[] players;
        CommonOpponent[] opponents;
    }
}
