/*
 * Refreshable page that lists the competitions of one spotlight. The spotlight travels in the
 * fragment arguments as a Sideloader bundle and getSpotlight unpacks it lazily. fetchData reloads
 * it by id and stores the result back into the arguments, and presentData feeds its competitions
 * to a SpotlightCompetitionRecyclerAdapter. A row tap, or a matching initial round on first
 * creation, opens SpotlightCompetitionActivity for that competition together with the whole list.
 * Page views, refreshes and taps each send a spotlight analytics tag built from the current
 * spotlight.
 */
package com.fenvedex.esports.spotlights;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Round;
import com.fenvedex.esports.network.model.Spotlight;
import com.fenvedex.esports.network.request.SpotlightRequest;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.response.Sideloader;
import com.fenvedex.recycler.DividerItemDecoration;

import java.util.HashMap;

public class SpotlightMainPage extends BaseRefreshableFragment implements SpotlightCompetitionRecyclerAdapter.OnCompetitionClickListener {

    private static final String ARG_SPOTLIGHT = "ARG_SPOTLIGHT";

    /**
     * The initial round is kept in a field rather than in the arguments, so it lasts only as long
     * as this instance.
     */
    public static SpotlightMainPage newInstance(Spotlight spotlight, Round initialRound) {

        Bundle arguments = new Bundle();
        arguments.putBundle(ARG_SPOTLIGHT, Sideloader.bundleModel(spotlight));

        final SpotlightMainPage spotlightPage = new SpotlightMainPage();
        spotlightPage.setArguments(arguments);
        spotlightPage.setInitialRound(initialRound);

        return spotlightPage;
    }

    private Spotlight spotlight;
    private Round initialRound;

    /**
     * Caches the unpacked model, so later calls skip unbundling.
     */
    protected Spotlight getSpotlight() {
        if (spotlight == null) {
            spotlight = Sideloader.unbundleModel(getArguments().getBundle(ARG_SPOTLIGHT));
        }
        return spotlight;
    }

    /**
     * Updates both the arguments and the cache, so a fragment restored from its arguments also
     * sees the fetched copy.
     */
    protected void setSpotlight(Spotlight spotlight) {
        getArguments().putBundle(ARG_SPOTLIGHT, Sideloader.bundleModel(spotlight));
        this.spotlight = spotlight;
    }

    public void setInitialRound(Round round) {
        this.initialRound = round;
    }

    private SpotlightCompetitionRecyclerAdapter adapter;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        final View view = inflater.inflate(R.layout.content_spotlight, container, false);

        // The toolbar title comes from the spotlight in the arguments, before any fetch completes.
        setupToolbar();

        adapter = new SpotlightCompetitionRecyclerAdapter();
        adapter.setOnCompetitionClickListener(this);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        recyclerView.addItemDecoration(DividerItemDecoration.createDefaultPixelLine(getContext()));
        recyclerView.setAdapter(adapter);

        // Ties the swipe-refresh container to the list's scrolling.
        UIUtils.setupSwipeRefreshScrolling(refreshableContainer, recyclerView);

        // A page-view tag is sent each time the content view is created.
        pageViewAnalytics();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Finds the competition whose API URI equals the round's competition_url and opens it as
        // if tapped. If it is the second entry, that competition opens with the round attached.
        // With no match, nothing opens.
        if (initialRound != null) {
            Competition initialCompetition = null;

            for (Competition competition : spotlight.competitions) {
                if (competition.getApiUri().equals(initialRound.competition_url)) {
                    initialCompetition = competition;
                    break;
                }
            }

            // Must happen before the field is cleared, because onCompetitionClick forwards
            // initialRound to the activity. Later taps send a null round.
            if (initialCompetition != null) {
                onCompetitionClick(initialCompetition);
            }

            // Clear so the initial round is only applied once.
            initialRound = null;
        }
    }

    private void setupToolbar() {
        // The host activity is cast to AppCompatActivity to reach its action bar.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        if (actionBar != null) {
            // Switches the action bar from a custom view to a plain title showing the spotlight's
            // localized name.
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);

            if (getSpotlight() != null) {
                actionBar.setTitle(getSpotlight().getLocalizedName());
            }
        }
    }

    @Override
    public void onCompetitionClick(Competition competition) {
        // Ignores taps, and the initial hand-off, while the fragment has no activity.
        if (isAdded() && getActivity() != null) {
            // Tagged with the fixed label "multi_esport_select", the competition slug and page
            // extras that include the competition's URI.
            dagger.getScoreAnalytics().tagSpotlightButtonSelect("multi_esport_select", competition.getSlug(), getPageAnalyticsXtra(competition));
            // The opened activity receives the tapped competition, the pending round and the
            // spotlight's whole competition list.
            startActivity(SpotlightCompetitionActivity.getIntent(getActivity(), competition, initialRound, spotlight.competitions));
        }
    }

    @Override
    protected boolean isDataReady() {
        // Counts as ready as soon as a spotlight can be read from the arguments, before any fetch.
        return getSpotlight() != null;
    }

    @Override
    protected void fetchData() {
        if (getSpotlight() != null) {
            // Requests the spotlight again by the id of the copy held now.
            SpotlightRequest req = new SpotlightRequest(getSpotlight().id);

            req.addSuccess(new NetworkRequest.Success<Spotlight>() {
                @Override
                public void onSuccess(Spotlight entity) {
                    if (isAdded()) {
                        // A successful reply with no body is shown as an error rather than an
                        // empty list.
                        if (entity == null) {
                            showError();
                        } else {
                            // Stored before presenting, since presentData reads it back through
                            // getSpotlight.
                            setSpotlight(entity);
                            presentData();
                        }
                    }
                }
            });

            req.addFailure(fetchFailed);

            asyncNetworkRequest(req);
        } else {
            // With no spotlight there is no id to request, so the error view is shown.
            showError();
        }
    }

    @Override
    protected void presentData() {
        // The data view is shown even when no spotlight is held, and the list is then left as it
        // was.
        showDataView();

        if (getSpotlight() != null) {
            adapter.setCompetitions(getSpotlight().competitions);
        }
    }

    @Override
    public void pageViewAnalytics() {
        dagger.getScoreAnalytics().tagSpotlightPage(getPageAnalyticsXtra(null));
    }

    @Override
    protected void pageRefreshAnalytics(boolean automatic) {
        dagger.getScoreAnalytics().tagSpotlightPage(getPageAnalyticsXtra(null), automatic);
    }

    /**
     * Builds the analytics extras from the spotlight field: its URI as page_id, its localized name
     * as competition and its label as genre. When a competition is given, its URI is added under
     * "uri". Page-view and refresh tags pass null, so they carry only the three spotlight keys.
     */
    private HashMap<String,Object> getPageAnalyticsXtra(Competition competition){
        HashMap<String,Object> xtra = new HashMap<>();
        xtra.put("page_id", spotlight.getApiUri());
        xtra.put("competition", spotlight.getLocalizedName());
        xtra.put("genre", spotlight.label);
        if (competition != null) {
            xtra.put("uri", competition.getApiUri());
        }
        return xtra;
    }
}
