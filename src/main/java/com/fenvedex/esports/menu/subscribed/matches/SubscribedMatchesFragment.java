/*
 * Shows the user's followed matches in a pull-to-refresh list and lets a tapped match be followed
 * or unfollowed from a dialog. The fetched array is cached in the fragment's arguments Bundle, and
 * isDataReady, presentData and the unfollow handler all read that shared cache. fetchData requests
 * the list, stores it and calls presentData, which hands it to SubscribedMatchesPresenter; row
 * taps come back through the presenter's Listener. createContentView must run before presentData,
 * since it is where the presenter is created.
 */
package com.fenvedex.esports.menu.subscribed.matches;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.fenvedex.alert.AlertSubscription;
import com.fenvedex.alert.Followable;
import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.esports.R;
import com.fenvedex.esports.network.model.SubscribedMatch;
import com.fenvedex.esports.network.request.SubscribedMatchesRequest;
import com.fenvedex.framework.android.fragment.PullToRefreshFragment;
import com.fenvedex.util.ArrayUtils;
import com.fenvedex.network.ModelRequest;

import java.util.ArrayList;
import java.util.List;

public class SubscribedMatchesFragment extends PullToRefreshFragment {

    /**
     * Bundle key for the cached match array; setMatches and getMatches must use the same key, or
     * isDataReady would never see the stored data.
     */
    private static final String MATCH_MODELS = "MATCHES_KEY";
    private SubscribedMatchesPresenter presenter;

    public static SubscribedMatchesFragment newInstance() {
        SubscribedMatchesFragment fragment = new SubscribedMatchesFragment();
        Bundle args = new Bundle();
        // An empty Bundle is attached here so that getArguments is not null when setMatches later
        // writes the fetched array into it.
        fragment.setArguments(args);
        return fragment;
    }

    private void setMatches(SubscribedMatch[] matches) {
        getArguments().putParcelableArray(MATCH_MODELS, matches);
    }

    private SubscribedMatch[] getMatches() {
        Parcelable[] parcelArray = getArguments().getParcelableArray(MATCH_MODELS);
        // The Bundle hands back a Parcelable[], so ArrayUtils.restoreType is used to return it as
        // a SubscribedMatch[].
        return ArrayUtils.restoreType(parcelArray, SubscribedMatch[].class);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {

        presenter = new SubscribedMatchesPresenter(getActivity(), new SubscribedMatchesPresenter.Listener() {
            @Override
            public void onMatchClicked(final SubscribedMatch match) {

                AlertSubscription alertSubscription = new AlertSubscription(match, new AlertSubscription.Listener() {
                    @Override
                    public void onFollow(Followable favorite) {
                        // Following does not change which matches are listed, so the cached array
                        // is simply redrawn.
                        presentData();
                    }

                    @Override
                    public void onUnfollow(Followable unfavorite) {
                        // Keeps every cached match whose API URI differs from the unfollowed one,
                        // ignoring case, so every entry with that URI is dropped; the shorter
                        // array replaces the cache before the list is redrawn.
                        List<SubscribedMatch> filteredArray = new ArrayList<>();
                        for(SubscribedMatch player: getMatches()){
                            if(!player.getApiUri().equalsIgnoreCase(unfavorite.getApiUri())){
                                filteredArray.add(player);
                            }
                        }
                        setMatches(filteredArray.toArray(new SubscribedMatch[]{}));
                        presentData();
                    }

                    @Override
                    public void onFailure() {
                        Toast toast = Toast.makeText(getActivity(), "Subscription failed", Toast.LENGTH_SHORT);
                        toast.show();

                    }
                });
                // The dialog reports the user's choice back through the listener above; the
                // activity's progress_bar view is passed in when the dialog is built.
                alertSubscription.buildAlertDialog(getActivity().findViewById(R.id.progress_bar)).create().show();
            }
        });

        return presenter.createView();
    }

    @Override
    protected boolean isDataReady() {
        return getMatches() != null;
    }

    @Override
    protected void fetchData() {

        SubscribedMatchesRequest mr = new SubscribedMatchesRequest();
        mr.addSuccess(new ModelRequest.Success<SubscribedMatch[]>() {
            @Override
            public void onSuccess(SubscribedMatch[] matches) {
                setMatches(matches);
                presentData();
            }
        });
        mr.addFailure(fetchFailed);

        // The progress bar appears only while nothing is cached, so a pull-to-refresh keeps the
        // current list on screen while the request runs.
        if (!isDataReady()) {
            showProgressBar();
        }
        asyncModelRequest(mr);
    }

    @Override
    protected void presentData() {
        // The presenter returns false for an empty array, which swaps the list for the no-content
        // message.
        if (presenter.presentData(getMatches())) {
            showRequestSucceeded();
        } else {
            showNoContentMessage("No matches have been followed.");
        }
    }

    @Override
    public void pageViewAnalytics() {
        // Page views and refreshes send the same alert-settings event with the "matches" label.
        ScoreAnalytics.tagSettingsAlertsViewed("matches");
    }

    @Override
    protected void pageRefreshAnalytics() {
        ScoreAnalytics.tagSettingsAlertsViewed("matches");
    }
}
