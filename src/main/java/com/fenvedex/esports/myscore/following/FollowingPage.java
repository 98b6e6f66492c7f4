/*
 * Fragment that loads the user's followed esports, competitions, teams and players with one
 * FollowingSummaryRequest. It stores each list in its arguments bundle and passes them to a
 * FollowingPresenter, which fills the FollowingAdapter. On resume it either fetches again or
 * presents the stored lists, comparing a SubscriptionMirror checkpoint to notice follow changes
 * made elsewhere. An adapter observer switches to the no-following view when unfollowing empties
 * the list. createDataView must run before onResume and presentData, because it creates the
 * presenter they use.
 */
package com.fenvedex.esports.myscore.following;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.myscore.SubscriptionMirror;
import com.fenvedex.esports.myscore.network.model.CompetitionSnapshot;
import com.fenvedex.esports.myscore.network.model.EsportSnapshot;
import com.fenvedex.esports.myscore.network.model.PlayerSnapshot;
import com.fenvedex.esports.myscore.network.model.TeamSnapshot;
import com.fenvedex.esports.myscore.network.request.FollowingSummaryRequest;
import com.fenvedex.framework.android.fragment.BaseNetworkFragment;
import com.fenvedex.network.NetworkRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class FollowingPage extends BaseNetworkFragment {

    /**
     * Bundle keys for the four snapshot lists, which are kept in the fragment's arguments rather
     * than in fields.
     */
    private static final String LIVE_PLAYER_SNAPS = "LIVE_PLAYER_SNAPS";
    private static final String LIVE_TEAM_SNAPS = "LIVE_TEAM_SNAPS";
    private static final String LIVE_ESPORT_SNAPS = "LIVE_ESPORT_SNAPS";
    private static final String LIVE_COMPETITION_SNAPS = "LIVE_COMPETITION_SNAPS";

    private FollowingPresenter presenter;

    /**
     * Runs as a field initializer when the fragment is constructed, so the application graph must
     * already exist by then.
     */
    SubscriptionMirror subscriptionMirror = ScoreApplication.getGraph().getSubscriptionMirror();

    /**
     * Subscription checkpoint recorded at the last fetch. When onResume() gets called and
     * subscriptions have changed since this checkpoint, the data is fetched again; otherwise the
     * stored data is presented.
     */
    private long checkpoint;

    /**
     * isFetchingSummary stops onResume from starting a second request while one is in flight;
     * isSummaryFetched is what isDataReady reports.
     */
    private boolean isFetchingSummary;
    private boolean isSummaryFetched;

    /**
     * The empty Bundle is required: without it getArguments() returns null and the snapshot
     * setters would fail.
     */
    public static FollowingPage newInstance() {
        Bundle args = new Bundle();
        FollowingPage fragment = new FollowingPage();
        fragment.setArguments(args);
        return fragment;
    }

    private void setPlayerSnaps(ArrayList<PlayerSnapshot> playerSnaps) {
        getArguments().putParcelableArrayList(LIVE_PLAYER_SNAPS, playerSnaps);
    }

    private ArrayList<PlayerSnapshot> getPlayerSnaps() {
        return getArguments().getParcelableArrayList(LIVE_PLAYER_SNAPS);
    }

    private void setTeamSnaps(ArrayList<TeamSnapshot> teamSnaps) {
        getArguments().putParcelableArrayList(LIVE_TEAM_SNAPS, teamSnaps);
    }

    private ArrayList<TeamSnapshot> getTeamSnaps() {
        return getArguments().getParcelableArrayList(LIVE_TEAM_SNAPS);
    }

    private void setEsportSnaps(ArrayList<EsportSnapshot> esportSnaps) {
        getArguments().putParcelableArrayList(LIVE_ESPORT_SNAPS, esportSnaps);
    }

    private ArrayList<EsportSnapshot> getEsportSnaps() {
        return getArguments().getParcelableArrayList(LIVE_ESPORT_SNAPS);
    }

    private void setCompetitionSnaps(ArrayList<CompetitionSnapshot> competitions) {
        getArguments().putParcelableArrayList(LIVE_COMPETITION_SNAPS, competitions);
    }

    private ArrayList<CompetitionSnapshot> getCompetitionSnaps() {
        return getArguments().getParcelableArrayList(LIVE_COMPETITION_SNAPS);
    }

    /**
     * Only onChanged is needed because the adapter reports every change through
     * notifyDataSetChanged.
     */
    final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            // Show no following view only if the adapter has no items left.
            if(presenter.getAdapter().getItemCount()==0) {
                showNoFollowingView();
            }
        }
    };

    @Override
    protected View createDataView(LayoutInflater inflater, ViewGroup container) {
        presenter = new FollowingPresenter(getActivity());
        View view = presenter.createView(container);
        presenter.getAdapter().registerAdapterDataObserver(observer);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // && binds tighter than ||, so this reads (!ready && !fetching) || changed. Example: not
        // ready, already fetching, no change → presentData runs but does nothing, and the pending
        // success callback presents the data. A subscription change forces a fetch even while one
        // is in flight.
        if (!isDataReady() && !isFetchingSummary || subscriptionMirror.hasChangedSince(checkpoint)) {
            fetchData();
        } else {
            presentData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration done in createDataView.
        presenter.getAdapter().unregisterAdapterDataObserver(observer);
    }

    @Override
    protected synchronized boolean isDataReady() {
        return isSummaryFetched;

    }

    @Override
    public void refreshPresentedData() {
        // Not supported at the moment.
    }

    @Override
    protected void presentData() {
        // Does nothing until a fetch has succeeded; a false result from the presenter means there
        // is nothing to show.
        if (isDataReady()) {
            if (presenter.presentData(
                    getEsportSnaps(),
                    getTeamSnaps(),
                    getPlayerSnaps(),
                    getCompetitionSnaps())) {
                showDataView();
            } else {
                showNoFollowingView();
            }
        }
    }

    /**
     * Makes the data view visible and hides the other state layouts, then lets the presenter draw
     * its empty state inside the data view.
     */
    private void showNoFollowingView() {
        dataView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        comingSoonLayout.setVisibility(View.GONE);
        matchEndedLayout.setVisibility(View.GONE);
        noContentView.setVisibility(View.GONE);
        presenter.presentNoDataView();
    }

    /**
     * Fetches the following summary and stores the snapshots in the fragment arguments, from
     * which presentData() reads them.
     */
    @Override
    protected void fetchData() {
        // Clears readiness first so that a presentData call made during the fetch shows nothing
        // stale.
        isSummaryFetched = false;
        isFetchingSummary = true;
        NetworkRequest<FollowingSummaryRequest.Wrapper> request = new FollowingSummaryRequest();
        request.addSuccess(new NetworkRequest.Success<FollowingSummaryRequest.Wrapper>() {
            @Override
            public void onSuccess(FollowingSummaryRequest.Wrapper wrapper) {
                // The flags are updated before presentData, which checks isDataReady.
                isFetchingSummary = false;
                isSummaryFetched = true;

                // Each array is wrapped in an ArrayList because putParcelableArrayList accepts
                // only ArrayList.
                setEsportSnaps(new ArrayList<EsportSnapshot>(Arrays.asList(wrapper.esports)));
                setCompetitionSnaps(new ArrayList<CompetitionSnapshot>(Arrays.asList(wrapper.competitions)));
                setTeamSnaps(new ArrayList<TeamSnapshot>(Arrays.asList(wrapper.teams)));
                setPlayerSnaps(new ArrayList<PlayerSnapshot>(Arrays.asList(wrapper.players)));

                presentData();
            }
        });
        request.addFailure(new NetworkRequest.Failure() {
            @Override
            public void onFailure(Exception err) {
                // isSummaryFetched stays false, so a later onResume starts a new fetch.
                isFetchingSummary = false;
                showServerError();
            }
        });

        asyncNetworkRequest(request);
        showProgressBar();
        // The checkpoint is taken when the request starts, so any subscription change after this
        // point causes a fetch on the next onResume.
        checkpoint = subscriptionMirror.getCheckPoint();
    }

    @Override
    public void pageViewAnalytics() {
        dagger.getScoreAnalytics().tagPageView("myscore",
                "following",
                "summary",
                getPageAnalyticsXtra(), false);
    }

    private HashMap<String, Object> getPageAnalyticsXtra() {
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("page_id", "/myscore/following/");
        return extras;
    }
}
