/*
 * Fetches the per-game records of one player in a competition with a GET request. The response is
 * rooted at an array of player game records, with matches, teams, players, heroes, standings,
 * leaders and competitions sideloaded.
 */
package com.fenvedex.esports.network.request.dota2;

import com.fenvedex.esports.network.model.common.Competition;
import com.fenvedex.esports.network.model.dota2.Dota2Hero;
import com.fenvedex.esports.network.model.dota2.Dota2Leader;
import com.fenvedex.esports.network.model.dota2.Dota2Match;
import com.fenvedex.esports.network.model.dota2.Dota2Player;
import com.fenvedex.esports.network.model.dota2.Dota2PlayerGameRecord;
import com.fenvedex.esports.network.model.dota2.Dota2Standing;
import com.fenvedex.esports.network.model.dota2.Dota2Team;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class Dota2PlayerGameRecordsRequest extends ModelRequest<Dota2PlayerGameRecord[]> {
    public Dota2PlayerGameRecordsRequest(String competition, String playerId) {
        super(HttpEnum.GET);
        addPath(competition);
        addPath("player_game_records");
        // The player id is a query filter on the player_game_records path rather than a path
        // segment, so the competition-wide endpoint is narrowed to this one player.
        addQueryParam("player_id", playerId);
        setResponseType(MySideloader.class);
    }

    /**
     * The root array type matches the Dota2PlayerGameRecord[] result type. The other arrays carry
     * the records that the game records refer to, read under their own field names as keys.
     */
    static class MySideloader extends Sideloader {
        @SideloadRoot
        Dota2PlayerGameRecord[] player_game_records;
        Dota2Match[] matches;
        Dota2Team[] teams;
        Dota2Player[] players;
        Dota2Hero[] heroes;
        Dota2Standing[] standings;
        Dota2Leader[] leaders;
        Competition[] competitions;
    }
}
