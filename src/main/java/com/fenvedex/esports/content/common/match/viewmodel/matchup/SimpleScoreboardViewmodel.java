/*
 * Scoreboard item for the simple layout: it binds itself to the view and shows winner and loser
 * labels based on the game's winning team.
 */
package com.fenvedex.esports.content.common.match.viewmodel.matchup;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.databinding.MatchupCommonGameSimpleScoreboardBinding;

public abstract class SimpleScoreboardViewmodel extends ScoreboardViewmodel {

    protected SimpleScoreboardViewmodel(Context context,
                                        Competition competition) {
        super(context, competition, R.layout.matchup_common_game_simple_scoreboard);
    }

    @Override
    protected void bind(View view) {
        MatchupCommonGameSimpleScoreboardBinding binding = DataBindingUtil.bind(view);
        binding.setViewmodel(this);
        // A game with no winning team hides both labels. Otherwise team 1 wins only when it equals
        // the winning team, so team 2 is marked the winner in every other case.
        bindWinnerStatus(
                binding.txtTeam1Status,
                binding.txtTeam2Status,
                getGame().getWinningTeam() != null,
                getTeam1().equals(getGame().getWinningTeam()));
    }
}
