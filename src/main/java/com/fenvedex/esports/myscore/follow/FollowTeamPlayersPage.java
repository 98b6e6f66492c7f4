/*
 * Player page narrowed to one team of an esport. The team comes from the "TEAM" argument beside
 * "ESPORT". It titles the page, is given to the presenter, and scopes the request to the esport
 * slug plus the team id.
 */
package com.fenvedex.esports.myscore.follow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.myscore.follow.adapter.FollowPlayersPresenter;
import com.fenvedex.esports.myscore.network.model.EsportSnapshot;
import com.fenvedex.esports.myscore.network.model.TeamSnapshot;
import com.fenvedex.esports.myscore.network.request.PlayerSnapshotsRequest;

public class FollowTeamPlayersPage extends FollowPlayersPage {

    public static final String FRAGMENT_TAG = "FollowPlayerPage";
    private TeamSnapshot selectedTeam;

    public static FollowTeamPlayersPage newInstance(EsportSnapshot esport, TeamSnapshot team) {
        final FollowTeamPlayersPage instance = new FollowTeamPlayersPage();

        final Bundle args = new Bundle();
        args.putParcelable("ESPORT", esport);
        args.putParcelable("TEAM", team);
        instance.setArguments(args);

        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate reads selectedEsport from the same bundle; the team is read here because
        // createDataView, the request and analytics all dereference it.
        super.onCreate(savedInstanceState);
        final Bundle extras = getArguments();
        selectedTeam = extras.getParcelable("TEAM");
    }

    @Override
    protected View createDataView(LayoutInflater inflater, ViewGroup parent) {
        setTitle(selectedTeam.getLocalizedFullName());

        presenter = new FollowPlayersPresenter(getContext(), selectedTeam);
        return presenter.createView(parent);
    }

    @Override
    protected PlayerSnapshotsRequest constructPlayerSnapshotRequest() {
        // The team id is sent as text; for example, id 7 becomes "7".
        return new PlayerSnapshotsRequest(selectedEsport.getSlug(), String.valueOf(selectedTeam.id));
    }

    @Override
    public void pageViewAnalytics() {
        // Example: esport slug "abc" and raw short name "xyz" give the label "abc/xyz".
        scoreAnalytics.tagFollowPage("players",selectedEsport.getSlug() + "/" + selectedTeam.getRawShortName());
    }
}
