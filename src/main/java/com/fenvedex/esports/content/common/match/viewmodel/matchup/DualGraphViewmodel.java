/*
 * Card with one graph that switches between gold and XP advantage views of a game, with subclasses
 * supplying the two strategies. onCheckedChanged puts the strategy for the selected radio button
 * into the binding. bind calls it once, so the graph starts on whichever button the layout has
 * checked. Two cards are equal when they show the same game.
 */
package com.fenvedex.esports.content.common.match.viewmodel.matchup;

import android.databinding.DataBindingUtil;
import android.support.annotation.IdRes;
import android.view.View;

import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.view.matchup.GoldXpGraphAdvantageView;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.databinding.CommonMatchupDualGraphCardBinding;
import com.fenvedex.framework.android.adapter.RecyclerViewmodelAdapter;

public abstract class DualGraphViewmodel extends RecyclerViewmodelAdapter.RecyclerViewmodel {
    private final Match match;
    private final Game game;
    private CommonMatchupDualGraphCardBinding binding;
    /**
     * Starts at -1, and while it stays negative bind falls back to the button checked in the
     * layout.
     */
    private int checkedId;


    public DualGraphViewmodel(Match match, Game game) {
        super(R.layout.common_matchup_dual_graph_card);
        this.match = match;
        this.game = game;
        this.checkedId = -1;
    }

    public Team getTeam1() {
        return match.getTeam1();
    }
    public Team getTeam2() {
        return match.getTeam2();
    }

    public Match getMatch() {
        return match;
    }

    public Game getGame() {
        return game;
    }

    protected abstract GoldXpGraphAdvantageView.GoldXpStrategy getGoldStrategy();

    protected abstract GoldXpGraphAdvantageView.GoldXpStrategy getXpStrategy();

    /**
     * bind must run first, since this writes to the binding field; an id other than the two
     * selector buttons leaves the current strategy in place.
     */
    public void onCheckedChanged(@IdRes int checkedId) {
        switch (checkedId) {
            case R.id.btn_selector_gold:
                binding.setGraphStrategy(getGoldStrategy());
                break;

            case R.id.btn_selector_xp:
                binding.setGraphStrategy(getXpStrategy());
                break;
            default:
                break;
        }
        binding.executePendingBindings();
    }

    @Override
    protected void bind(View view) {
        binding = DataBindingUtil.bind(view);
        binding.setVariable(BR.viewmodel, this);
        onCheckedChanged(checkedId < 0 ? binding.graphSelector.getCheckedRadioButtonId() : checkedId);
        binding.executePendingBindings();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than a class check, so instances of different subclasses count as
        // equal when their games match.
        if (!(o instanceof DualGraphViewmodel)) return false;

        DualGraphViewmodel that = (DualGraphViewmodel) o;

        return game != null ? game.equals(that.game) : that.game == null;

    }
}
