/*
 * Fragment that shows the standings table for one competition's current season. The competition
 * and the fetched standings are kept both in fields and, through Sideloader, in the arguments
 * bundle; the getters restore a null field from the arguments on demand, so the data survives the
 * fragment being recreated. fetchData requests standings for the current season, and a successful
 * response is stored before presentData runs. presentData hands the data to a presenter when one
 * is set, otherwise it binds the adapter built in createContentView and shows either the list or
 * the coming-soon state.
 */
package com.fenvedex.esports.content.common.standings;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.Find;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Season;
import com.fenvedex.esports.content.common.network.model.Standing;
import com.fenvedex.esports.content.common.network.request.StandingsRequest;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.response.Sideloader;
import com.fenvedex.recycler.DividerItemDecoration;

import java.util.HashMap;

public class StandingsPage extends BaseRefreshableFragment {

    /**
     * Argument-bundle keys under which the sideloaded competition and standings are stored.
     */
    private static final String ARGS_COMPETITION = "ARGS_COMPETITION";
    private static final String LIVE_STANDINGS = "LIVE_STANDINGS";

    private RecyclerView recyclerView;
    private StandingsAdapter adapter;
    /**
     * When non-null, presentData delegates to this presenter and the adapter path is skipped.
     */
    protected StandingsPresenter presenter;

    private Competition competition;
    private Standing[] standings;

    public static StandingsPage newInstance(Competition competition) {
        return new StandingsPage().withArgs(competition);
    }

    /**
     * The creator is looked up by slug, so the standings array is unbundled into the concrete
     * Standing type for that slug.
     */
    protected Parcelable.Creator getStandingsCreator() {
        return Find.bySlug(getSlug()).getStandingsCreator();
    }

    /**
     * setCompetition writes into getArguments(), so it runs after super.withArgs().
     */
    protected StandingsPage withArgs(Competition competition) {
        super.withArgs();
        setCompetition(competition);
        return this;
    }

    protected String getSlug() {
        return getCompetition().getSlug();
    }

    protected void setCompetition(Competition competition) {
        Bundle sideloadBundle = Sideloader.bundleModel(competition);
        getArguments().putBundle(ARGS_COMPETITION, sideloadBundle);
        this.competition = competition;
    }

    /**
     * Restores the competition from the arguments once and caches it in the field.
     */
    protected Competition getCompetition() {
        if (competition == null) {
            Bundle sideloadBundle = getArguments().getBundle(ARGS_COMPETITION);
            competition = (Competition) Sideloader.unbundleModel(sideloadBundle);
        }
        return competition;
    }

    protected void setStandings(Standing[] standings) {
        Bundle sideloadBundle = Sideloader.bundleModelArray(standings);
        getArguments().putBundle(LIVE_STANDINGS, sideloadBundle);
        this.standings = standings;
    }

    /**
     * Stays null until a fetch succeeds or earlier standings are restored, and isDataReady relies
     * on that.
     */
    protected Standing[] getStandings() {
        if (standings == null) {
            Bundle sideloadBundle = getArguments().getBundle(LIVE_STANDINGS);
            standings = (Standing[]) Sideloader.unbundleModelArray(sideloadBundle, getStandingsCreator());
        }
        return standings;
    }

    @Override
    public void fetchData() {
        // With no current season there is no id to request, so an error is shown and no request is
        // made.
        final Season season = getCompetition().getCurrentSeason();
        if (season == null) {
            showError();
        } else {
            StandingsRequest<Standing> request = new StandingsRequest<>(getSlug(), String.valueOf(season.id));
            request.addSuccess(new NetworkRequest.Success<Standing[]>() {
                @Override
                public void onSuccess(Standing[] standings) {
                    setStandings(standings);
                    presentData();
                }
            });
            request.addFailure(fetchFailed);

            // The spinner appears only when nothing is cached yet, so a refresh keeps existing
            // rows on screen.
            if (!isDataReady()) {
                showProgressBar();
            }

            asyncNetworkRequest(request);
        }
    }

    @Override
    protected boolean isDataReady() {
        return getStandings() != null;
    }

    @Override
    protected void presentData() {
        if (presenter != null) {
            // The presenter's boolean result chooses between the data view and the coming-soon
            // view.
            if (presenter.presentData(getStandings(), getCompetition().getCurrentSeason())) {
                showDataView();
            } else {
                showComingSoon();
            }
            return;
        }
        // Recorded before bind so the layout animation runs only on the first fill; for example, 0
        // items before and 10 after animates, while 10 before and 10 after does not.
        final boolean wasEmpty = adapter.getItemCount() == 0;
        adapter.bind(getStandings(), getCompetition().getCurrentSeason());
        // An empty standings array or an UNKNOWN season type leaves zero items, which shows coming
        // soon.
        if (adapter.getItemCount() > 0) {
            if (wasEmpty) {
                recyclerView.scheduleLayoutAnimation();
            }
            showDataView();
        } else {
            showComingSoon();
        }
    }

    @Override
    public void pageViewAnalytics() {
        dagger.getScoreAnalytics().tagPageView(getSlug(), "standings", "index", getPageAnalyticsXtra());
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        // presentData needs this adapter when no presenter is set, so content creation must happen
        // before the data is presented.
        adapter = new StandingsAdapter(getSlug());
        final View rootView = inflater.inflate(R.layout.content_standings, parent, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(DividerItemDecoration.createForHeaderRecyclerView(parent.getContext(), R.dimen.default_divider_inset_margin));
        recyclerView.setAdapter(adapter);
        UIUtils.setupSwipeRefreshScrolling(refreshableContainer, recyclerView);
        return rootView;
    }

    @Override
    protected void pageRefreshAnalytics(boolean isAuto) {
        dagger.getScoreAnalytics().tagPageRefresh(getSlug(), "standings", "index", getPageAnalyticsXtra(), isAuto);
    }

    /**
     * Builds analytics extras: page_id is always included, and type is added only when a current
     * season exists.
     */
    private HashMap<String, Object> getPageAnalyticsXtra() {
        final HashMap<String, Object> extra = new HashMap<>();
        extra.put("page_id", getCompetition().getApiUri());
        final Season season = getCompetition().getCurrentSeason();
        if (season != null) {
            extra.put("type", season.getRawStandingsType());
        }
        return extra;
    }
}
