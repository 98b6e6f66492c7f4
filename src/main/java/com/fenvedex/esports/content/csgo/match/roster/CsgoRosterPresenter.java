/*
 * Fills the CS:GO roster layout with both teams' names and up to five player cards per team. Each
 * card shows the player's headshot, team logo and in-game and real names, plus stat values matched
 * to text views by category. presentPlayersData casts the generic Match to CsgoMatch and binds
 * each team's lineups to that team's fixed list of card layout ids.
 */
package com.fenvedex.esports.content.csgo.match.roster;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.roster.RosterPresenter;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.Player;
import com.fenvedex.esports.content.csgo.network.model.CsgoLeader;
import com.fenvedex.esports.content.csgo.network.model.CsgoMatch;
import com.fenvedex.esports.content.csgo.network.model.CsgoMatchLineup;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.framework.android.view.BestFitImageView;

public class CsgoRosterPresenter extends RosterPresenter {

    /**
     * Fixed card slots for each team, and lineups fill them in order.
     */
    private int[] team1Players = new int[]{
            R.id.layout_team1_player1, R.id.layout_team1_player2,
            R.id.layout_team1_player3, R.id.layout_team1_player4,
            R.id.layout_team1_player5
    };

    private int[] team2Players = new int[]{
            R.id.layout_team2_player1, R.id.layout_team2_player2,
            R.id.layout_team2_player3, R.id.layout_team2_player4,
            R.id.layout_team2_player5
    };


    public CsgoRosterPresenter(Context context) {
        super(context);
    }

    @Override
    protected void presentPlayersData(Match data) {
        // Assumes the match passed in is a CsgoMatch, otherwise the cast throws.
        CsgoMatch csgoMatch = (CsgoMatch) data;

        TextView team1Text = (TextView) rosterView.findViewById(R.id.txt_team1_name);
        team1Text.setText(data.getTeam1().getLocalizedFullName());

        TextView team2Text = (TextView) rosterView.findViewById(R.id.txt_team2_name);
        team2Text.setText(data.getTeam2().getLocalizedFullName());

        bindTeamPlayers(csgoMatch.getTeam1MatchLineups(), team1Players);
        bindTeamPlayers(csgoMatch.getTeam2MatchLineups(), team2Players);
    }

    /**
     * Hides every slot first so slots left over from a previous bind don't stay visible. It then
     * shows and fills one slot per lineup in order, so a team can have at most as many lineups as
     * there are ids.
     */
    private void bindTeamPlayers(CsgoMatchLineup[] matchLineups, int[] teamPlayersIdRes) {
        // hide all player info
        for (int i = 0; i < teamPlayersIdRes.length; i++) {
            rosterView.findViewById(teamPlayersIdRes[i]).setVisibility(View.GONE);
        }

        for (int i = 0; i < matchLineups.length; i++) {
            View teamPlayerView = rosterView.findViewById(teamPlayersIdRes[i]);
            setupPlayerView(teamPlayerView, matchLineups[i]);
        }
    }

    private void setupPlayerView(View teamPlayerView, CsgoMatchLineup matchLineup) {
        teamPlayerView.setVisibility(View.VISIBLE);
        // setup data
        final Player player = matchLineup.getPlayer();

        BestFitImageView playerImg = (BestFitImageView) teamPlayerView.findViewById(R.id.img_player);
        // Falls back to the silhouette drawable both while loading and on error.
        playerImg.loadBestFit(matchLineup.getPlayer().headshot, R.drawable.ic_silhouette, R.drawable.ic_silhouette);

        BestFitImageView teamImg = (BestFitImageView) teamPlayerView.findViewById(R.id.img_team_logo);
        teamImg.loadBestFit(matchLineup.getTeam().getLogo(), Logo.PLACEHOLDER, Logo.ERROR);

        // Only sets the followed colour, and a card for an unsubscribed player keeps whatever
        // colour the text view already has.
        if (matchLineup.getPlayer().isSubscribed()) {
            TextView playerUsernameText = (TextView) teamPlayerView.findViewById(R.id.txt_player_tag);
            playerUsernameText.setTextColor(ContextCompat.getColor(rosterView.getContext(), R.color.followed));
        }
        TextView playerUsernameText = (TextView) teamPlayerView.findViewById(R.id.txt_player_tag);
        playerUsernameText.setText(matchLineup.getPlayer().getLocalizedInGameName());

        TextView playerRealNameText = (TextView) teamPlayerView.findViewById(R.id.txt_player_real_name);
        playerRealNameText.setText(matchLineup.getPlayer().getLocalizedRealLifeName());

        // The whole stats block is hidden for players without stats. Otherwise each leader fills
        // the text view for its category, leaders in other categories are skipped, and a null
        // leaders list leaves the stat texts unchanged.
        if (!player.has_stats) {
            teamPlayerView.findViewById(R.id.player_stats).setVisibility(View.GONE);
        } else {
            teamPlayerView.findViewById(R.id.player_stats).setVisibility(View.VISIBLE);
            if (matchLineup.getLeaders() != null) {
                for (CsgoLeader statLeader : matchLineup.getLeaders()) {
                    int id;
                    if (statLeader.isCategoryKDA()) {
                        id = R.id.txt_kdr;
                    } else if (statLeader.isCategoryKills()) {
                        id = R.id.txt_kills;
                    } else if (statLeader.isCategoryDeaths()) {
                        id = R.id.txt_deaths;
                    } else if (statLeader.isCategoryAssists()) {
                        id = R.id.txt_assists;
                    } else {
                        // don't have the textview
                        continue;
                    }
                    TextView textView = (TextView) teamPlayerView.findViewById(id);
                    textView.setText(statLeader.formatted_stat);
                }
            }

        }

        // Hands the card and player to the base class to set up the click handling.
        setOnClickListener(teamPlayerView, player);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.csgo_content_matchup_roster;
    }
}
