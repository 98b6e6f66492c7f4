/*
 * Lists teams that match the search text typed into the host activity's toolbar field and lets the
 * user follow or unfollow them. The search text and the latest results live in the fragment's
 * arguments bundle. Each text change stores the new text, clears the results and calls fetchData,
 * whose success handler stores the teams and calls presentData. TeamSearchPresenter builds the
 * list; a tap on a team runs a SubscriptionEditor, whose success callbacks present the data again
 * so the star icons update.
 */
package com.fenvedex.esports.search;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.esports.R;
import com.fenvedex.esports.network.model.Subscription;
import com.fenvedex.esports.network.model.TeamSnapshot;
import com.fenvedex.esports.network.request.TeamSearchRequest;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.subscription.SubscriptionEditor;
import com.fenvedex.util.ArrayUtils;

public class TeamSearchPage extends BaseRefreshableFragment {
    private static final String TEAM_MODELS = "TEAM_MODELS";
    private static final String SEARCH_TEXT = "SEARCH_TEXT";
    /**
     * The empty Bundle must be attached before setSearchText, because setSearchText writes into
     * getArguments().
     */
    public static TeamSearchPage newInstance(String searchText){
        TeamSearchPage result = new TeamSearchPage();
        result.setArguments(new Bundle());
        result.setSearchText(searchText);
        return result;
    }

    private TeamSearchPresenter presenter;

    @Override
    protected View createContentView(LayoutInflater inflater) {
        setHasOptionsMenu(true);
        ((TeamSearchActivity) getActivity()).getSearchEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // ignore
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Search again with the new text
                setSearchText(s.toString());
                // Clearing the stored teams makes isDataReady false, so fetchData shows the
                // progress bar for the new search.
                setTeams(null);
                fetchData();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // ignore
            }
        });
        presenter = new TeamSearchPresenter(getActivity(), new TeamSearchPresenter.Listener() {
            @Override
            public void onTeamClicked(TeamSnapshot team) {
                editSubscription(team);
                // The search text stored at the time of the tap is sent along with the team.
                ScoreAnalytics.tagTeamSearchSelected(getSearchText(),team);
            }
        });
        return presenter.createView();
    }

    private void editSubscription(final TeamSnapshot team) {
        // The false argument is passed straight to SubscriptionEditor; the overrides re-render
        // after subscribe or unsubscribe succeeds, ignore unsubscribe failures, and report the
        // picks to analytics.
        SubscriptionEditor subscriptionEditor = new SubscriptionEditor(team, false) {
            @Override
            protected void subscribeAOK(Subscription[] subscription1) {
                presentData();
            }

            @Override
            protected void unsubscribeAOK() {
                presentData();
            }

            @Override
            protected void unsubscribedFailed(Exception e) {
                //ignore
            }

            @Override
            protected void subscribeAnalytics(boolean[] favoritePicks) {
                ScoreAnalytics.tagTeamSearchSubscribed(team,favoritePicks);
            }

            @Override
            protected void unsubscribeAnalytics() {
                ScoreAnalytics.tagTeamSearchUnsubscribed(team);
            }
        };

        // getPicks starts the subscription flow with the activity as context; the callbacks above
        // run as it completes.
        subscriptionEditor.getPicks(getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem item = menu.add(Menu.NONE, R.id.action_id_clear_search, Menu.NONE, R.string.button_clear_search);
        item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        item.setIcon(R.drawable.icon_clear_search);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        if (R.id.action_id_clear_search == item.getItemId()) {
            ((TeamSearchActivity) getActivity()).getSearchEditText().setText("");
            result = true;
        }
        return result;
    }

    @Override
    protected boolean isDataReady() {
        // Data counts as ready once a team array has been stored, so an empty search result is
        // still ready.
        return getTeams() != null;
    }

    @Override
    protected void fetchData() {
        TeamSearchRequest mr = new TeamSearchRequest(getSearchText());
        mr.addSuccess(new ModelRequest.Success<TeamSnapshot[]>() {
            @Override
            public void onSuccess(TeamSnapshot[] data) {
                setTeams(data);
                presentData();
            }
        });
        mr.addFailure(fetchFailed);

        if (isDataReady() == false) {
            showProgressBar();
        }
        asyncModelRequest(mr);
    }

    @Override
    protected void presentData() {
        // presentData returns false for an empty array, which switches to the no-content view
        // instead of the list.
        if(presenter.presentData(getTeams())){
            showDataView();
        }else {
            showNoContentView(presenter.createNoContentView());
        }
    }

    private TeamSnapshot[] getTeams() {
        // The array is read back as Parcelable[] and converted to TeamSnapshot[] by
        // ArrayUtils.restoreType.
        Parcelable[] o = getArguments().getParcelableArray(TEAM_MODELS);
        return ArrayUtils.restoreType(o, TeamSnapshot[].class);
    }

    private void setTeams(TeamSnapshot[] teams) {
        getArguments().putParcelableArray(TEAM_MODELS, teams);
    }

    private void setSearchText(String text){
        getArguments().putString(SEARCH_TEXT, text);
    }

    private String getSearchText() {
        return getArguments().getString(SEARCH_TEXT);
    }

    @Override
    public void pageViewAnalytics() {
    }

    @Override
    protected void pageRefreshAnalytics(boolean isAutoRefresh) {

    }
}
