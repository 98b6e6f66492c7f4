/*
 * Provides the gold and XP advantage graph strategies for a League game. Both are anonymous
 * LolGraphStrategy subclasses that differ only in which GameAdvantage field gives each point's y
 * value and which game maximum bounds the graph. The shared base stores the game, supplies its
 * advantage samples and assigns red or blue colors to match.team1 and match.team2 by the side each
 * plays in this game.
 */
package com.fenvedex.esports.content.lol.match.viewmodels.matchup;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.view.matchup.GoldXpGraphAdvantageView;
import com.fenvedex.esports.content.common.match.viewmodel.matchup.DualGraphViewmodel;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.GameAdvantage;
import com.fenvedex.esports.content.lol.network.model.LolGame;
import com.fenvedex.esports.content.lol.network.model.LolMatch;

public class LolDualGraphViewmodel extends DualGraphViewmodel {

    private final LolGraphStrategy goldStrategy, xpStrategy;

    public LolDualGraphViewmodel(Context context, LolGame game, LolMatch match) {
        super(match, game);

        // In the anonymous bodies, game resolves to the strategy's inherited field, which holds
        // the same LolGame passed in here.
        goldStrategy = new LolGraphStrategy(context, game, match) {
            @Override
            protected int graphYForGameAdvantage(GameAdvantage advantage) {
                // Each sample's y value is its gold advantage, bounded by the game's max gold
                // advantage.
                return advantage.gold_advantage;
            }

            @Override
            protected int getMaxAdvantage() {
                return game.max_gold_advantage;
            }
        };

        xpStrategy = new LolGraphStrategy(context, game, match) {
            @Override
            protected int graphYForGameAdvantage(GameAdvantage advantage) {
                // Same shape as the gold strategy, but it reads xp_advantage and max_xp_advantage.
                return advantage.xp_advantage;
            }

            @Override
            protected int getMaxAdvantage() {
                return game.max_xp_advantage;
            }
        };
    }

    @Override
    protected GoldXpGraphAdvantageView.GoldXpStrategy getGoldStrategy() {
        return goldStrategy;
    }

    @Override
    protected GoldXpGraphAdvantageView.GoldXpStrategy getXpStrategy() {
        return xpStrategy;
    }
    
    /**
     * Inner abstract base: subclasses supply the y value per advantage sample and the maximum.
     */
    abstract class LolGraphStrategy extends GoldXpGraphAdvantageView.GoldXpStrategy {

        protected final LolGame game;

        LolGraphStrategy(Context context, LolGame game, LolMatch match) {
            super(context);
            this.game = game;

            // Sides are matched by team id, so separate Team instances for the same team still
            // match. If match.team1 is not the red team it gets blue, e.g. team1 id 5 and red id 5
            // give team1 red and team2 blue.
            if (match.team1.id == game.getRedTeam().id) {
                team1Color = ContextCompat.getColor(context, R.color.lol_red_team_color);
                team1ShadedColor = ContextCompat.getColor(context, R.color.lol_red_team_shaded_color);

                team2Color = ContextCompat.getColor(context, R.color.lol_blue_team_color);
                team2ShadedColor = ContextCompat.getColor(context, R.color.lol_blue_team_shaded_color);
            } else {
                team1Color = ContextCompat.getColor(context, R.color.lol_blue_team_color);
                team1ShadedColor = ContextCompat.getColor(context, R.color.lol_blue_team_shaded_color);

                team2Color = ContextCompat.getColor(context, R.color.lol_red_team_color);
                team2ShadedColor = ContextCompat.getColor(context, R.color.lol_red_team_shaded_color);
            }
        }

        @Override
        protected GameAdvantage[] getGameAdvantages() {
            // Both strategies read the same advantage array from the game.
            return game.getGameAdvantages();
        }

        @Override
        protected Game getGame() {
            return game;
        }

    }
}
