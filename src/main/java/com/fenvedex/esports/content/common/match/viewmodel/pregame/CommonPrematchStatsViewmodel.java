/*
 * Pre-match stats card that exposes a match's two teams, with their standings and splits, to the
 * card layout. Each getter reads through to the match at the time it is called, so the card shows
 * whatever the match holds when the layout binds.
 */
package com.fenvedex.esports.content.common.match.viewmodel.pregame;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.fenvedex.esports.BR;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.Standing;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.common.network.model.TeamSplit;
import com.fenvedex.framework.android.adapter.RecyclerViewmodelAdapter;

public class CommonPrematchStatsViewmodel extends RecyclerViewmodelAdapter.RecyclerViewmodel {
    private final Match match;

    public CommonPrematchStatsViewmodel(Match match) {
        super(R.layout.common_match_stats_card);
        this.match = match;
    }

    public Team getTeam1() {
        return match.getTeam1();
    }

    public Team getTeam2() {
        return match.getTeam2();
    }

    public Standing getTeam1Standing() {
        return match.getTeam1Standing();
    }

    public Standing getTeam2Standing() {
        return match.getTeam2Standing();
    }

    public TeamSplit getTeam1Split() {
        return match.getTeam1Split();
    }

    public TeamSplit getTeam2Split() {
        return match.getTeam2Split();
    }

    @Override
    protected void bind(View view) {
        // Uses the generic binding type and sets the variable by its id, so any layout that
        // declares a viewmodel variable works without a generated binding class.
        ViewDataBinding binding = DataBindingUtil.bind(view);
        binding.setVariable(BR.viewmodel, this);
    }
}
