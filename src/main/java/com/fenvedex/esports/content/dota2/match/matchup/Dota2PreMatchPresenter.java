/*
 * Fills the Dota 2 pre-match view: each of the four constructors inflates
 * dota2_layout_matchup_pre_match into this layout, and presentPlayersData, given a Dota2Match,
 * fills both team headers and up to five player slots per team. Each slot that has a lineup entry
 * is filled by setupPlayerView with headshot, team logo, names and up to four stat lines, and a
 * tap on it goes to the listener with that player. Slots without an entry are set to GONE.
 */
package com.fenvedex.esports.content.dota2.match.matchup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.matchup.PreMatchLayout;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.dota2.network.model.Dota2Leader;
import com.fenvedex.esports.content.dota2.network.model.Dota2Match;
import com.fenvedex.esports.content.dota2.network.model.Dota2MatchLineup;
import com.fenvedex.esports.content.dota2.network.model.Dota2Team;
import com.fenvedex.framework.android.view.ViewFinder;

public class Dota2PreMatchPresenter extends PreMatchLayout {

    public Dota2PreMatchPresenter(Context context) {
        super(context);
        // Inflating with this view as root adds the layout's views as children, which the
        // ViewFinder lookups on this below depend on.
        inflate(getContext(), R.layout.dota2_layout_matchup_pre_match, this);
    }

    public Dota2PreMatchPresenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.dota2_layout_matchup_pre_match, this);
    }

    public Dota2PreMatchPresenter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.dota2_layout_matchup_pre_match, this);
    }

    public Dota2PreMatchPresenter(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflate(getContext(), R.layout.dota2_layout_matchup_pre_match, this);
    }

    @Override
    protected void presentPlayersData(Match match) {
        // Every match handed in must be a Dota2Match, or this cast throws ClassCastException.
        final Dota2Match dota2Match = (Dota2Match) match;

        setupTeamHeader(ViewFinder.byId(this, R.id.layout_team1_header), dota2Match.getTeam1());
        setupTeamHeader(ViewFinder.byId(this, R.id.layout_team2_header), dota2Match.getTeam2());

        // Slot n is filled only when the lineup array holds at least n entries, otherwise it is
        // set to GONE. Example: a team 1 lineup of length 3 fills slots 1 to 3 and hides slots 4
        // and 5; entries past the fifth are never shown.
        if(dota2Match.getTeam1MatchLineups().length >= 1) {
            setupPlayerView(ViewFinder.byId(this, R.id.layout_team1_player1), dota2Match.getTeam1MatchLineups()[0]);
        } else {
            ViewFinder.byId(this, R.id.layout_team1_player1).setVisibility(GONE);
        }

        if(dota2Match.getTeam1MatchLineups().length >= 2) {
            setupPlayerView(ViewFinder.byId(this, R.id.layout_team1_player2), dota2Match.getTeam1MatchLineups()[1]);
        } else {
            ViewFinder.byId(this, R.id.layout_team1_player2).setVisibility(GONE);
        }

        if(dota2Match.getTeam1MatchLineups().length >= 3) {
            setupPlayerView(ViewFinder.byId(this, R.id.layout_team1_player3), dota2Match.getTeam1MatchLineups()[2]);
        } else {
            ViewFinder.byId(this, R.id.layout_team1_player3).setVisibility(GONE);
        }

        if(dota2Match.getTeam1MatchLineups().length >= 4) {
            setupPlayerView(ViewFinder.byId(this, R.id.layout_team1_player4), dota2Match.getTeam1MatchLineups()[3]);
        } else {
            ViewFinder.byId(this, R.id.layout_team1_player4).setVisibility(GONE);
        }

        if(dota2Match.getTeam1MatchLineups().length >= 5) {
            setupPlayerView(ViewFinder.byId(this, R.id.layout_team1_player5), dota2Match.getTeam1MatchLineups()[4]);
        } else {
            ViewFinder.byId(this, R.id.layout_team1_player5).setVisibility(GONE);
        }

        // Team 2 follows the same rule using getTeam2MatchLineups() and its own five slot ids.
        if(dota2Match.getTeam2MatchLineups().length >= 1) {
            setupPlayerView(ViewFinder.byId(this, R.id.layout_team2_player1), dota2Match.getTeam2MatchLineups()[0]);
        } else {
            ViewFinder.byId(this, R.id.layout_team2_player1).setVisibility(GONE);
        }

        if(dota2Match.getTeam2MatchLineups().length >= 2) {
            setupPlayerView(ViewFinder.byId(this, R.id.layout_team2_player2), dota2Match.getTeam2MatchLineups()[1]);
        } else {
            ViewFinder.byId(this, R.id.layout_team2_player2).setVisibility(GONE);
        }

        if(dota2Match.getTeam2MatchLineups().length >= 3) {
            setupPlayerView(ViewFinder.byId(this, R.id.layout_team2_player3), dota2Match.getTeam2MatchLineups()[2]);
        } else {
            ViewFinder.byId(this, R.id.layout_team2_player3).setVisibility(GONE);
        }

        if(dota2Match.getTeam2MatchLineups().length >= 4) {
            setupPlayerView(ViewFinder.byId(this, R.id.layout_team2_player4), dota2Match.getTeam2MatchLineups()[3]);
        } else {
            ViewFinder.byId(this, R.id.layout_team2_player4).setVisibility(GONE);
        }

        if(dota2Match.getTeam2MatchLineups().length >= 5) {
            setupPlayerView(ViewFinder.byId(this, R.id.layout_team2_player5), dota2Match.getTeam2MatchLineups()[4]);
        } else {
            ViewFinder.byId(this, R.id.layout_team2_player5).setVisibility(GONE);
        }
    }

    private void setupTeamHeader(View layoutView, Dota2Team team) {
        // Logo.PLACEHOLDER and Logo.ERROR are given as the two fallbacks for the team logo.
        ViewFinder.bestFitImageViewById(layoutView, R.id.img_team_logo).loadBestFit(team.logo, Logo.PLACEHOLDER, Logo.ERROR);
        ViewFinder.textViewById(layoutView, R.id.txt_team_name).setText(String.valueOf(team.getLocalizedFullName()));
    }

    private void setupPlayerView(View layoutView, final Dota2MatchLineup matchLineup) {
        // The tap reports the lineup's player to the listener, not the lineup itself.
        layoutView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPlayerClicked(matchLineup.getPlayer());
            }
        });
        // ic_silhouette is given for both fallback drawables of the headshot.
        ViewFinder.bestFitImageViewById(layoutView, R.id.img_player).loadBestFit(matchLineup.getPlayer().headshot,
                R.drawable.ic_silhouette,
                R.drawable.ic_silhouette);
        // The small logo in the slot comes from the lineup's own team, with the same Logo
        // fallbacks as the headers.
        ViewFinder.bestFitImageViewById(layoutView, R.id.img_team_logo).loadBestFit(matchLineup.getTeam().logo, Logo.PLACEHOLDER, Logo.ERROR);

        // Only subscribed players get the Secondary colour on their tag; for others this code
        // leaves the tag colour unchanged.
        if(matchLineup.getPlayer().isSubscribed()) {
            ViewFinder.textViewById(layoutView, R.id.txt_player_tag).setTextColor(getContext().getResources().getColor(R.color.Secondary));
        }
        ViewFinder.textViewById(layoutView, R.id.txt_player_tag).setText(matchLineup.getPlayer().getLocalizedInGameName());
        ViewFinder.textViewById(layoutView, R.id.txt_player_real_name).setText(matchLineup.getPlayer().getLocalizedRealLifeName());

        // A null leaders array skips the stats and leaves the four stat views as the layout has
        // them.
        if(matchLineup.getLeaders() != null) {
            for(Dota2Leader playerLeader : matchLineup.getLeaders()) {
                // Each category is matched without regard to case against four keys; other
                // categories are ignored, and if a category repeats, the last entry's
                // formatted_stat is the one left showing.
                if("kda_ratio".equalsIgnoreCase(playerLeader.category)) {
                    ViewFinder.textViewById(layoutView, R.id.txt_kda).setText(playerLeader.formatted_stat);
                } else if("avg_kills".equalsIgnoreCase(playerLeader.category)) {
                    ViewFinder.textViewById(layoutView, R.id.txt_kills).setText(playerLeader.formatted_stat);
                } else if("avg_deaths".equalsIgnoreCase(playerLeader.category)) {
                    ViewFinder.textViewById(layoutView, R.id.txt_deaths).setText(playerLeader.formatted_stat);
                } else if("avg_assists".equalsIgnoreCase(playerLeader.category)) {
                    ViewFinder.textViewById(layoutView, R.id.txt_assists).setText(playerLeader.formatted_stat);
                }
            }
        }
    }
}
