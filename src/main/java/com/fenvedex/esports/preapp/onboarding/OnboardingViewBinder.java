/*
 * Binds the onboarding rows for esports, competitions and teams, passing each row's followed state
 * as whether its api uri is a key in the shared onboarding cache. setFollowed and removeFollowed
 * change that same map and flip the row's icon. The picks that OnboardingActivity follows at the
 * end are therefore exactly what these calls left in the cache.
 */
package com.fenvedex.esports.preapp.onboarding;

import android.content.Context;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.follow.FollowBaseViewHolder;
import com.fenvedex.esports.myscore.network.model.TeamSnapshot;
import com.fenvedex.esports.network.FollowableModel;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.preapp.onboarding.model.PopularCompetition;
import com.fenvedex.esports.preapp.onboarding.model.PopularTeams;

/**
 * Binds the onboarding choices, showing as followed what the onboarding cache holds.
 */
public class OnboardingViewBinder extends BaseOnboardingViewBinder {

    /**
     * Taken once from the application graph, and OnboardingActivity reads the same cache when
     * onboarding ends.
     */
    private final OnboardingCache onboardingCache;

    public OnboardingViewBinder(final Context context) {
        super(context);
        onboardingCache = ScoreApplication.getGraph().getOnboardingCache();
    }

    public void bindEsports(final FollowBaseViewHolder viewHolder, final Esport esport) {
        bindEsports(viewHolder, esport, isFollowed(esport.api_uri));
    }

    public void bindCompetitions(final FollowBaseViewHolder viewHolder, final PopularCompetition competition) {
        bindCompetitions(viewHolder, competition, isFollowed(competition.api_uri));
    }

    public void bindTeams(final FollowBaseViewHolder viewHolder, final TeamSnapshot team) {
        bindTeams(viewHolder, team, isFollowed(team.api_uri));
    }

    public void bindTeams(final FollowBaseViewHolder viewHolder, final PopularTeams team) {
        bindTeams(viewHolder, team, isFollowed(team.api_uri));
    }

    public boolean isFollowed(final String apiUri) {
        return onboardingCache.getSubscriptionsMap().containsKey(apiUri);
    }

    public void setFollowed(final FollowBaseViewHolder viewHolder, final FollowableModel followableModel) {
        // Picking the same uri twice overwrites its entry, and the LinkedHashMap keeps the
        // position of the first pick.
        onboardingCache.getSubscriptionsMap().put(followableModel.api_uri, followableModel);
        setFollowIcon(viewHolder, true);
    }

    public void removeFollowed(final FollowBaseViewHolder viewHolder, final FollowableModel followableModel) {
        // Removing a uri that was never picked leaves the cache as it was, but the icon is still
        // set to not followed.
        onboardingCache.getSubscriptionsMap().remove(followableModel.api_uri);
        setFollowIcon(viewHolder, false);
    }
}
