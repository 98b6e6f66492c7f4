/*
 * Renders both team rosters of a Dota 2 match into a layout that has five fixed player slots per
 * team. presentPlayersData casts the match to Dota2Match and shows or hides each team block by the
 * team's has_stats flag. For a shown team it sets the team name and passes that team's lineups to
 * bindPlayers. bindPlayers maps lineups by index onto slot ids and calls setupPlayerView for each
 * one. setupPlayerView fills the logos, names and per-category leader stats, then attaches the
 * player click listener.
 */
package com.fenvedex.esports.content.dota2.match.roster;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.roster.RosterPresenter;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.Player;
import com.fenvedex.esports.content.dota2.network.model.Dota2Leader;
import com.fenvedex.esports.content.dota2.network.model.Dota2Match;
import com.fenvedex.esports.content.dota2.network.model.Dota2MatchLineup;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.util.ScoreLogger;

public class Dota2RosterPresenter extends RosterPresenter {

    private static final String LOG_TAG = "Dota2RosterPresenter";

    /**
     * Slot layout ids for team one in display order. Index i shows lineup i, so at most five
     * lineups per team are displayed.
     */
    private int[] team1PlayerLayout = {R.id.layout_team1_player1,
                                       R.id.layout_team1_player2,
                                       R.id.layout_team1_player3,
                                       R.id.layout_team1_player4,
                                       R.id.layout_team1_player5};

    private int[] team2PlayerLayout = {R.id.layout_team2_player1,
                                       R.id.layout_team2_player2,
                                       R.id.layout_team2_player3,
                                       R.id.layout_team2_player4,
                                       R.id.layout_team2_player5};

    public Dota2RosterPresenter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dota2_content_matchup_roster;
    }

    @Override
    protected void presentPlayersData(Match match) {
        // The cast requires the match handed in by RosterPresenter to be a Dota2Match; any other
        // subtype throws ClassCastException here.
        Dota2Match dota2Match = (Dota2Match) match;

        // Visibility is set in both branches, so a block hidden by an earlier call is shown again
        // when a later match has stats for that team.
        if (!match.getTeam1().has_stats) {
            rosterView.findViewById(R.id.team1).setVisibility(View.GONE);
        } else {
            rosterView.findViewById(R.id.team1).setVisibility(View.VISIBLE);
            ((TextView) rosterView.findViewById(R.id.txt_team1_name)).setText(dota2Match.getTeam1().getLocalizedFullName());
            bindPlayers(rosterView, team1PlayerLayout, dota2Match.getTeam1MatchLineups());
        }

        if (!match.getTeam2().has_stats) {
            rosterView.findViewById(R.id.team2).setVisibility(View.GONE);
        } else {
            rosterView.findViewById(R.id.team2).setVisibility(View.VISIBLE);
            ((TextView) rosterView.findViewById(R.id.txt_team2_name)).setText(dota2Match.getTeam2().getLocalizedFullName());
            bindPlayers(rosterView, team2PlayerLayout, dota2Match.getTeam2MatchLineups());
        }
    }

    /**
     * Walks the slot ids rather than the lineups, so the slot count bounds the loop. For example,
     * with 3 lineups, slots 0 to 2 are shown and bound and slots 3 and 4 are hidden. A sixth
     * lineup would be ignored. A null lineups array throws at lineups.length.
     */
    private void bindPlayers(View view, int[] playerLayoutIds, Dota2MatchLineup[] lineups) {
        for (int i = 0; i < playerLayoutIds.length; i++) {
            View playerView = view.findViewById(playerLayoutIds[i]);
            if (i >= lineups.length) {
                playerView.setVisibility(View.GONE);
            } else {
                playerView.setVisibility(View.VISIBLE);
                setupPlayerView(playerView, lineups[i]);
            }
        }
    }

    /**
     * Fills one player slot from a lineup entry. The team logo and headshot fall back to
     * placeholder or error images, and the silhouette is used for both cases of the headshot.
     */
    private void setupPlayerView(View view, Dota2MatchLineup matchLineup) {
        Player player = matchLineup.getPlayer();

        ((BestFitImageView) view.findViewById(R.id.img_team_logo)).loadBestFit(matchLineup.getTeam().getLogo(),
                                                                               Logo.PLACEHOLDER,
                                                                               Logo.ERROR);

        ((BestFitImageView) view.findViewById(R.id.img_player)).loadBestFit(player.headshot,
                                                                            R.drawable.ic_silhouette,
                                                                            R.drawable.ic_silhouette);

        TextView txt_player_tag = ((TextView) view.findViewById(R.id.txt_player_tag));
        // Only subscribed players get the blue tag color; no other color is set in this method.
        if (player.isSubscribed()) {
            txt_player_tag.setTextColor(getColor(R.color.blue));
        }
        txt_player_tag.setText(player.getLocalizedInGameName());

        ((TextView) view.findViewById(R.id.txt_player_real_name)).setText(player.getLocalizedRealLifeName());

        // A player's has_stats flag decides whether the stat row is shown. The text views for
        // kills, deaths, assists and KDA are written only through the leaders loop below.
        if (!player.has_stats) {
            view.findViewById(R.id.player_stats).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.player_stats).setVisibility(View.VISIBLE);
            // When leaders is null, the stat text views keep whatever text they already had. Each
            // leader writes to the one view matching its category, so if two leaders share a
            // category, the later one wins.
            if (matchLineup.getLeaders() != null) {
                for (Dota2Leader leader : matchLineup.getLeaders()) {
                    int txtId;
                    if (leader.isCategoryKDA()) {
                        txtId = R.id.txt_kda;
                    } else if (leader.isCategoryKills()) {
                        txtId = R.id.txt_kills;
                    } else if (leader.isCategoryDeaths()) {
                        txtId = R.id.txt_deaths;
                    } else if (leader.isCategoryAssists()) {
                        txtId = R.id.txt_assists;
                    } else {
                        // An unknown category is logged and skipped with continue, so the
                        // remaining leaders are still applied.
                        ScoreLogger.w(LOG_TAG, "unexpected category value <" + leader.category + ">");
                        continue;
                    }
                    ((TextView) view.findViewById(txtId)).setText(leader.formatted_stat);
                }

            }
        }

        // The click listener is attached after all binding, for every bound slot, whether or not
        // stats are shown.
        setOnClickListener(view, player);
    }
}
