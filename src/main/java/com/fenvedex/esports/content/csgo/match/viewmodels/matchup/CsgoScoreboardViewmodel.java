/*
 * Specialises the shared complex scoreboard for a CsgoGame: the scores are the map round win
 * totals, the teams come from the game, and the map name is the map's localized name. bind adds a
 * CS-specific scoreboard layout inside the base card's container and passes it the game. Every
 * team is given the same colour, resolved once at construction.
 */
package com.fenvedex.esports.content.csgo.match.viewmodels.matchup;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.viewmodel.matchup.ComplexScoreboardViewmodel;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.csgo.network.model.CsgoGame;
import com.fenvedex.esports.databinding.CsgoGameScoreboardBinding;

public class CsgoScoreboardViewmodel extends ComplexScoreboardViewmodel {

    private final CsgoGame game;
    @ColorInt
    private final int teamColour;

    public CsgoScoreboardViewmodel(@NonNull final Context context,
                                   @NonNull final CsgoGame game,
                                   @NonNull final Competition competition) {
        super(context, competition);
        this.game = game;
        this.teamColour = ContextCompat.getColor(context, R.color.white);
    }

    @Override
    protected void bind(View view) {
        // The inherited binding is read only after super.bind has run.
        super.bind(view);
        // An empty container means the scoreboard was never inflated into this view, so it is
        // inflated and attached. A recycled view already holds that child, which is rebound
        // instead so that children do not pile up.
        if (binding.scoreboardContainer.getChildCount() == 0) {
            CsgoGameScoreboardBinding.inflate(LayoutInflater.from(view.getContext()), binding.scoreboardContainer, true).setGame(game);
        } else {
            ViewDataBinding containerBinding = DataBindingUtil.bind(binding.scoreboardContainer.getChildAt(0));
            containerBinding.setVariable(BR.game, game);
        }
    }

    @Override
    public int getTeamColor(Team team) {
        // Ignores the team argument.
        return teamColour;
    }

    @Override
    public String getMapName() {
        // Null when the map was not sideloaded.
        return game.map == null ? null : game.map.getLocalizedName();
    }

    @Override
    public int getTeam1Score() {
        return game.team1_map_round_wins;
    }

    @Override
    public int getTeam2Score() {
        return game.team2_map_round_wins;
    }

    @Override
    public Team getTeam1() {
        return game.team1;
    }

    @Override
    public Team getTeam2() {
        return game.team2;
    }

    @Override
    public Game getGame() {
        return game;
    }
}
