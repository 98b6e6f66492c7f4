package com.fenvedex.esports.network.request.csgo;

import com.fenvedex.esports.network.model.common.Competition;
import com.fenvedex.esports.network.model.csgo.CsgoLeader;
import com.fenvedex.esports.network.model.csgo.CsgoMatch;
import com.fenvedex.esports.network.model.csgo.CsgoPlayer;
import com.fenvedex.esports.network.model.csgo.CsgoPlayerGameRecord;
import com.fenvedex.esports.network.model.csgo.CsgoStanding;
import com.fenvedex.esports.network.model.csgo.CsgoTeam;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

/**
 * This request returns the player game records for a specific player.
 */
public class CsgoPlayerGameRecordsRequest extends ModelRequest<CsgoPlayerGameRecord[]> {

    /**
     * Constructs a new request.
     * <p>
     * Response is sideloaded with {@link Competition}s, {@link CsgoLeader}s,
     * {@link CsgoPlayer}s, {@link CsgoStanding}s, {@link CsgoTeam}s,
     * and {@link CsgoMatch}es.
     * </p>
     * @param game The game
     * @param playerId The player requesting records for
     */
    public CsgoPlayerGameRecordsRequest(final String game, final String playerId) {
        super(HttpEnum.GET);
        addPath(game);
        addPath("player_game_records");
        // The player is chosen by query parameter on the player_game_records path, not by a
        // players/id segment as in CsgoPlayerRequest.
        addQueryParam("player_id", playerId);
        setResponseType(MySideloader.class);
    }


    static class MySideloader extends Sideloader {
        /**
         * The root array matches ModelRequest<CsgoPlayerGameRecord[]>. Matches come as a sideload
         * here, not as the root.
         */
        @SideloadRoot CsgoPlayerGameRecord[] player_game_records;
        Competition[] competitions;
        CsgoLeader[] leaders;
        CsgoPlayer[] players;
        CsgoStanding[] standings;
        CsgoTeam[] teams;
        CsgoMatch[] matches;
    }
}
