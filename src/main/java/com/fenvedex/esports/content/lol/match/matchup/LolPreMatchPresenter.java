/*
 * Fills the pre-match view of a lol match with up to five head-to-head player rows.
 * presentPlayersData hides all rows and then, for each index both teams' lineups reach, shows that
 * row and pairs team 1's entry at that index with team 2's. setupPlayerView fills one player card:
 * a tap sends the player to the inherited listener, images load the headshot and team logo, and
 * KDA, kills, deaths and assists come from the entry's leader records.
 */
package com.fenvedex.esports.content.lol.match.matchup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.matchup.PreMatchLayout;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.lol.network.model.LolLeader;
import com.fenvedex.esports.content.lol.network.model.LolMatch;
import com.fenvedex.esports.content.lol.network.model.LolMatchLineup;
import com.fenvedex.framework.android.view.ViewFinder;

public class LolPreMatchPresenter extends PreMatchLayout {

    /**
     * Each of the four constructors passes its arguments to PreMatchLayout and then inflates the
     * same pre-match layout into this view.
     */
    public LolPreMatchPresenter(Context context) {
        super(context);
        inflate(getContext(), R.layout.lol_layout_matchup_pre_match, this);
    }

    public LolPreMatchPresenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.lol_layout_matchup_pre_match, this);
    }

    public LolPreMatchPresenter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.lol_layout_matchup_pre_match, this);
    }

    public LolPreMatchPresenter(Context context, AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflate(getContext(), R.layout.lol_layout_matchup_pre_match, this);
    }

    @Override
    protected void presentPlayersData(Match match) {
        // The match given here must be a LolMatch; any other Match subclass makes this cast throw
        // ClassCastException.
        final LolMatch lolMatch = (LolMatch) match;

        // All five rows start hidden; the checks below reveal only the rows that both teams can
        // fill.
        ViewFinder.byId(this, R.id.container_players_head_to_head1).setVisibility(GONE);
        ViewFinder.byId(this, R.id.container_players_head_to_head2).setVisibility(GONE);
        ViewFinder.byId(this, R.id.container_players_head_to_head3).setVisibility(GONE);
        ViewFinder.byId(this, R.id.container_players_head_to_head4).setVisibility(GONE);
        ViewFinder.byId(this, R.id.container_players_head_to_head5).setVisibility(GONE);

        // Rows follow the shorter lineup. With 5 entries for team 1 and 4 for team 2, minPlayers
        // is 4, so rows 1 to 4 are shown and row 5 stays hidden. An empty lineup on either side
        // gives 0 and no rows.
        int minPlayers = Math.min(lolMatch.getTeam1MatchLineups().length, lolMatch.getTeam2MatchLineups().length);
        if (minPlayers >= 1) {
            ViewFinder.byId(this, R.id.container_players_head_to_head1).setVisibility(VISIBLE);
            // Index i of each lineup fills row i+1, so players are matched by their position in
            // the arrays. The row view ids name the slots top, jungle, mid, adc and support, in
            // that order.
            setupPlayerView(ViewFinder.byId(this, R.id.layout_player_top1), lolMatch.getTeam1MatchLineups()[0]);
            setupPlayerView(ViewFinder.byId(this, R.id.layout_player_top2), lolMatch.getTeam2MatchLineups()[0]);
        } else {
            ViewFinder.byId(this, R.id.container_players_head_to_head1).setVisibility(GONE);
        }

        if (minPlayers >= 2) {
            ViewFinder.byId(this, R.id.container_players_head_to_head2).setVisibility(VISIBLE);
            setupPlayerView(ViewFinder.byId(this, R.id.layout_player_jungle1), lolMatch.getTeam1MatchLineups()[1]);
            setupPlayerView(ViewFinder.byId(this, R.id.layout_player_jungle2), lolMatch.getTeam2MatchLineups()[1]);
        } else {
            ViewFinder.byId(this, R.id.container_players_head_to_head2).setVisibility(GONE);
        }

        if (minPlayers >= 3) {
            ViewFinder.byId(this, R.id.container_players_head_to_head3).setVisibility(VISIBLE);
            setupPlayerView(ViewFinder.byId(this, R.id.layout_player_mid1), lolMatch.getTeam1MatchLineups()[2]);
            setupPlayerView(ViewFinder.byId(this, R.id.layout_player_mid2), lolMatch.getTeam2MatchLineups()[2]);
        } else {
            ViewFinder.byId(this, R.id.container_players_head_to_head3).setVisibility(GONE);
        }

        if (minPlayers >= 4) {
            ViewFinder.byId(this, R.id.container_players_head_to_head4).setVisibility(VISIBLE);
            setupPlayerView(ViewFinder.byId(this, R.id.layout_player_adc1), lolMatch.getTeam1MatchLineups()[3]);
            setupPlayerView(ViewFinder.byId(this, R.id.layout_player_adc2), lolMatch.getTeam2MatchLineups()[3]);
        } else {
            ViewFinder.byId(this, R.id.container_players_head_to_head4).setVisibility(GONE);
        }

        // The fifth row needs at least five entries on both sides; with four or fewer it is hidden
        // again.
        if (minPlayers >= 5) {
            ViewFinder.byId(this, R.id.container_players_head_to_head5).setVisibility(VISIBLE);
            setupPlayerView(ViewFinder.byId(this, R.id.layout_player_support1), lolMatch.getTeam1MatchLineups()[4]);
            setupPlayerView(ViewFinder.byId(this, R.id.layout_player_support2), lolMatch.getTeam2MatchLineups()[4]);
        } else {
            ViewFinder.byId(this, R.id.container_players_head_to_head5).setVisibility(GONE);
        }
    }

    /**
     * Binds one lineup entry to a player card. The click handler captures matchLineup, so a tap
     * always reports that entry's player.
     */
    private void setupPlayerView(View view, final LolMatchLineup matchLineup) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPlayerClicked(matchLineup.getPlayer());
            }
        });

        // The headshot uses the silhouette drawable for both fallbacks, while the team logo uses
        // the Logo placeholder and error images.
        ViewFinder.bestFitImageViewById(view, R.id.img_player).loadBestFit(
            matchLineup.getPlayer().headshot, R.drawable.ic_silhouette, R.drawable.ic_silhouette
        );
        ViewFinder.bestFitImageViewById(view, R.id.img_team_logo).loadBestFit(
            matchLineup.getTeam().logo, Logo.PLACEHOLDER, Logo.ERROR
        );
        // Only subscribed players get the Secondary text color; there is no branch for other
        // players.
        if (matchLineup.getPlayer().isSubscribed()) {
            ViewFinder.textViewById(view, R.id.txt_player_tag).setTextColor(getContext().getResources().getColor(R.color.Secondary));
        }
        // The tag and real-name fields show the player's localized names.
        ViewFinder.textViewById(view, R.id.txt_player_tag).setText(matchLineup.getPlayer().getLocalizedInGameName());
        ViewFinder.textViewById(view, R.id.txt_player_real_name).setText(matchLineup.getPlayer().getLocalizedRealLifeName());

        // When leaders is null the stat fields are left untouched. Each leader is matched to a
        // field by category, ignoring case. Unknown categories are skipped, and if two leaders
        // share a category, the later one's text is the one kept.
        if (matchLineup.getLeaders() != null) {
            for (LolLeader leader : matchLineup.getLeaders()) {
                if ("kda_ratio".equalsIgnoreCase(leader.category)) {
                    ViewFinder.textViewById(view, R.id.txt_kda).setText(leader.formatted_stat);
                } else if ("avg_kills".equalsIgnoreCase(leader.category)) {
                    ViewFinder.textViewById(view, R.id.txt_kills).setText(leader.formatted_stat);
                } else if ("avg_deaths".equalsIgnoreCase(leader.category)) {
                    ViewFinder.textViewById(view, R.id.txt_deaths).setText(leader.formatted_stat);
                } else if ("avg_assists".equalsIgnoreCase(leader.category)) {
                    ViewFinder.textViewById(view, R.id.txt_assists).setText(leader.formatted_stat);
                }
            }
        }
    }
}
