/*
 * Supplies the shared minimap view model with League data: both teams' player game records go to
 * the superclass as lists, and the game, a LolMinimap created per instance, the hero legend row
 * layout and the two team colors are held here. Every overridden getter only returns a value fixed
 * in the constructor, so nothing changes after construction.
 */
package com.fenvedex.esports.content.lol.match.viewmodels;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.view.matchup.MinimapView;
import com.fenvedex.esports.content.common.match.viewmodel.matchup.MinimapViewmodel;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.lol.match.view.matchup.LolMinimap;
import com.fenvedex.esports.content.lol.network.model.LolGame;

import java.util.Arrays;

public class LolMinimapViewmodel extends MinimapViewmodel {

    private final LolGame.TeamStat team1Stat, team2Stat;

    private final LolGame game;

    private final LolMinimap minimap;

    private final @ColorInt int color1, color2;

    public LolMinimapViewmodel(Context context, LolGame game, LolGame.TeamStat team1Stat, LolGame.TeamStat team2Stat) {
        // Both TeamStats are dereferenced here, before any field is set, so neither may be null;
        // Arrays.asList gives fixed-size lists backed by the record arrays, not copies.
        super(context, Arrays.asList(team1Stat.playerGameRecords), Arrays.asList(team2Stat.playerGameRecords));
        this.team1Stat = team1Stat;
        this.team2Stat = team2Stat;
        this.game = game;

        minimap = new LolMinimap(context);

        // The TeamStat holds a color resource id, resolved once here to an ARGB int so the color
        // getters return ready-to-draw values.
        color1 = ContextCompat.getColor(context, team1Stat.teamColor);
        color2 = ContextCompat.getColor(context, team2Stat.teamColor);
    }

    @Override
    protected int getLegendLayout() {
        return R.layout.lol_item_row_hero_legend;
    }

    @Override
    protected MinimapView getMinimapView() {
        return minimap;
    }

    @Override
    protected Game getGame() {
        return game;
    }

    @Override
    public Team getTeam1() {
        return team1Stat.team;
    }

    @Override
    public Team getTeam2() {
        return team2Stat.team;
    }

    @Override
    public int getTeam1Color() {
        return color1;
    }

    @Override
    public int getTeam2Color() {
        return color2;
    }
}
