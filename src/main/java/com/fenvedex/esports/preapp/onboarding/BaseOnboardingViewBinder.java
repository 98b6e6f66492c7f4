/*
 * Converts onboarding model objects into the text and logo arguments that the inherited
 * FollowBaseViewBinder bind methods take. Each method only extracts fields and forwards the
 * isFollowed flag.
 */
package com.fenvedex.esports.preapp.onboarding;

import android.content.Context;

import com.fenvedex.esports.content.common.follow.FollowBaseViewBinder;
import com.fenvedex.esports.content.common.follow.FollowBaseViewHolder;
import com.fenvedex.esports.myscore.network.model.TeamSnapshot;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.preapp.onboarding.model.PopularCompetition;
import com.fenvedex.esports.preapp.onboarding.model.PopularTeams;

public class BaseOnboardingViewBinder extends FollowBaseViewBinder {

    public BaseOnboardingViewBinder(final Context context) {
        super(context);
    }

    public void bindEsports(final FollowBaseViewHolder viewHolder, final Esport esports, final boolean isFollowed) {
        // The esport's slug is passed alongside its localized name.
        bindEsports(viewHolder, esports.getLocalizedFullName(), esports.getSlug(), isFollowed);
    }

    public void bindCompetitions(final FollowBaseViewHolder viewHolder, final PopularCompetition competitions, final boolean isFollowed) {
        // A competition row shows the name of its esport as the secondary text.
        bindCompetitions(viewHolder, competitions.getLocalizedFullName(), competitions.esport.getLocalizedFullName(), isFollowed);
    }

    /**
     * A TeamSnapshot supplies its esport name through its own getter. PopularTeams below reads the
     * name from its esport field instead.
     */
    public void bindTeams(final FollowBaseViewHolder followBaseViewHolder, final TeamSnapshot teams, final boolean isFollowed) {
        bindTeam(followBaseViewHolder, teams.getLogo(), teams.getLocalizedFullName(), teams.getLocalizedEsportFullName(), isFollowed);
    }

    public void bindTeams(final FollowBaseViewHolder viewHolder, final PopularTeams teams, final boolean isFollowed) {
        bindTeam(viewHolder, teams.getLogo(), teams.getLocalizedFullName(), teams.esport.getLocalizedFullName(), isFollowed);
    }
}
