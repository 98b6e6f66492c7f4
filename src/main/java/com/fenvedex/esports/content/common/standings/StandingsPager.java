/*
 * Tabbed fragment that shows one StandingsPage per competition for a slug. The slug and the
 * competitions are stored in the arguments, and the competitions are also cached in a field that
 * is restored from the arguments when it is null. fetchData loads the competition list for the
 * slug, and the success callback stores the list and then calls presentData. presentData shows
 * coming soon for an empty list; otherwise it builds a new StandingsPagerAdapter from one
 * descriptor per competition and refreshes the view pager.
 */
package com.fenvedex.esports.content.common.standings;

import android.os.Bundle;
import android.view.View;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.request.CompetitionsRequest;
import com.fenvedex.framework.android.fragment.SlidingTabPagerFragment;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.response.Sideloader;

import java.util.ArrayList;

public class StandingsPager extends SlidingTabPagerFragment {

    /**
     * Protected so that subclasses can share this argument key.
     */
    protected static final String ARGS_SLUG = "ARGS_SLUG";
    private static final String ARGS_COMPETITIONS = "ARGS_COMPETITIONS";

    private Competition[] competitions;

    public static StandingsPager newInstance(String slug, Competition[] competitions) {
        return new StandingsPager().withArgs(slug, competitions);
    }

    protected StandingsPager withArgs(String slug, Competition[] competitions) {
        super.withArgs();
        getArguments().putString(ARGS_SLUG, slug);
        setCompetitions(competitions);
        return this;
    }

    protected String getSlug() {
        return getArguments().getString(ARGS_SLUG);
    }

    protected void setCompetitions(Competition[] competitions) {
        Bundle sideloadBundle = Sideloader.bundleModelArray(competitions);
        getArguments().putBundle(ARGS_COMPETITIONS, sideloadBundle);
        this.competitions = competitions;
    }

    /**
     * Restores the competitions from the arguments once and caches them in the field.
     */
    protected Competition[] getCompetitions() {
        if (competitions == null) {
            Bundle sideloadBundle = getArguments().getBundle(ARGS_COMPETITIONS);
            competitions = Sideloader.unbundleModelArray(sideloadBundle, Competition.CREATOR);
        }
        return competitions;
    }

    @Override
    protected boolean isDataReady() {
        return getCompetitions() != null;
    }

    @Override
    protected void fetchData() {
        CompetitionsRequest request = new CompetitionsRequest(getSlug());
        request.addSuccess(new NetworkRequest.Success<Competition[]>() {
            @Override
            public void onSuccess(Competition[] competitions) {
                setCompetitions(competitions);
                presentData();
            }
        });
        request.addFailure(fetchFailed);
        asyncNetworkRequest(request);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void presentData() {
        // This assumes the competitions are non-null, which holds once isDataReady is true or the
        // fetch has succeeded.
        if (getCompetitions().length == 0) {
            showComingSoon();
        } else {
            // A fresh adapter is built on every call, so the tabs always reflect the latest
            // competition list.
            pagerAdapter = new StandingsPagerAdapter(getChildFragmentManager(), getPageDescriptors());
            updateViewPager();
            showDataView();
        }
    }

    /**
     * Creates one descriptor per competition, in array order.
     */
    protected ArrayList<PageDescriptor> getPageDescriptors() {
        ArrayList<PageDescriptor> des = new ArrayList<>();
        for (Competition competition : getCompetitions()) {
            des.add(new StandingsPageDescriptor(competition));
        }
        return des;
    }

}
