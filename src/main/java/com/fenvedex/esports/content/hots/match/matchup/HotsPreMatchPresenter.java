/*
 * Pre-match layout for a Hots match. Every constructor inflates the same layout into this view.
 * Given match data, it fills two team headers and five fixed player cards per team, mapping lineup
 * entries to cards by index and hiding any card with no entry. Each card shows the player's
 * headshot, team logo, names and up to three per-player averages, and reports taps through the
 * inherited listener.
 */
package com.fenvedex.esports.content.hots.match.matchup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.matchup.PreMatchLayout;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.hots.network.model.HotsLeader;
import com.fenvedex.esports.content.hots.network.model.HotsMatch;
import com.fenvedex.esports.content.hots.network.model.HotsMatchLineup;
import com.fenvedex.esports.content.hots.network.model.HotsTeam;
import com.fenvedex.framework.android.view.ViewFinder;

public class HotsPreMatchPresenter extends PreMatchLayout {

    public HotsPreMatchPresenter(Context context) {
        super(context);
        // The view itself is the parent for inflation, so each of the four constructors ends with
        // the same child views.
        inflate(getContext(), R.layout.hots_layout_matchup_pre_match, this);
    }

    public HotsPreMatchPresenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.hots_layout_matchup_pre_match, this);
    }

    public HotsPreMatchPresenter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.hots_layout_matchup_pre_match, this);
    }

    public HotsPreMatchPresenter(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflate(getContext(), R.layout.hots_layout_matchup_pre_match, this);
    }

    @Override
    protected void presentPlayersData(Match match) {
        // The match must be a HotsMatch, or the cast throws ClassCastException.
        HotsMatch hotsMatch = (HotsMatch) match;

        // Headers are filled before the player cards, from the same match object.
        setupTeamHeader(ViewFinder.byId(this, R.id.layout_team1_header), hotsMatch.getTeam1());
        setupTeamHeader(ViewFinder.byId(this, R.id.layout_team2_header), hotsMatch.getTeam2());

        // Each card N shows lineup entry N-1 if the array has at least N entries. For a lineup of
        // 3, cards 1 to 3 show indexes 0 to 2 and cards 4 and 5 are set to GONE. Entries past the
        // fifth are never shown.
        if (hotsMatch.getTeam1MatchLineups().length >= 1) {
            setupPlayerView(ViewFinder.byId(this, R.id.layout_team1_player1), hotsMatch.getTeam1MatchLineups()[0]);
        } else {
            ViewFinder.byId(this, R.id.layout_team1_player1).setVisibility(View.GONE);
        }
        if (hotsMatch.getTeam1MatchLineups().length >= 2) {
            setupPlayerView(ViewFinder.byId(this, R.id.layout_team1_player2), hotsMatch.getTeam1MatchLineups()[1]);
        } else {
            ViewFinder.byId(this, R.id.layout_team1_player2).setVisibility(View.GONE);
        }
        if (hotsMatch.getTeam1MatchLineups().length >= 3) {
            setupPlayerView(ViewFinder.byId(this, R.id.layout_team1_player3), hotsMatch.getTeam1MatchLineups()[2]);
        } else {
            ViewFinder.byId(this, R.id.layout_team1_player3).setVisibility(View.GONE);
        }
        if (hotsMatch.getTeam1MatchLineups().length >= 4) {
            setupPlayerView(ViewFinder.byId(this, R.id.layout_team1_player4), hotsMatch.getTeam1MatchLineups()[3]);
        } else {
            ViewFinder.byId(this, R.id.layout_team1_player4).setVisibility(View.GONE);
        }
        if (hotsMatch.getTeam1MatchLineups().length >= 5) {
            setupPlayerView(ViewFinder.byId(this, R.id.layout_team1_player5), hotsMatch.getTeam1MatchLineups()[4]);
        } else {
            ViewFinder.byId(this, R.id.layout_team1_player5).setVisibility(View.GONE);
        }

        // Team 2 applies the same index rule to its own lineup array and its own five cards.
        if (hotsMatch.getTeam2MatchLineups().length >= 1) {
            setupPlayerView(ViewFinder.byId(this, R.id.layout_team2_player1), hotsMatch.getTeam2MatchLineups()[0]);
        } else {
            ViewFinder.byId(this, R.id.layout_team2_player1).setVisibility(View.GONE);
        }
        if (hotsMatch.getTeam2MatchLineups().length >= 2) {
            setupPlayerView(ViewFinder.byId(this, R.id.layout_team2_player2), hotsMatch.getTeam2MatchLineups()[1]);
        } else {
            ViewFinder.byId(this, R.id.layout_team2_player2).setVisibility(View.GONE);
        }
        if (hotsMatch.getTeam2MatchLineups().length >= 3) {
            setupPlayerView(ViewFinder.byId(this, R.id.layout_team2_player3), hotsMatch.getTeam2MatchLineups()[2]);
        } else {
            ViewFinder.byId(this, R.id.layout_team2_player3).setVisibility(View.GONE);
        }
        if (hotsMatch.getTeam2MatchLineups().length >= 4) {
            setupPlayerView(ViewFinder.byId(this, R.id.layout_team2_player4), hotsMatch.getTeam2MatchLineups()[3]);
        } else {
            ViewFinder.byId(this, R.id.layout_team2_player4).setVisibility(View.GONE);
        }
        if (hotsMatch.getTeam2MatchLineups().length >= 5) {
            setupPlayerView(ViewFinder.byId(this, R.id.layout_team2_player5), hotsMatch.getTeam2MatchLineups()[4]);
        } else {
            ViewFinder.byId(this, R.id.layout_team2_player5).setVisibility(View.GONE);
        }
    }

    /**
     * matchLineup is final so the anonymous click listener can capture it; this method is used for
     * one card per shown lineup entry.
     */
    private void setupPlayerView(View view, final HotsMatchLineup matchLineup) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap passes the lineup's player, not the lineup itself, to the listener.
                listener.onPlayerClicked(matchLineup.getPlayer());
            }
        });

        ViewFinder.bestFitImageViewById(view, R.id.img_player).loadBestFit(matchLineup.getPlayer().headshot, R.drawable.ic_silhouette, R.drawable.ic_silhouette);
        // The card's logo comes from the lineup's team and uses the shared Logo placeholder and
        // error images.
        ViewFinder.bestFitImageViewById(view, R.id.img_team_logo).loadBestFit(matchLineup.getTeam().logo, Logo.PLACEHOLDER, Logo.ERROR);

        // The tag color is changed only for subscribed players; for others the text view keeps the
        // color it already has.
        if (matchLineup.getPlayer().isSubscribed()) {
            ViewFinder.textViewById(view, R.id.txt_player_tag).setTextColor(getContext().getResources().getColor(R.color.Secondary));
        }

        ViewFinder.textViewById(view, R.id.txt_player_tag).setText(matchLineup.getPlayer().getLocalizedInGameName());
        ViewFinder.textViewById(view, R.id.txt_player_real_name).setText(matchLineup.getPlayer().getLocalizedRealLifeName());

        // With null leaders, the three stat fields keep their current text. Categories are matched
        // case-insensitively, so "AVG_DEATHS" fills the deaths field with formatted_stat. Unknown
        // categories are ignored, and if a category repeats, the later entry overwrites the
        // earlier one.
        if (matchLineup.getLeaders() != null) {
            for (HotsLeader aLeader : matchLineup.getLeaders()) {
                if ("avg_takedowns".equalsIgnoreCase(aLeader.category)) {
                    ViewFinder.textViewById(view, R.id.txt_takedowns).setText(aLeader.formatted_stat);
                } else if ("avg_deaths".equalsIgnoreCase(aLeader.category)) {
                    ViewFinder.textViewById(view, R.id.txt_deaths).setText(aLeader.formatted_stat);
                } else if ("avg_xp_contribution".equalsIgnoreCase(aLeader.category)) {
                    ViewFinder.textViewById(view, R.id.txt_xp_contribution).setText(aLeader.formatted_stat);
                }
            }
        }
    }

    private void setupTeamHeader(View view, HotsTeam team) {
        // The header logo uses the same placeholder and error images as the player cards.
        ViewFinder.bestFitImageViewById(view, R.id.img_team_logo).loadBestFit(team.logo, Logo.PLACEHOLDER, Logo.ERROR);
        // String.valueOf turns a null full name into the text "null" rather than passing null to
        // setText.
        ViewFinder.textViewById(view, R.id.txt_team_name).setText(String.valueOf(team.getLocalizedFullName()));
    }
}
