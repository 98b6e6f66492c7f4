/*
 * Shows the user's subscribed players as a refreshable list and lets them drop a subscription or
 * open the follow screen. The fetched PlayerSnapshot array is kept in the fragment's arguments
 * Bundle, and every later step reads it back from there. fetchData stores the array and calls
 * presentData, which gives it to SubscribedPlayersAdapterPresenter for grouping by esport, or
 * shows the empty view when the array is empty. A successful unsubscribe shrinks both the stored
 * array and the list on screen. Opening the follow screen sets moreSubscriptions, so isDataReady
 * reports false until the next successful fetch.
 */
package com.fenvedex.subscription;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.esports.network.model.PlayerSnapshot;
import com.fenvedex.esports.network.model.Subscription;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.subscription.followmore.players.FollowPlayersActivity;
import com.fenvedex.util.ArrayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SubscribedPlayersPage extends BaseRefreshableFragment {
    private static final String PLAYER_MODELS = "PLAYER_MODELS";
    private SubscribedPlayersAdapterPresenter presenter;
    public boolean moreSubscriptions; // used to determine if we should auto refresh directly from follow more screen

    public static SubscribedPlayersPage newInstance() {
        SubscribedPlayersPage instance = new SubscribedPlayersPage();
        Bundle args = new Bundle();
        instance.setArguments(args);
        return instance;
    }

    /**
     * Writes into the arguments Bundle from newInstance, so getArguments() must not be null here.
     */
    private void setPlayers(PlayerSnapshot[] players) {
        getArguments().putParcelableArray(PLAYER_MODELS, players);
    }

    /**
     * Returns whatever ArrayUtils.restoreType gives for the stored Parcelable[]; before the first
     * successful fetch nothing is stored under PLAYER_MODELS.
     */
    private PlayerSnapshot[] getPlayers() {
        Parcelable[] x = getArguments().getParcelableArray(PLAYER_MODELS);
        return ArrayUtils.restoreType(x, PlayerSnapshot[].class);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        presenter = new SubscribedPlayersAdapterPresenter(getActivity(), new SubscribedPlayersAdapterPresenter.SubscribedPlayerListener() {
            @Override
            public void onPlayerClicked(PlayerSnapshot player) {
                editSubscription(player);
            }
        }, new SubscribedPlayersAdapterPresenter.FollowMoreListener() {
            @Override
            public void onMoreNewsClicked() {
                startFollowPlayersActivity();
            }
        });
        return presenter.createView();
    }

    private void editSubscription(final PlayerSnapshot player) {
        SubscriptionEditor subscriptionEditor = new SubscriptionEditor(player, true) {
            @Override
            protected void subscribeAOK(Subscription[] payload) {
                // no-op
            }

            @Override
            protected void unsubscribeAOK() {
                // The fixed-size Arrays.asList result is copied so that remove works. getPlayers()
                // must be non-null at this point.
                List<PlayerSnapshot> players = new ArrayList<>(Arrays.asList(getPlayers()));
                players.remove(player);
                setPlayers(players.toArray(new PlayerSnapshot[players.size()]));
                // With no players left, presentData runs again. The presenter returns false for
                // the empty array, and the empty-state view with its follow button is shown.
                // Otherwise only the row, and its header if that group is now empty, is removed.
                if (players.size() == 0) {
                    presentData();
                } else {
                    presenter.removePresentedPlayerItem(player);
                }
            }

            @Override
            protected void unsubscribedFailed(Exception err) {
                // no-op
            }
        };
        // Only a successful unsubscribe changes anything; the other editor callbacks do nothing.
        subscriptionEditor.getPicks(getActivity());
    }

    @Override
    protected boolean isDataReady() {
        // False before any fetch has stored data, or after the follow screen was opened.
        return !moreSubscriptions && (getPlayers() != null);
    }

    @Override
    protected void fetchData() {
        SubscribedPlayersRequest mr = new SubscribedPlayersRequest();
        mr.addSuccess(new ModelRequest.Success<PlayerSnapshot[]>() {
            @Override
            public void onSuccess(PlayerSnapshot[] data) {
                // Stored before presentData because presentData reads the array back from the
                // Bundle.
                setPlayers(data);
                presentData();
                moreSubscriptions = false;
            }
        });
        mr.addFailure(fetchFailed);
        // The progress bar appears only on a first load or after returning from the follow screen.
        if (!isDataReady()) {
            showProgressBar();
        }
        asyncModelRequest(mr);
    }

    @Override
    protected void presentData() {
        // presenter.presentData reads players.length, so the stored array must be non-null when
        // this runs.
        if (presenter.presentData(getPlayers())) {
            showDataView();
            pageViewAnalytics();
        } else {
            showNoContentView(presenter.createNoContentView(new NoSubscriptionPresenter.FollowClickListener() {
                @Override
                public void onFollowClicked() {
                    startFollowPlayersActivity();
                }
            }));
        }
    }

    private void startFollowPlayersActivity() {
        // Set before leaving so that isDataReady is false when the user comes back.
        moreSubscriptions = true;
        // Opens the follow screen on its esport-selection action, passing null for the last two
        // arguments.
        Intent intent = FollowPlayersActivity.getIntent(getActivity(), "com.fenvedex.subscription.action.SELECT_ESPORT", null, null);
        startActivity(intent);
    }

    @Override
    public void pageViewAnalytics() {
        ScoreAnalytics.tagSettingsSubscriptionsViewed("players");
    }

    @Override
    protected void pageRefreshAnalytics(boolean isAuto) {
        // Tags the same "players" event as a page view, whether or not the refresh was automatic.
        ScoreAnalytics.tagSettingsSubscriptionsViewed("players");
    }
}
