/*
 * Plots each point's gold advantage on the shared advantage graph, with a y range mirrored around
 * zero.
 */
package com.fenvedex.esports.content.lol.match.matchup;

import android.content.Context;
import android.util.AttributeSet;

import com.fenvedex.esports.content.common.network.model.GameAdvantage;

public class LolGoldAdvantageGraph extends LolAdvantageGraph {

    public LolGoldAdvantageGraph(Context context) {
        super(context);
    }

    public LolGoldAdvantageGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LolGoldAdvantageGraph(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LolGoldAdvantageGraph(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The range is at least ±100, so it never shrinks to zero height when the game's maximum gold
     * advantage is 0 or small. For example, a maximum of 3400 gives a range of -3400 to 3400, with
     * zero in the middle.
     */
    @Override
    protected int graphTop() {
        return Math.max(100, game.max_gold_advantage);
    }

    @Override
    protected int graphBottom() {
        return -Math.max(100, game.max_gold_advantage);
    }

    @Override
    protected int graphYForGameAdvantage(GameAdvantage advantage) {
        return advantage.gold_advantage;
    }
}
