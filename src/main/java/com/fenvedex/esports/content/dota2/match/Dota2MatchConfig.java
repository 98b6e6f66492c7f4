/*
 * Builds the card viewmodel lists for a Dota2 match screen. createMatchupLayout casts to Dota2Game
 * and Dota2Match, so other types fail with ClassCastException, then picks either a picks-and-bans
 * view or a full game view; both order the Radiant and Dire stats so the match's Team1 comes
 * first. createStatsLayout takes the base list and puts a scoreboard at its top, and
 * createStatsViewmodel turns two player records into one titled comparison card.
 */
package com.fenvedex.esports.content.dota2.match;

import android.content.Context;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.MatchConfig;
import com.fenvedex.esports.content.common.match.viewmodel.CardTitleViewmodel;
import com.fenvedex.esports.content.common.match.viewmodel.stats.PlayerStatsCardViewmodel;
import com.fenvedex.esports.content.common.match.viewmodel.stats.PlayerStatsViewmodel;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.PlayerGameRecord;
import com.fenvedex.esports.content.dota2.match.viewmodels.Dota2MinimapViewmodel;
import com.fenvedex.esports.content.dota2.match.viewmodels.matchup.Dota2ComparisonRowsViewmodel;
import com.fenvedex.esports.content.dota2.match.viewmodels.matchup.Dota2DualGraphViewmodel;
import com.fenvedex.esports.content.dota2.match.viewmodels.matchup.Dota2PicksAndBansViewmodel;
import com.fenvedex.esports.content.dota2.match.viewmodels.matchup.Dota2ScoreboardViewmodel;
import com.fenvedex.esports.content.dota2.match.viewmodels.stats.Dota2PlayerStatsViewmodel;
import com.fenvedex.esports.content.dota2.network.model.Dota2Game;
import com.fenvedex.esports.content.dota2.network.model.Dota2Match;
import com.fenvedex.framework.android.adapter.RecyclerViewmodelAdapter.RecyclerViewmodel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Dota2 specific requirements for match activity
 */

public class Dota2MatchConfig extends MatchConfig {
    @Override
    public List<RecyclerViewmodel> createMatchupLayout(Context context, Game g, Match m) {
        Dota2Match match = (Dota2Match) m;
        Dota2Game game = (Dota2Game) g;
        // Team order example: Team1 id 7 with Radiant id 7 passes (Radiant, Dire); with Radiant id
        // 9 it passes (Dire, Radiant), so Team1's stats always come first.
        return game.isPicksAndBans() ? showPicksAndBans(context, game, match) :
                (match.getTeam1().id == game.getRadiantTeam().id ?
                updateGameView(context, game, match, game.getRadiantTeamStat(), game.getDireTeamStat()) :
                updateGameView(context, game, match, game.getDireTeamStat(), game.getRadiantTeamStat()));
    }

    private List<RecyclerViewmodel> showPicksAndBans(Context context, Dota2Game game, Dota2Match match) {
        // The capacity of 1 is only a starting size; the list grows to hold a stream, a title and
        // the picks card.
        ArrayList<RecyclerViewmodel> cards = new ArrayList<>(1);

        // The stream card, when getEmbeddedStream returns one, comes before the picks and bans.
        RecyclerViewmodel embeddedStream = getEmbeddedStream(context, match, game, game.game_number);
        if (embeddedStream != null) {
            cards.add(embeddedStream);
        }

        if (game.hasPicksAndBans()) {
            cards.add(new CardTitleViewmodel(context.getString(R.string.picks_and_bans)));
            if (match.getTeam1().id == game.getRadiantTeam().id) {
                cards.add(new Dota2PicksAndBansViewmodel(context, game, game.getRadiantTeamStat(), game.getDireTeamStat()));
            } else {
                cards.add(new Dota2PicksAndBansViewmodel(context, game, game.getDireTeamStat(), game.getRadiantTeamStat()));
            }
        }

        return cards;
    }

    private List<RecyclerViewmodel> updateGameView(Context context, Dota2Game game, Dota2Match match, Dota2Game.TeamStat team1Stat,
                                                   Dota2Game.TeamStat team2Stat) {
        ArrayList<RecyclerViewmodel> cards = new ArrayList<>();

        // If either side has no stats, the list stays empty, with no scoreboard or stream.
        if (team1Stat != null && team2Stat != null) {
            cards.add(new Dota2ScoreboardViewmodel(context, match.competition, game, team1Stat.team, team2Stat.team));

            RecyclerViewmodel embeddedStream = getEmbeddedStream(context, match, game, game.game_number);
            if (embeddedStream != null) {
                cards.add(embeddedStream);
            }

            // Games that ended by cancellation, disqualification, free win or forfeit show only
            // the scoreboard and stream.
            if (!game.isCancelled() && !game.isDisqualification() && !game.isFreeWin() && !game.isForfeit()) {
                // The minimap needs a game in progress and at least one map object; a null or
                // empty array skips it.
                if (game.isInGame() && game.getMapObjects() != null && game.getMapObjects().length != 0) {
                    cards.add(new Dota2MinimapViewmodel(context, game, team1Stat, team2Stat));
                }

                cards.add(new CardTitleViewmodel(context.getString(R.string.team_stats_header)));
                cards.add(new Dota2ComparisonRowsViewmodel(context, game, team1Stat, team2Stat));

                if (game.hasPicksAndBans()) {
                    cards.add(new CardTitleViewmodel(context.getString(R.string.picks_and_bans)));
                    cards.add(new Dota2PicksAndBansViewmodel(context, game, team1Stat, team2Stat));
                }

                // The advantage graph needs two or more entries; a null, empty or single-entry
                // array adds nothing.
                if (game.getGameAdvantages() != null && game.getGameAdvantages().length > 1) {
                    cards.add(new Dota2DualGraphViewmodel(context, game, match));
                }
            }
        }

        return cards;
    }

    @Override
    public List<RecyclerViewmodel> createStatsLayout(Context context, Game g, Match m) {
        Dota2Game game = (Dota2Game) g;
        List<RecyclerViewmodel> cards = super.createStatsLayout(context, game, m);
        // Orders by Team1 as the matchup view does, but passes the Radiant and Dire teams rather
        // than their stats; index 0 puts the scoreboard above every card the base layout built.
        if (m.getTeam1().id == game.getRadiantTeam().id) {
            cards.add(0, new Dota2ScoreboardViewmodel(context, m.competition, game, game.getRadiantTeam(), game.getDireTeam()));
        } else {
            cards.add(0, new Dota2ScoreboardViewmodel(context, m.competition, game, game.getDireTeam(), game.getRadiantTeam()));
        }
        return cards;
    }

    @Override
    protected void createStatsViewmodel(Context context, ArrayList<RecyclerViewmodel> cards,
                                      final Competition competition, Game game, PlayerGameRecord... playerGameRecords) {
        // Only an exact pair of records makes a card, titled by the first record's position; any
        // other count adds nothing.
        if (playerGameRecords.length == 2) {
            cards.add(new CardTitleViewmodel(playerGameRecords[0].getLocalizedPosition()));
            // The anonymous subclass makes each row a Dota2PlayerStatsViewmodel, and competition
            // is final because these rows capture it.
            cards.add(new PlayerStatsCardViewmodel(context, game, Arrays.asList(playerGameRecords)) {
                @Override
                protected PlayerStatsViewmodel getStatsViewmodel(Context context, PlayerGameRecord record,
                                                                 Game game) {
                    return new Dota2PlayerStatsViewmodel(context, record, game, competition);
                }
            });
        }
    }

    @Override
    protected boolean isRoleBased() {
        return true;
    }

}
