/*
 * Supplies the Dota 2 details to the shared minimap viewmodel. The two teams' player records go to
 * the superclass as lists. The overrides return the game, both teams, their resolved colours, the
 * legend row layout and one minimap view. Legend rows are inflated through data binding and filled
 * from each player's record. Every field is final and set in the constructor, so each getter
 * returns the same value on every call.
 */
package com.fenvedex.esports.content.dota2.match.viewmodels;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.view.matchup.MinimapView;
import com.fenvedex.esports.content.common.match.viewmodel.matchup.MinimapViewmodel;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.PlayerGameRecord;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.dota2.match.view.matchup.Dota2Minimap;
import com.fenvedex.esports.content.dota2.network.model.Dota2Game;
import com.fenvedex.esports.content.dota2.network.model.Dota2PlayerGameRecord;
import com.fenvedex.esports.databinding.Dota2ItemRowHeroLegendBinding;

import java.util.Arrays;

public class Dota2MinimapViewmodel extends MinimapViewmodel {
    private final Dota2Game game;
    private final Dota2Game.TeamStat team1Stat;
    private final Dota2Game.TeamStat team2Stat;

    @ColorInt
    private final int color1;
    @ColorInt
    private final int color2;

    private final Dota2Minimap minimap;

    //---------------------------------------------------------------------------------------------
    // region Constructor

    public Dota2MinimapViewmodel(Context context,
                                 Dota2Game game,
                                 Dota2Game.TeamStat team1Stat,
                                 Dota2Game.TeamStat team2Stat) {
        // Arrays.asList wraps each team's record array as a fixed-size list backed by that array,
        // not a copy.
        super(context, Arrays.asList(team1Stat.playerGameRecords), Arrays.asList(team2Stat.playerGameRecords));
        this.game = game;
        this.team1Stat = team1Stat;
        this.team2Stat = team2Stat;
        // A single minimap view is built here, and every getMinimapView call returns it.
        this.minimap = new Dota2Minimap(context);
        // teamColor is a colour resource ID. ContextCompat turns it into an ARGB int once, so the
        // colour getters do no resource lookups.
        color1 = ContextCompat.getColor(context, team1Stat.teamColor);
        color2 = ContextCompat.getColor(context, team2Stat.teamColor);
    }

    // endregion Constructor
    //---------------------------------------------------------------------------------------------


    @Override
    protected void bindHeroLegend(PlayerGameRecord player, ViewGroup parent) {
        // Inflates the layout from getLegendLayout with the inflater inherited from the
        // superclass, and attaches the row straight to parent because attachToParent is true.
        Dota2ItemRowHeroLegendBinding binding = DataBindingUtil.inflate(inflater, getLegendLayout(), parent, true);
        binding.setRecord(player);
        // The cast requires every record passed in to be a Dota2PlayerGameRecord; any other
        // PlayerGameRecord throws ClassCastException here.
        binding.viewOverlay.presentData((Dota2PlayerGameRecord) player);
    }

    @Override
    protected int getLegendLayout() {
        return R.layout.dota2_item_row_hero_legend;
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
