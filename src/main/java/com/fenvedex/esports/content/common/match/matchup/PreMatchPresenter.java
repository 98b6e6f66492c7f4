/*
 * Fills a pre-match head-to-head panel for a match and leaves player rendering to subclasses.
 * presentData writes the team records first and then calls the subclass's presentPlayersData. Each
 * team's overall and last-five records are shown as "wins-losses", and head-to-head as that team's
 * split wins. A missing standing or split shows "-". Views are looked up by id inside this layout
 * on every call, so the layout must contain each id used here.
 */
package com.fenvedex.esports.content.common.match.matchup;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.fenvedex.esports.R;
import com.fenvedex.esports.network.model.common.Match;
import com.fenvedex.esports.network.model.common.Player;
import com.fenvedex.esports.network.model.common.Standing;
import com.fenvedex.framework.android.view.ViewFinder;

public abstract class PreMatchPresenter extends FrameLayout{
    protected Listener listener;

    public PreMatchPresenter(Context context) {
        super(context);
    }

    public PreMatchPresenter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreMatchPresenter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public PreMatchPresenter(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void presentData(Match match) {
        // Head-to-head fields are filled before the subclass draws the players.
        presentHeadToHeadData(match);
        presentPlayersData(match);
    }

    protected void presentHeadToHeadData(Match match) {
        Standing team1Standing = match.getTeam1Standing();
        if (team1Standing != null) {
            // For example, 7 wins and 3 losses show "7-3", and 4 and 1 over the last five show
            // "4-1".
            ViewFinder.textViewById(this, R.id.txt_team1_record).setText(team1Standing.wins + "-" + team1Standing.losses);
            ViewFinder.textViewById(this, R.id.txt_team1_last5).setText(team1Standing.last_five_wins + "-" + team1Standing.last_five_losses);
        } else {
            ViewFinder.textViewById(this, R.id.txt_team1_record).setText("-");
            ViewFinder.textViewById(this, R.id.txt_team1_last5).setText("-");
        }

        Standing team2Standing = match.getTeam2Standing();
        if (team2Standing != null) {
            ViewFinder.textViewById(this, R.id.txt_team2_record).setText(team2Standing.wins + "-" + team2Standing.losses);
            ViewFinder.textViewById(this, R.id.txt_team2_last5).setText(team2Standing.last_five_wins + "-" + team2Standing.last_five_losses);
        } else {
            ViewFinder.textViewById(this, R.id.txt_team2_record).setText("-");
            ViewFinder.textViewById(this, R.id.txt_team2_last5).setText("-");
        }

        if (match.getTeam1Split() != null) {
            // Only the split's win count is shown, one number per team.
            ViewFinder.textViewById(this, R.id.txt_team1_head_to_head).setText(String.valueOf(match.getTeam1Split().wins));
        } else {
            ViewFinder.textViewById(this, R.id.txt_team1_head_to_head).setText("-");
        }

        if (match.getTeam2Split() != null) {
            ViewFinder.textViewById(this, R.id.txt_team2_head_to_head).setText(String.valueOf(match.getTeam2Split().wins));
        } else {
            ViewFinder.textViewById(this, R.id.txt_team2_head_to_head).setText("-");
        }
    }

    /**
     * Subclasses draw the player section and can reach the protected listener set through
     * setListener.
     */
    protected abstract void presentPlayersData(Match match);

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener<T extends Player> {
        public void onPlayerClicked(T player);
    }
}
