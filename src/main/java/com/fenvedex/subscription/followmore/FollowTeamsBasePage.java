/*
 * Fetches teams for one esport, identified by a slug kept in the fragment's arguments, and passes
 * them to a shared adapter presenter. The slug and the fetched teams both live in the arguments
 * Bundle, so a Bundle holding the slug must be set as arguments before fetchData runs. isDataReady
 * is true once any team array has been stored, and the success callback stores the array then
 * presents it. Subclasses must assign presenter before presentData is reached.
 */
package com.fenvedex.subscription.followmore;

import android.os.Bundle;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.TeamSnapshot;
import com.fenvedex.esports.network.request.GenericTeamsRequest;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.subscription.followmore.teams.FollowTeamsAdapterPresenter;
import com.fenvedex.util.ArrayUtils;

public abstract class FollowTeamsBasePage extends BaseRefreshableFragment {

    private static final String TEAM_ESPORT_SLUG = "TEAM_ESPORT_SLUG";
    private static final String TEAM_MODELS = "TEAM_MODELS";

    // views and data
    protected FollowTeamsAdapterPresenter presenter;

    /**
     * Builds a Bundle holding just the slug; teams are added to the same Bundle later by setTeams.
     */
    protected static Bundle getArgumentsBundle(String eSportSlug) {
        Bundle args = new Bundle();
        args.putString(TEAM_ESPORT_SLUG, eSportSlug);
        return args;
    }

    private void setTeams(TeamSnapshot[] teams) {
        // Stored as given, with no filtering step, unlike the esports page.
        getArguments().putParcelableArray(TEAM_MODELS, teams);
    }

    private TeamSnapshot[] getTeams() {
        Parcelable[] x = getArguments().getParcelableArray(TEAM_MODELS);
        return ArrayUtils.restoreType(x, TeamSnapshot[].class);
    }

    protected String getEsportSlug() {
        // Returns null if the arguments were built without a slug.
        return getArguments().getString(TEAM_ESPORT_SLUG);
    }

    @Override
    protected boolean isDataReady() {
        return getTeams() != null;
    }

    @Override
    protected void fetchData() {
        GenericTeamsRequest mr = new GenericTeamsRequest(getEsportSlug());
        mr.addSuccess(new ModelRequest.Success<TeamSnapshot[]>() {
            @Override
            public void onSuccess(TeamSnapshot[] teams) {
                setTeams(teams);
                presentData();
            }
        });
        mr.addFailure(fetchFailed);

        // Shows the progress bar only when no teams are stored yet, so a refresh keeps existing
        // rows on screen.
        if (!isDataReady()) showProgressBar();
        asyncModelRequest(mr);
    }

    @Override
    protected void presentData() {
        // An empty team array makes presentData return false, which switches to the coming-soon
        // view.
        if (presenter.presentData(getTeams())) {
            showDataView();
        } else {
            showComingSoon();
        }
    }
}
