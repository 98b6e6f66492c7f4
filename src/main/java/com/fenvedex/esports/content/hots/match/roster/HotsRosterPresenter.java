/*
 * Fills the roster layout with up to five players per team, taken from a HotsMatch's lineups. The
 * fixed slot-id arrays map lineup index i to the i-th placeholder in the layout. The first time a
 * slot is used, its ViewStub is inflated with the prematch player layout. Each slot then gets the
 * player's headshot, real and in-game names, team logo, followed colour and click handler.
 */
package com.fenvedex.esports.content.hots.match.roster;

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
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.hots.network.model.HotsMatch;
import com.fenvedex.esports.content.hots.network.model.HotsMatchLineup;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.framework.android.view.BestFitImageView;

public class HotsRosterPresenter extends RosterPresenter {

    /**
     * Slot ids for team 1, in display order. Together with team2Players, these set the limit of
     * five shown players per side.
     */
    int[] team1Players = {
            R.id.layout_player_team1_1,
            R.id.layout_player_team1_2,
            R.id.layout_player_team1_3,
            R.id.layout_player_team1_4,
            R.id.layout_player_team1_5
    };

    int[] team2Players = {
            R.id.layout_player_team2_1,
            R.id.layout_player_team2_2,
            R.id.layout_player_team2_3,
            R.id.layout_player_team2_4,
            R.id.layout_player_team2_5
    };

    public HotsRosterPresenter(Context context) {
        super(context);
    }

    @Override
    public void presentPlayersData(Match match) {
        // The cast assumes the page always passes a HotsMatch.
        HotsMatch hotsMatch = (HotsMatch) match;
        /* Team 1 roster */
        rosterView.findViewById(R.id.container_team_1_roster).setVisibility(View.VISIBLE);
        ((TextView) rosterView.findViewById(R.id.txt_hots_team1_title)).setText(hotsMatch.getTeam1().getLocalizedFullName());

        // The loop stops at the shorter of the slot array and the lineup array. With 7 lineups
        // only 5 are drawn. With 3 lineups, slots 4 and 5 are not touched and stay in whatever
        // state they were already in.
        for (int i = 0; i < Math.min(team1Players.length, hotsMatch.getTeam1MatchLineups().length); i++) {
            // The slot is inflated before it is looked up, so the binding step below works on the
            // player layout.
            inflateViewIfNeeded(rosterView, team1Players[i], R.layout.hots_player_info_prematch);
            setupPlayerView(rosterView.findViewById(team1Players[i]), hotsMatch.getTeam1MatchLineups()[i]);
        }

        /* Team 2 roster */
        rosterView.findViewById(R.id.container_team_2_roster).setVisibility(View.VISIBLE);
        ((TextView) rosterView.findViewById(R.id.txt_hots_team2_title)).setText(hotsMatch.getTeam2().getLocalizedFullName());

        for (int i = 0; i < Math.min(team2Players.length, hotsMatch.getTeam2MatchLineups().length); i++) {
            inflateViewIfNeeded(rosterView, team2Players[i], R.layout.hots_player_info_prematch);
            setupPlayerView(rosterView.findViewById(team2Players[i]), hotsMatch.getTeam2MatchLineups()[i]);
        }
    }

    private void inflateViewIfNeeded(View parent, @IdRes int viewToInflateId, @LayoutRes int inflateResourceId) {
        View teamView = parent.findViewById(viewToInflateId);
        // After the first inflation the stub is gone from the hierarchy, so this check fails on
        // later presentations. That matters because a ViewStub can only be inflated once.
        if (teamView instanceof ViewStub) {
            ViewStub viewStub = (ViewStub) parent.findViewById(viewToInflateId);
            viewStub.setLayoutResource(inflateResourceId);
            viewStub.inflate();
        }
    }

    private void setupPlayerView(View view, HotsMatchLineup matchLineup) {
        // Both the lineup's player and its team are used below. Neither is checked for null.
        final Player player = matchLineup.getPlayer();
        final Team team = matchLineup.getTeam();

        ((BestFitImageView) view.findViewById(R.id.img_player)).loadBestFit(player.headshot, R.drawable.ic_silhouette, R.drawable.ic_silhouette);
        ((TextView) view.findViewById(R.id.txt_player_real_name)).setText(player.getLocalizedRealLifeName());

        ((BestFitImageView) view.findViewById(R.id.img_team_logo)).loadBestFit(team.getLogo(), Logo.PLACEHOLDER, Logo.ERROR);

        // Only subscribed players get the followed colour. For everyone else the text colour is
        // left as it already is.
        if (matchLineup.getPlayer().isSubscribed()) {
            ((TextView) view.findViewById(R.id.txt_player_tag)).setTextColor(ContextCompat.getColor(rosterView.getContext(), R.color.followed));
        }

        ((TextView) view.findViewById(R.id.txt_player_tag)).setText(player.getLocalizedInGameName());

        // The inherited handler is attached with this player, so tapping the slot acts on that
        // player.
        setOnClickListener(view, player);
    }

    @Override
    protected @LayoutRes
    int getLayoutRes() {
        // This layout supplies the team containers, the title views and the ten slot stubs named
        // in the arrays above.
        return R.layout.hots_content_matchup_roster;
    }
}
