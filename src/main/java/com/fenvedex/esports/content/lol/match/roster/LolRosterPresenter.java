/*
 * Fills the Lol roster screen with a head-to-head grid of up to five rows. Row i pairs team 1's
 * i-th lineup entry with team 2's i-th entry. Each player slot starts as a ViewStub, is inflated
 * on first use and is then bound to that lineup's player. Only players with stats get their stat
 * values and a click listener.
 */
package com.fenvedex.esports.content.lol.match.roster;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.roster.RosterPresenter;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.Player;
import com.fenvedex.esports.content.lol.network.model.LolLeader;
import com.fenvedex.esports.content.lol.network.model.LolMatch;
import com.fenvedex.esports.content.lol.network.model.LolMatchLineup;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.framework.android.view.BestFitImageView;

public class LolRosterPresenter extends RosterPresenter {
    /**
     * Slot ids for team 1, in the same row order as headToHeadContainers; index i here pairs with
     * index i of playerPositionsTeam2.
     */
    int[] playerPositionsTeam1 = {
            R.id.layout_player_top1, R.id.layout_player_jungle1, R.id.layout_player_mid1,
            R.id.layout_player_adc1, R.id.layout_player_support1
    };
    int[] playerPositionsTeam2 = {
            R.id.layout_player_top2, R.id.layout_player_jungle2, R.id.layout_player_mid2,
            R.id.layout_player_adc2, R.id.layout_player_support2
    };

    /**
     * One container per head-to-head row; hiding a container hides both players of that row.
     */
    int[] headToHeadContainers = {
            R.id.container_players_head_to_head1, R.id.container_players_head_to_head2, R.id.container_players_head_to_head3,
            R.id.container_players_head_to_head4, R.id.container_players_head_to_head5
    };

    public LolRosterPresenter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.lol_content_matchup_roster;
    }

    @Override
    public void presentPlayersData(Match match) {
        LolMatch lolMatch = (LolMatch) match;
        // Only rows where both teams have an entry are filled. For example, 5 and 4 lineups give
        // min 4, so row five stays hidden. min must not exceed five, the length of the id arrays.
        int min = Math.min(lolMatch.getTeam1MatchLineups().length, lolMatch.getTeam2MatchLineups().length);

        //Set all containers gone
        for (int i = 0; i < headToHeadContainers.length; i++) {
            // Hiding every row first means presenting a match with fewer lineups does not leave
            // rows from an earlier call showing.
            rosterView.findViewById(headToHeadContainers[i]).setVisibility(View.GONE);
        }

        //Only set the ones available in data visible.
        for (int i = 0; i < min; i++) {
            rosterView.findViewById(headToHeadContainers[i]).setVisibility(View.VISIBLE);
            inflateViewIfNeeded(rosterView, playerPositionsTeam1[i], R.layout.lol_player_pre_match, lolMatch.getTeam1MatchLineups()[i]);
            inflateViewIfNeeded(rosterView, playerPositionsTeam2[i], R.layout.lol_player_pre_match, lolMatch.getTeam2MatchLineups()[i]);
        }

    }

    /**
     * On the first call the slot is still a ViewStub, so it is given the player layout and
     * inflated. Later calls find the inflated view and go straight to binding, so presenting again
     * never inflates twice. The second lookup by layoutId expects the inflated view to carry that
     * id.
     */
    private void inflateViewIfNeeded(View view, @IdRes int layoutId, @LayoutRes int inflateResourceId, LolMatchLineup matchLineup) {
        View teamView = view.findViewById(layoutId);
        if (teamView instanceof ViewStub) {
            ViewStub viewStub = ((ViewStub) view.findViewById(layoutId));
            viewStub.setLayoutResource(inflateResourceId);
            viewStub.inflate();
        }
        setupPlayerView(view.findViewById(layoutId), matchLineup);
    }

    private void setupPlayerView(View view, LolMatchLineup matchLineup) {
        Player matchLineupPlayer = matchLineup.getPlayer();
        ((BestFitImageView) view.findViewById(R.id.img_player)).loadBestFit(matchLineup.getPlayer().headshot, R.drawable.ic_silhouette, R.drawable.ic_silhouette);
        ((BestFitImageView) view.findViewById(R.id.img_team_logo)).loadBestFit(matchLineup.getTeam().getLogo(), Logo.PLACEHOLDER, Logo.ERROR);

        // Subscribed players' tags take the followed colour.
        if (matchLineup.getPlayer().isSubscribed()) {
            ((TextView) view.findViewById(R.id.txt_player_tag)).setTextColor(ContextCompat.getColor(rosterView.getContext(), R.color.followed));
        }
        ((TextView) view.findViewById(R.id.txt_player_tag)).setText(matchLineup.getPlayer().getLocalizedInGameName());
        ((TextView) view.findViewById(R.id.txt_player_real_name)).setText(matchLineup.getPlayer().getLocalizedRealLifeName());
        // Players without stats get no stats block and no click listener, so only players with
        // stats can be tapped.
        if (!matchLineupPlayer.has_stats) {
            view.findViewById(R.id.player_stats).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.player_stats).setVisibility(View.VISIBLE);

            if (matchLineup.getLeaders() != null) {
                for (LolLeader lolLeader : matchLineup.getLeaders()) {
                    // -1 never reaches findViewById: every branch either sets a real text id or
                    // continues.
                    int txtId = -1;
                    if (lolLeader.isCategoryKDA()) {
                        txtId = R.id.txt_kda;
                    } else if (lolLeader.isCategoryKills()) {
                        txtId = R.id.txt_kills;
                    } else if (lolLeader.isCategoryDeaths()) {
                        txtId = R.id.txt_deaths;
                    } else if (lolLeader.isCategoryAssists()) {
                        txtId = R.id.txt_assists;
                    } else {
                        // Leaders of any other category are skipped, leaving their text untouched.
                        continue;
                    }
                    ((TextView) view.findViewById(txtId)).setText(lolLeader.formatted_stat);
                }

            }
            // The click listener is attached only in the has-stats branch.
            setOnClickListener(view, matchLineupPlayer);
        }
    }
}
