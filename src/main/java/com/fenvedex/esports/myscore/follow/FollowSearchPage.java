/*
 * Searches for teams, players or competitions to follow, depending on the search type given at
 * creation. Nothing is fetched up front. Each queryText call sends one search request for that
 * type, and its success stores the filtered results in followModels and calls presentData, which
 * shows the results or an inflated no-results layout. While resumed, the page listens for follow
 * events: a follow records the item's slug and API URI and, if the page is visible, sends search
 * analytics with the last search term. Analytics are therefore tied to a follow, not to page
 * views.
 */
package com.fenvedex.esports.myscore.follow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.follow.FollowUnfollowEvent;
import com.fenvedex.esports.myscore.follow.adapter.FollowSearchPresenter;
import com.fenvedex.esports.myscore.network.model.CompetitionSnapshot;
import com.fenvedex.esports.myscore.network.model.PlayerSnapshot;
import com.fenvedex.esports.myscore.network.model.TeamSnapshot;
import com.fenvedex.esports.search.network.requests.CompetitionSearchRequest;
import com.fenvedex.esports.search.network.requests.PlayerSearchRequest;
import com.fenvedex.esports.search.network.requests.TeamSearchRequest;
import com.fenvedex.network.NetworkRequest;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class FollowSearchPage extends FollowBasePage {

    private static final String EXTRA_SEARCH_TYPE = "SEARCH_TYPE";
    public static final String FRAGMENT_TAG = "FollowSearchPage";

    /**
     * Set in onCreate by FollowActivity.getFollowType from the "SEARCH_TYPE" argument, with 143 as
     * its second argument; queryText switches on it.
     */
    private int searchType;
    private FollowSearchPresenter presenter;

    /**
     * slug and searchResult come from the last followed item and searchTerm from the last query;
     * all three feed searchPageAnalytics and stay null until set.
     */
    private String slug;
    private String searchTerm;
    private String searchResult;

    public static FollowSearchPage newInstance(int searchType) {
        final FollowSearchPage instance = new FollowSearchPage();

        final Bundle args = new Bundle();
        args.putInt(EXTRA_SEARCH_TYPE, searchType);
        instance.setArguments(args);

        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchType = FollowActivity.getFollowType(getArguments().getInt(EXTRA_SEARCH_TYPE), 143);
    }

    //Search doesn't require initial data fetching
    @Override
    protected void fetchData() {
    }

    @Override
    protected View createDataView(LayoutInflater inflater, ViewGroup parent) {
        presenter = new FollowSearchPresenter(getContext());
        return presenter.createView(parent);
    }

    @Override
    protected void showProgressBar() {
        super.showProgressBar();

        //Move progressbar to the top
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        progressBar.setLayoutParams(layoutParams);
    }

    @Override
    protected void presentData() {
        if (presenter.presentData(followModels)) {
            showDataView();
        } else {
            showNoResultsView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // greenrobot EventBus rejects a second registration of the same subscriber, so both calls
        // are guarded.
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

    public void onEvent(FollowUnfollowEvent event) {
        // Unfollow events are ignored, so the stored slug and URI describe the latest follow.
        if (event.isFollowed) {
            searchResult = event.followableModel.getApiUri();
            slug = event.followableModel.getSlug();

            // A search page that is not shown to the user sends no analytics for the follow.
            if (getUserVisibleHint()) {
                searchPageAnalytics();
            }
        }
    }

    private void showNoResultsView() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with a null root leaves the layout's root parameters unapplied; placement is
        // up to showNoContentView.
        final View noResultsView = inflater.inflate(R.layout.myscore_follow_search_no_content, null);

        showNoContentView(noResultsView);
    }

    public void queryText(String searchText) {
        searchTerm = searchText;

        // The progress bar is shown only while isDataReady() is false.
        if (!isDataReady()) {
            showProgressBar();
        }

        // Any other searchType sends no request. Each success overwrites followModels, so when
        // queries overlap, the last response to arrive is the one displayed.
        switch (searchType) {
            case 143:
                queryTeams(searchText);
                break;
            case 439:
                queryPlayers(searchText);
                break;
            case 866:
                queryComeptitions(searchText);
                break;
        }
    }

    private void queryPlayers(String searchText) {
        final PlayerSearchRequest playerSearchRequest = new PlayerSearchRequest(searchText);
        playerSearchRequest.addSuccess(new NetworkRequest.Success<PlayerSnapshot[]>() {
            @Override
            public void onSuccess(PlayerSnapshot[] players) {
                followModels = getFilteredModels(players);
                presentData();
            }
        });
        playerSearchRequest.addFailure(fetchFailed);

        asyncNetworkRequest(playerSearchRequest);
    }

    private void queryTeams(String searchText) {
        final TeamSearchRequest teamsRequest = new TeamSearchRequest(searchText);
        teamsRequest.addSuccess(new NetworkRequest.Success<TeamSnapshot[]>() {
            @Override
            public void onSuccess(TeamSnapshot[] teams) {
                followModels = getFilteredModels(teams);
                presentData();
            }
        });
        teamsRequest.addFailure(fetchFailed);

        asyncNetworkRequest(teamsRequest);
    }

    private void queryComeptitions(String searchText) {
        final CompetitionSearchRequest competitionSearchRequest = new CompetitionSearchRequest(searchText);
        competitionSearchRequest.addSuccess(new NetworkRequest.Success<CompetitionSnapshot[]>() {
            @Override
            public void onSuccess(CompetitionSnapshot[] competitions) {
                followModels = getFilteredModels(competitions);
                presentData();
            }
        });
        competitionSearchRequest.addFailure(fetchFailed);

        asyncNetworkRequest(competitionSearchRequest);
    }

    @Override
    public void pageViewAnalytics() {
        //Do nothing. Waiting for follow incase search is performed.
    }

    public void searchPageAnalytics(){
        // Search type 42 sends nothing. Example: after searching "abc" and following an item, the
        // extras are search_term "abc" and uri set to that item's API URI.
        if(searchType != 42){
            scoreAnalytics.tagMyScoreSearch(slug, getAnalyticsTag(searchType), getSearchExtras(searchResult));
        }
    }

    protected HashMap<String, Object> getSearchExtras(String searchResult) {
        final HashMap<String, Object> extra = new HashMap<>();
        extra.put("search_term", searchTerm);
        extra.put("uri", searchResult);
        return extra;
    }
}
