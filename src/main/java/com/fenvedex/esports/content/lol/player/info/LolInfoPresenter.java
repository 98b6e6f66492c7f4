/*
 * Fills a player's info screen by inflating a scrolling layout, linking it to the swipe-refresh
 * container, then writing per-league leader stats and a toolbar subtitle into it. Both present
 * methods read rootView, so createView must have run before the base InfoPresenter calls them.
 * Each casts the generic Player to LolPlayer, so only that subtype may be passed in.
 */
package com.fenvedex.esports.content.lol.player.info;

import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Player;
import com.fenvedex.esports.content.common.player.info.InfoPresenter;
import com.fenvedex.esports.content.lol.network.model.LolLeader;
import com.fenvedex.esports.content.lol.network.model.LolPlayer;
import com.fenvedex.framework.android.view.MultiSwipeRefreshLayout;
import com.fenvedex.framework.util.UIUtils;

public class LolInfoPresenter extends InfoPresenter {
    public LolInfoPresenter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public View createView(MultiSwipeRefreshLayout refreshLayout, ViewGroup container) {
        rootView = inflater.inflate(R.layout.lol_player_info, container, false);
        // Links the refresh gesture to the scroll view's position; the cast needs the inflated
        // layout's root to be a NestedScrollView.
        UIUtils.setupSwipeRefreshScrolling(refreshLayout, (NestedScrollView) rootView);
        return rootView;
    }

    @Override
    protected void presentHeaderData(Player player, String selectedLeague) {
        final LolPlayer lolPlayer = (LolPlayer) player;
        // Leader data
        ((TextView) rootView.findViewById(R.id.txt_competition_name)).setText(selectedLeague);
        // A null or empty leaders array leaves the four stat fields as inflated, while the
        // competition name above is still set.
        if (lolPlayer.getLeaders() != null && lolPlayer.getLeaders().length > 0) {
            for (LolLeader leader : lolPlayer.getLeaders()) {
                //checks if the leaders are for league we currently care about
                if (leader.competition.getRawShortName().equalsIgnoreCase(selectedLeague)) {

                    // Each known category fills one field and other categories are ignored. If two
                    // matching leaders share a category, the later one in the array wins because
                    // it overwrites the text.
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
    protected void presentToolbarSubtitle(Player player, TextView toolbarSubtitleTextView) {
        if (toolbarSubtitleTextView != null) {
            final LolPlayer LolPlayer = (LolPlayer) player;
            // The builder comes from the base class; this method only appends the team and
            // position to it.
            StringBuilder playerSubtitle = getToolbarSubtitleBuilder(player);

            // With a team, the team's full name and the position are combined by the base helper.
            // Without one, the subtitle ends in the localized position alone.
            if(LolPlayer.getTeam() != null) {
                playerSubtitle.append(getToolbarSubtitle(player.getTeam().getLocalizedFullName(), LolPlayer.getLocalizedPosition()));
            } else  {
                playerSubtitle.append(LolPlayer.getLocalizedPosition());
            }

            toolbarSubtitleTextView.setText(playerSubtitle.toString());
        }
    }
}
