package com.fenvedex.esports.content.dota2.match.matchup;

import android.content.Context;
import android.util.AttributeSet;

import com.fenvedex.esports.content.common.network.model.GameAdvantage;

/**
 * View responsible for drawing 1 of the graph widgets on the Dota2 Matchup Screen.
 */
public class Dota2GoldAdvantageGraph extends Dota2AdvantageGraph {
    public Dota2GoldAdvantageGraph(Context context) {
        super(context);
    }

    public Dota2GoldAdvantageGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Dota2GoldAdvantageGraph(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Dota2GoldAdvantageGraph(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /****
     * Calculate the maximum value for the y-axis. For this graph, we take the maximum gold
     * advantage observed. If a value is arbitrarily small, we will enforce that the graph is at least
     * 200 points tall so that graph has a reasonable scale.
     *
     * @return 1/2 the height of the y-axis.
     ****/
    @Override
    protected int graphTop() {
        return Math.max(100, game.max_gold_advantage);
    }

    /****
     * Calculate the minimum value for the y-axis. For this graph, we take the negated maximum gold
     * advantage observed during the game. If advantage is arbitrarily small, we will enforce that the
     * graph is at least 200 points tall so that graph has a reasonable scale.
     *
     * @return -1/2 the height of the y-axis.
     ****/
    @Override
    protected int graphBottom() {
        // Mirrors graphTop() so zero stays on the vertical middle, where the "0" label is drawn.
        return -Math.max(100, game.max_gold_advantage);
    }

    /****
     * Help method to extract the correct y-value for the graph from game advantage jsonData. The graph
     * for gold should use the gold advantage jsonData point. The graph for experience should use the experience
     * advantage jsonData point.
     *
     * @param advantage The Game Advantage jsonData point required.
     * @return The desired y-cordinate for the represented game advantage.
     ****/
    @Override
    protected int graphYForGameAdvantage(GameAdvantage advantage) {
        // Positive values are drawn in match.team1's colors.
        return advantage.gold_advantage;
    }
}
