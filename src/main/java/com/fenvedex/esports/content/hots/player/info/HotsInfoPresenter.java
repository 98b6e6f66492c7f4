/*
 * Fills the Hots player info layout. createView inflates the scrolling layout and links it to the
 * swipe-to-refresh container. presentHeaderData writes the competition name and picks the
 * takedowns and deaths figures from the player's leader entries for that competition.
 * presentToolbarSubtitle adds the team's full name to the subtitle text from the base class.
 */
package com.fenvedex.esports.content.hots.player.info;

import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Player;
import com.fenvedex.esports.content.common.player.info.InfoPresenter;
import com.fenvedex.esports.content.hots.network.model.HotsLeader;
import com.fenvedex.esports.content.hots.network.model.HotsPlayer;
import com.fenvedex.framework.android.view.MultiSwipeRefreshLayout;
import com.fenvedex.framework.util.UIUtils;

public class HotsInfoPresenter extends InfoPresenter {
    public HotsInfoPresenter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public View createView(MultiSwipeRefreshLayout refreshLayout, ViewGroup parent) {
        // The layout is not attached here. The parent only supplies layout params, and the caller
        // adds the returned view.
        rootView = inflater.inflate(R.layout.hots_player_info, parent, false);

        // The cast expects the root of hots_player_info to be a NestedScrollView.
        UIUtils.setupSwipeRefreshScrolling(refreshLayout, (NestedScrollView)rootView);

        return rootView;
    }

    @Override
    protected void presentHeaderData(Player player, String competitionName) {
        HotsPlayer hotsPlayer = (HotsPlayer)player;

        TextView txtCompetitionName = (TextView)rootView.findViewById(R.id.txt_competition_name);
        txtCompetitionName.setText(competitionName);

        // With null or empty leaders, both stat views keep whatever text they already had.
        if (hotsPlayer.getLeaders() != null && hotsPlayer.getLeaders().length > 0) {
            for (HotsLeader leader : hotsPlayer.getLeaders()) {
                // Only leaders from this competition count, compared with the raw short name and
                // ignoring case, so a leader "HGC" matches a competitionName of "hgc". If two
                // matching entries share a category, the later one wins.
                if (leader.competition.getRawShortName().equalsIgnoreCase(competitionName)) {
                    // Leader categories other than these two are ignored.
                    if ("avg_takedowns".equalsIgnoreCase(leader.category)) {
                        ((TextView) rootView.findViewById(R.id.txt_takedowns)).setText(leader.formatted_stat);
                    } else if ("avg_deaths".equalsIgnoreCase(leader.category)) {
                        ((TextView) rootView.findViewById(R.id.txt_deaths)).setText(leader.formatted_stat);
                    }
                }
            }
        }
    }

    @Override
    protected void presentToolbarSubtitle(Player player, TextView subtitle) {
        // With no subtitle view, nothing is built.
        if (subtitle != null) {
            HotsPlayer hotsPlayer = (HotsPlayer)player;
            StringBuilder playerSubtitleBuilder = getToolbarSubtitleBuilder(player);

            // A player without a team gets only the base subtitle text.
            if (hotsPlayer.getTeam() != null) {
                playerSubtitleBuilder.append(hotsPlayer.getTeam().getLocalizedFullName());
            }

            subtitle.setText(playerSubtitleBuilder.toString());
        }
    }
}
