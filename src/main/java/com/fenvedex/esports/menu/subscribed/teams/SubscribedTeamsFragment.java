/*
 * Shows the user's followed teams on a pull-to-refresh screen. fetchData requests the list and
 * caches it in the fragment arguments, and presentData hands it to SubscribedTeamsPresenter, which
 * builds the grouped rows. Tapping a team opens a follow dialog: following just redraws, while
 * unfollowing drops that team from the cached array and redraws without a new request. That cached
 * array is the state shared by isDataReady, the dialog callbacks and presentData.
 */
package com.fenvedex.esports.menu.subscribed.teams;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.fenvedex.alert.AlertSubscription;
import com.fenvedex.alert.Followable;
import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.esports.R;
import com.fenvedex.esports.network.model.SubscribedTeam;
import com.fenvedex.esports.network.request.SubscribedTeamsRequest;
import com.fenvedex.framework.android.fragment.PullToRefreshFragment;
import com.fenvedex.util.ArrayUtils;
import com.fenvedex.network.ModelRequest;

import java.util.ArrayList;
import java.util.List;

public class SubscribedTeamsFragment extends PullToRefreshFragment {
    /**
     * Bundle key under which the fetched team array is kept in the fragment arguments.
     */
    private static final String TEAM_MODELS = "TEAM_MODELS";
    private SubscribedTeamsPresenter presenter;
    public static SubscribedTeamsFragment newInstance() {
        SubscribedTeamsFragment instance = new SubscribedTeamsFragment();
        // An empty Bundle is attached up front because setTeams and getTeams call getArguments()
        // directly and need it to exist.
        Bundle args = new Bundle();
        instance.setArguments(args);
        return instance;
    }

    private void setTeams(SubscribedTeam[] teams) {
        getArguments().putParcelableArray(TEAM_MODELS, teams);
    }

    private SubscribedTeam[] getTeams() {
        // getParcelableArray returns a plain Parcelable[], so restoreType turns it back into
        // SubscribedTeam[]; isDataReady treats a null result as no data yet.
        Parcelable[] parcelables = getArguments().getParcelableArray(TEAM_MODELS);
        return ArrayUtils.restoreType(parcelables, SubscribedTeam[].class);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        // The presenter is built together with the content view, and presentData relies on it
        // already being set.
        presenter = new SubscribedTeamsPresenter(getActivity(), new SubscribedTeamsPresenter.Listener() {
            @Override
            public void onTeamClicked(final SubscribedTeam team) {
                final AlertSubscription alertSubscription = new AlertSubscription(team, new AlertSubscription.Listener() {
                    @Override
                    public void onFollow(Followable followable) {
                        presentData();
                    }

                    @Override
                    public void onUnfollow(Followable followable) {
                        // Rebuilds the cached array without the team whose API URI matches the
                        // unfollowed one, ignoring case, so the row vanishes with no refetch;
                        // cached [a, b, c] with b unfollowed becomes [a, c].
                        List<SubscribedTeam> teams = new ArrayList<SubscribedTeam>();
                        for (SubscribedTeam team : getTeams()) {
                            if(!team.getApiUri().equalsIgnoreCase(followable.getApiUri())) {
                                teams.add(team);
                            }
                        }
                        setTeams(teams.toArray(new SubscribedTeam[teams.size()]));
                        presentData();
                    }

                    @Override
                    public void onFailure() {
                        Toast toast = Toast.makeText(getActivity(), "Subscription failed", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                });

                // The dialog is given the activity's progress bar view.
                alertSubscription.buildAlertDialog(getActivity().findViewById(R.id.progress_bar)).create().show();
            }
        });
        return presenter.createView();
    }

    @Override
    protected boolean isDataReady() {
        return getTeams() != null;
    }

    @Override
    protected void fetchData() {
        SubscribedTeamsRequest mr = new SubscribedTeamsRequest();
        mr.addSuccess(new ModelRequest.Success<SubscribedTeam[]>() {
            @Override
            public void onSuccess(SubscribedTeam[] data) {
                setTeams(data);
                presentData();
            }
        });
        mr.addFailure(fetchFailed);
        // The spinner appears only on the first load; on a refresh with a cached list, the old
        // rows stay visible while the request runs.
        if(!isDataReady()) {
            showProgressBar();
        }
        asyncModelRequest(mr);
    }

    @Override
    protected void presentData() {
        // The presenter returns false for an empty array, which shows the empty message instead of
        // the list.
        if(presenter.presentData(getTeams())) {
            showRequestSucceeded();
        } else {
            showNoContentMessage("No teams have been followed.");
        }
    }

    @Override
    public void pageViewAnalytics() {
        ScoreAnalytics.tagSettingsAlertsViewed("teams");
    }

    @Override
    protected void pageRefreshAnalytics() {
        // A refresh reports the same "teams" alerts-settings view as the initial page view.
        ScoreAnalytics.tagSettingsAlertsViewed("teams");
    }
}
