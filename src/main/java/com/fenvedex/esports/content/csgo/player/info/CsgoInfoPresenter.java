/*
 * Builds and fills the info page for a CS:GO player. createView inflates a scrolling layout and
 * links it to the swipe-refresh container. presentHeaderData writes the competition name and then
 * copies leader stats whose competition matches that name into the field for their category.
 * presentToolbarSubtitle extends the base subtitle text with the team's full name. Both present
 * methods read views from rootView, so createView must run first, and both cast the Player to
 * CsgoPlayer.
 */
package com.fenvedex.esports.content.csgo.player.info;

import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Player;
import com.fenvedex.esports.content.common.player.info.InfoPresenter;
import com.fenvedex.esports.content.csgo.network.model.CsgoLeader;
import com.fenvedex.esports.content.csgo.network.model.CsgoPlayer;
import com.fenvedex.framework.android.view.MultiSwipeRefreshLayout;
import com.fenvedex.framework.util.UIUtils;

public class CsgoInfoPresenter extends InfoPresenter {

    public CsgoInfoPresenter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public View createView(MultiSwipeRefreshLayout refreshLayout, ViewGroup parent) {
        // The view is kept in the inherited rootView so the present methods can find its children;
        // it is not attached to parent here.
        rootView = inflater.inflate(R.layout.csgo_player_info, parent, false);
        // The cast requires the layout's root to be a NestedScrollView, which the helper pairs
        // with the refresh layout.
        UIUtils.setupSwipeRefreshScrolling(refreshLayout, (NestedScrollView) rootView);
        return rootView;
    }

    @Override
    protected void presentHeaderData(Player player, String competitionName) {
        CsgoPlayer csgoPlayer = (CsgoPlayer) player;
        ((TextView)rootView.findViewById(R.id.txt_competition_name)).setText(competitionName);

        // A null or empty leader array leaves the four stat fields as the layout set them.
        if (csgoPlayer.getLeaders() != null && csgoPlayer.getLeaders().length > 0) {
            for (CsgoLeader leader : csgoPlayer.getLeaders()) {
                // The match ignores case, so a name "abc" matches a short name "ABC". If several
                // matching leaders share a category, the last one's text remains.
                if (leader.competition.getRawShortName().equalsIgnoreCase(competitionName)) {
                    // The category string picks the target field, and leaders with any other
                    // category are skipped.
                    if ("kd_ratio".equalsIgnoreCase(leader.category)) {
                        ((TextView)rootView.findViewById(R.id.txt_kdr)).setText(leader.formatted_stat);
                    } else if ("avg_kills".equalsIgnoreCase(leader.category)) {
                        ((TextView)rootView.findViewById(R.id.txt_kills)).setText(leader.formatted_stat);
                    } else if ("avg_deaths".equalsIgnoreCase(leader.category)) {
                        ((TextView)rootView.findViewById(R.id.txt_deaths)).setText(leader.formatted_stat);
                    } else if ("avg_assists".equalsIgnoreCase(leader.category)) {
                        ((TextView)rootView.findViewById(R.id.txt_assists)).setText(leader.formatted_stat);
                    }
                }
            }
        }
    }

    @Override
    protected void presentToolbarSubtitle(Player player, TextView subtitle) {
        // A null subtitle view means there is nothing to set.
        if (subtitle != null) {
            CsgoPlayer csgoPlayer = (CsgoPlayer) player;
            // Starts from the base builder's text and appends the team name only when the player
            // has a team.
            final StringBuilder playerSubtitleBuilder = getToolbarSubtitleBuilder(player);

            if (csgoPlayer.getTeam() != null) {
                playerSubtitleBuilder.append(csgoPlayer.getTeam().getLocalizedFullName());
            }

            subtitle.setText(playerSubtitleBuilder.toString());
        }
    }
}
