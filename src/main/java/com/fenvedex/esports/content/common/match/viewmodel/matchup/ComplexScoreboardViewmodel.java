/*
 * Scoreboard card for one game that shows both team scores, the map name and a status line.
 * Binding attaches the view model to the layout and marks the winner labels from the game's
 * winning team. getGameStatus maps the game's status string to localized text using the status
 * resources inherited from ScoreboardViewmodel.
 */
package com.fenvedex.esports.content.common.match.viewmodel.matchup;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.StringRes;
import android.view.View;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.databinding.MatchupCommonGameComplexScoreboardBinding;

public abstract class ComplexScoreboardViewmodel extends ScoreboardViewmodel {

    protected MatchupCommonGameComplexScoreboardBinding binding;
    @StringRes private final int bulletSpacer;

    public abstract int getTeam1Score();
    public abstract int getTeam2Score();
    public abstract String getMapName();

    protected ComplexScoreboardViewmodel(Context context, Competition competition) {
        super(context, competition, R.layout.matchup_common_game_complex_scoreboard);
        bulletSpacer = R.string.common_bullet_spacer;
    }

    @Override
    protected void bind(View view) {
        binding = DataBindingUtil.bind(view);
        binding.setViewmodel(this);

        // The third argument says whether any winner is known and the fourth whether team 1 is
        // that winner; getTeam1 must not return null, since equals is called on it.
        bindWinnerStatus(binding.txtTeam1Status,
                binding.txtTeam2Status,
                getGame().getWinningTeam() != null,
                getTeam1().equals(getGame().getWinningTeam())
        );
    }

    @Override
    public String getGameStatus() {
        Game game = getGame();
        StringBuilder statusStringBuilder = new StringBuilder();
        switch (game.status) {
            case "cancelled":
                statusStringBuilder.append(context.getString(statusCancelled));
                break;
            case "pre-game":
                statusStringBuilder.append(context.getString(statusPreGame));
                break;
            case "picks and bans":
            case "in-game":
            case "paused":
                statusStringBuilder.append(context.getString(statusInProgress));
                break;
            case "forfeit":
                statusStringBuilder.append(context.getString(statusForfeit));
                break;
            case "disqualification":
                statusStringBuilder.append(context.getString(statusDisqualified));
                break;
            default:
                // Any status not listed above counts as final, and a non-empty game_time is
                // appended after the bullet spacer: game_time "32:10" gives the final text, the
                // spacer, then 32:10, while a null or empty one gives the final text alone.
                boolean hasGameTime = game.game_time != null && game.game_time.length() > 0;
                statusStringBuilder.append(context.getString(statusFinal));
                if (hasGameTime) {
                    statusStringBuilder.append(context.getString(bulletSpacer));
                    statusStringBuilder.append(game.game_time);
                }
                break;
        }
        return statusStringBuilder.toString();
    }
}
