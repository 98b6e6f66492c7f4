/*
 * Exposes one CsgoGame to a data-bound row layout. bind attaches this object as the layout's
 * viewmodel variable, and the getters return the game and each team's map round win count, read
 * straight from the game's public fields.
 */
package com.fenvedex.esports.content.csgo.match.viewmodels.matchup;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.csgo.network.model.CsgoGame;
import com.fenvedex.framework.android.adapter.RecyclerViewmodelAdapter;

public class CsgoAdvantageGraphViewmodel extends RecyclerViewmodelAdapter.RecyclerViewmodel {

    private final CsgoGame game;

    public CsgoAdvantageGraphViewmodel(final CsgoGame game) {
        super(R.layout.csgo_matchup_advantage_graph);
        this.game = game;
    }

    @Override
    protected void bind(View view) {
        // setVariable is generic, so no generated binding class is needed for this layout.
        final ViewDataBinding binding = DataBindingUtil.bind(view);
        binding.setVariable(BR.viewmodel, this);
    }

    public CsgoGame getGame() {
        return game;
    }

    public int getTeam1Wins() {
        return game.team1_map_round_wins;
    }

    public int getTeam2Wins() {
        return game.team2_map_round_wins;
    }

}
