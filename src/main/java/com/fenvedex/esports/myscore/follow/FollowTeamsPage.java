/*
 * Lists the teams of one esport for following. onCreate reads the esport and a follow type from
 * the arguments. createDataView titles the page with the esport's name and builds a
 * FollowTeamsPresenter, passing whether the follow type is 143. fetchData requests that esport's
 * team snapshots, filters them into followModels and calls presentData, which shows the data view
 * or the no-teams view; a failed request goes to fetchNoTeamsAvailable. From onStart to onStop,
 * follow or unfollow events refresh the presenter.
 */
package com.fenvedex.esports.myscore.follow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.follow.FollowUnfollowEvent;
import com.fenvedex.esports.myscore.follow.adapter.FollowTeamsPresenter;
import com.fenvedex.esports.myscore.network.model.EsportSnapshot;
import com.fenvedex.esports.myscore.network.model.TeamSnapshot;
import com.fenvedex.esports.myscore.network.request.TeamSnapshotsRequest;
import com.fenvedex.network.NetworkRequest;

import de.greenrobot.event.EventBus;

public class FollowTeamsPage extends FollowBasePage<TeamSnapshot> {

    public static final String FRAGMENT_TAG = "FollowTeamsPage";

    private FollowTeamsPresenter presenter;
    private EsportSnapshot selectedEsport;
    /**
     * The 143 initializer is replaced in onCreate. Bundle.getInt returns 0 when "FOLLOW_TYPE" is
     * missing, so a page created without that argument ends up with 0.
     */
    private int followType = 143;


    public static FollowTeamsPage newInstance(EsportSnapshot esport, int followType) {
        final FollowTeamsPage instance = new FollowTeamsPage();

        final Bundle args = new Bundle();
        args.putParcelable("ESPORT", esport);
        args.putInt("FOLLOW_TYPE", followType);
        instance.setArguments(args);

        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle extras = getArguments();
        selectedEsport = extras.getParcelable("ESPORT");
        followType = extras.getInt("FOLLOW_TYPE");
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
    protected View createDataView(LayoutInflater inflater, ViewGroup parent) {
        setTitle(selectedEsport.getLocalizedFullName());

        // The flag is true only for follow type 143; any other value, including 0, passes false.
        presenter = new FollowTeamsPresenter(getContext(), selectedEsport, followType == 143);
        return presenter.createView(parent);
    }

    @Override
    protected void fetchData() {
        super.fetchData();
        final TeamSnapshotsRequest teamRequest = new TeamSnapshotsRequest(selectedEsport.getSlug());
        teamRequest.addSuccess(new NetworkRequest.Success<TeamSnapshot[]>() {
            @Override
            public void onSuccess(TeamSnapshot[] teamSnapshots) {
                followModels = getFilteredModels(teamSnapshots);
                presentData();
            }
        });
        teamRequest.addFailure(fetchNoTeamsAvailable);

        asyncNetworkRequest(teamRequest);
    }

    @Override
    protected void presentData() {
        if (presenter.presentData(followModels)) {
            showDataView();
        } else {
            showNoTeamsAvailable();
        }
    }

    /**
     * The null check covers events delivered before createDataView has built presenter.
     */
    public void onEvent(FollowUnfollowEvent event) {
        if (presenter != null) {
            presenter.notifyDataSetChanged();
        }
    }

    @Override
    public void pageViewAnalytics() {
        scoreAnalytics.tagFollowPage(getAnalyticsTag(followType),selectedEsport.getSlug());
    }
}
