/*
 * Shows the leaders for one season and leader category; the leaders pager adapter creates one per
 * page. Its view comes from a CsgoLeaderPresenter. fetchData builds a CsgoLeadersRequest from the
 * esport slug, the season id as a string and the category's raw value. On success it stores the
 * leaders and presents them; failures go to the shared fetchFailed handler.
 */
package com.fenvedex.esports.content.csgo.leaders;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.leaders.FilteredLeadersPage;
import com.fenvedex.esports.content.common.network.model.Season;
import com.fenvedex.esports.content.csgo.network.model.CsgoLeader;
import com.fenvedex.esports.content.csgo.network.request.CsgoLeadersRequest;
import com.fenvedex.esports.network.model.LeaderCategory;
import com.fenvedex.network.ModelRequest;

/**
 * This isn't an actual view, just a Fragment
 * that fetches the leaders data and presents it with a CsgoLeaderPresenter.
 */
public class CsgoFilteredLeadersPage extends FilteredLeadersPage {

    public static CsgoFilteredLeadersPage newInstance(Season csgoSeason, LeaderCategory leadersCategory) {
        return (CsgoFilteredLeadersPage) new CsgoFilteredLeadersPage().withArgs(csgoSeason, leadersCategory);
    }

    @Override
    protected Parcelable.Creator getLeadersCreator() {
        // Gives the base class the Parcelable creator for CsgoLeader objects.
        return CsgoLeader.CREATOR;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // The presenter is assigned here, before its view is created, so the fetch callback's
        // presentData has a presenter to use.
        presenter = new CsgoLeaderPresenter(getActivity());
        return presenter.createView(refreshableContainer, container);
    }

    @Override
    protected void fetchData() {
        Season season = getSeason();
        // Without a season no request is sent and the error state is shown.
        if (season == null) {
            showError();
            return;
        }

        final String seasonGuid = String.valueOf(getSeason().id);

        CsgoLeadersRequest request = new CsgoLeadersRequest(getSlug(), seasonGuid, getLeaderCategory().getRawCategory());

        request.addSuccess(new ModelRequest.Success<CsgoLeader[]>() {
            @Override
            public void onSuccess(CsgoLeader[] csgoLeaders) {
                setLeaders(csgoLeaders);
                presentData();
            }
        });
        request.addFailure(fetchFailed);

        // The progress bar appears only when no leaders are loaded yet, so a refresh keeps the
        // current list visible.
        if (!isDataReady()) {
            showProgressBar();
        }

        asyncModelRequest(request);
    }

}
