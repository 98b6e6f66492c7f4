/*
 * Builds the card list for one game of a Csgo match. The list starts with a scoreboard and, when
 * one is available, an embedded stream. Games that were actually played then get round-by-round,
 * win-advantage and team-stats cards, each under a title card. The class also supplies the Csgo
 * roster viewmodel and the per-team player-stats card that the base MatchConfig asks for.
 */
package com.fenvedex.esports.content.csgo.match;

import android.content.Context;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.MatchConfig;
import com.fenvedex.esports.content.common.match.viewmodel.CardTitleViewmodel;
import com.fenvedex.esports.content.common.match.viewmodel.pregame.CommonRosterViewmodel;
import com.fenvedex.esports.content.common.match.viewmodel.stats.PlayerStatsCardViewmodel;
import com.fenvedex.esports.content.common.match.viewmodel.stats.PlayerStatsViewmodel;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.MatchLineup;
import com.fenvedex.esports.content.common.network.model.PlayerGameRecord;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.csgo.match.viewmodels.CsgoComparisonRowsViewmodel;
import com.fenvedex.esports.content.csgo.match.viewmodels.matchup.CsgoAdvantageGraphViewmodel;
import com.fenvedex.esports.content.csgo.match.viewmodels.matchup.CsgoRoundsViewmodel;
import com.fenvedex.esports.content.csgo.match.viewmodels.matchup.CsgoScoreboardViewmodel;
import com.fenvedex.esports.content.csgo.match.viewmodels.pregame.CsgoRosterViewmodel;
import com.fenvedex.esports.content.csgo.match.viewmodels.stats.CsgoPlayerStatsViewmodel;
import com.fenvedex.esports.content.csgo.network.model.CsgoGame;
import com.fenvedex.framework.android.adapter.RecyclerViewmodelAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CsgoMatchConfig extends MatchConfig {

    @Override
    public List<RecyclerViewmodelAdapter.RecyclerViewmodel> createMatchupLayout(Context context, Game baseGame, Match match) {
        ArrayList<RecyclerViewmodelAdapter.RecyclerViewmodel> viewmodels = new ArrayList<>();

        // The cast requires callers to pass a CsgoGame; any other Game subclass throws
        // ClassCastException here.
        CsgoGame game = (CsgoGame) baseGame;

        // The scoreboard is always first, whatever state the game is in.
        viewmodels.add(new CsgoScoreboardViewmodel(context, game, match.competition));

        RecyclerViewmodelAdapter.RecyclerViewmodel streamViewModel = getEmbeddedStream(context, match, game, game.game_number);
        // The stream card is only added when getEmbeddedStream returns one.
        if (streamViewModel != null) {
            viewmodels.add(streamViewModel);
        }

        // Cancelled, disqualified, free-win and forfeited games stop here, showing only the
        // scoreboard and an optional stream.
        if (!baseGame.isCancelled() && !baseGame.isDisqualification() && !baseGame.isFreeWin() && !baseGame.isForfeit()) {

            // The round-by-round card is shown only when the first round set exists, has at least
            // one round, and that first round has a win reason. For example, a null
            // map_round_sets, or a first set with zero rounds, skips the card.
            if (game.map_round_sets != null && game.map_round_sets.length != 0 && game.map_round_sets[0] != null
                    && game.map_round_sets[0].mapRounds.length != 0 && (game.map_round_sets[0].mapRounds.length < 1
                    || game.map_round_sets[0].mapRounds[0].win_reason != null)) {
                viewmodels.add(new CardTitleViewmodel(context.getString(R.string.csgo_round_by_round_header)));
                viewmodels.add(new CsgoRoundsViewmodel(context, game));
            }

            // The advantage graph and team stats are added for every played game, even when the
            // round-by-round card was skipped.
            viewmodels.add(new CardTitleViewmodel(context.getString(R.string.csgo_win_advantage_header)));
            viewmodels.add(new CsgoAdvantageGraphViewmodel(game));

            viewmodels.add(new CardTitleViewmodel(context.getString(R.string.team_stats_header)));
            viewmodels.add(new CsgoComparisonRowsViewmodel(context, game));
        }

        return viewmodels;
    }

    @Override
    protected CommonRosterViewmodel createRosterViewmodel(Context context, Team team, MatchLineup[] lineup, Competition comp) {
        // Swaps in the Csgo roster viewmodel for the base class's roster slot.
        return new CsgoRosterViewmodel(context, team, lineup, comp);
    }

    @Override
    protected boolean isRoleBased() {
        // Tells the base MatchConfig that Csgo lineups are not treated as role-based.
        return false;
    }

    @Override
    protected void createStatsViewmodel(final Context context, ArrayList<RecyclerViewmodelAdapter.RecyclerViewmodel> viewmodels, final Competition comp, Game game,
                                        PlayerGameRecord... pgrs) {

        // With no player records, nothing is added, not even a title card.
        if (pgrs.length != 0) {

            // The whole card is titled with the first record's team name.
            viewmodels.add(new CardTitleViewmodel(pgrs[0].getTeam().getLocalizedFullName()));

            // The anonymous subclass makes each record's row a Csgo stats viewmodel. comp is
            // declared final so this inner class can capture it.
            viewmodels.add(new PlayerStatsCardViewmodel(context, game, Arrays.asList(pgrs)) {
                @Override
                protected PlayerStatsViewmodel getStatsViewmodel(Context context, PlayerGameRecord pgr, Game game) {
                    return new CsgoPlayerStatsViewmodel(context, pgr, game, comp);
                }
            });

        }
    }
}
