/*
 * Lets the user pick teams during onboarding, either from a list of popular teams for the esports
 * they already follow or from a text search. fetchData decides which request runs: search when
 * searchText is set, otherwise popular teams. The search bar's text watcher switches between the
 * two by setting or clearing searchText and isInSearchMode. Every success callback sets
 * isInSearchMode before calling getAdapter, because that flag decides which of the two lazily
 * built adapters is put on the list. Between onResume and onPause the fragment listens on
 * EventBus, and follow events during a search are tagged for analytics with the search term.
 */
package com.fenvedex.esports.preapp.onboarding.teams;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.follow.FollowUnfollowEvent;
import com.fenvedex.esports.myscore.network.model.TeamSnapshot;
import com.fenvedex.esports.network.FollowableModel;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.preapp.onboarding.AbstractOnboardingAdapter;
import com.fenvedex.esports.preapp.onboarding.AbstractOnboardingFragment;
import com.fenvedex.esports.preapp.onboarding.model.PopularTeams;
import com.fenvedex.esports.preapp.onboarding.network.PopularTeamsRequest;
import com.fenvedex.esports.search.network.requests.TeamSearchRequest;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.network.NetworkRequest;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class OnboardingTeamsFragment extends AbstractOnboardingFragment {

    private OnboardingTeamsAdapter teamsAdapter;
    private OnboardingTeamSearchAdapter teamSearchAdapter;

    /**
     * Hold the most recent non-empty response of each request, replaced on every successful
     * response.
     */
    private ArrayList<PopularTeams> popularTeamChoices;
    private ArrayList<TeamSnapshot> searchTeamChoices;
    private TextView zeroResultText;
    /**
     * Null means no search is active, and both fetchData and searchAnalytics test for this.
     */
    public String searchText;
    /**
     * Read only by getAdapter, so it must be set before each getAdapter call to pick the right
     * adapter.
     */
    private boolean isInSearchMode = false;
    private EditText searchBar;
    private View searchOverlay;
    /**
     * Looked up with the same id as recyclerView, so hiding it hides the result list itself.
     */
    private RecyclerView mainFragmentContainer;
    private ImageButton clearButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_onboarding_teams, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        progressBar = rootView.findViewById(R.id.progress_bar);
        layoutError = rootView.findViewById(R.id.layout_error);
        // Retry repeats the full fetch, so it re-runs the current search if searchText is set, or
        // else reloads popular teams.
        layoutError.findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressBar();
                fetchData();
            }
        });

        zeroResultText = rootView.findViewById(R.id.zero_result_text);

        setupRecyclerView();
        showProgressBar();
        // Uses whatever searchText this fragment instance still holds, which is null on first
        // creation.
        fetchData();
        setupSearchBar(rootView);

        return rootView;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void fetchData() {

        // A set, so an esport that appears more than once in the subscriptions adds its slug only
        // once.
        Set<String> esportsSlugs = new HashSet<>();

        // An empty map leaves the set empty, and the popular teams request then gets an empty slug
        // list.
        if (!getOnboardingCache().getSubscriptionsMap().isEmpty()) {
            for (FollowableModel followableModel : getOnboardingCache().getSubscriptionsMap().values()) {
                if (followableModel instanceof Esport) {
                    esportsSlugs.add(followableModel.getSlug());
                }
            }
        }

        // A search takes precedence, and in that case the collected slugs are not used.
        if (searchText != null){
            queryText(searchText);
        }else {
            displayPopularTeams(esportsSlugs);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard keeps a repeated onResume from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onPause();
    }

    /**
     * Only follows are reported, and searchAnalytics also drops them unless a search text is set.
     */
    public void onEvent(FollowUnfollowEvent event) {
        if (event.isFollowed){
            searchAnalytics(event.followableModel.getApiUri());
        }
    }

    public void setupSearchBar(View rootView){

        searchBar = rootView.findViewById(R.id.edit_search);
        searchOverlay = rootView.findViewById(R.id.search_overlay);
        mainFragmentContainer = rootView.findViewById(R.id.recycler_view);
        clearButton = rootView.findViewById(R.id.clear_button);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(searchBar.getText())){
                    zeroResultText.setVisibility(View.GONE);
                    // Clearing the text fires afterTextChanged with empty text, whose else branch
                    // also calls fetchData and so reloads popular teams.
                    searchBar.getText().clear();
                    searchOverlay.setVisibility(View.VISIBLE);
                    toggleContainerVisiblity(false);
                    isInSearchMode = false;
                    searchText = null;
                }
            }
        });
        searchBar.setHint(R.string.onboarding_search_teams);

        searchBar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The overlay covers the content only while the search bar has focus.
                searchOverlay.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });

        searchOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the overlay drops focus, hides the overlay and closes the keyboard.
                searchBar.clearFocus();
                searchOverlay.setVisibility(View.GONE);
                UIUtils.hideKeyboard(getActivity());

            }
        });

        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including the clear from the clear button, ends up here.
                searchText = s.toString();
                searchOverlay.setVisibility(View.VISIBLE);
                // Whitespace alone counts as empty: "  " trims to length 0 and takes the else
                // branch.
                if (searchText.trim().length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                    searchOverlay.setVisibility(View.GONE);
                    isInSearchMode = true;
                    // A request goes out for every non-blank edit, using the untrimmed text.
                    queryText(searchText);
                    // true hides the list while the query is pending.
                    toggleContainerVisiblity(true);
                } else {
                    zeroResultText.setVisibility(View.GONE);
                    clearButton.setVisibility(View.GONE);
                    searchOverlay.setVisibility(View.VISIBLE);
                    toggleContainerVisiblity(false);
                    isInSearchMode = false;
                    // searchText is reset before fetchData, so fetchData takes the popular teams
                    // branch.
                    searchText = null;
                    fetchData();
                }
            }
        });
    }

    private void toggleContainerVisiblity(boolean isSearching){
        mainFragmentContainer.setVisibility(isSearching ? View.GONE : View.VISIBLE);

    }

    /**
     * Make the request for Popular Teams. Displays the data when the response is not empty.
     * @param esportsSlugs the slugs of the esports followed by the user
     */
    public void displayPopularTeams(Set<String> esportsSlugs){
        // The slug set is copied into a list because the request takes a list.
        PopularTeamsRequest teamsRequest = new PopularTeamsRequest(new ArrayList<>(esportsSlugs));


        teamsRequest.addSuccess(new NetworkRequest.Success<PopularTeams[]>() {
            @Override
            public void onSuccess(PopularTeams[] teams) {
                // isAdded stops a late response from touching views after the fragment is
                // detached. A null or empty result leaves the current views unchanged.
                if(isAdded() && null != teams && teams.length != 0){
                    showDataView();
                    // Cleared before getAdapter so that teamsAdapter is returned.
                    isInSearchMode = false;
                    recyclerView.setAdapter(getAdapter());
                    popularTeamChoices = new ArrayList<>(Arrays.asList(teams));
                    getAdapter().setFollowableModels(popularTeamChoices);
                }
            }
        });
        teamsRequest.addFailure(failureCallback);
        ScoreApplication.getGraph().getNetwork().makeRequest(teamsRequest);
    }


    /**
     * Make the request for teams on user text search. Displays appropriately whether failed or the
     * data are empty.
     * @param searchText the text the user is searching for.
     */
    public void queryText(String searchText){
        // The text is passed as typed, untrimmed.
        TeamSearchRequest teamsRequest = new TeamSearchRequest(searchText);
        teamsRequest.addSuccess(new NetworkRequest.Success<TeamSnapshot[]>() {
            @Override
            public void onSuccess(TeamSnapshot[] teams) {
                if(isAdded()){
                    // Set before getAdapter so that teamSearchAdapter is returned.
                    isInSearchMode = true;
                    if (null != teams && teams.length != 0){
                        showDataView();
                        recyclerView.setAdapter(getAdapter());
                        searchTeamChoices = new ArrayList<>(Arrays.asList(teams));
                        getAdapter().setFollowableModels(searchTeamChoices);
                    }else{
                        // With no results, only the zero-result message stays visible.
                        recyclerView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        layoutError.setVisibility(View.GONE);
                        zeroResultText.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Uses the same failure callback as the popular teams request.
        teamsRequest.addFailure(failureCallback);
        ScoreApplication.getGraph().getNetwork().makeRequest(teamsRequest);
    }

    @Override
    protected void showFailure() {
        super.showFailure();
        // Each of the three state overrides hides the zero-result text, so it can only appear from
        // the empty search branch.
        zeroResultText.setVisibility(View.GONE);
    }

    @Override
    protected void showProgressBar() {
        super.showProgressBar();
        zeroResultText.setVisibility(View.GONE);
    }

    @Override
    protected void showDataView() {
        super.showDataView();
        zeroResultText.setVisibility(View.GONE);
    }

    @Override
    protected AbstractOnboardingAdapter getAdapter() {

        // Each adapter is built once with the context from the first call, then reused across mode
        // switches.
        if(null == teamSearchAdapter){
            teamSearchAdapter = new OnboardingTeamSearchAdapter(getContext());
        }

        if(null == teamsAdapter){
            teamsAdapter = new OnboardingTeamsAdapter(getContext());
        }
        return isInSearchMode? teamSearchAdapter :  teamsAdapter;
    }


    /* following methods handle search analytics */
    protected void searchAnalytics(String searchResult) {
        // Follows made while no search text is set are not tagged.
        if (searchText != null) {
            getScoreAnalytics().tagOnboardingSearch(getAnalyticsTag(), getSearchExtras(searchResult));
        }
    }

    protected HashMap<String, Object> getSearchExtras(String searchResult) {
        HashMap<String, Object> extra = new HashMap<>();
        // Example: searchText "ab" and a followed team's URI give the entries search_term="ab" and
        // uri=that URI.
        extra.put("search_term", searchText);
        extra.put("uri", searchResult);
        return extra;
    }

    @Override
    protected String getAnalyticsTag(){
        return "follow_teams";
    }

    @Override
    protected HashMap<String, Object> getAnalyticsExtras(){
        return null;
    }


}
