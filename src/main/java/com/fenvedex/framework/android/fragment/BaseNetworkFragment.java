/*
 * Base fragment that wraps a subclass's content in a shared layout holding a progress bar and
 * several state panels: connection error, server error, coming soon, match ended, no content, no
 * players and no teams. onStart fetches or presents data through the abstract hooks. Each show
 * method makes one of the nine views visible and hides the rest. Retry buttons switch to the
 * progress bar and fetch again. Ready-made failure callbacks switch to the matching panel.
 */
package com.fenvedex.framework.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.framework.localization.Localizer;
import com.fenvedex.network.Network;
import com.fenvedex.network.NetworkRequest;

public abstract class BaseNetworkFragment extends BaseFragment {

    /**
     * These are found in onCreateView and stay null until then, so the show methods work only once
     * the view has been created.
     */
    protected View errorLayout, serverErrorLayout, comingSoonLayout;
    protected View noPlayersAvailable, noTeamsAvailable, matchEndedLayout;
    protected ViewGroup noContentView;
    protected ViewGroup dataView;
    protected ProgressBar progressBar;

    /**
     * Both are read from the application graph in the constructor. Requests from
     * asyncNetworkRequest, and from this class's asyncModelRequest, go through network.
     */
    protected final Network network;
    protected final Localizer localizer;

    /**
     * Shows the server error panel whatever the exception is.
     */
    protected NetworkRequest.Failure fetchFailed = new NetworkRequest.Failure() {
        @Override
        public void onFailure(Exception err) {
            showServerError();
        }
    };

    protected NetworkRequest.Failure fetchNoPlayersAvailable = new NetworkRequest.Failure() {
        @Override
        public void onFailure(Exception err) {
            // Acts only while the fragment is added to an activity.
            if (isAdded()) {
                showNoPlayersAvailable();
            }
        }
    };

    protected NetworkRequest.Failure fetchNoTeamsAvailable = new NetworkRequest.Failure() {
        @Override
        public void onFailure(Exception err) {
            if (isAdded()) {
                showNoTeamsAvailable();
            }
        }
    };

    /**
     * The application graph must already exist when any subclass is instantiated.
     */
    public BaseNetworkFragment() {
        this.network = ScoreApplication.getGraph().getNetwork();
        this.localizer = ScoreApplication.getGraph().getLocalizer();
    }

    @SuppressWarnings("RedundantCast")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call logs only, and the view it returns is not used. The root built here is
        // the shared base layout.
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_base_network, container, false);
        errorLayout = root.findViewById(R.id.layout_error);
        serverErrorLayout = root.findViewById(R.id.layout_server_error);
        noPlayersAvailable = root.findViewById(R.id.layout_no_players);
        noTeamsAvailable = root.findViewById(R.id.layout_no_teams);
        comingSoonLayout = root.findViewById(R.id.layout_coming_soon);
        matchEndedLayout = root.findViewById(R.id.layout_match_ended);
        noContentView = (ViewGroup) root.findViewById(R.id.no_content_data);
        progressBar = (ProgressBar) root.findViewById(R.id.progress_bar);
        dataView = (ViewGroup) root.findViewById(R.id.layout_data);
        // The subclass inflates its content with dataView as parent, and the result is added
        // inside it. That lets every show method hide or reveal the content through dataView.
        dataView.addView(createDataView(inflater, dataView));

        // All three retry buttons show the progress bar and then call fetchData. The subclass has
        // to switch to another state when its request ends, or the progress bar stays up.
        errorLayout.findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgressBar();
                fetchData();
            }
        });

        comingSoonLayout.findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgressBar();
                fetchData();
            }
        });

        serverErrorLayout.findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgressBar();
                fetchData();
            }
        });

        return root;
    }

    protected abstract View createDataView(LayoutInflater inflater, ViewGroup root);

    /**
     * Decides in onStart whether fetchData or presentData runs.
     */
    protected abstract boolean isDataReady();

    /**
     * Runs from onStart when isDataReady is false, and from each retry click after the progress
     * bar is shown.
     */
    protected abstract void fetchData();

    protected abstract void presentData();

    @Override
    public void refreshPresentedData() {
        // A refresh redraws from the current data without fetching again.
        presentData();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so a fragment that comes back with its data ready presents it again
        // instead of fetching it.
        if (!isDataReady()) {
            fetchData();
        } else {
            presentData();
        }
    }

    protected void asyncNetworkRequest(NetworkRequest request) {
        request.withFragment(this);
        network.makeRequest(request);
    }

    // A request that isn't a ModelRequest goes out as a network request
    protected void asyncModelRequest(NetworkRequest request) {
        asyncNetworkRequest(request);
    }

    /**
     * Every show method sets all nine views, one VISIBLE and the rest GONE, so no two states show
     * at once whatever the previous state was. A new panel has to be handled in each of these
     * methods.
     */
    protected void showDataView() {
        dataView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        serverErrorLayout.setVisibility(View.GONE);
        comingSoonLayout.setVisibility(View.GONE);
        matchEndedLayout.setVisibility(View.GONE);
        noContentView.setVisibility(View.GONE);
        noPlayersAvailable.setVisibility(View.GONE);
        noTeamsAvailable.setVisibility(View.GONE);
    }

    protected void showProgressBar() {
        dataView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        serverErrorLayout.setVisibility(View.GONE);
        comingSoonLayout.setVisibility(View.GONE);
        matchEndedLayout.setVisibility(View.GONE);
        noContentView.setVisibility(View.GONE);
        noPlayersAvailable.setVisibility(View.GONE);
        noTeamsAvailable.setVisibility(View.GONE);
    }

    protected void showError() {
        dataView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        serverErrorLayout.setVisibility(View.GONE);
        comingSoonLayout.setVisibility(View.GONE);
        matchEndedLayout.setVisibility(View.GONE);
        noContentView.setVisibility(View.GONE);
        noPlayersAvailable.setVisibility(View.GONE);
        noTeamsAvailable.setVisibility(View.GONE);
    }

    @SuppressWarnings("unused")
    protected void showServerError() {
        dataView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        // findViewById also matches the view's own id. This lookup uses the id that found
        // serverErrorLayout, so it returns that panel and asks it to redraw before it is shown.
        serverErrorLayout.findViewById(R.id.layout_server_error).invalidate();
        serverErrorLayout.setVisibility(View.VISIBLE);
        comingSoonLayout.setVisibility(View.GONE);
        matchEndedLayout.setVisibility(View.GONE);
        noContentView.setVisibility(View.GONE);
        noPlayersAvailable.setVisibility(View.GONE);
        noTeamsAvailable.setVisibility(View.GONE);
    }

    protected void showComingSoon() {
        dataView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        serverErrorLayout.setVisibility(View.GONE);
        comingSoonLayout.setVisibility(View.VISIBLE);
        matchEndedLayout.setVisibility(View.GONE);
        noContentView.setVisibility(View.GONE);
        noPlayersAvailable.setVisibility(View.GONE);
        noTeamsAvailable.setVisibility(View.GONE);
    }

    protected void showMatchEnded() {
        dataView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        serverErrorLayout.setVisibility(View.GONE);
        comingSoonLayout.setVisibility(View.GONE);
        matchEndedLayout.setVisibility(View.VISIBLE);
        noContentView.setVisibility(View.GONE);
        noPlayersAvailable.setVisibility(View.GONE);
        noTeamsAvailable.setVisibility(View.GONE);
    }

    @SuppressWarnings("unused")
    protected void showNoPlayersAvailable() {
        dataView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        comingSoonLayout.setVisibility(View.GONE);
        serverErrorLayout.setVisibility(View.GONE);
        noContentView.setVisibility(View.GONE);
        matchEndedLayout.setVisibility(View.GONE);
        noPlayersAvailable.setVisibility(View.VISIBLE);
        noTeamsAvailable.setVisibility(View.GONE);
    }

    @SuppressWarnings("unused")
    protected void showNoTeamsAvailable() {
        dataView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        comingSoonLayout.setVisibility(View.GONE);
        serverErrorLayout.setVisibility(View.GONE);
        noContentView.setVisibility(View.GONE);
        matchEndedLayout.setVisibility(View.GONE);
        noPlayersAvailable.setVisibility(View.GONE);
        noTeamsAvailable.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a view supplied by the caller as the empty state.
     */
    protected void showNoContentView(View v) {
        dataView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        serverErrorLayout.setVisibility(View.GONE);
        comingSoonLayout.setVisibility(View.GONE);
        matchEndedLayout.setVisibility(View.GONE);
        noPlayersAvailable.setVisibility(View.GONE);
        noTeamsAvailable.setVisibility(View.GONE);

        noContentView.setVisibility(View.VISIBLE);
        // Old children are removed first so repeated calls do not stack views. v must not already
        // have a parent, or addView throws.
        noContentView.removeAllViews();
        noContentView.addView(v);
    }
}
