/*
 * Lists the players the user follows in a pull-to-refresh screen and opens a follow dialog when a
 * player is tapped. The player array fetched from the server is cached in the fragment's arguments
 * Bundle, and loading, redrawing and unfollowing all share that cache. fetchData stores the
 * response and calls presentData, which feeds SubscribedPlayersPresenter; taps return through its
 * Listener. The presenter is created in createContentView, which therefore has to run before
 * presentData.
 */
package com.fenvedex.esports.menu.subscribed.players;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.fenvedex.alert.AlertSubscription;
import com.fenvedex.alert.Followable;
import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.esports.R;
import com.fenvedex.esports.network.model.SubscribedPlayer;
import com.fenvedex.esports.network.request.SubscribedPlayersRequest;
import com.fenvedex.framework.android.fragment.PullToRefreshFragment;
import com.fenvedex.util.ArrayUtils;
import com.fenvedex.network.ModelRequest;

import java.util.ArrayList;
import java.util.List;

public class SubscribedPlayersFragment extends PullToRefreshFragment {
    /**
     * Key under which the player array is cached; the getter and setter share it, so both must
     * change together.
     */
    private static final String PLAYER_MODELS = "PLAYER_MODELS";
    private SubscribedPlayersPresenter presenter;

    public static SubscribedPlayersFragment newInstance() {
        SubscribedPlayersFragment fragment = new SubscribedPlayersFragment();
        Bundle args = new Bundle();
        // Attaching an empty Bundle now means getArguments is not null when setPlayers stores the
        // first response.
        fragment.setArguments(args);
        return fragment;
    }

    private void setPlayers(SubscribedPlayer[] players) {
        getArguments().putParcelableArray(PLAYER_MODELS, players);
    }

    private SubscribedPlayer[] getPlayers() {
        Parcelable[] parcelArray = getArguments().getParcelableArray(PLAYER_MODELS);
        // The stored array comes back as Parcelable[] and is turned into a SubscribedPlayer[] by
        // ArrayUtils.restoreType.
        return ArrayUtils.restoreType(parcelArray, SubscribedPlayer[].class);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {

        presenter = new SubscribedPlayersPresenter(getActivity(), new SubscribedPlayersPresenter.Listener() {
            @Override
            public void onPlayerClicked(final SubscribedPlayer player) {

                AlertSubscription alertSubscription = new AlertSubscription(player, new AlertSubscription.Listener() {
                    @Override
                    public void onFollow(Followable favorite) {
                        // A follow leaves the set of listed players unchanged, so only a redraw is
                        // needed.
                        presentData();
                    }

                    @Override
                    public void onUnfollow(Followable unfavorite) {
                        // Drops each cached player whose API URI matches the unfollowed one,
                        // compared without case, then stores the shorter array and redraws so the
                        // row disappears without a new request.
                        List<SubscribedPlayer> filteredArray = new ArrayList<>();
                        for(SubscribedPlayer player: getPlayers()){
                            if(!player.getApiUri().equalsIgnoreCase(unfavorite.getApiUri())){
                                filteredArray.add(player);
                            }
                        }
                        setPlayers(filteredArray.toArray(new SubscribedPlayer[]{}));
                        presentData();
                    }

                    @Override
                    public void onFailure() {
                        Toast toast = Toast.makeText(getActivity(), "Subscription failed", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                });
                // The dialog is built with the activity's progress_bar view and reports its
                // outcome to the listener above.
                alertSubscription.buildAlertDialog(getActivity().findViewById(R.id.progress_bar)).create().show();

            }
        });

        return presenter.createView();
    }

    @Override
    protected boolean isDataReady() {
        return getPlayers() != null;
    }

    @Override
    protected void fetchData() {

        SubscribedPlayersRequest mr = new SubscribedPlayersRequest();
        mr.addSuccess(new ModelRequest.Success<SubscribedPlayer[]>() {
            @Override public void onSuccess(SubscribedPlayer[] players) {
                setPlayers(players);
                presentData();
            }
        });
        mr.addFailure(fetchFailed);

        // The spinner is shown only when no players are cached yet, so a refresh leaves the
        // existing list visible during the request.
        if (!isDataReady()) {
            showProgressBar();
        }
        asyncModelRequest(mr);
    }

    @Override
    protected void presentData() {
        // An empty array makes the presenter return false, and the screen then shows the
        // no-content text instead of the list.
        if (presenter.presentData(getPlayers())) {
            showRequestSucceeded();
        } else {
            showNoContentMessage("No players have been followed.");
        }
    }

    @Override
    public void pageViewAnalytics() {
        // Page views and refreshes send the same alert-settings event with the "players" label.
        ScoreAnalytics.tagSettingsAlertsViewed("players");
    }

    @Override
    protected void pageRefreshAnalytics() {
        ScoreAnalytics.tagSettingsAlertsViewed("players");
    }
}
