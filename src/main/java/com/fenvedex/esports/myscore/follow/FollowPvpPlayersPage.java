/*
 * Player page for one esport with no team. The request is built from the esport slug alone, the
 * presenter gets no team, and page views are tagged "players" with that slug.
 */
package com.fenvedex.esports.myscore.follow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.myscore.follow.adapter.FollowPlayersPresenter;
import com.fenvedex.esports.myscore.network.model.EsportSnapshot;
import com.fenvedex.esports.myscore.network.request.PlayerSnapshotsRequest;

public class FollowPvpPlayersPage extends FollowPlayersPage {

    public static final String FRAGMENT_TAG = "FollowPvpPlayerPage";

    /**
     * The esport is stored under "ESPORT", the key FollowPlayersPage.onCreate reads into
     * selectedEsport; a page built without these arguments has no esport to read.
     */
    public static FollowPvpPlayersPage newInstance(EsportSnapshot esport) {
        final FollowPvpPlayersPage instance = new FollowPvpPlayersPage();

        final Bundle args = new Bundle();
        args.putParcelable("ESPORT", esport);
        instance.setArguments(args);

        return instance;
    }

    @Override
    protected PlayerSnapshotsRequest constructPlayerSnapshotRequest() {
        return new PlayerSnapshotsRequest(selectedEsport.getSlug());
    }

    @Override
    protected View createDataView(LayoutInflater inflater, ViewGroup parent) {
        presenter = new FollowPlayersPresenter(getContext());
        return presenter.createView(parent);
    }

    @Override
    public void pageViewAnalytics() {
        scoreAnalytics.tagFollowPage("players",selectedEsport.getSlug());
    }
}
