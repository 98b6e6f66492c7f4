/*
 * Plots experience advantage on the Dota2AdvantageGraph base. Each point's y value is the entry's
 * xp_advantage. The vertical range is symmetric around zero and never narrower than ±100: a
 * max_xp_advantage of 3500 gives −3500 to 3500, while 40, or any negative value, gives −100 to
 * 100.
 */
package com.fenvedex.esports.content.dota2.match.matchup;

import android.content.Context;
import android.util.AttributeSet;

import com.fenvedex.esports.content.common.network.model.GameAdvantage;

public class Dota2XpAdvantageGraph extends Dota2AdvantageGraph {
    public Dota2XpAdvantageGraph(Context context) {
        super(context);
    }

    public Dota2XpAdvantageGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Dota2XpAdvantageGraph(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Dota2XpAdvantageGraph(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override protected int graphTop() {
        return Math.max(100, game.max_xp_advantage);
    }

    /**
     * This mirrors graphTop, so zero advantage always sits at the vertical middle.
     */
    @Override protected int graphBottom() {
        return -Math.max(100, game.max_xp_advantage);
    }

    @Override protected int graphYForGameAdvantage(GameAdvantage gameAdvantage) {
        return gameAdvantage.xp_advantage;
    }
}
