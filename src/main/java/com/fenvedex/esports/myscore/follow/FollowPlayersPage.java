/*
 * Shared base for pages that list followable players of the esport passed under the "ESPORT"
 * argument. fetchData asks the subclass for its PlayerSnapshotsRequest, filters the response with
 * getFilteredModels into followModels and calls presentData. presentData shows the data view or
 * the no-players view, depending on the presenter's result. Subclasses must also create presenter
 * in createDataView, because presentData and onEvent both use it.
 */
package com.fenvedex.esports.myscore.follow;

import android.os.Bundle;

import com.fenvedex.esports.content.common.follow.FollowUnfollowEvent;
import com.fenvedex.esports.myscore.follow.adapter.FollowPlayersPresenter;
import com.fenvedex.esports.myscore.network.model.EsportSnapshot;
import com.fenvedex.esports.myscore.network.model.PlayerSnapshot;
import com.fenvedex.esports.myscore.network.request.PlayerSnapshotsRequest;
import com.fenvedex.network.NetworkRequest;

import de.greenrobot.event.EventBus;

public abstract class FollowPlayersPage extends FollowBasePage<PlayerSnapshot> {

    protected FollowPlayersPresenter presenter;
    protected EsportSnapshot selectedEsport;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle extras = getArguments();
        selectedEsport = extras.getParcelable("ESPORT");
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    @Override
    protected void fetchData() {
        super.fetchData();

        final PlayerSnapshotsRequest playerSnapshotsRequest = constructPlayerSnapshotRequest();

        playerSnapshotsRequest.addSuccess(new NetworkRequest.Success<PlayerSnapshot[]>() {
            @Override
            public void onSuccess(PlayerSnapshot[] playerSnapshots) {
                followModels = getFilteredModels(playerSnapshots);
                presentData();
            }
        });
        // Failures go to fetchNoPlayersAvailable rather than to the fetchFailed handler used by
        // the esports and search pages.
        playerSnapshotsRequest.addFailure(fetchNoPlayersAvailable);

        asyncNetworkRequest(playerSnapshotsRequest);
    }

    @Override
    protected void presentData() {
        if (presenter.presentData(followModels)) {
            showDataView();
        } else {
            showNoPlayersAvailable();
        }
    }

    /**
     * Events arrive only between onStart and onStop; the null check covers events that come before
     * a subclass has built presenter.
     */
    public void onEvent(FollowUnfollowEvent event) {
        if (presenter != null) {
            presenter.notifyDataSetChanged();
        }
    }

    /**
     * Called on each fetchData, after onCreate has set selectedEsport, so implementations can read
     * it.
     */
    protected abstract PlayerSnapshotsRequest constructPlayerSnapshotRequest();
}
