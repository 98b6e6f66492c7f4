/*
 * Shows the esports a user can follow. fetchData requests every esport snapshot, keeps those whose
 * canFollow() is true in followModels and calls presentData. presentData hands that list to a
 * FollowEsportsPresenter, and the presenter's boolean result picks the data view or the error
 * view. The presenter is only built in createDataView, so it must exist before a successful
 * response reaches presentData. From onStart to onStop the page is registered on the default
 * EventBus, so each follow or unfollow event refreshes the presenter's rows.
 */
package com.fenvedex.esports.myscore.follow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.follow.FollowUnfollowEvent;
import com.fenvedex.esports.myscore.follow.adapter.FollowEsportsPresenter;
import com.fenvedex.esports.myscore.network.model.EsportSnapshot;
import com.fenvedex.esports.myscore.network.request.EsportSnapshotsRequest;
import com.fenvedex.network.NetworkRequest;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class FollowEsportsPage extends FollowBasePage<EsportSnapshot> {

    public static final String FRAGMENT_TAG = "FollowNewsPage";
    private FollowEsportsPresenter presenter;
    /**
     * Holds 42 until onCreate reads the "FOLLOW_TYPE" argument, which also falls back to 42; the
     * same value picks the analytics tag.
     */
    private int followType = 42;


    public static FollowEsportsPage newInstance(int followType) {
        final FollowEsportsPage instance = new FollowEsportsPage();

        final Bundle args = new Bundle();
        args.putInt("FOLLOW_TYPE", followType);
        instance.setArguments(args);

        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        followType = getArguments().getInt("FOLLOW_TYPE", 42);

        // The cast requires the hosting context to be a FollowActivity; any other host throws
        // ClassCastException here.
        final FollowActivity followActivity = (FollowActivity) getContext();

        if(followType == 42){
            followActivity.setSearchBarVisiblity(View.GONE);
        }
    }

    @Override
    protected View createDataView(LayoutInflater inflater, ViewGroup parent) {
        setTitle(getString(R.string.subscription_select_esports));

        presenter = new FollowEsportsPresenter(getContext(), followType);
        return presenter.createView(parent);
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

        final EsportSnapshotsRequest esportRequest = new EsportSnapshotsRequest();
        esportRequest.addSuccess(new NetworkRequest.Success<EsportSnapshot[]>() {
            @Override
            public void onSuccess(EsportSnapshot[] esportSnapshots) {
                // Filtering keeps the server's order; an empty response gives an empty list, and
                // presenter.presentData decides what that shows.
                ArrayList<EsportSnapshot> filteredEsports = new ArrayList();

                for(EsportSnapshot esport : esportSnapshots){
                    if(esport.canFollow()){
                        filteredEsports.add(esport);
                    }
                }

                followModels = filteredEsports;
                presentData();
            }
        });
        esportRequest.addFailure(fetchFailed);

        asyncNetworkRequest(esportRequest);
    }


    @Override
    protected void presentData() {
        if (presenter.presentData(followModels)) {
            showDataView();
        } else {
            showError();
        }
    }

    /**
     * presenter is only assigned in createDataView, so this check skips events delivered before
     * the view exists.
     */
    public void onEvent(FollowUnfollowEvent event) {
        if (presenter != null) {
            presenter.notifyDataSetChanged();
        }
    }

    @Override
    public void pageViewAnalytics() {
        scoreAnalytics.tagFollowPage(getAnalyticsTag(followType), null);
    }
}
