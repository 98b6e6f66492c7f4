/*
 * Shows the esports the user follows in a pull-to-refresh list. The fetched array is stored in the
 * fragment's arguments Bundle under ESPORT_MODELS, so that Bundle acts as the cache the fragment
 * reads from and writes to. fetchData sends the request; on success it stores the array and calls
 * presentData, which hands the array to the presenter. Tapping a row opens an AlertSubscription
 * dialog. An unfollow removes the matching entry locally and presents again without a new fetch.
 */
package com.fenvedex.esports.menu.subscribed.esports;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.fenvedex.alert.AlertSubscription;
import com.fenvedex.alert.Followable;
import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.esports.R;
import com.fenvedex.esports.network.model.SubscribedEsport;
import com.fenvedex.esports.network.request.SubscribedEsportsRequest;
import com.fenvedex.framework.android.fragment.PullToRefreshFragment;
import com.fenvedex.util.ArrayUtils;
import com.fenvedex.network.ModelRequest;

import java.util.ArrayList;
import java.util.List;

public class SubscribedEsportsFragment extends PullToRefreshFragment {

    /**
     * The Bundle key under which the esports array lives in the arguments.
     */
    private static final String ESPORT_MODELS = "ESPORT_MODELS";
    private SubscribedEsportsPresenter presenter;

    /**
     * An empty Bundle is attached because setEsports writes into getArguments(); without it
     * getArguments() would return null.
     */
    public static SubscribedEsportsFragment newInstance() {
        SubscribedEsportsFragment instance = new SubscribedEsportsFragment();
        Bundle args = new Bundle();
        instance.setArguments(args);
        return instance;
    }

    private void setEsports(SubscribedEsport[] esports){
        getArguments().putParcelableArray(ESPORT_MODELS, esports);
    }

    private SubscribedEsport[] getEsports() {
        Parcelable[] parcelables = getArguments().getParcelableArray(ESPORT_MODELS);
        // The Bundle holds a Parcelable[]; restoreType is given it together with
        // SubscribedEsport[].class for the typed result. Before the first successful fetch the key
        // is absent.
        return ArrayUtils.restoreType(parcelables, SubscribedEsport[].class);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        presenter = new SubscribedEsportsPresenter(getActivity(), new SubscribedEsportsPresenter.Listener() {
            @Override
            public void onEsportClicked(SubscribedEsport esport) {
                AlertSubscription alertSubscription = new AlertSubscription(esport , new AlertSubscription.Listener() {
                    @Override
                    public void onFollow(Followable followable) {
                        // Following changes no entries, so the stored list is presented again as
                        // it is.
                        presentData();
                    }

                    @Override
                    public void onUnfollow(Followable esport) {
                        // Keeps every entry whose API URI differs, ignoring case, so a stored [A,
                        // B, C] with B unfollowed becomes [A, C]; every entry with a matching URI
                        // is dropped.
                        List<SubscribedEsport> esports = new ArrayList<>();
                        for(SubscribedEsport esport1 : getEsports()){
                            if (!esport1.getApiUri().equalsIgnoreCase(esport.getApiUri())) {
                                esports.add(esport1);
                            }
                        }
                        setEsports(esports.toArray(new SubscribedEsport[esports.size()]));
                        presentData();
                    }

                    @Override
                    public void onFailure() {
                        Toast toast = Toast.makeText(getActivity() , "Subscription failed" , Toast.LENGTH_SHORT);
                        toast.show();
                    }
                });
                // The dialog is built around the activity's progress_bar view.
                alertSubscription.buildAlertDialog(getActivity().findViewById(R.id.progress_bar)).create().show();
            }
        });
        return presenter.createView();
    }

    @Override
    protected boolean isDataReady() {
        // True once a fetch has stored an array in the arguments.
        return getEsports() != null;
    }

    @Override
    protected void fetchData() {
        SubscribedEsportsRequest mr = new SubscribedEsportsRequest();
        mr.addSuccess(new ModelRequest.Success<SubscribedEsport[]>() {
            @Override
            public void onSuccess(SubscribedEsport[] esports) {
                setEsports(esports);
                presentData();
            }
        });
        mr.addFailure(fetchFailed);

        // The progress bar is shown only when nothing is stored, so a refresh with cached data
        // keeps the list visible.
        if (!isDataReady()) {
            showProgressBar();
        }

        asyncModelRequest(mr);
    }

    @Override
    protected void presentData() {
        // The presenter returns false for an empty array, which shows the no-content message
        // instead.
        if(presenter.presentData(getEsports())){
            showRequestSucceeded();
        } else {
            showNoContentMessage("No breaking news have been followed.");
        }

    }

    @Override
    public void pageViewAnalytics() {
        // The page view and the refresh both tag the same settings-alerts event.
        ScoreAnalytics.tagSettingsAlertsViewed("esports");
    }

    @Override
    protected void pageRefreshAnalytics() {
        ScoreAnalytics.tagSettingsAlertsViewed("esports");
    }

}
