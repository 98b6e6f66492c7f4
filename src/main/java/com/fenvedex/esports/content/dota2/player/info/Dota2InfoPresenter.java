/*
 * Fills a Dota 2 player's info screen. createView inflates the layout and links the swipe-refresh
 * container to its scroll view; the two presenting methods then write competition stats and a
 * toolbar subtitle. presentHeaderData reads rootView, so createView has to run before it. Both
 * presenting methods cast the incoming Player to Dota2Player, so they expect that subtype.
 */
package com.fenvedex.esports.content.dota2.player.info;

import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Player;
import com.fenvedex.esports.content.common.player.info.InfoPresenter;
import com.fenvedex.esports.content.dota2.network.model.Dota2Leader;
import com.fenvedex.esports.content.dota2.network.model.Dota2Player;
import com.fenvedex.framework.android.view.MultiSwipeRefreshLayout;
import com.fenvedex.framework.util.UIUtils;

public class Dota2InfoPresenter extends InfoPresenter {

    public Dota2InfoPresenter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public View createView(MultiSwipeRefreshLayout refreshLayout, ViewGroup container) {
        rootView = inflater.inflate(R.layout.dota2_player_info, container, false);
        // The cast requires the root of the inflated layout to be a NestedScrollView.
        UIUtils.setupSwipeRefreshScrolling(refreshLayout, (NestedScrollView) rootView);
        return rootView;
    }

    @Override
    protected void presentHeaderData(Player player, String competitionName) {
        Dota2Player mPlayer = (Dota2Player) player;

        // Update selected competition views
        ((TextView) rootView.findViewById(R.id.txt_competition_name)).setText(competitionName);
        // Stats are taken only from leaders whose competition short name matches the selected
        // competition name, ignoring case. With null or empty leaders, the four stat views keep
        // whatever text they already have.
        if (mPlayer.getLeaders() != null && mPlayer.getLeaders().length > 0) {
            for (Dota2Leader leader : mPlayer.getLeaders()) {
                if (leader.competition.getRawShortName().equalsIgnoreCase(competitionName)) {
                    // Each matching leader fills at most one of the four stat views, chosen by its
                    // category, and any other category is skipped. If two matching leaders share a
                    // category, the later one in the array wins.
                    if ("kda_ratio".equalsIgnoreCase(leader.category)) {
                        ((TextView) rootView.findViewById(R.id.txt_kda)).setText(leader.formatted_stat);
                    } else if ("avg_kills".equalsIgnoreCase(leader.category)) {
                        ((TextView) rootView.findViewById(R.id.txt_kills)).setText(leader.formatted_stat);
                    } else if ("avg_deaths".equalsIgnoreCase(leader.category)) {
                        ((TextView) rootView.findViewById(R.id.txt_deaths)).setText(leader.formatted_stat);
                    } else if ("avg_assists".equalsIgnoreCase(leader.category)) {
                        ((TextView) rootView.findViewById(R.id.txt_assists)).setText(leader.formatted_stat);
                    }
                }
            }
        }
    }

    @Override
    protected void presentToolbarSubtitle(Player player, TextView toolbarSubtitle) {
        if (toolbarSubtitle != null) {
            Dota2Player mPlayer = (Dota2Player) player;
            // Extends the builder from the base class. With a team, getToolbarSubtitle combines
            // the team's full name and the position; without one, only the position is appended.
            StringBuilder playerSubtitleBuilder = getToolbarSubtitleBuilder(player);
            if (mPlayer.getTeam() != null) {
                playerSubtitleBuilder.append(getToolbarSubtitle(mPlayer.getTeam().getLocalizedFullName(), mPlayer.getLocalizedPosition()));
            } else {
                playerSubtitleBuilder.append(mPlayer.getLocalizedPosition());
            }
            toolbarSubtitle.setText(playerSubtitleBuilder.toString());
        }
    }

}// END of Dota2InfoPresenter
