/*
 * Builds the pre-match matchup screen for a CS:GO match. Each constructor inflates the same layout
 * into this view. The overridden presentPlayersData hook casts the match to CsgoMatch, fills both
 * team headers, then fills five fixed player slots per team from the two lineup arrays and hides
 * any slot that has no entry. Each filled slot shows the headshot, team logo, in-game and real
 * names, and per-round stats from the lineup's leader entries. Tapping a slot passes its player to
 * the inherited listener.
 */
package com.fenvedex.esports.content.csgo.match.matchup;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.matchup.PreMatchLayout;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.csgo.network.model.CsgoLeader;
import com.fenvedex.esports.content.csgo.network.model.CsgoMatch;
import com.fenvedex.esports.content.csgo.network.model.CsgoMatchLineup;
import com.fenvedex.esports.content.csgo.network.model.CsgoTeam;
import com.fenvedex.framework.android.view.ViewFinder;

public class CsgoPreMatchPresenter extends PreMatchLayout {
    /**
     * Every constructor inflates the layout right after super, because every view id looked up in
     * presentPlayersData comes from that layout.
     */
    public CsgoPreMatchPresenter(Context context) {
        super(context);
        inflate(getContext(), R.layout.csgo_layout_matchup_pre_match, this);
    }

    public CsgoPreMatchPresenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.csgo_layout_matchup_pre_match, this);
    }

    public CsgoPreMatchPresenter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.csgo_layout_matchup_pre_match, this);
    }

    /**
     * The four-argument View constructor exists only from API 21. The annotation just silences
     * lint, so code running on older devices must use one of the other constructors.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CsgoPreMatchPresenter(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflate(getContext(), R.layout.csgo_layout_matchup_pre_match, this);
    }

    @Override
    protected void presentPlayersData(final Match match) {
        // Throws ClassCastException if the base class passes a match that is not a CsgoMatch.
        CsgoMatch csgoMatch = (CsgoMatch) match;
        setupTeamHeader(ViewFinder.byId(this, R.id.layout_team1_header), csgoMatch.getTeam1());
        setupTeamHeader(ViewFinder.byId(this, R.id.layout_team2_header), csgoMatch.getTeam2());

        // Lineup index i goes to slot i+1, up to five slots. For example, a lineup of length 3
        // fills slots 1 to 3 and sets slots 4 and 5 to GONE, and any entries past the fifth are
        // never shown.
        if (csgoMatch.getTeam1MatchLineups().length >= 1) {
            setupPlayerView(ViewFinder.byId(this, R.id.layout_team1_player1), csgoMatch.getTeam1MatchLineups()[0]);
        } else {
            ViewFinder.byId(this, R.id.layout_team1_player1).setVisibility(View.GONE);
        }
        if (csgoMatch.getTeam1MatchLineups().length >= 2) {
            setupPlayerView(ViewFinder.byId(this, R.id.layout_team1_player2), csgoMatch.getTeam1MatchLineups()[1]);
        } else {
            ViewFinder.byId(this, R.id.layout_team1_player2).setVisibility(View.GONE);
        }
        if (csgoMatch.getTeam1MatchLineups().length >= 3) {
            setupPlayerView(ViewFinder.byId(this, R.id.layout_team1_player3), csgoMatch.getTeam1MatchLineups()[2]);
        } else {
            ViewFinder.byId(this, R.id.layout_team1_player3).setVisibility(View.GONE);
        }
        if (csgoMatch.getTeam1MatchLineups().length >= 4) {
            setupPlayerView(ViewFinder.byId(this, R.id.layout_team1_player4), csgoMatch.getTeam1MatchLineups()[3]);
        } else {
            ViewFinder.byId(this, R.id.layout_team1_player4).setVisibility(View.GONE);
        }
        if (csgoMatch.getTeam1MatchLineups().length >= 5) {
            setupPlayerView(ViewFinder.byId(this, R.id.layout_team1_player5), csgoMatch.getTeam1MatchLineups()[4]);
        } else {
            ViewFinder.byId(this, R.id.layout_team1_player5).setVisibility(View.GONE);
        }

        // Same five-slot rule as team 1, using the team 2 lineup and view ids.
        if (csgoMatch.getTeam2MatchLineups().length >= 1) {
            setupPlayerView(ViewFinder.byId(this, R.id.layout_team2_player1), csgoMatch.getTeam2MatchLineups()[0]);
        } else {
            ViewFinder.byId(this, R.id.layout_team2_player1).setVisibility(View.GONE);
        }
        if (csgoMatch.getTeam2MatchLineups().length >= 2) {
            setupPlayerView(ViewFinder.byId(this, R.id.layout_team2_player2), csgoMatch.getTeam2MatchLineups()[1]);
        } else {
            ViewFinder.byId(this, R.id.layout_team2_player2).setVisibility(View.GONE);
        }
        if (csgoMatch.getTeam2MatchLineups().length >= 3) {
            setupPlayerView(ViewFinder.byId(this, R.id.layout_team2_player3), csgoMatch.getTeam2MatchLineups()[2]);
        } else {
            ViewFinder.byId(this, R.id.layout_team2_player3).setVisibility(View.GONE);
        }
        if (csgoMatch.getTeam2MatchLineups().length >= 4) {
            setupPlayerView(ViewFinder.byId(this, R.id.layout_team2_player4), csgoMatch.getTeam2MatchLineups()[3]);
        } else {
            ViewFinder.byId(this, R.id.layout_team2_player4).setVisibility(View.GONE);
        }
        if (csgoMatch.getTeam2MatchLineups().length >= 5) {
            setupPlayerView(ViewFinder.byId(this, R.id.layout_team2_player5), csgoMatch.getTeam2MatchLineups()[4]);
        } else {
            ViewFinder.byId(this, R.id.layout_team2_player5).setVisibility(View.GONE);
        }
    }

    /**
     * Fills the logo and name views inside the given header container. The placeholder and error
     * images come from the Logo constants.
     */
    private void setupTeamHeader(View view, CsgoTeam team) {
        ViewFinder.bestFitImageViewById(view, R.id.img_team_logo).loadBestFit(team.logo, Logo.PLACEHOLDER, Logo.ERROR);
        ViewFinder.textViewById(view, R.id.txt_team_name).setText(String.valueOf(team.getLocalizedFullName()));
    }

    private void setupPlayerView(View view, final CsgoMatchLineup matchLineup) {
        // The anonymous listener captures this slot's lineup, so each slot reports its own player
        // when tapped.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPlayerClicked(matchLineup.getPlayer());
            }
        });
        ViewFinder.bestFitImageViewById(view, R.id.img_player).loadBestFit(matchLineup.getPlayer().headshot, R.drawable.ic_silhouette, R.drawable.ic_silhouette);
        ViewFinder.bestFitImageViewById(view, R.id.img_team_logo).loadBestFit(matchLineup.getTeam().logo, Logo.PLACEHOLDER, Logo.ERROR);
        // A subscribed player's tag is recolored with the Secondary colour. Otherwise the tag
        // keeps the colour it already has.
        if (matchLineup.getPlayer().isSubscribed()) {
            ViewFinder.textViewById(view, R.id.txt_player_tag).setTextColor(getContext().getResources().getColor(R.color.Secondary));
        }
        ViewFinder.textViewById(view, R.id.txt_player_tag).setText(matchLineup.getPlayer().getLocalizedInGameName());
        ViewFinder.textViewById(view, R.id.txt_player_real_name).setText(matchLineup.getPlayer().getLocalizedRealLifeName());
        // A null leaders array leaves the four stat views as they are. Categories are compared
        // case-insensitively, unknown categories are skipped, and if a category repeats, the later
        // entry wins. For example, a leader with category "KD_RATIO" and formatted_stat "1.25"
        // sets txt_kdr to "1.25".
        if (matchLineup.getLeaders() != null) {
            for (CsgoLeader leader : matchLineup.getLeaders()) {
                if ("kd_ratio".equalsIgnoreCase(leader.category)) {
                    ViewFinder.textViewById(view, R.id.txt_kdr).setText(leader.formatted_stat);
                } else if ("avg_kills_per_round".equalsIgnoreCase(leader.category)) {
                    ViewFinder.textViewById(view, R.id.txt_kills).setText(leader.formatted_stat);
                } else if ("avg_deaths_per_round".equalsIgnoreCase(leader.category)) {
                    ViewFinder.textViewById(view, R.id.txt_deaths).setText(leader.formatted_stat);
                } else if ("avg_assists_per_round".equalsIgnoreCase(leader.category)) {
                    ViewFinder.textViewById(view, R.id.txt_assists).setText(leader.formatted_stat);
                }
            }
        }
    }
}
