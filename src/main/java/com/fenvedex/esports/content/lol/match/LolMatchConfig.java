/*
 * Builds the card lists for Lol match screens: the matchup tab and the per-game stats tab. The
 * matchup layout depends on game state. During the draft it shows a stream and the draft card.
 * Otherwise it shows a scoreboard and stream, and for games actually played it also adds minimap,
 * team stats, dragons, draft and advantage graphs. Blue and red sides are reordered so the match's
 * team 1 always comes first. Stats reuse the base layout, prepend a scoreboard, and add a titled
 * card only when given exactly two player records.
 */
package com.fenvedex.esports.content.lol.match;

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
import com.fenvedex.esports.content.lol.match.viewmodels.LolMinimapViewmodel;
import com.fenvedex.esports.content.lol.match.viewmodels.matchup.LolComparisonRowsViewmodel;
import com.fenvedex.esports.content.lol.match.viewmodels.matchup.LolDragonsViewmodel;
import com.fenvedex.esports.content.lol.match.viewmodels.matchup.LolDualGraphViewmodel;
import com.fenvedex.esports.content.lol.match.viewmodels.matchup.LolPicksAndBansViewmodel;
import com.fenvedex.esports.content.lol.match.viewmodels.matchup.LolScoreboardViewmodel;
import com.fenvedex.esports.content.lol.match.viewmodels.stats.LolPlayerStatsViewmodel;
import com.fenvedex.esports.content.lol.network.model.LolGame;
import com.fenvedex.esports.content.lol.network.model.LolMatch;
import com.fenvedex.framework.android.adapter.RecyclerViewmodelAdapter.RecyclerViewmodel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LolMatchConfig extends MatchConfig {

    /**
     * Draft-phase cards: an optional stream for this game's number, then a titled picks-and-bans
     * card when the game has them.
     */
    private List<RecyclerViewmodel> showPicksAndBans(final Context context, final LolGame game, final LolMatch m) {
        ArrayList<RecyclerViewmodel> cards = new ArrayList<>(2);
        RecyclerViewmodel stream = getEmbeddedStream(context, m, game, game.game_number);
        if (stream != null) {
            cards.add(stream);
        }

        if (game.hasPicksAndBans()) {
            cards.add(new CardTitleViewmodel(context.getString(R.string.picks_and_bans)));
            // If team 1 played blue, blue stats go first; otherwise red goes first, so team 1
            // keeps the first column.
            if (m.getTeam1().id == game.getBlueTeam().id) {
                cards.add(new LolPicksAndBansViewmodel(context, game, game.getBlueTeamStat(), game.getRedTeamStat()));
            } else {
                cards.add(new LolPicksAndBansViewmodel(context, game, game.getRedTeamStat(), game.getBlueTeamStat()));
            }
        }

        return cards;
    }

    /**
     * Callers pass teamStat1 as team 1's stats and teamStat2 as the opponent's, already ordered by
     * side.
     */
    private List<RecyclerViewmodel> updateGameView(final Context context, final LolGame game, final LolMatch m,
                                                   final LolGame.TeamStat teamStat1, final LolGame.TeamStat teamStat2) {
        final ArrayList<RecyclerViewmodel> cards = new ArrayList<>();
        // Without both teams' stats nothing is shown, not even the scoreboard or the stream; an
        // empty list is returned.
        if (teamStat1 == null || teamStat2 == null) {
            return cards;
        }

        LolScoreboardViewmodel scoreBoard = new LolScoreboardViewmodel(context, m.competition, game, teamStat1.team, teamStat2.team);
        cards.add(scoreBoard);

        RecyclerViewmodel stream = getEmbeddedStream(context, m, game, game.game_number);
        if (stream != null) {
            cards.add(stream);
        }

        // Cancelled, disqualified, free-win and forfeited games stop here with only the scoreboard
        // and the optional stream.
        if (!game.isCancelled() && !game.isDisqualification() &&
                !game.isFreeWin() && !game.isForfeit()) {

            // The minimap needs a game in progress with at least one map object; a null or empty
            // array hides it.
            boolean showMinimap = game.isInGame() &&
                    game.getMapObjects() != null && game.getMapObjects().length != 0;


            if (showMinimap) {
                cards.add(new LolMinimapViewmodel(context, game, teamStat1, teamStat2));
            }

            cards.add(new CardTitleViewmodel(context.getString(R.string.team_stats_header)));
            cards.add(new LolComparisonRowsViewmodel(context, game, teamStat1, teamStat2));

            // The dragons card appears once npc_kill_urls holds at least one entry.
            if (game.npc_kill_urls.length >= 1) {
                cards.add(new CardTitleViewmodel(context.getString(R.string.lol_matchup_dragons_header)));
                cards.add(new LolDragonsViewmodel(context, game, teamStat1.team, teamStat2.team));
            }

            if (game.hasPicksAndBans()) {
                cards.add(new CardTitleViewmodel(context.getString(R.string.picks_and_bans)));
                cards.add(new LolPicksAndBansViewmodel(context, game, teamStat1, teamStat2));
            }

            // The graph needs at least two advantage points; with one or none the card is skipped.
            boolean showGraphs = game.getGameAdvantages() != null && game.getGameAdvantages().length > 1;
            if (showGraphs) {
                cards.add(new LolDualGraphViewmodel(context, game, m));
            }
        }

        return cards;
    }

    @Override
    public List<RecyclerViewmodel> createMatchupLayout(final Context context, final Game g, final Match m) {
        final LolGame game = (LolGame) g;
        final LolMatch match = (LolMatch) m;

        // The draft phase takes precedence over side ordering; after it, the stat order is picked
        // so that team 1 comes first.
        if (game.isPicksAndBans()) {
            return showPicksAndBans(context, game, match);
        } else if (match.getTeam1().id == game.getBlueTeam().id) {
            return updateGameView(context, game, match, game.getBlueTeamStat(), game.getRedTeamStat());
        } else {
            return updateGameView(context, game, match, game.getRedTeamStat(), game.getBlueTeamStat());
        }
    }

    @Override
    public List<RecyclerViewmodel> createStatsLayout(final Context context, final Game g, final Match match) {
        final LolGame game = (LolGame) g;
        // The base cards come first, then the scoreboard is inserted at index 0 above them, so the
        // list returned by super must be mutable.
        final List<RecyclerViewmodel> cards = super.createStatsLayout(context, game, match);

        // Same side rule as the matchup tab: if team 1 is blue, blue is passed first, otherwise
        // red.
        if (match.getTeam1().id == game.getBlueTeam().id) {
            cards.add(0, new LolScoreboardViewmodel(context, match.competition, game, game.getBlueTeam(), game.getRedTeam()));
        } else {
            cards.add(0, new LolScoreboardViewmodel(context, match.competition, game, game.getRedTeam(), game.getBlueTeam()));
        }

        return cards;
    }

    @Override
    protected void createStatsViewmodel(final Context context, final ArrayList<RecyclerViewmodel> cards, final Competition competition,
                                        final Game game, final PlayerGameRecord... records) {
        // Only an exact pair of records produces output; any other count adds nothing. The first
        // record's localized position titles the card.
        if (records.length == 2) {
            cards.add(new CardTitleViewmodel(records[0].getLocalizedPosition()));

            // An anonymous subclass supplies the Lol-specific per-player stats viewmodel and
            // passes the captured competition to each one.
            cards.add(new PlayerStatsCardViewmodel(context, game, Arrays.asList(records)) {

                @Override
                protected PlayerStatsViewmodel getStatsViewmodel(Context context, PlayerGameRecord playerGameRecord, Game game) {
                    return new LolPlayerStatsViewmodel(context, playerGameRecord, game, competition);
                }
            });
        }
    }

    @Override
    protected boolean isRoleBased() {
        return true;
    }

}
