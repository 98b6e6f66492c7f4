/*
 * Fragment screen listing the teams the user follows, grouped by esport. The team array lives in
 * the fragment's arguments bundle: fetchData loads it through SubscribedTeamsRequest and stores
 * it. presentData hands it to SubscribedTeamsAdapterPresenter and shows either the list or a
 * no-content view. Unfollowing through SubscriptionEditor rewrites the stored array and trims the
 * list. Opening the follow-teams screen sets moreSubscriptions, so isDataReady reports false until
 * the next successful fetch.
 */
package com.fenvedex.subscription;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.esports.network.model.Subscription;
import com.fenvedex.esports.network.model.TeamSnapshot;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.subscription.followmore.teams.FollowTeamsActivity;
import com.fenvedex.util.ArrayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SubscribedTeamsPage extends BaseRefreshableFragment {

    private SubscribedTeamsAdapterPresenter presenter;
    private static final String TEAM_MODELS = "TEAM_MODELS";
    /**
     * True from opening the follow-teams screen until a fetch succeeds; while true, isDataReady
     * reports false so the list is treated as stale.
     */
    public boolean moreSubscriptions;

    public static SubscribedTeamsPage newInstance() {
        SubscribedTeamsPage instance = new SubscribedTeamsPage();
        // An empty Bundle is set up front because setTeams and getTeams write to and read from
        // getArguments() directly.
        Bundle args = new Bundle();
        instance.setArguments(args);
        return instance;
    }

    private void setTeams(TeamSnapshot[] teams) {
        // The framework keeps arguments when the fragment is recreated, so the stored teams are
        // kept with it.
        getArguments().putParcelableArray(TEAM_MODELS, teams);
    }

    private TeamSnapshot[] getTeams() {
        // The bundle returns Parcelable[], which restoreType turns into the TeamSnapshot[] the
        // presenter expects.
        Parcelable[] parcelables = getArguments().getParcelableArray(TEAM_MODELS);
        return ArrayUtils.restoreType(parcelables, TeamSnapshot[].class);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        // A row tap opens the follow editor for that team; the follow-more button opens the
        // follow-teams screen.
        presenter = new SubscribedTeamsAdapterPresenter(getActivity(), new SubscribedTeamsAdapterPresenter.SubscribedTeamListener() {
            @Override
            public void onTeamClicked(TeamSnapshot team) {
                SubscribedTeamsPage.this.editSubscription(team);
            }
        }, new SubscribedTeamsAdapterPresenter.FollowMoreListener() {
            @Override
            public void onMoreNewsClicked() {
                SubscribedTeamsPage.this.startFollowTeamsActivity();
            }
        });
        return presenter.createView();
    }

    private void editSubscription(final TeamSnapshot team) {
        // true is passed as isOriginFeed, which SubscriptionEditor forwards to its analytics tags.
        SubscriptionEditor subscriptionEditor = new SubscriptionEditor(team, true) {
            // Changing picks keeps the team followed, so the list needs no change.
            @Override
            protected void subscribeAOK(Subscription[] payload) {
            }

            @Override
            protected void unsubscribeAOK() {
                //UNFOLLOW
                List<TeamSnapshot> teams = new ArrayList<>(Arrays.asList(getTeams()));
                // Removes the team, by equals, from a copy of the stored array and writes the
                // shorter array back.
                teams.remove(team);
                setTeams(teams.toArray(new TeamSnapshot[teams.size()]));
                // When the last team goes, presentData runs again and the presenter's empty-array
                // check switches to the no-content view. Otherwise only that row, plus a header
                // left empty, is removed.
                if (teams.size() == 0) {
                    presentData();
                } else {
                    presenter.removePresentedTeamItem(team);
                }
            }

            @Override
            protected void unsubscribedFailed(Exception err) {

            }
        };
        subscriptionEditor.getPicks(getActivity());
    }

    @Override
    protected boolean isDataReady() {
        // Data counts as ready only when teams are stored and no follow-teams visit is pending.
        return !moreSubscriptions && getTeams() != null;
    }

    @Override
    protected void fetchData() {
        SubscribedTeamsRequest mr = new SubscribedTeamsRequest();
        mr.addSuccess(new ModelRequest.Success<TeamSnapshot[]>() {
            @Override
            public void onSuccess(TeamSnapshot[] data) {
                // The teams are stored before presentData because it reads them back from the
                // arguments; the flag is cleared afterwards.
                setTeams(data);
                presentData();
                moreSubscriptions = false;
            }
        });
        mr.addFailure(fetchFailed);

        // The progress bar shows only when there is nothing current to display.
        if (!isDataReady()) showProgressBar();
        asyncModelRequest(mr);
    }

    private void startFollowTeamsActivity() {
        // Marks the list as not ready while the user may be following more teams.
        moreSubscriptions = true;
        Intent intent = FollowTeamsActivity.getIntent(getActivity(), "com.fenvedex.subscription.action.SELECT_ESPORT", null);
        startActivity(intent);
    }

    @Override
    protected void presentData() {
        // presenter.presentData returns false for an empty array; in that case the no-content view
        // is shown, with a follow button that opens the follow-teams screen.
        if (presenter.presentData(getTeams())) {
            showDataView();
            pageViewAnalytics();
        } else {
            showNoContentView(
                    presenter.createNoContentView(new NoSubscriptionPresenter.FollowClickListener() {
                        @Override
                        public void onFollowClicked() {
                            startFollowTeamsActivity();
                        }
                    })
            );
        }
    }

    @Override
    public void pageViewAnalytics() {
        // The view tag and the refresh tag report the same "teams" subscriptions event.
        ScoreAnalytics.tagSettingsSubscriptionsViewed("teams");
    }

    @Override
    protected void pageRefreshAnalytics(boolean isAuto) {
        ScoreAnalytics.tagSettingsSubscriptionsViewed("teams");
    }
}
