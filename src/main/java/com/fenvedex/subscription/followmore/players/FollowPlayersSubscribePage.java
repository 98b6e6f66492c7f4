/*
 * Final step of the flow: it fetches the players for the esport slug and team id, shows them
 * through FollowPlayersAdapterPresenter, and edits a player's subscription on tap. The arguments
 * bundle is the shared state: newInstance stores the slug and id, the fetch success callback
 * stores the player array, and isDataReady and presentData read that array back. An empty result
 * shows the coming-soon view instead of the list.
 */
package com.fenvedex.subscription.followmore.players;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.esports.network.model.PlayerSnapshot;
import com.fenvedex.esports.network.model.Subscription;
import com.fenvedex.esports.network.request.GenericPlayersRequest;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.subscription.SubscriptionEditor;
import com.fenvedex.util.ArrayUtils;

public class FollowPlayersSubscribePage extends BaseRefreshableFragment {
    private static final String PLAYER_MODELS = "PLAYER_MODELS";
    private static final String TEAM_ESPORT_SLUG = "TEAM_ESPORT_SLUG";
    private static final String TEAM_ESPORT_ID = "TEAM_ESPORT_ID";

    private FollowPlayersAdapterPresenter presenter;

    public static FollowPlayersSubscribePage newInstance(String eSportSlug, String eSportId) {
        FollowPlayersSubscribePage instance = new FollowPlayersSubscribePage();
        Bundle argsb = new Bundle();
        argsb.putString(TEAM_ESPORT_SLUG, eSportSlug);
        argsb.putString(TEAM_ESPORT_ID, eSportId);
        instance.setArguments(argsb);
        return instance;
    }

    private void setPlayers(PlayerSnapshot[] players) {
        // Players are kept in the arguments bundle rather than a field, so they stay with the
        // fragment's arguments when the fragment is recreated.
        getArguments().putParcelableArray(PLAYER_MODELS, players);
    }

    private PlayerSnapshot[] getPlayers() {
        // Before the first successful fetch the key is absent, so getParcelableArray yields null;
        // isDataReady depends on that null.
        Parcelable[] x = getArguments().getParcelableArray(PLAYER_MODELS);
        return ArrayUtils.restoreType(x, PlayerSnapshot[].class);
    }

    private String getEsportSlug() {
        return getArguments().getString(TEAM_ESPORT_SLUG);
    }

    private String getEsportId() {
        return getArguments().getString(TEAM_ESPORT_ID);
    }
    
    @Override
    protected View createContentView(LayoutInflater inflater) {
        presenter = new FollowPlayersAdapterPresenter(getActivity(), new FollowPlayersAdapterPresenter.PlayerClickListener() {
            @Override
            public void onPlayerClicked(PlayerSnapshot player) {
                editSubscription(player);
            }
        });
        return presenter.createView();
    }

    private void editSubscription(final PlayerSnapshot player) {
        // Both success callbacks just rebind the tapped player's row. That object is the one held
        // in the adapter's list, so the row is found; a failed unsubscribe leaves the row as it
        // was.
        SubscriptionEditor subscriptionEditor = new SubscriptionEditor(player, true) {
            @Override
            protected void subscribeAOK(Subscription[] payload) {
                presenter.updatePresentedPlayerItem(player);
            }

            @Override
            protected void unsubscribeAOK() {
                presenter.updatePresentedPlayerItem(player);
            }

            @Override
            protected void unsubscribedFailed(Exception err) {

            }
        };
        subscriptionEditor.getPicks(getActivity());
    }

    @Override
    protected boolean isDataReady() {
        return getPlayers() != null;
    }

    @Override
    protected void fetchData() {
        // The slug and id come from newInstance, and the team page supplies the id as the team's
        // id converted to a string.
        GenericPlayersRequest mr = new GenericPlayersRequest(getEsportSlug(), getEsportId());
        mr.addSuccess(new ModelRequest.Success<PlayerSnapshot[]>() {
            @Override
            public void onSuccess(PlayerSnapshot[] players) {
                setPlayers(players);
                presentData();
            }
        });
        mr.addFailure(fetchFailed);

        // The spinner shows only on the first load; on a refresh, cached players stay visible
        // until the new array arrives.
        if (!isDataReady()) {
            showProgressBar();
        }
        asyncModelRequest(mr);
    }

    @Override
    protected void presentData() {
        // The presenter returns false for an empty array, which leads to coming soon; view
        // analytics fire only when rows are actually shown.
        if (presenter.presentData(getPlayers())) {
            showDataView();
            pageViewAnalytics();
        } else {
            showComingSoon();
        }
    }

    @Override
    public void pageViewAnalytics() {
        // The refresh hook below tags the same "players" event, so a refresh is recorded like a
        // view.
        ScoreAnalytics.tagSettingsSubscriptionsViewed("players");
    }

    @Override
    protected void pageRefreshAnalytics(boolean isAuto) {
        ScoreAnalytics.tagSettingsSubscriptionsViewed("players");
    }
}
