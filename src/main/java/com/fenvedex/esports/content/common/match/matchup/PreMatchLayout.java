/*
 * Fills a pre-match comparison panel from a Match. presentData hides the whole stats section when
 * neither team has stats; otherwise it shows the section, fills the head-to-head block here and
 * hands player rows to the subclass's presentPlayersData. Every view is looked up by id inside
 * this layout, so the inflated content must contain the ids used below. A Listener stored through
 * setListener is kept for subclasses to report player clicks.
 */
package com.fenvedex.esports.content.common.match.matchup;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.Player;
import com.fenvedex.esports.content.common.network.model.Standing;

public abstract class PreMatchLayout extends FrameLayout {
    /**
     * Raw-typed and null until setListener is called; protected so subclasses can reach it.
     */
    protected Listener listener;

    public PreMatchLayout(Context context) {
        super(context);
    }

    public PreMatchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreMatchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PreMatchLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Expects the match and both teams to be non-null. If only one team has stats, the section is
     * still shown and presentHeadToHeadData fills just that team's side.
     */
    public void presentData(Match match) {
        if (!match.getTeam1().has_stats && !match.getTeam2().has_stats) {
            findViewById(R.id.prematch_stats).setVisibility(View.GONE);
        } else {
            findViewById(R.id.prematch_stats).setVisibility(View.VISIBLE);
            presentHeadToHeadData(match);
            presentPlayersData(match);
        }
    }

    /**
     * Each team's side is filled only when that team has stats; a skipped side keeps whatever text
     * its views already held. Record and last-five use the same format string with two numbers,
     * e.g. a standing of 7 wins and 3 losses passes 7 and 3, while a null standing puts "-" in
     * both views.
     */
    protected void presentHeadToHeadData(Match match) {
        if (match.getTeam1().has_stats) {
            Standing standing1 = match.getTeam1Standing();
            ((TextView) findViewById(R.id.txt_team1_name)).setText(match.getTeam1().getLocalizedShortName());
            if (standing1 != null) {
                ((TextView) findViewById(R.id.txt_team1_record)).setText(getContext().getString(R.string.common_matchup_head_to_head, standing1.wins, standing1.losses));
                ((TextView) findViewById(R.id.txt_team1_last5)).setText(getContext().getString(R.string.common_matchup_head_to_head, standing1.last_five_wins, standing1.last_five_losses));
            } else {
                ((TextView) findViewById(R.id.txt_team1_record)).setText("-");
                ((TextView) findViewById(R.id.txt_team1_last5)).setText("-");
            }
            // The head-to-head figure is only the split's win count, so a split with 2 wins shows
            // "2"; a null split shows "-".
            if (match.getTeam1Split() != null) {
                ((TextView) findViewById(R.id.txt_team1_head_to_head)).setText(String.valueOf(match.getTeam1Split().wins));
            } else {
                ((TextView) findViewById(R.id.txt_team1_head_to_head)).setText("-");
            }

        }
        if (match.getTeam2().has_stats) {
            ((TextView) findViewById(R.id.txt_team2_name)).setText(match.getTeam2().getLocalizedShortName());
            Standing standing2 = match.getTeam2Standing();

            if (standing2 != null) {
                ((TextView) findViewById(R.id.txt_team2_record)).setText(getContext().getString(R.string.common_matchup_head_to_head, standing2.wins, standing2.losses));
                ((TextView) findViewById(R.id.txt_team2_last5)).setText(getContext().getString(R.string.common_matchup_head_to_head, standing2.last_five_wins, standing2.last_five_losses));
            } else {
                ((TextView) findViewById(R.id.txt_team2_record)).setText("-");
                ((TextView) findViewById(R.id.txt_team2_last5)).setText("-");
            }
            if (match.getTeam2Split() != null) {
                ((TextView) findViewById(R.id.txt_team2_head_to_head)).setText(String.valueOf(match.getTeam2Split().wins));
            } else {
                ((TextView) findViewById(R.id.txt_team2_head_to_head)).setText("-");
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Called only when at least one team has stats, right after the head-to-head block is filled.
     */
    @Deprecated
    protected abstract void presentPlayersData(Match match);

    /**
     * T is the Player subtype a subclass reports when a player is clicked.
     */
    @Deprecated
    public interface Listener<T extends Player> {
        void onPlayerClicked(T player);
    }
}
