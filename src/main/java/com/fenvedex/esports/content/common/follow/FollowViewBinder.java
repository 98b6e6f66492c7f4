/*
 * Turns snapshot models into the base binder's argument lists, passing their localized names,
 * images and subscription flags. It adds no view logic of its own.
 */
package com.fenvedex.esports.content.common.follow;

import android.content.Context;

import com.fenvedex.esports.myscore.network.model.CompetitionSnapshot;
import com.fenvedex.esports.myscore.network.model.EsportSnapshot;
import com.fenvedex.esports.myscore.network.model.PlayerSnapshot;
import com.fenvedex.esports.myscore.network.model.TeamSnapshot;

public class FollowViewBinder extends FollowBaseViewBinder {

    public FollowViewBinder(Context context) {
        super(context);
    }


    public void bindEsports(FollowBaseViewHolder viewHolder, EsportSnapshot esport) {
        // The slug picks the bundled esport icon; the full name becomes the title and no subtitle
        // is shown.
        bindEsports(viewHolder, esport.getLocalizedFullName(), esport.getSlug(), esport.isSubscribed());
    }

    public void bindPlayer(FollowBaseViewHolder viewHolder, PlayerSnapshot player) {
        // A player with a team gets the overload that shows the team-logo badge. Without a team,
        // the badge container is hidden.
        if (player.getTeam() != null) {
            bindPlayer(viewHolder, player.getLocalizedInGameName(), player.getLocalizedPosition(), player.getLocalizedEsportShortName(), player.headshot, player.getTeam().getLogo(), player.isSubscribed());
        } else {
            bindPlayer(viewHolder, player.getLocalizedInGameName(), player.getLocalizedPosition(), player.getLocalizedEsportShortName(), player.headshot, player.isSubscribed());
        }
    }

    public void bindTeam(FollowBaseViewHolder viewHolder, TeamSnapshot team) {
        bindTeam(viewHolder, team.getLogo(), team.getLocalizedFullName(), team.getLocalizedEsportFullName(), team.isSubscribed());
    }

    public void bindCompetitions(FollowBaseViewHolder viewHolder, CompetitionSnapshot competition) {
        bindCompetitions(viewHolder, competition.getLocalizedFullName(), competition.getLocalizedEsportFullName(), competition.isSubscribed());
    }
}
