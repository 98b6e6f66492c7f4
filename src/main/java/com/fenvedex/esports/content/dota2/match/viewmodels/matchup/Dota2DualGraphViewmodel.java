/*
 * Provides the two strategies that a gold/XP advantage graph draws with, one for gold and one for
 * experience, and hands them to the shared dual-graph viewmodel. Both are anonymous subclasses of
 * Dota2GraphStrategy. That class picks the line colours from the side team 1 played and serves the
 * game's advantage samples. Each subclass only chooses which advantage field is plotted and which
 * game maximum bounds it. Both strategies are built once in the constructor, and the getters
 * return those same instances.
 */
package com.fenvedex.esports.content.dota2.match.viewmodels.matchup;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.view.matchup.GoldXpGraphAdvantageView;
import com.fenvedex.esports.content.common.match.viewmodel.matchup.DualGraphViewmodel;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.GameAdvantage;
import com.fenvedex.esports.content.dota2.network.model.Dota2Game;
import com.fenvedex.esports.content.dota2.network.model.Dota2Match;

public class Dota2DualGraphViewmodel extends DualGraphViewmodel {

    private final Dota2GraphStrategy goldStrategy;
    private final Dota2GraphStrategy xpStrategy;

    //---------------------------------------------------------------------------------------------
    // region Constructor

    public Dota2DualGraphViewmodel(Context context, Dota2Game game, Dota2Match match) {
        super(match, game);
        // Gold graph: each sample plots gold_advantage, bounded by the game's max_gold_advantage.
        goldStrategy = new Dota2GraphStrategy(context, game, match) {
            @Override
            protected int graphYForGameAdvantage(GameAdvantage advantage) {
                return advantage.gold_advantage;
            }

            @Override
            protected int getMaxAdvantage() {
                return game.max_gold_advantage;
            }
        };

        // Experience graph: the same samples, plotted from xp_advantage and bounded by
        // max_xp_advantage.
        xpStrategy = new Dota2GraphStrategy(context, game, match) {
            @Override
            protected int graphYForGameAdvantage(GameAdvantage advantage) {
                return advantage.xp_advantage;
            }

            @Override
            protected int getMaxAdvantage() {
                return game.max_xp_advantage;
            }
        };
    }

    // endregion Constructor
    //---------------------------------------------------------------------------------------------

    @Override
    protected GoldXpGraphAdvantageView.GoldXpStrategy getGoldStrategy() {
        return goldStrategy;
    }

    @Override
    protected GoldXpGraphAdvantageView.GoldXpStrategy getXpStrategy() {
        return xpStrategy;
    }

    /**
     * A non-static inner class, so each strategy also holds a reference to the enclosing
     * viewmodel.
     */
    abstract class Dota2GraphStrategy extends GoldXpGraphAdvantageView.GoldXpStrategy {

        protected final Dota2Game game;

        Dota2GraphStrategy(Context context, Dota2Game game, Dota2Match match) {
            super(context);
            this.game = game;

            // Colours follow the side, not the team. If the match's team 1 has the radiant team's
            // id, team 1 gets the radiant colours and team 2 the dire ones; otherwise they swap.
            // For example, team1.id 7 with radiant id 7 gives team 1 the radiant plain and shaded
            // colours.
            if (match.team1.id == game.getRadiantTeam().id) {
                team1Color = ContextCompat.getColor(context, R.color.dota2_radiant_team_color);
                team1ShadedColor = ContextCompat.getColor(context, R.color.dota2_radiant_team_color_shaded);
                team2Color = ContextCompat.getColor(context, R.color.dota2_dire_team_color);
                team2ShadedColor = ContextCompat.getColor(context, R.color.dota2_dire_team_color_shaded);
            } else {
                team1Color = ContextCompat.getColor(context, R.color.dota2_dire_team_color);
                team1ShadedColor = ContextCompat.getColor(context, R.color.dota2_dire_team_color_shaded);
                team2Color = ContextCompat.getColor(context, R.color.dota2_radiant_team_color);
                team2ShadedColor = ContextCompat.getColor(context, R.color.dota2_radiant_team_color_shaded);
            }
        }

        @Override
        protected GameAdvantage[] getGameAdvantages() {
            // Both strategies read the same advantage samples from the game; only the plotted
            // field differs.
            return game.getGameAdvantages();
        }

        @Override
        protected Game getGame() {
            return game;
        }
    }

}
